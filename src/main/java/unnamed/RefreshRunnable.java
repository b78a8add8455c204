/*
 * Runs a pull-down refresh. run executes on the fragment's handler and serializes a refresh query
 * carrying firstCreateTime, then makes the service call on a new thread. The result is posted to
 * the main looper, where the returned rows are placed ahead of the existing ones and the list
 * view's indicators are stopped.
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

final class RefreshRunnable implements Runnable {
	final MessageListFragment fragment;

	RefreshRunnable(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final String type = "onRefresh";

		// 设置下拉刷新功能
		fragment.listView.setPullRefreshEnable(true);

		Log.e("type>>>>>>>>>>>>>>>>>>", type);
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("IN_COMPANYID", fragment.compId);
		map.put("IN_EMPLOYEEID", fragment.userId);

		map.put("INFOTITLE", fragment.searchKey);
		map.put("LISTSTATE", fragment.listState);
		String object = "";

		// type is fixed to onRefresh, so the request carries no page number, only FIRSTCREATTIME
		// and the refresh procedure key.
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
					fragment.allItems.addAll(list);

					if (list != null) {
						list.clear();
					}

					if (fragment.items != null) {
						fragment.items.clear();
					}
					// 往下拉 ，否则滚动条会自动滚动到顶部
					fragment.showMessages(fragment.allItems);
					fragment.listView.setSelection(fragment.items.size() - 1);
				} else {
					if (type.equals("onRefresh")) {
						// The returned rows come first and the existing rows follow; allItems is
						// then refilled from this combined list, so with 2 new rows and 10 old
						// ones it holds 12, with the new rows at indexes 0 and 1.
						list.addAll(fragment.allItems);

						if (fragment.allItems != null) {
							fragment.allItems.clear();
						}

						fragment.allItems.addAll(list);

						// items is cleared before showMessages rebuilds it from all rows, which
						// also moves firstCreateTime to the new first row.
						if (fragment.items != null) {
							fragment.items.clear();
						}

						// 往上拉 ，否则滚动条会自动滚动到底部
						fragment.showMessages(fragment.allItems);
						// Scrolling to row 0 keeps the new rows in view.
						fragment.listView.setSelection(0);
					}
				}
			}

		} else {
			// A null result only ends the pull; no message is shown for a refresh.
			if (type.equals("onLoadMore")) {
				fragment.listView.setPullLoadEnable(false);
				Toast.makeText(fragment.getActivity(), "已经是最后一页！ ",
						Toast.LENGTH_SHORT).show();
			}
		}

		fragment.listView.stopRefresh();

		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
			}
		});
			}
		}).start();

	}
}// END-RefreshRunnable
