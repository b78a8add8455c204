package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import templates.TemplatesTestBase;

/**
 * Job 4: an exam opened with the extras a share's exam button puts, answered question by question
 * (a required one missed once), sent; its score and the answers in the exam's record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ExamJobTest extends TemplatesTestBase {

	@Test
	public void examIsTakenScoredAndShown() throws Exception {
		Intent open = new Intent().putExtra("view_id", "5005").putExtra("model_id", "505").putExtra("modelname", "新产品知识考试")
				.putExtra("is_photo", "0").putExtra("is_aduio", "0").putExtra("is_video", "0").putExtra("shareId", "1")
				.putExtra("is_two_code", "0");
		ShareExamReportActivity_New exam = Robolectric.buildActivity(ShareExamReportActivity_New.class, open).setup().get();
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

		record.findViewById(R.id.btn_back).performClick();
		returnTo(exam, record);
		assertTrue(exam.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
	}
}
