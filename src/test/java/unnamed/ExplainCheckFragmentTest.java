package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.android.orderlier0.ui.Explain_Check_Info_Activity;
import com.android.orderlier0.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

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

	/** Opens the first appeal, submits once without a choice, then with it; the row leaves the list. */
	private static void decideFirst(FragmentActivity host, ExplainCheckFragment page, int choice, String opinion) throws Exception {
		page.listView.performItemClick(null, 1, 0);
		final Explain_Check_Info_Activity detail = open(host, Explain_Check_Info_Activity.class);
		assertEquals(page.dataList.get(0).get("EMPLOYEE_NAME"), ((TextView) detail.findViewById(R.id.explainperson_text)).getText().toString());
		decide(host, detail, choice, opinion);
	}
}
