package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;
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

/** A survey kept on the phone with 保存 opens again from the phone's survey tables, as left. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class SurveyDraftTest extends AppTest {

	@Test
	public void savedSurveyReopensAsLeft() throws Exception {
		Intent open = new Intent().putExtra("model_id", "502").putExtra("view_id", "5002").putExtra("modelname", "办公环境调查")
				.putExtra("is_photo", "1").putExtra("is_aduio", "0").putExtra("is_video", "0").putExtra("is_two_code", "0")
				.putExtra("surveystate", "1").putExtra("survey_type", "200");
		ActivityController<OnlineSurveyReportActivity> survey = Robolectric.buildActivity(OnlineSurveyReportActivity.class, open).setup();
		final OnlineSurveyReportActivity form = survey.get();
		waitFor(() -> OnlineSurveyReportActivity.getSaveButton(form) != null);
		View fields = OnlineSurveyReportActivity.getFieldLayout(form);
		all(fields, RadioGroup.class).get(0).check(2);
		EditText idea = all(fields, EditText.class).get(0);
		idea.requestFocus();
		idea.setText("增加绿植");
		OnlineSurveyReportActivity.getSaveButton(form).performClick();
		waitForToast("数据保存成功");
		assertTrue(form.isFinishing());
		// the finished screen is destroyed and no longer takes the dictated text
		survey.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof VoiceTextReceiver2));

		OnlineSurveyReportActivity again = Robolectric.buildActivity(OnlineSurveyReportActivity.class, open.putExtra("is_photo", "0"))
				.setup().get();
		fields = OnlineSurveyReportActivity.getFieldLayout(again);
		assertTrue(all(fields, RadioButton.class).get(1).isChecked());
		assertEquals("增加绿植", all(fields, EditText.class).get(0).getText().toString());
		assertEquals(View.VISIBLE, again.findViewById(R.id.picbtn).getVisibility());
	}

	/** 改进意见 is a box with a voice button: dictated text and a scanned code are added to what is typed there. */
	@Test
	public void dictatedAndScannedTextLandInTheBoxWithVoiceButton() throws Exception {
		Intent open = new Intent().putExtra("model_id", "502").putExtra("view_id", "5002").putExtra("modelname", "办公环境调查")
				.putExtra("is_photo", "0").putExtra("is_aduio", "0").putExtra("is_video", "0").putExtra("is_two_code", "1")
				.putExtra("surveystate", "1").putExtra("survey_type", "200");
		final OnlineSurveyReportActivity form = Robolectric.buildActivity(OnlineSurveyReportActivity.class, open).setup().get();
		waitFor(() -> OnlineSurveyReportActivity.getSaveButton(form) != null);
		View fields = OnlineSurveyReportActivity.getFieldLayout(form);
		EditText idea = all(fields, EditText.class).get(0);
		idea.requestFocus();
		idea.setText("增加绿植");
		tap(all(fields, ImageButton.class).get(0));
		form.sendBroadcast(new Intent("action.voicesend").putExtra("msg", "和书架"));
		ShadowLooper.idleMainLooper();
		assertEquals("增加绿植和书架", idea.getText().toString());

		tap(form.findViewById(R.id.scanbtn));
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("str", "A01"));
		assertEquals("增加绿植和书架A01", idea.getText().toString());
	}
}
