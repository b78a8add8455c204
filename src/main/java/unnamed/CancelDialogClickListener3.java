/*
 * Closes the dialog it was built with when its view is tapped, unless AppUtils reports the tap as
 * too fast after a previous one.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class CancelDialogClickListener3 implements View.OnClickListener {

	final WeiboDetailActivity activity;
	private final Dialog dialog;

	public CancelDialogClickListener3(WeiboDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A rapid repeat tap is ignored, so the dialog stays open.
		if (!AppUtils.isFastClick()) {
			dialog.cancel();
		}
	}

}
