/*
 * Ends the share screen, setting RESULT_OK before finish so the result is in place when the
 * calling activity receives it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
	final WeiboShareActivity activity;

	public FinishActivityClickListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
