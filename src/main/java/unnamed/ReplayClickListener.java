/*
 * Restarts the broadcast audio from the beginning and sets the controls to the playing state.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class ReplayClickListener implements View.OnClickListener {
	final ReportBroadcastActivity activity;

	public ReplayClickListener(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		ReportBroadcastActivity.getPlayer(activity).seekTo(0);
		ReportBroadcastActivity.getPlayer(activity).start();
		ReportBroadcastActivity.getPlayStopButton(activity).setBackgroundResource(R.drawable.btn_pause_selector);
		// Setting the flag keeps it in step with the button, so the next play/pause tap pauses
		// playback.
		ReportBroadcastActivity.setActive(activity, true);
	}
}
