/*
 * Handles the search button on the employee history screen by opening dialog 0, ignoring taps that
 * AppUtils.isFastClick reports as too quick.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class SearchClickListener17 implements View.OnClickListener
{
    final LocationEmployeeHistoryPositionActivity activity;

    public SearchClickListener17(LocationEmployeeHistoryPositionActivity locationemployeehistorypositionactivity)
    {
        activity = locationemployeehistorypositionactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A rapid repeat tap is dropped, so the dialog is not opened twice.
        if (!AppUtils.isFastClick()) {
            String startDate = activity.startDateEdit.getText().toString().trim();
            // showDialog(0) asks the activity to create or reuse its dialog with ID 0.
            activity.showDialog(0);
        }
    }
}
