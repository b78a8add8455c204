/*
 * Worker thread that fetches one report list page for a request JSON and hands the PubDataList to
 * the activity's handler, with what 0 and the caller's flag in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportDataLoadThread
  extends Thread
{
  final ReportRecordListActivity activity;
  private final String requestJson;
  private final int resultFlag;
  
  public ReportDataLoadThread(ReportRecordListActivity activity, String requestJson, int resultFlag)
  {
    this.activity = activity;
    this.requestJson = requestJson;
    this.resultFlag = resultFlag;
  }
  
  public final void run()
  {
    PubCommonServiceImpl puSer = new PubCommonServiceImpl();
    // A null result still reaches ReportListHandler2, which treats it as a failed load.
    PubDataList result = puSer.loadDataList(this.requestJson);
    Message reMsg = ReportRecordListActivity.getHandler(this.activity).obtainMessage();
    reMsg.obj = result;
    reMsg.what = 0;
    reMsg.arg1 = this.resultFlag;
    ReportRecordListActivity.getHandler(this.activity).sendMessage(reMsg);
    // The progress dialog closes after the message is queued, whether the load worked or not.
    ReportRecordListActivity.getProgressDialog(this.activity).dismiss();
  }
}
