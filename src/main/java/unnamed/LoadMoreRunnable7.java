/*
 * Pull-to-load step for the leave list. When pages remain, it advances currentPage and builds the
 * query map from the session user, the current date range and the list type. It then starts a
 * request in append mode 1 and always ends the refresh animation.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LeaveApplyListActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadMoreRunnable7 implements Runnable {
	final LeaveApplyListActivity activity;

	public LoadMoreRunnable7(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	public void run()
	{
		String parameter;
		String url;
		Map map;

		// Example: with lastPage 3 and currentPage 2, page 3 is requested; with currentPage 3,
		// pull-to-load is switched off instead.
		if(activity.lastPage > activity.currentPage)
		{
			activity.currentPage++;
        	
		    map = new HashMap();		
			map.put("companyId", LeaveApplyListActivity.getSessionManager(activity).getUserInfo().getCompId());
			map.put("userId", LeaveApplyListActivity.getSessionManager(activity).getUserInfo().getUserId());
			map.put("starttime", LeaveApplyListActivity.getStartTime(activity));
			map.put("endtime", LeaveApplyListActivity.getEndTime(activity));	
			map.put("sqlType", "sql");
			
			// A list type other than "0", "1" or "2" sends no sqlKey.
			if("0".equals(LeaveApplyListActivity.getListType(activity)))
			{
				//个人所有请假请求参数
				map.put("sqlKey", "sql_personal_vacation_list_client");
			}
			else if("1".equals(LeaveApplyListActivity.getListType(activity)))
			{
				//个人未审请假请求参数
				map.put("sqlKey", "sql_personal_vacation_uncheck_list_client");
			}
			else if("2".equals(LeaveApplyListActivity.getListType(activity)))
			{
				//个人已审请假请求参数
				map.put("sqlKey", "sql_personal_vacation_checked_list_client");
			}
				
			//转换为Json字符串
			parameter = JsonTool.maptojson(map);
			// Paging is spliced into the JSON by dropping its final closing brace and appending a
			// page object, so {...,"sqlType":"sql"} becomes
			// {...,"sqlType":"sql","page":{"currentPage":3,"pageRecordCount":"10"}}, which asks
			// for ten records per page.
			url = parameter.substring(0, parameter.length() - 1);
			parameter = (new StringBuilder(String.valueOf(url))).append(",\"page\":{\"currentPage\":").append(activity.currentPage).append(",\"pageRecordCount\":\"10\"}}").toString();
			
			map.clear();
			activity.startRequest(parameter, 1);
		}
		else
		{
			LeaveApplyListActivity.getListView(activity).setPullLoadEnable(false);
		}
		
		// finishRefresh runs in both branches.
		LeaveApplyListActivity.finishRefresh(activity);
	}
}
