/*
 * Closes ArchiveModelActivity when the attached view is clicked; the clicked view itself is not
 * used.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveModelActivity;

public final class CloseClickListener7 implements OnClickListener {
    final ArchiveModelActivity activity;

    public CloseClickListener7(ArchiveModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
