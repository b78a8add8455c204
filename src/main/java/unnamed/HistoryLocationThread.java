/*
 * Background thread that fetches one employee's historical track through the common service, using
 * employeeKey and the activity's employee name, stores the array on the activity, and posts it to
 * the map handler with tag 4.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

public final class HistoryLocationThread extends Thread
{
	final LocationEmployeeHistoryPositionOnMapActivity activity;
	private final String employeeKey;

	public HistoryLocationThread(LocationEmployeeHistoryPositionOnMapActivity activity, String employeeKey)
	{
		this.activity = activity;
		this.employeeKey = employeeKey;
	}

	public void run()
	{
		// The array is saved on the activity before the message is sent. MapMessageHandler then
		// sets it again from msg.obj and starts loading the trace only if it is non-null.
		LocationEmployeeHistoryPositionOnMapActivity.setEmployeeLocations(activity, new PubCommonServiceImpl().getEmployeeHistroyLocation(employeeKey, 
				LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity)));
		Message message = LocationEmployeeHistoryPositionOnMapActivity.getHandler(activity).obtainMessage();
		message.obj = LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity);
		message.arg1 = 4;
		LocationEmployeeHistoryPositionOnMapActivity.getHandler(activity).sendMessage(message);
	}
}
