/*
 * Receives the share-result broadcast with action "action.shareback" and shows its msg extra as a
 * tip through the detail screen's share helper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.UserReportInfosDetail;

public final class ShareBackReceiver extends BroadcastReceiver {

	final UserReportInfosDetail detail;

	public ShareBackReceiver(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if(intent.getAction().equals("action.shareback")) {
			String message = intent.getStringExtra("msg");
			System.out.println(message);
			UserReportInfosDetail.getShareUtil(detail).showTip(message);
		}
	}
}
