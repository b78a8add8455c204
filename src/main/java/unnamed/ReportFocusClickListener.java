/*
 * On a click that is not a rapid repeat, moves focus to the bottom layout and starts recording
 * with the voice button. It then sets upload state 1, starts the fragment's asynchronous report
 * load and shows the recording popup anchored to the view given at construction.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class ReportFocusClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;
    private final View         view;

    public ReportFocusClickListener(ReportInfoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        ReportInfoFragment.getBottomLayout(fragment).requestFocus();
        ReportInfoFragment.getBottomLayout(fragment).requestFocusFromTouch();
        ReportInfoFragment.getRecorder(fragment).startRecording(ReportInfoFragment.getVoiceButton(fragment));
        // State 1 is the value ProgressPollThread keeps looping on.
        ReportInfoFragment.setUploadState(fragment, 1);

        fragment.loadReportAsync();

        fragment.showRecordPopup(view);

    }

}
