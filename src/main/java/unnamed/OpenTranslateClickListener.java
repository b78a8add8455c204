/*
 * Opens WeiBoTranslateActivity for a result with request code 1, which differs from the 0 used for
 * the contact picker, and passes the whole weibo data map as the "name" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;
import com.android.orderlier0.ui.WeiboCommentActivity;

import java.io.Serializable;

public final class OpenTranslateClickListener implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public OpenTranslateClickListener(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	    Intent intent = new Intent(activity,WeiBoTranslateActivity.class);
	    // The cast selects the Serializable overload and throws at runtime if the map's class is
	    // not Serializable.
	    intent.putExtra("name",(Serializable) WeiboCommentActivity.getWeiboData(activity));
		activity.startActivityForResult(intent, 1);
  }
}
