package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;

import com.android.orderlier.service.Offline_Upload_Service;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the photo of a sign that the network dropped is kept, and sent by Offline_Upload_Service when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class OfflineUploadTest extends AppTest {
	private final android.app.Application app = RuntimeEnvironment.getApplication();

	@Test
	public void photoKeptOfflineIsSentWhenTheNetworkReturns() throws Exception {
		login("3", "王市场", "0");
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		final SignInFragment page = (SignInFragment) activity.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> page.purposeData.size() == 3);
		assertEquals("自由签到", page.shiftText.getText().toString());
		GridView grid = (GridView) page.getView().findViewById(R.id.pic_grid);
		tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.ItemImage));
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		png(new File(SignInFragment.InfoReportDir, page.fileName));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

		// the sign reaches the server, then the network goes before the photo (王市场 signed once today already)
		final List<Map<String, Object>> signed = signsToday("3");
		Thread.sleep(850);
		page.getView().findViewById(R.id.sign_btn).performClick();
		while (signsToday("3").size() == signed.size())
			Thread.sleep(20);
		String url = app.getSharedPreferences("url_basic", 0).getString("url", "");
		app.getSharedPreferences("url_basic", 0).edit().putString("url", "http://127.0.0.1:1/").commit();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> page.resultView != null);
		app.getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
		List<Map<String, Object>> now = signsToday("3");
		now.removeAll(signed);
		final String signId = (String) now.get(0).get("ID");
		assertEquals(0, rows("test_attend_attachments", "id", signId).size());
		shadowOf(cm).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> true);
		Intent upload = shadowOf(app).getNextStartedService();
		while (upload != null && !Offline_Upload_Service.class.getName().equals(upload.getComponent().getClassName()))
			upload = shadowOf(app).getNextStartedService();
		Robolectric.buildService(Offline_Upload_Service.class, upload).create();
		waitFor(() -> rows("test_attend_attachments", "id", signId).size() == 1);
		assertEquals("png", ((String) rows("test_attend_attachments", "id", signId).get(0).get("FILENAME")).replaceAll(".*\\.", ""));
	}
}
