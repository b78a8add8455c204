/*
 * Retry entry point with the same placeholder test as the popup listener. It shows the progress
 * bar, disables the address text, and replaces the helper with a fresh LocationHelper tagged 4
 * using gcj02 before calling loadData.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoLocationRetryListener implements
		View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoLocationRetryListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		if (WeiBoTranslateActivity.getAddrText(activity).getText().toString().equals(
				"显示位置")) {
			// 显示加载图标
			WeiBoTranslateActivity.getIdImage(activity).setVisibility(View.GONE);
			WeiBoTranslateActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
			WeiBoTranslateActivity.getAddrText(activity).setEnabled(false);
			// A new helper replaces any earlier one, so each attempt starts from a helper that has
			// not yet run.
			WeiBoTranslateActivity.setHelper(activity, new LocationHelper(
					activity, activity.handler,
					4, "gcj02"));

			activity.loadData();
		}
	}

}
