/*
 * Shows or hides the reply panel on each click, and in both cases sets the activity's target ID to
 * this weibo's ID.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class TogglePanelClickListener implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public TogglePanelClickListener(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	if(WeiboCommentActivity.getSendMessageLayout(activity).getVisibility()==View.VISIBLE){	
	  WeiboCommentActivity.getSendMessageLayout(activity).setVisibility(View.GONE);
	}else{
	  WeiboCommentActivity.getSendMessageLayout(activity).setVisibility(View.VISIBLE);
	}
	// The target is set after the toggle whether the panel opened or closed.
	WeiboCommentActivity.setTargetId(activity, (String)WeiboCommentActivity.getWeiboData(activity).get("ID"));
  }
}
