/*
 * On click, stops the activity's audio recorder, then dismisses the record popup if one is showing
 * and clears the activity's reference to it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

/*
 * 关闭语音悬浮框
 */
public final class ClosePopupClickListener implements View.OnClickListener {
    final TemplateActivity activity;

	public ClosePopupClickListener(TemplateActivity activity) {
		 this.activity = activity;
	}

@Override
public final void onClick(View v) {
	AudioRecorder recorder = TemplateActivity.getRecorder(activity);
	TemplateActivity.getVoiceButton(activity);
	recorder.stopRecording();
	// The null check runs first, so isShowing is never called on a popup that has already been
	// cleared.
	if (TemplateActivity.getRecordPopup(activity) != null
			&& TemplateActivity.getRecordPopup(activity)
					.isShowing()) {
		TemplateActivity.getRecordPopup(activity).dismiss();
        TemplateActivity.clearRecordPopup(activity);
	}
}
}
