/*
 * Background worker that runs one list request on its own thread. It passes the prepared JSON to
 * PubCommonServiceImpl.loadDataList and posts the PubDataList, which may be null, to the
 * activity's handler with what 0 and the load mode in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.LeaveApplyListActivity;

public final class LoadListThread extends Thread {
	private final String requestJson;
	private final int loadMode;
	
	final LeaveApplyListActivity activity;
	
	public LoadListThread(LeaveApplyListActivity leaveapplylistactivity, String json, int mode)
	{
		activity = leaveapplylistactivity;
		requestJson = json;
		loadMode = mode;
	}

	public void run()
	{		
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList rs = service.loadDataList(requestJson);
		
		//将请求的结果发送给Handler
		Message message = LeaveApplyListActivity.getHandler(activity).obtainMessage();
		message.obj = rs;
		message.what = 0;
		message.arg1 = loadMode;
		LeaveApplyListActivity.getHandler(activity).sendMessage(message);
		// The progress dialog is dismissed from this thread once the message is queued.
		LeaveApplyListActivity.getProgressDialog(activity).dismiss();
	}
}
