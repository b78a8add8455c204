/*
 * Searches employees by a text key on a worker thread, stores the resulting list on the activity
 * and posts that same list to the activity's handler with arg1 = 10.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.util.HashMap;
import java.util.Map;

/**
	 * 员工查询
	 *
	 */
	public final class EmployeeSearchThread3 extends Thread
	{
		final LocationEmployeePositionOnMapActivity activity;

		public EmployeeSearchThread3(
				final LocationEmployeePositionOnMapActivity localEmployManAndPositionInfoOnMapActivity,
				final String employeeId2, final String companyId2, final String text)
		{
			this.activity = localEmployManAndPositionInfoOnMapActivity;
			employeeId = employeeId2;
			companyId = companyId2;
			searchKey = text;
		}
		private final String companyId;
		private final String employeeId;
		private final String searchKey;
		@Override
		public final void run()
		{
			String param = "";
			Map<String,Object> in=new HashMap<String, Object>();
			in.put("sqlType", "sql");
			in.put("sqlKey", "sql_get_employee_and_headpath_clent");
			in.put("in_employee_id", employeeId);
			in.put("in_company_id", companyId);
			in.put("in_search_key", searchKey);
			String paramTemp = JsonTool.maptojson(in);
			// Splices a paging object into the JSON by dropping its last character, which must be
			// the closing brace: {"a":"b"} becomes {"a":"b","page":{...}}. It requests page 1 with
			// a page size of 10000 records.
			param = paramTemp.substring(0, paramTemp.length() - 1)+",\"page\":{\"currentPage\":\"1\",\"pageRecordCount\":\"10000\"}}";
			in.clear();
			//query
			PubCommonServiceImpl ser = new PubCommonServiceImpl();
			// The list is set on the activity first and then read back for the message, so the
			// message carries whatever the activity holds at that moment.
			LocationEmployeePositionOnMapActivity.setEmployeeInfoList(activity, ser.getEmployeeById_List(param));
			Message msg = LocationEmployeePositionOnMapActivity.getHandler(activity).obtainMessage();
			msg.arg1 = 10;
			msg.obj = LocationEmployeePositionOnMapActivity.getEmployeeInfoList(activity);
			LocationEmployeePositionOnMapActivity.getHandler(activity).sendMessage(msg);
		}
	}
