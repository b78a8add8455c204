/*
 * Runs when the list asks for its next page. While pages remain, it advances currentPage, builds a
 * JSON query from the company, customer, search key and date range, and starts the query thread in
 * mode 1. When no pages remain, it only turns pull-to-load off. In both cases it then calls
 * stopListRefreshing.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadMoreRunnable4 implements Runnable {
	final Statistic_CustomerReportRecordActivity activity;

	public LoadMoreRunnable4(Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Example: pageCount 3 with currentPage 2 fetches page 3, while currentPage 3 fetches
		// nothing.
		if (this.activity.pageCount > this.activity.currentPage) {
			this.activity.currentPage += 1;
			final Map<String, Object> map = new HashMap<String, Object>();
			map.put("comp_id", Statistic_CustomerReportRecordActivity.getDatabaseHelper(this.activity).getUserInfo()
					.getCompId());
			map.put("in_cust_id", Statistic_CustomerReportRecordActivity.getCustId(this.activity));
			map.put("start_time", Statistic_CustomerReportRecordActivity.getStartTime(this.activity));
			map.put("in_key", Statistic_CustomerReportRecordActivity.getSearchKey(this.activity));
			map.put("end_time", Statistic_CustomerReportRecordActivity.getEndTime(this.activity));
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_cust_record_list_manager_client");
			// The splice below drops the last character, so the map must serialise to an object
			// ending in a closing brace. For page 2 the tail becomes
			// ,"page":{"currentPage":2,"pageRecordCount":"10"}}.
			String searchParam = JsonTool.maptojson(map);
			// Insert the paging object before the closing brace of the JSON
			searchParam = searchParam.substring(0,
					searchParam.length() - 1)
					+ ",\"page\":{\"currentPage\":"
					+ this.activity.currentPage + ",\"pageRecordCount\":\"" + 10
					+ "\"}}";
			map.clear();
			// Mode 1 makes ListLoadHandler append this page instead of replacing the list.
			this.activity.startQueryThread(searchParam, 1);
		} else {
			Statistic_CustomerReportRecordActivity
					.getListView(this.activity).setPullLoadEnable(false);
		}
		Statistic_CustomerReportRecordActivity.stopListRefreshing(this.activity);
	}
}
