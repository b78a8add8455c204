package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.service.FloatingService;
import com.android.orderlier.view.Sjrs00SurfaceView;
import com.hikvision.netsdk.HCNetSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import unnamed.AppTest;
import unnamed.DelayedFloatingServiceThread;
import unnamed.MessageListFragment;

/**
 * Job 1 from the menu (远程监控): the favourites in the video grid, all cameras, one marked a
 * favourite and one no longer, one opened (seed of video.sql).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class HIKVideoListFragmentTest extends AppTest {

	private ServiceController<FloatingService> floatingWindow;

	@After
	public void tearDown() throws Exception {
		if (floatingWindow != null) {
			// the window's counting thread posts once more after it stops: that lands here, not in the next test
			floatingWindow.destroy();
			awaitThreadsOf(FloatingService.class);
		}
		HCNetSDK.getInstance().NET_DVR_Cleanup();
	}

	@Test
	public void favouritesAllCamerasMarkingAndOpening() throws Exception {
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("远程监控", "myvideo", "2", null);
		HIKVideoListFragment page = shown(main, null, 2);
		assertEquals("停车场", camera(HIKVideoListFragment.getAllCameras(page), 1));
		assertEquals(View.GONE, page.getView().findViewById(R.id.linapar1).getVisibility());
		// the page asks for the traffic window a second on; the phone starts it over the shell
		final Intent[] floating = new Intent[1];
		waitFor(() -> {
			Intent started = shadowOf(main).getNextStartedService();
			if (started != null && started.getComponent() != null && FloatingService.class.getName().equals(started.getComponent().getClassName()))
				floating[0] = started;
			return floating[0] != null;
		});
		FloatingServiceTest.onTop(WelcomeActivity.class);
		floatingWindow = Robolectric.buildService(FloatingService.class, floating[0]).create().startCommand(0, 1);

		page.getView().findViewById(R.id.tab_mid).performClick();
		page = shown(main, page, 2);
		final HIKVideoListFragment all = page;
		waitFor(() -> HIKVideoListFragment.getShareLists(all).getAdapter() != null);
		ListView others = HIKVideoListFragment.getShareLists(page);
		assertEquals(3, others.getAdapter().getCount());
		assertEquals("仓库", camera(HIKVideoListFragment.getFavoriteCameras(page), 0));

		others.getAdapter().getView(0, null, others).findViewById(R.id.favorites).performClick();
		waitFor(() -> "收藏视频成功！".equals(ShadowToast.getTextOfLatestToast()));
		page = shown(main, page, 3);
		assertEquals("仓库", camera(HIKVideoListFragment.getAllCameras(page), 1));

		page.getView().findViewById(R.id.child1).findViewById(R.id.favorites).performClick();
		waitFor(() -> "取消收藏视频成功！".equals(ShadowToast.getTextOfLatestToast()));
		page = shown(main, page, 2);
		assertEquals("仓库", camera(HIKVideoListFragment.getAllCameras(page), 0));

		final HIKVideoListFragment last = page;
		waitFor(() -> HIKVideoListFragment.getShareLists(last).getAdapter() != null);
		others = HIKVideoListFragment.getShareLists(page);
		others.getAdapter().getView(1, null, others).findViewById(R.id.msgitem).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(HIKVideoDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(5, open.getParcelableArrayListExtra("list").size());
		assertEquals("前台", ((MonitorCameraInfo) open.getParcelableArrayListExtra("list").get(open.getIntExtra("current", -1))).getCamena_alias());
	}

	/** Left for another page within the second the page waits before it asks for the traffic window. */
	@Test
	public void leavingAtOnceOpensTheNextPage() throws Exception {
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("远程监控", "myvideo", "2", null);
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof HIKVideoListFragment);
		main.navigate("通知公告", "notice", "1", "0");
		awaitThreadsOf(DelayedFloatingServiceThread.class);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MessageListFragment);
		for (Intent started; (started = shadowOf(main).getNextStartedService()) != null; )
			assertNotEquals(new ComponentName(main, FloatingService.class), started.getComponent());
	}

	/** The first camera of the grid drops off the network while it plays: its bar shows again while it is tried anew. */
	@Test
	public void aCameraThatDropsOffShowsItsBarAgain() throws Exception {
		System.setProperty("hik.devices", "admin:cam12345@127.0.0.1:8000/2;admin:cam12345@127.0.0.1:8002/1");
		List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		try {
			WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			main.navigate("远程监控", "myvideo", "2", null);
			HIKVideoListFragment page = shown(main, null, 2);
			Sjrs00SurfaceView gate = HIKVideoListFragment.getSurfaceView0(page);
			View bar = page.getView().findViewById(R.id.child1).findViewById(R.id.loading);
			// the phone makes the view's surface once the grid is shown (Robolectric does not)
			gate.surfaceCreated(shadowOf(gate).getFakeSurfaceHolder());
			waitFor(() -> gate.playFlag && bar.getVisibility() == View.GONE);

			System.setProperty("hik.devices", "admin:cam12345@127.0.0.1:8002/1");
			waitFor(() -> !gate.playFlag && bar.getVisibility() == View.VISIBLE);
			awaitThreadsOf(Sjrs00SurfaceView.class);
			awaitThreadsOf(DelayedFloatingServiceThread.class);
			assertEquals(new ArrayList<Throwable>(), thrown);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
			System.clearProperty("hik.devices");
		}
	}

	/** The phone takes each grid camera's surface away while that camera still waits for its login: no preview streams on. */
	@Test
	public void aSurfaceGoneWhileItsCameraLogsInLeavesNoPreview() throws Exception {
		System.setProperty("hik.devices", "admin:cam12345@127.0.0.1:8000/2;admin:cam12345@127.0.0.1:8001/1;admin:cam12345@127.0.0.1:8002/1");
		try {
			// 仓库 and 前台 become favourites too, so each of the grid's four views shows a camera
			for (String camera : new String[] {"102", "103"})
				store("proc_video_favorites_client", "in_employee_id", "2", "in_company_id", "1", "in_device_id", camera, "in_type", "0", "sqlType", "proc");
			WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			main.navigate("远程监控", "myvideo", "2", null);
			HIKVideoListFragment page = shown(main, null, 4);
			List<String> streaming = new ArrayList<String>();
			for (SurfaceView slot : new SurfaceView[] {HIKVideoListFragment.getSurfaceView0(page), HIKVideoListFragment.getSurfaceView1(page),
					HIKVideoListFragment.getSurfaceView2(page), HIKVideoListFragment.getSurfaceView3(page)}) {
				SurfaceHolder.Callback view = (SurfaceHolder.Callback) slot;
				SurfaceHolder surface = shadowOf(slot).getFakeSurfaceHolder();
				if (previewsLeftAfter(() -> view.surfaceCreated(surface), () -> view.surfaceDestroyed(surface)) > 0)
					streaming.add(slot.getClass().getSimpleName());
			}
			assertEquals(new ArrayList<String>(), streaming);
		} finally {
			System.clearProperty("hik.devices");
		}
	}

	/**
	 * Runs start, then the user's step while the camera has not yet answered the login that start
	 * sent: the camera answers once the step is done or the step waits, itself or through the one
	 * that logs in, for the camera. Answers how many new previews still stream a second after the step.
	 */
	static int previewsLeftAfter(Runnable start, Runnable step) throws Exception {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		long user = Thread.currentThread().getId();
		AtomicBoolean stepped = new AtomicBoolean();
		CountDownLatch answering = new CountDownLatch(1);
		Thread camera = new Thread(() -> {
			synchronized (HCNetSDK.getInstance()) {
				answering.countDown();
				long self = Thread.currentThread().getId();
				while (!stepped.get()) {
					long owner = threads.getThreadInfo(user).getLockOwnerId();
					ThreadInfo through = owner < 0 ? null : threads.getThreadInfo(owner);
					if (owner == self || through != null && through.getLockOwnerId() == self)
						break;
					LockSupport.parkNanos(5000000);
				}
			}
		});
		camera.start();
		answering.await();
		start.run();
		Thread[] login = new Thread[1];
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getValue().length > 0
				&& thread.getValue()[0].getMethodName().equals("NET_DVR_Login_V30") && (login[0] = thread.getKey()) != null));
		step.run();
		stepped.set(true);
		camera.join();
		login[0].join();
		int left = 0;
		for (Thread preview : Thread.getAllStackTraces().keySet())
			if (preview.getName().startsWith("preview-") && !before.contains(preview)) {
				preview.join(1000);
				if (preview.isAlive())
					left++;
			}
		return left;
	}

	/** The list page the menu shows in place of the one before, once it shows this many cameras in its grid. */
	private static HIKVideoListFragment shown(final WelcomeActivity main, final HIKVideoListFragment before, final int grid) throws Exception {
		final HIKVideoListFragment[] page = new HIKVideoListFragment[1];
		waitFor(() -> {
			page[0] = (HIKVideoListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
			return page[0] != null && page[0] != before && page[0].getView() != null && HIKVideoListFragment.getAllCameras(page[0]).size() == grid;
		});
		return page[0];
	}

	private static String camera(List<?> cameras, int index) {
		return ((MonitorCameraInfo) cameras.get(index)).getCamena_alias();
	}
}
