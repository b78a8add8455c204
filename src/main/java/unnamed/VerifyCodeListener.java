/*
 * Checks the SMS code typed on the verification screen. A blank field, or a code that differs from
 * the one stored by SmsSendThread, shows a centred toast. A match opens the password reset screen
 * with the user and company ids, and waits for a result under request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.PassWordResetActivity;
import com.android.orderlier0.ui.SmsCodeVerificationActivity;

public final class VerifyCodeListener implements View.OnClickListener {
	final SmsCodeVerificationActivity activity;

	public VerifyCodeListener(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		if (SmsCodeVerificationActivity.getCodeInput(activity).getText()
				.toString().trim().length() == 0) {
			Toast toast = Toast.makeText(activity,
					"请输入短信密码!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!codeMatches(SmsCodeVerificationActivity.getTickCount(activity),
						SmsCodeVerificationActivity.getCodeInput(activity)
								.getText().toString().trim())) {
			Toast toast = Toast.makeText(activity,
					"您输入的短信密码错误!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			Intent intent = new Intent();

			intent.setClass(activity, PassWordResetActivity.class);
			intent.putExtra("userId",
					SmsCodeVerificationActivity.getUserId(activity));
			intent.putExtra("compId",
					SmsCodeVerificationActivity.getCompId(activity));
			activity.startActivityForResult(intent, 1);
		}
	}

	/**
	 * Parses the typed text as an int and compares it with the stored code. Non-numeric or
	 * overflowing input returns false. Leading zeros drop out, e.g. "012345" matches 12345.
	 */
	private static boolean codeMatches(long expected, String code) {
		try {
			return expected == Integer.valueOf(code).intValue();
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
