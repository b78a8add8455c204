package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.MeetingDetailActivity;
import com.android.orderlier0.ui.MeetingSignActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WelcomeActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: meeting sign-in. Tomorrow's meeting refuses it; the code at the sales meeting's door signs
 * one member in, its tag another; both then show in the meeting's sign-in list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MeetingSignJobTest extends AppTest {
	private static MeetingListFragment meetings() throws Exception {
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("我的会议", "wdhy", "1", "0");
		ShadowLooper.idleMainLooper();
		final MeetingListFragment list = (MeetingListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> list.adapter != null);
		return list;
	}

	/** The code scanner (a camera screen) answers the text of the code it read. */
	private static void scan(Activity sign, String text) {
		sign.findViewById(R.id.right).performClick();
		Intent scanner = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
		shadowOf(sign).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("str", text));
	}

	private static String result(final MeetingSignActivity sign) throws Exception {
		waitFor(() -> MeetingSignActivity.getResultView(sign) != null);
		View popup = MeetingSignActivity.getResultView(sign);
		String result = ((TextView) popup.findViewById(R.id.result_signresult)).getText().toString();
		popup.findViewById(R.id.certain).performClick();
		return result;
	}

	@Test
	public void signInByCodeAndByTagShowsInTheSignInList() throws Exception {
		MeetingListFragment list = meetings();
		list.adapter.getView(0, null, list.listView).findViewById(R.id.meet).performClick();
		MeetingDetailActivity tomorrow = take(list.getActivity(), MeetingDetailActivity.class);
		tomorrow.findViewById(R.id.uploadbtn).performClick();
		take(tomorrow, MeetingSignActivity.class).findViewById(R.id.right).performClick();
		assertEquals("未到签到的有效时间,不可进行签到", ShadowToast.getTextOfLatestToast());

		list.adapter.getView(1, null, list.listView).findViewById(R.id.meet).performClick();
		final MeetingDetailActivity detail = take(list.getActivity(), MeetingDetailActivity.class);
		detail.findViewById(R.id.uploadbtn).performClick();
		MeetingSignActivity sign = open(detail, MeetingSignActivity.class);
		scan(sign, "MEETING-1001-DOOR");
		assertEquals("正常", result(sign));
		returnTo(detail, sign);
		assertEquals(View.GONE, detail.findViewById(R.id.uploadbtn).getVisibility());

		login("3", "王市场", "0");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		MeetingListFragment other = meetings();
		other.adapter.getView(1, null, other.listView).findViewById(R.id.sign).performClick();
		MeetingSignActivity tag = take(other.getActivity(), MeetingSignActivity.class);
		// the chip id as the NFC service hands it on while the sign-in page is in front
		tag.sendBroadcast(new Intent("action.nfc.meetingsign").putExtra("msg", "04A2246A8B5C80"));
		assertEquals("正常", result(tag));

		detail.loadMeetingDetail();
		waitFor(() -> "正常".equals(MeetingDetailActivity.getSignItems(detail).get(2).get("TIMECARD_FLAG")));
		assertEquals("正常", MeetingDetailActivity.getSignItems(detail).get(1).get("TIMECARD_FLAG"));
		assertEquals(3, ((ListView) detail.findViewById(R.id.signlist)).getAdapter().getCount());
	}

	private static <T extends Activity> T take(Activity host, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
	}
}
