/*
 * Background thread for a company-wide search with a fixed key given at construction. It sends
 * company, user and key to the common data service. The result goes to the handler with arg1 = 1,
 * the same code as a department load, so it is shown in the sub list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.HashMap;
import java.util.Map;

// 加载总的搜索结果
public final class EmployeeSearchThread2 extends Thread {
	final LocationEmployeePositionActivity activity;
	private final String searchKey;

	public EmployeeSearchThread2(LocationEmployeePositionActivity activity,
			String searchKey) {
		this.activity = activity;
		this.searchKey = searchKey;

	}

	@Override
	public final void run() {
		// 普通请求数据
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("in_company_id", LocationEmployeePositionActivity.getCompId(activity));
		params.put("in_employee_id", LocationEmployeePositionActivity.getUserId(activity));
		// Unlike the department search, the key comes from the constructor, not from the
		// activity's keyword at run time.
		params.put("in_search_key", searchKey);
		params.put("sqlType", "proc");
		params.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_getdeps_emps_search");
		String paramsJson = JsonTool.maptojson(params);// 将map数据拼装成json格式对象
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList dataList = service.loadDataList(paramsJson);// 向服务器端提交参数，并获取相应的信息
		
		Message msg = LocationEmployeePositionActivity.getHandler(activity).obtainMessage();
		msg.arg1 = 1;
		msg.obj = dataList;
		LocationEmployeePositionActivity.getHandler(activity).sendMessage(msg);
	}
}
