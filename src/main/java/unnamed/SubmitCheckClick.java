/*
 * Checks that a customer, a contact and a type are chosen before submitting. The first missing
 * one, checked in that order, gets a long toast and stops the click.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.RecordReportActivity;

public final class SubmitCheckClick implements View.OnClickListener {

	final RecordReportActivity activity;

	public SubmitCheckClick(RecordReportActivity recordReportActivity) {
		activity=recordReportActivity;
	}
	
	public final void onClick(View v) {
		if (RecordReportActivity.getCustomerId(activity) == null) {
			Toast.makeText(activity, "请选择客户！", Toast.LENGTH_LONG).show();
		}else if (RecordReportActivity.getContactId(activity) == null) {
			Toast.makeText(activity, "请选择客户联系人！", Toast.LENGTH_LONG).show();
		}else if (RecordReportActivity.getRelationId(activity) == null) {
			Toast.makeText(activity, "请选类别！", Toast.LENGTH_LONG).show();
		}else{
		    RecordReportActivity.getLoadingDialog(activity).show();
		    activity.startUpload();
		}	
	}
}
