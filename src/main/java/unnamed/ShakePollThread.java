/*
 * Calls startTaskOne every three seconds while the activity's alive flag is set. The flag is
 * checked before each sleep, so clearing it mid-sleep still allows one more call.
 */
package unnamed;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Calls startTaskOne every 3 seconds while the activity is waiting.
 */
public final class ShakePollThread extends Thread {
	
	final YaoYaoKanDetailActivity activity;
	
	public ShakePollThread(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (YaoYaoKanDetailActivity.isAlive(activity)) {
			try {
				sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.startTaskOne();
		}
	}
}
