/*
 * Requests a new SMS code. It resets the shared countdown to 59 seconds, greys out and disables
 * the button while showing the seconds left, then calls startCountdown and startSmsRequest.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.android.orderlier0.ui.SmsCodeVerificationActivity;

public final class ResendCodeListener implements View.OnClickListener {
	final SmsCodeVerificationActivity activity;

	public ResendCodeListener(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		// Set first, since the label below reads this counter and shows (59).
		SmsCodeVerificationActivity.setSecondsLeft(activity, 59);
		SmsCodeVerificationActivity
				.getSmsCodeButton(activity)
				.setText(
						"获取短信密码("
								+ SmsCodeVerificationActivity
										.getSecondsLeft(activity) + ")");
		SmsCodeVerificationActivity.getSmsCodeButton(activity).setTextColor(
				Color.parseColor("#d0d0d0"));
		SmsCodeVerificationActivity.getSmsCodeButton(activity)
				.setEnabled(false);
		SmsCodeVerificationActivity.startCountdown(activity);
		SmsCodeVerificationActivity.startSmsRequest(activity);
	}
}
