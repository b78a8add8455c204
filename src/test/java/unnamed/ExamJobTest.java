package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.ShareExamHistoryInfoActivity;
import com.android.orderlier0.ui.ShareExamReportActivity_New;
import com.android.orderlier0.ui.ShareInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 4: the exam of a share, opened from the share, answered question by question (a required one
 * missed once), sent; its score and answers in the exam's record, which the share then opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ExamJobTest extends AppTest {

	@Test
	public void examIsTakenScoredAndShown() throws Exception {
		final ShareInfoActivity share = openShare();
		assertEquals("答题", ShareInfoActivity.getAnswerButton(share).getText().toString());
		ShareInfoActivity.getAnswerButton(share).performClick();
		ShareExamReportActivity_New exam = next(share, ShareExamReportActivity_New.class);
		final TextView number = (TextView) exam.findViewById(R.id.title_num_text);
		waitFor(() -> "1/3".equals(number.getText().toString()));
		TextView question = (TextView) exam.findViewById(R.id.title_content);
		assertEquals(" 产品A的保修期是多久", question.getText().toString());
		ShareExamReportActivity_New.getSubmitButton(exam).performClick();
		assertEquals("请选择产品A的保修期是多久", ShadowToast.getTextOfLatestToast());

		LinearLayout content = ShareExamReportActivity_New.getContentLayout(exam);
		all(content, RadioGroup.class).get(0).check(2);
		exam.findViewById(R.id.next_btn).performClick();
		assertEquals(" 产品B支持哪些付款方式", question.getText().toString());
		all(content, CheckBox.class).get(0).setChecked(true);
		exam.findViewById(R.id.next_btn).performClick();
		EditText text = all(content, EditText.class).get(0);
		text.requestFocus();
		text.setText("续航长");
		exam.findViewById(R.id.next_btn).performClick();
		assertEquals("已经是最后一题啦!", ShadowToast.getTextOfLatestToast());
		ShareExamReportActivity_New.getSubmitButton(exam).performClick();
		waitForToast("提交考试成功");

		ShareExamHistoryInfoActivity record = next(exam, ShareExamHistoryInfoActivity.class);
		assertRecord(record);
		record.findViewById(R.id.btn_back).performClick();
		returnTo(exam, record);
		assertTrue(exam.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());

		final ShareInfoActivity again = openShare();
		assertEquals("查看答题", ShareInfoActivity.getAnswerButton(again).getText().toString());
		ShareInfoActivity.getAnswerButton(again).performClick();
		assertRecord(next(again, ShareExamHistoryInfoActivity.class));
	}

	/** A required question not shown yet stops the submit as well. */
	@Test
	public void unseenRequiredQuestionStopsSubmit() throws Exception {
		final ShareInfoActivity share = openShare();
		ShareInfoActivity.getAnswerButton(share).performClick();
		ShareExamReportActivity_New exam = next(share, ShareExamReportActivity_New.class);
		final TextView number = (TextView) exam.findViewById(R.id.title_num_text);
		waitFor(() -> "1/3".equals(number.getText().toString()));
		all(ShareExamReportActivity_New.getContentLayout(exam), RadioGroup.class).get(0).check(2);
		ShareExamReportActivity_New.getSubmitButton(exam).performClick();
		assertEquals("请选择产品B支持哪些付款方式", ShadowToast.getTextOfLatestToast());
	}

	/** A question with a voice button, after the others: dictated text is added to what is typed there. */
	@Test
	public void dictatedTextLandsInTheBoxWithVoiceButton() throws Exception {
		store("test_survey_add_question", "id", "554", "view_id", "7001", "name", "还想了解哪些产品", "type", "inputs", "order", "4");
		final ShareInfoActivity share = openShare();
		ShareInfoActivity.getAnswerButton(share).performClick();
		ShareExamReportActivity_New exam = next(share, ShareExamReportActivity_New.class);
		final TextView number = (TextView) exam.findViewById(R.id.title_num_text);
		waitFor(() -> "1/4".equals(number.getText().toString()));
		for (int i = 0; i < 3; i++)
			exam.findViewById(R.id.next_btn).performClick();
		LinearLayout content = ShareExamReportActivity_New.getContentLayout(exam);
		EditText wish = all(content, EditText.class).get(0);
		wish.requestFocus();
		wish.setText("产品D");
		tap(content.findViewById(R.id.voice_xfbtn));
		exam.sendBroadcast(new Intent("action.voicesend").putExtra("msg", "和产品E"));
		ShadowLooper.idleMainLooper();
		assertEquals("产品D和产品E", wish.getText().toString());
	}

	/** The share 新产品卖点手册 opened as its row in the share list opens it, once its exam is known. */
	private static ShareInfoActivity openShare() throws Exception {
		Intent open = new Intent().putExtra("compId", "1").putExtra("userId", "2").putExtra("shareId", "5001")
				.putExtra("title", "新产品卖点手册").putExtra("author", "王市场").putExtra("content", "新产品的三大卖点与常见问答")
				.putExtra("creattime", "").putExtra("isreaded", "T");
		final ShareInfoActivity share = Robolectric.buildActivity(ShareInfoActivity.class, open).setup().get();
		waitFor(() -> ShareInfoActivity.getAnswerButton(share).getVisibility() == View.VISIBLE);
		return share;
	}

	/** The exam's record: the score earned (the payment question half right scores nothing) and the answers. */
	private static void assertRecord(ShareExamHistoryInfoActivity record) throws Exception {
		final ScrollView answers = (ScrollView) record.findViewById(R.id.ScrollView);
		waitFor(() -> answers.getChildCount() == 1);
		assertEquals("考试得分：50 分", ((TextView) record.findViewById(R.id.score)).getText().toString());
		assertEquals("试卷总分：100 分", ((TextView) record.findViewById(R.id.total_score)).getText().toString());
		List<RadioButton> period = all(answers, RadioButton.class);
		assertTrue(period.get(1).isChecked());
		List<CheckBox> payment = all(answers, CheckBox.class);
		assertTrue(payment.get(0).isChecked());
		assertFalse(payment.get(1).isChecked());
		assertEquals("续航长", all(answers, EditText.class).get(0).getText().toString());
	}
}
