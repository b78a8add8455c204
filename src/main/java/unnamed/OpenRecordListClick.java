/*
 * Opens ReportRecordListActivity with a plain startActivity, so no result comes back to the report
 * screen and no request code is needed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;
import com.android.orderlier0.ui.ReportRecordListActivity;

public final class OpenRecordListClick implements View.OnClickListener {

	final RecordReportActivity activity;

   public OpenRecordListClick(RecordReportActivity recordReportActivity) {
	   activity=recordReportActivity;
   }


   public final void onClick(View v) {
			Intent intent=new Intent(activity,ReportRecordListActivity.class);
			activity.startActivity(intent);
   }

}
