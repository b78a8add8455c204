/*
 * Starts a location lookup, but only while the address text shows the placeholder "显示位置". It shows
 * the progress bar, disables the address text, installs a new LocationHelper on the activity's
 * handler tagged 4 with the gcj02 coordinate type, and calls loadData.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoLocationPopupListener implements
		View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoLocationPopupListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		// Because of this text test, a shown address blocks a new lookup until the text is reset
		// to the placeholder.
		if (WeiBoTranslateActivity.getAddrText(activity).getText().toString().equals(
				"显示位置")) {
			// 显示加载图标
			WeiBoTranslateActivity.getIdImage(activity).setVisibility(View.GONE);
			WeiBoTranslateActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
			WeiBoTranslateActivity.getAddrText(activity).setEnabled(false);

			WeiBoTranslateActivity.setHelper(activity, new LocationHelper(
					activity, activity.handler,
					4, "gcj02"));

			activity.loadData();
		}
	}
}
