package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTest.awaitThreadsOf;
import static unnamed.AppTest.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.orderlier.service.FloatingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** Job 2: the traffic window stays while a video screen is on top and shows the bytes received since it opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowImplicitServiceContext.class, ShadowUidTrafficStats.class})
public class FloatingServiceTest {
	@Test
	public void countsTheBytesWhileVideoIsOnTop() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int uid = app.getPackageManager().getApplicationInfo("com.android.orderlier0.ui", 0).uid;
		onTop(HIKVideoDetailActivity.class);
		ShadowUidTrafficStats.setUidRxBytes(uid, 5000000);
		// as the video list's handler starts it
		ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, new Intent(app, FloatingService.class)).create().startCommand(0, 1);
		assertTrue(app.getSharedPreferences("videooption", 0).getBoolean("videostatue", false));
		final TextView text = (TextView) window().get(0).findViewById(R.id.flowing);
		waitFor(() -> " 0.0 B ".equals(text.getText().toString()));

		ShadowUidTrafficStats.setUidRxBytes(uid, 5600000);
		onTop(HIKVideoDetailMainActivity.class);
		waitFor(() -> " 585.94 KB ".equals(text.getText().toString()));

		// another screen of the app: the window goes and the service stops
		onTop(TrafficPurchaseActivity.class);
		waitFor(() -> window().isEmpty());
		assertEquals("getFloating", shadowOf(app).getNextStoppedService().getAction());
		service.destroy();
		assertFalse(app.getSharedPreferences("videooption", 0).getBoolean("videostatue", true));
		// the counting thread posts once more after it is told to stop: let that land in this test
		awaitThreadsOf(FloatingService.class);
	}

	/** Its first tick comes while another app is on top: the count still starts when a video screen shows. */
	@Test
	public void countsFromTheVideoScreenAfterAnotherApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowUidTrafficStats.setUidRxBytes(app.getPackageManager().getApplicationInfo("com.android.orderlier0.ui", 0).uid, 5000000);
		onTop(Activity.class); // a screen outside the app
		ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, new Intent(app, FloatingService.class)).create().startCommand(0, 1);
		waitFor(() -> window().isEmpty());
		onTop(HIKVideoDetailActivity.class);
		waitFor(() -> !window().isEmpty());
		final TextView text = (TextView) window().get(0).findViewById(R.id.flowing);
		waitFor(() -> " 0.0 B ".equals(text.getText().toString()));
		service.destroy();
		awaitThreadsOf(FloatingService.class);
	}

	/** The views the phone shows in windows of their own. */
	private static List<View> window() {
		ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
		return wm.getViews();
	}

	/** The screen the phone reports on top of the app's task. */
	static void onTop(Class<?> screen) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}
}
