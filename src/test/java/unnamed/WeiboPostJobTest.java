package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WeiboDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Job 1: a post with text, an emoji and a picture from the album; it heads the microblog list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class WeiboPostJobTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		loadEmojis();
	}

	@Test
	public void postWithTextEmojiAndPictureIsListed() throws Exception {
		final WeiboListFragment list = new WeiboListFragment();
		FragmentActivity host = host(list);
		waitFor(() -> list.adapter != null);
		// the company's public posts; the private one for 王市场 is not shown
		assertEquals(2, list.weiboList.size());

		host.findViewById(R.id.write).performClick();
		final WeiboDetailActivity detail = open(host, WeiboDetailActivity.class);
		detail.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());

		((EditText) detail.findViewById(R.id.msgview)).setText("客户拜访顺利");
		detail.findViewById(R.id.emotion_linear).performClick();
		ShadowLooper.idleMainLooper();
		GridView faces = (GridView) ((ViewPager) detail.findViewById(R.id.vp_contains)).getChildAt(0);
		faces.performItemClick(null, 1, 1);

		detail.findViewById(R.id.pic_linear).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.loc_pic));
		Intent album = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(LocImageListActivity.class.getName(), album.getComponent().getClassName());
		ArrayList<String> files = new ArrayList<String>();
		files.add(photo("visit.png").getPath());
		shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
		waitFor(() -> WeiboDetailActivity.getPicGrid(detail).getAdapter() != null);

		detail.findViewById(R.id.btn_next).performClick();
		waitFor(() -> detail.isFinishing());
		returnTo(host, detail);
		waitFor(() -> list.weiboList.size() == 3);
		assertEquals("客户拜访顺利[大笑]", list.weiboList.get(0).get("CONTENT"));
		String picture = (String) list.weiboList.get(0).get("OBJECTPIC");
		HttpURLConnection stored = (HttpURLConnection) new URL(CrashApplication.getUrl() + picture).openConnection();
		assertEquals(200, stored.getResponseCode());
		assertTrue(stored.getContentLength() > 0);
	}

	@Test
	public void refreshWithNoNewPostKeepsTheList() throws Exception {
		final WeiboListFragment list = new WeiboListFragment();
		host(list);
		waitFor(() -> list.adapter != null);
		list.onRefresh();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(2, list.weiboList.size());
	}

	@Test
	public void twoNewPostsAreListedOnceOverTwoRefreshes() throws Exception {
		final WeiboListFragment list = new WeiboListFragment();
		host(list);
		waitFor(() -> list.adapter != null);
		store("proc_write_blog_client", "compId", "1", "empId", "3", "content", "第一条", "is_open", "00");
		Thread.sleep(1100);
		store("proc_write_blog_client", "compId", "1", "empId", "3", "content", "第二条", "is_open", "00");
		list.onRefresh();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(4, list.weiboList.size());
		list.onRefresh();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(4, list.weiboList.size());
		assertEquals("第二条", list.weiboList.get(0).get("CONTENT"));
	}
}
