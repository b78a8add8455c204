/*
 * Loads the next history page when one remains. It raises currentPage, builds the same filter as
 * the query plus a page object, and passes the JSON to loadNextHistoryPage. When no page remains,
 * it turns pull-to-load off instead. stopListLoading runs in both cases.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.TaskModeHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public final class TaskModeHistoryNextPageRunnable implements Runnable {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryNextPageRunnable(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// currentPage is raised before the request is built, so with pageSize 3 and currentPage 2
		// this asks for page 3.
		if (this.activity.pageSize > this.activity.currentPage) {
			this.activity.currentPage++;
			Map<String, Object> searchCondition = new HashMap<String, Object>();
			searchCondition.put("compId", TaskModeHistoryActivity.getDataHelper(activity).getUserInfo().getCompId());
			searchCondition.put("empId", TaskModeHistoryActivity.getDataHelper(activity).getUserInfo().getUserId());
			searchCondition.put("Qmodel_id", TaskModeHistoryActivity.getModelId(activity));
			searchCondition.put("starttime", TaskModeHistoryActivity.getStartTime(activity));
			searchCondition.put("endtime", TaskModeHistoryActivity.getEndTime(activity));
			searchCondition.put("sqlType", "sql");
			searchCondition.put("sqlKey", "sql_task_model_historylist_client");
			String json = JsonTool.maptojson(searchCondition);
			// This cuts off the map's closing brace so the page object can be added inside it. For
			// example, {"a":1} becomes {"a":1, then
			// {"a":1,"page":{"currentPage":3,"pageRecordCount":"10"}}.
			json = json.substring(0, json.length() - 1);
			
			json = json
					+ ",\"page\":{\"currentPage\":" + this.activity.currentPage
					+ ",\"pageRecordCount\":\"10\"}}";
			
			searchCondition.clear();
			// The JSON string is built before this call, so clearing the map above does not change
			// what is sent.
			TaskModeHistoryActivity.loadNextHistoryPage(activity, json);
		} else {
			TaskModeHistoryActivity.getTaskListView(activity).setPullLoadEnable(false);
		}
		TaskModeHistoryActivity.stopListLoading(activity);
	}
}
