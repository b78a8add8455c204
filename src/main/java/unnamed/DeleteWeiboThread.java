/*
 * Deletes a weibo off the UI thread. run builds a stored-procedure request holding only the weibo
 * ID and sends it synchronously through PubCommonServiceImpl.loadData. It then posts the PubData
 * reply to the activity's handler as message 4, where WeiboCommentHandler closes the screen on
 * success.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.WeiboCommentActivity;

import java.util.HashMap;
import java.util.Map;

public final class DeleteWeiboThread extends Thread {
  final WeiboCommentActivity activity;
  private final String weiboId;
  
  public DeleteWeiboThread(WeiboCommentActivity weiboCommentActivity, String string) {
    activity = weiboCommentActivity;
	weiboId = string;
  }

  public final void run() {
	Map<String, Object> requestParams = new HashMap<String, Object>();
	requestParams.put("weibo_id", weiboId);
	requestParams.put("sqlType", "proc");
	requestParams.put("sqlKey", "proc_delete_blog_client");
    String requestJson = JsonTool.maptojson(requestParams);
    PubCommonServiceImpl tcs = new PubCommonServiceImpl();
    PubData data = tcs.loadData(requestJson);
   
    // The message comes from the handler's pool already targeted at it; a null reply is still
    // posted, and case 4 treats null as a failure.
    Message message = WeiboCommentActivity.getHandler(activity).obtainMessage();
	message.obj = data;
	message.what = 4;
	WeiboCommentActivity.getHandler(activity).sendMessage(message);
  }
}
