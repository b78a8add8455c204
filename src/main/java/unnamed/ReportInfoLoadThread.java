/*
 * Calls reportInfo off the UI thread and posts the String array reply to the report screen's
 * Handler with what 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class ReportInfoLoadThread
  extends Thread
{
	final ShareExamReportActivity_New activity;
	
	private final String requestParam;
	
	public ReportInfoLoadThread(ShareExamReportActivity_New paramActivity, String requestParam) {
		    this.activity = paramActivity;
		    this.requestParam = requestParam;
		  }
  
	@Override
	public final void run() {
		String[] result = new PubCommonServiceImpl().reportInfo(this.requestParam);
	    Message localMessage = ShareExamReportActivity_New.getHandler(this.activity).obtainMessage();
	    localMessage.obj = result;
	    // ReportMessageHandler3 reads what 1 as a submit result and tests element 0. No progress
	    // dialog is touched here.
	    localMessage.what = 1;
	    ShareExamReportActivity_New.getHandler(this.activity).sendMessage(localMessage);
	}
}
