/*
 * Clicking only opens the activity's filter dialog through showFilterDialog; this listener loads
 * no data itself.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

public final class RefreshClickListener3 implements View.OnClickListener {
    final Statistic_Check_Info_New_Activity activity;

    public RefreshClickListener3(Statistic_Check_Info_New_Activity instance) {
        activity = instance;
    }

    @Override
    public final void onClick(View view) {
        Statistic_Check_Info_New_Activity.showFilterDialog(activity);
    }
}
