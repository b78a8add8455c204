/*
 * Switches the screen to the comment tab: only the comment arrow stays visible, the list view
 * replaces the likes text, and querySql is called with "00" and the praise-list key.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class CommentTabClickListener implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public CommentTabClickListener(WeiboCommentActivity weiboCommentActivity) {
    
	activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	WeiboCommentActivity.getCommentArrow(activity).setVisibility(View.VISIBLE);
	WeiboCommentActivity.getTransArrow(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getZanArrow(activity).setVisibility(View.GONE);
	WeiboCommentActivity.getTaskList(activity).setVisibility(View.VISIBLE);
	WeiboCommentActivity.getZansTextView(activity).setVisibility(View.GONE);
	// WeiboCommentHandler makes this same call after a comment is published, so both paths reload
	// the list the same way.
	activity.querySql("00", "sql_weibo_praise_list_client");
  }
}
