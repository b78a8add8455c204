/*
 * Updates the share screen's reader controls from broadcasts, and the intent's action must be
 * non-null. "action.readersend" puts the button back to the label that VoiceReaderClickListener3
 * treats as start, resets the reply position to 0 and hides the progress bar.
 * "action.refreshProgress" shows the bar and sets buffering as secondary and playing as primary
 * progress, each 0 when missing. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class ShareInfoReceiver extends BroadcastReceiver {
		
		final ShareInfoActivity activity;
		
		public ShareInfoReceiver(ShareInfoActivity activity){
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.readersend")) {
				ShareInfoActivity.getNextButton(activity).setText("朗诵");
				ShareInfoActivity.setReplyPosition(activity, 0);
				ShareInfoActivity.getBuffering(activity).setVisibility(View.GONE);
			} else if (action.equals("action.refreshProgress")) {
				if (ShareInfoActivity.getBuffering(activity).getVisibility() == View.GONE) {
					ShareInfoActivity.getBuffering(activity).setVisibility(View.VISIBLE);
				}
				int mPercentForBuffering = intent.getIntExtra("mPercentForBuffering", 0);
				int mPercentForPlaying = intent.getIntExtra("mPercentForPlaying", 0);
				ShareInfoActivity.getBuffering(activity).setSecondaryProgress(mPercentForBuffering);
				ShareInfoActivity.getBuffering(activity).setProgress(mPercentForPlaying);
			} 
		}
	}
