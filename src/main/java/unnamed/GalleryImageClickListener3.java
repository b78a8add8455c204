/*
 * Turns a click on a gallery thumbnail into a delete prompt. The view's tag is read as an index
 * and passed, together with the adapter's picture list, to the activity's showDeleteDialog.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class GalleryImageClickListener3
	implements android.view.View.OnClickListener
{

	public final void onClick(View view)
	{
	    // The tag's string form must parse as an integer, or parseInt throws
	    // NumberFormatException.
	    int index = Integer.parseInt(view.getTag().toString());
	    adapter.activity.showDeleteDialog(index, adapter.pic);
	}

	public GalleryImageClickListener3(final ReportDraftActivity.GalleryImageAdapter galleryimageadapter2)
	{
		adapter = galleryimageadapter2;
	}

	final ReportDraftActivity.GalleryImageAdapter adapter;
}
