/*
 * Sends a prepared JSON update through PubCommonServiceImpl.updateData on a background thread and
 * passes the PubData result to the activity's handler with arg1 6. Apart from that code it matches
 * UpdateDataThread3, so arg1 alone tells the handler which update finished.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ShareInfoActivity;

public final class UpdateDataThread2 extends Thread{
		private final String json;
		
		final ShareInfoActivity activity;
		
		public UpdateDataThread2(ShareInfoActivity activity,String json){
			this.activity = activity;
			this.json = json;
		}
		
		@Override
		public void run() {
			PubCommonServiceImpl impl = new PubCommonServiceImpl();
			PubData ret = impl.updateData(json);
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = ret;
			msg.arg1 = 6;
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
