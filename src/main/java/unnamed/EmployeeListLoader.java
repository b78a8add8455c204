/*
 * Background thread that asks the server for the employees of one department and posts the result
 * to the activity's message handler with arg1 3, which EmployeeCountHandler handles on its own
 * thread. The request is a JSON map that names a stored query key and carries the department id.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

import java.util.HashMap;
import java.util.Map;

public final class EmployeeListLoader extends Thread {
    final Statistic_Info_Report_Employee_Daily_Activity activity;
    private final String departmentId;

    public EmployeeListLoader(Statistic_Info_Report_Employee_Daily_Activity activity, String departmentId) {
        this.activity = activity;
        this.departmentId = departmentId;
    }

    @Override
    public final void run() {
        Map<String, Object> params = new HashMap();
        params.put("sqlType", "sql");
        params.put("sqlKey", "sql_get_employeelist_client");
        params.put("departmentId", departmentId);
        String requestParam = JsonTool.maptojson(params);
        // The JSON string was already built, so clearing the map does not change the request.
        params.clear();
        // The blocking load runs here, off the UI thread; the handler checks for a null or empty
        // result.
        PubDataList employeeData = new PubCommonServiceImpl().loadDataList(requestParam);
        Message msg = Statistic_Info_Report_Employee_Daily_Activity.getMessageHandler(activity).obtainMessage();
        msg.arg1 = 3;
        msg.obj = employeeData;
        Statistic_Info_Report_Employee_Daily_Activity.getMessageHandler(activity).sendMessage(msg);
    }
}
