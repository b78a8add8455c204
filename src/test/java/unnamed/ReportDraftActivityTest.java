package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.VideoView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier0.ui.DraftListActivity;
import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.ReportDraftActivity;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Drafts kept on the phone, opened from the draft list: sent (job 2), and their attachments opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ReportDraftActivityTest extends AppTest {

	/** A draft as the report page keeps it: its files in the report folder, one piece each. */
	private static void draft(String title, String content, String... files) throws Exception {
		List<Picture> pictures = new ArrayList<Picture>();
		ReportDraftActivity.getReportDir().mkdirs();
		for (String name : files) {
			File file = new File(ReportDraftActivity.getReportDir(), name);
			if (name.endsWith(".png"))
				png(file);
			else {
				FileOutputStream out = new FileOutputStream(file);
				out.write(new byte[500]);
				out.close();
			}
			String ext = name.substring(name.indexOf('.') + 1);
			Picture picture = new Picture();
			picture.setPicturePath(file.getPath());
			picture.setPicturename(UUID.randomUUID() + "." + ext);
			picture.setExt(ext);
			picture.setType("png".equals(ext) ? "0" : "amr".equals(ext) ? "1" : "2");
			picture.setStartPos(0L);
			picture.setIslast("1");
			picture.setSize("amr".equals(ext) ? "5" : "0");
			picture.setState("0");
			pictures.add(picture);
		}
		Thread.sleep(1000); // draft ids are the second they were saved in
		new AppDatabaseHelper(RuntimeEnvironment.getApplication()).saveReport(title, content, "0", pictures, "", "", "");
	}

	/** The draft list as the report page opens it, and its newest draft opened. */
	private static ReportDraftActivity openNewest(DraftListActivity list) {
		shadowOf(DraftListActivity.getDraftListView(list)).performItemClick(1);
		return open(list, ReportDraftActivity.class);
	}

	private static void touch(Gallery gallery, int id) {
		lift(gallery.getAdapter().getView(0, null, gallery).findViewById(id));
	}

	@Test
	public void draftOpenedFromListAndSent() throws Exception {
		draft("月度总结", "本月拜访客户二十家");
		draft("客户回访", "张先生要求下周送样", "visit.png");
		Thread.sleep(1000);
		DraftListActivity list = Robolectric.buildActivity(DraftListActivity.class).setup().get();
		assertEquals(2, DraftListActivity.getDrafts(list).size());
		ReportDraftActivity draft = openNewest(list);
		assertEquals("张先生要求下周送样", ReportDraftActivity.getContentEdit(draft).getText().toString());
		assertEquals(1, ReportDraftActivity.getPictures(draft).size());

		EditText title = ReportDraftActivity.getTitleEdit(draft);
		title.setText("");
		tap(ReportDraftActivity.getUploadButton(draft));
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		title.setText("客户回访（送样）");
		tap(ReportDraftActivity.getUploadButton(draft));
		waitFor(draft::isFinishing);
		assertEquals("数据上报成功！", ShadowToast.getTextOfLatestToast());
		returnTo(list, draft);
		assertEquals(1, DraftListActivity.getDrafts(list).size());
		assertEquals("月度总结", DraftListActivity.getDrafts(list).get(0).getTitle());

		// on the server: today's one report, and the photo sent (the page deletes a file once the server has it)
		assertEquals(1.0, rows("sql_get_infos_today_client", "in_id", "2").get(0).get("TOTALCOUNT"));
		assertFalse(new File(ReportDraftActivity.getReportDir(), "visit.png").exists());
	}

	@Test
	public void draftAttachmentsOpenAndVoiceNoteDeletedInPlayerLeavesDraft() throws Exception {
		draft("门店陈列", "新品已上架", "shelf.png", "note.amr", "walk.3gp");
		Thread.sleep(1000);
		DraftListActivity list = Robolectric.buildActivity(DraftListActivity.class).setup().get();
		ReportDraftActivity draft = openNewest(list);

		touch((Gallery) draft.findViewById(R.id.picgallery), R.id.ItemImage);
		ImagePhotoViewActivity viewer = Robolectric.buildActivity(ImagePhotoViewActivity.class,
				shadowOf(draft).getNextStartedActivity()).setup().get();
		ImageView shown = (ImageView) viewer.findViewById(R.id.image);
		waitFor(() -> shown.getDrawable() != null);

		touch((Gallery) draft.findViewById(R.id.videogallery), R.id.ItemImage1);
		VideoPlayActivity movie = open(draft, VideoPlayActivity.class);
		assertTrue(shadowOf((VideoView) movie.findViewById(R.id.videoView)).getVideoPath().endsWith("walk.3gp"));
		shadowOf(draft).getNextStartedActivityForResult();

		String note = new File(ReportDraftActivity.getReportDir(), "note.amr").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), new ShadowMediaPlayer.MediaInfo(5000, 0));
		touch((Gallery) draft.findViewById(R.id.recordgallery), R.id.ItemImage);
		ReportBroadcastActivity player = open(draft, ReportBroadcastActivity.class);
		assertTrue(ReportBroadcastActivity.getPlayer(player).isPlaying());
		player.findViewById(R.id.btn_next).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertTrue(player.isFinishing());
		returnTo(draft, player);
		assertEquals(2, ReportDraftActivity.getPictures(draft).size());
		assertFalse(new File(note).exists());
	}

	/** A photo added to an opened draft stays, once, when the phone is turned and the page made again. */
	@Test
	public void photoAddedToDraftKeptWhenPageIsMadeAgain() throws Exception {
		draft("客户回访", "张先生要求下周送样", "visit.png");
		Thread.sleep(1000);
		DraftListActivity list = Robolectric.buildActivity(DraftListActivity.class).setup().get();
		shadowOf(DraftListActivity.getDraftListView(list)).performItemClick(1);
		Intent toDraft = shadowOf(list).peekNextStartedActivityForResult().intent;
		ActivityController<ReportDraftActivity> controller = Robolectric.buildActivity(ReportDraftActivity.class, toDraft).setup();
		ReportDraftActivity draft = controller.get();
		assertEquals(1, ReportDraftActivity.getPictures(draft).size());

		tap(draft.findViewById(R.id.picbtn));
		png(new File(ReportDraftActivity.getFilePath(draft)));
		shadowOf(draft).receiveResult(shadowOf(draft).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals(2, ReportDraftActivity.getPictures(draft).size());

		controller.recreate();
		assertEquals(2, ReportDraftActivity.getPictures(controller.get()).size());
		// the page made again, then closed, leaves no receiver of dictated text behind
		controller.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof VoiceInputReceiver));
	}
}
