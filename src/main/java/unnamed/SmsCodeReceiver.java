/*
 * Watches incoming SMS broadcasts and copies the verification code into the activity's code input.
 * It acts only on a message that carries the signature tag SmsSendThread appends. Each PDU in the
 * broadcast is decoded and checked in turn. The first null message, unreadable body or body
 * without the tag ends the whole scan.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.android.orderlier0.ui.SmsCodeVerificationActivity;

public final class SmsCodeReceiver extends BroadcastReceiver {
	final SmsCodeVerificationActivity activity;

	public SmsCodeReceiver(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				if (pdus != null) {
					SmsMessage[] smses = new SmsMessage[pdus.length];
					for (int i = 0; i < pdus.length; i++)
						smses[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					for (SmsMessage sms : smses) {
						if (sms == null)
							return;
						String messageSource;
						try {
							messageSource = sms.getMessageBody();
						} catch (Exception e) {
							messageSource = null;
						}
						if (messageSource == null
								|| messageSource.indexOf("【外勤助手项目团队】") < 0)
							return;
						// the six-digit code follows the "验证码：" label
						int codePosition = messageSource.indexOf("验证码：");
						SmsCodeVerificationActivity.getCodeInput(activity)
								.setText(
										messageSource.substring(
												codePosition + 4,
												codePosition + 10));
					}
				}
			}
		}
	}

}
