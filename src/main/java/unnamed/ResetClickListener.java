/*
 * Click listener that prepares a new round. It marks the activity alive, clears the finished flag
 * and puts the result text back to "0". It hides the number layout, shows the center image again
 * and calls startGame with "0", "0", 0. It then removes the floating item view if both it and the
 * window manager exist, and hides the share, again and no-play buttons.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Resets the views and starts a new round of the game.
 */
public final class ResetClickListener implements View.OnClickListener {
	
	final YaoYaoKanDetailActivity activity;
	
	public ResetClickListener(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Alive must be true again so that ShakePollThread keeps polling and ShakeHandler case 1
		// accepts the next result.
		YaoYaoKanDetailActivity.setAlive(activity, true);
		YaoYaoKanDetailActivity.setFinished(activity, false);
		YaoYaoKanDetailActivity.setResultText(activity, "0");

		YaoYaoKanDetailActivity.getNumberLayout(activity).setVisibility(View.GONE);
		YaoYaoKanDetailActivity.getCenterImage(activity).setVisibility(View.VISIBLE);

		activity.startGame("0", "0", 0);
		
		if (YaoYaoKanDetailActivity.getWindowMgr(activity) != null
				&& YaoYaoKanDetailActivity.getItemView(activity) != null)
			YaoYaoKanDetailActivity.getWindowMgr(activity).removeView(YaoYaoKanDetailActivity.getItemView(activity));
		YaoYaoKanDetailActivity.getShareButton(activity).setVisibility(View.GONE);
		YaoYaoKanDetailActivity.getAgainButton(activity).setVisibility(View.GONE);
		YaoYaoKanDetailActivity.getNoPlayButton(activity).setVisibility(View.GONE);
	}
}
