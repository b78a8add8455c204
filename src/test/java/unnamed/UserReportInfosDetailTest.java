package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;
import com.android.orderlier0.ui.UserReportInfosDetail;
import com.android.orderlier0.ui.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 4: a sent report's picture, voice note and video opened from its detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class UserReportInfosDetailTest extends AppTest {

	private static File file(String name, byte[] data) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		if (data == null)
			return png(f);
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	/** The first item the gallery shows (a second view of it would load its file a second time, at once). */
	private static View item(Gallery gallery) throws Exception {
		waitFor(() -> gallery.getChildCount() > 0);
		return gallery.getChildAt(0);
	}

	@Test
	public void pictureVoiceAndVideoOfAReportOpen() throws Exception {
		String id = report("门店陈列", "新品已上架", 0);
		attach(id, file("shelf.png", null), "0");
		attach(id, file("note.amr", new byte[400]), "7");
		attach(id, file("walk.3gp", new byte[900]), "0");
		Intent intent = new Intent().putExtra("title", "门店陈列").putExtra("content", "新品已上架").putExtra("infoId", id)
				.putExtra("time", "今天").putExtra("addr", "").putExtra("reviewunreadcounts", 0.0);
		UserReportInfosDetail detail = Robolectric.buildActivity(UserReportInfosDetail.class, intent).setup().get();
		waitFor(() -> UserReportInfosDetail.getVideoAdapter(detail) != null);

		View picture = item(UserReportInfosDetail.getPicGallery(detail)).findViewById(R.id.ItemImage);
		// the thumbnail, now in the cache, in place of the placeholder picture
		waitFor(() -> picture.getBackground() instanceof BitmapDrawable
				&& shadowOf(picture.getBackground()).getCreatedFromResId() != R.drawable.new_pic_loading);
		lift(picture);
		ImagePhotoViewActivity viewer = Robolectric.buildActivity(ImagePhotoViewActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals(3, ImagePhotoViewActivity.getViewPager(viewer).getAdapter().getCount());
		ImageView shown = (ImageView) viewer.findViewById(R.id.image);
		waitFor(() -> shown.getDrawable() != null);

		// the voice note plays once it is downloaded to the phone
		View voice = item(UserReportInfosDetail.getVoiceGallery(detail)).findViewById(R.id.ItemImage);
		File note = new File(UserReportInfosDetail.getMessageDir(), "note.amr");
		waitFor(() -> "1".equals(((java.util.Map) UserReportInfosDetail.getVoiceItems(detail).get(0)).get("STORESNAME")));
		assertEquals(400, note.length());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getPath()), new ShadowMediaPlayer.MediaInfo(7000, 0));
		lift(voice);
		ReportBroadcastActivity player = Robolectric.buildActivity(ReportBroadcastActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("00:07", ((TextView) player.findViewById(R.id.time)).getText().toString());
		assertTrue(ReportBroadcastActivity.getPlayer(player).isPlaying());
		player.findViewById(R.id.play_stop_btn).performClick();
		assertEquals(false, ReportBroadcastActivity.getPlayer(player).isPlaying());

		View video = item(UserReportInfosDetail.getVideoGallery(detail)).findViewById(R.id.ItemImage1);
		waitFor(() -> "1".equals(((java.util.Map) UserReportInfosDetail.getVideoItems(detail).get(0)).get("STORESNAME")));
		lift(video);
		VideoPlayActivity movie = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		String path = shadowOf((VideoView) movie.findViewById(R.id.videoView)).getVideoPath();
		assertEquals(new File(UserReportInfosDetail.getMessageDir(), "walk.3gp").getPath(), path);
		assertEquals(900, new File(path).length());
	}

	/** A thumbnail whose cached file was cut short is fetched again and shown. */
	@Test
	public void brokenCachedPictureIsFetchedAgain() throws Exception {
		String id = report("门店陈列", "新品已上架", 0);
		File shelf = file("shelf.png", null);
		attach(id, shelf, "0");
		// the thumbnail's cached copy, cut short
		File cached = new File(Environment.getExternalStorageDirectory(), "wqsa/message/shelf.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), Arrays.copyOf(Files.readAllBytes(shelf.toPath()), 20));
		Intent intent = new Intent().putExtra("title", "门店陈列").putExtra("content", "新品已上架").putExtra("infoId", id)
				.putExtra("time", "今天").putExtra("addr", "").putExtra("reviewunreadcounts", 0.0);
		UserReportInfosDetail detail = Robolectric.buildActivity(UserReportInfosDetail.class, intent).setup().get();
		View picture = item(UserReportInfosDetail.getPicGallery(detail)).findViewById(R.id.ItemImage);
		waitFor(() -> picture.getBackground() instanceof BitmapDrawable
				&& shadowOf(picture.getBackground()).getCreatedFromResId() != R.drawable.new_pic_loading);
	}
}
