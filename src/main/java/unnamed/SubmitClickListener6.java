/*
 * Delegates the click to ArchiveModelActivity.startVideoCapture with the activity held since
 * construction; the clicked view is not used.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * Video button: records a video.
 */
public final class SubmitClickListener6 implements OnClickListener {
    final ArchiveModelActivity activity;

    public SubmitClickListener6(ArchiveModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArchiveModelActivity.startVideoCapture(this.activity);
    }
}
