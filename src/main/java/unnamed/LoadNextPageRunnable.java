/*
 * Loads the next page of customer report records when the list asks for more. While the page count
 * in startPage exceeds currentPage, it advances currentPage and sends a JSON request. The request
 * holds the session's company and user ids, the start and end times, and the search key. Once no
 * pages remain, it turns pull-loading off. The list's refresh state is finished in both cases.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadNextPageRunnable implements Runnable {
    final Statistic_CustomerReportRecordListActivity activity;

    public LoadNextPageRunnable(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.startPage > activity.currentPage) {
            activity.currentPage += 1;
            Map params_emp = new HashMap();
            params_emp.put("comp_id", Statistic_CustomerReportRecordListActivity.getSession(activity).getUserInfo().getCompId());
            params_emp.put("emp_id", Statistic_CustomerReportRecordListActivity.getSession(activity).getUserInfo().getUserId());
            params_emp.put("start_time", Statistic_CustomerReportRecordListActivity.getStartTime(activity));
            params_emp.put("in_key", Statistic_CustomerReportRecordListActivity.getInKey(activity));
            params_emp.put("end_time", Statistic_CustomerReportRecordListActivity.getEndTime(activity));
            params_emp.put("sqlType", "sql");
            params_emp.put("sqlKey", "sql_cust_record_manager_list_client");
            String xmlStr = JsonTool.maptojson(params_emp);
            // The serialized map's final character is cut off and a page object is appended. With
            // currentPage 3, the text ends ,"page":{"currentPage":3,"pageRecordCount":"10"}}. This
            // relies on maptojson output ending in a closing brace.
            xmlStr = xmlStr.substring(0, xmlStr.length() - 1) + ",\"page\":{\"currentPage\":" + activity.currentPage + ",\"pageRecordCount\":\"10\"}}";
            params_emp.clear();
            System.out.println("xml====================" + xmlStr);
            // Flag 1 here. In RecordListLoadThread the flag becomes msg.arg1, and
            // RecordListHandler2 appends for any value other than 0.
            activity.startRequest(xmlStr, 1);
        } else {
            Statistic_CustomerReportRecordListActivity.getListView(activity).setPullLoadEnable(false);
        }
        Statistic_CustomerReportRecordListActivity.finishRefresh(activity);
    }
}
