package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import templates.TemplatesTestBase;

/**
 * Job 3: the vote of an ended meeting, opened with the extras the meeting list's survey button
 * puts for a row in state 00A, sent; then the tally the button opens in state 00B.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MeetingVoteJobTest extends TemplatesTestBase {

	@Test
	public void voteIsSentAndCounted() throws Exception {
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Map<String, Object> row = new PubCommonServiceImpl().loadDataList("{\"sqlKey\":\"sql_meeting_list_client\",\"compId\":\"1\","
				+ "\"empId\":\"2\",\"in_start_time\":\"20000101\",\"in_end_time\":\"" + day + "\",\"in_key\":\"年度总结\"}").getData().get(0);
		assertEquals("00A", row.get("STATE"));
		Intent open = new Intent().putExtra("model_id", (String) row.get("MODULE_ID")).putExtra("view_id", (String) row.get("VIEW_ID"))
				.putExtra("modelname", (String) row.get("SURVEY_NAME")).putExtra("is_photo", "0").putExtra("is_aduio", "0")
				.putExtra("is_video", "0").putExtra("is_two_code", "0").putExtra("surveystate", "1")
				.putExtra("meeting_id", (String) row.get("ID")).putExtra("survey_type", (String) row.get("SURVEY_TYPE")).putExtra("survey_remark", "");
		final OnMeetingSurveyStatisticActivity vote = Robolectric.buildActivity(OnMeetingSurveyStatisticActivity.class, open).setup().get();
		waitFor(() -> OnMeetingSurveyStatisticActivity.getSubmitButton(vote) != null);
		assertEquals("匿名", ((Button) vote.findViewById(R.id.btn_next)).getText().toString());
		OnMeetingSurveyStatisticActivity.getSubmitButton(vote).performClick();
		assertEquals("请选择会议内容是否有帮助", ShadowToast.getTextOfLatestToast());

		ScrollView form = OnMeetingSurveyStatisticActivity.getScrollView(vote);
		all(form, RadioGroup.class).get(0).check(1);
		all(form, CheckBox.class).get(1).setChecked(true);
		OnMeetingSurveyStatisticActivity.getSubmitButton(vote).performClick();
		waitForToast("数据上报成功");
		assertTrue(vote.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(vote).getResultCode());
		assertEquals("5004", shadowOf(vote).getResultIntent().getStringExtra("view_id"));

		Intent tally = new Intent().putExtra("model_id", (String) row.get("MODULE_ID")).putExtra("view_id", (String) row.get("VIEW_ID"))
				.putExtra("data_id", (String) row.get("DATA_ID"));
		OnlineSurveyStatisticActivity stats = Robolectric.buildActivity(OnlineSurveyStatisticActivity.class, tally).setup().get();
		final ScrollView board = (ScrollView) stats.findViewById(R.id.ScrollView);
		waitFor(() -> board.getChildCount() == 1);
		assertEquals("  会议内容是否有帮助(单选)|很有帮助|100.0%|(2)|一般|0.0%|(0)|没有帮助|0.0%|(0)|"
				+ "  希望增加的环节(多选)|案例分享|50.0%|(1)|自由讨论|50.0%|(1)", String.join("|", texts(board)));
	}
}
