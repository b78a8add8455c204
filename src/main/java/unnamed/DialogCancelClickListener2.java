/*
 * Click listener whose click only cancels the dialog handed to its constructor. The clicked view
 * is not consulted.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 单击取消按钮
 */
public final class DialogCancelClickListener2  implements
		View.OnClickListener {
	
	final ReportRecordDetailActivity activity;
	private final Dialog dialog;

	public DialogCancelClickListener2(ReportRecordDetailActivity report,
			Dialog dialog) {
		this.activity = report;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
