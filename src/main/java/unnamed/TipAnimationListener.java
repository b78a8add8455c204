package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.android.orderlier.util.ShareUtil;

/**
 * Hides ShareUtil's tip bar once the tip's pop animation has run.
 */
public final class TipAnimationListener implements Animation.AnimationListener {
	final ShareUtil shareUtil;

	public TipAnimationListener(ShareUtil shareUtil) {
		this.shareUtil = shareUtil;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ShareUtil.getTipLayout(shareUtil).setVisibility(View.GONE);
	}
}
