/*
 * Loads schedule data off the UI thread. It sends the employee id, the company id and the search
 * date from the activity's view, with the dashes removed, to a stored procedure through the common
 * service. It then posts the list to the activity's callback handler with arg1 set to 0. The
 * search-date view must hold a date before start() is called.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.util.HashMap;
import java.util.Map;

/** 排班信息数据加载线程  */
public final class ScheduleListLoadThread extends Thread {
	private final String employeeId;
	private final String companyId;
	final Statistic_Check_Info_New_Activity activity;

	public ScheduleListLoadThread(Statistic_Check_Info_New_Activity checkInfoActivity, String userId, String companyId) {
		activity = checkInfoActivity;
		// The userId argument is stored as employeeId and sent under the key "empId".
		employeeId = userId;
		this.companyId = companyId;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sqlType", "proc");
		map.put("sqlKey", "manage_schedule_list_info_new");
		map.put("empId", employeeId);
		map.put("compId", companyId);
		// Reads yyyy-MM-dd from the view and sends it as yyyyMMdd.
		map.put("in_time", Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString().replace("-", ""));
		String json = null;
		json = JsonTool.maptojson(map);
		// Safe to clear because the JSON string already holds every value.
		map.clear();
		PubDataList dataList = null;
		Message msg = null;
		PubCommonServiceImpl serviceImpl = new PubCommonServiceImpl();
		dataList = serviceImpl.loadDataList(json);
		msg = Statistic_Check_Info_New_Activity.getCallbackHandler(activity).obtainMessage();
		// arg1 0 marks the schedule list; the message is posted even when loadDataList returns
		// null.
		msg.arg1 = 0;
		msg.obj = dataList;
		Statistic_Check_Info_New_Activity.getCallbackHandler(activity).sendMessage(msg);
	}
}
