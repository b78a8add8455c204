/*
 * Opens the history search dialog of ArchiveHistoryListActivity when the attached view is clicked;
 * the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class ReloadClickListener6 implements OnClickListener {
    final ArchiveHistoryListActivity activity;

    public ReloadClickListener6(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArchiveHistoryListActivity.showSearchDialog(this.activity);
    }
}
