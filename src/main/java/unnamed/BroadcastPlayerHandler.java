/*
 * Updates the playback screen from messages with what == 1. The String in obj becomes the time
 * label, and the end of playback resets the progress bar, the button and the active flag; other
 * message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class BroadcastPlayerHandler extends Handler{

	final ReportBroadcastActivity activity;

   public BroadcastPlayerHandler(ReportBroadcastActivity reportBroadcastActivity) {
	   activity=reportBroadcastActivity;
   }

   public final void handleMessage(Message msg) {
       switch (msg.what) {
         case 1:
           String time = (String)msg.obj;
           ReportBroadcastActivity.getTimesText(activity).setText(time);

           // The end is found by comparing position and duration in whole seconds: 60100 ms and
           // 60400 ms both give 60. The isActive check, cleared below, stops the reset from
           // repeating on later messages.
           if (((ReportBroadcastActivity.getPlayer(activity).getCurrentPosition() / 1000 != ReportBroadcastActivity.getPlayer(activity).getDuration() / 1000 ? 0 : 1) != 0) && (ReportBroadcastActivity.isActive(activity))) {
             ReportBroadcastActivity.getProgressBar(activity).setProgress(
            		 ReportBroadcastActivity.getPlayer(activity).getDuration());
             ReportBroadcastActivity.getPlayStopButton(activity).setBackgroundResource(R.drawable.btn_play_selector);
             ReportBroadcastActivity.setActive(activity, false);
           }
           break;
         default:
           break;
         }
   }

}
