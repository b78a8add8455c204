/*
 * Worker thread that sends one update request through PubCommonServiceImpl and posts the PubData
 * reply to refreshHandler as what 2, with the row in arg1. ResultHandler2 then flips FOCUS on
 * every row by that row's EMPLOYEE_ID.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;

final class FocusUpdateThread2 extends Thread
{
  final WeiboListFragment host;
  private final String request;
  private final int index;

  FocusUpdateThread2(WeiboListFragment vh, String request, int index)
  {
    this.host = vh;
    this.request = request;
    this.index = index;
  }

  @Override
  public final void run()
  {
    PubData localPubData = new PubCommonServiceImpl().updateData(this.request);
    Message localMessage = host.refreshHandler.obtainMessage();
    localMessage.obj = localPubData;
    localMessage.what = 2;
    localMessage.arg1 = this.index;
    host.refreshHandler.sendMessage(localMessage);
  }
}
