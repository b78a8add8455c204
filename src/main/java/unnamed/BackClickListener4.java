/*
 * Closes the phone-number verification screen when the back control is clicked, by calling finish
 * on the activity it holds.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TelNumVerificationActivity;

public final class BackClickListener4 implements android.view.View.OnClickListener {
	final TelNumVerificationActivity activity;

	public BackClickListener4(TelNumVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
