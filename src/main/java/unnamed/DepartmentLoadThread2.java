/*
 * Background thread that asks the common service for the departments tied to a given employee and
 * company, then posts the result to the activity's handler with tag 1. The request is a JSON
 * object built from a map and then given a paging member by string editing.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

import java.util.HashMap;
import java.util.Map;

public final class DepartmentLoadThread2 extends Thread {
	final LocationEmployeeHistoryPositionActivity activity;
	private final String employeeId;
	private final String companyId;

	public DepartmentLoadThread2(LocationEmployeeHistoryPositionActivity activity, String employeeId,
			String companyId) {
		this.activity = activity;
		this.employeeId = employeeId;
		this.companyId = companyId;
	}

	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		// 定义service处理类
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList pubdatalist = null;
		Map<String, Object> maps = new HashMap<String, Object>();
		String findjson = "";
		maps.put("sqlType", "proc");
		maps.put("sqlKey", "jxtii_manage_client_statistic_getdeps_forcheck");
		maps.put("in_employee_id", employeeId);
		maps.put("in_company_id", companyId);
		findjson = JsonTool.maptojson(maps);
		// Removes the final character of the serialized map so that a "page" member can be
		// appended; the appended text supplies the closing braces again.
		findjson = findjson.substring(0, findjson.length() - 1);
		int currentPage = 1;
		int count = 10000;
		String currentPageStr = String.valueOf(currentPage);
		String countStr = String.valueOf(count);
		// Asks for page 1 with up to 10000 records, giving a tail of
		// ,"page":{"currentPage":"1","pageRecordCount":"10000"}}.
		findjson = findjson + ",\"page\":{\"currentPage\":\"" + currentPageStr + "\",\"pageRecordCount\":\"" + countStr
				+ "\"}}";
		maps.clear();
		// Blocking call, which is why it runs on this thread rather than the UI thread; whatever
		// it returns, null included, is posted unchanged.
		pubdatalist = service.loadDataList(findjson);
		// 使用消息队列给UI传值
		Message btnmsg2 = LocationEmployeeHistoryPositionActivity.getHandler(activity).obtainMessage();
		// 对消息设置标记
		btnmsg2.arg1 = 1;
		// Tag 1 sets this reply apart from the tag-0 employee queries that go to the same handler.
		btnmsg2.obj = pubdatalist;
		// 向管道中添加消息
		LocationEmployeeHistoryPositionActivity.getHandler(activity).sendMessage(btnmsg2);
	}
}
