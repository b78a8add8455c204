/*
 * Sends the given data string through PubCommonServiceImpl.updateData on whatever thread runs this
 * task; the call's result is not used.
 */
package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ConnectionChangeReceiver;

//在后台更新数据
public final class UpdateDataTask implements Runnable {
	final ConnectionChangeReceiver receiver;
	private final String data;

	public UpdateDataTask(ConnectionChangeReceiver connectionChangeReceiver, String data) {
		this.receiver = connectionChangeReceiver;
		this.data = data;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl pubService = new PubCommonServiceImpl();
		pubService.updateData(data);
	}
}
