/*
 * Dismisses the guide overlay shown over the welcome screen. It detaches the overlay's view from
 * its WindowManager and then clears the activity's reference.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WelcomeActivity;

public final class RemoveViewClickListener2 implements View.OnClickListener {
	final WelcomeActivity activity;
	public RemoveViewClickListener2(final WelcomeActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View view) {
		// Taps that AppUtils.isFastClick flags as too quick are dropped before any removal is
		// tried.
		if (AppUtils.isFastClick()) return;

		// removeView needs both the manager and the attached view. If either is missing, the click
		// is ignored.
		if( WelcomeActivity.getActivityWindowManager(activity)==null||WelcomeActivity.getGuideView(activity)==null){
			return;
		}
		WelcomeActivity.getActivityWindowManager(activity).removeView(WelcomeActivity.getGuideView(activity));
		WelcomeActivity.clearWindowManager(activity);
	}
}
