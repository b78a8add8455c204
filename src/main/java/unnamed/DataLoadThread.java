/*
 * Background thread that runs one list query through PubCommonServiceImpl and posts the resulting
 * PubDataList to the activity's handler as message what 0. The caller's mode goes in arg1, which
 * ListLoadHandler reads as 0 for replace and anything else for append.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class DataLoadThread extends Thread {
	private final String query;
	private final int msgArg;
	final Statistic_CustomerReportRecordActivity activity;

	public DataLoadThread(Statistic_CustomerReportRecordActivity activity,
			String query, int msgArg) {
		this.activity = activity;
		this.query = query;
		this.msgArg = msgArg;
	}

	@Override
	public final void run() {
		final PubCommonServiceImpl service = new PubCommonServiceImpl();
		// The load runs here, off the UI thread. A null result reaches ListLoadHandler, which
		// takes its failure branch.
		final PubDataList result = service.loadDataList(this.query);
		final Message message = Statistic_CustomerReportRecordActivity.getHandler(this.activity)
				.obtainMessage();
		message.obj = result;
		message.what = 0;
		message.arg1 = this.msgArg;
		Statistic_CustomerReportRecordActivity.getHandler(this.activity).sendMessage(message);
		Statistic_CustomerReportRecordActivity.getProgreDialog(this.activity).dismiss();
	}
}
