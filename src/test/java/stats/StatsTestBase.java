package stats;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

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

import stubserver.StubServer;
import unnamed.AppDatabaseHelper;

/** Stub server in-process, the manager 张经理 (id 1, company 1) logged in, and waiting helpers. */
public abstract class StatsTestBase {

	@Before
	public void startServer() throws Exception {
		String url = StubServer.start(0);
		CrashApplication.context = RuntimeEnvironment.getApplication();
		CrashApplication.context.getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
		AppDatabaseHelper db = new AppDatabaseHelper(CrashApplication.context);
		db.saveUserLogin("1", "1", "张经理", "10000000001", "123456", "1", "640", "480", "60", "1", "0");
		db.close();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Sends a request as the other screens store their data; returns the answer. */
	protected static PubData store(String sqlKey, String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		map.put("sqlKey", sqlKey);
		return new PubCommonServiceImpl().updateData(JsonTool.maptojson(map));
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

	protected static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	/** Starts the activity the given one asked for, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
