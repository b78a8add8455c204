/*
 * Cancels the fragment's search dialog when its outer layout is tapped, ignoring taps that
 * AppUtils.isFastClick reports as too rapid.
 */
package unnamed;

import android.view.View;

/**
 * 查询选框取消对话框监听器
 *
 */
final class DialogCancelListener5 implements View.OnClickListener {
	
	final VacationCheckFragment fragment;

	DialogCancelListener5(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			fragment.searchDialog.cancel();
		}
	}

}
