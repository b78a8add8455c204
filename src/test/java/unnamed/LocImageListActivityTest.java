package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.LocImagesActivity;
import com.android.orderlier0.ui.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** Pictures of the phone picked by folder: the folders with their counts, two pictures ticked, one unticked. */
@RunWith(RobolectricTestRunner.class)
public class LocImageListActivityTest {
	/** The phone's pictures as its media store lists them. */
	private static String[] photos(String... paths) throws Exception {
		final MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		String[] files = new String[paths.length];
		for (int i = 0; i < paths.length; i++) {
			files[i] = ReportTestSupport.png(new File(Environment.getExternalStorageDirectory(), paths[i])).getAbsolutePath();
			rows.addRow(new Object[] { files[i] });
		}
		ContentProvider store = new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		store.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
		return files;
	}

	@Test
	public void picturesPickedFromOneFolder() throws Exception {
		String[] files = photos("WeiXin/c.png", "DCIM/a.png", "DCIM/b.png");
		LocImageListActivity folders = Robolectric.buildActivity(LocImageListActivity.class).setup().get();
		ListView list = (ListView) folders.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2张", ((java.util.Map) list.getAdapter().getItem(0)).get("filecount"));

		shadowOf(list).performItemClick(0);
		LocImagesActivity grid = LeaveTestSupport.open(folders, LocImagesActivity.class);
		GridView pictures = (GridView) grid.findViewById(R.id.gridView1);
		pictures.getAdapter().getView(0, null, pictures).performClick();
		pictures.getAdapter().getView(1, null, pictures).performClick();
		pictures.getAdapter().getView(0, null, pictures).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1张", ((Button) grid.findViewById(R.id.button3)).getText().toString());

		grid.findViewById(R.id.btn_next).performClick();
		LeaveTestSupport.returnResult(folders, grid);
		assertEquals(Arrays.asList(files[2]), shadowOf(folders).getResultIntent().getStringArrayListExtra("files"));
	}
}
