package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLooper;

/** Pictures of the phone picked by folder: the folders with their counts, two pictures ticked, one unticked. */
@RunWith(RobolectricTestRunner.class)
public class LocImageListActivityTest extends AppTest {
	@Test
	public void picturesPickedFromOneFolder() throws Exception {
		photo("WeiXin/c.png");
		photo("DCIM/a.png");
		File picked = photo("DCIM/b.png");
		LocImageListActivity folders = Robolectric.buildActivity(LocImageListActivity.class).setup().get();
		ListView list = (ListView) folders.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2张", ((java.util.Map) list.getAdapter().getItem(0)).get("filecount"));

		shadowOf(list).performItemClick(0);
		LocImagesActivity grid = open(folders, LocImagesActivity.class);
		GridView pictures = (GridView) grid.findViewById(R.id.gridView1);
		pictures.getAdapter().getView(0, null, pictures).performClick();
		pictures.getAdapter().getView(1, null, pictures).performClick();
		pictures.getAdapter().getView(0, null, pictures).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1张", ((Button) grid.findViewById(R.id.button3)).getText().toString());

		grid.findViewById(R.id.btn_next).performClick();
		returnTo(folders, grid);
		assertEquals(Arrays.asList(picked.getAbsolutePath()), shadowOf(folders).getResultIntent().getStringArrayListExtra("files"));
	}
}
