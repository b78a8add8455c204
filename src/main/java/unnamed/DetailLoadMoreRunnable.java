/*
 * Load-more step for the detail activity's pull-to-load list: while pages remain it advances
 * pageNo and asks the activity to request that page, otherwise it disables pull loading. In both
 * cases it ends the loading state.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ExchangeDetilActivity;

import java.util.HashMap;
import java.util.Map;

public final class DetailLoadMoreRunnable implements Runnable {

	public DetailLoadMoreRunnable(ExchangeDetilActivity exchangeDetilActivity) {
		
		activity = exchangeDetilActivity;
		
	}

	final ExchangeDetilActivity activity;

	public final void run() {
		// baseIndex acts as the page ceiling: with baseIndex 3 and pageNo 1, page 2 is requested;
		// once pageNo reaches 3 the footer is turned off.
		if (activity.baseIndex > activity.pageNo) {
			activity.pageNo++;

			Map<String, Object> map = new HashMap<String, Object>();

			map.put("empId", ExchangeDetilActivity.getUserSession(activity).getUserInfo().getUserId());
			map.put("in_start_time", ExchangeDetilActivity.getStartDate(activity));
			map.put("in_end_time", ExchangeDetilActivity.getEndDate(activity));
			map.put("in_state", ExchangeDetilActivity.getStateFilter(activity));
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_get_score_detail_client");
			// The paging object is spliced in before the final brace; for page 2 the JSON ends
			// with "page":{"currentPage":2,"pageRecordCount":"10"}}.
			String param = JsonTool.maptojson(map);
			// 去掉末尾的 "}"，追加分页参数
			param = param.substring(0, param.length() - 1)
					+ ",\"page\":{\"currentPage\":" + activity.pageNo
					+ ",\"pageRecordCount\":\"10\"}}";

			map.clear();

			activity.requestScoreDetail(param, 1);
		} else {
			ExchangeDetilActivity.getListView(activity).setPullLoadEnable(false);
		}

		ExchangeDetilActivity.finishLoading(activity);
	}

}
