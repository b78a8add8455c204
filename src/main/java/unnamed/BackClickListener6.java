/*
 * Closes the comment screen on a back click by returning RESULT_OK with the list position, the
 * weibo ID and type 0. WeiboCommentHandler's delete path sends the same extras with type 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class BackClickListener6 implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public BackClickListener6(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	Intent simpleIntent = new Intent();
	simpleIntent.putExtra("pos", WeiboCommentActivity.getPosition(activity));
	simpleIntent.putExtra("weibo_id", (String)WeiboCommentActivity.getWeiboData(activity).get("ID"));
	simpleIntent.putExtra("type", 0);	
	activity.setResult(Activity.RESULT_OK, simpleIntent);
	activity.finish();
  }
}
