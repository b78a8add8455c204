/*
 * Click handler that opens the activity's search dialog through showSearchDialog; unlike the other
 * buttons it does not check AppUtils.isFastClick(), so every tap reaches it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class RefreshClickListener5 implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public RefreshClickListener5(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Statistic_Info_Report_Employee_Daily_Activity.showSearchDialog(this.activity);
    }
}
