/*
 * Starts a location lookup when no address is shown. It swaps the icon for a progress bar,
 * disables the address view so it cannot be tapped again, installs a new LocationHelper that
 * reports to the activity's handler, and starts loading.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class ShowLocationClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public ShowLocationClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Once an address is shown, the label no longer matches this prompt and taps are ignored
		// until HideLocationClickListener resets it.
		if (WeiboDetailActivity.getAddrView(activity).getText().toString()
				.equals("显示位置")) {
			WeiboDetailActivity.getImageView(activity).setVisibility(View.GONE);
			WeiboDetailActivity.getProgressBar(activity).setVisibility(
					View.VISIBLE);
			WeiboDetailActivity.getAddrView(activity).setEnabled(false);
			// A fresh helper replaces any earlier one on each lookup.
			WeiboDetailActivity.setLocationHelper(activity, new LocationHelper(activity,
					activity.handler, 4, "gcj02"));
			activity.startLoading();
		}
	}

}
