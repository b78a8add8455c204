/*
 * Handles a tap on one share target in ShareUtil's image adapter. It rebuilds the share url and
 * reads the target's type and flag from the share item at this position. It then calls the
 * matching ShareUtil share method or launches WeiboShareActivity, and finally removes the share
 * view from the window manager.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.IPConfig;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier0.ui.WeiboShareActivity;

import java.util.Map;

// 调用响应函数   点击事件
public final class ShareItemClickListener implements View.OnClickListener {

	final ShareUtil.ImageAdapter adapter;
	private final int position;

	public ShareItemClickListener(ShareUtil.ImageAdapter adp, int pos) {
		super();
		adapter = adp;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		// Returns without doing anything when AppUtils.isFastClick() reports true.
		if (AppUtils.isFastClick()) {
			return;
		}
		// HTML
		ShareUtil.setUrl(adapter.shareUtil, IPConfig.getShare().substring(0, IPConfig.getShare().length() - 1) + ShareUtil.getUploadPath(adapter.shareUtil)+"/"+ShareUtil.getHtmlName(adapter.shareUtil));
		System.out.println("shareurl===="+ShareUtil.getUrl(adapter.shareUtil));
		Map item = (Map) ShareUtil.getShareItems(adapter.shareUtil).get(position);
		// type and flag are stored as Strings, and a missing or non-numeric value makes parseInt
		// throw.
		int type = Integer.parseInt((String) item.get("type"));
		int flag = Integer.parseInt((String) item.get("flag"));
		switch (type) {
		case 0: // 微信					
			ShareUtil.shareToWeChat(adapter.shareUtil, flag, ShareUtil.getScreenshotResult(adapter.shareUtil));
			break;
		case 1: // 易信
			ShareUtil.shareToYixin(adapter.shareUtil, flag, ShareUtil.getScreenshotResult(adapter.shareUtil));
			break;
		case 2: // QQ
			ShareUtil.shareToQQ(adapter.shareUtil, ShareUtil.getScreenshotResult(adapter.shareUtil));
			break;
		// Any type other than 0, 1 or 2 opens WeiboShareActivity with the screenshot path and the
		// description.
		default: // 微博
			Intent intent = new Intent(ShareUtil.getActivity(adapter.shareUtil),WeiboShareActivity.class);
			intent.putExtra("path", ShareUtil.getScreenshotResult(adapter.shareUtil));
			intent.putExtra("content", adapter.shareUtil.description);
			(ShareUtil.getActivity(adapter.shareUtil)).startActivity(intent);
			break;
		}
		// The view is removed only when both the window manager and the share view are non-null.
		if (ShareUtil.getWindowManager(adapter.shareUtil) == null) return;
		if (ShareUtil.getShareView(adapter.shareUtil) == null) return;
		ShareUtil.getWindowManager(adapter.shareUtil).removeView(ShareUtil.getShareView(adapter.shareUtil));
	}
}
