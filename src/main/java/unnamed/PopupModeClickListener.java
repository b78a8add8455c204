/*
 * On click, dismisses and clears the record popup if it is showing, sets the media state to 2 and
 * stops the audio recorder.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

public final class PopupModeClickListener implements View.OnClickListener {
	final TemplateActivity activity;

	public PopupModeClickListener(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (TemplateActivity.getRecordPopup(activity) != null
				&& TemplateActivity.getRecordPopup(activity)
						.isShowing()) {
			TemplateActivity.getRecordPopup(activity).dismiss();
            TemplateActivity.clearRecordPopup(activity);
		}
        // Any state other than 1 ends the loop in ProgressPollThread2, so state 2 stops its
        // once-a-second messages.
        TemplateActivity.setMediaState(activity, 2);
		AudioRecorder recorder = TemplateActivity.getRecorder(activity);
		TemplateActivity.getVoiceButton(activity);
		recorder.stopRecording();
	}
}
