/*
 * Runs when the center image's animation ends. It swaps the countdown text and center image for
 * the number layout and marks all six photo views with isVisit(true, ...). It then opens the
 * scores dialog and calls startTaskFour, the same pair of steps ShakeHandler runs for arg1 4.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * When the shake animation ends, shows the result views and the scores.
 */
public final class ShakeAnimationEndListener implements Animation.AnimationListener {
	
	final YaoYaoKanDetailActivity activity;
	
	public ShakeAnimationEndListener(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		YaoYaoKanDetailActivity.getTimeText(activity).setVisibility(View.GONE);
		YaoYaoKanDetailActivity.getCenterImage(activity).setVisibility(View.GONE);
		YaoYaoKanDetailActivity.getNumberLayout(activity).setVisibility(View.VISIBLE);

		// Only photoView1 gets true as the second argument; it shows list entry 0, which
		// ShakeHandler case 1 also flags with true.
		YaoYaoKanDetailActivity.getPhotoView1(activity).isVisit(true, true);
		YaoYaoKanDetailActivity.getPhotoView2(activity).isVisit(true, false);
		YaoYaoKanDetailActivity.getPhotoView3(activity).isVisit(true, false);
		YaoYaoKanDetailActivity.getPhotoView4(activity).isVisit(true, false);
		YaoYaoKanDetailActivity.getPhotoView5(activity).isVisit(true, false);
		YaoYaoKanDetailActivity.getPhotoView6(activity).isVisit(true, false);

		// 产生积分弹出结果
		YaoYaoKanDetailActivity.triggerScoresDialog(activity);
		activity.startTaskFour();
	}
}
