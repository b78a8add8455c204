/*
 * Click handler that closes the SMS code verification screen by calling finish on its activity;
 * nothing is saved or sent first.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.SmsCodeVerificationActivity;

public final class FinishClickListener3 implements View.OnClickListener {
	final SmsCodeVerificationActivity activity;

	public FinishClickListener3(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
