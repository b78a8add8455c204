/*
 * Background thread that fetches one employee's location history and hands it to the activity's
 * handler. run calls the service with the employee ID and the activity's employee name, stores the
 * result on the activity, then posts it as message.obj. EmployeeHistoryHandler reads that obj as
 * an EmployeeLocationInfo array, with null meaning no data.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.LocationEmployeeHistoryPersonPositionActivity;

public final class EmployeeHistoryFetchThread extends Thread
{
    final LocationEmployeeHistoryPersonPositionActivity activity;
    private final String employeeId;

    public EmployeeHistoryFetchThread(LocationEmployeeHistoryPersonPositionActivity locationemployeehistorypersonpositionactivity, String s)
    {
        activity = locationemployeehistorypersonpositionactivity;
        employeeId = s;
    }

    @Override
    public final void run()
    {
        // The blocking service call runs off the UI thread; the result is stored on the activity
        // before it is posted.
        LocationEmployeeHistoryPersonPositionActivity.setLocationInfos(activity, (new PubCommonServiceImpl()).getEmployeeHistroyLocation(employeeId, LocationEmployeeHistoryPersonPositionActivity.getEmpName(activity)));
        // obtainMessage binds the message to this handler, so sendMessage delivers it on the
        // handler's thread.
        Message message = LocationEmployeeHistoryPersonPositionActivity.getHandler(activity).obtainMessage();
        message.obj = LocationEmployeeHistoryPersonPositionActivity.getLocationInfos(activity);
        LocationEmployeeHistoryPersonPositionActivity.getHandler(activity).sendMessage(message);
    }
}
