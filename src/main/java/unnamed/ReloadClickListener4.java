/*
 * Opens the customer report record list screen's search dialog, through showSearchDialog, whenever
 * the view it listens on is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class ReloadClickListener4 implements View.OnClickListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public ReloadClickListener4(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Statistic_CustomerReportRecordListActivity.showSearchDialog(activity);
    }
}
