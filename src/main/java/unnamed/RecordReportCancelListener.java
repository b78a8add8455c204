/*
 * Cancel handler for the recording popup. It stops the activity's audio recorder and, if the popup
 * is showing, dismisses it and clears the activity's reference to it. Unlike the retry listener,
 * it leaves the record state unchanged.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class RecordReportCancelListener implements View.OnClickListener {
	final RecordReportActivity activity;
	
	public RecordReportCancelListener(RecordReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AudioRecorder recorder = RecordReportActivity.getRecorder(this.activity);
		RecordReportActivity.getVoiceButton(this.activity);
		recorder.stopRecording();
		if ( (RecordReportActivity.getPopupWindow(this.activity) != null) && (RecordReportActivity.getPopupWindow(this.activity).isShowing())) {
			RecordReportActivity.getPopupWindow(this.activity).dismiss();
			RecordReportActivity.clearPopupWindow(this.activity);
		}
	}
}
