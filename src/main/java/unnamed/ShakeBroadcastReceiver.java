/*
 * Receives the activity's broadcasts and branches on the intent action. "action.yykpush" calls
 * startTaskOne and dismisses the start dialog. "action.shareback" passes the "msg" extra to the
 * share helper's showTip. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Process shake's broadcast event and share result event.
 */
public final class ShakeBroadcastReceiver extends BroadcastReceiver {
	
	final YaoYaoKanDetailActivity activity;
	
	public ShakeBroadcastReceiver(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String pushMsgEvent = intent.getAction();
		System.out.println("time1==" + intent.getStringExtra("msg"));
		if (pushMsgEvent.equals("action.yykpush")) {
			activity.startTaskOne();
			YaoYaoKanDetailActivity.getStartDialog(activity).dismiss();
		} else if (pushMsgEvent.equals("action.shareback")) {
			String results = intent.getStringExtra("msg");
			System.out.println(results);
			YaoYaoKanDetailActivity.getShareUtil(activity).showTip(results);
		}
	}
}
