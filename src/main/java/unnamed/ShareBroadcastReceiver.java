/*
 * Receives share-result broadcasts for the big-winner screen and shows the carried msg extra as a
 * tip through the activity's share helper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class ShareBroadcastReceiver extends BroadcastReceiver {

	final BigWinnerNewActivity activity;

	public ShareBroadcastReceiver(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Only action.shareback is handled; any other action is ignored.
		if (intent.getAction().equals("action.shareback")) {			
			String msg = intent.getStringExtra("msg");
			System.out.println(msg);
			BigWinnerNewActivity.getShareUtil(activity).showTip(msg);
		}
	}

}
