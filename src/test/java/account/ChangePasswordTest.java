package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SetingListActivity;
import com.android.orderlier0.ui.UserPwdEidtActivity_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppTest;

/** Job 3: settings → 密码设置: the old password is asked for; afterwards only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTest {

	private static void change(Activity edit, String old, String pwd) {
		((EditText) edit.findViewById(R.id.oldPassword)).setText(old);
		((EditText) edit.findViewById(R.id.newPassword)).setText(pwd);
		edit.findViewById(R.id.loginbtn).performClick();
	}

	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_button_ok).performClick();
	}

	@Test
	public void onlyTheNewPasswordLogsIn() throws Exception {
		// OpenSettingsClickListener's intent
		SetingListActivity settings = Robolectric.buildActivity(SetingListActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), SetingListActivity.class)).setup().get();
		menuRow(settings.getWindow().getDecorView(), "密码设置").performClick();
		UserPwdEidtActivity_New edit = next(settings, UserPwdEidtActivity_New.class);
		assertEquals("10000000002", ((EditText) edit.findViewById(R.id.terminalCode)).getText().toString());

		change(edit, "", "abc123");
		assertEquals("原密码不能为空！", ShadowToast.getTextOfLatestToast());
		change(edit, "123456", "");
		assertEquals("新密码不能为空！", ShadowToast.getTextOfLatestToast());
		change(edit, "111111", "abc123");
		confirm();
		waitForToast("原密码错误,请重新输入！");
		change(edit, "123456", "abc123");
		confirm();
		waitForToast("修改成功,您的新密码为abc123");
		assertTrue(edit.isFinishing());
		assertEquals("02", loginCode("10000000002", "123456", "460000000000002"));
		assertEquals("00", loginCode("10000000002", "abc123", "460000000000002"));

		UserPwdEidtActivity_New again = Robolectric.buildActivity(UserPwdEidtActivity_New.class).setup().get();
		change(again, "abc123", "xyz789");
		confirm();
		waitFor(again::isFinishing);
		assertEquals("00", loginCode("10000000002", "xyz789", "460000000000002"));
	}

	@Test
	public void fiveWrongOldPasswordsCloseTheScreen() throws Exception {
		UserPwdEidtActivity_New edit = Robolectric.buildActivity(UserPwdEidtActivity_New.class).setup().get();
		for (int i = 1; i <= 5; i++) {
			change(edit, "00000" + i, "abc123");
			confirm();
			int tries = i;
			waitFor(() -> UserPwdEidtActivity_New.getPendingCode(edit) == tries);
			if (i == 3) {
				assertEquals("原密码错误,您还有2次机会", ShadowToast.getTextOfLatestToast());
			}
			assertEquals(i == 5, edit.isFinishing());
		}
		assertEquals("00", loginCode("10000000002", "123456", "460000000000002"));
	}
}
