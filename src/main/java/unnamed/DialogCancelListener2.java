package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * Cancels the dialog on click, unless AppUtils.isFastClick() returns true, in which case the
 * click does nothing.
 */
public final class DialogCancelListener2 implements View.OnClickListener {
    final ReportRecordDetailActivity activity;
    private final Dialog dialog;

    public DialogCancelListener2(final ReportRecordDetailActivity reportRecordDetailActivity, final Dialog dialog) {
        this.activity = reportRecordDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        if (!AppUtils.isFastClick()) {
            this.dialog.cancel();
        }
    }
}
