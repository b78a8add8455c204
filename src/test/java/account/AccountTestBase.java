package account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import unnamed.AppDatabaseHelper;

/** Stub server in-process, the seed user 李销售 (10000000002, id 2) logged in on the phone. */
public abstract class AccountTestBase {

	@Before
	public void startServer() throws Exception {
		CrashApplication.context = RuntimeEnvironment.getApplication();
		CrashApplication.context.getSharedPreferences("url_basic", 0).edit().putString("url", StubServer.start(0)).commit();
		new AppDatabaseHelper(CrashApplication.context).saveUserLogin("2", "1", "李销售", "10000000002", "123456", "0", "640",
				"480", "60", "1", "1");
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Lets background requests finish and their messages run on the main looper until done. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	protected static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the activity the given one asked for, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the child's result back to the activity that started it. */
	protected static void returnTo(Activity from, Activity child) {
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The menu row (settings, about) whose label is the given text. */
	protected static View row(View root, String label) {
		if (root.getId() == com.android.orderlier0.ui.R.id.tv_list_item && label.equals(((TextView) root).getText().toString())) {
			return (View) root.getParent().getParent();
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = row(((ViewGroup) root).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first run of digits of the length given in the last text message the telephone got. */
	protected static String fromSms(String tel, int digits) throws Exception {
		Map<String, Object> q = new HashMap<String, Object>();
		q.put("sqlKey", "test_account_sms");
		q.put("tel", tel);
		String[] content = new String[1];
		waitFor(() -> {
			PubData sms = new PubCommonServiceImpl().loadData(JsonTool.maptojson(q));
			content[0] = sms == null || sms.getData() == null ? null : (String) sms.getData().get("CONTENT");
			return content[0] != null;
		});
		Matcher m = Pattern.compile("\\d{" + digits + "}").matcher(content[0]);
		return m.find() ? m.group() : null;
	}

	/** The login screen's request (proc_login_client_android_wq3.0); answers its QCode. */
	protected static String login(String tel, String password, String imsi) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("terinalCode", tel);
		map.put("Qpassword", password);
		map.put("imsis", imsi);
		map.put("locversioncode", "1");
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_login_client_android_wq3.0");
		return new PubCommonServiceImpl().loginnew(JsonTool.maptojson(map)).getQCode();
	}
}
