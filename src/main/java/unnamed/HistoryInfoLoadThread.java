/*
 * Loads the history screen's data off the UI thread. The resulting PubData, which may be null, is
 * posted to that screen's Handler with what 0, and then the progress dialog is closed.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ShareExamHistoryInfoActivity;

/** 
 * 描述：利用线程加载数据，结果交给界面的Handler处理
 */
public final class HistoryInfoLoadThread extends Thread {

	private final String requestParam;

	final ShareExamHistoryInfoActivity activity;
	
	public HistoryInfoLoadThread(ShareExamHistoryInfoActivity paramActivity, String requestParam) {
		this.activity = paramActivity;
		this.requestParam = requestParam;
	}
	
	@Override
	public final void run() {
		PubData localPubData = new PubCommonServiceImpl().loadData(this.requestParam);
		Message localMessage = ShareExamHistoryInfoActivity.getHandler(activity).obtainMessage();
		localMessage.obj = localPubData;
		localMessage.what = 0;
		ShareExamHistoryInfoActivity.getHandler(activity).sendMessage(localMessage);
		// This runs only after sendMessage returns. If loadData throws, the thread ends with no
		// message sent and the dialog stays open.
		ShareExamHistoryInfoActivity.getProgressDialog(activity).dismiss();
	}
}
