/*
 * Runs on the fragment's handler after a pull-to-load-more. While pages remain, it advances
 * currentPage and requests that page with the same filters loadPage uses, tagged as mode 1 so the
 * result is appended. When no pages remain it disables load-more. Either way it ends the list's
 * refresh and load-more indicators.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class LoadMoreTask4 implements Runnable {
	
	final VacationCheckFragment fragment;

	LoadMoreTask4(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		if (fragment.pageCount > fragment.currentPage) {
			// currentPage is incremented before the request, so with pageCount 3 and currentPage 1
			// this asks for page 2.
			fragment.currentPage++;
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("companyId", fragment.accountManager.getUserInfo().getCompId());
			requestMap.put("userId", fragment.accountManager.getUserInfo().getUserId());
			requestMap.put("starttime", fragment.startTime); // 开始时间
			requestMap.put("endtime", fragment.endTime); // 截止时间
			requestMap.put("keywords", fragment.keywords); // 关键字
			requestMap.put("sqlType", "sql");

			// 查询审批状态
			if ("0".equals(fragment.checkStatus)) {
				requestMap.put("checkstatus", "001");
			} else if ("1".equals(fragment.checkStatus)) {
				requestMap.put("checkstatus", "002");
			}
			requestMap.put("sqlKey", "sql_vacation_check_list_client");
			String dataRequest = JsonTool.maptojson(requestMap);
			// Drops the JSON's closing brace and appends a page object, so the request ends in
			// "page":{"currentPage":2,"pageRecordCount":"10"}}.
			dataRequest = dataRequest.substring(0, dataRequest.length() - 1)
					+ ",\"page\":{\"currentPage\":"
					+ fragment.currentPage
					+ ",\"pageRecordCount\":\"10\"}}";
			requestMap.clear();
			fragment.startRequest(dataRequest, 1);
		} else {
			fragment.listView.setPullLoadEnable(false);
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}

}
