/*
 * Click listener that shares the current result text: the win or lose message set by ShakeHandler,
 * or "0" after a reset. It sets that text as the share description and opens the share window, but
 * skips both when AppUtils.isFastClick reports a rapid repeat.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Shares the game result, ignoring fast repeated clicks.
 */
public final class StartClickListener implements View.OnClickListener {
	
	final YaoYaoKanDetailActivity activity;
	
	public StartClickListener(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!AppUtils.isFastClick()) {
			YaoYaoKanDetailActivity.getShareUtil(activity).setDescription(YaoYaoKanDetailActivity.getResultText(activity));
			YaoYaoKanDetailActivity.getShareUtil(activity).showShareWindow();
		}
	}
}
