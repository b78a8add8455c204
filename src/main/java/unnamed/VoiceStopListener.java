/*
 * On click, broadcasts "action.voiceReceive" with the extra number set to 0. VoiceStartListener
 * sends the same action with 1, so receivers tell the two apart by that extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.AddCustActivity;

public final class VoiceStopListener implements OnClickListener {
	final AddCustActivity activity;
	public VoiceStopListener(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("action.voiceReceive");
		intent.putExtra("number", 0);
		activity.sendBroadcast(intent);
	}
}
