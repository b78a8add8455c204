/*
 * Gallery tap handler that reads the item's position from the view tag and asks the contact
 * activity to show its delete dialog for that position in the gallery list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class GalleryItemClickListener3 implements View.OnClickListener {

	public GalleryItemClickListener3(ContactInfo_Cust_Activity.GalleryImageAdapter adapter){
		this.adapter = adapter;
	} 

	final ContactInfo_Cust_Activity.GalleryImageAdapter adapter;
	
	@Override
	public final void onClick(View v) {

		final int pos = Integer.parseInt(v.getTag().toString());
		adapter.activity.showDeleteDialog(pos, ContactInfo_Cust_Activity.getGalleryItems(adapter.activity));
        
	}

	
}
