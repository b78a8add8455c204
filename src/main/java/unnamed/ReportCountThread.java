/*
 * A background thread that asks the server for per-department report counts for an employee,
 * company, department and time range. It posts the result to the daily report activity's handler.
 * The request is a map naming a stored procedure and its inputs, turned into JSON by JsonTool and
 * passed to PubCommonServiceImpl. The returned Statistic_Info_CountList travels back in a Message
 * with arg1 = 1. Every UI update is left to the handler, since run() executes off the main thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

import java.util.HashMap;
import java.util.Map;

public final class ReportCountThread extends Thread {
    final Statistic_Info_Report_Employee_Daily_Activity activity;
    private final String employeeId;
    private final String companyId;
    private final String departmentId;
    private final String startTime;
    private final String endTime;

    public ReportCountThread(Statistic_Info_Report_Employee_Daily_Activity activity, String employeeId, String companyId, String departmentId, String startTime, String endTime) {
        super();
        this.activity = activity;
        this.employeeId = employeeId;
        this.companyId = companyId;
        this.departmentId = departmentId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // The keys of this map are the parameter names the procedure call is built from, so a
        // renamed key sends a different request.
        Map<String,Object> map=new HashMap();
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_second_department_report_num_list_client");
        map.put("in_employee_id", employeeId);
        map.put("in_company_id", companyId);
        map.put("in_department_id", departmentId);
        map.put("in_start_time", startTime);
        map.put("in_end_time", endTime);
        // The filter key is read from the activity when run() executes, not captured when the
        // thread is constructed.
        map.put("key", Statistic_Info_Report_Employee_Daily_Activity.getFilterKey(activity));
        String jsonStr=JsonTool.maptojson(map);
        // The map can be cleared here because jsonStr already holds its content and the map is not
        // used again.
        map.clear();
        // The service call runs on this thread, so the list can be fetched without occupying the
        // UI thread.
        Statistic_Info_CountList countList=new PubCommonServiceImpl().getStatistic_Info_CountList(jsonStr);
        // obtainMessage binds the message to that same handler. arg1 = 1 is the value the handler
        // receives to tell this result from its other messages.
        Message msg=Statistic_Info_Report_Employee_Daily_Activity.getMessageHandler(activity).obtainMessage();
        msg.arg1=1;
        msg.obj=countList;
        Statistic_Info_Report_Employee_Daily_Activity.getMessageHandler(activity).sendMessage(msg);
    }
}
