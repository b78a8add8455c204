/*
 * Listens for the "action.shareback" broadcast and passes its "msg" string extra to the share
 * utility's showTip, also printing it to standard output. Broadcasts with any other action are
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class GuaGuaLeShareReceiver extends BroadcastReceiver
{
    final GuaGuaLeActivity activity;

    public GuaGuaLeShareReceiver(GuaGuaLeActivity guagualeactivity)
    {
        activity = guagualeactivity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("action.shareback"))
        {
            String message = intent.getStringExtra("msg");
            System.out.println(message);
            GuaGuaLeActivity.getShareUtil(activity).showTip(message);
        }
    }
}
