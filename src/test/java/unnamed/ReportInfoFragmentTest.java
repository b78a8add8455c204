package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.orderlier.gps.ActiveGpsService;
import com.android.orderlier0.ui.DraftListActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportInfoFragment;
import com.android.orderlier0.ui.ReportInfoTday;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3 from the report page of the main shell: a report with photos and a voice note; drafts; my reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ReportInfoFragmentTest extends AppTest {
	private WelcomeActivity shell;
	private ReportInfoFragment page;

	@Before
	public void setUp() throws Exception {
		fix(28.68, 115.89);
	}

	/** The report page, as the main shell opens it from the menu entry 信息上报. */
	private void openPage() {
		Intent intent = new Intent().putExtra("src", "reportb").putExtra("name", "信息上报");
		shell = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		page = (ReportInfoFragment) shell.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	/** The camera's part: it writes the photo where the page asked, and answers OK. */
	private void takePhoto() throws Exception {
		Thread.sleep(1000); // photo names have one-second resolution
		tap(page.getView().findViewById(R.id.picbtn));
		Intent camera = shadowOf(shell).getNextStartedActivityForResult().intent;
		png(new File(ReportInfoFragment.getReportDir(), ReportInfoFragment.getTempFileName(page)));
		shadowOf(shell).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void reportWithTwoPhotosAndVoiceReachesServer() throws Exception {
		openPage();
		tap(page.getView().findViewById(R.id.uploadbtn));
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());

		((EditText) page.getView().findViewById(R.id.reporttitle)).setText("竞品降价");
		((EditText) page.getView().findViewById(R.id.reportcontent)).setText("城东门店本周降价一成");
		takePhoto();
		takePhoto();
		assertEquals(2, page.getPicturesByType("0").size());

		// the microphone's part: the recording the page started is written, then 完成 stops it
		tap(page.getView().findViewById(R.id.voicebtn));
		FileOutputStream voice = new FileOutputStream(ReportInfoFragment.getRecorder(page).filePath);
		voice.write("#!AMR\n".getBytes());
		voice.write(new byte[300]);
		voice.close();
		tap(ReportInfoFragment.getRecordPopup(page).getContentView().findViewById(R.id.recordbtn));
		assertEquals(1, page.getPicturesByType("1").size());

		tap(page.getView().findViewById(R.id.uploadbtn));
		waitFor(() -> "数据上报成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ReportInfoFragment.getMessages(page).isEmpty());
		assertEquals("", ReportInfoFragment.getTitleEdit(page).getText().toString());

		// the place it was sent from, as the location service started by the page reports it
		Intent gps;
		do
			gps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		while (!ActiveGpsService.class.getName().equals(gps.getComponent().getClassName()));
		Robolectric.buildService(ActiveGpsService.class, gps).create().startCommand(0, 1);
		waitFor(() -> myReports("").get(0).get("LATITUDE") != null);

		List<Map<String, Object>> mine = myReports("");
		assertEquals(28.68, (Double) mine.get(0).get("LATITUDE"), 1e-6);
		assertEquals(1, mine.size());
		assertEquals("竞品降价", mine.get(0).get("INFO_TITLE"));
		assertEquals("城东门店本周降价一成", mine.get(0).get("CONTENT"));
		List<Map<String, Object>> files = rows("sql_wqsa_attachment_list_client", "eventId", mine.get(0).get("ID"));
		assertEquals(3, files.size());
		assertEquals("amr", files.get(2).get("ANNXTYPE"));
		URLConnection stored = new URL(url() + files.get(2).get("ANNXBYTE")).openConnection();
		assertEquals(306, stored.getContentLength());
	}

	private void saveDraft(String title, String content) throws Exception {
		((EditText) page.getView().findViewById(R.id.reporttitle)).setText(title);
		((EditText) page.getView().findViewById(R.id.reportcontent)).setText(content);
		Thread.sleep(1000); // draft ids are the second they were saved in
		tap(page.getView().findViewById(R.id.savebtn));
		waitFor(() -> !ReportInfoFragment.getLoadingDialog(page).isShowing());
	}

	/** Job 2 up to the draft list; opening a draft from the list and sending it: ReportDraftActivityTest. */
	@Test
	public void draftsSavedAndFoundInDraftList() throws Exception {
		openPage();
		tap(page.getView().findViewById(R.id.savebtn));
		assertEquals("无数据，无法存草稿", ShadowToast.getTextOfLatestToast());
		saveDraft("月度总结", "本月拜访客户二十家");
		takePhoto();
		saveDraft("客户回访", "张先生要求下周送样");
		assertEquals("数据暂存草稿成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ReportInfoFragment.getMessages(page).isEmpty());
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.draft_tips).getVisibility());

		Thread.sleep(1000);
		tap(page.getView().findViewById(R.id.draft));
		DraftListActivity list = open(shell, DraftListActivity.class);
		assertEquals(2, DraftListActivity.getDrafts(list).size());
		assertEquals("客户回访", DraftListActivity.getDrafts(list).get(0).getTitle());
		assertEquals("1", DraftListActivity.getDrafts(list).get(0).getMark());
		assertEquals(1, new AppDatabaseHelper(shell).getReportPictures(DraftListActivity.getDrafts(list).get(0).getId()).size());
	}

	/** Job 3 from the page: today's count and the mark of unread reviews; the list it opens: ReportInfoTdayTest. */
	@Test
	public void todaysCountAndUnreadReviewsShownAndMyReportsOpened() throws Exception {
		report("上周周报", "拜访客户十二家", 6);
		String priced = report("竞品降价", "城东门店本周降价一成", 0);
		report("客户投诉", "送货晚了两天", 0);
		review(priced, "1", "请跟进价格");
		openPage();
		waitFor(() -> "2".equals(ReportInfoFragment.getNumsView(page).getText().toString())
				&& ReportInfoFragment.getNewTipsView(page).getVisibility() == View.VISIBLE);

		tap(page.getView().findViewById(R.id.searchbtn));
		ReportInfoTday mine = open(shell, ReportInfoTday.class);
		waitFor(() -> ReportInfoTday.getReportList(mine).size() == 3);
	}
}
