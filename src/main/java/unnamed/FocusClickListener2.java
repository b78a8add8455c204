/*
 * Follows or unfollows the weibo's author on click. The weibo's FOCUS flag picks the SQL key, and
 * the request is serialized to JSON. It is then handed to WeiboCommentActivity.startLoadTask
 * behind a progress dialog that WeiboCommentHandler dismisses on its next message.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.WeiboCommentActivity;

import java.util.HashMap;
import java.util.Map;

public final class FocusClickListener2 implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public FocusClickListener2(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	  // FOCUS is held as a Double, so it is cast and truncated; a missing value counts as 0. For
	  // example, absent gives the fouse key and 1.0 gives the unfouse key.
	  int FOCUS = WeiboCommentActivity.getWeiboData(activity).get("FOCUS")==null?0:((Double)WeiboCommentActivity.getWeiboData(activity).get("FOCUS")).intValue();
	  Map<String, Object> requestParams = new HashMap<String, Object>();
	  requestParams.put("comId", WeiboCommentActivity.getUserInfo(activity).getCompId());
	  requestParams.put("user_id", WeiboCommentActivity.getUserInfo(activity).getUserId());
	  requestParams.put("in_target_id", WeiboCommentActivity.getWeiboData(activity).get("EMPLOYEE_ID"));
	  requestParams.put("sqlType", "sql");
	  if(FOCUS==0)
		 requestParams.put("sqlKey", "sql_weibo_fouse_client");
	  else
		 requestParams.put("sqlKey", "sql_weibo_unfouse_client");
	  String requestJson = JsonTool.maptojson(requestParams);
	  // Clearing the map does not touch requestJson, which was already built as a separate string.
	  requestParams.clear();
	  // A new dialog replaces the stored one on each click, so the handler dismisses the one just
	  // shown.
	  WeiboCommentActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
	  WeiboCommentActivity.getProgressDialog(activity).show();
	  WeiboCommentActivity.startLoadTask(activity, requestJson);
  }
}
