/*
 * Applies each countdown tick from CountdownThread to the SMS code button, on the thread whose
 * looper this handler was created on. A message with arg1 1 lowers the activity's seconds-left
 * counter by one. Any other arg1 is ignored.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.SmsCodeVerificationActivity;

public final class CountdownHandler extends Handler {
	final SmsCodeVerificationActivity activity;

	public CountdownHandler(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.arg1) {
		case 1: // 更新界面
			SmsCodeVerificationActivity activity = this.activity;
			SmsCodeVerificationActivity.setSecondsLeft(activity,
					SmsCodeVerificationActivity.getSecondsLeft(activity) - 1);
			// At zero the button becomes clickable again, with white text and the plain label.
			// Otherwise the label shows the seconds left, e.g. at 58 it ends in (58).
			if (SmsCodeVerificationActivity.getSecondsLeft(this.activity) == 0) {
				SmsCodeVerificationActivity.getSmsCodeButton(this.activity)
						.setEnabled(true);
				SmsCodeVerificationActivity.getSmsCodeButton(this.activity)
						.setTextColor(Color.WHITE);
				SmsCodeVerificationActivity.getSmsCodeButton(this.activity)
						.setText("获取短信密码");
			} else {
				SmsCodeVerificationActivity.getSmsCodeButton(this.activity)
						.setText(
								"获取短信密码("
										+ SmsCodeVerificationActivity
												.getSecondsLeft(this.activity)
										+ ")");
			}
			break;
		default:
			break;
		}
	}
}
