/*
 * Runs one check-info query off the UI thread. It fills a parameter map that names a stored
 * procedure, serialises the map to JSON, loads the result through the common service and posts the
 * list to the activity's callback handler with arg1 set to 2. The query date is read from the
 * activity's search-date view with the dashes removed, so that view must hold a date before
 * start() is called.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.util.HashMap;
import java.util.Map;

/** 签到信息查询线程  */
public final class CheckInfoQueryThread extends Thread {
	/** 分页页号  */
	private final int pageNo;
	/**
	 * Filters passed through as procedure inputs; they are put into the map unchanged, null
	 * included.
	 */
	private final String employeeId;
	private final String departmentId;
	private final String scheduleId;
	private final String searchKey;
	private final String checkFlag;
	final Statistic_Check_Info_New_Activity activity;

	public CheckInfoQueryThread(Statistic_Check_Info_New_Activity checkInfoActivity, String employeeId, String departmentId, String scheduleId, String searchKey, String checkFlag) {
		activity = checkInfoActivity;
		this.employeeId = employeeId;
		this.departmentId = departmentId;
		this.scheduleId = scheduleId;
		this.searchKey = searchKey;
		this.checkFlag = checkFlag;
		// Fixed at the first page; nothing else in this class changes it.
		pageNo = 1;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sqlType", "proc");
		map.put("sqlKey", "manage_getInfo_forcheck");
		map.put("in_employee_id", employeeId);
		map.put("in_department_id", departmentId);
		map.put("in_company_id", Statistic_Check_Info_New_Activity.getCompId(activity));
		map.put("in_schedule_id", scheduleId);
		// A yyyy-MM-dd text becomes eight digits, yyyyMMdd, by dropping both dashes.
		map.put("in_time", Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString().replace("-", ""));
		map.put("in_search_key", searchKey);
		map.put("in_check_flag", checkFlag);
		String json = null;
		map.put("QPAGENO", pageNo); //传递当前页页号到服务端
		// Asks for five records per page, read together with QPAGENO.
		map.put("QPAGERECORDNUM", 5);
		json = JsonTool.maptojson(map);
		// Clearing is harmless because the JSON string already holds every value.
		map.clear();
		PubDataList dataList = null;
		Message msg = null;
		PubCommonServiceImpl serviceImpl = new PubCommonServiceImpl();
		dataList = serviceImpl.loadDataList(json);
		msg = Statistic_Check_Info_New_Activity.getCallbackHandler(activity).obtainMessage();
		// arg1 2 tells the handler that this message carries the check-info list; the list is
		// posted even when loadDataList returns null.
		msg.arg1 = 2;
		msg.obj = dataList;
		Statistic_Check_Info_New_Activity.getCallbackHandler(activity).sendMessage(msg);
	}
}
