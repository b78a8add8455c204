/*
 * Click listener that closes the index activity and hands RESULT_OK back to whichever activity
 * started it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class CloseClickListener9 implements View.OnClickListener {

	public CloseClickListener9(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;

	@Override
	public final void onClick(View v) {
		// The Intent is empty, so the caller receives only the result code and no extras.
		Intent data = new Intent();

		activity.setResult(android.app.Activity.RESULT_OK, data);
		activity.finish();
	}

}
