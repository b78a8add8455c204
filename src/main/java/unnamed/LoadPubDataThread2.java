/*
 * Worker thread that runs PubCommonServiceImpl.loadData for the request string and posts the
 * PubData to the activity's handler with arg1 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboShareActivity;

public final class LoadPubDataThread2 extends Thread {
	final WeiboShareActivity activity;
    private final String request;
    
    public LoadPubDataThread2(WeiboShareActivity activity, String request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl impl = new PubCommonServiceImpl();
		PubData data = impl.loadData(request);
		// The result may be null; UploadResultHandler2 case 0 checks for null and then does
		// nothing.
		Message msg = activity.handler.obtainMessage();
		msg.obj = data;
		msg.arg1 = 0;
		activity.handler.sendMessage(msg);
	}
}
