/*
 * Click handler whose onClick is empty, so a view given it accepts taps with no effect.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class NoOpClickListener2 implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public NoOpClickListener2(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    /**
     * Neither the view nor the activity is touched.
     */
    @Override
    public final void onClick(View v) {
    }
}
