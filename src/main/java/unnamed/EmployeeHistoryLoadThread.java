/*
 * Background thread that loads the historical location records of employees filtered by phone and
 * name strings and posts the resulting list to the activity's handler with tag 0. It adds the
 * company and user IDs held by the activity to the request and makes the blocking service call off
 * the UI thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

import java.util.HashMap;
import java.util.Map;

public final class EmployeeHistoryLoadThread extends Thread{
	final LocationEmployeeHistoryPositionActivity activity;

	private final  String employeePhones;
	private final  String employeeNames;

	public EmployeeHistoryLoadThread(LocationEmployeeHistoryPositionActivity activity, String employeePhones,
			String employeeNames) {
		this.activity = activity;
		this.employeePhones = employeePhones;
		this.employeeNames = employeeNames;
	}

	public void run(){
		/**定义service处理类*/
		PubCommonServiceImpl service=new PubCommonServiceImpl();
		PubDataList pubdatalist=null;
		Map<String,Object> maps=new HashMap<String,Object>();
		String findjson="";
		// The company and user IDs are read from the activity when the thread runs, not when it is
		// constructed, so they reflect the activity's state at that moment.
		maps.put("in_company_id", LocationEmployeeHistoryPositionActivity.getCompId(activity));
		maps.put("in_employee_id", LocationEmployeeHistoryPositionActivity.getUserId(activity));
		maps.put("in_employee_phones", employeePhones);
		maps.put("in_employee_names", employeeNames);
		maps.put("sqlType","proc");
		maps.put("sqlKey","JXTII_MANAGE_CLIENT_STATISTIC_get_emps_histroy_loc");
		// Unlike the department query, no paging member is appended, and the map is sent as one
		// JSON object.
		findjson=JsonTool.maptojson(maps);
		pubdatalist=service.loadDataList(findjson);
		Message btnmsg1=LocationEmployeeHistoryPositionActivity.getHandler(activity).obtainMessage();
		btnmsg1.arg1=0;		//对消息设置标记
		// The list, which may be null, travels as the message object for the handler to read.
		btnmsg1.obj=pubdatalist;
		LocationEmployeeHistoryPositionActivity.getHandler(activity).sendMessage(btnmsg1);	//向管道中添加消息
	
		
			}
}
