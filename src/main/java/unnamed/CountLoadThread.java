/*
 * Runs a count query for the check summary on its own thread. It packs the stored filters, the
 * activity's company ID and the search date into a request map. It sends that map as JSON through
 * PubCommonServiceImpl.loadDataList. It then posts the PubDataList result, or null, to the
 * activity's callback handler with arg1 set to 3, the value StatisticHandler.handleMessage treats
 * as the summary result.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.util.HashMap;

//统计考勤汇总数量
public final class CountLoadThread extends Thread {
	private final String checkFlag;
	private final String departmentId;
	private final String employeeId;
	private final String scheduleCode;
    private final String searchKey;
    final Statistic_Check_Info_New_Activity activity;
    
    /**
     * Arguments map in order: s to employeeId, s1 to departmentId, s2 to scheduleCode, s3 to
     * searchKey and s4 to checkFlag.
     */
    public CountLoadThread(Statistic_Check_Info_New_Activity activity1, String s, String s1, String s2, String s3, String s4) {
        super();
        activity = activity1;
        employeeId = s;
        departmentId = s1;
        scheduleCode = s2;
        searchKey = s3;
        checkFlag = s4;
    }
    
    @Override
    public final void run() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("sqlType", "proc");
        hashMap.put("sqlKey", "manage_getInfo_forcheck_count");
        hashMap.put("in_employee_id", employeeId);
        hashMap.put("in_department_id", departmentId);
        hashMap.put("in_company_id", Statistic_Check_Info_New_Activity.getCompId(activity));
        hashMap.put("in_schedule_code", scheduleCode);
        // The date field's text loses its hyphens, so yyyy-MM-dd is sent as yyyyMMdd.
        hashMap.put("in_time", Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString().replace("-", ""));
        hashMap.put("in_search_key", searchKey);
        hashMap.put("in_check_flag", checkFlag);
        String json = JsonTool.maptojson(hashMap);
        // Clearing after serialization does not change the request, because the JSON string
        // already holds every value.
        hashMap.clear();
        PubDataList pdl = new PubCommonServiceImpl().loadDataList(json);
        Message message = Statistic_Check_Info_New_Activity.getCallbackHandler(activity).obtainMessage();
        message.arg1 = 3;
        message.obj = pdl;
        Statistic_Check_Info_New_Activity.getCallbackHandler(activity).sendMessage(message);
        if (Statistic_Check_Info_New_Activity.getSearchingDialog(activity) != null) {
        	Statistic_Check_Info_New_Activity.getSearchingDialog(activity).dismiss();
        }
    }
}
