/*
 * Background thread that searches within one department. It sends the department, company, user
 * and current keyword to the common data service. The result is posted with arg1 = 2, which the
 * handler treats as a batch to add to or remove from the selected employees, according to the
 * activity's operation field.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.HashMap;
import java.util.Map;

// 加载某部门的搜索结果
public final class DepartmentSearchThread extends Thread {
	final LocationEmployeePositionActivity activity;
	private final String departmentId;

	public DepartmentSearchThread(LocationEmployeePositionActivity activity,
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
		// The keyword is read from the activity when the thread runs, so a change made after
		// construction but before run is the one sent.
		params.put("in_search_key", LocationEmployeePositionActivity.getKeyword(activity));
		params.put("sqlType", "proc");
		params.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_getdeps_emps_by_depid_search");
		String paramsJson = JsonTool.maptojson(params);// 将map数据拼装成json格式对象
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList dataList = service.loadDataList(paramsJson);// 向服务器端提交参数，并获取相应的信息
		
		Message msg = LocationEmployeePositionActivity.getHandler(activity).obtainMessage();
		// arg1 = 2 routes this result to the selection-update branch rather than to a list
		// display.
		msg.arg1 = 2;
		msg.obj = dataList;
		LocationEmployeePositionActivity.getHandler(activity).sendMessage(msg);
	}
}
