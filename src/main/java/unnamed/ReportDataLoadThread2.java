/*
 * Loads the exam's question data off the UI thread. It posts the PubData to the report screen's
 * Handler with what 0, the code that ReportMessageHandler3 treats as question data.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class ReportDataLoadThread2 extends Thread {
	final ShareExamReportActivity_New activity;
	
	private final String requestParam;
	
	public ReportDataLoadThread2(ShareExamReportActivity_New paramActivity, String requestParam) {
	    this.activity = paramActivity;
	    this.requestParam = requestParam;
	}
  
	@Override
	public final void run() {
		PubData data = new PubCommonServiceImpl().loadData(this.requestParam);
	    Message localMessage = ShareExamReportActivity_New.getHandler(this.activity).obtainMessage();
	    localMessage.obj = data;
	    localMessage.what = 0;
	    ShareExamReportActivity_New.getHandler(this.activity).sendMessage(localMessage);
	    // If loadData throws, no message is sent and this dismiss never runs, so the progress
	    // dialog stays up.
	    ShareExamReportActivity_New.getProgressDialog(this.activity).dismiss();
	}
}
