/*
 * Fetches one employee's location from the server on a background thread and stores it in the
 * fragment's selectedLocation. It then posts it to locationHandler with arg1 0, where
 * LocationResultHandler shows a marker or a not-found toast.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class LocationHistoryLoadThread extends Thread {

	final LocationMainFragment fragment;
	private final String employeeId;
	private final String companyId;
	
	LocationHistoryLoadThread(LocationMainFragment fragment, final String empId, final String compId) {
		this.fragment = fragment;
		employeeId = empId;
		companyId = compId;
	}
	
	@Override
	public final void run() {
		
		Map<String, Object> empMap = new HashMap<String, Object>();
		empMap.put("in_employee_id", employeeId);
		empMap.put("sqlType", "proc");
		empMap.put("sqlKey", "sql_model_addr_client");

		String json = JsonTool.maptojson(empMap);
		// Strips the closing brace so a location object with the company id, loctype "1" and the
		// employee id can be appended inside the same JSON object.
		String requestJson = json.substring(0, json.length() - 1);

		empMap.clear();

		String locationPart = ",\"location\":{\"COMPANYID\":\"" + companyId + "\",\"loctype\":\"1\",\"EMPLOYEEID\":\""
				+ employeeId + "\"}}";
		requestJson = requestJson + locationPart;
		fragment.selectedLocation = new PubCommonServiceImpl().getLocList(requestJson);

		if (fragment.locationHandler != null) {
			Message message = fragment.locationHandler.obtainMessage();
			message.obj = fragment.selectedLocation;
			message.arg1 = 0;
			fragment.locationHandler.sendMessage(message);
		}

		// Handler case 0 also dismisses this dialog; this call covers the path where no handler is
		// set.
		if(fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}		
	}
}
