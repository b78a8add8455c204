/*
 * Selects private visibility. It labels the option "私密", closes and clears the popup if it is
 * showing, and sets the open flag to "01". The send listener only accepts that flag when at least
 * one mention is present.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoPrivateVisibilityListener implements
		View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoPrivateVisibilityListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		WeiBoTranslateActivity.getOpenText(activity).setText("私密");
		if (WeiBoTranslateActivity.getPopupWindow(activity).isShowing()) {
			WeiBoTranslateActivity.getPopupWindow(activity).dismiss();
			WeiBoTranslateActivity.clearPopupWindow(activity);
		}
		WeiBoTranslateActivity.setIsOpen(activity, "01");
	}
}
