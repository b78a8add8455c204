/*
 * Background thread that loads data for the given content through PubCommonServiceImpl and posts
 * the PubData result to the activity's handler as a message with what 0. The service call runs on
 * this thread, and the handler takes the result back to its own looper.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class LoadDataThread extends Thread {
	final OnMeetingSurveyStatisticActivity activity;
	private final String content; 

	public LoadDataThread(OnMeetingSurveyStatisticActivity activity, String content){
		this.activity = activity;
		this.content = content;
	}
	public final void run() {
      PubData data = new PubCommonServiceImpl().loadData(this.content);
      Message message = OnMeetingSurveyStatisticActivity.getHandler(this.activity).obtainMessage();
      message.obj = data;
      message.what = 0;
      OnMeetingSurveyStatisticActivity.getHandler(this.activity).sendMessage(message);
      // The dialog is dismissed after the message is queued, so it closes even when loadData
      // returns null.
      OnMeetingSurveyStatisticActivity.getProgressDialog(this.activity).dismiss();
	}

}
