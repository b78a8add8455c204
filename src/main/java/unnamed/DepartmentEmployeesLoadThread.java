/*
 * Background thread that asks the server for one department's sub-departments and employees. It
 * builds a parameter map, turns it into JSON, and passes it to the common data service. The
 * result, which may be null, is posted to the activity's handler with arg1 = 1, and the handler
 * shows it in the sub list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.HashMap;
import java.util.Map;

// 加载某部门的子部门和所有人员
public final class DepartmentEmployeesLoadThread extends Thread {
	final LocationEmployeePositionActivity activity;
	private final String departmentId;

	public DepartmentEmployeesLoadThread(LocationEmployeePositionActivity activity,
			String departmentId) {
		this.activity = activity;
		this.departmentId = departmentId;
	}

	@Override
	public final void run() {
		// 普通请求数据
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("in_department_id", departmentId);
		params.put("in_company_id", LocationEmployeePositionActivity.getCompId(activity));
		params.put("in_employee_id", LocationEmployeePositionActivity.getUserId(activity));
		params.put("sqlType", "proc");
		params.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_getdeps_emps_by_depid");
		// The company and employee IDs are read from the activity when run executes, not when the
		// thread is built.
		String paramsJson = JsonTool.maptojson(params);// 将map数据拼装成json格式对象
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList dataList = service.loadDataList(paramsJson);// 向服务器端提交参数，并获取相应的信息
		
		// Posting through the handler moves the result onto the handler's thread, where the list
		// views may be touched.
		Message msg = LocationEmployeePositionActivity.getHandler(activity).obtainMessage();
		msg.arg1 = 1;
		msg.obj = dataList;
		LocationEmployeePositionActivity.getHandler(activity).sendMessage(msg);
	}
}
