package unnamed;

import android.os.Message;

import com.android.orderlier.entity.EmployeeInfoList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The employee search thread. Loads employees by the given search key.
 * Creates a thread to run.
 */
public final class EmployeeSearchThread4 extends Thread {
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
	 * The search key.
	 */
	private final String searchKey;

	/**
	 * The constructor.
	 * @param activityParam The activity that receives the result.
	 * @param employeeIdParam The user id.
	 * @param compIdParam The company id.
	 * @param searchKeyParam The search key.
	 */
	public EmployeeSearchThread4(LocationMainActivity activityParam,
								String employeeIdParam, String compIdParam,
								String searchKeyParam) {
		this.activity = activityParam;
		this.employeeId = employeeIdParam;
		this.companyId = compIdParam;
		this.searchKey = searchKeyParam;
	}

	/**
	 * Runs the code to load employees.
	 */
	@Override
	public final void run() {
		// searchMode holds the last requested page and searchState the page count. 1000 is only a
		// bound until the first page reports the real count. Starting from 0 with a pre-increment
		// makes page 1 the first request.
		LocationMainActivity.setSearchMode(activity, 0);
		LocationMainActivity.setSearchState(activity, 1000);
		LocationMainActivity.setEmployeeList(activity, null);
		// Loop if not over.
		while (LocationMainActivity.getSearchMode(activity) < LocationMainActivity.getSearchState(activity)) {
			LocationMainActivity.setSearchMode(activity, LocationMainActivity.getSearchMode(activity) + 1);
			Map<String, Object> proc = new HashMap<String, Object>();
			proc.put("sqlType", "sql");
			proc.put("sqlKey",
					"sql_get_employee_and_headpath_clent");
			proc.put("in_employee_id", employeeId);
			proc.put("in_company_id", companyId);
			proc.put("in_search_key", searchKey);
			String jString = JsonTool.maptojson(proc);
			// The page object is spliced in by dropping the JSON's final "}" and appending it
			// again, so maptojson output must end with "}". Example: {"a":"b"} becomes
			// {"a":"b","page":{"currentPage":"1","pageRecordCount":"50"}}.
			jString = jString.substring(0, jString.length() - 1)
					+ ",\"page\":{\"currentPage\":\""
					+ LocationMainActivity.getSearchMode(activity) + "\"," + "\"pageRecordCount\":\""
					+ 50 + "\"}}";
			proc.clear();
			// Loads the employees using SQL.
			EmployeeInfoList employees = new PubCommonServiceImpl()
				.getEmployeeById_List(jString);
			// A null page ends the loop, and any pages already merged are still sent.
			if (employees == null) {
				break;
			}
			if (LocationMainActivity.getEmployeeList(activity) == null) {
				LocationMainActivity.setEmployeeList(activity, employees);
			} else {
				LocationMainActivity.getEmployeeList(activity).getData().addAll(employees.getData());
			}
			// After each page the bound becomes the server's page count. Integer.valueOf throws
			// NumberFormatException if that count is not numeric.
			LocationMainActivity.setSearchState(activity, Integer.valueOf(
					LocationMainActivity.getEmployeeList(activity).getPage().getPageCount()));
		}
		// Sends the message.
		if (LocationMainActivity.getHandler(activity) != null) {
			Message message = LocationMainActivity.getHandler(activity).obtainMessage(); 
			// arg1 10 marks the employee search reply. obj is null if no page was loaded.
			message.arg1 = 10;
			message.obj = LocationMainActivity.getEmployeeList(activity);
			LocationMainActivity.getHandler(activity).sendMessage(message);
		}
	}
}
