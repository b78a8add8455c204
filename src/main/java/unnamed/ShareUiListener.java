/*
 * Share callback for the tauth library: a success starts ShareUtil's background task, while errors
 * and cancellations are ignored.
 */
package unnamed;

import com.android.orderlier.util.ShareUtil;
import com.tencent.tauth.UiError;

//QQ分享回调
public final class ShareUiListener extends UiListenerBase {

	final ShareUtil shareUtil;

	public ShareUiListener(ShareUtil util) {
		super();
		this.shareUtil = util;
	}

	@Override
	protected final void onSuccess() {
		shareUtil.startBackgroundTask();
	}

	@Override
	public final void onError(UiError error) {
	}

	@Override
	public final void onCancel() {
	}
}
