package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;
import com.android.orderlier0.ui.LocationMainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The listener for the employee of a marker, for activating the employee
 * history position activity.
 */
public final class MarkerClickListener implements View.OnClickListener {
	/**
	 * The activity that starts the history activity.
	 */
	final LocationMainActivity activity;
	/**
	 * The marker for the click listener.
	 */
	private final Marker marker;
	/**
	 * The employee data.
	 */
	private final String[] contact;

	/**
	 * The constructor.
	 * @param activityParam The activity that starts the history activity.
	 * @param markerParam The marker for the click listener.
	 * @param contactParam The employee data
	 */
	public MarkerClickListener(LocationMainActivity activityParam,
			Marker markerParam, String[] contactParam) {
		this.activity = activityParam;
		this.marker = markerParam;
		this.contact = contactParam;
	}

	/**
	 * Triggers the employee history position activity.
	 */
	@Override
	public void onClick(View v) {
		// The history activity takes a list, so this single employee is wrapped in a one-element
		// list.
		List<EmployeeForLoactaion> employeeForLoactaions =
				new ArrayList<EmployeeForLoactaion>();
		EmployeeForLoactaion employeeForLoactaion = new EmployeeForLoactaion();
		// The ID comes from the activity's user id, the name from the marker title and the phone
		// from contact[1]. The remaining fields are empty strings, not null.
		employeeForLoactaion.setID(LocationMainActivity.getUserId(activity));
		employeeForLoactaion.setORDERINDEX("");
		employeeForLoactaion.setFID("");
		employeeForLoactaion.setNAME(marker.getTitle());
		employeeForLoactaion.setWORKPOSITION("");
		employeeForLoactaion.setEMPTEL(contact[1]);
		employeeForLoactaion.setCOMPANYNAME("");
		employeeForLoactaions.add(employeeForLoactaion);

		Intent intent = new Intent(activity,
				LocationEmployeeHistoryPositionActivity.class);
		Bundle bundle = new Bundle();
		// The cast holds because ArrayList is Serializable. Every element must also be
		// serializable for the bundle to be written.
		bundle.putSerializable("employeeForLoactaions",
				(Serializable) employeeForLoactaions);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}
}
