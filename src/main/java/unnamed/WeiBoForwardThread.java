/*
 * Background thread that sends the prepared forward request through loadData. It posts the PubData
 * reply to the activity's handler with arg1 set to 0, the value the forward handler in this
 * package reads as a forward result.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoForwardThread extends Thread {
	final WeiBoTranslateActivity activity;
	private final String requestData;

	public WeiBoForwardThread(WeiBoTranslateActivity weiBoTranslateActivity, String requestData) {
		super();
		this.activity = weiBoTranslateActivity;
		this.requestData = requestData;
	}

	public final void run() {
		PubData pubData = new PubCommonServiceImpl()
				.loadData(requestData);
		Message msg = activity.handler.obtainMessage();
		msg.obj = pubData;
		msg.arg1 = 0;
		activity.handler.sendMessage(msg);
	}
}
