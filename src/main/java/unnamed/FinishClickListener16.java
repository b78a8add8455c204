/*
 * Click listener that closes the detail activity and returns RESULT_OK with an Intent that carries
 * no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDetilActivity;

public final class FinishClickListener16 implements View.OnClickListener {

	public FinishClickListener16(ExchangeDetilActivity exchangeDetilActivity) {
		
		activity = exchangeDetilActivity;
		
	}
	final ExchangeDetilActivity activity;

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();

		activity.setResult(android.app.Activity.RESULT_OK, data);
		// setResult is called before finish so that the result reaches the calling activity.
		activity.finish();
	}
}
