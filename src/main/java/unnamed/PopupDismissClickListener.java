/*
 * Click handler that stops the recorder and then closes the recording popup if it is open. Unlike
 * PopupCancelClickListener, it leaves the pending type unchanged, so a StatusPollThread loop keyed
 * on type 1 keeps running.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class PopupDismissClickListener implements View.OnClickListener {

    final OnlineSurveyReportActivity activity;

    public PopupDismissClickListener(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        AudioRecorder audiorecorder = OnlineSurveyReportActivity.getRecorder(activity);
        ImageButton voicebutton = OnlineSurveyReportActivity.getVoiceButton(activity);
        audiorecorder.stopRecording();
        // Guards against a popup that was never created or was already cleared.
        if (OnlineSurveyReportActivity.getRecordPopup(activity) != null && OnlineSurveyReportActivity.getRecordPopup(activity).isShowing()) {
            OnlineSurveyReportActivity.getRecordPopup(activity).dismiss();
            OnlineSurveyReportActivity.clearRecordPopup(activity);
        }
    }
}
