package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.orderlier0.ui.MessageInfoActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Job 1: the notices of the menu (通知公告): a page of ten of the twelve unread, the next page,
 * a search, one opened and answered; read, it leaves the unread tab for the read one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class NoticeListJobTest extends AppTest {

	@Test
	public void noticesArePagedSearchedOpenedAndAnswered() throws Exception {
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("通知公告", "notice", "1", "0");
		ShadowLooper.idleMainLooper();
		final MessageListFragment list = (MessageListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> list.adapter != null);
		assertEquals(10, list.items.size());
		list.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// the page is asked for off the main thread, and its rows are posted back
		waitFor(() -> list.items.size() >= 12);
		assertEquals(12, list.items.size());

		((EditText) main.findViewById(R.id.editText_key)).setText("体检");
		main.findViewById(R.id.searchbtn).performClick();
		waitFor(() -> list.items.size() == 1);
		list.listView.performItemClick(null, 1, 1);
		final MessageInfoActivity notice = open(main, MessageInfoActivity.class);
		assertEquals("标题：年度体检报名", ((TextView) notice.findViewById(R.id.infotitle)).getText().toString());
		notice.findViewById(R.id.join).performClick();
		final TextView answer = (TextView) notice.findViewById(R.id.feedback);
		waitFor(() -> "报名".equals(answer.getText().toString()));

		notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		returnTo(main, notice);
		assertEquals(0, list.items.size());
		main.findViewById(R.id.tab_right).performClick();
		waitFor(() -> list.items.size() == 1);
		assertTrue("T".equals(list.items.get(0).get("isreaded")));
	}
}
