/*
 * Moves playback 2000 ms back, stopping at the start of the track.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class RewindSeekClickListener implements View.OnClickListener {
	final ReportBroadcastActivity activity;

	public RewindSeekClickListener(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Example: at 1500 ms, 1500 - 2000 is -500, which is not above zero, so playback seeks to
		// 0 and never to a negative position.
		if ((ReportBroadcastActivity.getPlayer(activity).getCurrentPosition() - 2000) > 0) {
			ReportBroadcastActivity.getPlayer(activity).seekTo((ReportBroadcastActivity.getPlayer(activity).getCurrentPosition() - 2000));
		} else {
			ReportBroadcastActivity.getPlayer(activity).seekTo(0);
		}
	}
}
