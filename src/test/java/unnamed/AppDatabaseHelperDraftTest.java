package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.ReportDraft;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A report draft and its pictures saved, read back and deleted through the app's SQLite store. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperDraftTest {

	@Test
	public void draftKeepsItsPicturesUntilDeleted() {
		AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
		Picture pic = new Picture();
		pic.setPicturePath("/sdcard/wqsa/a.png");
		pic.setPicturename("a.png");
		pic.setExt("png");
		pic.setType("0");
		pic.setStartPos(204800L);
		pic.setIslast("1");
		pic.setSize("3");
		pic.setState("0");

		String id = db.saveReport("标题", "内容", "0", Collections.singletonList(pic), "28.1", "115.9", "南昌");

		List<ReportDraft> drafts = db.getReportDrafts("99999999999999");
		assertEquals(1, drafts.size());
		assertEquals(id, drafts.get(0).getId());
		assertEquals("1", drafts.get(0).getMark());
		assertEquals("南昌", drafts.get(0).getAddr());
		List<Picture> pictures = db.getReportPictures(id);
		assertEquals(1, pictures.size());
		assertEquals("/sdcard/wqsa/a.png", pictures.get(0).getPicturePath());
		assertEquals(204800L, pictures.get(0).getStartPos());
		assertEquals("1", pictures.get(0).getIslast());
		assertEquals("3", pictures.get(0).getSize());

		db.deleteReport(id);
		assertTrue(db.getReportDrafts("99999999999999").isEmpty());
		assertTrue(db.getReportPictures(id).isEmpty());
	}
}
