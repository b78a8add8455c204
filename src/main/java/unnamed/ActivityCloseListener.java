/*
 * Click handler that closes the survey report screen by calling finish on the activity it was
 * built with, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class ActivityCloseListener implements View.OnClickListener {
    final OnlineSurveyReportActivity activity;

    public ActivityCloseListener(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
