package unnamed;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.DisplayWebActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SetingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the right-hand menu shows the user's name, points and weather, and opens its pages, the settings and the games (the mall: MallJobTest). */
@RunWith(RobolectricTestRunner.class)
public class UploadInfoFragmentTest extends AppTest {

	/** Stores a file on the stub server as the app uploads one (UploadFile). */
	private static void serve(String path, String name, byte[] content) {
		new PubCommonServiceImpl().updateInfoAttachment(request(null, "FileName", name, "VEDIO", Base64.getEncoder().encodeToString(content),
				"start", 0, "islast", "1", "path", path));
	}

	@Test
	public void showsNamePointsWeatherAndOpensPagesAndGames() throws Exception {
		String base = url();
		serve("/images", "sunny.png", java.nio.file.Files.readAllBytes(new java.io.File("src/main/res/drawable-nodpi/ggl_bg_gray.png").toPath()));
		serve("/telematics/v3", "weather.json", ("{\"error\":0,\"results\":[{\"currentCity\":\"南昌\",\"weather_data\":[{\"dayPictureUrl\":\""
				+ base + "images/sunny.png\",\"temperature\":\"18 ~ 9℃\"}]}]}").getBytes("UTF-8"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(28.68);
		fix.setLongitude(115.86);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		final UploadInfoFragment page = new UploadInfoFragment();
		FragmentActivity host = host(page);
		waitFor(() -> "积分:430".equals(page.integralView.getText().toString()) && page.dataList.size() == 1
				&& "南昌".equals(page.cityView.getText().toString()) && page.photoView.getBackground() != null);
		assertEquals("李销售", ((TextView) page.getView().findViewById(R.id.name_text)).getText().toString());
		assertEquals("18 ~ 9℃", page.temperatureView.getText().toString());

		// an activity page opens in the web screen, from the app's server
		page.adapter.getView(0, null, page.listView).findViewById(R.id.btn_right).performClick();
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(DisplayWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(base + "SYSNOTICE/2055092618.html", web.getStringExtra("url"));

		page.getView().findViewById(R.id.seting_btn).performClick();
		assertEquals(SetingListActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// the games: one still being made only says so, the scratch card starts with the points
		tap(page.getView().findViewById(R.id.middle));
		waitFor(() -> page.dataList.size() == 4 && page.adapter != null);
		page.adapter.getView(3, null, page.listView).findViewById(R.id.btn_right).performClick();
		assertEquals("游戏正在开发中，敬请期待。。。。", ShadowToast.getTextOfLatestToast());
		page.adapter.getView(1, null, page.listView).findViewById(R.id.btn_right).performClick();
		Intent game = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals("com.android.orderlier0.ui.GuaGuaLeActivity", game.getComponent().getClassName());
		assertEquals(430, game.getIntExtra("scores", 0));
		assertEquals("202", game.getStringExtra("active_id"));
		assertNotNull(page.photoView.getBackground());
	}

	@Test
	public void noHeadPictureKeepsTheDefault() throws Exception {
		final UploadInfoFragment page = new UploadInfoFragment();
		host(page);
		waitFor(() -> page.dataList.size() == 1);
		android.graphics.drawable.Drawable avatar = page.avatarView.getBackground();
		// the head-picture lookup of a user who has none: code "00" and no rows
		Message none = page.handler.obtainMessage();
		none.obj = JsonTool.getObject4JsonString("{\"code\":\"00\",\"data\":[]}", PubDataList.class);
		page.handler.dispatchMessage(none);
		assertSame(avatar, page.avatarView.getBackground());
	}

	@Test
	public void screenGoesOnWhileTheWeatherServerIsSlow() throws Exception {
		CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);
		HttpServer weather = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		weather.createContext("/", exchange -> {
			asked.countDown();
			try {
				answer.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] body = "{\"error\":0,\"results\":[{\"currentCity\":\"南昌\",\"weather_data\":[{\"dayPictureUrl\":\"\",\"temperature\":\"18℃\"}]}]}".getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		weather.start();
		System.setProperty("weather.url", "http://127.0.0.1:" + weather.getAddress().getPort() + "/weather.json");
		try {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
			fix(28.68, 115.86);
			final UploadInfoFragment page = new UploadInfoFragment();
			host(page);
			// the weather server answers only once the screen (the main looper) has gone on
			waitFor(() -> asked.getCount() == 0);
			answer.countDown();
			waitFor(() -> "南昌".equals(page.cityView.getText().toString()));
		} finally {
			System.clearProperty("weather.url");
			weather.stop(0);
		}
	}

	@Test
	public void newHeadPictureFromTheGallery() throws Exception {
		final UploadInfoFragment page = new UploadInfoFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.dataList.size() == 1);
		page.avatarView.performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery));
		Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// a picture of three chunks is picked
		byte[] picture = new byte[250000];
		new java.util.Random(7).nextBytes(picture);
		java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		java.nio.file.Files.write(file.toPath(), picture);
		shadowOf(host).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
		waitFor(() -> page.pictures.isEmpty() && page.retryCount == 0 && "".equals(page.progressText.getText().toString()));
		String path = (String) rows("sql_get_attachment_head_client", "userId", "2").get(0).get("ATTACHMENT_PATH");
		try (java.io.InputStream in = new java.net.URL(url() + path).openStream()) {
			assertEquals(picture.length, in.readAllBytes().length);
		}
	}
}
