package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.IPConfig;
import com.android.orderlier.util.JsonTool;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppTest;

/** The start: launcher intent, login, the update offered at login, the main shell's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class StartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void phone() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = 1;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	@After
	public void stopServer() throws Exception {
		// what the app still has running ends here, not in the next test
		settle();
		AppTest.leaveApp();
		StubServer.stop();
	}

	/** Runs the main looper along with the clock until done (30 s at most: the machine may be loaded). */
	private static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	private Intent nextActivity() throws InterruptedException {
		Intent[] next = new Intent[1];
		await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	private IndexActivity index(String serverUrl) {
		app.getSharedPreferences("url_backups", 0).edit().putStringSet("url", Collections.singleton(serverUrl)).commit();
		return Robolectric.buildActivity(IndexActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	private LoginActivity_New logIn(String telephone, String password, boolean remember) {
		LoginActivity_New login = Robolectric.buildActivity(LoginActivity_New.class).setup().get();
		((CheckBox) login.findViewById(R.id.check)).setChecked(remember);
		((EditText) login.findViewById(R.id.username)).setText(telephone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.loginbtn).performClick();
		return login;
	}

	@Test
	public void launcherReachesLoginThroughSplashOnFirstRun() throws Exception {
		String url = StubServer.start(0);
		index(url);
		Intent splash = nextActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(url, app.getSharedPreferences("url_basic", 0).getString("url", null));
		Robolectric.buildActivity(SplashActivity.class, splash).setup().get().findViewById(R.id.startBtn).performClick();
		assertEquals(LoginActivity_New.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void deadFirstAddressFallsBackToTheNextThatAnswers() throws Exception {
		String url = StubServer.start(0);
		String dead = "http://127.0.0.1:1/";
		Set<String> urls = new HashSet<String>(Arrays.asList(dead, url));
		// the app probes first the stored address at the phone's ID hash modulo their count: "0" or "1" puts the dead one there
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(String.valueOf(new ArrayList<String>(urls).indexOf(dead)));
		app.getSharedPreferences("url_backups", 0).edit().putStringSet("url", urls).commit();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		assertEquals(dead, IndexActivity.getServerUrls(index).get(0));
		assertEquals(SplashActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertEquals(url, app.getSharedPreferences("url_basic", 0).getString("url", null));
	}

	@Test
	public void noServerAnsweringShowsNetworkDialog() throws Exception {
		IndexActivity index = index("http://127.0.0.1:1/");
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络链接状况", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing() && index.isFinishing());
	}

	/** Logs in, and builds the main shell the login opens once its left menu has loaded. */
	private WelcomeActivity shell(String telephone) throws Exception {
		app.getSharedPreferences("url_basic", 0).edit().putString("url", StubServer.start(0)).commit();
		logIn(telephone, "123456", false);
		Intent welcome = nextActivity();
		assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
		WelcomeActivity shell = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
		assertTrue(await(() -> !LeftFragment.getMenuItems(WelcomeActivity.getLeftFragment(shell)).isEmpty()));
		return shell;
	}

	@Test
	public void seededUserReachesMainShellAndItsMenu() throws Exception {
		WelcomeActivity shell = shell("10000000002");
		LeftFragment menu = WelcomeActivity.getLeftFragment(shell);
		// staff see four sections
		assertEquals("考勤", LeftFragment.getManagementText(menu).getText().toString());
		assertEquals("通讯录", LeftFragment.getMobofficingText(menu).getText().toString());
		assertEquals(View.GONE, LeftFragment.getContactLayout(menu).getVisibility());
		assertEquals("我的签到", ((TextView) shell.findViewById(R.id.title_text)).getText().toString());
		// the to-dos: what is unread or undone, none of the approvals only a manager waits on
		assertTrue(await(() -> !LeftFragment.getTaskItems(menu).isEmpty()));
		List<Object> todo = new ArrayList<Object>();
		for (Map<String, Object> item : LeftFragment.getTaskItems(menu)) {
			todo.add(item.get("name"));
		}
		assertEquals(Arrays.asList("通知公告", "知识共享", "在线调查", "企业微博", "我的任务"), todo);
		assertEquals(View.VISIBLE, shell.findViewById(R.id.notice_tip).getVisibility());
		// the login gives the shell the user's points (500 less a bet and an exchange), which the
		// right-hand panel shows whichever of its loads answers last
		assertEquals("430", WelcomeActivity.getScore(shell));
		assertTrue(settle());
		TextView points = (TextView) WelcomeActivity.getRightMenuFragment(shell).getView().findViewById(R.id.integralcount_text);
		assertEquals("积分:430", points.getText().toString());

		// the title bar's two buttons and the bottom bar's five show, each with its word; the page shown stands out
		int[] ids = { R.id.btn_back, R.id.btn_titlebar_activity, R.id.btn_mysign, R.id.btn_contact, R.id.btn_notice, R.id.btn_share, R.id.btn_upoad };
		List<String> words = new ArrayList<String>();
		for (int id : ids) {
			words.add(wordOver(shell.findViewById(id)));
		}
		assertEquals(Arrays.asList("菜单", "我的", "签到", "通讯录", "公告", "共享", "上报"), words);
		ImageButton sign = (ImageButton) shell.findViewById(R.id.btn_mysign);
		ImageButton contacts = (ImageButton) shell.findViewById(R.id.btn_contact);
		Set<Integer> colours = new HashSet<Integer>();
		for (int id : Arrays.copyOfRange(ids, 2, 7)) {
			colours.add(colour((ImageButton) shell.findViewById(id)));
		}
		assertEquals(5, colours.size());
		int signShown = colour(sign), contactsHidden = colour(contacts);
		contacts.performClick();
		assertTrue(signShown != colour(sign) && contactsHidden != colour(contacts));
	}

	/** The word laid over a button (a text of the same bounds beside it), if the button shows. */
	private static String wordOver(View button) {
		ViewGroup parent = (ViewGroup) button.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View word = parent.getChildAt(i);
			if (word instanceof TextView && word.getWidth() > 0 && word.getHeight() > 0 && word.getLeft() == button.getLeft()
					&& word.getTop() == button.getTop() && word.getRight() == button.getRight() && word.getBottom() == button.getBottom())
				return ((TextView) word).getText().toString();
		}
		return null;
	}

	/** The colour at the middle of the art a button shows (its image file, which has a size of its own). */
	private int colour(ImageButton button) throws Exception {
		assertTrue(button.getDrawable().getIntrinsicWidth() > 0 && button.getDrawable().getIntrinsicHeight() > 0);
		java.awt.image.BufferedImage art = ImageIO.read(app.getResources().openRawResource(shadowOf(button.getDrawable()).getCreatedFromResId()));
		return art.getRGB(art.getWidth() / 2, art.getHeight() / 2);
	}

	/** The threads earlier tests left: not this test's to wait for. */
	private final Set<Thread> older = new HashSet<Thread>(Thread.getAllStackTraces().keySet());

	/**
	 * No thread of this test is at work in the app's code (its requests answered, its delays over);
	 * the sign-in page's clock ticks while it is shown, and a thread waiting in its own looper is idle.
	 */
	private boolean appThreadsDone() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			String frames = Arrays.toString(thread.getValue());
			if (thread.getKey() != Thread.currentThread() && !older.contains(thread.getKey()) && !frames.contains("unnamed.InitTask")
					&& !frames.contains("nativePollOnce") && (frames.contains("unnamed.") || frames.contains("com.android.orderlier"))) {
				return false;
			}
		}
		return true;
	}

	/** Runs the looper until the app's threads have been done for three rounds. */
	private boolean settle() throws InterruptedException {
		int[] quiet = { 0 };
		return await(() -> (quiet[0] = appThreadsDone() ? quiet[0] + 1 : 0) >= 3);
	}

	/** Opens a menu entry as a tap on its section and then on it does; gives the page shown. */
	private Fragment open(WelcomeActivity shell, Map<String, Object> item) throws InterruptedException {
		LeftFragment menu = WelcomeActivity.getLeftFragment(shell);
		List<Map<String, Object>> items = LeftFragment.getMenuItems(menu);
		int section = 0;
		while (!items.get(section).get("ID").equals(item.get("NEW_PARENT_ID"))) {
			section++;
		}
		if (!LeftFragment.getSubItems(menu).contains(item)) {
			new View[] { LeftFragment.getManagementLayout(menu), LeftFragment.getAttendanceLayout(menu),
					LeftFragment.getReportLayout(menu), LeftFragment.getMobofficingLayout(menu),
					LeftFragment.getContactLayout(menu) }[section].performClick();
		}
		GridView grid = new GridView[] { LeftFragment.getFirstGrid(menu), LeftFragment.getFirstGrid(menu),
				LeftFragment.getSecondGrid(menu), LeftFragment.getSecondGrid(menu), LeftFragment.getThirdGrid(menu) }[section];
		int position = LeftFragment.getSubItems(menu).indexOf(item);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		// the page's own loads and delays run out while it is shown, as a user waits for them
		assertTrue(settle());
		// the title is the entry's name (any contacts entry is titled 通讯录)
		String title = ((TextView) shell.findViewById(R.id.title_text)).getText().toString();
		assertTrue(title, ((String) item.get("MENU_NAME")).endsWith(title));
		return shell.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	@Test
	public void eachMenuItemOpensItsPage() throws Exception {
		// the phone is on Wi-Fi (on a mobile network the video page asks first)
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// the sign-in and report pages decide themselves on leaving them: each comes last in a shell
		for (String last : new String[] { "sign", "reportb" }) {
			WelcomeActivity shell = shell("10000000001");
			List<Map<String, Object>> pages = new ArrayList<Map<String, Object>>();
			Map<String, Object> lastPage = null;
			for (Map<String, Object> item : LeftFragment.getMenuItems(WelcomeActivity.getLeftFragment(shell))) {
				if (last.equals(item.get("MENU_PATH"))) {
					lastPage = item;
				} else if ("reportb".equals(last) && !"0".equals(item.get("NEW_PARENT_ID")) && !"sign".equals(item.get("MENU_PATH"))) {
					pages.add(item);
				}
			}
			pages.add(lastPage);
			for (Map<String, Object> item : pages) {
				Fragment before = shell.getSupportFragmentManager().findFragmentById(R.id.center_frame);
				assertNotSame((String) item.get("MENU_PATH"), before, open(shell, item));
			}
		}
	}

	@Test
	public void rememberedLoginLogsInByItselfNextTime() throws Exception {
		app.getSharedPreferences("url_basic", 0).edit().putString("url", StubServer.start(0)).commit();
		logIn("10000000003", "123456", true);
		assertEquals(WelcomeActivity.class.getName(), nextActivity().getComponent().getClassName());
		Robolectric.buildActivity(LoginActivity_New.class).setup();
		assertEquals(WelcomeActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServersMessageAndStays() throws Exception {
		app.getSharedPreferences("url_basic", 0).edit().putString("url", StubServer.start(0)).commit();
		LoginActivity_New login = logIn("10000000002", "654321", false);
		assertTrue(await(() -> ShadowToast.getLatestToast() != null));
		assertEquals("您输入的密码错误！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertTrue(!login.isFinishing());
	}

	@Test
	public void offeredPatchIsDownloadedAndApplied() throws Exception {
		// the update server is where libWq points the app (IPConfig.updateServerUrl)
		String url = StubServer.start(new URL(IPConfig.updateServerUrl).getPort());
		app.getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
		Map<String, Object> version = new HashMap<String, Object>();
		version.put("sqlKey", "test_start_version_add");
		version.put("code", "2");
		version.put("name", "2.0");
		version.put("filepath", "apk/wqsa.apk");
		version.put("desc", "新版本");
		version.put("force", "1");
		assertEquals("00", new PubCommonServiceImpl().updateData(JsonTool.maptojson(version)).getCode());
		// the patch to version 2, stored on the update server at its version code
		byte[] patch = Files.readAllBytes(Paths.get(getClass().getResource("/com/cundong/utils/text.patch").toURI()));
		Map<String, Object> upload = new HashMap<String, Object>();
		upload.put("path", "");
		upload.put("FileName", "2");
		upload.put("VEDIO", Base64.getEncoder().encodeToString(patch));
		upload.put("start", "0");
		upload.put("islast", "1");
		assertEquals("00", new PubCommonServiceImpl().updateInfoAttachment(JsonTool.maptojson(upload)));
		// the installed version 1
		File installed = new File(app.getFilesDir(), "installed.apk");
		Files.write(installed.toPath(), "The quick brown fox jumps over the lazy dog.\n".getBytes("UTF-8"));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = installed.getPath();

		LoginActivity_New login = logIn("10000000002", "123456", false);
		assertTrue(await(() -> LoginActivity_New.getDialogView(login) != null));
		LoginActivity_New.getDialogView(login).findViewById(R.id.dialog_button_ok).performClick();
		Intent install = nextActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File patched = new File(Environment.getExternalStorageDirectory(), "cundong.apk");
		assertEquals(patched.getPath(), install.getData().getPath());
		assertEquals("The quick brown cat jumps over the lazy dog!\nAnd a second line.\n",
				new String(Files.readAllBytes(patched.toPath()), "UTF-8"));
	}
}
