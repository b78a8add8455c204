/*
 * Background thread that runs the filtered history-location search. It combines the activity's
 * company and user IDs with a department, an employee ID list, a start time and a keyword, calls
 * the common service, and posts the returned list to the activity's handler with tag 0. The start
 * time is sent exactly as the caller passed it.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

import java.util.HashMap;
import java.util.Map;

public final class EmployeeSearchThread extends Thread{
	final LocationEmployeeHistoryPositionActivity activity;

	private final  String departmentId;
	private final  String employeeIds;
	private final  String startTime;
	private final  String searchKey;
	/**
	 * End time is fixed to an empty string, so every request from this class sends an empty
	 * in_end_time.
	 */
	private final  String endTime="";

	public EmployeeSearchThread(LocationEmployeeHistoryPositionActivity activity, String departmentId,
			String employeeIds, String startTime, String searchKey) {
		this.activity = activity;
		this.departmentId = departmentId;
		this.employeeIds = employeeIds;
		this.startTime = startTime;
		this.searchKey = searchKey;
	}

	public void run(){
		//定义service处理类
		PubCommonServiceImpl service=new PubCommonServiceImpl();
		PubDataList pubdatalist=null;
		Map<String,Object> maps=new HashMap<String,Object>();
		String findjson="";
		// Company and user IDs come from the activity at run time, so they match its state when
		// the thread starts.
		maps.put("in_company_id", LocationEmployeeHistoryPositionActivity.getCompId(activity));
		maps.put("in_employee_id", LocationEmployeeHistoryPositionActivity.getUserId(activity));
		maps.put("in_department_id", departmentId);
		maps.put("in_employee_ids", employeeIds);
		maps.put("in_start_time", startTime);
		maps.put("in_end_time", endTime);
		maps.put("in_search_key", searchKey);
		maps.put("sqlType","proc");
		maps.put("sqlKey","JXTII_MANAGE_CLIENT_STATISTIC_get_emps_histroy_loc_search2");
		findjson=JsonTool.maptojson(maps);
		// Blocking service call, made on this thread so that the UI thread is not held up.
		pubdatalist=service.loadDataList(findjson);
		Message btnmsg1=LocationEmployeeHistoryPositionActivity.getHandler(activity).obtainMessage();
		// This reply uses tag 0, the same tag EmployeeHistoryLoadThread sends, so the receiver
		// cannot tell the two apart by arg1 alone.
		btnmsg1.arg1=0;		//对消息设置标记
		btnmsg1.obj=pubdatalist;
		LocationEmployeeHistoryPositionActivity.getHandler(activity).sendMessage(btnmsg1);	//向管道中添加消息
	
	}
}
