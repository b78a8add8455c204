/*
 * Submits a JSON request through PubCommonServiceImpl.loadData off the UI thread and posts the
 * PubData reply as message 1. WeiboCommentHandler treats any non-null reply whose code is not "99"
 * as a published comment and reloads the comment tab.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboCommentActivity;

public final class PublishCommentThread extends Thread {
  final WeiboCommentActivity activity;
  private final String requestJson;
  
  public PublishCommentThread(WeiboCommentActivity weiboCommentActivity, String string) {
    activity = weiboCommentActivity;
    requestJson = string;
  }

  public final void run() {
	PubCommonServiceImpl pcs = new PubCommonServiceImpl();
	PubData data = pcs.loadData(requestJson);
	Message message = WeiboCommentActivity.getHandler(activity).obtainMessage();
	message.obj = data;
	message.what = 1;
	WeiboCommentActivity.getHandler(activity).sendMessage(message);
  }
}
