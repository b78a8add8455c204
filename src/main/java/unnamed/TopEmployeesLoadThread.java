/*
 * Background thread that loads the top level of departments and employees for the user's company.
 * It sends the company and employee IDs with the top-level query key to the common data service.
 * The result is posted to the activity's handler with arg1 = 0, which builds the main list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.HashMap;
import java.util.Map;

// 加载主页面
public final class TopEmployeesLoadThread extends Thread {
	final LocationEmployeePositionActivity activity;

	public TopEmployeesLoadThread(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 普通请求数据
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("in_company_id", LocationEmployeePositionActivity.getCompId(activity));
		params.put("in_employee_id", LocationEmployeePositionActivity.getUserId(activity));
		params.put("sqlType", "proc");
		params.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_getdeps_emps_of_top");
		String paramsJson = JsonTool.maptojson(params);// 将map数据拼装成json格式对象
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList dataList = service.loadDataList(paramsJson);// 向服务器端提交参数，并获取相应的信息
		
		Message msg = LocationEmployeePositionActivity.getHandler(activity).obtainMessage();
		// arg1 = 0 selects the handler's main-list case. A null or empty result there clears the
		// list and shows a no-data toast.
		msg.arg1 = 0;
		msg.obj = dataList;
		LocationEmployeePositionActivity.getHandler(activity).sendMessage(msg);
	}
}
