/*
 * Runs on a timer and reports playback progress. It moves the progress bar to the player's
 * position and sends the elapsed time as mm:ss text to the activity's handler, which updates the
 * screen from the message.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ReportBroadcastActivity;

import java.util.TimerTask;

public final class ProgressUpdateTask extends TimerTask {
	final ReportBroadcastActivity activity;

	public ProgressUpdateTask(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// While the user is dragging the seek bar, updates are skipped so the bar is not pulled
		// away from under their finger.
		if (!ReportBroadcastActivity.isSeeking(activity)) {
			ReportBroadcastActivity.getProgressBar(activity).setProgress(ReportBroadcastActivity.getPlayer(activity).getCurrentPosition());
			// Despite its name, minute holds whole seconds. Example: 125000 ms gives 125, which is
			// 2 minutes and 5 seconds and is shown as "02:05". At 100 minutes or more, the minutes
			// simply print with more digits.
			int minute = ReportBroadcastActivity.getPlayer(activity).getCurrentPosition() / 1000;
			String min = "";
			if (minute / 60 < 10) {
				min = "0" + minute / 60;
			} else {
				min = minute / 60 + "";
			}
			String sec = "";
			if (minute % 60 < 10) {
				sec = "0" + minute % 60;
			} else {
				sec = minute % 60 + "";
			}
			Message message = ReportBroadcastActivity.getHandler(activity).obtainMessage();
			// what 1 marks a time-text update, and the mm:ss string travels in obj.
			message.what = 1;
			message.obj = min + ":" + sec;
			ReportBroadcastActivity.getHandler(activity).sendMessage(message);
		}
	}
}
