package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.service.TtsService;
import com.android.orderlier0.ui.MeetingDetailActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Job 3: my meetings (我的会议): a search whose start is after its end is refused, one by name
 * finds the sales meeting; it opens with agenda, sign-in list and its file, which is downloaded
 * and opened, and the meeting is read aloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MeetingJobTest extends AppTest {

	/** The meeting's file, as the back office uploads it. */
	private static void uploadMaterial() throws Exception {
		assertEquals("00", new PubCommonServiceImpl().updateInfoAttachment_MD5(request(null, "FileName", "material.txt",
				"path", "/images/attachment/meeting/1001", "start", 0, "islast", "1", "MD5Str", Md5Util.md5("上季度各区域销售额"),
				"VEDIO", Base64.getEncoder().encodeToString("上季度各区域销售额".getBytes("UTF-8")))));
	}

	@Test
	public void meetingIsFoundOpenedWithItsPartsAndReadAloud() throws Exception {
		uploadMaterial();
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("我的会议", "wdhy", "1", "0");
		ShadowLooper.idleMainLooper();
		final MeetingListFragment list = (MeetingListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> list.adapter != null);
		assertEquals(3, list.meetingList.size());

		main.findViewById(R.id.search_btn).performClick();
		list.startDateView.performClick();
		pickDate(-1);
		list.endDateView.performClick();
		pickDate(-2);
		assertEquals("查询的起始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
		list.keywordEdit.setText("销售");
		list.submitButton.performClick();
		waitFor(() -> list.meetingList.size() == 1 && list.adapter.getCount() == 1);
		list.adapter.getView(0, null, list.listView).findViewById(R.id.meet).performClick();

		Intent open = shadowOf(main).getNextStartedActivity();
		final MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
		final ListView signs = (ListView) detail.findViewById(R.id.signlist);
		waitFor(() -> signs.getAdapter() != null);
		assertEquals(3, ((ListView) detail.findViewById(R.id.download_yc)).getAdapter().getCount());
		assertEquals(3, signs.getAdapter().getCount());
		ListView files = (ListView) detail.findViewById(R.id.download);
		files.getAdapter().getView(0, null, files).findViewById(R.id.linearLayout_item).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent opened = shadowOf(detail).getNextStartedActivity();
		assertEquals("text/plain", opened.getType());
		assertTrue(opened.getData().getPath().endsWith("/WqsaDownLoad/meeting1001material.txt"));

		Intent reader = shadowOf(detail).getNextStartedService();
		assertTrue(reader.getStringExtra("text").contains("季度销售例会") && reader.getStringExtra("text").contains("上季度销售回顾"));
		Robolectric.buildService(TtsService.class, reader).create().startCommand(0, 1);
		Button read = (Button) detail.findViewById(R.id.btn_next);
		read.performClick();
		assertEquals("暂停", read.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals("朗读", read.getText().toString());
	}

	@Test
	public void aFurtherPageOfMeetingsIsShownBelowTheFirst() throws Exception {
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("我的会议", "wdhy", "1", "0");
		ShadowLooper.idleMainLooper();
		final MeetingListFragment list = (MeetingListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> list.adapter != null);
		assertEquals(3, list.meetingList.size());

		// the next page as LoadMoreTask asks for it, at two meetings a page (the third meeting); it
		// lands between two frames, and a finger moves on the list before the next one
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("currentPage", 2);
		page.put("pageRecordCount", "2");
		ShadowChoreographer.setPaused(true);
		list.requestPage(request("sql_meeting_list_client", "compId", "1", "empId", "2", "in_start_time", list.startTime,
				"in_end_time", list.endTime, "in_key", list.searchKey, "sqlType", "sql", "page", page), 1);
		waitFor(() -> list.meetingList.size() == 4);
		drag(list.listView);
		assertEquals(4, list.listView.getCount() - list.listView.getHeaderViewsCount() - list.listView.getFooterViewsCount());
	}
}
