/*
 * Waits half a second, then refreshes the welcome screen's left menu fragment with the current
 * user info.
 */
package unnamed;

import com.android.orderlier0.ui.WelcomeActivity;

public final class SplashDelayThread extends Thread{
	final WelcomeActivity activity;
	public SplashDelayThread(final WelcomeActivity activity){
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

				WelcomeActivity.getLeftFragment(activity).refreshData(WelcomeActivity.getUserInfo(activity));
	}
}
