/*
 * Handles the splash screen's start button. It calls onStartClicked, then opens the new login
 * screen. The saved phone number and password are passed only when both are non-null. It then
 * finishes the splash activity and sets the transition animation.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SplashActivity;

public final class StartButtonListener implements View.OnClickListener {

	final SplashActivity activity;

	public StartButtonListener(SplashActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.startBtn:
			SplashActivity.onStartClicked(activity);
			Intent intent = new Intent(activity, LoginActivity_New.class);
			if (SplashActivity.getTelnum(activity) != null
					&& SplashActivity.getPassword(activity) != null) {
				intent.putExtra("telnum", SplashActivity.getTelnum(activity));
				intent.putExtra("password",
						SplashActivity.getPassword(activity));
			}
			activity.startActivity(intent);
			activity.finish();
			// Build.VERSION.SDK holds the API level as a string, so it is parsed before the
			// comparison with Eclair.
			if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
				activity.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				activity.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
			break;
		}
	}
}
