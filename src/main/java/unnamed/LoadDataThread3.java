package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * Loads a PubDataList off the main thread and posts it with the caller's message type and index.
 * The handler reads types 1 and 5 as list results.
 */
final class LoadDataThread3 extends Thread
{
  final WeiboListFragment host;
  private final String request;
  private final int messageType;
  private final int index;

  LoadDataThread3(WeiboListFragment vh, String paramString, int paramInt1, int paramInt2)
  {
    this.host = vh;
    this.request = paramString;
    this.messageType = paramInt1;
    this.index = paramInt2;
  }

  @Override
  public final void run()
  {
    PubDataList localPubDataList = new PubCommonServiceImpl().loadDataList(this.request);
    Message localMessage = host.refreshHandler.obtainMessage();
    localMessage.obj = localPubDataList;
    localMessage.what = this.messageType;
    localMessage.arg1 = this.index;
    host.refreshHandler.sendMessage(localMessage);
  }
}
