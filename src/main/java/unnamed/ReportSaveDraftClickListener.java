/*
 * Ends a recording session: closes the recording popup if open, sets pending type 2, and stops the
 * recorder.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ReportSaveDraftClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public ReportSaveDraftClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (ReportDraftActivity.getRecordPopup(activity) != null && ReportDraftActivity.getRecordPopup(activity).isShowing()) {
            ReportDraftActivity.getRecordPopup(activity).dismiss();
            ReportDraftActivity.clearRecordPopup(activity);
        }
        // Any value other than 1 ends ElapsedTimerThread's loop after at most one more tick, so
        // the clock stops counting.
        ReportDraftActivity.setPendingType(activity, 2);
        AudioRecorder recorder = ReportDraftActivity.getRecorder(activity);
        ReportDraftActivity.getVoiceButton(activity);
        recorder.stopRecording();
    }
}
