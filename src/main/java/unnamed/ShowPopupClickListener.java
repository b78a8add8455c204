/*
 * Click listener that opens the share window from the index activity's share helper, skipping taps
 * for which AppUtils.isFastClick returns true.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class ShowPopupClickListener implements View.OnClickListener {

	public ShowPopupClickListener(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;

	@Override
	public final void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			ExchangeIndexActivity.getShareUtil(activity).showShareWindow();
		}

	}

}
