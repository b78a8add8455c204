/*
 * Close handler for the big-winner screen: a click finishes the activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class CloseClickListener8 implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public CloseClickListener8(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		activity.finish();
	}

}
