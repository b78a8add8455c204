/*
 * Closes the image list screen when its button is tapped, without setting a result.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocImageListActivity;

public final class ImageListCloseListener implements View.OnClickListener {
    /**
     * Activity that is finished on click.
     */
    final LocImageListActivity activity;

    public ImageListCloseListener(LocImageListActivity locimagelistactivity)
    {
        activity = locimagelistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
