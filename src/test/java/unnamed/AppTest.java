package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SmsCodeVerificationActivity;
import com.android.orderlier0.ui.UserRegActivity;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * What the tests share. Each test has the stub server in-process with the app pointed at it, a phone
 * with a mounted card, and 李销售 (seed of 00_core.sql) logged in; the helpers wait, tap and open
 * screens as a user of the phone does, and send requests as the app does.
 */
public abstract class AppTest {

	@Before
	public void startServer() throws Exception {
		beforeMidnight();
		// the app's guard against a second tap within 800 ms is a static field: each test is a new start of the app
		Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		lastClick.setLong(null, 0L);
		CrashApplication.context = RuntimeEnvironment.getApplication();
		CrashApplication.context.getSharedPreferences("url_basic", 0).edit().putString("url", StubServer.start(0)).commit();
		sdCard();
		login("2", "李销售", "0");
	}

	@After
	public void stopServer() throws Exception {
		leaveApp();
		StubServer.stop();
	}

	/**
	 * The phone put away after a test: the sign-in page's clock and the game's polling stop as when
	 * their screens are left, the SMS countdowns run out, and what the app's threads still post runs
	 * on this test's looper: a post that came in the next test's start would lay out this test's
	 * screens before that test's app is set up, and fail it.
	 */
	public static void leaveApp() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof InitTask)
				((InitTask) thread).fragment.canSign = false;
			else if (thread instanceof RegCountdownThread)
				UserRegActivity.setCountdown(((RegCountdownThread) thread).activity, 1);
			else if (thread instanceof CountdownThread)
				SmsCodeVerificationActivity.setSecondsLeft(((CountdownThread) thread).activity, 1);
			else if (thread instanceof ShakePollThread)
				YaoYaoKanDetailActivity.setAlive(((ShakePollThread) thread).activity, false);
		}
		// a thread waiting in its own looper is idle
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
				&& Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("nativePollOnce"))
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("unnamed.")
						|| frame.getClassName().startsWith("com.android.orderlier"))));
	}

	/**
	 * The test, the app and the server each read the day from the clock: a test does not start in the
	 * last three minutes of a day, so the day stays the same for all three while it runs.
	 */
	private static void beforeMidnight() throws InterruptedException {
		Calendar midnight = Calendar.getInstance();
		midnight.add(Calendar.DATE, 1);
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 1);
		long left = midnight.getTimeInMillis() - System.currentTimeMillis();
		if (left < 180000)
			Thread.sleep(left);
	}

	/** Stores the employee (seed of 00_core.sql or of an area's schema) as the one logged in on this phone. */
	public static void login(String userId, String name, String roleType) {
		AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
		db.clearUserLogin();
		db.saveUserLogin(userId, "1", name, String.format("1%010d", Integer.parseInt(userId)), "123456", roleType, "640", "480",
				"60", "1", "0");
	}

	/** The base URL of the stub server the app is pointed at. */
	public static String url() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("url_basic", 0).getString("url", null);
	}

	/** The pictures in the phone's media store (photo). */
	private static final List<String> PICTURES = new ArrayList<String>();

	/**
	 * A mounted card with room for photos (the pages check both before taking one), and its media
	 * store: it lists the pictures saved, and answers the platform's scan with a content address
	 * when a camera intent names a file.
	 */
	private static void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		PICTURES.clear();
		ContentProvider store = new ContentProvider() {
			@Override
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return out;
			}

			@Override
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
				MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
				for (String path : PICTURES)
					rows.addRow(new Object[] { path });
				return rows;
			}

			public boolean onCreate() { return true; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		store.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
	}

	/** A picture saved on the card at the path, as the camera or an album leaves it; the media store lists it. */
	public static File photo(String path) throws IOException {
		File file = png(new File(Environment.getExternalStorageDirectory(), path));
		PICTURES.add(file.getAbsolutePath());
		return file;
	}

	/** The phone's last GPS fix. */
	public static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Runs the main looper until done holds (the app's threads post to it); a minute at most. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no answer in time");
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until no thread runs code of the class (or of its inner classes) any more, and runs what
	 * they posted last on this test's looper, not the next test's.
	 */
	public static void awaitThreadsOf(Class<?> owner) throws Exception {
		waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(
				frames -> Arrays.stream(frames).anyMatch(frame -> frame.getClassName().startsWith(owner.getName()))));
		ShadowLooper.idleMainLooper();
	}

	public static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A tap, after the app's fast-click guard (800 ms) has passed. */
	public static void tap(View view) throws InterruptedException {
		Thread.sleep(850);
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A finger lifted from the view (the attachment galleries open on it). */
	public static void lift(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** A finger pressed on the list and moved up twice, as a scroll starts. */
	public static void drag(View list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
	}

	/** The support-library page shown in an activity, as the main shell shows it. */
	public static FragmentActivity host(Fragment page) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		return activity;
	}

	/** Starts the activity the given one asked for, as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the activity that the host started for a result, as the phone would. */
	public static <T extends Activity> T open(Activity host, Class<T> type) {
		Intent intent = shadowOf(host).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished activity's result back to the one that started it. */
	public static void returnTo(Activity from, Activity child) {
		ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
		if (started != null && started.intent.filterEquals(child.getIntent()))
			shadowOf(from).getNextStartedActivityForResult();
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The manager's decision on an approval screen (leave, appeal) the host opened: refused without a
	 * choice, then sent with it; the result goes back to the host.
	 */
	public static void decide(Activity host, Activity detail, int choice, String opinion) throws Exception {
		tap(detail.findViewById(com.android.orderlier0.ui.R.id.checkbtn));
		assertEquals("请选择审批结果", ShadowToast.getTextOfLatestToast());
		((RadioGroup) detail.findViewById(com.android.orderlier0.ui.R.id.checkgroup)).check(choice);
		((EditText) detail.findViewById(com.android.orderlier0.ui.R.id.auditopinion)).setText(opinion);
		tap(detail.findViewById(com.android.orderlier0.ui.R.id.checkbtn));
		waitFor(detail::isFinishing);
		returnTo(host, detail);
	}

	/** yyyyMMdd of today plus days. */
	public static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return String.format("%tY%<tm%<td", c);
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

	/** The views of the given type below root, depth first. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : all(root, TextView.class))
			texts.add(view.getText().toString());
		return texts;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The menu row (settings, about) whose label is the given text. */
	public static View menuRow(View root, String label) {
		if (root.getId() == com.android.orderlier0.ui.R.id.tv_list_item && label.equals(((TextView) root).getText().toString()))
			return (View) root.getParent().getParent();
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = menuRow(((ViewGroup) root).getChildAt(i), label);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A picture as the camera leaves it. */
	public static File png(File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** A request as the app sends it: the sqlKey (none for a plain upload) and its values. */
	public static String request(String sqlKey, Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put((String) keyValues[i], keyValues[i + 1]);
		if (sqlKey != null)
			map.put("sqlKey", sqlKey);
		return JsonTool.maptojson(map);
	}

	/** The rows a list request answers. */
	public static List<Map<String, Object>> rows(String sqlKey, Object... keyValues) {
		return new PubCommonServiceImpl().loadDataList(request(sqlKey, keyValues)).getData();
	}

	/** The record a request answers. */
	public static Map<String, Object> call(String sqlKey, Object... keyValues) {
		return new PubCommonServiceImpl().loadData(request(sqlKey, keyValues)).getData();
	}

	/** Sends a request as the screens store their data; answers the reply. */
	public static PubData store(String sqlKey, Object... keyValues) {
		return new PubCommonServiceImpl().updateData(request(sqlKey, keyValues));
	}

	/** The login screen's request (proc_login_client_android_wq3.0); answers its QCode. */
	public static String loginCode(String tel, String password, String imsi) {
		return new PubCommonServiceImpl().loginnew(request("proc_login_client_android_wq3.0", "terinalCode", tel, "Qpassword", password,
				"imsis", imsi, "locversioncode", "1", "sqlType", "proc")).getQCode();
	}

	/** The first run of digits of the length given in the last text message the telephone got. */
	public static String fromSms(String tel, int digits) throws Exception {
		return fromSms(tel, digits, null);
	}

	/** The latest text message to the number, or null. */
	public static String lastSms(String tel) {
		PubData sms = new PubCommonServiceImpl().loadData(request("test_account_sms", "tel", tel));
		return sms == null || sms.getData() == null ? null : (String) sms.getData().get("CONTENT");
	}

	/** As {@link #fromSms(String, int)}, from a message other than the one given (the number's latest before). */
	public static String fromSms(String tel, int digits, String before) throws Exception {
		String[] content = new String[1];
		waitFor(() -> {
			content[0] = lastSms(tel);
			return content[0] != null && !content[0].equals(before);
		});
		Matcher m = Pattern.compile("\\d{" + digits + "}").matcher(content[0]);
		return m.find() ? m.group() : null;
	}

	/** The sign-in history of an employee today, as the history screen asks for it. */
	public static List<Map<String, Object>> signsToday(String userId) {
		return rows("sql_getsign_history_client_V4", "empId", userId, "compId", "1", "direction", "", "signtypes", "",
				"starttime", day(0), "endtime", day(0));
	}

	/** The field staff the position tests pick (test_positions.properties). */
	public static void fieldStaff() {
		store("test_positions_field_staff");
	}

	/**
	 * A sign of the employee at a time (yyyyMMddHHmmss) and its place, as the sign-in job sends
	 * them: the sign, then the place that the GPS service found for it.
	 */
	public static void signAt(String userId, String name, String phone, String time, double latitude, double longitude, String place) {
		Map<String, Object> sign = call("proc_android_sign_client_intelligence_v2", "quserId", userId, "qcompId", "1",
				"qemployeename", name, "qterminalCode", phone, "qscheduleId", "", "qtimecardType", "3", "qreason", "",
				"qdirection", "外出拜访", "qcreateTime", time);
		call("proc_sign_address_client_new", "code", sign.get("PROJECTID"), "LATITUDE", String.valueOf(latitude),
				"LONGITTUDE", String.valueOf(longitude), "LOCDESC", place, "locType", "1");
	}

	/** A leave request as the leave form sends it (dates yyyyMMdd); answers its qcode. */
	public static String apply(String userId, String name, String type, String start, String end, String reason) {
		return (String) call("upload_vacationapply_client_new", "userId", userId, "compId", "1", "userName", name, "vacationtype", type,
				"vacationpers", "1", "vacationstarttime", start, "vacationendtime", end, "reason", reason, "sqlType", "proc").get("qcode");
	}

	/** Employee 2's reports of today whose title or text holds key. */
	public static List<Map<String, Object>> myReports(String key) {
		return rows("sql_report_info_andreviewcount_list_new", "empId", "2", "compId", "1", "in_start_time", day(0), "in_end_time", day(0),
				"searchkey", key);
	}

	/** A report of employee 2 sent days ago, as the report page sends its text; answers its id. */
	public static String report(String title, String content, int days) {
		String id = new PubCommonServiceImpl().reportInfo(request("sql_wqsa_report_info_client", "qcompanyId", "1", "qemployeeId", "2",
				"infotitle", title, "qcontent", content))[0];
		store("test_report_days_ago", "id", id, "days", "" + days);
		return id;
	}

	/** A review of the report by another employee. */
	public static void review(String reportId, String userId, String content) {
		store("sql_reply_review_client", "in_info_id", reportId, "in_company_id", "1", "in_user_id", userId, "reviewcontent", content,
				"parentreviewid", "");
	}

	/** A file attached to the report in one piece, as the report page uploads its last piece. */
	public static void attach(String reportId, File file, String times) throws IOException {
		String name = file.getName();
		new PubCommonServiceImpl().updateInfoAttachment_MD5(request("sql_upload_picorvideo_client", "FileName", name,
				"VEDIO", new String(Base64.encode(Files.readAllBytes(file.toPath()), Base64.NO_WRAP)), "ext", name.substring(name.lastIndexOf('.') + 1),
				"islast", "1", "MD5Str", Md5Util.getFileMd5(file), "TIMES", times, "OPTTYPE", "A", "path", "/images/attachment/test",
				"UPLOADID", reportId, "start", 0));
	}

	/** The app's emoji, as WelcomeActivity's CacheCheckRunnable loads them once. */
	public static void loadEmojis() {
		if (EmojiManager.getInstance().emojis.isEmpty())
			EmojiManager.getInstance().loadEmojis(EmojiLoader.readEmojiLines(RuntimeEnvironment.getApplication()),
					RuntimeEnvironment.getApplication());
	}
}
