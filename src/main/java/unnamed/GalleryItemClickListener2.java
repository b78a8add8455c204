/*
 * On click, reads a picture index from the view's tag and asks the activity to confirm deleting
 * that entry from the adapter's picture list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

public final class GalleryItemClickListener2 implements View.OnClickListener {
	final TemplateActivity.GalleryImageAdapter adapter;

	public GalleryItemClickListener2(final TemplateActivity.GalleryImageAdapter adapter) {
		this.adapter = adapter;
	}

@Override
public final void onClick(View v) {
	// The tag is parsed through toString, so both an Integer tag and a numeric String tag work; a
	// null tag throws.
	int jj = Integer.parseInt(v.getTag().toString());
	System.out.println(jj + "  jj  " + adapter.pic.size());
	adapter.activity.confirmDeletePicture(jj, adapter.pic);
}
}
