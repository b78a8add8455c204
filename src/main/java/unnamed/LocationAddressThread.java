package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The thread loading addresses. Creates a thread to run.
 */
public final class LocationAddressThread extends Thread {
	/**
	 * The activity that receives the result.
	 */
	final LocationMainActivity activity;
	/**
	 * The user id.
	 */
	private final String employeeId;
	/**
	 * The company id.
	 */
	private final String companyId;

	/**
	 * The constructor.
	 * @param activityParam The activity that receives the result.
	 * @param employeeIdParam The user id.
	 * @param compIdParam The company id.
	 */
	public LocationAddressThread(LocationMainActivity activityParam,
			String employeeIdParam, String compIdParam) {
		this.activity = activityParam;
		this.employeeId = employeeIdParam;
		this.companyId = compIdParam;
	}

	/**
	 * Runs the thread.
	 */
	@Override
	public final void run() {
		// Only the employee id goes into the map. The company id is added later inside the spliced
		// location object.
		Map<String, Object> proc = new HashMap<String, Object>();
		// Sets the data that this thread needs.
		proc.put("in_employee_id", employeeId);
		proc.put("sqlType", "proc");
		proc.put("sqlKey", "sql_model_addr_client");

		// Converts the map to JSON stirng.
		String jString = JsonTool.maptojson(proc);
		// Below, the final "}" is replaced to splice in the location object. The ids are
		// concatenated without escaping, so a quote in either would break the JSON.
		proc.clear();
		// Loads the locations for all the employees of the company.
		jString = jString.substring(0, jString.length() - 1)
				+ ",\"location\":{\"COMPANYID\":\"" + companyId + "\",\"loctype\":\"1\","
				+ "\"EMPLOYEEID\":\"" + employeeId + "\"}}";
		// The location is stored on the activity before the message is sent, so the handler can
		// read it when the message arrives.
		LocationMainActivity.setSelectedLocation(activity, new PubCommonServiceImpl().getLocList(jString));
		// Sends a message to complete the update.
		if (LocationMainActivity.getHandler(activity) != null) {
			Message message = LocationMainActivity.getHandler(activity).obtainMessage();
			// obj is the selected location just loaded. arg1 0 tags this reply.
			message.obj = LocationMainActivity.getSelectedLocation(activity);
			message.arg1 = 0;
			LocationMainActivity.getHandler(activity).sendMessage(message);
		}
		// The dialog is dismissed after the message is queued, whether or not the load returned
		// data.
		if (LocationMainActivity.getProgressDialog(activity) != null) {
			LocationMainActivity.getProgressDialog(activity).dismiss();
		}
	}
}
