package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class VoiceStopBroadcastClickListener implements View.OnClickListener {

    final ReportDraftActivity a;

    public VoiceStopBroadcastClickListener(ReportDraftActivity activity) {
        a = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("action.voiceReceive");
        // 4 is the number VoiceInputReceiver maps to the content field.
        intent.putExtra("number", 4);
        a.sendBroadcast(intent);
    }
}
