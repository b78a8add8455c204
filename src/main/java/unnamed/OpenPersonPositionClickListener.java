/*
 * Click handler that opens the per-person position screen for the employee shown on the map. It
 * passes the name, phone, start time and end time as Intent extras under "emp_name", "emp_tel",
 * "emp_start_time" and "emp_end_time".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPersonPositionActivity;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

public final class OpenPersonPositionClickListener implements android.view.View.OnClickListener {
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public OpenPersonPositionClickListener(LocationEmployeeHistoryPositionOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 打开列表分布界面
		Intent i = new Intent();
		// The component is resolved from the application context, but the activity starts it, so
		// the new screen joins the activity's task.
		i.setClass(activity.getApplicationContext(), LocationEmployeeHistoryPersonPositionActivity.class);
		i.putExtra("emp_name", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity));
		i.putExtra("emp_tel", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeTel(activity));
		i.putExtra("emp_start_time", LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity));
		i.putExtra("emp_end_time", LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity));
		activity.startActivity(i);
	}
}
