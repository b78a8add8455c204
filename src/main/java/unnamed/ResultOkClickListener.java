/*
 * Closes the company record screen and reports RESULT_OK to the screen that opened it, with an
 * intent that holds no extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class ResultOkClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public ResultOkClickListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
