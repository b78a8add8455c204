/*
 * Opens the local image list screen for a result with request code 113, then closes the chooser
 * dialog. A tap that AppUtils flags as too fast does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.WeiboDetailActivity;

public final class PickLocalImageClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;
	private final Dialog dialog;

	public PickLocalImageClickListener(WeiboDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			// 打开本地相册
			Intent intent = new Intent();
			intent.setClass(activity, LocImageListActivity.class);
			activity.startActivityForResult(intent, 113);
			// The dialog is cancelled only after the launch, and only on a tap that is not
			// flagged.
			dialog.cancel();
		}
	}

}
