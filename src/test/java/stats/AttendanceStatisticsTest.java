package stats;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;
import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import unnamed.AppTest;
import unnamed.StatisticCheckFragment;

/** Job 1: a day's attendance of the company, the people behind a slice, one person's sign on the map, free signs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttendanceStatisticsTest extends AppTest {

	@Before
	public void manager() {
		login("1", "张经理", "1");
	}
	private final String day = new SimpleDateFormat("yyyyMMdd").format(new Date());

	/** A sign as the sign-in page stores it, at a given time; answers the record's id. */
	private String sign(String userId, String name, String shift, String time, String card, String place) {
		String id = store("proc_android_sign_client_intelligence_v2", "qcompId", "1", "quserId", userId, "qemployeename", name,
				"qterminalCode", "1000000000" + userId, "qscheduleId", shift, "qcreateTime", day + time, "qtimecardType", card,
				"qreason", "", "qdirection", "公司办公").getData().get("PROJECTID").toString();
		if (place != null) {
			store("proc_sign_address_client_new", "code", id, "LOCDESC", place, "locType", "1", "LATITUDE", "28.682",
					"LONGITTUDE", "115.858");
		}
		return id;
	}

	private static View row(ListView list, int position) {
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		return adapter.getView(position, null, list);
	}

	/** Taps the pie at an angle (degrees, clockwise from the top) inside the ring. */
	private static void tap(PieChart chart, double degrees) {
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 400);
		float density = chart.getResources().getDisplayMetrics().density, r = 200 - 8 * density;
		float x = 200 + (float) (0.8 * r * Math.sin(Math.toRadians(degrees)));
		float y = r + 8 * density - (float) (0.8 * r * Math.cos(Math.toRadians(degrees)));
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void daysCountsSliceListMapAndFreeSigns() throws Exception {
		store("test_stats_add_to_shift", "shift", "S1", "emp", "1");
		store("test_stats_add_to_shift", "shift", "S1", "emp", "3");
		sign("2", "李销售", "S1", "093000", "1", "红谷滩");
		sign("2", "李销售", "S1", "170000", "2", null);
		sign("1", "张经理", "S1", "085000", "1", null);
		sign("3", "王市场", "", "100000", "3", "客户公司");

		FragmentActivity host = host(new StatisticCheckFragment());
		final TextView count = (TextView) host.findViewById(R.id.textView_employee_count);
		final ListView deps = (ListView) host.findViewById(R.id.listView_Check_List);
		waitFor(() -> count.getText().length() > 0 && deps.getAdapter() != null);
		// the filter: the day's shift S1 (where it is among the company's shifts), all departments
		int s1 = 0;
		for (Map<String, Object> shift : rows("manage_schedule_list_info_new", "compId", "1")) {
			if ("S1".equals(shift.get("ID"))) break;
			s1++;
		}
		host.findViewById(R.id.search_btn).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		ListView shifts = (ListView) filter.findViewById(R.id.listView_class);
		shifts.performItemClick(shifts.getAdapter().getView(s1, null, shifts), s1, s1);
		filter.findViewById(R.id.button_submit).performClick();
		waitFor(() -> "共3人   1个班次".equals(count.getText().toString()));
		waitFor(() -> deps.getAdapter() != null && deps.getAdapter().getCount() == 3);
		View sales = deps.getAdapter().getView(1, null, deps);
		assertEquals("销售部", ((TextView) sales.findViewById(R.id.textView_dep_name)).getText().toString());
		assertEquals("1人\n100%", ((TextView) sales.findViewById(R.id.textView_irregular_percent)).getText().toString());

		// slices: not signed in, not signed out, late, early (a quarter each); the late one
		tap((PieChart) host.findViewById(R.id.chart), 225);
		Statistic_Check_Info_New_Activity late = next(host, Statistic_Check_Info_New_Activity.class);
		assertEquals("迟到", ((TextView) late.findViewById(R.id.btn_back)).getText().toString());
		final ListView people = (ListView) late.findViewById(R.id.listView_Check_List);
		waitFor(() -> people.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) people.getAdapter()).getWrappedAdapter().getCount() == 1);
		View li = row(people, 0);
		assertEquals("李销售", ((TextView) li.findViewById(R.id.textView_emp)).getText().toString());
		assertEquals(day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) + " 09:30:00",
				((TextView) li.findViewById(R.id.textView_sb)).getText().toString());

		// his sign-in place on the map
		li.findViewById(R.id.btn_onmap_1).performClick();
		Statistic_Check_PositionOnMapActivity map = next(late, Statistic_Check_PositionOnMapActivity.class);
		assertEquals("红谷滩", ((TextView) map.findViewById(R.id.itemname)).getText().toString());

		// the free signs of the day; querying without a department is refused
		host.findViewById(R.id.freesign_btn).performClick();
		Statistic_Check_FreeList_Activity free = next(host, Statistic_Check_FreeList_Activity.class);
		final TextView total = (TextView) free.findViewById(R.id.textView_count);
		waitFor(() -> "(1)".equals(total.getText().toString()));
		View wang = row((ListView) free.findViewById(R.id.listView_Check_List), 0);
		assertEquals("王市场", ((TextView) wang.findViewById(R.id.textView_emp)).getText().toString());
		assertEquals("客户公司", ((TextView) wang.findViewById(R.id.textView_sb_go)).getText().toString());
		free.findViewById(R.id.btn_next).performClick();
		Statistic_Check_FreeList_Activity.getFilterDialog(free).findViewById(R.id.button_submit).performClick();
		waitForToast("请选择部门!");
	}

	/** The day's counts of shift S1 for the whole company, as the pie chart asks for them. */
	private Map<String, Object> counts() {
		return rows("manage_getAllInfo_forcheck", "in_department_id", "0", "in_company_id", "1", "in_time", day,
				"in_schedule_id", "S1").get(0);
	}

	@Test
	public void leaveCountsOnceApprovedAndIsListedWithItsType() throws Exception {
		store("test_stats_add_to_shift", "shift", "S1", "emp", "3");
		store("upload_vacationapply_client_new", "userId", "3", "compId", "1", "userName", "王市场", "vacationtype", "SJ",
				"vacationpers", "1", "vacationstarttime", day, "vacationendtime", day, "reason", "家中有事");
		assertEquals(0.0, counts().get("LEAVE"));
		assertEquals(2.0, counts().get("CHECK_NO_SB"));
		String id = store("sql_vacation_check_list_client", "userId", "1", "companyId", "1", "starttime", day, "endtime", day,
				"keywords", "", "checkstatus", "001").getData().get("ID").toString();
		store("sql_upload_vacation_check_client", "checkres", "200", "checkreview", "", "checkId", id, "userId", "1");
		assertEquals(1.0, counts().get("LEAVE"));
		assertEquals(1.0, counts().get("CHECK_NO_SB"));

		// the leave slice's list, opened as the chart opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Statistic_Check_Info_New_Activity.class);
		intent.putExtra("depid", "0").putExtra("checkflag", "5").putExtra("schedule_id", "S1")
				.putExtra("in_time", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
		Statistic_Check_Info_New_Activity leave = Robolectric.buildActivity(Statistic_Check_Info_New_Activity.class, intent).setup().get();
		final ListView people = (ListView) leave.findViewById(R.id.listView_Check_List);
		waitFor(() -> people.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) people.getAdapter()).getWrappedAdapter().getCount() == 1);
		View wang = row(people, 0);
		assertEquals("王市场", ((TextView) wang.findViewById(R.id.textView_emp)).getText().toString());
		assertEquals("事假", ((TextView) wang.findViewById(R.id.textView_class)).getText().toString());
		assertEquals("家中有事", ((TextView) wang.findViewById(R.id.textView_xb)).getText().toString());
	}
}
