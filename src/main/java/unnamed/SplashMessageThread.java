/*
 * Waits half a second, then posts a message to the welcome screen's handler that makes it refresh
 * the score.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.WelcomeActivity;

public final class SplashMessageThread extends Thread{
	final WelcomeActivity activity;
	public SplashMessageThread(final WelcomeActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public final void run(){
		try {
			sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = WelcomeActivity.getHandler(activity).obtainMessage();
		msg.obj = "0";
		// arg1 0 selects WelcomeHandler case 0. That case reads the score from the activity and
		// ignores obj.
		msg.arg1 = 0;
		WelcomeActivity.getHandler(activity).sendMessage(msg);
	}
}
