package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SetingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.AppDatabaseHelper;
import unnamed.AppTest;

/** Job 4: the settings switches are kept, shown again and read where they act. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void loginByHand() {
		// 李销售 logs in by hand on this phone (自动登录 off)
		new AppDatabaseHelper(app).updateSignType("1");
	}

	private SetingListActivity open() {
		// OpenSettingsClickListener's intent
		return Robolectric.buildActivity(SetingListActivity.class, new Intent().setClass(app, SetingListActivity.class)).setup().get();
	}

	private static void flip(SetingListActivity settings, String label) {
		menuRow(settings.getWindow().getDecorView(), label).findViewById(R.id.slipbtn).performClick();
	}

	@Test
	public void switchesAreKeptAndReadBack() {
		SharedPreferences option = app.getSharedPreferences("option", 0);
		SetingListActivity settings = open();
		flip(settings, "自动登录");
		// LoginActivity_New logs in by itself when the stored login flag is "0"
		assertEquals("0", new AppDatabaseHelper(app).getUserInfo().getLogin());
		flip(settings, "语音提示");
		assertTrue(option.getBoolean("voiceprompt", false));
		flip(settings, "推送服务");
		assertFalse(option.getBoolean("push_set", true));
		flip(settings, "断线续传");
		assertFalse(option.getBoolean("offline_set", true));
		flip(settings, "备选定位通道");
		assertEquals("amap", app.getSharedPreferences("loc_channel", 0).getString("channel_set", "baidu"));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals("com.jxtii.msoft.util.RESTART_SERVICE",
				shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());

		// a new settings screen shows what was kept: each switch turns back from there
		SetingListActivity again = open();
		for (String label : new String[] { "自动登录", "语音提示", "推送服务", "断线续传", "备选定位通道" }) {
			flip(again, label);
		}
		assertEquals("1", new AppDatabaseHelper(app).getUserInfo().getLogin());
		assertFalse(option.getBoolean("voiceprompt", true));
		assertTrue(option.getBoolean("push_set", false));
		assertTrue(option.getBoolean("offline_set", false));
		assertEquals("baidu", app.getSharedPreferences("loc_channel", 0).getString("channel_set", "amap"));
	}

	@Test
	public void clearingAttachmentsEmptiesBothFolders() throws Exception {
		File pictures = new File(Environment.getExternalStorageDirectory(), "wqsa/pic");
		File downloads = new File(Environment.getExternalStorageDirectory(), "WqsaDownLoad");
		assertTrue(pictures.mkdirs() && downloads.mkdirs());
		assertTrue(new File(pictures, "a.jpg").createNewFile() && new File(downloads, "b.doc").createNewFile());
		SetingListActivity settings = open();
		menuRow(settings.getWindow().getDecorView(), "清理附件").performClick();
		View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel);
		cancel.performClick();
		assertTrue(new File(pictures, "a.jpg").exists());
		menuRow(settings.getWindow().getDecorView(), "清理附件").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		waitForToast("附件清理完成!");
		assertFalse(pictures.getParentFile().exists());
		assertFalse(downloads.exists());
	}
}
