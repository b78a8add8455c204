/*
 * Asks the activity to confirm deleting a gallery picture, passing the picture's index and the
 * adapter's list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class GalleryItemClick implements View.OnClickListener {
    
	final RecordReportActivity.GalleryImageAdapter adapter;

    public GalleryItemClick(RecordReportActivity.GalleryImageAdapter galleryImageAdapter) {
		adapter=galleryImageAdapter;
    }

	public final void onClick(View v) {
	 	    // The view tag carries the picture index as text; a tag that does not parse as an int
	 	    // throws NumberFormatException.
	 	    int position=  Integer.parseInt( v.getTag().toString());
	 	    System.out.println(position+"  jj  "+adapter.pic.size());
	 	    adapter.activity.showDeleteDialog(position,adapter.pic);
	}		
}
