package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.android.orderlier.util.ShareUtil;

/**
 * Hides the share tip of ShareUtil.showTip once its animation has played.
 */
public final class TipAnimationListener implements Animation.AnimationListener {
	final ShareUtil shareUtil;

	public TipAnimationListener(ShareUtil util) {
		this.shareUtil = util;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ShareUtil.getTipLayout(shareUtil).setVisibility(View.GONE);
	}
}
