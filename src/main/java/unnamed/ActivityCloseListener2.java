/*
 * Click handler that finishes the report list screen, first setting RESULT_OK with an empty Intent
 * for the activity that started it for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ActivityCloseListener2 implements View.OnClickListener {
	final ReportRecordListActivity activity;

	public ActivityCloseListener2(ReportRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();

	}
}
