/*
 * Runnable behind pulling for the next report page: while pages remain, it advances currentPage
 * and requests that page with the current filters and flag 1, so ReportListHandler2 appends the
 * rows; otherwise pull loading turns off. Loading is finished either way.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportRecordListActivity;

import java.util.HashMap;
import java.util.Map;

public final class ReportNextPageRunnable
  				implements Runnable
{
  final ReportRecordListActivity activity;
  
  public ReportNextPageRunnable(ReportRecordListActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    // With a page count of 3 and currentPage 1, two pulls load pages 2 and 3, and the third turns
    // pull loading off.
    if (this.activity.nextPage > this.activity.currentPage)
    {
      this.activity.currentPage += 1;
      String requestJson = "";
      Map<String, Object> data = new HashMap<>();
      data.put("comp_id", ReportRecordListActivity.getUserManager(this.activity).getUserInfo().getCompId());
      data.put("emp_id", ReportRecordListActivity.getUserManager(this.activity).getUserInfo().getUserId());
      
      data.put("start_time", ReportRecordListActivity.getStartTime(this.activity));
      data.put("in_key", ReportRecordListActivity.getSearchKey(this.activity));
      data.put("end_time", ReportRecordListActivity.getEndTime(this.activity));
      
      data.put("sqlType", "sql");
      data.put("sqlKey", "sql_cust_manage_record_list");
      
      requestJson = JsonTool.maptojson(data);
      // Dropping the closing brace lets the page block be added by hand; at page 2 the text ends
      // with ,"page":{"currentPage":2,"pageRecordCount":"10"}}.
      requestJson = requestJson.substring(0, requestJson.length() - 1);
      requestJson = requestJson + ",\"page\":{\"currentPage\":" + this.activity.currentPage + ",\"pageRecordCount\":\"10\"}}";
      data.clear();
      this.activity.requestData(requestJson, 1);
    }
    else
    {
       ReportRecordListActivity.getListView(this.activity).setPullLoadEnable(false);
    }
    ReportRecordListActivity.finishLoading(this.activity);
  }
}
