package unnamed;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class LocationStartThread extends Thread{
	final WeiboShareActivity activity;
	
	public LocationStartThread(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
        // Runs start off the main thread. The location helper must already be set.
        WeiboShareActivity.getLocationHelper(activity).start();
    }
}
