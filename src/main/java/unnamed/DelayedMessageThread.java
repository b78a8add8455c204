package unnamed;

import android.os.Looper;
import android.os.Message;

import com.android.orderlier0.ui.HIKVideoListFragment;

public final class DelayedMessageThread extends Thread {
	private final int delay;
	private final int what;
	private final int arg;
	final HIKVideoListFragment fragment;
	
	public DelayedMessageThread(HIKVideoListFragment fragment,int what,int arg) {
		this.fragment = fragment;
		this.delay = 500;
		this.what = what;
		this.arg = arg;
	}
	
	@Override
	public final void run() {
		try {
			// Looper.loop() does not return until this thread's looper quits, so the looper is
			// quit before looping and the thread ends after the message is sent.
			Looper.prepare();
			// Waits half a second, then posts what and arg. If interrupted, nothing is posted.
			sleep(delay);
			Message msg = HIKVideoListFragment.getHandler(fragment).obtainMessage();
			msg.what = what;
			msg.arg1 = arg;
			HIKVideoListFragment.getHandler(fragment).sendMessage(msg);
			Looper.myLooper().quit();
			Looper.loop();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
