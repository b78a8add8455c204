/*
 * Closes the search dialog when its cancel button is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class DialogCancelClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public DialogCancelClickListener(ReportCompanyRecordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public final void onClick(final View view) {
		// A click that AppUtils.isFastClick reports as too fast is ignored, so a quick double tap
		// counts only once.
		if (!AppUtils.isFastClick()) {
			dialog.cancel();
		}
	}
}
