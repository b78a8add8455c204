package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;
import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The listener used to start activity to show positions of employees.
 */
public final class PositionClickListener2 implements View.OnClickListener {
	/**
	 * The activity that starts the position activity.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity that starts the position activity.
	 */
	public PositionClickListener2(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * Starts the employee position activity.
	 */
	@Override
	public void onClick(View v) {
		// This is an explicit intent with no extras, so the position activity receives no employee
		// data from this screen.
		Intent intent = new Intent();
		intent.setClass(activity,
				LocationEmployeePositionActivity.class);
		activity.startActivity(intent);
	}

}
