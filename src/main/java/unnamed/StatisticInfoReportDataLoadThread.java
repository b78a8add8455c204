/*
 * Runs one data-list query on a worker thread and posts the PubDataList to the activity's handler.
 * The message carries the caller's what and arg1 values, so the handler can tell which request
 * this result answers.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class StatisticInfoReportDataLoadThread extends Thread {
	final Statistic_Info_Report_List_Activity activity;
	
	private final int arg1;
	private final int what;
	private final String param;
	
	public StatisticInfoReportDataLoadThread(Statistic_Info_Report_List_Activity activity, String param, int what, int arg1){
		this.activity = activity;
		this.param = param;
		this.what = what;
		this.arg1 = arg1;
	}
	
	@Override
	public final void run() {
		PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
		// This is a blocking call made off the UI thread. A null result is posted just the same,
		// so the handler must deal with it.
		PubDataList pubDataList = pubCommonService.loadDataList(this.param);
		
		Message message = Statistic_Info_Report_List_Activity.getHandler(this.activity).obtainMessage();
		message.obj = pubDataList;
		message.what = this.what;
		message.arg1 = this.arg1;
		
		// The message is sent on the same handler that created it, so the handler runs it on its
		// own thread.
		Statistic_Info_Report_List_Activity.getHandler(activity).sendMessage(message);
	}
}
