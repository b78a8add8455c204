/*
 * On a click that is not a rapid repeat, sends the "action.voiceReceive" broadcast with number
 * 113. The fragment's receiver appends text arriving on "action.voicesend" with number 113 to the
 * content field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class VoiceSend113ClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public VoiceSend113ClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        // 发送拾音广播
        Intent voiceintent = new Intent();
        voiceintent.setAction("action.voiceReceive");
        voiceintent.putExtra("number", 113);
        fragment.getActivity().sendBroadcast(voiceintent);

    }

}
