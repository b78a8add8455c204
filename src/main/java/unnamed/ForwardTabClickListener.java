/*
 * Switches the screen to the forward tab: only the forward arrow stays visible, the list view
 * replaces the likes text, and querySql is called with "00" and the forward-list key.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class ForwardTabClickListener implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public ForwardTabClickListener(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	WeiboCommentActivity.getCommentArrow(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getTransArrow(activity).setVisibility(View.VISIBLE);
	WeiboCommentActivity.getZanArrow(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getTaskList(activity).setVisibility(View.VISIBLE);
	WeiboCommentActivity.getZansTextView(activity).setVisibility(View.GONE);
	// WeiboCommentHandler's list case checks which arrow is visible to decide which count label to
	// fill, so the arrows set above steer how rows are shown.
	activity.querySql("00", "sql_weibo_translate_list_client");
  }
}
