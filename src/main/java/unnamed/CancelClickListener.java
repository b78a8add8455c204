/*
 * Cancels the list activity's search dialog on click, but does nothing when AppUtils.isFastClick()
 * returns true, so a click that comes too soon after the last one is dropped.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class CancelClickListener implements View.OnClickListener {
    final Statistic_Info_Report_List_Activity activity;

    public CancelClickListener(Statistic_Info_Report_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!AppUtils.isFastClick()) {
            Statistic_Info_Report_List_Activity.getsearchDialog(activity).cancel();
        }
    }
}
