/*
 * Worker thread that loads a data list through PubCommonServiceImpl and posts it to the fragment's
 * refreshHandler. The caller chooses the message code and the row index.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

final class LoadDataThread3 extends Thread
{
  final WeiboListFragment host;
  private final String request;
  private final int messageType;
  private final int index;

  LoadDataThread3(WeiboListFragment vh, String request, int messageType, int index)
  {
    this.host = vh;
    this.request = request;
    this.messageType = messageType;
    this.index = index;
  }

  @Override
  public final void run()
  {
    PubDataList localPubDataList = new PubCommonServiceImpl().loadDataList(this.request);
    Message localMessage = host.refreshHandler.obtainMessage();
    localMessage.obj = localPubDataList;
    // ResultHandler2 treats 1 as a page to append and 5 as one row to replace at arg1.
    localMessage.what = this.messageType;
    localMessage.arg1 = this.index;
    host.refreshHandler.sendMessage(localMessage);
  }
}
