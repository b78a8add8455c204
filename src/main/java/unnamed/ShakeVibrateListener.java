/*
 * Reacts to a shake only while the number layout is hidden, that is before the result is shown. It
 * sets the finished flag, vibrates and sways the center image sideways, and attaches a
 * ShakeRevertListener to that animation.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * When shake sensor was detected, vibrate and ready to play game.
 */
public final class ShakeVibrateListener implements
		ShakeDetector.OnShakeListener {
	
	final YaoYaoKanDetailActivity activity;
	
	public ShakeVibrateListener(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShake() {
		if (YaoYaoKanDetailActivity.getNumberLayout(activity).getVisibility() == View.GONE) {
			YaoYaoKanDetailActivity.setFinished(activity, true);

			// Vibrate
			Vibrator vibrator = (Vibrator) activity
					.getSystemService(Context.VIBRATOR_SERVICE);
			// Android reads the pattern as off and on times: wait 100 ms, vibrate 400 ms, pause
			// 100 ms, vibrate 400 ms. The -1 means the pattern does not repeat.
			vibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1); // -1不重复

			// Translate
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
			// CycleInterpolator(5) swings the 20-pixel offset back and forth five times within the
			// 800 ms.
			translateAnimation.setInterpolator(new CycleInterpolator(5));
			translateAnimation.setDuration(800);
			YaoYaoKanDetailActivity.getCenterImage(activity).startAnimation(translateAnimation);
			
			translateAnimation.setAnimationListener(new ShakeRevertListener(this));
		}
	}
}
