/*
 * Receiver tied to the index activity that handles the "action.shareback" broadcast. It prints the
 * "msg" extra to standard output and passes it to showTip on the activity's share helper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class ShareBroadcastReceiver2 extends BroadcastReceiver {

	public ShareBroadcastReceiver2(ExchangeIndexActivity exchangeIndexActivity) {
		this.activity = exchangeIndexActivity;
	}

	final ExchangeIndexActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if (intent.getAction().equals(
				"action.shareback")) {
			final String message = intent
					.getStringExtra("msg");
			
			System.out.println(message);
			
			ExchangeIndexActivity.getShareUtil(activity).showTip(message);
		}

	}
}
