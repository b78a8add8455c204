/*
 * Sleeps for the given number of milliseconds, then posts message 2, which makes the handler sort
 * the favorite list and set a new adapter.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.HIKVideoListFragment;

public final class DelayedRefreshThread extends Thread {
	private final int delay;
	final HIKVideoListFragment fragment;
	
	public DelayedRefreshThread(HIKVideoListFragment fragment,int delay) {
		this.fragment = fragment;
		this.delay = delay;
	}
	
	@Override
	public final void run() {
		try {
			sleep(delay);
			Message msg = HIKVideoListFragment.getHandler(fragment).obtainMessage();
			msg.what = 2;
			HIKVideoListFragment.getHandler(fragment).sendMessage(msg);
		} catch (InterruptedException e) {
			// An interrupt during the sleep ends the thread without sending the refresh.
			e.printStackTrace();
		}
	}
}
