/*
 * Waits one second on its own thread, then posts message 5 to the fragment's handler, which starts
 * the floating service if the fragment still has an activity.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.HIKVideoListFragment;

public final class DelayedFloatingServiceThread extends Thread {
	private final int delay;
	final HIKVideoListFragment fragment;
	
	public DelayedFloatingServiceThread(HIKVideoListFragment fragment) {
		this.fragment = fragment;
		this.delay = 1000;
	}
	
	@Override
	public final void run() {
		try {
			sleep(delay);
			Message msg = HIKVideoListFragment.getHandler(fragment).obtainMessage();
			msg.what = 5;
			HIKVideoListFragment.getHandler(fragment).sendMessage(msg);
		} catch (InterruptedException e) {
			// An interrupt during the sleep ends the thread without sending the message.
			e.printStackTrace();
		}
	}
}
