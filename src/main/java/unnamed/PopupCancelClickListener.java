/*
 * Click handler that closes the recording popup if it is showing, sets the pending type to 2 and
 * stops the recorder. Because the type is no longer 1, StatusPollThread's loop ends at its next
 * check.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class PopupCancelClickListener implements View.OnClickListener {
    final OnlineSurveyReportActivity activity;

    public PopupCancelClickListener(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The null check covers a popup that was never created or was already cleared by an
        // earlier close.
        if (OnlineSurveyReportActivity.getRecordPopup(activity) != null && OnlineSurveyReportActivity.getRecordPopup(activity).isShowing()) {
            OnlineSurveyReportActivity.getRecordPopup(activity).dismiss();
            // The stored popup is cleared once it has been dismissed.
            OnlineSurveyReportActivity.clearRecordPopup(activity);
        }
        OnlineSurveyReportActivity.setPendingType(activity, 2);
        AudioRecorder audiorecorder = OnlineSurveyReportActivity.getRecorder(activity);
        ImageButton voicebutton = OnlineSurveyReportActivity.getVoiceButton(activity);
        audiorecorder.stopRecording();
    }
}
