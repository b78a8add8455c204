/*
 * Closes ArchiveHistoryListActivity when the attached view is clicked, returning to the screen
 * that started it; the clicked view is ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class FinishClickListener13 implements OnClickListener {
    final ArchiveHistoryListActivity activity;

    public FinishClickListener13(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
