package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import unnamed.LeaveTestSupport;

/** A notice that asks for an answer: declining needs a reason; the answer is stored on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MessageFeedbackTest {
	@Before
	public void start() throws Exception {
		LeaveTestSupport.startServer();
		LeaveTestSupport.login("2", "李销售", "0");
	}

	@After
	public void stop() {
		StubServer.stop();
	}

	@Test
	public void decliningNeedsAReasonAndIsStored() throws Exception {
		Intent intent = new Intent().putExtra("compId", "1").putExtra("userId", "2").putExtra("shareId", "2")
				.putExtra("title", "年度体检报名").putExtra("isreaded", "F").putExtra("is_feedback", "T")
				.putExtra("feedback", "N").putExtra("Exp_Flag1", "报名").putExtra("Exp_Flag2", "不报名");
		final MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
		final TextView answer = (TextView) activity.findViewById(R.id.feedback);
		assertEquals("未反馈", answer.getText().toString());

		activity.findViewById(R.id.notjoin).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals("请输入不参加原因", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.notjoin).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.quit_edit)).setText("出差在外");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		LeaveTestSupport.waitFor(() -> "不报名(出差在外)".equals(answer.getText().toString()));
		assertEquals("不报名(出差在外)", answer.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.bottomlayout).getVisibility());

		Map<String, Object> query = new HashMap<String, Object>();
		query.put("IN_COMPANYID", "1");
		query.put("IN_EMPLOYEEID", "2");
		query.put("LISTSTATE", "2");
		query.put("LASTCREATTIME", "29991231000000");
		query.put("sqlKey", "proc_getmessage_list_client");
		PubDataList read = new PubCommonServiceImpl().loadDataList(JsonTool.maptojson(query));
		Map<String, Object> row = read.getData().get(0);
		assertEquals("2", row.get("id"));
		assertEquals("F", row.get("feedback"));
		assertEquals("出差在外", row.get("not_feedback_remark"));
	}
}
