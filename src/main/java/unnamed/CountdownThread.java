/*
 * Background ticker for the SMS code countdown. About once a second it posts an arg1 1 message to
 * the activity's handler, which does the decrement and the button update.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.SmsCodeVerificationActivity;

public final class CountdownThread extends Thread {
	final SmsCodeVerificationActivity activity;

	public CountdownThread(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void run() {
		int remaining = SmsCodeVerificationActivity.getSecondsLeft(activity);
		// Stops after the starting number of ticks, or as soon as the shared counter reaches zero,
		// e.g. a start of 59 gives at most 59 ticks.
		while (remaining-- > 0 && SmsCodeVerificationActivity.getSecondsLeft(activity) > 0) {
			try {
				Thread.sleep(1000L);
			} catch (Exception exception) {

			}
			Message msg = SmsCodeVerificationActivity.getHandler(activity)
					.obtainMessage();
			msg.arg1 = 1;
			SmsCodeVerificationActivity.getHandler(activity).sendMessage(msg);

		}
	}
}
