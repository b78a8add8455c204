/*
 * Handles the request-code button. It reads and trims the phone number and rejects an empty or
 * invalid one with a toast. Otherwise it sets the countdown to 59, disables and greys the button,
 * then calls startCountdown and submitRegistration on the activity.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.UserRegActivity;

public final class UserRegCodeListener implements View.OnClickListener {
	final UserRegActivity activity;
	@Override
	public final void onClick(View v) {
		UserRegActivity.setVerifiedPhone(activity, UserRegActivity.getTerminalCodeEdit(activity).getText().toString().trim());
		if (UserRegActivity.getVerifiedPhone(activity).length() == 0) {
			Toast.makeText(activity, "请输入手机号码！", Toast.LENGTH_SHORT).show();
			return;
		} else if (!UserRegActivity.isValidPhone(UserRegActivity.getVerifiedPhone(activity))) {
			Toast.makeText(activity, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		UserRegActivity.setCountdown(activity, 59);
		UserRegActivity.getVerificationButton(activity).setText("获取短信密码(" + UserRegActivity.getCountdown(activity) + ")");
		UserRegActivity.getVerificationButton(activity).setTextColor(Color.parseColor("#d0d0d0"));
		// The button stays disabled until UserRegHandler's ticks bring the count to zero and
		// re-enable it.
		UserRegActivity.getVerificationButton(activity).setEnabled(false);
		UserRegActivity.startCountdown(activity);
		UserRegActivity.submitRegistration(activity);
	}
	public UserRegCodeListener(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
