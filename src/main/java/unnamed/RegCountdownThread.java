/*
 * Drives the registration countdown: once per second it posts a message with arg1 = 1 to the
 * activity's handler, which lowers the shared count.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.UserRegActivity;

public final class RegCountdownThread extends Thread {
	final UserRegActivity activity;
	@Override
	public final void run() {
		int remaining = UserRegActivity.getCountdown(activity);
		// Stops after as many ticks as the starting count, or earlier once the handler has brought
		// the shared count to zero.
		while (remaining-- > 0 && UserRegActivity.getCountdown(activity) > 0) {
			try {
				sleep(1000L);
			} catch (Exception ex) {
			}
			Message msg = UserRegActivity.getHandler(activity).obtainMessage();
			msg.arg1 = 1;
			UserRegActivity.getHandler(activity).sendMessage(msg);
		}
	}
	public RegCountdownThread(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
