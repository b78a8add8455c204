package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the company-map setting. Creates a thread to run.
 */
public final class CompMapSetThread extends Thread {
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
	 * The Constructor.
	 * @param activityParam The activity that receives the result.
	 * @param compId The company id.
	 * @param employeeId The user id.
	 */
	public CompMapSetThread(LocationMainActivity activityParam, String compId,
			String employeeId) {
		this.activity = activityParam;
		this.companyId = compId;
		this.employeeId = employeeId;
	}

	/**
	 * Runs the code to load company-map setting. Calls this method to run the
	 * thread.
	 */
	@Override
	public final void run() {
		// The map keys become JSON fields: sqlType and sqlKey pick the stored procedure, and the
		// two in_ keys are its inputs.
		Map<String, Object> proc = new HashMap<String, Object>();
		proc.put("in_company_id", companyId);
		proc.put("in_employee_id", employeeId);
		// Need to use a proc to retrieve the basic company setting.
		proc.put("sqlType", "proc");
		proc.put("sqlKey",
				"JXTII_MANAGE_CLIENT_STATISTIC_get_comp_map_set");

		// Generate a JSON string from the map.
		String picDownLoadLists = JsonTool.maptojson(proc);
		// Loads the data.
		PubDataList pdl = new PubCommonServiceImpl()
			.loadDataList(picDownLoadLists);

		// If the handler is ready, sends a message to it.
		if (LocationMainActivity.getHandler(activity) != null) {
			Message msg = LocationMainActivity.getHandler(activity).obtainMessage(); 
			// arg1 99 tags this reply as the company-map setting, so the activity's handler can
			// tell it apart from other replies.
			msg.arg1 = 99;
			// The loadDataList result is passed exactly as returned, without any check.
			msg.obj = pdl;
			LocationMainActivity.getHandler(activity).sendMessage(msg);
		}
	}
}
