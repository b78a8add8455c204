package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportInfoTday;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 3: my reports (the list the report page's 已上报 opens) searched by dates, one opened with its review and answered. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ReportInfoTdayTest extends AppTest {

	@Test
	public void myReportsSearchedByDateAndOneOpenedWithItsReviews() throws Exception {
		report("上周周报", "拜访客户十二家", 6);
		String priced = report("竞品降价", "城东门店本周降价一成", 0);
		report("客户投诉", "送货晚了两天", 0);
		review(priced, "1", "请跟进价格");
		ReportInfoTday mine = Robolectric.buildActivity(ReportInfoTday.class).setup().get();
		waitFor(() -> ReportInfoTday.getReportList(mine).size() == 3);

		mine.findViewById(R.id.btn_next).performClick();
		mine.endDateView.performClick();
		assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());
		mine.startDateView.performClick();
		pickDate(-1);
		mine.endDateView.performClick();
		pickDate(0);
		tap(ReportInfoTday.getFilterDialog(mine).findViewById(R.id.button_submit));
		waitFor(() -> ReportInfoTday.getReportList(mine).size() == 2);
		ReportDraft older = (ReportDraft) ReportInfoTday.getReportList(mine).get(1);
		assertEquals("竞品降价", older.getTitle());
		assertEquals(1.0, older.getReviewunreadcounts(), 0);

		shadowOf(ReportInfoTday.getListView(mine)).performItemClick(2);
		UserReportInfosDetail detail = open(mine, UserReportInfosDetail.class);
		ListView reviews = (ListView) detail.findViewById(R.id.listView_instruct);
		waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
		shadowOf(reviews).performItemClick(0);
		((EditText) detail.findViewById(R.id.reviewcontent_edit)).setText("已联系门店");
		detail.findViewById(R.id.sendreivew_btn).performClick();
		waitFor(() -> reviews.getAdapter().getCount() == 2);

		List<Map<String, Object>> stored = rows("sql_get_reviewinfo_client", "in_info_id", priced);
		assertEquals("已联系门店", stored.get(0).get("REVIEWCONTENT"));
		assertEquals("张经理", stored.get(0).get("PARENTNAME"));
		assertEquals(0.0, myReports("竞品").get(0).get("REVIEWCOUNT"));
	}
}
