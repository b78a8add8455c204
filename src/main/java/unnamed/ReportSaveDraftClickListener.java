package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ReportSaveDraftClickListener implements View.OnClickListener {

    final ReportDraftActivity a;

    public ReportSaveDraftClickListener(ReportDraftActivity activity) {
        a = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the recording popup first, if one is showing.
        if (ReportDraftActivity.getRecordPopup(a) != null && ReportDraftActivity.getRecordPopup(a).isShowing()) {
            ReportDraftActivity.getRecordPopup(a).dismiss();
            ReportDraftActivity.clearRecordPopup(a);
        }
        // Any value other than 1 ends ElapsedTimerThread's loop, which stops the time ticks.
        ReportDraftActivity.setPendingType(a, 2);
        AudioRecorder uploader = ReportDraftActivity.getUploader(a);
        ReportDraftActivity.getVoiceButton(a);
        uploader.stopRecording();
    }
}
