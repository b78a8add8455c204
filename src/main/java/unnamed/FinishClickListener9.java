/*
 * Handles the back control: it moves focus to the back button, then ends the activity with
 * RESULT_OK when the operation type is "1", or hands off to confirmExit otherwise.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

public final class FinishClickListener9 implements View.OnClickListener {
	final TemplateActivity activity;

	public FinishClickListener9(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Taking focus here makes a focused field lose it first, so its focus-loss handling runs
		// before the activity ends.
		TemplateActivity.getBackButton(activity).requestFocus();
		TemplateActivity.getBackButton(activity).requestFocusFromTouch();
		if ("1".equals(TemplateActivity.getOptType(activity))) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.confirmExit();
		}
	}
}
