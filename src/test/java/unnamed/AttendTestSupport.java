package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.location.Location;
import android.os.Environment;
import android.location.LocationManager;
import android.view.View;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the attendance tests share: the stub server, a logged-in employee, the phone's fix, waiting for replies. */
public final class AttendTestSupport {
	private AttendTestSupport() {
	}

	/** Starts the stub server, points the app at it and stores the employee as logged in. */
	public static void login(String userId, String name, String telephone) throws Exception {
		String url = StubServer.start(0);
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
		new AppDatabaseHelper(app).saveUserLogin(userId, "1", name, telephone, "123456", "0", "640", "480", "60", "1", "0");
	}

	/**
	 * A mounted card with room for photos (the pages check both before taking one), and the media
	 * scanner that the platform asks for a content address when a camera intent names a file.
	 */
	public static void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
		ContentProvider scanner = new ContentProvider() {
			@Override
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
				return out;
			}

			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
	}

	public static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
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

	public static List<Map<String, Object>> rows(String sqlKey, Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put((String) keyValues[i], keyValues[i + 1]);
		map.put("sqlType", "sql");
		map.put("sqlKey", sqlKey);
		PubDataList list = new PubCommonServiceImpl().loadDataList(JsonTool.maptojson(map));
		return list.getData();
	}

	/** The sign-in history of an employee today, as the history screen asks for it. */
	public static List<Map<String, Object>> signsToday(String userId) {
		String today = DateUtils.getTodayCompact();
		return rows("sql_getsign_history_client_V4", "empId", userId, "compId", "1", "direction", "", "signtypes", "",
				"starttime", today, "endtime", today);
	}
}
