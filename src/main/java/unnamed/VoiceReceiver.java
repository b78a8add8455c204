/*
 * Appends voice text from "action.voicesend" broadcasts to the fragment's description field with
 * every "。" removed. A message of just "。" is ignored; e.g. "开门。" with the field holding "A"
 * leaves "A开门".
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VoiceReceiver extends BroadcastReceiver
{
    public final void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("action.voicesend"))
        {
            String text = intent.getStringExtra("msg");
            if(!"。".equals(text))
                fragment.contentEdit.setText((new StringBuilder()).append(fragment.contentEdit.getText().toString()).append(text.replace("。", "")).toString());
        }
    }

    final NfcManageFragment fragment;

    VoiceReceiver(NfcManageFragment nfcmanagefragment)
    {
        fragment = nfcmanagefragment;
    }
}
