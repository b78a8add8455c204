/*
 * Cancels a voice recording on a click that is not a rapid repeat. It closes the recording popup
 * if it is showing, sets upload state 2 and stops the recorder.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class ResetDialogClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public ResetDialogClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        // 消除重置音频数据
        if (ReportInfoFragment.getRecordPopup(fragment) != null && ReportInfoFragment.getRecordPopup(fragment).isShowing()) {
            ReportInfoFragment.getRecordPopup(fragment).dismiss();
            ReportInfoFragment.clearRecordPopup(fragment);
        }
        // Any state other than 1 ends a running ProgressPollThread loop at its next check, so
        // setting 2 here stops progress polling.
        ReportInfoFragment.setUploadState(fragment, 2);
        AudioRecorder recorder = ReportInfoFragment.getRecorder(fragment);
        ReportInfoFragment.getVoiceButton(fragment);
        recorder.stopRecording();

    }

}
