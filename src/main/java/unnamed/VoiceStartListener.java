/*
 * On click, broadcasts "action.voiceReceive" with the extra number set to 1. Any receiver
 * registered for that action gets it, and VoiceStopListener sends the same action with 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.AddCustActivity;

public final class VoiceStartListener implements OnClickListener {
	final AddCustActivity activity;
	public VoiceStartListener(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("action.voiceReceive");
		intent.putExtra("number", 1);
		activity.sendBroadcast(intent);
	}
}
