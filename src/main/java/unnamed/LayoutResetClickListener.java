/*
 * Click handler that starts audio recording on the activity's recorder with its voice button and
 * sets the pending type to 1. It then calls startUpload and re-initialises the layout held since
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class LayoutResetClickListener implements View.OnClickListener {

    final OnlineSurveyReportActivity activity;
    private final View view;

    public LayoutResetClickListener(OnlineSurveyReportActivity onlinesurveyreportactivity, View view1)
    {
        this.activity = onlinesurveyreportactivity;
        view = view1;
    }

    @Override
    public final void onClick(View view1)
    {
        AudioRecorder audiorecorder = OnlineSurveyReportActivity.getRecorder(activity);
        ImageButton voicebutton = OnlineSurveyReportActivity.getVoiceButton(activity);
        audiorecorder.startRecording(voicebutton);
        // Set after recording starts; while the type stays 1, StatusPollThread posts a message
        // every second.
        OnlineSurveyReportActivity.setPendingType(activity, 1);
        activity.startUpload();
        activity.initLayout(view);
    }
}
