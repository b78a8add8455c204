package unnamed;

import android.widget.TextView;

import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.LeaveApplyInfoActivity;
import com.android.orderlier0.ui.LeaveApplyListActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1 from the applicant's leave list: the requests wait as pending; an approved one is revoked. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyListActivityTest extends AppTest {

	@Test
	public void pendingRequestsAreListedAndAnApprovedOneIsRevoked() throws Exception {
		assertEquals("1", apply("2", "李销售", "NJ", day(2), day(6), "年底休假"));
		assertEquals("1", apply("2", "李销售", "TX", day(8), day(8), "加班调休"));
		// a request overlapping one not refused is not stored
		assertEquals("0", apply("2", "李销售", "SJ", day(6), day(7), "办事"));

		final LeaveApplyListActivity list = Robolectric.buildActivity(LeaveApplyListActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("未获取到历史申请列表！", ShadowToast.getTextOfLatestToast());
		tap(list.findViewById(R.id.tab_mid));
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 2);
		assertEquals("调休", ((Map<?, ?>) LeaveApplyListActivity.getDataList(list).get(0)).get("VACATION_TYPE_NAME"));

		// the manager approves the annual leave
		store("sql_upload_vacation_check_client", "userId", "1", "compId", "1", "checkres", "200", "checkId", "1", "vacationId", "1");
		tap(list.findViewById(R.id.tab_right));
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 1);

		LeaveApplyListActivity.getListView(list).performItemClick(null, 1, 0);
		final LeaveApplyInfoActivity info = open(list, LeaveApplyInfoActivity.class);
		tap(info.findViewById(R.id.btn_next));
		assertEquals("请选择撤销开始时间！", ShadowToast.getTextOfLatestToast());
		tap(info.findViewById(R.id.revoked_time));
		pickDate(7);
		assertEquals("请选择正确的时间！", ShadowToast.getTextOfLatestToast());
		tap(info.findViewById(R.id.revoked_time));
		pickDate(4);
		assertEquals(day(4).substring(0, 4) + "/" + day(4).substring(4, 6) + "/" + day(4).substring(6),
				((TextView) info.findViewById(R.id.revoked_time)).getText().toString());
		tap(info.findViewById(R.id.btn_next));
		waitFor(info::isFinishing);
		assertEquals("申请提交成功！", ShadowToast.getTextOfLatestToast());

		returnTo(list, info);
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 1);
		Map<?, ?> revoked = (Map<?, ?>) LeaveApplyListActivity.getDataList(list).get(0);
		assertEquals("F", revoked.get("REVOKED"));
	}

	/** Filtered to a range, the second page keeps the range: no request from outside it is listed. */
	@Test
	public void nextPageKeepsTheFilteredRange() throws Exception {
		assertEquals("1", apply("2", "李销售", "SJ", day(20), day(20), "范围外"));
		assertEquals("1", apply("2", "李销售", "SJ", day(21), day(21), "范围外"));
		for (int i = 2; i <= 12; i++)
			assertEquals("1", apply("2", "李销售", "SJ", day(i), day(i), "范围内"));

		final LeaveApplyListActivity list = Robolectric.buildActivity(LeaveApplyListActivity.class).setup().get();
		tap(list.findViewById(R.id.tab_mid));
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 10);

		tap(list.findViewById(R.id.btn_next));
		android.app.Dialog filter = ShadowDialog.getLatestDialog();
		tap(LeaveApplyListActivity.getStartDateView(list));
		pickDate(2);
		tap(LeaveApplyListActivity.getEndDateView(list));
		pickDate(12);
		tap(filter.findViewById(R.id.search));
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 10 && list.lastPage == 2);

		list.onLoadMore();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() > 10);
		awaitThreadsOf(LoadListThread.class);
		assertEquals(11, LeaveApplyListActivity.getDataList(list).size());
		for (Object row : LeaveApplyListActivity.getDataList(list))
			assertTrue(row.toString(), "范围内".equals(((Map<?, ?>) row).get("VACATION_REASON")));
	}

	@Test
	public void aSecondPageOfRequestsIsShownBelowTheFirst() throws Exception {
		for (int i = 0; i < 11; i++)
			assertEquals("1", apply("2", "李销售", "SJ", day(2 * i + 2), day(2 * i + 2), "办事"));
		final LeaveApplyListActivity list = Robolectric.buildActivity(LeaveApplyListActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		tap(list.findViewById(R.id.tab_mid));
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 10);

		// the next page lands between two frames, and a finger moves on the list before the next one
		list.onLoadMore();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		ShadowChoreographer.setPaused(true);
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 11);
		XListView rows = LeaveApplyListActivity.getListView(list);
		drag(rows);
		assertEquals(11, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
	}
}
