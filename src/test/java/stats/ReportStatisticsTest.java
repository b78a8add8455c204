package stats;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;
import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Base64;
import java.util.concurrent.TimeUnit;

import unnamed.AppTest;
import unnamed.Md5Util;
import unnamed.StatisticDailyFragment;

import stubserver.StubServer;

/** Job 2: reports counted by company, department and person; one person's list; a report's detail, praised and reviewed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowImplicitServiceContext.class)
public class ReportStatisticsTest extends AppTest {

	@Before
	public void manager() {
		login("1", "张经理", "1");
	}

	/** A report as the report screen sends it; answers its id. */
	private static String report(String userId, String title, String text) {
		return store("sql_wqsa_report_info_client", "qcompanyId", "1", "qemployeeId", userId, "infotitle", title, "qcontent", text)
				.getData().get("INFO_CODE").toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		return adapter.getView(position, null, list);
	}

	@Test
	public void countsListDetailPraiseAndReview() throws Exception {
		String visit = report("2", "客户拜访", "今天拜访了华东商贸");
		report("2", "回款", "收到回款");
		report("3", "市场调研", "竞品价格");
		assertEquals("00", new PubCommonServiceImpl().updateInfoAttachment_MD5(request("sql_upload_picorvideo_client", "FileName", "visit.png",
				"path", "/images/attachment/stats", "start", 0, "islast", "1", "ext", "png", "UPLOADID", visit, "MD5Str", Md5Util.md5("图片"),
				"VEDIO", Base64.getEncoder().encodeToString("图片".getBytes("UTF-8")))));

		// the company, then its top department with everything below it
		FragmentActivity host = host(new StatisticDailyFragment());
		final ListView counts = (ListView) host.findViewById(R.id.listView_Info_List);
		waitFor(() -> counts.getAdapter() != null && counts.getAdapter().getCount() == 4);
		assertEquals("3", text(row(counts, 1), R.id.textView_count));
		assertEquals("总经理室", text(row(counts, 3), R.id.departname));
		counts.performItemClick(row(counts, 3), 3, 3);

		// its departments and people; someone without reports cannot be opened
		Statistic_Info_Report_Employee_Daily_Activity daily = next(host, Statistic_Info_Report_Employee_Daily_Activity.class);
		final ListView people = (ListView) daily.findViewById(R.id.listView_Info_List);
		waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 6);
		assertEquals("   销售部", text(row(people, 3), R.id.textView_dep));
		assertEquals("2", text(row(people, 3), R.id.textView_count));
		assertEquals("张经理", text(row(people, 5), R.id.departname));
		people.performItemClick(row(people, 5), 5, 5);
		waitForToast("当前没有可查看的信息上报数！");
		people.performItemClick(row(people, 3), 3, 3);

		// the department's reports; the visit opened
		Statistic_Info_Report_List_Activity list = next(daily, Statistic_Info_Report_List_Activity.class);
		final ListView reports = (ListView) list.findViewById(R.id.sharelists);
		waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 4);
		int visitRow = "客户拜访".equals(text(row(reports, 0), R.id.msg)) ? 0 : 1;
		assertEquals("回款", text(row(reports, 1 - visitRow), R.id.msg));
		assertEquals("销售部/李销售", text(row(reports, visitRow), R.id.name));
		reports.performItemClick(row(reports, visitRow), visitRow + 1, visitRow + 1);
		final Statistic_Info_Report_Detail_Activity detail = next(list, Statistic_Info_Report_Detail_Activity.class);
		assertEquals("今天拜访了华东商贸", text(detail.getWindow().getDecorView(), R.id.textView_content));
		waitFor(() -> detail.findViewById(R.id.piclayout).getVisibility() == View.VISIBLE);
		assertEquals(1, Statistic_Info_Report_Detail_Activity.getImageAdapter(detail).getCount());

		// praise it, then review it
		detail.findViewById(R.id.good).performClick();
		waitFor(() -> "张经理".equals(text(detail.getWindow().getDecorView(), R.id.praisenames)));
		detail.findViewById(R.id.replay).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.sendreviewlayout).getVisibility());
		((TextView) detail.findViewById(R.id.reviewcontent_edit)).setText("好，继续跟进");
		detail.findViewById(R.id.sendreivew_btn).performClick();
		final ListView replies = (ListView) detail.findViewById(R.id.listView_instruct);
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		assertEquals("张经理", text(row(replies, 0), R.id.replayitem));
		assertEquals(": 好，继续跟进", text(row(replies, 0), R.id.reviewcontent));
	}

	/** A range starting after its end is refused; a later reload still counts the range shown. */
	@Test
	public void refusedRangeLeavesTheReloadOnTheShownRange() throws Exception {
		report("2", "客户拜访", "今天拜访了华东商贸");
		StatisticDailyFragment page = new StatisticDailyFragment();
		FragmentActivity host = host(page);
		final ListView counts = (ListView) host.findViewById(R.id.listView_Info_List);
		waitFor(() -> counts.getAdapter() != null && counts.getAdapter().getCount() == 4);
		assertEquals("1", text(row(counts, 1), R.id.textView_count));

		tap(host.findViewById(R.id.search_btn));
		Dialog search = ShadowDialog.getLatestDialog();
		tap(search.findViewById(R.id.editText_search_start));
		pickDate(0);
		tap(search.findViewById(R.id.editText_search_end));
		pickDate(0);
		tap(search.findViewById(R.id.editText_search_start));
		pickDate(1);
		tap(search.findViewById(R.id.button_submit));
		assertEquals("开始时间不可以在结束时间之后!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		final ListAdapter shown = counts.getAdapter();
		page.onActivityResult(1, Activity.RESULT_OK, null);
		waitFor(() -> counts.getAdapter() != shown && counts.getAdapter().getCount() == 4);
		assertEquals("1", text(row(counts, 1), R.id.textView_count));
	}

	/** The page left before its counts come back failed: the empty list is set without a crash (it was built on the gone activity). */
	@Test
	public void pageLeftBeforeAFailedLoad() throws Exception {
		StubServer.stop();
		StatisticDailyFragment page = new StatisticDailyFragment();
		FragmentActivity host = host(page);
		final ListView counts = (ListView) host.findViewById(R.id.listView_Info_List);
		host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
		waitFor(() -> counts.getAdapter() != null);
		assertEquals(0, counts.getAdapter().getCount());
	}

	/** A pull to refresh puts a newer report above the ones shown (it was sorted without its read state and time). */
	@Test
	public void refreshBringsNewerReport() throws Exception {
		report("2", "客户拜访", "今天拜访了华东商贸");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Statistic_Info_Report_List_Activity.class);
		intent.putExtra("id", "2").putExtra("type", "1").putExtra("starttime", day(0)).putExtra("endtime", day(0));
		Statistic_Info_Report_List_Activity list = Robolectric.buildActivity(Statistic_Info_Report_List_Activity.class, intent).setup().get();
		final ListView reports = (ListView) list.findViewById(R.id.sharelists);
		waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 3);
		Thread.sleep(1100);
		report("2", "回款", "收到回款");
		list.onRefresh();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		waitFor(() -> reports.getAdapter().getCount() == 4);
		assertEquals("回款", text(row(reports, 0), R.id.msg));
		assertEquals("客户拜访", text(row(reports, 1), R.id.msg));
	}

	@Test
	public void praiseTakenBack() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Statistic_Info_Report_Detail_Activity.class);
		intent.putExtra("infoId", report("2", "客户拜访", "今天拜访了华东商贸")).putExtra("title", "客户拜访");
		final Statistic_Info_Report_Detail_Activity detail =
				Robolectric.buildActivity(Statistic_Info_Report_Detail_Activity.class, intent).setup().get();
		final TextView good = (TextView) detail.findViewById(R.id.good);
		good.performClick();
		waitFor(() -> good.isEnabled() && " 取消".equals(good.getText().toString()));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.praiselayout).getVisibility());
		good.performClick();
		waitFor(() -> good.isEnabled() && "   赞".equals(good.getText().toString()));
		assertEquals(View.GONE, detail.findViewById(R.id.praiselayout).getVisibility());
	}
}
