/*
 * Background thread that loads the list for the index activity's notice view: it builds a fixed
 * SQL-key request, fetches a PubDataList and posts it to the handler as message 2.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ExchangeIndexActivity;

import java.util.HashMap;
import java.util.Map;

public final class ExchangeListLoader extends Thread{

	public ExchangeListLoader(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}
	final ExchangeIndexActivity activity;

	public final void run() {
		final Map<String, Object> m = new HashMap<String, Object>();

		m.put("sqlType", "sql");
		m.put("sqlKey", "sql_exchange_list_client");

		String param = JsonTool.maptojson(m);

		m.clear();
		
		final PubDataList pubData = new PubCommonServiceImpl()
				.loadDataList(param);
		Message msg = ExchangeIndexActivity.getHandler(activity).obtainMessage();

		msg.obj = pubData;
		// No arg1 is set and no progress dialog is dismissed; handler case 2 fills the notice view
		// only when the data is non-empty.
		msg.what = 2;
		// 由handler发送该消息
		ExchangeIndexActivity.getHandler(activity).sendMessage(msg);
	}
}
