/*
 * Receives two broadcasts about reading aloud. "action.readersend" marks the end: it resets the
 * button label to 朗读, sets the play state to 0 and hides the progress bar.
 * "action.refreshProgress" shows the bar and writes the buffering and playing percentages into it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

/**
 * 接收朗读结束和播放进度的广播
 */
public final class PlayStateReceiver extends BroadcastReceiver {
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;

	public PlayStateReceiver(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// The intent must carry an action, because equals is called on it directly.
		String action = intent.getAction();

		if (action.equals("action.readersend")) {
			Statistic_Info_Report_Detail_Activity.getNextButton(activity).setText("朗读");
			// Play state 0 makes the next 朗读 tap in VoiceReaderClickListener4 send flag 3 instead
			// of flag 1.
			Statistic_Info_Report_Detail_Activity.setPlayState(activity, 0);
			Statistic_Info_Report_Detail_Activity.getLoadingBar(activity).setVisibility(View.GONE);
		} else if (action.equals("action.refreshProgress")) {
			if(Statistic_Info_Report_Detail_Activity.getLoadingBar(activity).getVisibility()==View.GONE){
				Statistic_Info_Report_Detail_Activity.getLoadingBar(activity).setVisibility(View.VISIBLE);
			}
			// A missing extra reads as 0, which empties that part of the bar.
			int mPercentForBuffering = intent.getIntExtra("mPercentForBuffering", 0);
			int mPercentForPlaying = intent.getIntExtra("mPercentForPlaying", 0);
			// The buffering percent goes to secondary progress and the playing percent to primary
			// progress.
			Statistic_Info_Report_Detail_Activity.getLoadingBar(activity).setSecondaryProgress(mPercentForBuffering);
			Statistic_Info_Report_Detail_Activity.getLoadingBar(activity).setProgress(mPercentForPlaying);
		}
	}
}
