/*
 * Background thread that sends the prepared request string through
 * PubCommonServiceImpl.loadDataList. It posts the result to the fragment's handler as message 0,
 * with arg1 carrying the mode (0 page load, 1 load more), then dismisses the progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * 异步加载数据线程
 * 
 */
final class LoadThread2 extends Thread {
	
	final VacationCheckFragment fragment;
	
	private final String request;
	private final int page;

	LoadThread2(VacationCheckFragment f, String r, int p) {
		fragment = f;
		request = r;
		page = p;
	}

	@Override
	public void run() {
		PubDataList rslt = new PubCommonServiceImpl().loadDataList(request);
		Message msg = fragment.handler.obtainMessage();
		msg.obj = rslt;
		msg.what = 0;
		msg.arg1 = page;
		fragment.handler.sendMessage(msg);
		fragment.progressDialog.dismiss();
	}

}
