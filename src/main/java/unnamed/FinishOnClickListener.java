/*
 * Closes the history-info activity passed in at construction, by calling finish on it, whenever a
 * view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyHistoryInfoActivity;

public final class FinishOnClickListener
  implements View.OnClickListener
{
  final OnlineSurveyHistoryInfoActivity activity;

  public FinishOnClickListener(OnlineSurveyHistoryInfoActivity paramOnlineSurveyHistoryInfoActivity)
  {
    this.activity = paramOnlineSurveyHistoryInfoActivity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
