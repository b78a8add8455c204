/*
 * On a background thread, requests the schedule list for the given employee and company on the
 * fragment's chosen date. The resulting PubDataList is posted to the fragment's handler with arg1
 * set to 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

// 排班列表
final class ScheduleListLoader extends Thread {
	final StatisticCheckFragment panel;

	private final String employeeId;

	private final String companyId;

	ScheduleListLoader(final StatisticCheckFragment panel, String employeeId,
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
		dataMap.put("sqlKey", "manage_schedule_list_info_new");

		// 参数1
		dataMap.put("empId", employeeId);

		// 参数2
		dataMap.put("compId", companyId);

		// 参数3
		dataMap.put("in_time", panel.dateText.getText().toString().replace("-",
				""));

		// The date text is sent with its dashes removed, so a dash-separated date goes out as a
		// single digit string; unlike the department request, no page object is added.
		String json = JsonTool.maptojson(dataMap);

		dataMap.clear();

		// 获取列表数据
		recordList = new PubCommonServiceImpl().loadDataList(json);

		message = panel.handler.obtainMessage();

		message.arg1 = 0;
		message.obj = recordList;

		panel.handler.sendMessage(message);
	}

}
