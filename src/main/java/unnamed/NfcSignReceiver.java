/*
 * Handles the "action.nfc.meetingsign" broadcast for the sign-in screen. When the meeting's set id
 * is "0", signing is refused with a toast. Otherwise it records an NFC sign, stores the
 * broadcast's "msg" text as the status and passes it to runSignCheck with method "01".
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.orderlier0.ui.MeetingSignActivity;

/**
 * Nfc签到的广播接收类.
 * 
 */
public final class NfcSignReceiver extends BroadcastReceiver {
    final MeetingSignActivity activity;

    public NfcSignReceiver(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();

        if (intentAction.equals("action.nfc.meetingsign")) {
            // OpenSignActivityListener passes "0" as set_id when a row has no SET_ID.
            if ("0".equals(MeetingSignActivity.getSetId(activity))) {
                Toast.makeText(activity, "未到签到的有效时间,不可进行签到", Toast.LENGTH_SHORT)
                        .show();
            } else {
                MeetingSignActivity.setNfcSign(activity);

                String nfcMessage = intent.getStringExtra("msg");

                // The message is stored first and then read back, so the check uses the stored
                // status text.
                MeetingSignActivity.setStatusText(activity, nfcMessage);
                activity.runSignCheck(MeetingSignActivity.getStatusText(activity), "01");
            }
        }
    }
}
