package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.view.Sjrs08SurfaceView;
import com.hikvision.netsdk.HCNetSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppTest;

/** Job 1 from the camera the list opens: marked a favourite, played from its device, stopped (seed of video.sql). */
@RunWith(RobolectricTestRunner.class)
public class HIKVideoDetailActivityTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		// the cameras this phone reaches; the list page starts the SDK before it opens a camera
		System.setProperty("hik.devices", "admin:cam12345@127.0.0.1:8000/2;admin:cam12345@127.0.0.1:8001/1");
		HCNetSDK.getInstance().NET_DVR_Init();
	}

	@After
	public void tearDown() {
		HCNetSDK.getInstance().NET_DVR_Cleanup();
		System.clearProperty("hik.devices");
	}

	@Test
	public void favouriteThenPlayAndStop() throws Exception {
		ArrayList<MonitorCameraInfo> cameras = loadCameras();
		assertEquals(5, cameras.size());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HIKVideoDetailActivity.class)
				.putParcelableArrayListExtra("list", cameras).putExtra("current", 1).putExtra("share_type", "000");
		final HIKVideoDetailActivity detail = Robolectric.buildActivity(HIKVideoDetailActivity.class, intent).setup().get();

		detail.findViewById(R.id.favorites).performClick();
		waitFor(() -> "收藏视频成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, ((MonitorCameraInfo) HIKVideoDetailActivity.getCameraInfoList(detail).get(1)).getOrder_number());
		assertEquals(3, loadCameras().get(1).getOrder_number());

		// the page plays once the device took the login and its stream opened in the player
		waitFor(() -> playing(detail) != null && detail.findViewById(R.id.loading).getVisibility() == View.GONE);
		final Sjrs08SurfaceView page = playing(detail);
		assertEquals("仓库(清晰)", ((TextView) detail.findViewById(R.id.video_title)).getText().toString());

		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(() -> !page.playFlag);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void fullScreenAndBackKeepTheCamera() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HIKVideoDetailActivity.class)
				.putParcelableArrayListExtra("list", loadCameras()).putExtra("current", 3).putExtra("share_type", "000");
		final HIKVideoDetailActivity detail = Robolectric.buildActivity(HIKVideoDetailActivity.class, intent).setup().get();
		detail.findViewById(R.id.cut).performClick();
		waitFor(detail::isFinishing);
		Intent full = shadowOf(detail).getNextStartedActivity();
		assertEquals(HIKVideoDetailMainActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(3, full.getIntExtra("current", 0));

		final HIKVideoDetailMainActivity main = Robolectric.buildActivity(HIKVideoDetailMainActivity.class, full).setup().get();
		main.findViewById(R.id.cut).performClick();
		waitFor(main::isFinishing);
		Intent back = shadowOf(main).getNextStartedActivity();
		assertEquals(HIKVideoDetailActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(3, back.getIntExtra("current", 0));
		assertEquals("000", back.getStringExtra("share_type"));
	}

	@Test
	public void anotherCameraFromTheFilterList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HIKVideoDetailActivity.class)
				.putParcelableArrayListExtra("list", loadCameras()).putExtra("current", 0).putExtra("share_type", "000");
		HIKVideoDetailActivity detail = Robolectric.buildActivity(HIKVideoDetailActivity.class, intent).setup().get();
		detail.findViewById(R.id.btn_next).performClick();
		ListView cameras = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sharelists);
		assertEquals("会议室", ((TextView) cameras.getAdapter().getView(4, null, cameras).findViewById(R.id.msg)).getText().toString());
		cameras.getAdapter().getView(4, null, cameras).findViewById(R.id.msgitem).performClick();
		assertEquals(4, shadowOf(detail).getNextStartedActivity().getIntExtra("current", 0));
		assertTrue(detail.isFinishing());
	}

	/** Swiped on to the next camera and back while that one still waits for its login: the one left streams no more. */
	@Test
	public void swipedBackWhileTheNextCameraLogsIn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HIKVideoDetailActivity.class)
				.putParcelableArrayListExtra("list", loadCameras()).putExtra("current", 1).putExtra("share_type", "000");
		HIKVideoDetailActivity detail = Robolectric.buildActivity(HIKVideoDetailActivity.class, intent).setup().get();
		waitFor(() -> playing(detail) != null);
		awaitThreadsOf(Sjrs08SurfaceView.class);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_contains);
		// the next camera starts a second after it is shown
		pager.setCurrentItem(3, false);
		assertEquals(0, HIKVideoListFragmentTest.previewsLeftAfter(() -> {}, () -> pager.setCurrentItem(2, false)));
	}

	private static Sjrs08SurfaceView playing(HIKVideoDetailActivity detail) {
		ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_contains);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i) instanceof Sjrs08SurfaceView && ((Sjrs08SurfaceView) pager.getChildAt(i)).playFlag)
				return (Sjrs08SurfaceView) pager.getChildAt(i);
		return null;
	}

	/** The cameras of the list's "all" tab, as LoadCameraListThread asks for them and VideoListHandler reads them. */
	private static ArrayList<MonitorCameraInfo> loadCameras() {
		ArrayList<MonitorCameraInfo> cameras = new ArrayList<MonitorCameraInfo>();
		for (Map<String, Object> row : rows("sql_manage_video_list_client_common", "in_employee_id", "2", "in_company_id", "1",
				"SHARE_TYPE", "000")) {
			MonitorCameraInfo mci = new MonitorCameraInfo();
			mci.setCamena_alias(row.get("CAMERA_ALIAS").toString());
			mci.setChannel(((Double) row.get("LINK_INDEX")).intValue());
			mci.setId(row.get("ID").toString());
			mci.setOrder_number(((Double) row.get("INDEX_FAVA")).intValue());
			mci.setServerip(row.get("IP_ADDR").toString());
			mci.setServerport(Integer.parseInt(row.get("IP_PORT").toString()));
			mci.setUsername(row.get("LINK_NAME").toString());
			mci.setUserpwd(row.get("LINK_PWD").toString());
			mci.setParentPostion(cameras.size());
			cameras.add(mci);
		}
		return cameras;
	}
}
