/*
 * Background thread that sends the content through updateInfoAttachment and posts the result
 * string to the activity's handler with what 4.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class UpdateAttachmentThread extends Thread {
	final OnMeetingSurveyStatisticActivity activity;
	private final String content;
	private final int index; 
	
	public UpdateAttachmentThread(OnMeetingSurveyStatisticActivity activity, String content, int index){
		this.activity = activity;
		this.content = content;
		this.index = index;
	}

	public final void run() {
      String result = new PubCommonServiceImpl().updateInfoAttachment(this.content);
      Message message = OnMeetingSurveyStatisticActivity.getHandler(this.activity).obtainMessage();
      message.obj = result;
      message.what = 4;
      // The index given at construction travels as arg1, so the handler can match the result to
      // its attachment.
      message.arg1 = this.index;
      OnMeetingSurveyStatisticActivity.getHandler(this.activity).sendMessage(message);
	}

}
