/*
 * Background thread that fetches location records for one employee, stores them on the location
 * activity, then notifies its handler with arg1 = 0 and dismisses the activity's progress dialog.
 * The request JSON is built from a map and then extended by hand with a nested location object.
 * That object carries the company id, the employee id and a loctype of "1".
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

import java.util.HashMap;
import java.util.Map;

public final class LoadLocationThread extends Thread {
	private final String companyId;
	private final String employeeId;
	final Statistic_Check_Location_Activity activity;


	/**
	 * Parameters are employee then company, the reverse of LoadCompMapThread.
	 */
	public LoadLocationThread(Statistic_Check_Location_Activity pActivity,String pEmployeeId,String pCompanyId) {
		activity=pActivity;
		employeeId=pEmployeeId;
		companyId=pCompanyId;
	}
	@Override
	public final void run() {			
		Map<String, Object> paraMap = new HashMap();
		paraMap.put("in_employee_id", employeeId);
		paraMap.put("sqlType", "proc");
		paraMap.put("sqlKey", "sql_model_addr_client");
		String jsonStr = JsonTool.maptojson(paraMap);
		paraMap.clear();
		
		// Drops the closing brace of the serialized map so the location object can be appended
		// inside it. For {"a":"b"}, the result is {"a":"b","location":{...}}.
		String jsonString = jsonStr.substring(0, jsonStr.length() - 1);
		jsonString = jsonString + ",\"location\":{\"COMPANYID\":\"" + this.companyId + "\",\"loctype\":\"1\",\"EMPLOYEEID\":\"" + this.employeeId + "\"}}";
		PubCommonServiceImpl myService = new PubCommonServiceImpl();
		// The list is stored on the activity first. The message then carries that same stored
		// value, read back through getLocationInfo.
		Statistic_Check_Location_Activity.setLocationInfo(activity,myService.getLocList(jsonString));
		
		if (Statistic_Check_Location_Activity.getHandler(activity) != null) {
			Message myMessage = Statistic_Check_Location_Activity.getHandler(activity).obtainMessage();
			myMessage.obj = Statistic_Check_Location_Activity.getLocationInfo(activity);
			myMessage.arg1 = 0;
			Statistic_Check_Location_Activity.getHandler(activity).sendMessage(myMessage);
		}
		if (Statistic_Check_Location_Activity.getProgressDialog(activity) != null) {
			Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
		}
	   }
}
