/*
 * Background thread that submits the content string through PubCommonServiceImpl.reportInfo and
 * posts the returned string array to the activity's handler with what 1. Unlike LoadDataThread, it
 * does not dismiss the progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class ReportInfoThread extends Thread {
	final OnMeetingSurveyStatisticActivity activity;
	private final String content; 
	
	public ReportInfoThread(OnMeetingSurveyStatisticActivity activity, String content){
		this.activity = activity;
		this.content = content;
	}

	public final void run() {
      String[] result = new PubCommonServiceImpl().reportInfo(this.content);
      Message message = OnMeetingSurveyStatisticActivity.getHandler(this.activity).obtainMessage();
      message.obj = result;
      message.what = 1;
      // The array is sent as it came back, null included, and the handler decides what it means.
      OnMeetingSurveyStatisticActivity.getHandler(this.activity).sendMessage(message);
	}

}
