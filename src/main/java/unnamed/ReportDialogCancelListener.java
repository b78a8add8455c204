/*
 * Cancel button of the report search dialog: it closes the dialog unless AppUtils.isFastClick
 * reports true, leaving the search fields and the list as they were.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportDialogCancelListener implements View.OnClickListener {
	final ReportRecordListActivity activity;
	private final Dialog dialog;


	public ReportDialogCancelListener(ReportRecordListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			this.dialog.cancel();
		}
	}
}
