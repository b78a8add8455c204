package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the leave and approval tests share: the stub server, who is logged in, pickers, waiting for replies. */
public final class LeaveTestSupport {
	private LeaveTestSupport() {
	}

	public static void startServer() throws Exception {
		String url = StubServer.start(0);
		RuntimeEnvironment.getApplication().getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
	}

	/** Stores the employee as the one logged in on this phone (seed of 00_core.sql). */
	public static void login(String userId, String name, String roleType) {
		AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
		db.clearUserLogin();
		db.saveUserLogin(userId, "1", name, "1000000000" + userId, "123456", roleType, "640", "480", "60", "1", "0");
	}

	/** A leave request as the leave form sends it (dates yyyyMMdd); answers its qcode. */
	public static String apply(String userId, String name, String type, String start, String end, String reason) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("compId", "1");
		map.put("userName", name);
		map.put("vacationtype", type);
		map.put("vacationpers", "1");
		map.put("vacationstarttime", start);
		map.put("vacationendtime", end);
		map.put("reason", reason);
		map.put("sqlType", "proc");
		map.put("sqlKey", "upload_vacationapply_client_new");
		return (String) new PubCommonServiceImpl().loadData(JsonTool.maptojson(map)).getData().get("qcode");
	}

	/** yyyyMMdd of today plus days. */
	public static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return String.format("%tY%<tm%<td", c);
	}

	/** The support-library page shown in an activity, as the main shell shows it. */
	public static FragmentActivity show(Fragment page) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		return host;
	}

	/** Opens the activity that the host started for a result, as the phone would. */
	public static <T extends Activity> T open(Activity host, Class<T> type) {
		Intent intent = shadowOf(host).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished activity's result back to the host that started it. */
	public static void returnResult(Activity host, Activity done) {
		Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
		shadowOf(host).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Picks the day (today plus days) in the date picker that is open. */
	public static void pickDate(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until done holds (the background requests post to it). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no answer in time");
			Thread.sleep(20);
		}
	}

	/** A tap, after the app's fast-click guard (800 ms) has passed. */
	public static void tap(View view) throws InterruptedException {
		Thread.sleep(850);
		view.performClick();
		ShadowLooper.idleMainLooper();
	}
}
