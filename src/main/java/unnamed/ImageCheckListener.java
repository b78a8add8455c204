/*
 * Toggles the selection of the image at index i in LocImagesActivity. Unchecking removes its
 * thumbnail from selectedImageLayout and its path from selectedPaths. Checking builds a thumbnail
 * with createImageView, stores it in imageViews under the index, and adds it to both. After every
 * change, the confirm button shows the number of thumbnails followed by "张".
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.orderlier0.ui.LocImagesActivity;

import java.io.FileNotFoundException;

public final class ImageCheckListener implements LocImagesActivity.OnImageSelectListener {
    final LocImagesActivity activity;

    public ImageCheckListener(LocImagesActivity locimagesactivity)
    {
        activity = locimagesactivity;
    }

    @Override
    public final void onImageSelected(int i, CheckBox checkbox)
    {
        // The path list and the checkboxes share the same index i.
        String path = activity.fileTraversal.filecontent.get(i);
        // The checked state read here is the state before this tap.
        if (checkbox.isChecked()) {
            checkbox.setChecked(false);
            activity.selectedImageLayout.removeView(activity.imageViews.get(i));
            activity.selectedPaths.remove(path);
            // The count comes from the layout's children, so it always matches the thumbnails on
            // screen.
            activity.confirmButton.setText((new StringBuilder()).append(activity.selectedImageLayout.getChildCount()).append("张").toString());
        } else
        {
            try {
                // The box is checked first and unchecked again if building the thumbnail fails.
                checkbox.setChecked(true);
                String message = "img choise position->" + i;
                ImageView imageview = activity.createImageView(path, checkbox);
                if (imageview != null)
                {
                    activity.imageViews.put(i, imageview);
                    activity.selectedPaths.add(path);
                    activity.selectedImageLayout.addView(imageview);
                    activity.confirmButton.setText((new StringBuilder()).append(activity.selectedImageLayout.getChildCount()).append("张").toString());
                } else
                {
                    // A null view unchecks the box again, and nothing is added.
                    checkbox.setChecked(false);
                }
            }
            catch (FileNotFoundException filenotfoundexception) {
                checkbox.setChecked(false);
                filenotfoundexception.printStackTrace();
            }
        }
    }
}
