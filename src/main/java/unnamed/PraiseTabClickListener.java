/*
 * Switches the screen to the likes tab: only the likes arrow stays visible, the list view is
 * hidden in favour of the likes text, and querySql is called with "01" and the praise-list key.
 * The comment tab uses that same key with "00".
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class PraiseTabClickListener implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public PraiseTabClickListener(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	WeiboCommentActivity.getCommentArrow(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getTransArrow(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getZanArrow(activity).setVisibility(View.VISIBLE);
	WeiboCommentActivity.getTaskList(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getZansTextView(activity).setVisibility(View.VISIBLE);
	activity.querySql("01", "sql_weibo_praise_list_client");
  }
}
