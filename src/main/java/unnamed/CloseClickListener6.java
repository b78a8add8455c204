/*
 * Click listener that finishes the activity it was built with and keeps no other state.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Listener of button. When clicked, closes this activity.
 */
public final class CloseClickListener6 implements View.OnClickListener {
	
	final YaoYaoKanDetailActivity activity;
	
	public CloseClickListener6(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
