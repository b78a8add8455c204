/*
 * Fetches a list of rows off the UI thread with PubCommonServiceImpl.loadDataList and posts the
 * PubDataList, even when null, as message 0. WeiboCommentHandler then replaces the comment list
 * and refills the label of the visible tab.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboCommentActivity;

public final class LoadCommentListThread extends Thread {
  final WeiboCommentActivity activity;
  private final String requestJson;
  
  public LoadCommentListThread(WeiboCommentActivity weiboCommentActivity, String string) {
    activity = weiboCommentActivity;
    requestJson = string;
  }

  public final void run() {
	PubCommonServiceImpl pcs = new PubCommonServiceImpl();
	PubDataList dl = pcs.loadDataList(requestJson);
	Message message = WeiboCommentActivity.getHandler(activity).obtainMessage();
	message.obj = dl;
	message.what = 0;
	WeiboCommentActivity.getHandler(activity).sendMessage(message);
  }
}
