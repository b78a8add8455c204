/*
 * Removes ShareUtil's share view from its window manager on click. It ignores clicks that
 * AppUtils.isFastClick() flags and does nothing when the window manager or the view is null.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.util.ShareUtil;

// 移除窗体
public final class ShareRemoveViewListener implements View.OnClickListener {

	final ShareUtil shareUtil;

	public ShareRemoveViewListener(ShareUtil util) {
		this.shareUtil = util;
	}

	@Override
	public final void onClick(View v) {
		if (AppUtils.isFastClick()) {
			return;
		}
		if (ShareUtil.getWindowManager(shareUtil) == null) return;
		if (ShareUtil.getShareView(shareUtil) == null) return;
		ShareUtil.getWindowManager(shareUtil).removeView(ShareUtil.getShareView(shareUtil));
	}
}
