/*
 * Receives voice-input broadcasts and appends their "msg" text to the reply box.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class VoiceInputReceiver2 extends BroadcastReceiver {
  final WeiboCommentActivity activity;
  
  public VoiceInputReceiver2(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onReceive(Context context, Intent intent) {
	String action = intent.getAction();
	int number;
	// Only the "action.voicesend" action is handled. A missing "number" extra defaults to 5, so
	// such broadcasts are appended too, and any other number is ignored.
	if(action.equals("action.voicesend")){
	  number = intent.getIntExtra("number", 5);
	  String msg = intent.getStringExtra("msg");
	  if(number == 5)
		WeiboCommentActivity.getReviewEdit(activity).append(msg);
	}
  }
}
