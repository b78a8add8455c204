/*
 * Click handler that cancels the dialog it was built with, unless AppUtils.isFastClick returns
 * true. In that case the press is dropped and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class DialogCancelListener4 implements View.OnClickListener {
	private final Dialog dialog;
	final Statistic_CustomerReportRecordActivity activity;

	public DialogCancelListener4(
			Statistic_CustomerReportRecordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (!AppUtils.isFastClick())
			this.dialog.cancel();
	}
}
