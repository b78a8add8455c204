/*
 * Close button listener that finishes the traffic purchase activity it was constructed with.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TrafficPurchaseActivity;

public final class TrafficPurchaseCloseListener implements View.OnClickListener {
	final TrafficPurchaseActivity activity;
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	public TrafficPurchaseCloseListener(TrafficPurchaseActivity trafficPurchaseActivity) {
		this.activity = trafficPurchaseActivity;
	}
}
