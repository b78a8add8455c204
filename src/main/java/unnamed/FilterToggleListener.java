/*
 * Click handler that flips the activity's search panel between GONE and VISIBLE, ignoring taps
 * that AppUtils.isFastClick() flags as rapid repeats.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class FilterToggleListener implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public FilterToggleListener(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isFastClick()) {
            // Any state other than GONE, including INVISIBLE, is treated as shown, so the tap
            // hides the panel.
            if (this.activity.searchContent.getVisibility() == View.GONE) {
                this.activity.searchContent.setVisibility(View.VISIBLE);
            } else {
                this.activity.searchContent.setVisibility(View.GONE);
            }
        }
    }
}
