/*
 * Loads data for a query on a background thread and hands the result to the activity's handler.
 * The message has arg1 0, the case UploadResultHandler handles as the text-upload reply.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboDetailActivity;

public final class LoadPubDataThread extends Thread {

	final WeiboDetailActivity activity;
	private final String query;

	public LoadPubDataThread(WeiboDetailActivity activity, String query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void run() {
		// The service call runs here so the network work stays off the UI thread.
		PubCommonServiceImpl pc = new PubCommonServiceImpl();
		PubData pd = pc
				.loadData(query);
		Message msgText2 = activity.handler.obtainMessage();
		// pd may be null; the receiving case checks this and then does nothing.
		msgText2.obj = pd;
		msgText2.arg1 = 0;
		activity.handler.sendMessage(msgText2);
	}

}
