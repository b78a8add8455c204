/*
 * Displays a loaded bitmap in the image list by setting it as the target view's background
 * drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.orderlier0.ui.LocImageListActivity;

 public final class ImageListLoadCallback implements GalleryHelper.OnBitmapLoadedListener {
    /**
     * Adapter that registers this callback; the callback itself does not read it.
     */
    final LocImageListActivity.ImageListAdapter adapter;

    public ImageListLoadCallback(LocImageListActivity.ImageListAdapter imagelistadapter)
    {
        adapter = imagelistadapter;
    }

    @Override
    public final void onBitmapLoaded(ImageView imageview, Bitmap bitmap)
    {
        // The bitmap becomes the view's background rather than its image content.
        imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
