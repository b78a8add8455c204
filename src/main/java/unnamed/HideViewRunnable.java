/*
 * Hides the activity's letter view by setting it to GONE when run; because it touches a view, it
 * must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboContactActivy;

public final class HideViewRunnable implements Runnable {
	final WeiboContactActivy activity;

	public HideViewRunnable(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final void run() {
		WeiboContactActivy.getLetterView(activity).setVisibility(View.GONE);
	}
}
