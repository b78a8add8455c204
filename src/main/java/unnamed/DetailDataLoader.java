/*
 * Background thread that fetches a list for the detail activity through the common service and
 * posts it to that activity's handler as message 0, with arg1 carrying the caller's mode.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ExchangeDetilActivity;

public final class DetailDataLoader extends Thread {


	public DetailDataLoader(ExchangeDetilActivity exchangeDetilActivity,String string, int what) {
		
		activity = exchangeDetilActivity;
		requestJson = string;
		arg = what;
		
	}

	final ExchangeDetilActivity activity;
	private final String requestJson;
	private final int arg;

	public final void run() {
		final PubDataList pubData = new PubCommonServiceImpl().loadDataList(requestJson);
		Message msg = ExchangeDetilActivity.getHandler(activity).obtainMessage();

		msg.obj = pubData;
		msg.what = 0;
		msg.arg1 = arg;
		// 由handler发送该消息
		ExchangeDetilActivity.getHandler(activity).sendMessage(msg);
		// The dialog is dismissed from this worker after the message is queued, so a progress
		// dialog must already be stored on the activity.
		ExchangeDetilActivity.getProgressDialog(activity).dismiss();
	}
}
