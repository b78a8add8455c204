/*
 * Worker thread that submits one exchange. It packs the session's user and company ids with the
 * active id, prize id, price and quantity into a stored-procedure request, sends it with loadData
 * and posts the PubData to the index handler as message 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ExchangeIndexActivity;

import java.util.HashMap;
import java.util.Map;

public final class ExchangeRequestThread extends Thread {

	/**
	 * Argument order matters: string becomes activeId, string1 prizeId, i the price and j the
	 * quantity, sent as QACTIVEID, QPRIZEID, Qprice and QNUMBER.
	 */
	public ExchangeRequestThread(ExchangeIndexActivity exchangeIndexActivity,String string, String string1, int i, int j) {
		
		activity = exchangeIndexActivity;
		
		activeId = string;
		prizeId = string1;
		
		score = i;
		amount = j;
		
	}
	private final String activeId;
	private final String prizeId;
	
	private final int score;
	private final int amount;
	final ExchangeIndexActivity activity;

	public final void run() {
		final Map<String, Object> m = new HashMap<String, Object>();

		m.put("QUSERID",
				ExchangeIndexActivity.getSession(activity).getUserInfo().getUserId());
		m.put("QCOMPID",
				ExchangeIndexActivity.getSession(activity).getUserInfo().getCompId());
		m.put("QACTIVEID", activeId);
		m.put("QPRIZEID", prizeId);
		m.put("Qprice", score);
		m.put("QNUMBER", amount);
		m.put("sqlType", "proc");
		m.put("sqlKey", "proc_exchange_tel_client");

		String param = JsonTool.maptojson(m);

		m.clear();
		
		PubData pubData = new PubCommonServiceImpl().loadData(param);
		
		Message msg = ExchangeIndexActivity.getHandler(activity).obtainMessage();

		msg.obj = pubData;
		msg.what = 1;
		// 由handler发送该消息
		ExchangeIndexActivity.getHandler(activity).sendMessage(msg);
		// This needs a progress dialog stored on the activity beforehand, and it runs once the
		// message is queued, before the handler processes it.
		ExchangeIndexActivity.getProgressDialog(activity).dismiss();
	}

}
