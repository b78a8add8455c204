/*
 * Broadcasts action.voiceReceive with number 3, the same value VoiceInputReceiver uses to target
 * the title field; the click itself changes no state on the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class VoiceStartBroadcastClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public VoiceStartBroadcastClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("action.voiceReceive");
        intent.putExtra("number", 3);
        activity.sendBroadcast(intent);
    }
}
