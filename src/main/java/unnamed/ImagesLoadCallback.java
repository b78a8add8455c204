/*
 * Displays a loaded bitmap in the image picker by setting it as the target view's background
 * drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.orderlier0.ui.LocImagesActivity;

 public final class ImagesLoadCallback implements GalleryHelper.OnBitmapLoadedListener {
    final LocImagesActivity activity;

    public ImagesLoadCallback(LocImagesActivity locimagesactivity)
    {
        activity = locimagesactivity;
    }

    @Override
    public final void onBitmapLoaded(ImageView imageview, Bitmap bitmap)
    {
        // The bitmap becomes the view's background rather than its image content.
        imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
