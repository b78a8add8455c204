package customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.RecordReportActivity;
import com.android.orderlier0.ui.ReportCompanyRecordActivity;
import com.android.orderlier0.ui.ReportRecordDetailActivity;
import com.android.orderlier0.ui.ReportRecordListActivity;
import com.lee.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppTest;
import unnamed.CustomerManageFragment;

/** Job 3: visits recorded ("记一笔") with text and a picture, listed by customer and as mine, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class RecordVisitTest extends AppTest {

	@Test
	public void visitsAreRecordedListedAndOpened() throws Exception {
		Map<String, Object> customer = call("proc_insert_custinfo_client", "userId", "2", "compId", "1", "custId", "",
				"Qcust_name", "南昌机电公司", "Qcust_addr", "", "Qcust_tel", "", "Qcust_fax", "", "Qcust_zipcode", "");
		call("proc_add_cust_contact_client_new", "empId", "2", "Qcustid", customer.get("QCUST_ID"), "Qcontactname", "陈主任",
				"Qtel", "13900000001");

		FragmentActivity host = host(new CustomerManageFragment());
		final ListView customers = (ListView) host.findViewById(R.id.custlist);
		waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 1);

		record(host, 0, "了解采购计划", true);
		record(host, 1, "一期款", false);

		// by customer: a date row and the two records, newest first; the first visit opened
		customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
		ReportCompanyRecordActivity byCustomer = next(host, ReportCompanyRecordActivity.class);
		final ListView records = (ListView) byCustomer.findViewById(R.id.modellists);
		waitFor(() -> rows(records) != null && rows(records).getCount() == 3);
		assertEquals("项目回款", itemText(records, 1));
		assertEquals("初次拜访", itemText(records, 2));
		rows(records).getView(2, null, records).findViewById(R.id.content).performClick();
		final ReportRecordDetailActivity detail = next(byCustomer, ReportRecordDetailActivity.class);
		assertEquals("初次拜访", ((TextView) detail.findViewById(R.id.type)).getText().toString());
		assertEquals("了解采购计划", ((TextView) detail.findViewById(R.id.content)).getText().toString());
		assertEquals("陈主任", ((TextView) detail.findViewById(R.id.relation_name)).getText().toString());
		waitFor(() -> ReportRecordDetailActivity.getPhotoAdapter(detail).getCount() == 1);
		// a comment on it, then the remark changed
		type(detail, R.id.reviewcontent_edit, "下周再跟进");
		click(detail, R.id.sendreivew_btn);
		final ListView comments = (ListView) detail.findViewById(R.id.listView_instruct);
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
		assertEquals(": 下周再跟进", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.reviewcontent)).getText());
		click(detail, R.id.btn_next);
		type(detail, R.id.content, "已了解采购计划");
		click(detail, R.id.btn_next);
		waitFor(detail::isFinishing);
		assertEquals("数据上报成功", ShadowToast.getTextOfLatestToast());

		// my records, from the record screen's 查询
		host.findViewById(R.id.write).performClick();
		RecordReportActivity form = next(host, RecordReportActivity.class);
		click(form, R.id.btn_next);
		ReportRecordListActivity mine = next(form, ReportRecordListActivity.class);
		final ListView myRecords = (ListView) mine.findViewById(R.id.modellists);
		waitFor(() -> rows(myRecords) != null && rows(myRecords).getCount() == 3);
		assertEquals("南昌机电公司", ((TextView) rows(myRecords).getView(2, null, myRecords).findViewById(R.id.itemname)).getText());
	}

	/** My records filtered to the last two days: the second page keeps that range, no older record is listed. */
	@Test
	public void nextPageOfMyRecordsKeepsTheFilteredRange() throws Exception {
		Object customer = call("proc_insert_custinfo_client", "userId", "2", "compId", "1", "custId", "",
				"Qcust_name", "南昌机电公司", "Qcust_addr", "", "Qcust_tel", "", "Qcust_fax", "", "Qcust_zipcode", "").get("QCUST_ID");
		for (int i = 0; i < 13; i++) {
			String id = (String) call("proc_report_record_client", "v_company_id", "1", "v_user_id", "2", "v_cust_id", customer,
					"v_contact_id", "", "v_current_state", "1", "v_project_name", "", "v_project_amount", "", "v_project_progress", "",
					"v_remark", i < 2 ? "上周" : "近两天").get("v_info_id");
			if (i < 2)
				store("test_record_days_ago", "id", id, "days", "5");
		}

		final ReportRecordListActivity mine = Robolectric.buildActivity(ReportRecordListActivity.class).setup().get();
		waitFor(() -> ReportRecordListActivity.getRecords(mine).size() == 10);
		final List<?> unfiltered = ReportRecordListActivity.getRecords(mine);
		tap(mine.findViewById(R.id.btn_next));
		Dialog filter = ShadowDialog.getLatestDialog();
		tap(ReportRecordListActivity.getStartDateView(mine));
		pickDate(-1);
		tap(ReportRecordListActivity.getEndDateView(mine));
		pickDate(0);
		tap(filter.findViewById(R.id.button_submit));
		waitFor(() -> ReportRecordListActivity.getRecords(mine) != unfiltered && ReportRecordListActivity.getRecords(mine).size() == 10);

		mine.onLoadMore();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		waitFor(() -> ReportRecordListActivity.getRecords(mine).size() > 10);
		awaitThreadsOf(unnamed.ReportDataLoadThread.class);
		assertEquals(11, ReportRecordListActivity.getRecords(mine).size());
		for (Object row : ReportRecordListActivity.getRecords(mine))
			assertTrue(row.toString(), "近两天".equals(((Map<?, ?>) row).get("REMARK")));
	}

	private void record(FragmentActivity host, int type, String text, boolean photo) throws Exception {
		host.findViewById(R.id.write).performClick();
		final RecordReportActivity form = next(host, RecordReportActivity.class);
		waitFor(() -> RecordReportActivity.getCustomerList(form).size() == 1);
		click(form, R.id.uploadbtn);
		assertEquals("请选择客户！", ShadowToast.getTextOfLatestToast());

		click(form, R.id.cust_name);
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_class);
		choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
		assertEquals("陈主任", ((TextView) form.findViewById(R.id.relation_name)).getText().toString());

		click(form, R.id.type);
		Dialog types = ShadowDialog.getLatestDialog();
		((WheelView) types.findViewById(R.id.wheel_01)).setSelection(type);
		Thread.sleep(900); // the form takes taps less than 0.8 s apart for one (its clock is the real one)
		types.findViewById(R.id.next).performClick();
		if (type == 1) {
			type(form, R.id.editText_project, "一期工程");
			type(form, R.id.editText_money, "20000");
			type(form, R.id.editText_percent, "50%");
		}
		type(form, R.id.content, text);

		if (photo) {
			click(form, R.id.picbtn);
			ShadowDialog.getLatestDialog().findViewById(R.id.take_pic).performClick();
			Intent camera = shadowOf(form).getNextStartedActivity();
			assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
			File shot = new File(((Uri) camera.getParcelableExtra("output")).getPath());
			FileOutputStream out = new FileOutputStream(shot);
			out.write(PNG);
			out.close();
			shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals(1, RecordReportActivity.getImageAdapter(form).getCount());
		}
		click(form, R.id.uploadbtn);
		waitFor(form::isFinishing);
		assertEquals(photo ? "数据保存成功！" : "数据保存成功", ShadowToast.getTextOfLatestToast());
	}

	private static String itemText(ListView list, int position) {
		return ((TextView) rows(list).getView(position, null, list).findViewById(R.id.itemtime)).getText().toString();
	}

	/** The records of a pull-to-load list, without its header and footer. */
	private static ListAdapter rows(ListView list) {
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** A 1x1 PNG, the picture the camera "took". */
	private static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
}
