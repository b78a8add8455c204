/*
 * Switches the activity to search mode 2 and opens the search dialog over the contact list, shown
 * by CONTACT_NAME. The mode-2 branches of PickerItemClickListener and CustSelectClick then apply.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class SortByContactClick implements View.OnClickListener {

	final RecordReportActivity activity;

   public SortByContactClick(RecordReportActivity recordReportActivity) {
	   activity=recordReportActivity;
   }


   public final void onClick(View v) {
		    RecordReportActivity.setSearchMode(activity, 2);
			RecordReportActivity.showSearchDialog(activity, RecordReportActivity.getContactList(activity), "CONTACT_NAME");
   }

}
