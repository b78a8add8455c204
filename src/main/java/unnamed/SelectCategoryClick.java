/*
 * Sets search mode 3 before opening the type dialog, so PickerItemClickListener treats the picked
 * row as a report type from the type list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class SelectCategoryClick implements View.OnClickListener {

	final RecordReportActivity activity;

   public SelectCategoryClick(RecordReportActivity recordReportActivity) {
	   activity=recordReportActivity;
   }


   public final void onClick(View v) {

    RecordReportActivity.setSearchMode(activity, 3);
    RecordReportActivity.getTypeList(activity);
    RecordReportActivity.showTypeDialog(activity);    
   }

}
