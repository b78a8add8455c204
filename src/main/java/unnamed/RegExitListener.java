/*
 * Exit button listener that ignores rapid repeated clicks, removes the failure view from the
 * window manager, then finishes the registration activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.UserRegActivity;

public final class RegExitListener implements View.OnClickListener {
	final UserRegActivity activity;
	@Override
	public final void onClick(View v) {
		if (AppUtils.isFastClick()) {
			return;
		}
		UserRegActivity.getWindowManager(activity).removeView(UserRegActivity.getFailureView(activity));
		activity.finish();
	}
	public RegExitListener(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
