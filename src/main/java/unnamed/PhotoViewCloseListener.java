/*
 * Click handler that closes the ImagePhotoViewActivity it holds by calling finish, ending the
 * photo viewer.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;

public final class PhotoViewCloseListener
    implements android.view.View.OnClickListener {
    final ImagePhotoViewActivity activity;

    public PhotoViewCloseListener(ImagePhotoViewActivity imagephotoviewactivity) {
        activity = imagephotoviewactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
