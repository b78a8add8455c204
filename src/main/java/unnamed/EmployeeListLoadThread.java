/*
 * Loads every page of employees matching a search key on a background thread and appends each page
 * to the fragment's allEmployees. It then posts the merged list to locationHandler with arg1 10
 * for LocationResultHandler to display.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.EmployeeInfoList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class EmployeeListLoadThread extends Thread {

	final LocationMainFragment fragment;
	private final String employeeId;
	private final String companyId;
	private final String searchKey;

	EmployeeListLoadThread(LocationMainFragment fragment, final String empId, final String compId,
			final String key) {
		this.fragment = fragment;
		employeeId = empId;
		companyId = compId;
		searchKey = key;
	}
	
	@Override
	public final void run() {
		
		// mode is the page being requested and retryCount the last page; 1000 is only an upper
		// bound until the first response supplies the real page count.
		fragment.mode = 0;
		fragment.retryCount = 1000;
		fragment.allEmployees = null;
		
		while (fragment.mode < fragment.retryCount) {
			fragment.mode++;
			Map<String, Object> empMap = new HashMap<String, Object>();
			empMap.put("sqlType", "sql");
			empMap.put("sqlKey", "sql_get_employee_and_headpath_clent");

			empMap.put("in_employee_id", employeeId);
			empMap.put("in_company_id", companyId);
			empMap.put("in_search_key", searchKey);
						
			// 转换成json格式的数据
			String json = JsonTool.maptojson(empMap);
			// Drops the closing brace of the JSON object so the page object can be appended inside
			// it, e.g. {"k":"v"} becomes {"k":"v","page":{...}}.
			String requestJson = json.substring(0, json.length() - 1);

			String pagePart = ",\"page\":{\"currentPage\":\"" + fragment.mode + "\",\"pageRecordCount\":\"50\"}}";
			requestJson = requestJson + pagePart;

			empMap.clear();
			EmployeeInfoList employeeInfoList = new PubCommonServiceImpl().getEmployeeById_List(requestJson);

			if (employeeInfoList != null) {
				if (fragment.allEmployees == null) {
					fragment.allEmployees = employeeInfoList;
				} else {
					// Later pages are appended to the first page's data list, so allEmployees ends
					// up as one merged list.
					fragment.allEmployees.getData().addAll(employeeInfoList.getData());
				}

			} else {
				// A null response stops paging. If it is the first page, allEmployees stays null
				// and the handler reports that no employees were found.
				break;
			}

			// With a page count of "3" the loop requests pages 1, 2 and 3, then stops once mode
			// reaches 3.
			fragment.retryCount = Integer.valueOf(fragment.allEmployees.getPage().getPageCount());
		}
		
		if (fragment.locationHandler != null) {
			Message message = fragment.locationHandler.obtainMessage();
			message.arg1 = 10;
			message.obj = fragment.allEmployees;
			fragment.locationHandler.sendMessage(message);	
		}
	}
}
