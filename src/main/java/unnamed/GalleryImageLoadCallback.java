/*
 * Callback for the round image loader that sets a loaded bitmap as the background of the gallery
 * ImageView it was requested for.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class GalleryImageLoadCallback implements RoundAsyncImageLoader.BitmapCallback{

	public GalleryImageLoadCallback(ContactInfo_Cust_Activity.GalleryImageAdapter adapter){
		this.adapter = adapter;
	} 

	final ContactInfo_Cust_Activity.GalleryImageAdapter adapter;
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, ImageView imageView) {
		// The view's tag must hold a numeric string, or parseInt throws.
		int pos = Integer.parseInt(imageView.getTag().toString());
		 imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

}
