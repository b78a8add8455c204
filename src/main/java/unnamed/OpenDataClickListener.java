/*
 * Click listener on the index screen that starts ExchangeDataActivity with an explicit Intent
 * carrying no extras; the index activity is not finished and stays on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDataActivity;
import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class OpenDataClickListener implements View.OnClickListener {

	public OpenDataClickListener(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(activity,
				ExchangeDataActivity.class);

		activity.startActivity(intent);
	}

}
