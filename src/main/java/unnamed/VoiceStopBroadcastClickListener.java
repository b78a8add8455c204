/*
 * Broadcasts action.voiceReceive with number 4, the same value VoiceInputReceiver uses to target
 * the content field; the click itself changes no state on the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class VoiceStopBroadcastClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public VoiceStopBroadcastClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("action.voiceReceive");
        intent.putExtra("number", 4);
        activity.sendBroadcast(intent);
    }
}
