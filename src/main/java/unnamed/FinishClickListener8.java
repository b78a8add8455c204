/*
 * Click handler that ends the employee daily report activity without attaching any result data
 * Intent.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class FinishClickListener8 implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public FinishClickListener8(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Returns RESULT_OK to the caller before closing the activity.
        this.activity.setResult(Activity.RESULT_OK);
        // Calling setResult after finish would be too late for the caller to receive the code.
        this.activity.finish();
    }
}
