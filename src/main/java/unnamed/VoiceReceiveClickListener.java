/*
 * Sends the "action.voiceReceive" broadcast with a fixed "number" extra of 111 from the sign-in
 * activity, ignoring fast repeated taps.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingSignActivity;

/**
 * 打开会议语音识别的监听事件.
 * 
 * 
 */
public final class VoiceReceiveClickListener implements View.OnClickListener {
    final MeetingSignActivity activity;

    public VoiceReceiveClickListener(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onClick(final View v) {
        if (!AppUtils.isFastClick()) {
            Intent voiceIntent = new Intent();
            voiceIntent.setAction("action.voiceReceive");
            voiceIntent.putExtra("number", 111);

            // The broadcast is sent and the click returns at once, with no reply handled here.
            activity.sendBroadcast(voiceIntent);
        }
    }
}
