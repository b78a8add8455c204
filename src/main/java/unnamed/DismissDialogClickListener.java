/*
 * Stops the voice recorder on a click that is not a rapid repeat, then closes the recording popup
 * if it is showing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class DismissDialogClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public DismissDialogClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        AudioRecorder recorder = ReportInfoFragment.getRecorder(fragment);
        ReportInfoFragment.getVoiceButton(fragment);
        // The recorder is stopped before the popup check, so recording stops even when the popup
        // is already gone.
        recorder.stopRecording();

        if (ReportInfoFragment.getRecordPopup(fragment) != null && ReportInfoFragment.getRecordPopup(fragment).isShowing()) {
            ReportInfoFragment.getRecordPopup(fragment).dismiss();
            // Clearing the stored popup after dismissing it keeps later null checks from seeing a
            // closed popup.
            ReportInfoFragment.clearRecordPopup(fragment);
        }
    }

}
