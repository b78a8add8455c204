package unnamed;

import android.content.Context;
import android.view.View;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** What the staff position tests share: the stub server, the manager logged in, positions stored by sign-ins. */
public final class PositionsTestSupport {
	private PositionsTestSupport() {
	}

	/** Starts the stub server, points the app at it and stores the manager 张经理 as logged in. */
	public static void loginManager() throws Exception {
		String url = StubServer.start(0);
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
		new AppDatabaseHelper(app).saveUserLogin("1", "1", "张经理", "10000000001", "123456", "1", "640", "480", "60", "1", "0");
	}

	/**
	 * A sign of the employee at a time (yyyyMMddHHmmss) and its place, as the sign-in job sends
	 * them: the sign, then the place that the GPS service found for it.
	 */
	public static void signAt(String userId, String name, String phone, String time, double latitude, double longitude,
			String place) {
		Map<String, Object> sign = call("proc_android_sign_client_intelligence_v2", "quserId", userId, "qcompId", "1",
				"qemployeename", name, "qterminalCode", phone, "qscheduleId", "", "qtimecardType", "3", "qreason", "",
				"qdirection", "外出拜访", "qcreateTime", time);
		call("proc_sign_address_client_new", "code", sign.get("PROJECTID"), "LATITUDE", String.valueOf(latitude),
				"LONGITTUDE", String.valueOf(longitude), "LOCDESC", place, "locType", "1");
	}

	private static Map<String, Object> call(String sqlKey, Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put((String) keyValues[i], keyValues[i + 1]);
		map.put("sqlKey", sqlKey);
		PubData data = new PubCommonServiceImpl().loadData(JsonTool.maptojson(map));
		return data.getData();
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

	/** A tap, after the app's fast-click guard has passed. */
	public static void tap(View view) throws InterruptedException {
		Thread.sleep(850);
		view.performClick();
		ShadowLooper.idleMainLooper();
	}
}
