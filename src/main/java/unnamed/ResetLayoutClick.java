/*
 * Starts recording from the voice button, sets the record state to 1, reloads customer data and
 * reinitialises the layout from the stored view.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class ResetLayoutClick implements View.OnClickListener {

		final RecordReportActivity activity;
		private final View target;

		   public ResetLayoutClick(RecordReportActivity recordReportActivity, View view) {
			   activity=recordReportActivity;
			   this.target = view;
		   }

	   public final void onClick(View v) {
		   RecordReportActivity.getBottomLayout(activity).requestFocus();
		   // requestFocusFromTouch can also take focus while the device is in touch mode, where a
		   // plain requestFocus may be refused.
		   RecordReportActivity.getBottomLayout(activity).requestFocusFromTouch();
		   RecordReportActivity.getRecorder(activity).startRecording(RecordReportActivity.getVoiceButton(activity));
		   RecordReportActivity.setRecordState(activity, 1);
		   activity.fetchCustomerData();
		   activity.initLayout(target);
	   }

}
