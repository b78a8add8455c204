/*
 * Fetches, on its own thread, the departments available to an employee in a company and passes the
 * list to the free-list screen's refresh handler as an arg1 0 message.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

import java.util.HashMap;
import java.util.Map;

public final class DepartmentLoader extends Thread {
	final Statistic_Check_FreeList_Activity activity;
	private final String employeeId;
	private final String companyId;

	public DepartmentLoader(Statistic_Check_FreeList_Activity activity, String employeeId, String companyId) {
		this.activity = activity;
		this.employeeId = employeeId;
		this.companyId = companyId;
	}
	
	
	@Override
	public final void run() {
		Map<String, Object> filter = new HashMap<String, Object>();
        filter.put("sqlType", "proc");
        filter.put("sqlKey", "jxtii_manage_client_statistic_getdeps_forcheck");
        filter.put("in_employee_id", employeeId);
        filter.put("in_company_id", companyId);

		// The next step cuts the last character, so this relies on the serialized map ending in a
		// closing brace.
		String params = JsonTool.maptojson(filter);
		// drop the closing brace and append the paging object
		params = params.substring(0, params.length() - 1) + ",\"page\":{\"currentPage\":\"" + 1 + "\",\"pageRecordCount\":\"" + 10000 + "\"}}";
		// Clearing the map here leaves params unchanged, since params is already a String.
		filter.clear();
		PubDataList dataList = new PubCommonServiceImpl().loadDataList(params);
		Message message = Statistic_Check_FreeList_Activity.getRefreshHandler(activity).obtainMessage();
		message.arg1 = 0;
		message.obj = dataList;
		Statistic_Check_FreeList_Activity.getRefreshHandler(activity).sendMessage(message);
	}
}
