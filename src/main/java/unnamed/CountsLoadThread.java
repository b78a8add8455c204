/*
 * Fetches the department report counts off the UI thread. run builds a request map from the
 * constructor's values, serialises it to JSON and sends it through the common service. It then
 * posts the resulting list to the fragment's handler with arg1 set to 1. Each thread serves one
 * load, and the fragment starts a new one for each request.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class CountsLoadThread extends Thread {
	final StatisticDailyFragment fragment;
	private final String userID;
	private final String companyID;
	private final String departmentID;
	private final String start_time;
	private final String end_time;
	private final String key;

	CountsLoadThread(final StatisticDailyFragment fragment, String userID, String companyID, String departmentID, String start_time, String end_time, String key) {
		super();
		this.fragment = fragment;
		this.departmentID = departmentID;
        this.companyID = companyID;
        this.userID = userID;
        this.start_time = start_time;
        this.end_time = end_time;
        this.key = key;
    }

    public final void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sqlType", "proc");
        map.put("sqlKey", "lq_sql_top_department_report_num_list_client");
        map.put("in_employee_id", this.userID);
        map.put("in_company_id", this.companyID);
        map.put("in_department_id", this.departmentID);
        map.put("in_start_time", this.start_time);
        map.put("in_end_time", this.end_time);
        map.put("key", this.key);
        String requestJsonStr = JsonTool.maptojson(map);
        // Drops the last character of the serialised object, its closing brace, so that a page
        // object can be spliced in. This assumes maptojson returns the text of a JSON object.
        StringBuffer record = new StringBuffer(requestJsonStr.substring(0, requestJsonStr.length() - 1));
        // Requests page 1 with up to 10000 records, so any list of up to 10000 rows comes back in
        // one call.
        String json = record.append(",\"page\":{\"currentPage\":\"1\",\"pageRecordCount\":\"10000\"}}").toString();
        map.clear();

        PubCommonServiceImpl service = new PubCommonServiceImpl();

        // This call blocks this worker thread, not the UI. Its result may be null, and the handler
        // checks for that.
        Statistic_Info_CountList countList = service.getStatistic_Info_CountList(json);
        Message msg = fragment.handler.obtainMessage();
		// arg1 1 is the only case the handler acts on.
		msg.arg1 = 1;
		msg.obj = countList;
        fragment.handler.sendMessage(msg);
    }
}
