/*
 * Toggles playback on the broadcast screen and swaps the button image between pause and play to
 * match.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
	final ReportBroadcastActivity activity;

	public PlayPauseClickListener(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// The active flag, not the player's own state, decides which way the button toggles. The
		// flag flips even when no player exists.
		if (!ReportBroadcastActivity.isActive(activity)) {// 暂停时点击播放
			ReportBroadcastActivity.setActive(activity, true);
			if (ReportBroadcastActivity.getPlayer(activity) != null && !ReportBroadcastActivity.getPlayer(activity).isPlaying()) {
				// start is called only when the player exists and is not already playing. The
				// pause branch below checks the same way.
				ReportBroadcastActivity.getPlayer(activity).start();
			}
			ReportBroadcastActivity.getPlayStopButton(activity).setBackgroundResource(R.drawable.btn_pause_selector);
		} else {
			ReportBroadcastActivity.setActive(activity, false);
			if (ReportBroadcastActivity.getPlayer(activity) != null && ReportBroadcastActivity.getPlayer(activity).isPlaying()) {
				ReportBroadcastActivity.getPlayer(activity).pause();
			}
			ReportBroadcastActivity.getPlayStopButton(activity).setBackgroundResource(R.drawable.btn_play_selector);
		}
	}
}
