/*
 * Fetches the next page of the submitted report list when more pages remain, sending the result to
 * the activity handler as what 0 with arg1 2, so the rows are appended and the adapter is
 * refreshed rather than replaced. It reuses the keyword and date range the last search stored on
 * the activity.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportInfoTday;

import java.util.HashMap;
import java.util.Map;

public final class ReportLoadMoreTask implements Runnable 
{
	final ReportInfoTday reportInfo;
	

	public ReportLoadMoreTask(ReportInfoTday reportInfo)
    {
        this.reportInfo = reportInfo;
    }

	@Override
	public void run() 
	{
		if(reportInfo.pageNumber > reportInfo.pageIndex)
		{
			(reportInfo.pageIndex)++;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("empId", ReportInfoTday.getLoader(reportInfo).getUserInfo().getUserId());
			map.put("compId", ReportInfoTday.getLoader(reportInfo).getUserInfo().getCompId());
			map.put("searchkey", ReportInfoTday.getKeyword(reportInfo)); 
			map.put("in_start_time", ReportInfoTday.getMinDate(reportInfo)); 
			map.put("in_end_time", ReportInfoTday.getReportToken(reportInfo)); 
	        map.put("sqlType", "sql"); 
			map.put("sqlKey", "sql_report_info_andreviewcount_list_new"); 
			
			PubCommonServiceImpl service = new PubCommonServiceImpl();
			String result = JsonTool.maptojson(map);
			// The closing brace of the JSON object is cut off so a page object can be spliced in,
			// with currentPage as a number and pageRecordCount as a quoted string.
			result = result.substring(0, result.length() - 1);
	        result += ",\"page\":{\"currentPage\":" + reportInfo.pageIndex + ",\"pageRecordCount\":\"" + reportInfo.pageCount + "\"}}";
			map.clear();
			
			
			//调用服务，查询下一页列表数据
			PubDataList dslist = service.loadDataList(result);
			Message msg = ReportInfoTday.getHandler(reportInfo).obtainMessage();
			msg.obj = dslist;
			msg.what = 0;
			msg.arg1 = 2;
			ReportInfoTday.getHandler(reportInfo).sendMessage(msg);
		}
		else
		{
			ReportInfoTday.getListView(reportInfo).setPullLoadEnable(false);
		}
		
		// The refresh indicator is finished on both branches, whether or not a page was requested.
		ReportInfoTday.finishRefresh(reportInfo);
	}
}
