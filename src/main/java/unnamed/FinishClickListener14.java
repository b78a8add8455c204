/*
 * Closes the winner list screen when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.BigWinnerListActivity;

public final class FinishClickListener14 implements View.OnClickListener {
	final BigWinnerListActivity activity;
	
	public FinishClickListener14(BigWinnerListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
