/*
 * Fetches the next page of messages when the list is pulled up. run executes on the fragment's
 * handler, raises the page number and serializes the query to JSON, then makes the service call on
 * a new background thread. The result is posted back to the main looper, where it is merged into
 * the fragment's lists and the list view's loading indicators are stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadMoreRunnable implements Runnable {
	final MessageListFragment fragment;

	LoadMoreRunnable(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		// The page number is raised before the request is built, so the first load-more after the
		// initial page asks for page 2.
		fragment.pageNo++;
		final String type = "onLoadMore";
		Log.e("type>>>>>>>>>>>>>>>>>>", type);
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("IN_COMPANYID", fragment.compId);
		map.put("IN_EMPLOYEEID", fragment.userId);

		map.put("INFOTITLE", fragment.searchKey);
		map.put("LISTSTATE", fragment.listState);
		String object = "";

		// type is fixed here, so the request carries the page number, page size 10, the last
		// creation time and the list procedure key.
		if (type.equals("onLoadMore")) {
			map.put("QPAGENO", fragment.pageNo);
			map.put("QPAGERECORDNUM", "10");
			map.put("LASTCREATTIME", fragment.lastCreateTime);
			map.put("sqlType", "proc");
			map.put("sqlKey", "proc_getmessage_list_client");

			object = JsonTool.maptojson(map);
		} else {

			if (type.equals("onRefresh")) {
				map.put("FIRSTCREATTIME", fragment.firstCreateTime);
				map.put("sqlType", "proc");
				map.put("sqlKey", "proc_refreshmessage_list_client");
				object = JsonTool.maptojson(map);
			}
		}
		map.clear();

		final String request = object;
		new Thread(new Runnable() {
			@Override
			public void run() {
		PubCommonServiceImpl commonservice = new PubCommonServiceImpl();
		final PubDataList dataList = commonservice.loadDataList(request);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		if (dataList != null) {
			list = dataList.getData();
			if (list != null) {
				int count = list.size();

				if (type.equals("onLoadMore")) {
					// New rows are appended to the shared raw list; items is then cleared because
					// showMessages appends one display row per raw row and would otherwise
					// duplicate the earlier rows.
					fragment.allItems.addAll(list);

					if (list != null) {
						list.clear();
					}

					if (fragment.items != null) {
						fragment.items.clear();
					}
					// 往下拉 ，否则滚动条会自动滚动到顶部
					fragment.showMessages(fragment.allItems);
					// Selecting the last row keeps the view at the bottom after the adapter
					// refresh.
					fragment.listView.setSelection(fragment.items.size() - 1);
				} else {
					if (type.equals("onRefresh")) {
						list.addAll(fragment.allItems);

						if (fragment.allItems != null) {
							fragment.allItems.clear();
						}

						fragment.allItems.addAll(list);

						if (fragment.items != null) {
							fragment.items.clear();
						}

						// 往上拉 ，否则滚动条会自动滚动到底部
						fragment.showMessages(fragment.allItems);
						fragment.listView.setSelection(0);
					}
				}
			}

		} else {
			// A null result is treated as the end of the data: pull-to-load is switched off and a
			// toast says this is the last page.
			if (type.equals("onLoadMore")) {
				fragment.listView.setPullLoadEnable(false);
				Toast.makeText(fragment.getActivity(), "已经是最后一页！ ", Toast.LENGTH_SHORT)
						.show();
			}
		}

		// Both indicators are stopped on every path through this callback, whether or not rows
		// arrived.
		fragment.listView.stopRefresh();

		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
			}
		});
			}
		}).start();

	}
}// END-LoadMoreRunnable
