package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.SignHistoryActivity;

/**
 * 事件监听类：查询对话框的取消按钮
 * 
 */
public final class HistoryDialogCancelListener implements View.OnClickListener {
	final SignHistoryActivity activity;
	private final Dialog dialog;

	public HistoryDialogCancelListener(SignHistoryActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Taps that AppUtils.isFastClick reports as fast are ignored; cancelling runs no query.
		if (!AppUtils.isFastClick()) {
			dialog.cancel();
		}
	}

}
