/*
 * Click handler that closes the record list screen. It sets the result before calling finish,
 * because a result set after finish would not reach the screen that started this one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class ActivityFinishListener implements View.OnClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public ActivityFinishListener(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The caller sees success with an empty result intent.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
