/*
 * Click listener on the index screen that opens ExchangeDetilActivity through an explicit Intent
 * with no extras, leaving the index activity running beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDetilActivity;
import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class OpenDetailClickListener2 implements View.OnClickListener {

	public OpenDetailClickListener2(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;
	
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(activity,
				ExchangeDetilActivity.class);

		activity.startActivity(intent);

	}

}
