package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * Job 2: pushed messages (as the push service hands them on) become notifications; a location
 * request is not shown; tapping a notice's notification opens the notice list with it on top, and
 * an appeal's, pushed after it, the appeals to approve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class PushJobTest extends AppTest {

	private static void push(String message) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.jxtii.msoft.util.PUSH_MESSAGE").putExtra("message", message));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pushedNoticeAndAppealAreNotifiedAndEachOpensItsPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
		running.baseActivity = running.topActivity = new ComponentName(app, WelcomeActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(running));
		push("JXXC_GPS_LOCATION#message_type=5#id=9");
		push("message_type=13#content=关于召开季度销售例会的通知#id=1");
		push("message_type=30#content=王市场的申诉待审批#id=2");

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(manager).size());
		Notification notice = shadowOf(manager).getNotification(13);
		assertEquals("关于召开季度销售例会的通知", ((TextView) notice.contentView.apply(app, null).findViewById(R.id.textNo)).getText().toString());
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());

		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class, tap).setup().get();
		ShadowLooper.idleMainLooper();
		final MessageListFragment list = (MessageListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> list.adapter != null);
		assertEquals("关于召开季度销售例会的通知", list.items.get(0).get("itemname"));

		Intent appealTap = shadowOf(shadowOf(manager).getNotification(30).contentIntent).getSavedIntent();
		assertEquals("30", appealTap.getStringExtra("type"));
		WelcomeActivity appeals = Robolectric.buildActivity(WelcomeActivity.class, appealTap).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(appeals.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof ExplainCheckFragment);
	}
}
