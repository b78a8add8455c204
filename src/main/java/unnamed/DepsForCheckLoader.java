/*
 * Runs on its own thread and calls a stored procedure through PubCommonServiceImpl with the
 * employee and company ids. It posts the resulting PubDataList to the fragment's handler with arg1
 * set to 1, which lets the handler tell this reply apart from the schedule list reply.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

// 加载签到统计用的部门列表
final class DepsForCheckLoader extends Thread {
	final StatisticCheckFragment panel;

	private final String employeeId;

	private final String companyId;

	DepsForCheckLoader(final StatisticCheckFragment panel, String employeeId,
			String companyId) {
		this.panel = panel;

		this.employeeId = employeeId;
		this.companyId = companyId;
	}

	@Override
	public final void run() {
		Message message;

		// 列表对象
		PubDataList recordList;

		// 参数
		Map<String, Object> dataMap;

		dataMap = new HashMap<String, Object>();

		// 存储过程类型
		dataMap.put("sqlType", "proc");

		// 存储过程名称
		dataMap
				.put("sqlKey",
						"jxtii_manage_client_statistic_getdeps_forcheck");

		// 参数1
		dataMap.put("in_employee_id", employeeId);

		// 参数2
		dataMap.put("in_company_id", companyId);

		String mapJson = JsonTool.maptojson(dataMap);
		// Drops the last character of the serialized map, expected to be its closing brace, and
		// appends a page object asking for page 1 with up to 10000 rows.
		String json = mapJson.substring(0, mapJson.length() - 1) + ","
				+ "\"page\":{\"currentPage\":\"1\",\"pageRecordCount\":\"10000\"}}";

		dataMap.clear();

		// 获取列表数据
		recordList = new PubCommonServiceImpl().loadDataList(json);

		message = panel.handler.obtainMessage();

		message.arg1 = 1;
		message.obj = recordList;

		panel.handler.sendMessage(message);
	}

}
