package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.android.orderlier.gps.ActiveGpsService;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: sign in and out on the sign-in page that WelcomeActivity opens (employee 50 of test_attend.sql). */
@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		login("50", "考勤测试", "0");
		fix(30.0005, 120.0005);
	}

	@Test
	public void lateSignInWithPurposePhotoAndExplanationThenSignOut() throws Exception {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		final SignInFragment page = (SignInFragment) activity.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		waitFor(() -> page.shiftData.size() == 2 && page.purposeData.size() == 3);
		assertEquals("00:00-23:59", page.shiftText.getText().toString());

		tap(page.getView().findViewById(R.id.purpose_layout));
		shadowOf((ListView) page.getView().findViewById(R.id.purpose_list)).performItemClick(1);
		assertEquals("外出拜访", page.purposeText.getText().toString());

		GridView grid = (GridView) page.getView().findViewById(R.id.pic_grid);
		tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.ItemImage));
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		png(new File(SignInFragment.InfoReportDir, page.fileName));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(2, grid.getAdapter().getCount());

		// start card on T1: late, with the photo and the place of the phone
		tap(page.getView().findViewById(R.id.sign_btn));
		waitFor(() -> page.resultView != null);
		assertEquals("迟到", text(R.id.result_signresult, page));
		Intent gps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(ActiveGpsService.class, gps).create().startCommand(0, 1);
		waitFor(() -> signsToday("50").get(0).get("LATITUDE") != null);

		// the explanation: an approver without a reason is refused, then sent with one
		tap(page.resultView.findViewById(R.id.reason));
		tap(page.checkPerEdit);
		AlertDialog approvers = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(approvers).clickOnItem(0);
		assertEquals("张经理", page.checkPerEdit.getText().toString());
		tap(page.resultView.findViewById(R.id.certain));
		assertEquals("请填写申述原因！", ShadowToast.getTextOfLatestToast());
		page.reasonEdit.setText("路上堵车");
		final android.view.View popup = page.resultView;
		tap(popup.findViewById(R.id.certain));
		waitFor(() -> popup.getParent() == null);

		// end card on T2: on time
		tap(page.getView().findViewById(R.id.shift_layout));
		shadowOf((ListView) page.getView().findViewById(R.id.shift_list)).performItemClick(1);
		tap(page.getView().findViewById(R.id.sign_btn));
		waitFor(() -> page.resultView != popup);
		assertEquals("正常", text(R.id.result_signresult, page));

		List<Map<String, Object>> signs = signsToday("50");
		assertEquals(2, signs.size());
		Map<String, Object> in = signs.get(0);
		assertEquals("T1", in.get("SCHEDULE_ID"));
		assertEquals("1", in.get("SIGNTYPE"));
		assertEquals("1", in.get("SIGNRESULT"));
		assertEquals("外出拜访", in.get("DIRECTION"));
		assertEquals("1", in.get("IS_INRAIL"));
		assertEquals("未审批", in.get("APPLICATE_STATUS"));
		assertEquals(1, rows("test_attend_attachments", "id", in.get("ID")).size());
		Map<String, Object> outSign = signs.get(1);
		assertEquals("T2", outSign.get("SCHEDULE_ID"));
		assertEquals("2", outSign.get("SIGNTYPE"));
		assertEquals("3", outSign.get("SIGNRESULT"));
		assertNull(outSign.get("APPLICATE_STATUS"));
		// the day's list names each result as the sign history does
		ListView today = page.signTodayList;
		assertEquals("迟到", ((android.widget.TextView) today.getAdapter().getView(0, null, today).findViewById(R.id.result)).getText().toString());
		assertEquals("正常", ((android.widget.TextView) today.getAdapter().getView(1, null, today).findViewById(R.id.result)).getText().toString());

		// end card on T1 (tapped without idling), and the notices opened before the server answers
		tap(page.getView().findViewById(R.id.shift_layout));
		shadowOf((ListView) page.getView().findViewById(R.id.shift_list)).performItemClick(0);
		Thread.sleep(850);
		page.getView().findViewById(R.id.sign_btn).performClick();
		activity.navigate("通知公告", "notice", "1", "0");
		activity.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> signsToday("50").size() == 3 && !page.isAdded());
	}

	private static String text(int id, SignInFragment page) {
		return ((android.widget.TextView) page.resultView.findViewById(id)).getText().toString();
	}
}
