package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

/**
 * Click handler that only calls the activity's startVideoCapture and keeps no state of its own.
 */
public final class ReportLoadClickListener implements View.OnClickListener {
    final OnlineSurveyReportActivity activity;

    public ReportLoadClickListener(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        OnlineSurveyReportActivity.startVideoCapture(activity);
    }
}
