package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.ExchangeDataActivity;
import com.android.orderlier0.ui.ExchangeDetilActivity;
import com.android.orderlier0.ui.ExchangeIndexActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: from the panel into the mall, the prizes listed, one exchanged for points, then seen in the records and the ledger. */
@RunWith(RobolectricTestRunner.class)
public class MallJobTest extends AppTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void exchangeAPrizeForPoints() throws Exception {
		final UploadInfoFragment page = new UploadInfoFragment();
		FragmentActivity host = host(page);
		waitFor(() -> "积分:430".equals(page.integralView.getText().toString()) && page.dataList.size() == 1);
		tap(page.getView().findViewById(R.id.exchange));
		Intent toMall = shadowOf(host).getNextStartedActivityForResult().intent;
		final ExchangeIndexActivity mall = Robolectric.buildActivity(ExchangeIndexActivity.class, toMall).setup().get();
		waitFor(() -> ExchangeIndexActivity.getAdapter(mall) != null && ExchangeIndexActivity.getDataList(mall).size() == 3);
		assertEquals("430", ExchangeIndexActivity.getScoresText(mall).getText().toString());
		ExchangeIndexActivity.ExchangeAdapter adapter = ExchangeIndexActivity.getAdapter(mall);
		assertEquals("积分不足", text(adapter.getView(2, null, null), R.id.exchange));
		assertFalse(adapter.getView(2, null, null).findViewById(R.id.exchange).isEnabled());

		// 10元话费 at 100 points: four fit the 430 points, a fifth does not; none chosen is refused
		View row = adapter.getView(1, null, null);
		for (int i = 0; i < 4; i++) row.findViewById(R.id.add).performClick();
		assertEquals("积分不足，无法增加哦", ShadowToast.getTextOfLatestToast());
		assertEquals("4", text(row, R.id.view));
		for (int i = 0; i < 4; i++) row.findViewById(R.id.delete).performClick();
		row.findViewById(R.id.exchange).performClick();
		assertEquals("请选择张数!", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.add).performClick();
		row.findViewById(R.id.add).performClick();
		row.findViewById(R.id.exchange).performClick();
		waitFor(() -> ExchangeIndexActivity.getSuccessView(mall) != null);
		assertEquals("兑换成功!", text(ExchangeIndexActivity.getSuccessView(mall), R.id.title));
		assertEquals("您兑换了10元话费×2,消耗200积分,3个工作日内到账", text(ExchangeIndexActivity.getSuccessView(mall), R.id.quit_meaasge));
		assertEquals("230", ExchangeIndexActivity.getScoresText(mall).getText().toString());
		// shared from the popup: the word the share app sends back shows on the mall page (then hides)
		tap(ExchangeIndexActivity.getSuccessView(mall).findViewById(R.id.share_btn));
		mall.sendBroadcast(new Intent("action.shareback").putExtra("msg", "分享成功"));
		ShadowLooper.idleMainLooper();
		assertEquals("分享成功", text(mall.findViewById(R.id.linear_share), R.id.flowing));
		tap(ExchangeIndexActivity.getSuccessView(mall).findViewById(R.id.dialog_button_ok));

		// the records: waiting for delivery, and the one delivered before
		mall.findViewById(R.id.change).performClick();
		final ExchangeDataActivity records = Robolectric.buildActivity(ExchangeDataActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
		waitFor(() -> ExchangeDataActivity.getAdapter(records) != null);
		View record = ExchangeDataActivity.getAdapter(records).getView(0, null, null);
		assertEquals("兑换10元话费", text(record, R.id.title));
		assertEquals("等待兑换", text(record, R.id.detail));
		assertEquals("*2", text(record, R.id.item));
		records.findViewById(R.id.tab_right).performClick();
		waitFor(() -> ExchangeDataActivity.getItems(records).size() == 1 && "002".equals(((Map) ExchangeDataActivity.getItems(records).get(0)).get("STATE")));

		// the ledger: the 200 points spent, 230 left
		mall.findViewById(R.id.detail).performClick();
		final ExchangeDetilActivity ledger = Robolectric.buildActivity(ExchangeDetilActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
		waitFor(() -> ExchangeDetilActivity.getAdapter(ledger) != null);
		View entry = ExchangeDetilActivity.getAdapter(ledger).getView(0, null, null);
		assertEquals("兑换10元话费", text(entry, R.id.title));
		assertEquals("-200", text(entry, R.id.detail));
		assertEquals("余额230", text(entry, R.id.last));

		// back in the panel, the points are read again
		((Button) mall.findViewById(R.id.btn_back)).performClick();
		shadowOf(host).receiveResult(toMall, shadowOf(mall).getResultCode(), shadowOf(mall).getResultIntent());
		waitFor(() -> "积分:230".equals(page.integralView.getText().toString()));
	}

	@Test
	public void aFurtherPageOfRecordsIsShownBelowTheFirst() throws Exception {
		for (int i = 0; i < 2; i++)
			assertEquals("0", call("proc_exchange_tel_client", "QCOMPID", "1", "QUSERID", "2", "QPRIZEID", "1", "QNUMBER", "1").get("OUT_TYPE"));
		final ExchangeDataActivity records = Robolectric.buildActivity(ExchangeDataActivity.class).setup().get();
		waitFor(() -> ExchangeDataActivity.getAdapter(records) != null);
		assertEquals(2, ExchangeDataActivity.getItems(records).size());

		// the next page as ExchangeLoadMoreTask asks for it, at one record a page (the second record);
		// it lands between two frames, and a finger moves on the list before the next one
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("currentPage", 2);
		page.put("pageRecordCount", "1");
		ShadowChoreographer.setPaused(true);
		records.requestData(request("sql_get_exchange_list_client", "empId", "2", "in_start_time", ExchangeDataActivity.getStartTime(records),
				"in_end_time", ExchangeDataActivity.getEndTime(records), "in_state", ExchangeDataActivity.getStateCode(records),
				"sqlType", "sql", "page", page), 1);
		waitFor(() -> ExchangeDataActivity.getItems(records).size() == 3);
		XListView rows = ExchangeDataActivity.getListView(records);
		drag(rows);
		assertEquals(3, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
	}
}
