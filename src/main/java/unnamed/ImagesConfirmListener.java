/*
 * Returns the chosen image paths to the calling screen. It puts selectedPaths under the key
 * "files" and sets the result to RESULT_OK before finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.LocImagesActivity;

 public final class ImagesConfirmListener implements View.OnClickListener {
    final LocImagesActivity activity;

    public ImagesConfirmListener(LocImagesActivity locimagesactivity)
    {
        activity = locimagesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list holds the paths ImageCheckListener added, in the order the images were checked.
        bundle.putStringArrayList("files", activity.selectedPaths);
        intent.putExtras(bundle);
        // The caller's onActivityResult receives the paths.
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult must come before finish for the result to be delivered.
        activity.finish();
    }
}
