/*
 * Click listener that dismisses the exchange result view by removing it from the activity's popup
 * manager.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class RemoveViewClickListener3 implements View.OnClickListener {

	public RemoveViewClickListener3(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;

	@Override
	public final void onClick(View v) {
		// Taps for which AppUtils.isFastClick returns true are ignored, and both the manager and
		// the view are null-checked, so nothing happens before a result view exists.
		if (!AppUtils.isFastClick()) {
			if (ExchangeIndexActivity.getPopupManager(activity) != null && ExchangeIndexActivity.getSuccessView(activity) != null) {
				ExchangeIndexActivity.getPopupManager(activity).removeView(ExchangeIndexActivity.getSuccessView(activity));
			}
		}

	}
}
