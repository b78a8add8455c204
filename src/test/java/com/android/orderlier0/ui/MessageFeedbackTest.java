package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.AppTest;

/** A notice that asks for an answer: declining needs a reason; the answer is stored on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MessageFeedbackTest extends AppTest {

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
		waitFor(() -> "不报名(出差在外)".equals(answer.getText().toString()));
		assertEquals("不报名(出差在外)", answer.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.bottomlayout).getVisibility());

		Map<String, Object> row = rows("proc_getmessage_list_client", "IN_COMPANYID", "1", "IN_EMPLOYEEID", "2", "LISTSTATE", "2",
				"LASTCREATTIME", "29991231000000").get(0);
		assertEquals("2", row.get("id"));
		assertEquals("F", row.get("feedback"));
		assertEquals("出差在外", row.get("not_feedback_remark"));
	}
}
