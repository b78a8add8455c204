/*
 * Closes the image picker screen on tap without setting a result, so the caller receives no
 * selected paths.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocImagesActivity;

public final class ImagesCloseListener implements View.OnClickListener {
    final LocImagesActivity activity;

    public ImagesCloseListener(LocImagesActivity locimagesactivity)
    {
        activity = locimagesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
