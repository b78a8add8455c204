/*
 * Sends an "action.voiceReceive" broadcast with number 1. That is the value VoiceInputReceiver3,
 * on "action.voicesend", uses to target the address field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

public final class VoiceToFirstFieldListener
    implements android.view.View.OnClickListener
{
    final AddCustFromAddressBookActivity activity;

    public VoiceToFirstFieldListener(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
    {
        activity = addcustfromaddressbookactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setAction("action.voiceReceive");
        intent.putExtra("number", 1);
        activity.sendBroadcast(intent);
    }
}
