/*
 * Background thread that asks the server for the summary attendance figures of one department,
 * shift and day, and hands the result to the fragment's handler. The caller must call start().
 * run() then builds a stored-procedure request and blocks on the service call. It posts the
 * PubDataList, which may be null, tagged arg1 = 2, which StatMessageHandler turns into the pie
 * chart.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class CheckInfoLoader extends Thread {

    private final String depId;
    private final String empId;
    private final String companyId;
    private final String time;
    private final String scheduleId;

    final StatisticCheckFragment fragment;

    CheckInfoLoader(final StatisticCheckFragment fragment,final String depId,
                           final String empId,
                           final String companyid,
                           final String timestr,
                           final String schedule_id){
        super();

        this.fragment = fragment;
        this.depId = depId;
        this.empId = empId;
        this.companyId = companyid;
        this.time = timestr;
        this.scheduleId = schedule_id;

    }

    @Override
    public final void run() {
        Map<String,Object> paramMap = new HashMap<String, Object>();
        paramMap.put("sqlType","proc");
        paramMap.put("sqlKey","manage_getAllInfo_forcheck");
        paramMap.put("in_department_id",depId);
        paramMap.put("in_employee_id",empId);
        paramMap.put("in_company_id",companyId);
        // Hyphens are removed, so a "yyyy-MM-dd" text becomes "yyyyMMdd"; a null time throws
        // NullPointerException here and no message is sent.
        paramMap.put("in_time",time.replace("-",""));
        paramMap.put("in_schedule_id",scheduleId);
        String params = JsonTool.maptojson(paramMap);
        // The JSON string already holds the values, so clearing the map does not change the
        // request.
        paramMap.clear();
        PubCommonServiceImpl service = new PubCommonServiceImpl();
        PubDataList dataList = service.loadDataList(params);
        // The result is queued to the handler's thread instead of touching views from this worker
        // thread.
        Message msg = fragment.handler.obtainMessage();
        msg.arg1 = 2;
        msg.obj = dataList;
        fragment.handler.sendMessage(msg);
    }
}
