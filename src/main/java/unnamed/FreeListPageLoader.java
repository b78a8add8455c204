/*
 * Requests one page of free sign-in records on its own thread. The query is filtered by the
 * session's company and user, the search text, the selected department, and the default start and
 * end dates. The result is posted to the screen's refresh handler with arg1 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

import java.util.HashMap;
import java.util.Map;

public final class FreeListPageLoader extends Thread {
	final Statistic_Check_FreeList_Activity activity;
	public FreeListPageLoader(Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void run(){
		Map filter = new HashMap();
        filter.put("sqlType", "sql");
        filter.put("sqlKey", "sql_freesignlist_bymanager_client");
        filter.put("compId", Statistic_Check_FreeList_Activity.getUserSession(activity).getUserInfo().getCompId());
        filter.put("userId", Statistic_Check_FreeList_Activity.getUserSession(activity).getUserInfo().getUserId());
        filter.put("qName", Statistic_Check_FreeList_Activity.getSearchText(activity));
        // Keyword "0" is the first department entry built by FreeListMessageHandler and is sent as
        // an empty qDepId; any other keyword is sent as the department ID itself.
        if (!"0".equals(Statistic_Check_FreeList_Activity.getKeyword(activity)))
        {
            filter.put("qDepId", Statistic_Check_FreeList_Activity.getKeyword(activity));
        }
        else {
        	filter.put("qDepId", "");
        }
        filter.put("endtime", Statistic_Check_FreeList_Activity.getDefaultEndDate(activity));
        filter.put("starttime", Statistic_Check_FreeList_Activity.getDefaultStartDate(activity));
        String params = JsonTool.maptojson(filter);
        // drop the closing brace and append the paging object
        params = params.substring(0, params.length() - 1) + ",\"page\":{\"currentPage\":\"" + Statistic_Check_FreeList_Activity.getPageIndex(activity) + "\",\"pageRecordCount\":\"" + 5 + "\"}}";
        filter.clear();
        PubDataList dataList = new PubCommonServiceImpl().loadDataList(params);
         
        Message localMessage = Statistic_Check_FreeList_Activity.getRefreshHandler(activity).obtainMessage();
        // arg1 1 routes the result to the record branch of FreeListMessageHandler, which also
        // handles a null list.
        localMessage.arg1 = 1;
        localMessage.obj = dataList;
        Statistic_Check_FreeList_Activity.getRefreshHandler(activity).sendMessage(localMessage);
    }
}
