package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.android.orderlier0.ui.WelcomeActivity;

/**
 * 积分提示的动画结束后隐藏提示
 */
public final class PopAnimationListener implements Animation.AnimationListener {
	final WelcomeActivity activity;

	public PopAnimationListener(WelcomeActivity activity) {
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
		WelcomeActivity.getFlowingLayout(activity).setVisibility(View.GONE);
	}
}
