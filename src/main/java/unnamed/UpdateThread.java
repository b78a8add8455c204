/*
 * Worker thread that sends one update request through PubCommonServiceImpl and posts the PubData
 * reply, with no row index, to the fragment's refreshHandler as what 4.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;

final class UpdateThread extends Thread
{
  final WeiboListFragment host;
  private final String request;

  UpdateThread(WeiboListFragment weiboListFragment,String request)
  {
	this.host = weiboListFragment;
    this.request = request;
  }

  @Override
  public final void run()
  {
    PubData localPubData = new PubCommonServiceImpl().updateData(this.request);
    Message localMessage = host.refreshHandler.obtainMessage();
    localMessage.obj = localPubData;
    localMessage.what = 4;
    host.refreshHandler.sendMessage(localMessage);
  }
}
