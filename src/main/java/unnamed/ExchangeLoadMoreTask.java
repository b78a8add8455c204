/*
 * Requests the next exchange record page while more pages remain, and otherwise turns pull-to-load
 * off. The loading state ends either way.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ExchangeDataActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description: 兑换记录加载更多
 */
public final class ExchangeLoadMoreTask implements Runnable {
	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	public ExchangeLoadMoreTask(ExchangeDataActivity activity) {
		this.activity = activity;
	}
	
	
	public final void run() {

		// firstPage holds the page count set by the handler. With a count of 3 and current page 2,
		// this run loads page 3.
		if (activity.firstPage > activity.currentPage) {

			activity.currentPage++;

			Map<String, Object> map = new HashMap<String, Object>();

			map.put("empId", ExchangeDataActivity.getUserManager(activity).getUserInfo().getUserId());

			map.put("in_start_time", ExchangeDataActivity.getStartTime(activity));

			map.put("in_end_time", ExchangeDataActivity.getEndTime(activity));

			map.put("in_state", ExchangeDataActivity.getStateCode(activity));

			map.put("sqlType", "sql");

			map.put("sqlKey", "sql_get_exchange_list_client");

			String dataString = JsonTool.maptojson(map);

			// The map's JSON must end in its closing brace. That brace is dropped, and the page
			// object plus a new brace is appended, giving for example
			// ...,"page":{"currentPage":3,"pageRecordCount":"10"}}.
			dataString = dataString.substring(0, dataString.length() - 1);

			dataString = dataString + ",\"page\":{\"currentPage\":"
					+ activity.currentPage + ",\"pageRecordCount\":\"10\"}}";

			map.clear();

			// Mode 1 makes the handler append the new page instead of replacing the items.
			activity.requestData(dataString, 1);

		} else {

			ExchangeDataActivity.getListView(activity).setPullLoadEnable(false);
		}

		ExchangeDataActivity.finishLoading(activity);

	}
	

}
