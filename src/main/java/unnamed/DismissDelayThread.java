/*
 * Waits three seconds on a background thread, then posts arg1 5 to the activity handler, the case
 * ShakeHandler uses to dismiss the scores dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Dismiss dialog after a few of seconds.
 */
public final class DismissDelayThread extends Thread {
	final YaoYaoKanDetailActivity activity;
	
	public DismissDelayThread(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// An interrupt only logs and cuts the wait short; the message is still sent.
			sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message message = YaoYaoKanDetailActivity.getHandler(activity).obtainMessage();
		message.what = 0;
		message.arg1 = 5;
		YaoYaoKanDetailActivity.getHandler(activity).sendMessage(message);
	}
}
