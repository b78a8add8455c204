/*
 * Makes the post private. It sets the label, stores the open state "01", swaps the two buttons'
 * colors so the special button is highlighted, and closes the popup if it is showing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class PrivateVisibilityClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public PrivateVisibilityClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WeiboDetailActivity.getOpenView(activity).setText("私密");
		WeiboDetailActivity.getSpecialButton(activity).setBackgroundColor(0xff5e6473);
		WeiboDetailActivity.getAllButton(activity).setBackgroundColor(0xff767c87);
		// The popup reference is cleared only after a dismiss; if it was not showing, it is kept
		// as is.
		if (WeiboDetailActivity.getPopupWindow(activity).isShowing()) {
			WeiboDetailActivity.getPopupWindow(activity).dismiss();
			WeiboDetailActivity.clearPopupWindow(activity);
		}
		// SendPostClickListener refuses a post in state "01" unless at least one user is
		// mentioned.
		WeiboDetailActivity.setOpenState(activity, "01");
	}

}
