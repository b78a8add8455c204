/*
 * Click listener on the detail screen that reopens its search dialog through
 * ExchangeDetilActivity.showSearchDialog.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeDetilActivity;

public final class RetryClickListener2 implements View.OnClickListener {

	public RetryClickListener2(ExchangeDetilActivity exchangeDetilActivity) {
		
		activity = exchangeDetilActivity;
		
	}

	final ExchangeDetilActivity activity;
	
	@Override
	public final void onClick(View v) {
		ExchangeDetilActivity.showSearchDialog(activity);

	}

}
