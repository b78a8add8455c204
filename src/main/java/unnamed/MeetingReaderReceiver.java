/*
 * Handles the reader broadcasts for the detail screen. action.readersend sets the read button back
 * to 朗读, resets the selected index to 0 and hides the loading bar. action.refreshProgress shows
 * the bar again and copies the buffering and playing percentages into it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;

public final class MeetingReaderReceiver extends BroadcastReceiver {
	public MeetingReaderReceiver(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action.readersend")) {
			MeetingDetailActivity.getNextButton(activity).setText("朗读");
			// With index 0 and the text 朗读, the next click in VoiceReaderClickListener sends flag
			// 3 rather than 1.
			MeetingDetailActivity.setSelectedIndex(activity, 0);
			MeetingDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);
		} else if (action.equals("action.refreshProgress")) {
			// The first progress update shows the bar
			// again.
			if (MeetingDetailActivity.getLoadingBar(activity).getVisibility() == View.GONE)
				MeetingDetailActivity.getLoadingBar(activity).setVisibility(View.VISIBLE);
			// The buffering value fills the secondary progress and the playing value the primary;
			// a missing extra counts as 0.
			int i = intent.getIntExtra("mPercentForBuffering", 0);
			int j = intent.getIntExtra("mPercentForPlaying", 0);
			MeetingDetailActivity.getLoadingBar(activity).setSecondaryProgress(i);
			MeetingDetailActivity.getLoadingBar(activity).setProgress(j);
		}
	}

	final MeetingDetailActivity activity;
}
