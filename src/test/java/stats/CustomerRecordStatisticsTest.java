package stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppTest;
import unnamed.CustomerListFragment;
import unnamed.CustomerTypeThread2;

/** Job 3: all staff's visit records, one person's, one customer's; a record's detail praised and commented on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerRecordStatisticsTest extends AppTest {

	@Before
	public void manager() {
		login("1", "张经理", "1");
	}

	private static String customer(String userId, String name) {
		return store("proc_insert_custinfo_client", "custId", "", "compId", "1", "userId", userId, "Qcust_name", name,
				"Qcust_addr", "南昌", "Qcust_tel", "0791-1", "Qcust_fax", "", "Qcust_zipcode", "").getData().get("QCUST_ID").toString();
	}

	/** A visit record as the record form sends it. */
	private static void record(String userId, String customer, String type, String remark) {
		store("proc_report_record_client", "v_company_id", "1", "v_user_id", userId, "v_cust_id", customer, "v_contact_id", "",
				"v_current_state", type, "v_project_name", "", "v_project_amount", "", "v_project_progress", "", "v_remark", remark);
	}

	private static View row(ListView list, int position) {
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		return adapter.getView(position, null, list);
	}

	private static int rows(ListView list) {
		return list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void pick(View field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recordsByPersonAndCustomerDetailPraiseAndComment() throws Exception {
		String east = customer("2", "华东商贸");
		String west = customer("3", "西部物流");
		record("2", east, "1", "第一次拜访");
		record("2", east, "2", "收到回款");
		record("3", west, "1", "拜访物流公司");

		FragmentActivity host = host(new CustomerListFragment());
		final ListView customers = (ListView) host.findViewById(R.id.listview);
		waitFor(() -> rows(customers) == 2);

		// all staff's records under today's date, then one person's; a range ending before it starts is refused
		host.findViewById(R.id.employee_btn).performClick();
		Statistic_CustomerReportRecordListActivity all = next(host, Statistic_CustomerReportRecordListActivity.class);
		final ListView records = (ListView) all.findViewById(R.id.modellists);
		waitFor(() -> rows(records) == 4);
		assertEquals("今天", text(row(records, 0), R.id.date));
		all.findViewById(R.id.btn_next).performClick();
		View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		pick(filter.findViewById(R.id.startdate), 2025, 5, 10);
		pick(filter.findViewById(R.id.enddate), 2025, 5, 1);
		((TextView) filter.findViewById(R.id.editText_key)).setText("王市场");
		filter.findViewById(R.id.button_submit).performClick();
		waitForToast("查询的起始时间不能大于结束时间！");
		pick(filter.findViewById(R.id.enddate), 2099, 0, 1);
		Thread.sleep(900);
		filter.findViewById(R.id.button_submit).performClick();
		waitFor(() -> rows(records) == 2);
		assertEquals("西部物流", text(row(records, 1), R.id.itemname));
		assertEquals("王市场\t 拜访客户", text(row(records, 1), R.id.itemtime));

		// one customer's records, the first visit opened
		customers.performItemClick(row(customers, 0), 1, 1);
		Statistic_CustomerReportRecordActivity one = next(host, Statistic_CustomerReportRecordActivity.class);
		final ListView visits = (ListView) one.findViewById(R.id.modellists);
		waitFor(() -> rows(visits) == 3);
		View visit = row(visits, 2);
		assertEquals("李销售\t 拜访客户", text(visit, R.id.itemtime));
		visit.findViewById(R.id.content).performClick();
		// the detail loads the manager's own customers for its edit form: he has none
		final Statistic_CustomerReportRecordDetailActivity detail = next(one, Statistic_CustomerReportRecordDetailActivity.class);
		awaitThreadsOf(CustomerTypeThread2.class);
		View shown = detail.getWindow().getDecorView();
		assertEquals("华东商贸", text(shown, R.id.cust_name));
		assertEquals("拜访客户", text(shown, R.id.type));
		assertEquals("第一次拜访", text(shown, R.id.content));

		// praise it, then comment on it
		detail.findViewById(R.id.good).performClick();
		waitFor(() -> "张经理".equals(text(detail.getWindow().getDecorView(), R.id.praisenames)));
		detail.findViewById(R.id.replay).performClick();
		((TextView) detail.findViewById(R.id.reviewcontent_edit)).setText("跟进得好");
		detail.findViewById(R.id.sendreivew_btn).performClick();
		final ListView comments = (ListView) detail.findViewById(R.id.listView_instruct);
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
		assertEquals(": 跟进得好", text(comments.getAdapter().getView(0, null, comments), R.id.reviewcontent));
	}
}
