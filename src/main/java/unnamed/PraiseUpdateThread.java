/*
 * Sends a JSON update through PubCommonServiceImpl.updateData off the UI thread and posts the
 * PubData reply as message 3. On a "00" code WeiboCommentHandler flips ISPRAISE, swaps the like
 * icon and reloads the likes tab.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboCommentActivity;

public final class PraiseUpdateThread extends Thread {
  final WeiboCommentActivity activity;
  private final String requestJson;
  
  public PraiseUpdateThread(WeiboCommentActivity weiboCommentActivity, String string) {
    activity = weiboCommentActivity;
    requestJson = string;
  }

  public final void run() {
	PubCommonServiceImpl pcs = new PubCommonServiceImpl();
	PubData pd = pcs.updateData(requestJson);
	Message message = WeiboCommentActivity.getHandler(activity).obtainMessage();
	message.obj = pd;
	message.what = 3;
	WeiboCommentActivity.getHandler(activity).sendMessage(message);
  }
}
