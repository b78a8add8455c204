/*
 * Closes the search dialog of ArchiveHistoryListActivity through cancel, which, unlike dismiss,
 * also notifies any cancel listener set on that dialog.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class DialogCancelClickListener5 implements OnClickListener {
    final ArchiveHistoryListActivity activity;

    public DialogCancelClickListener5(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArchiveHistoryListActivity.getSearchDialog(this.activity).cancel();
    }
}
