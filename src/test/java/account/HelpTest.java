package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.service.VersionCheckService;
import com.android.orderlier0.ui.DisplayWebActivity;
import com.android.orderlier0.ui.FeedbackActivity;
import com.android.orderlier0.ui.HelpActivity;
import com.android.orderlier0.ui.HelpForWebActivity;
import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SetingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import unnamed.AppDatabaseHelper;
import unnamed.AppTest;

/** Job 5: settings → 关于产品: version check, help pages, feedback; and VersionCheckService. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends AppTest {

	private static void addVersion(String code, String filepath, String desc) {
		assertEquals("00", store("test_start_version_add", "code", code, "name", code + ".0", "filepath", filepath, "desc", desc,
				"force", "0").getCode());
	}

	/** An apk the server serves at apk/NAME. */
	private static void apk(String name, String content) throws Exception {
		assertEquals("00", new PubCommonServiceImpl().updateInfoAttachment(request(null, "path", "apk", "FileName", name,
				"VEDIO", Base64.getEncoder().encodeToString(content.getBytes("UTF-8")), "start", "0", "islast", "1")));
	}

	private static HelpActivity openHelp() {
		SetingListActivity settings = Robolectric.buildActivity(SetingListActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), SetingListActivity.class)).setup().get();
		menuRow(settings.getWindow().getDecorView(), "关于产品").performClick();
		return next(settings, HelpActivity.class);
	}

	@Test
	public void versionCheckReportsTheServersVersion() throws Exception {
		HelpActivity help = openHelp();
		menuRow(help.getWindow().getDecorView(), "版本检测").performClick();
		waitForToast("您已经是最新版本！");
		addVersion("2", "apk/wq2.apk", "新增请假审批;修正签到");
		menuRow(help.getWindow().getDecorView(), "版本检测").performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.quit_meaasge) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("应用更新", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("新增请假审批\n修正签到\n您需要更新新版本吗？", ((TextView) dialog.findViewById(R.id.quit_meaasge)).getText().toString());
		// 确定更新: the apk is downloaded and handed to the installer
		apk("wq2.apk", "apk of version 2");
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
		Intent install = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("apk of version 2", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	/** The page that the screen's web view loaded: the stub server's page at the path, which answers 200. */
	static String page(Activity screen, String path) throws Exception {
		String loaded = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals(url() + path, loaded);
		HttpURLConnection answer = (HttpURLConnection) new URL(loaded).openConnection();
		assertEquals(200, answer.getResponseCode());
		return new String(answer.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void helpPagesOpen() throws Exception {
		HelpActivity help = openHelp();
		menuRow(help.getWindow().getDecorView(), "产品帮助").performClick();
		HelpForWebActivity page = next(help, HelpForWebActivity.class);
		assertEquals("产品帮助", ((Button) page.findViewById(R.id.btn_back)).getText().toString());
		assertTrue(page(page, "SYSNOTICE/2090.html").contains("外勤助手 产品帮助"));
		help.findViewById(R.id.website).performClick();
		DisplayWebActivity protocol = next(help, DisplayWebActivity.class);
		assertEquals("服务协议", ((Button) protocol.findViewById(R.id.btn_back)).getText().toString());
		assertTrue(page(protocol, "login_new_code/regis/experience_protocol.html").contains("用户注册条款"));
		protocol.findViewById(R.id.btn_back).performClick();
		assertTrue(protocol.isFinishing());
		// the login screen's help icon, as a new user sees it, opens the same help page
		new AppDatabaseHelper(RuntimeEnvironment.getApplication()).clearUserLogin();
		LoginActivity_New login = Robolectric.buildActivity(LoginActivity_New.class).setup().get();
		login.findViewById(R.id.commhelp_image).performClick();
		assertTrue(page(next(login, HelpForWebActivity.class), "SYSNOTICE/2090.html").contains("外勤助手 产品帮助"));
	}

	private static void pick(ListView list, int position) {
		list.performItemClick(null, position, position);
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		HelpActivity help = openHelp();
		menuRow(help.getWindow().getDecorView(), "意见反馈").performClick();
		FeedbackActivity feedback = next(help, FeedbackActivity.class);
		Button submit = (Button) feedback.findViewById(R.id.btn_next);
		submit.performClick();
		assertEquals("请填写需要反馈的内容！", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.edit)).setText("签到时定位很慢");
		submit.performClick();
		assertEquals("请选择类型！", ShadowToast.getTextOfLatestToast());
		feedback.findViewById(R.id.pinner).performClick();
		pick((ListView) feedback.findViewById(R.id.pinner_list), 3);
		feedback.findViewById(R.id.spinnerfunctional).performClick();
		pick((ListView) feedback.findViewById(R.id.spinnerfunctional_list), 1);
		submit.performClick();
		waitFor(feedback::isFinishing);

		FeedbackActivity second = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) second.findViewById(R.id.edit)).setText("希望增加夜间模式");
		pick((ListView) second.findViewById(R.id.pinner_list), 2);
		second.findViewById(R.id.btn_next).performClick();
		waitFor(second::isFinishing);

		List<?> rows = rows("test_account_feedback");
		assertEquals("{USER_ID=2, TYPE=004, CONTENT=我的签到:签到时定位很慢}", rows.get(0).toString());
		assertEquals("{USER_ID=2, TYPE=003, CONTENT=希望增加夜间模式}", rows.get(1).toString());
	}

	@Test
	public void versionCheckServiceFetchesTheNewestApk() throws Exception {
		apk("wq3.apk", "apk of version 3");
		addVersion("3", "apk/wq3.apk", "第三版");
		// the service as its manifest entry (action "versioncheck") starts it
		Robolectric.buildService(VersionCheckService.class, new Intent("versioncheck")).create().startCommand(0, 1);
		File apk = new File(Environment.getExternalStorageDirectory(), "waiqinzhushou.apk");
		waitFor(() -> apk.exists() && apk.length() == 16);
		assertEquals("apk of version 3", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		// once written, the apk is handed to the installer
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
