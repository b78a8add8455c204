/*
 * Runs the survey-model list request off the calling thread. It sends the result to the fragment's
 * handler as a what-0 message whose arg1 carries the load mode, then dismisses the fragment's
 * progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.service.PubCommonServiceImpl;

final class ModelListLoadThread extends Thread
{
  final SurveyListFragment fragment;
  private final String jsonString;
  private final int mode;

  ModelListLoadThread(SurveyListFragment paramSurveyListFragment, String json, int loadMode)
  {
    this.fragment = paramSurveyListFragment;
    this.jsonString = json;
    this.mode = loadMode;
  }

  public final void run()
  {
    ModelInfoList localPubData = new PubCommonServiceImpl().getModelList(this.jsonString);
    Message localMessage = this.fragment.handler.obtainMessage();
    localMessage.obj = localPubData;
    localMessage.what = 0;
    localMessage.arg1 = this.mode;
    this.fragment.handler.sendMessage(localMessage);
    this.fragment.progressDialog.dismiss();
  }
}
