/*
 * Retry handler for the recording popup. It closes the popup if it is showing, sets the record
 * state to 2 and stops the audio recorder. Because ProgressTimerThread loops only while the state
 * is 1, the state change makes the timer stop at its next check.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class RecordReportRetryListener implements View.OnClickListener {
	final RecordReportActivity activity;
	
	public RecordReportRetryListener(RecordReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if ( (RecordReportActivity.getPopupWindow(this.activity) != null) && (RecordReportActivity.getPopupWindow(this.activity).isShowing())) {
			RecordReportActivity.getPopupWindow(this.activity).dismiss();
			RecordReportActivity.clearPopupWindow(this.activity);
		}
		RecordReportActivity.setRecordState(this.activity, 2);
		AudioRecorder recorder = RecordReportActivity.getRecorder(this.activity);
		RecordReportActivity.getVoiceButton(this.activity);
		recorder.stopRecording();
	}
}
