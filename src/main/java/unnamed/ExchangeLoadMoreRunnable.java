/*
 * Load-more step for the index activity: while the page count exceeds pageNo it advances pageNo
 * and requests that page of exchange prices, 10 records each; otherwise it hides the footer. It
 * always ends the list's loading state.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ExchangeIndexActivity;

import java.util.HashMap;
import java.util.Map;

public final class ExchangeLoadMoreRunnable implements Runnable {

	public ExchangeLoadMoreRunnable(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;

	public final void run() {
		// pageStep comes from TOTALPAGE in IndexMessageHandler; with pageStep 4 and pageNo 3, page
		// 4 is fetched, and at pageNo 4 no request is made.
		if (activity.pageStep > activity.pageNo) {
			activity.pageNo++;

			Map<String, Object> map = new HashMap<String, Object>();

			map.put("QUSERID", ExchangeIndexActivity.getSession(activity).getUserInfo().getUserId());
			map.put("QCOMID", ExchangeIndexActivity.getSession(activity).getUserInfo().getCompId());
			map.put("QPAGENO", activity.pageNo);
			map.put("QPAGERECORDNUM", "10");
			map.put("sqlType", "proc");
			map.put("sqlKey", "get_exchange_price_zjwq");

			String param = JsonTool.maptojson(map);

			map.clear();

			activity.loadExchangeList(param, 1);
		} else {
			ExchangeIndexActivity.getListView(activity).setPullLoadEnable(false);// 隐藏footer
		}

		ExchangeIndexActivity.finishListLoading(activity);
	}

}
