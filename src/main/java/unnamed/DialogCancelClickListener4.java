/*
 * Cancels a dialog on click, unless AppUtils.isFastClick returns true for that click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class DialogCancelClickListener4 implements View.OnClickListener {
    final Statistic_CustomerReportRecordListActivity activity;
    private final Dialog dialog;

    public DialogCancelClickListener4(Statistic_CustomerReportRecordListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // cancel rather than dismiss, so any cancel listener set on the dialog runs as well before
        // it closes.
        if (!AppUtils.isFastClick())
            dialog.cancel();
    }
}
