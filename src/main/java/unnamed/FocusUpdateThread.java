/*
 * Sends a JSON update through PubCommonServiceImpl.updateData off the UI thread and posts the
 * PubData reply, even when null, as message 2. On a "00" code WeiboCommentHandler flips the
 * weibo's FOCUS flag and the follow button.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboCommentActivity;

public final class FocusUpdateThread extends Thread {
  final WeiboCommentActivity activity;
  private final String requestJson;
  
  public FocusUpdateThread(WeiboCommentActivity weiboCommentActivity, String string) {
    activity = weiboCommentActivity;
    requestJson = string;
  }

  public final void run() {
	PubCommonServiceImpl pcs = new PubCommonServiceImpl();
	PubData data = pcs.updateData(requestJson);
	Message message = WeiboCommentActivity.getHandler(activity).obtainMessage();
	message.obj = data;
	message.what = 2;
	WeiboCommentActivity.getHandler(activity).sendMessage(message);
  }
}
