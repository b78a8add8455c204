/*
 * Fetches one employee's location list off the UI thread and hands it to the map activity. A JSON
 * request naming a stored procedure key is built and sent through the service's getLocList. The
 * result is stored on the activity as the selected location and posted to the activity's handler
 * with arg1 0 when a handler exists. The progress dialog is dismissed last.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.util.HashMap;
import java.util.Map;

public final class EmployeeLocationThread extends Thread {
	
	final LocationEmployeePositionOnMapActivity activity;
	private final String employeeId;
	private final String companyId;

	public EmployeeLocationThread(LocationEmployeePositionOnMapActivity activity, String employeeId, String companyId) {
		this.activity = activity;
		this.employeeId = employeeId;
		this.companyId = companyId;
	}
	
	
	
	@Override
	public void run() {
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("in_employee_id", this.employeeId);
		map.put("sqlType", "proc");
		map.put("sqlKey", "sql_model_addr_client");
		String json = JsonTool.maptojson(map);
		map.clear();
		// drop the closing brace and append the location object
		json = json.substring(0, json.length() - 1);
		// Example: {"a":"b"} becomes
		// {"a":"b","location":{"COMPANYID":"c","loctype":"1","EMPLOYEEID":"e"}}. The ids are
		// spliced in as raw text, so they must not contain quotes.
		json += ",\"location\":{\"COMPANYID\":\""+this.companyId+"\",\"loctype\":\"1\"," +
				"\"EMPLOYEEID\":\""+this.employeeId+"\"}}";
		PubCommonServiceImpl serviceImpl = new PubCommonServiceImpl();
		LocationEmployeePositionOnMapActivity.setSelectedLocation(activity, serviceImpl.getLocList(json));
		if(LocationEmployeePositionOnMapActivity.getHandler(activity)!=null){
			Message msg = LocationEmployeePositionOnMapActivity.getHandler(activity).obtainMessage();
			msg.obj = LocationEmployeePositionOnMapActivity.getSelectedLocation(activity);
			msg.arg1 = 0;
			LocationEmployeePositionOnMapActivity.getHandler(activity).sendMessage(msg);
		}
		LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
	}
}
