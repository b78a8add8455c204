package com.android.orderlier.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import unnamed.AppTest;

/** Job 2: automatic sign-in when the phone meets an NFC tag or a known Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class AutoTaskServiceTest extends AppTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void registeredTagSignsAndAnUnknownTagIsReported() throws Exception {
		login("3", "王市场", "0");
		Map<String, Object> tag = call("upload_verific_nfc_info", "content", "前台考勤点", "eventMode", "000");

		Robolectric.buildService(AutoTaskService.class, new Intent().putExtra("nfcId", "no-such-tag")).create().startCommand(0, 1);
		waitFor(() -> "网络异常，未取到NFC芯片信息！".equals(ticker()));

		Robolectric.buildService(AutoTaskService.class, new Intent().putExtra("nfcId", (String) tag.get("rinfo"))).create().startCommand(0, 2);
		waitFor(() -> signs("3", "7").size() == 1);
		Map<String, Object> sign = signs("3", "7").get(0);
		assertEquals("3", sign.get("SIGNTYPE"));
		assertEquals("6", sign.get("SIGNRESULT"));
		assertEquals("前台考勤点", sign.get("ADDRESS"));
		assertEquals("未匹配到考勤时间段，使用自由签到！", ticker());
	}

	@Test
	public void knownWifiSignsTheShiftItWasStartedFor() throws Exception {
		login("2", "李销售", "0");
		wifiAround("00:11:22:33:44:55");
		ServiceController<AutoTaskService> controller = Robolectric.buildService(AutoTaskService.class,
				new Intent().putExtra("schduleId", "S1")).create().startCommand(0, 1);
		// the shift's alarm starts the running service a second time: the one timer goes on
		controller.startCommand(0, 2);
		final AutoTaskService service = controller.get();
		service.mTimerTask.run();
		waitFor(() -> !service.getUserValidWifiFlag && !service.getScheduleWifiFlag);
		service.mTimerTask.run();
		waitFor(() -> "\"公司WiFi\"考勤成功！".equals(ticker()));
		List<Map<String, Object>> signs = signs("2", "8");
		assertEquals(1, signs.size());
		assertEquals("S1", signs.get(0).get("SCHEDULE_ID"));
		assertEquals("1", signs.get(0).get("SIGNTYPE"));
		assertEquals("8", signs.get(0).get("LOCTYPE"));
		assertEquals("公司WiFi", signs.get(0).get("ADDRESS"));
		controller.destroy();
	}

	/** A Wi-Fi seen without network is kept, and signs the shift at the time it was seen once the network is back. */
	@Test
	public void wifiSeenOfflineSignsWhenTheNetworkReturns() throws Exception {
		login("2", "李销售", "0");
		wifiAround("00:11:22:33:44:55");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		ServiceController<AutoTaskService> controller = Robolectric.buildService(AutoTaskService.class,
				new Intent().putExtra("schduleId", "S1")).create().startCommand(0, 1);
		controller.get().mTimerTask.run();
		controller.destroy();
		assertEquals(0, signs("2", "8").size());

		shadowOf(cm).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> signs("2", "8").size() == 1);
		assertEquals("S1", signs("2", "8").get(0).get("SCHEDULE_ID"));
	}

	/** Today's signs of the employee whose place was taken by locType (7 NFC, 8 Wi-Fi); other tests' seeds sign too. */
	private static List<Map<String, Object>> signs(String userId, String locType) {
		List<Map<String, Object>> out = new java.util.ArrayList<Map<String, Object>>();
		for (Map<String, Object> sign : signsToday(userId))
			if (locType.equals(sign.get("LOCTYPE")))
				out.add(sign);
		return out;
	}

	private void wifiAround(String bssid) {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("访客WiFi", "66:77:88:99:aa:bb", "", -70, 2437),
				ShadowScanResult.newInstance("公司WiFi", bssid, "", -50, 2412)));
	}

	private String ticker() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(0) == null ? null : String.valueOf(shadowOf(nm).getNotification(0).tickerText);
	}
}
