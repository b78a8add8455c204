/*
 * Callback given to the image loader for the avatar: when a bitmap arrives, it becomes the
 * ImageView's background, as UploadInfoHandler does for a bitmap that is returned at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class BitmapLoadCallback implements CircleAsyncImageLoader.BitmapCallback {
	BitmapLoadCallback(UploadInfoHandler uploadInfoHandler) {
		this.handler = uploadInfoHandler;
	}

	final UploadInfoHandler handler;

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, ImageView imageView) {
		Drawable d = new BitmapDrawable(bitmap);
		imageView.setBackgroundDrawable(d);
	}
}
