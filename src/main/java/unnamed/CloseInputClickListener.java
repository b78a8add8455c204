/*
 * Click handler on the detail screen that closes the recording popup if it is up, sets the upload
 * state to 2 and stops the recorder. The popup is dismissed before its reference is cleared, and
 * the recorder is stopped last.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class CloseInputClickListener implements View.OnClickListener {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public CloseInputClickListener(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The null check comes first, so isShowing is only called on a popup that exists. Clearing
		// the reference afterwards lets a later press skip this block.
		if ((Statistic_CustomerReportRecordDetailActivity
				.getRecordPopup(this.activity) != null)
				&& (Statistic_CustomerReportRecordDetailActivity
						.getRecordPopup(this.activity).isShowing())) {
			Statistic_CustomerReportRecordDetailActivity
					.getRecordPopup(this.activity).dismiss();
			Statistic_CustomerReportRecordDetailActivity.clearRecordPopup(this.activity);
		}
		Statistic_CustomerReportRecordDetailActivity.setUploadState(
				this.activity, 2);
		AudioRecorder recorder = Statistic_CustomerReportRecordDetailActivity
				.getRecorder(this.activity);
		Statistic_CustomerReportRecordDetailActivity.getVoiceButton(this.activity);
		recorder.stopRecording();
	}
}
