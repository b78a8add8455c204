package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    final ReportDraftActivity a;

    public DialogDismissClickListener(ReportDraftActivity activity) {
        a = activity;
    }

    @Override
    public final void onClick(View view) {
        AudioRecorder audioRecorder = ReportDraftActivity.getUploader(a);
        ReportDraftActivity.getVoiceButton(a);
        // Recording is stopped before the popup is closed.
        audioRecorder.stopRecording();
        if (ReportDraftActivity.getRecordPopup(a) != null && ReportDraftActivity.getRecordPopup(a).isShowing()) {
            ReportDraftActivity.getRecordPopup(a).dismiss();
            // Clearing the reference after dismissing keeps the null check correct for later
            // clicks.
            ReportDraftActivity.clearRecordPopup(a);
        }
    }
}
