/*
 * Loads the next page of the company record list when the list is pulled up. It builds the same
 * query as the search, with a page number added, and stops pull-loading once the last page has
 * been reached.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportCompanyRecordActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadNextPageTask implements Runnable {
	final ReportCompanyRecordActivity activity;

	public LoadNextPageTask(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// subPageNo holds the page count reported by the last response, and pageNo is the last
		// page requested.
		if (activity.subPageNo > activity.pageNo) { // 还有下一页
			activity.pageNo++;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("comp_id", ReportCompanyRecordActivity.getDbHelper(activity).getUserInfo().getCompId());
			map.put("in_cust_id", ReportCompanyRecordActivity.getCustId(activity));
			map.put("start_time", ReportCompanyRecordActivity.getStartTime(activity));
			map.put("in_key", ReportCompanyRecordActivity.getSearchKey(activity));
			map.put("end_time", ReportCompanyRecordActivity.getEndTime(activity));
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_cust_record_list");
			String param = JsonTool.maptojson(map);
			// This relies on maptojson ending its output with the closing brace. Example: for
			// pageNo 2 the string ends with "page":{"currentPage":2,"pageRecordCount":"10"}}.
			String tempParam = param.substring(0, param.length() - 1); // 去掉"}"
			// 设置分页信息
			String newParam = tempParam + "," + "\"page\":{\"currentPage\":" + activity.pageNo + ",\"pageRecordCount\":\"10\"}}";
			map.clear();
			// Mode 1 makes the handler append these rows to the list instead of replacing it.
			activity.loadData(newParam, 1); // 读取数据
		} else { // 没有更多数据了
			ReportCompanyRecordActivity.getListView(activity).setPullLoadEnable(false);
		}
		// This runs in both branches so the pull-load indicator is always reset.
		ReportCompanyRecordActivity.finishLoading(activity);
	}
}
