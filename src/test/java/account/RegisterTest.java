package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.orderlier0.ui.DisplayWebActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.UserRegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppTest;

/** Job 1: register from the login screen's 注册 button with the SMS code; the new user logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

	private UserRegActivity open() {
		// RegisterClickListener's intent (request code 2)
		return Robolectric.buildActivity(UserRegActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), UserRegActivity.class)).setup().get();
	}

	private static void fill(Activity reg, String org, String name, String tel, String email) {
		((EditText) reg.findViewById(R.id.custname_edit)).setText(org);
		((EditText) reg.findViewById(R.id.contactname_edit)).setText(name);
		((EditText) reg.findViewById(R.id.terminalcode_edit)).setText(tel);
		((EditText) reg.findViewById(R.id.eml_edit)).setText(email);
	}

	/** Asks for the code, types the code the SMS brought and registers. */
	private static void register(Activity reg, String tel) throws Exception {
		String before = lastSms(tel);
		reg.findViewById(R.id.verification_btn).performClick();
		((EditText) reg.findViewById(R.id.verificode_edit)).setText(fromSms(tel, 6, before));
		((CheckBox) reg.findViewById(R.id.agree)).setChecked(true);
		reg.findViewById(R.id.userregbtn).performClick();
	}

	@Test
	public void registeredUsersLogInWithThePasswordTheSmsBrought() throws Exception {
		UserRegActivity reg = open();
		// the agreement link: the server's page of the terms
		TextView terms = (TextView) reg.findViewById(R.id.registratio_text);
		((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
		assertTrue(HelpTest.page(next(reg, DisplayWebActivity.class), "login_new_code/regis/experience_protocol.html").contains("用户注册条款"));
		fill(reg, "东方贸易公司", "陈明", "13800001111", "chen@example.com");
		reg.findViewById(R.id.userregbtn).performClick();
		assertEquals("请填写短信验证码！", ShadowToast.getTextOfLatestToast());
		register(reg, "13800001111");
		waitFor(reg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("13800001111", shadowOf(reg).getResultIntent().getStringExtra("telnum"));
		assertEquals("00", loginCode("13800001111", fromSms("13800001111", 6), "aa"));

		UserRegActivity second = open();
		fill(second, "南方物流", "林华", "15900002222", "lin@example.com");
		register(second, "15900002222");
		waitFor(second::isFinishing);
		assertEquals("00", loginCode("15900002222", fromSms("15900002222", 6), "bb"));
	}

	@Test
	public void newerNumbersAndDottedAddressesRegister() throws Exception {
		UserRegActivity reg = open();
		fill(reg, "西部电子", "赵云", "17700003333", "zhao.yun@example.com");
		register(reg, "17700003333");
		waitFor(reg::isFinishing);
		assertEquals("00", loginCode("17700003333", fromSms("17700003333", 6), "cc"));
	}

	/** The phone number typed into the code box by mistake is refused as a wrong code. */
	@Test
	public void aCodeTooLongForANumberIsRefused() throws Exception {
		UserRegActivity reg = open();
		fill(reg, "西部电子", "赵云", "17700003333", "zhao.yun@example.com");
		String before = lastSms("17700003333");
		reg.findViewById(R.id.verification_btn).performClick();
		fromSms("17700003333", 6, before);
		((EditText) reg.findViewById(R.id.verificode_edit)).setText("17700003333");
		((CheckBox) reg.findViewById(R.id.agree)).setChecked(true);
		reg.findViewById(R.id.userregbtn).performClick();
		assertEquals("请输入正确的短信验证码！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRegisteredNumberIsRefused() throws Exception {
		UserRegActivity reg = open();
		fill(reg, "示范公司", "张经理", "13800001111", "z@example.com");
		register(reg, "13800001111");
		waitFor(reg::isFinishing);
		UserRegActivity again = open();
		fill(again, "另一公司", "王五", "13800001111", "w@example.com");
		register(again, "13800001111");
		waitFor(() -> UserRegActivity.getFailureView(again) != null);
		assertNotNull(UserRegActivity.getFailureView(again).findViewById(R.id.certain));
	}
}
