/*
 * Opens the map screen for the chosen employees. When the activity's selected-employee list is
 * non-empty, it is placed in a Bundle under "employeeForLoactaions" and sent to
 * LocationEmployeePositionOnMapActivity. Otherwise a toast asks the user to pick people first.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.io.Serializable;

// 查看地图
public final class MapClickListener implements View.OnClickListener {
	final LocationEmployeePositionActivity activity;

	public MapClickListener(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (LocationEmployeePositionActivity.getSelectedEmployees(activity) != null && LocationEmployeePositionActivity.getSelectedEmployees(activity).size() > 0) {
			// 跳转至地图
			Intent intent = new Intent(activity,
					LocationEmployeePositionOnMapActivity.class);
			Bundle bundle = new Bundle();
			// The cast succeeds only if the list's runtime type implements Serializable. Otherwise
			// a ClassCastException is thrown before the activity starts.
			bundle.putSerializable("employeeForLoactaions",(Serializable) LocationEmployeePositionActivity.getSelectedEmployees(activity));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity.getApplicationContext(),"请先选择所需定位的人员！", Toast.LENGTH_SHORT).show();
		}
	}
}
