/*
 * Selects public visibility. It labels the option "公开", sets the open flag to "00", and closes and
 * clears the popup if it is showing. Unlike "01", the "00" flag lets the send listener forward a
 * message with no mentions.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoPublicVisibilityListener implements
		View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoPublicVisibilityListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		WeiBoTranslateActivity.getOpenText(activity).setText("公开");
		WeiBoTranslateActivity.setIsOpen(activity, "00");
		if (WeiBoTranslateActivity.getPopupWindow(activity).isShowing()) {
			WeiBoTranslateActivity.getPopupWindow(activity).dismiss();
			WeiBoTranslateActivity.clearPopupWindow(activity);
		}
	}
}
