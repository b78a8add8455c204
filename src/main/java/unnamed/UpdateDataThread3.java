/*
 * Runs a prepared JSON update through PubCommonServiceImpl.updateData off the UI thread and hands
 * the PubData result to the activity's handler with arg1 1. Apart from that code it matches
 * UpdateDataThread2, so arg1 alone separates the two results.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ShareInfoActivity;

public final class UpdateDataThread3 extends Thread{
		private final String json;
		
		final ShareInfoActivity activity;
		
		public UpdateDataThread3(ShareInfoActivity activity,String json){
			this.activity = activity;
			this.json = json;
		}
		
		@Override
		public void run() {
			PubCommonServiceImpl impl = new PubCommonServiceImpl();
			PubData ret = impl.updateData(json);
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = ret;
			msg.arg1 = 1;
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
