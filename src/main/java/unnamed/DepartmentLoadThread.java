/*
 * Loads a department list off the UI thread. It serialises the procedure parameters, splices a
 * paging object into the JSON text by hand, and posts the loaded list to the activity's callback
 * handler with arg1 set to 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.util.HashMap;
import java.util.Map;

public final class DepartmentLoadThread extends Thread {
	private final String benchId;
	private final String companyId;
	final Statistic_Check_Info_New_Activity activity;

	public DepartmentLoadThread(Statistic_Check_Info_New_Activity checkInfoActivity, String benchId, String companyId) {
		activity = checkInfoActivity;
		this.benchId = benchId;
		this.companyId = companyId;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sqlType", "proc");
		map.put("sqlKey", "jxtii_manage_client_statistic_getdeps_forcheck");
		map.put("in_employee_id", benchId);
		map.put("in_company_id", companyId);
		String json = JsonTool.maptojson(map);
		// Drops the last character, which must be the object's closing brace, so that a further
		// field can be appended.
		json = json.substring(0, json.length() - 1);
		// Appends ,"page":{"currentPage":"1","pageRecordCount":"10000"} and then closes the object
		// again; both numbers are sent as strings, and the large page size fetches the list as a
		// single page.
		json = (new StringBuilder(String.valueOf(json))).append(",").append("\"page\":{\"currentPage\":\"").append(1).append("\",").append("\"pageRecordCount\":\"").append(10000).append("\"}").append("}").toString();
		map.clear();
		PubDataList dataList = null;
		Message message = null;
		PubCommonServiceImpl serviceImpl = new PubCommonServiceImpl();
		dataList = serviceImpl.loadDataList(json);
		message = Statistic_Check_Info_New_Activity.getCallbackHandler(activity).obtainMessage();
		// arg1 1 marks the department result for the handler's dispatch.
		message.arg1 = 1;
		message.obj = dataList;
		Statistic_Check_Info_New_Activity.getCallbackHandler(activity).sendMessage(message);
	}
}
