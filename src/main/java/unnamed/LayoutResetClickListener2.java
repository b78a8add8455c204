package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class LayoutResetClickListener2 implements View.OnClickListener {

    final ReportDraftActivity a;
    private final View view;

    public LayoutResetClickListener2(ReportDraftActivity activity, View view) {
        a = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ReportDraftActivity.getUploader(a).startRecording(ReportDraftActivity.getVoiceButton(a));
        // 1 is the value ElapsedTimerThread keeps looping on.
        ReportDraftActivity.setPendingType(a, 1);
        a.startSendTask();
        // Uses the view captured at construction, not the clicked view.
        a.initLayout(this.view);
    }
}
