/*
 * Click handler that cancels the activity's search dialog, unless AppUtils.isFastClick() reports
 * the tap as a rapid repeat.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class CancelDialogListener implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public CancelDialogListener(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When isFastClick returns true, the tap is dropped and the dialog stays open.
        if (!AppUtils.isFastClick()) {
            Statistic_Info_Report_Employee_Daily_Activity.getSearchDialog(this.activity).cancel();
        }
    }
}
