/*
 * Closes the broadcast screen after stopping playback and its timed progress updates.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class BroadcastExitListener implements View.OnClickListener {
	final ReportBroadcastActivity activity;

	public BroadcastExitListener(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Only a player that is playing is paused, and a missing player is skipped.
		if (ReportBroadcastActivity.getPlayer(activity) != null && ReportBroadcastActivity.getPlayer(activity).isPlaying()) {
			ReportBroadcastActivity.getPlayer(activity).pause();
		}
		// The timer and its task are both cancelled so that no progress update runs after the
		// activity has finished.
		if (ReportBroadcastActivity.getTimer(activity) != null) {
			ReportBroadcastActivity.getTimer(activity).cancel();
		}
		if (ReportBroadcastActivity.getTimerTask(activity) != null) {
			ReportBroadcastActivity.getTimerTask(activity).cancel();
		}
		activity.finish();
	}
}
