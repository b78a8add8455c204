/*
 * Forwards clicks on the attached view to the activity's startLocating, the same call the employee
 * list makes when the user taps their own entry.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class LocateButtonClickListener
  implements View.OnClickListener
{
  final LocationEmployeePositionOnMapActivity activity;
  
  public LocateButtonClickListener(LocationEmployeePositionOnMapActivity activity)
  {
	this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
	  LocationEmployeePositionOnMapActivity.startLocating(activity);
    }
}
