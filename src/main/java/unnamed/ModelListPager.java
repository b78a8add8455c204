/*
 * Requests the next page of the model list when more pages remain, and otherwise turns off
 * pull-to-load. Either way it refreshes the list. The request JSON is the map's JSON with a page
 * object spliced in before the closing brace.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class ModelListPager implements Runnable {
	final ModelListFragment env;

	ModelListPager(ModelListFragment env) {
		this.env = env;
	}

	@Override
	public final void run() {
		// Example: page 2 with pageCount 5 makes page 3 and sends a request, while page 5 with
		// pageCount 5 disables pull-load.
		if (env.pageCount > env.page) {
			env.page++;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("compId", env.userManager.getUserInfo().getCompId());
			params.put("empId", env.userManager.getUserInfo().getUserId());
			params.put("in_state", env.state);
			params.put("sqlType", "sql");
			params.put("sqlKey", "sql_task_model_list_client_state");
			String json = JsonTool.maptojson(params);
			// This drops the final '}' so the page object can be appended, giving
			// {...,"page":{"currentPage":3,"pageRecordCount":"8"}}. It depends on maptojson ending
			// with that brace.
			json = json.substring(0, json.length() - 1);
			String pageStr = "\"page\":{\"currentPage\":" + env.page
					+ ",\"pageRecordCount\":\"8\"}";
			json += "," + pageStr + "}";
			params.clear();
			env.sendRequest(json, 1);
		} else {
			env.listView.setPullLoadEnable(false);
		}
		env.refreshList();
	}
}
