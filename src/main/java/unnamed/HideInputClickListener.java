/*
 * Click handler on the detail screen that stops the recorder and then dismisses the recording
 * popup if it exists and is showing. It runs the same steps as CloseInputClickListener in reverse
 * order and leaves the upload state untouched.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class HideInputClickListener implements View.OnClickListener {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public HideInputClickListener(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AudioRecorder recorder = Statistic_CustomerReportRecordDetailActivity
				.getRecorder(this.activity);
		Statistic_CustomerReportRecordDetailActivity.getVoiceButton(this.activity);
		recorder.stopRecording();
		// Clearing the reference after dismissing means later presses fail the null check and skip
		// this block.
		if ((Statistic_CustomerReportRecordDetailActivity
				.getRecordPopup(this.activity) != null)
				&& (Statistic_CustomerReportRecordDetailActivity
						.getRecordPopup(this.activity).isShowing())) {
			Statistic_CustomerReportRecordDetailActivity
					.getRecordPopup(this.activity).dismiss();
			Statistic_CustomerReportRecordDetailActivity.clearRecordPopup(this.activity);
		}
	}
}
