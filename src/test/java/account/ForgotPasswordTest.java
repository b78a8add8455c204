package account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.orderlier0.ui.PassWordResetActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SmsCodeVerificationActivity;
import com.android.orderlier0.ui.TelNumVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppTest;
import unnamed.CaptchaGenerator;

/** Job 2: the login screen's 找回密码: telephone and picture code, SMS code, new password, log in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AppTest {

	private static void verify(TelNumVerificationActivity tel, String number, String code) {
		((EditText) tel.findViewById(R.id.username)).setText(number);
		((EditText) tel.findViewById(R.id.verificode_edit)).setText(code);
		tel.findViewById(R.id.next_btn).performClick();
	}

	private static void reset(PassWordResetActivity reset, String pwd, String again) {
		((EditText) reset.findViewById(R.id.newPassword)).setText(pwd);
		((EditText) reset.findViewById(R.id.newPasswordagain)).setText(again);
		reset.findViewById(R.id.reset_btn).performClick();
	}

	/** Goes from the telephone screen to a new password and hands it back to the login screen. */
	private static Intent recover(String number, String password) throws Exception {
		// TelVerifyClickListener's intent (request code 1)
		TelNumVerificationActivity tel = Robolectric.buildActivity(TelNumVerificationActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), TelNumVerificationActivity.class)).setup().get();
		verify(tel, number, CaptchaGenerator.getInstance().getCode());
		waitFor(() -> shadowOf(tel).peekNextStartedActivity() != null);
		SmsCodeVerificationActivity sms = next(tel, SmsCodeVerificationActivity.class);
		sms.findViewById(R.id.verification_btn).performClick();
		((EditText) sms.findViewById(R.id.verificode_edit)).setText(fromSms(number, 6));
		sms.findViewById(R.id.next_btn).performClick();
		PassWordResetActivity reset = next(sms, PassWordResetActivity.class);
		reset(reset, password, password);
		waitFor(reset::isFinishing);
		returnTo(sms, reset);
		returnTo(tel, sms);
		return shadowOf(tel).getResultIntent();
	}

	@Test
	public void newPasswordsLogIn() throws Exception {
		Intent back = recover("10000000002", "654321");
		assertEquals("10000000002", back.getStringExtra("telnum"));
		assertEquals("654321", back.getStringExtra("password"));
		assertEquals("00", loginCode("10000000002", "654321", "460000000000002"));
		assertEquals("02", loginCode("10000000002", "123456", "460000000000002"));
		recover("10000000003", "abc888");
		assertEquals("00", loginCode("10000000003", "abc888", "460000000000003"));
	}

	@Test
	public void eachScreenRefusesWhatItChecks() throws Exception {
		TelNumVerificationActivity tel = Robolectric.buildActivity(TelNumVerificationActivity.class).setup().get();
		verify(tel, "1000000", CaptchaGenerator.getInstance().getCode());
		assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
		verify(tel, "10000000002", "x");
		assertEquals("验证码错误!", ShadowToast.getTextOfLatestToast());
		verify(tel, "13912345678", CaptchaGenerator.getInstance().getCode());
		waitForToast("该号码在平台不存在!");

		Intent toSms = new Intent().putExtra("telnum", "10000000002").putExtra("userId", "2").putExtra("compId", "1");
		SmsCodeVerificationActivity sms = Robolectric.buildActivity(SmsCodeVerificationActivity.class, toSms).setup().get();
		sms.findViewById(R.id.verification_btn).performClick();
		String code = fromSms("10000000002", 6);
		((EditText) sms.findViewById(R.id.verificode_edit)).setText(code.equals("111111") ? "222222" : "111111");
		sms.findViewById(R.id.next_btn).performClick();
		assertEquals("您输入的短信密码错误!", ShadowToast.getTextOfLatestToast());
		// the phone number typed into the code field by mistake
		((EditText) sms.findViewById(R.id.verificode_edit)).setText("10000000002");
		sms.findViewById(R.id.next_btn).performClick();
		assertEquals("您输入的短信密码错误!", ShadowToast.getTextOfLatestToast());

		PassWordResetActivity reset = Robolectric.buildActivity(PassWordResetActivity.class,
				new Intent().putExtra("userId", "2").putExtra("compId", "9")).setup().get();
		reset(reset, "654321", "654322");
		assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
		reset(reset, "654321", "654321");
		waitForToast("密码重置失败!");
	}
}
