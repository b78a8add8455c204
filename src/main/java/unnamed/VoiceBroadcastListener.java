/*
 * Sends a broadcast with action "action.voiceReceive" and an int extra "number" of 5 on each
 * click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

//点击时发送语音广播
public final class VoiceBroadcastListener implements View.OnClickListener {
	final WeiboCommentActivity activity;

	public VoiceBroadcastListener(WeiboCommentActivity	activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction("action.voiceReceive");
		// The value is put as an int, so receivers must read it with getIntExtra.
		intent.putExtra("number", 5);
		activity.sendBroadcast(intent);
	}
}
