/*
 * Makes the post public. It sets the label, stores the open state "00", gives the all button the
 * highlight color that PrivateVisibilityClickListener gives the special button, and closes the
 * popup if it is showing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class PublicVisibilityClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public PublicVisibilityClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WeiboDetailActivity.getOpenView(activity).setText("公开");
		// "00" places no mention requirement on sending, unlike "01".
		WeiboDetailActivity.setOpenState(activity, "00");
		WeiboDetailActivity.getAllButton(activity).setBackgroundColor(0xff5e6473);
		WeiboDetailActivity.getSpecialButton(activity).setBackgroundColor(0xff767c87);
		if (WeiboDetailActivity.getPopupWindow(activity).isShowing()) {
			WeiboDetailActivity.getPopupWindow(activity).dismiss();
			WeiboDetailActivity.clearPopupWindow(activity);
		}
	}

}
