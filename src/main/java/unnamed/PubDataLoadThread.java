/*
 * Loads public data for the history-info activity on a background thread, using the query string
 * given at construction. It posts the result to the activity's handler as a what-0 message, then
 * dismisses the activity's progress dialog. The handler and the dialog are reached through static
 * accessors on the activity.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnlineSurveyHistoryInfoActivity;

public final class PubDataLoadThread extends Thread
{
  final OnlineSurveyHistoryInfoActivity activity;
  private final String queryString;

  public PubDataLoadThread(OnlineSurveyHistoryInfoActivity paramOnlineSurveyHistoryInfoActivity, String queryString)
  {
    this.activity = paramOnlineSurveyHistoryInfoActivity;
    this.queryString = queryString;
  }

  public final void run()
  {
    PubData localPubData = new PubCommonServiceImpl().loadData(this.queryString);
    Message localMessage = OnlineSurveyHistoryInfoActivity.getHandler(this.activity).obtainMessage();
    localMessage.obj = localPubData;
    localMessage.what = 0;
    OnlineSurveyHistoryInfoActivity.getHandler(this.activity).sendMessage(localMessage);
    OnlineSurveyHistoryInfoActivity.getProgressDialog(this.activity).dismiss();
  }
}
