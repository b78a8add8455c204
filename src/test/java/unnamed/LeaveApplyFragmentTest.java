package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeaveApplyListActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: ask for leave on the form the menu opens (请假申请); it waits as pending in the leave list.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyFragmentTest extends AppTest {
	@Test
	public void leaveWithTypeDatesAndReasonIsSentAndListedAsPending() throws Exception {
		WelcomeActivity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		main.navigate("请假申请", "qjsq", "1", null);
		ShadowLooper.idleMainLooper();
		final LeaveApplyFragment form = (LeaveApplyFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> form.vacationTypes.size() == 4 && form.vacationTypeList.getAdapter() != null);
		assertEquals("张经理", form.approverText.getText().toString());
		assertEquals(View.GONE, form.rootView.findViewById(R.id.new_tips).getVisibility());

		tap(form.rootView.findViewById(R.id.vacationtype_layout));
		shadowOf(form.vacationTypeList).performItemClick(1);
		assertEquals("病假", form.vacationTypeText.getText().toString());
		form.startDateEdit.requestFocus();
		pickDate(0);
		assertEquals("只能选择明天及之后的日期！ ", ShadowToast.getTextOfLatestToast());
		form.startDateEdit.requestFocus();
		pickDate(3);
		form.endDateEdit.requestFocus();
		pickDate(4);
		tap(form.goWorkButton);
		assertEquals("请输入请假事由!", ShadowToast.getTextOfLatestToast());
		form.reasonEdit.setText("感冒发烧");
		tap(form.goWorkButton);
		waitFor(() -> "申请提交成功！".equals(ShadowToast.getTextOfLatestToast()));

		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.center_frame) != form);
		LeaveApplyFragment again = (LeaveApplyFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		tap(again.rootView.findViewById(R.id.search_btn));
		final LeaveApplyListActivity list = Robolectric.buildActivity(LeaveApplyListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		tap(list.findViewById(R.id.tab_mid));
		waitFor(() -> LeaveApplyListActivity.getDataList(list).size() == 1);
		assertEquals("感冒发烧", ((java.util.Map<?, ?>) LeaveApplyListActivity.getDataList(list).get(0)).get("VACATION_REASON"));
	}
}
