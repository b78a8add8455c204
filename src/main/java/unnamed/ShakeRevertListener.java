package unnamed;

import android.view.animation.Animation;

/**
 * When the player's own shake animation ends, shows the dice and the results. onShake has set
 * finished, so refreshGameView takes its finished branch and does not shake again.
 */
public final class ShakeRevertListener implements Animation.AnimationListener {
	
	final ShakeVibrateListener listener;
	
	public ShakeRevertListener(ShakeVibrateListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		listener.activity.refreshGameView();
	}
}
