/*
 * Closes the employee location history screen when its button is tapped.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPersonPositionActivity;

 public final class PersonHistoryCloseListener implements View.OnClickListener {
    /**
     * Activity that is finished on click.
     */
    final LocationEmployeeHistoryPersonPositionActivity activity;

    public PersonHistoryCloseListener(LocationEmployeeHistoryPersonPositionActivity locationemployeehistorypersonpositionactivity)
    {
        activity = locationemployeehistorypersonpositionactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
