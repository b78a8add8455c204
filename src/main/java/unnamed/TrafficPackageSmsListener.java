/*
 * Click listener for one row of the traffic package list. It opens the SMS composer addressed to
 * 10001, with that row's ATTR_VALUE as the message body.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.TrafficPurchaseActivity;

import java.util.Map;

public final class TrafficPackageSmsListener implements View.OnClickListener {
	/**
	 * Position in the activity's package list; it is read only on click, so it must still be a
	 * valid index then.
	 */
	private final int index;
	final TrafficPurchaseActivity.TrafficPackageAdapter activity;
	public TrafficPackageSmsListener(TrafficPurchaseActivity.TrafficPackageAdapter trafficPackageAdapter, int index) {
		activity = trafficPackageAdapter;
		this.index = index;
	}
	@Override
	public final void onClick(View v) {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.putExtra("address", "10001");
		smsIntent.putExtra("sms_body", (String) ((Map) TrafficPurchaseActivity.getPackageList(TrafficPurchaseActivity.TrafficPackageAdapter.getOuterActivity(activity)).get(index)).get("ATTR_VALUE"));// 消息内容
		smsIntent.setType("vnd.android-dir/mms-sms");
		TrafficPurchaseActivity.TrafficPackageAdapter.getOuterActivity(activity).startActivity(smsIntent);
	}
}
