/*
 * Loads one page of the submitted report list for a keyword and the activity's stored date range
 * on a worker thread. It posts the PubDataList to the activity handler as what 0 with arg1 1,
 * which ReportListHandler treats as a first load that installs a new adapter.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportInfoTday;

import java.util.HashMap;
import java.util.Map;

public final class ReportSearchThread extends Thread 
{
	final ReportInfoTday reportInfo;
	private final String searchKey;
	private final int page;
	
	

	public ReportSearchThread(ReportInfoTday reportInfo,
            String searchKey, int page)
    {
        this.reportInfo = reportInfo;
        this.searchKey = searchKey;
        this.page = page;
    }

	@Override
	public void run() 
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("empId", ReportInfoTday.getLoader(reportInfo).getUserInfo().getUserId());
        map.put("compId", ReportInfoTday.getLoader(reportInfo).getUserInfo().getCompId());
		// The keyword comes from the constructor, while the date range is read from the activity
		// when the thread runs.
		map.put("searchkey", this.searchKey); 
		map.put("in_start_time", ReportInfoTday.getMinDate(reportInfo)); 
		map.put("in_end_time", ReportInfoTday.getReportToken(reportInfo)); 
        map.put("sqlType", "sql"); 
		map.put("sqlKey", "sql_report_info_andreviewcount_list_new"); 
		
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		String result = JsonTool.maptojson(map);
		// This is the same page splice as in ReportLoadMoreTask: the final brace is dropped and a
		// page object with the requested page and pageCount is appended.
		result = result.substring(0, result.length() - 1);
        result += ",\"page\":{\"currentPage\":" + page + ",\"pageRecordCount\":\"" + reportInfo.pageCount + "\"}}";
		map.clear();
		
		PubDataList dslist = service.loadDataList(result);
		Message msg = ReportInfoTday.getHandler(reportInfo).obtainMessage();
		msg.obj = dslist;
		msg.what = 0;
		msg.arg1 = 1;
		ReportInfoTday.getHandler(reportInfo).sendMessage(msg);
	}
}
