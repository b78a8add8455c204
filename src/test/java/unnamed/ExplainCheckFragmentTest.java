package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier0.ui.Explain_Check_Info_Activity;
import com.android.orderlier0.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 3: the manager approves and refuses appeals of abnormal sign-ins (seed of test_leave.sql). */
@RunWith(RobolectricTestRunner.class)
public class ExplainCheckFragmentTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		login("1", "张经理", "1");
	}

	@Test
	public void searchThenApproveOneAndRefuseAnother() throws Exception {
		final ExplainCheckFragment page = new ExplainCheckFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.dataList.size() == 3);

		// the last three days: the end picked before the start is refused
		tap(page.getView().findViewById(R.id.search_btn));
		tap(page.startDateView);
		pickDate(-3);
		tap(page.endDateView);
		pickDate(-4);
		assertEquals("查询的起始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
		tap(page.endDateView);
		pickDate(0);
		tap(page.submitButton);
		waitFor(() -> page.dataList.size() == 2);

		tap(page.getView().findViewById(R.id.search_btn));
		page.keywordEdit.setText("看病");
		tap(page.submitButton);
		waitFor(() -> page.dataList.size() == 1);
		assertEquals("王市场", page.dataList.get(0).get("EMPLOYEE_NAME"));

		decideFirst(host, page, R.id.chooseyes, "情况属实");
		assertEquals(0, page.dataList.size());

		tap(page.getView().findViewById(R.id.search_btn));
		tap(page.submitButton);
		waitFor(() -> page.dataList.size() == 1);
		assertEquals("李销售", page.dataList.get(0).get("EMPLOYEE_NAME"));
		decideFirst(host, page, R.id.chooseno, "");

		tap(page.getView().findViewById(R.id.tab_right));
		waitFor(() -> page.dataList.size() == 2);
		assertEquals("002", page.dataList.get(0).get("APPLICATE_STATE"));
		assertEquals("情况属实", page.dataList.get(0).get("CHECK_VIEW"));
		assertEquals("003", page.dataList.get(1).get("APPLICATE_STATE"));
	}

	@Test
	public void aSecondPageOfAppealsIsShownBelowTheFirst() throws Exception {
		// eight more signs of yesterday explained to the manager: eleven appeals with the three seeded
		for (int i = 0; i < 8; i++) {
			Object sign = call("proc_android_sign_client_intelligence_v2", "quserId", "2", "qcompId", "1", "qemployeename", "李销售",
					"qterminalCode", "10000000002", "qscheduleId", "", "qtimecardType", "3", "qreason", "", "qdirection", "外出拜访",
					"qcreateTime", day(-1) + "080" + i + "00").get("PROJECTID");
			assertEquals("001", store("proc_upload_sign_explain_client", "Qid", sign, "applyreason", "忘记签到", "checkpersId", "1").getData().get("APPLICATE_STATE"));
		}
		final ExplainCheckFragment page = new ExplainCheckFragment();
		host(page);
		waitFor(() -> page.dataList.size() == 10);

		// the next page lands between two frames, and a finger moves on the list before the next one
		page.onLoadMore();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		ShadowChoreographer.setPaused(true);
		waitFor(() -> page.dataList.size() == 11);
		drag(page.listView);
		assertEquals(11, page.listView.getCount() - page.listView.getHeaderViewsCount() - page.listView.getFooterViewsCount());
	}

	/** An appeal decided on another phone while open here: the server changes nothing, the page says it failed and stays. */
	@Test
	public void appealDecidedElsewhereIsNotShownAsApproved() throws Exception {
		final ExplainCheckFragment page = new ExplainCheckFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.dataList.size() == 3);
		page.listView.performItemClick(null, 1, 0);
		final Explain_Check_Info_Activity detail = open(host, Explain_Check_Info_Activity.class);
		store("proc_upload_explain_check_client", "timecard_Id", detail.getIntent().getStringExtra("id"), "userId", "1",
				"checkres", "002", "checkreview", "");
		((RadioGroup) detail.findViewById(R.id.checkgroup)).check(R.id.chooseyes);
		tap(detail.findViewById(R.id.checkbtn));
		waitForToast("审批提交失败！");
		assertFalse(detail.isFinishing());
	}

	/** Opens the first appeal, submits once without a choice, then with it; the row leaves the list. */
	private static void decideFirst(FragmentActivity host, ExplainCheckFragment page, int choice, String opinion) throws Exception {
		page.listView.performItemClick(null, 1, 0);
		final Explain_Check_Info_Activity detail = open(host, Explain_Check_Info_Activity.class);
		assertEquals(page.dataList.get(0).get("EMPLOYEE_NAME"), ((TextView) detail.findViewById(R.id.explainperson_text)).getText().toString());
		decide(host, detail, choice, opinion);
	}
}
