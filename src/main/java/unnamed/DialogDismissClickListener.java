/*
 * Stops the audio recorder, closes the recording popup if it is open, then drops the activity's
 * reference to it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public DialogDismissClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AudioRecorder audioRecorder = ReportDraftActivity.getRecorder(activity);
        ReportDraftActivity.getVoiceButton(activity);
        // Recording stops even when no popup is showing; the null and isShowing checks only guard
        // the dismiss.
        audioRecorder.stopRecording();
        if (ReportDraftActivity.getRecordPopup(activity) != null && ReportDraftActivity.getRecordPopup(activity).isShowing()) {
            ReportDraftActivity.getRecordPopup(activity).dismiss();
            ReportDraftActivity.clearRecordPopup(activity);
        }
    }
}
