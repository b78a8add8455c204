package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: the vote of an ended meeting, opened from its row in the meeting list (state 00A), sent
 * (a required choice missed once); the row then opens the tally (state 00B).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class MeetingVoteJobTest extends AppTest {

	@Test
	public void voteIsSentAndCounted() throws Exception {
		final MeetingListFragment page = new MeetingListFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.meetingList.size() == 3);
		assertEquals("年度总结会", page.meetingList.get(2).get("MEETING_NAME"));
		assertEquals("00A", page.meetingList.get(2).get("STATE"));

		page.adapter.getView(2, null, page.listView).findViewById(R.id.praise).performClick();
		ActivityController<OnMeetingSurveyStatisticActivity> voteScreen = Robolectric.buildActivity(
				OnMeetingSurveyStatisticActivity.class, shadowOf(host).getNextStartedActivity()).setup();
		final OnMeetingSurveyStatisticActivity vote = voteScreen.get();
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
		// the finished screen is destroyed and no longer takes the dictated text
		voteScreen.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof VoiceTextReceiver));
		returnTo(host, vote);
		assertEquals("00B", page.meetingList.get(2).get("STATE"));

		page.adapter.getView(2, null, page.listView).findViewById(R.id.praise).performClick();
		OnlineSurveyStatisticActivity stats = next(host, OnlineSurveyStatisticActivity.class);
		final ScrollView board = (ScrollView) stats.findViewById(R.id.ScrollView);
		waitFor(() -> board.getChildCount() == 1);
		assertEquals("  会议内容是否有帮助(单选)|很有帮助|100.0%|(2)|一般|0.0%|(0)|没有帮助|0.0%|(0)|"
				+ "  希望增加的环节(多选)|案例分享|50.0%|(1)|自由讨论|50.0%|(1)", String.join("|", texts(board)));
	}

	/** A vote's question with a voice button: dictated text and a scanned code are added to what is typed there. */
	@Test
	public void dictatedAndScannedTextLandInTheBoxWithVoiceButton() throws Exception {
		store("test_survey_add_question", "id", "543", "view_id", "5004", "name", "其他建议", "type", "inputs", "order", "3");
		final MeetingListFragment page = new MeetingListFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.meetingList.size() == 3);
		page.adapter.getView(2, null, page.listView).findViewById(R.id.praise).performClick();
		final OnMeetingSurveyStatisticActivity vote = next(host, OnMeetingSurveyStatisticActivity.class);
		waitFor(() -> OnMeetingSurveyStatisticActivity.getSubmitButton(vote) != null);
		LinearLayout fields = OnMeetingSurveyStatisticActivity.getFieldsContainer(vote);
		EditText idea = all(fields, EditText.class).get(0);
		idea.requestFocus();
		idea.setText("多些案例");
		tap(fields.findViewById(R.id.voice_xfbtn));
		vote.sendBroadcast(new Intent("action.voicesend").putExtra("msg", "和讨论"));
		ShadowLooper.idleMainLooper();
		assertEquals("多些案例和讨论", idea.getText().toString());

		tap(vote.findViewById(R.id.scanbtn));
		shadowOf(vote).receiveResult(shadowOf(vote).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("str", "A01"));
		assertEquals("多些案例和讨论A01", idea.getText().toString());
	}
}
