package com.android.orderlier.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import unnamed.AppTest;

/**
 * Job 3: a screen shares what it shows (the meeting sign-in's text, code 001): the share page and the
 * screenshot it shows are uploaded, and the share goes to the chosen app (Yixin is not installed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ShareJobTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// ShareUtil's folder is fixed when the class loads, on the card of the test that loaded it first:
		// this test's card gets the wqsa folder that the app made on the phone's one card
		new File(Environment.getExternalStorageDirectory(), "wqsa").mkdirs();
	}

	@Test
	public void pageIsUploadedAndTheShareGoesToTheChosenApp() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		TextView tip = new TextView(screen);
		LinearLayout tipLayout = new LinearLayout(screen);
		tipLayout.addView(tip);
		screen.setContentView(tipLayout);
		final ShareUtil share = new ShareUtil(screen, tipLayout, tip, "001");
		waitFor(() -> ShareUtil.getUrl(share) != null);
		share.setDescription("我在外勤助手上完成了季度销售例会签到");

		share.showShareWindow();
		ListView targets = targets(share);
		assertEquals(6, targets.getAdapter().getCount());
		for (int i = 0; i < 6; i++)
			assertNotNull("row " + i, ((ImageView) targets.getAdapter().getView(i, null, targets).findViewById(com.android.orderlier0.ui.R.id.ItemImage)).getDrawable());
		choose(share, 3);
		assertEquals("您还未安装易信客户端", ShadowToast.getTextOfLatestToast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		share.showShareWindow();
		waitFor(() -> {
			for (Picture p : ShareUtil.getPictures(share))
				if (!"1".equals(p.getState()))
					return false;
			return true;
		});
		choose(share, 0);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		String page = ShareUtil.getUploadPath(share) + "/" + ShareUtil.getHtmlName(share);
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("我在外勤助手上完成了季度销售例会签到\n") && text.endsWith(page));

		InputStream in = new URL(CrashApplication.getUrl() + page.substring(1)).openStream();
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		String screenshot = ShareUtil.getHtmlName(share).replace("html", "png");
		assertTrue(html.contains("<img src='" + screenshot + "'"));
		assertTrue(new URL(CrashApplication.getUrl() + page.substring(1).replace(".html", ".png")).openStream().read() >= 0);
	}

	/** Taps a target in the share window, after the app's fast-click guard (800 ms) has passed. */
	private static void choose(ShareUtil share, int position) throws InterruptedException {
		ListView targets = targets(share);
		tap(targets.getAdapter().getView(position, null, targets));
	}

	/** The share window's list of targets. */
	private static ListView targets(ShareUtil share) {
		return (ListView) ShareUtil.getShareView(share).findViewById(com.android.orderlier0.ui.R.id.gridview_first);
	}
}
