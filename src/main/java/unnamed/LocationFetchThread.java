package unnamed;

import com.android.orderlier0.ui.WeiboDetailActivity;

/**
 * Calls start of the location helper off the UI thread. The helper must be set before this runs.
 */
public final class LocationFetchThread extends Thread {

	final WeiboDetailActivity activity;

	public LocationFetchThread(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WeiboDetailActivity.getLocationHelper(activity).start();
	}

}
