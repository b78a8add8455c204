package com.android.orderlier0.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import unnamed.AppTest;

/** Job 5: sign-in history of employee 50, all, abnormal and normal, by date; a record's detail and its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class SignHistoryActivityTest extends AppTest {

	@Test
	public void listsByKindAndDateThenDetailAndMap() throws Exception {
		login("50", "考勤测试", "0");
		Calendar day = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
		day.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
		String late = sign("proc_android_sign_client_intelligence", "T1", "1", "qdaterecord", today);
		call("proc_sign_address_client_new", "code", late, "LATITUDE", "30.0005", "LONGITTUDE", "120.0005", "LOCDESC", "测试点旁", "locType", "1");
		sign("proc_android_sign_client_intelligence", "T2", "2", "qdaterecord", today);
		sign("proc_android_sign_client_intelligence_v2", "T1", "1", "qcreateTime", yesterday + "101500");

		// as the sign-in page's search button (SearchClickListener4) opens it: a plain intent
		Intent open = new Intent(RuntimeEnvironment.getApplication(), SignHistoryActivity.class);
		final SignHistoryActivity history = Robolectric.buildActivity(SignHistoryActivity.class, open).setup().get();
		waitFor(() -> SignHistoryActivity.getLeftRecords(history).size() == 3);
		((RadioButton) history.findViewById(R.id.tab_right)).setChecked(true);
		waitFor(() -> SignHistoryActivity.getNormalRecords(history).size() == 1);
		((RadioButton) history.findViewById(R.id.tab_mid)).setChecked(true);
		waitFor(() -> SignHistoryActivity.getAbnormalRecords(history).size() == 2);

		// today only; an end before the start is refused first
		tap(history.findViewById(R.id.btn_next));
		android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		pickDate(panel.findViewById(R.id.startdate), today);
		pickDate(panel.findViewById(R.id.enddate), yesterday);
		assertEquals("查询的起始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
		pickDate(panel.findViewById(R.id.enddate), today);
		tap(panel.findViewById(R.id.search));
		waitFor(() -> SignHistoryActivity.getAbnormalRecords(history).size() == 1);

		// its detail, then its place
		SignHistoryActivity.getMidList(history).performItemClick(null, 1, 1);
		final SignHistoryInfoActivity detail = Robolectric.buildActivity(SignHistoryInfoActivity.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals("迟到", ((TextView) detail.findViewById(R.id.result_signresult)).getText().toString());
		assertEquals("00:00-23:59", ((TextView) detail.findViewById(R.id.shift_signresult)).getText().toString());
		assertEquals("测试点旁", ((TextView) detail.findViewById(R.id.addr_text)).getText().toString());
		assertEquals("签到位置有效！", ((TextView) detail.findViewById(R.id.addr_inrail_text)).getText().toString());
		tap(detail.findViewById(R.id.btn_onmap));
		SignAddrOnMapActivity map = Robolectric.buildActivity(SignAddrOnMapActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		waitFor(() -> !SignAddrOnMapActivity.getProgressDialog(map).isShowing());
		assertEquals("测试点旁", ((TextView) map.findViewById(R.id.itemaddress_text)).getText().toString());
	}

	/** The end date tapped before any start date: a prompt to pick the start first, and no picker. */
	@Test
	public void endDateAsksForTheStartFirst() throws Exception {
		login("50", "考勤测试", "0");
		final SignHistoryActivity history = Robolectric.buildActivity(SignHistoryActivity.class).setup().get();
		awaitThreadsOf(unnamed.SignHistoryLoadThread.class);
		tap(history.findViewById(R.id.btn_next));
		android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		tap(panel.findViewById(R.id.enddate));
		assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());
		assertEquals(panel, org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}

	private static void pickDate(android.view.View field, String date) throws Exception {
		tap(field);
		DatePickerDialog dialog = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(null, Integer.parseInt(date.substring(0, 4)),
				Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)));
	}

	private static String sign(String sqlKey, String shift, String card, String dateKey, String date) {
		return (String) call(sqlKey, "quserId", "50", "qcompId", "1", "qemployeename", "考勤测试", "qterminalCode", "10000000050",
				"qscheduleId", shift, "qtimecardType", card, "qreason", "无", "qdirection", "公司办公", dateKey, date).get("PROJECTID");
	}
}
