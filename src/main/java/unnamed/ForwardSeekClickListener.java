/*
 * Moves playback 2000 ms forward, stopping at the end of the track.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class ForwardSeekClickListener implements View.OnClickListener {
	final ReportBroadcastActivity activity;

	public ForwardSeekClickListener(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Example: at 59000 of 60000 ms, 61000 is not less than the duration, so playback jumps to
		// 60000 and never past the end.
		if ((ReportBroadcastActivity.getPlayer(activity).getCurrentPosition() + 2000) < ReportBroadcastActivity.getPlayer(activity).getDuration()) {
			ReportBroadcastActivity.getPlayer(activity).seekTo((ReportBroadcastActivity.getPlayer(activity).getCurrentPosition() + 2000));
		} else {
			ReportBroadcastActivity.getPlayer(activity).seekTo(ReportBroadcastActivity.getPlayer(activity).getDuration());
		}
	}
}
