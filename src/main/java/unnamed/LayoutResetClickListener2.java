/*
 * Starts audio recording and sets pending type 1, the value ElapsedTimerThread loops on. It then
 * calls startSendTask and rebuilds the layout from the view captured at construction.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class LayoutResetClickListener2 implements View.OnClickListener {

    final ReportDraftActivity activity;
    private final View view;

    public LayoutResetClickListener2(ReportDraftActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ReportDraftActivity.getRecorder(activity).startRecording(ReportDraftActivity.getVoiceButton(activity));
        ReportDraftActivity.setPendingType(activity, 1);
        activity.startSendTask();
        // Uses the stored view, not the clicked one that shadows it.
        activity.initLayout(this.view);
    }
}
