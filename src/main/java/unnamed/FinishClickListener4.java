/*
 * Clicking the attached view ends the statistics activity by calling its finish method.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

public final class FinishClickListener4 implements View.OnClickListener {
	final Statistic_Check_Info_New_Activity activity;

    public FinishClickListener4(Statistic_Check_Info_New_Activity instance) {
        activity = instance;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
