package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 1: a survey picked from the list of those not yet answered, answered and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class SurveyAnswerJobTest extends AppTest {

	@Test
	public void surveyIsAnsweredAndSent() throws Exception {
		final SurveyListFragment page = new SurveyListFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.adapter != null);
		assertEquals(2, page.models.size());
		assertEquals("客户满意度调查", page.models.get(0).getModelName());
		assertEquals("办公环境调查", page.models.get(1).getModelName());

		page.listView.performItemClick(null, 1, 1);
		final OnlineSurveyReportActivity form = next(host, OnlineSurveyReportActivity.class);
		waitFor(() -> OnlineSurveyReportActivity.getSubmitButton(form) != null);
		View fields = OnlineSurveyReportActivity.getFieldLayout(form);
		OnlineSurveyReportActivity.getSubmitButton(form).performClick();
		assertEquals("请选择您对服务是否满意", ShadowToast.getTextOfLatestToast());

		all(fields, RadioGroup.class).get(0).check(2);
		List<CheckBox> products = all(fields, CheckBox.class);
		products.get(0).setChecked(true);
		products.get(2).setChecked(true);
		EditText advice = all(fields, EditText.class).get(0);
		advice.requestFocus();
		advice.setText("希望增加售后网点");
		OnlineSurveyReportActivity.getSubmitButton(form).performClick();
		waitForToast("数据上报成功");
		assertTrue(form.isFinishing());
		returnTo(host, form);
		assertEquals(1, page.models.size());
		assertEquals("办公环境调查", page.models.get(0).getModelName());

		host.findViewById(R.id.tab_right).performClick();
		waitFor(() -> page.models.size() == 2);
		assertEquals("客户满意度调查", page.models.get(0).getModelName());
		assertEquals("员工活动意向调查", page.models.get(1).getModelName());
	}
}
