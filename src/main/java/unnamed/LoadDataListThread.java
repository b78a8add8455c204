/*
 * Fetches one page of records on a background thread and passes the result to the activity's
 * handler. The message carries the mode given to the constructor, which the handler uses to decide
 * whether the results replace the list or are appended to it.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class LoadDataListThread extends Thread {
	final ReportCompanyRecordActivity activity;

	public LoadDataListThread(ReportCompanyRecordActivity activity, String params, int mode) {
		this.activity = activity;
		// The request data is the JSON parameter string built by the caller, page information
		// included.
		this.requestData = params;
		this.loadMode = mode;
	}

	private final String requestData;

	private final int loadMode;

	@Override
	public final void run() {
		final PubCommonServiceImpl service = new PubCommonServiceImpl(); // 实例化客户逻辑处理服务类
		// The service call runs on this thread, so the network or database work stays off the UI
		// thread.
		final PubDataList results = service.loadDataList(requestData);
		final Message m = ReportCompanyRecordActivity.getHandler(activity).obtainMessage();
		m.obj = results;
		// what 0 is the only case the handler handles. arg1 0 replaces the list and any other
		// value appends to it.
		m.what = 0;
		m.arg1 = loadMode;
		ReportCompanyRecordActivity.getHandler(activity).sendMessage(m);
		ReportCompanyRecordActivity.getProgressDialog(activity).dismiss();
	}
}
