/*
 * Click listener for a row's minus button: it reads the current count from the ViewHolder stored
 * as the clicked view's tag and lowers it by one.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class DecreaseCountClickListener implements android.view.View.OnClickListener {

	public DecreaseCountClickListener(ExchangeIndexActivity.ExchangeAdapter exchangeAdapter) {
		
		adapter = exchangeAdapter;
		
	}

	final ExchangeIndexActivity.ExchangeAdapter adapter;
	
	@Override
	public final void onClick(View view) {
		final ExchangeIndexActivity.ExchangeAdapter.ViewHolder holder = (ExchangeIndexActivity.ExchangeAdapter.ViewHolder) view.getTag();
		final int count = Integer.parseInt(holder.viewCount.getText().toString());

		// Zero is the floor: 3 becomes 2, but 0 stays 0. A count text that is not an integer makes
		// parseInt throw.
		if ((count - 1) >= 0) {
			holder.viewCount.setText(new StringBuilder(String.valueOf(count - 1)).toString());
		}

	}
}
