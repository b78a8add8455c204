/*
 * Uses the reader button's label as the playback state and broadcasts "action.voicereader" with a
 * flag. On 朗读 it sends flag 3 when the play state is 0 and flag 1 otherwise, then shows 暂停. On 暂停
 * it sends flag 2, sets play state 1 and shows 朗读. PlayStateReceiver sets the state back to 0 when
 * reading ends.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

/**
 * 朗读按钮点击监听，通过广播控制朗读的开始与暂停
 */
public final class VoiceReaderClickListener4 implements View.OnClickListener {
	
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;

	public VoiceReaderClickListener4(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("action.voicereader");
		
		String playButtongetText = Statistic_Info_Report_Detail_Activity.getNextButton(activity).getText().toString();
		if ("朗读".equals(playButtongetText)) {
			// State 0 means nothing is paused, so flag 3 starts reading; state 1, set by a pause,
			// sends flag 1.
			if(Statistic_Info_Report_Detail_Activity.getPlayState(activity)==0){
				intent.putExtra("flag", 3);
			}else{
				intent.putExtra("flag", 1);
			}
			Statistic_Info_Report_Detail_Activity.getNextButton(activity).setText("暂停");
			activity.sendBroadcast(intent);
		} else if ("停止".equals(playButtongetText)) {
			// On the 停止 label the button is only hidden and no broadcast is sent.
			Statistic_Info_Report_Detail_Activity.getNextButton(activity).setVisibility(View.GONE);
		}
		else if ("暂停".equals(playButtongetText)) {
			intent.putExtra("flag", 2);
			// Recording state 1 makes the next 朗读 tap send flag 1.
			Statistic_Info_Report_Detail_Activity.setPlayState(activity,1);
			Statistic_Info_Report_Detail_Activity.getNextButton(activity).setText("朗读");
			activity.sendBroadcast(intent);
		}
	}
}
