package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier0.ui.LeaveApplyInfoActivity;
import com.android.orderlier0.ui.LeaveApplyListActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Vacation_Check_Info_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 2: the manager refuses and approves leave requests; the applicant sees the decisions. */
@RunWith(RobolectricTestRunner.class)
public class VacationCheckFragmentTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		assertEquals("1", apply("2", "李销售", "SJ", day(2), day(3), "家里有事"));
		assertEquals("1", apply("2", "李销售", "BJ", day(5), day(5), "复诊"));
		assertEquals("1", apply("3", "王市场", "NJ", day(1), day(4), "回老家"));
	}

	@Test
	public void managerRefusesAndApprovesThenTheApplicantSeesIt() throws Exception {
		login("1", "张经理", "1");
		final VacationCheckFragment page = new VacationCheckFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.dataList.size() == 3);
		assertEquals("病假", page.dataList.get(1).get("VACATION_TYPE_NAME"));

		decideSecond(host, page, R.id.chooseno, "");
		assertEquals("事假", page.dataList.get(1).get("VACATION_TYPE_NAME"));
		decideSecond(host, page, R.id.chooseyes, "同意，注意安排工作");
		assertEquals(1, page.dataList.size());
		tap(page.getView().findViewById(R.id.tab_right));
		waitFor(() -> page.dataList.size() == 2);

		login("2", "李销售", "0");
		assertEquals(2.0, unread("2"), 0);
		final LeaveApplyListActivity list = Robolectric.buildActivity(LeaveApplyListActivity.class).setup().get();
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 2);
		assertEquals("审批意见:不同意", rowText(list, 0));
		assertEquals("审批意见:同意，注意安排工作", rowText(list, 1));

		LeaveApplyListActivity.getListView(list).performItemClick(null, 2, 0);
		LeaveApplyInfoActivity info = open(list, LeaveApplyInfoActivity.class);
		assertEquals("已通过", ((TextView) info.findViewById(R.id.auditstate)).getText().toString());
		waitFor(() -> unread("2") == 1.0);
	}

	/** A request decided on another phone while open here: the server changes nothing, the page says it failed and stays. */
	@Test
	public void requestDecidedElsewhereIsNotShownAsApproved() throws Exception {
		login("1", "张经理", "1");
		final VacationCheckFragment page = new VacationCheckFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.dataList.size() == 3);
		page.listView.performItemClick(null, 2, 0);
		final Vacation_Check_Info_Activity detail = open(host, Vacation_Check_Info_Activity.class);
		store("sql_upload_vacation_check_client", "checkId", Vacation_Check_Info_Activity.getCheckId(detail), "userId", "1",
				"checkres", "200", "checkreview", "");
		((RadioGroup) detail.findViewById(R.id.checkgroup)).check(R.id.chooseyes);
		tap(detail.findViewById(R.id.checkbtn));
		waitForToast("审批提交失败！");
		assertFalse(detail.isFinishing());
	}

	/** Opens the second request, submits once without a choice, then with it; the row leaves the list. */
	private static void decideSecond(FragmentActivity host, VacationCheckFragment page, int choice, String opinion) throws Exception {
		page.listView.performItemClick(null, 2, 0);
		final Vacation_Check_Info_Activity detail = open(host, Vacation_Check_Info_Activity.class);
		assertEquals("李销售", ((TextView) detail.findViewById(R.id.vacationperson_text)).getText().toString());
		decide(host, detail, choice, opinion);
	}

	private static String rowText(LeaveApplyListActivity list, int row) {
		View view = LeaveApplyListActivity.getAdapter(list).getView(row, null, LeaveApplyListActivity.getListView(list));
		return ((TextView) view.findViewById(R.id.itemname)).getText().toString();
	}

	/** The unread-decisions count the leave form's badge asks for. */
	private static double unread(String empId) {
		return (Double) call("sql_get_vacationchecked_unreadcounts_client", "empId", empId).get("VACATIONCHECKEDUNREADCOUNTS");
	}
}
