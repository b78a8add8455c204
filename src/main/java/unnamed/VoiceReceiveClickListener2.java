/*
 * Marks which field asked for a recording and broadcasts a voice-receive request.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

/*录音*/
public final class VoiceReceiveClickListener2 implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;
	
	public VoiceReceiveClickListener2(OnMeetingSurveyStatisticActivity a)
	{
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		// The index is stored first, so it is already set when the broadcast goes out.
		activity.focusedIndex = Integer.parseInt(v.getTag().toString());
		Intent intent = new Intent();
		intent.setAction("action.voiceReceive");
		activity.sendBroadcast(intent); // 发送广播
	}
}
