/*
 * Worker thread that runs one request through the common service's loadData and posts the PubData
 * to the index activity's handler as message 0. IndexMessageHandler then refreshes the score and
 * the exchange list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class ExchangeCallThread extends Thread {

	public ExchangeCallThread(ExchangeIndexActivity exchangeIndexActivity,
			String requestJson, int arg) {
		activity = exchangeIndexActivity;
		this.requestJson = requestJson;
		this.arg = arg;
	}
	final ExchangeIndexActivity activity;
	private final String requestJson;
	private final int arg;

	public final void run() {
		final PubData pubData = new PubCommonServiceImpl()
				.loadData(requestJson);
		Message msg = ExchangeIndexActivity.getHandler(activity).obtainMessage();

		msg.obj = pubData;
		msg.what = 0;
		// arg1 forwards the caller's mode: the handler replaces the list when it is 0 and appends
		// the page for any other value.
		msg.arg1 = arg;
		// 由handler发送该消息
		ExchangeIndexActivity.getHandler(activity).sendMessage(msg);
		ExchangeIndexActivity.getProgressDialog(activity).dismiss();
	}
}
