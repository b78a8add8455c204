/*
 * Back button for the draft list: it finishes with RESULT_OK, so a caller that started this screen
 * for a result receives a success code.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.DraftListActivity;

public final class DraftListBackClickListener implements View.OnClickListener {
	public DraftListBackClickListener(DraftListActivity activity) {
		this.activity = activity;
	}

	final DraftListActivity activity;
	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
