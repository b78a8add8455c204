/*
 * Likes or cancels a like on click. The weibo's ISPRAISE flag picks the SQL key, and the request
 * carries the company, employee and weibo IDs. The JSON goes to WeiboCommentActivity.deleteWeibo
 * behind a new progress dialog that WeiboCommentHandler dismisses on its next message.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.WeiboCommentActivity;

import java.util.HashMap;
import java.util.Map;

public final class PraiseClickListener3 implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public PraiseClickListener3(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	    // ISPRAISE is held as a Double, and null counts as 0. An unset flag sends
	    // sql_weibo_zan_client, while 1.0 sends sql_weibo_cancel_zan_client.
	    int ISPRAISE = WeiboCommentActivity.getWeiboData(activity).get("ISPRAISE")==null?0:((Double)WeiboCommentActivity.getWeiboData(activity).get("ISPRAISE")).intValue();
		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("compId", WeiboCommentActivity.getUserInfo(activity).getCompId());
		requestParams.put("empId", WeiboCommentActivity.getUserInfo(activity).getUserId());
		requestParams.put("weibo_id", WeiboCommentActivity.getWeiboData(activity).get("ID"));
		// in_type "01" and an empty praise value are sent with either key.
		requestParams.put("in_type", "01");
		requestParams.put("praise", "");
		requestParams.put("sqlType", "sql");
		if(ISPRAISE==0)
			requestParams.put("sqlKey", "sql_weibo_zan_client");
		else 
			requestParams.put("sqlKey", "sql_weibo_cancel_zan_client");
		String requestJson = JsonTool.maptojson(requestParams);
		// The map is cleared only after requestJson is built, so the JSON keeps every entry.
		requestParams.clear();
		WeiboCommentActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
		WeiboCommentActivity.getProgressDialog(activity).show();
		WeiboCommentActivity.deleteWeibo(activity, requestJson);
  }
}
