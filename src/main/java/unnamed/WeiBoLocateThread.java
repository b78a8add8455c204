/*
 * Background thread that starts whichever location helper the activity currently holds, so the
 * helper must be set before this thread runs.
 */
package unnamed;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

/**
 * 微博定位线程
 */
public final class WeiBoLocateThread extends Thread {
	final WeiBoTranslateActivity activity;

	public WeiBoLocateThread(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void run() {
		WeiBoTranslateActivity.getHelper(activity).start();
	}
}
