/*
 * Sends an "action.voiceReceive" broadcast with number 0. That is the value VoiceInputReceiver3,
 * on "action.voicesend", uses to target the customer-name field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

public final class VoiceToSecondFieldListener
    implements android.view.View.OnClickListener
{

    final AddCustFromAddressBookActivity activity;

    public VoiceToSecondFieldListener(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
    {
        activity = addcustfromaddressbookactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setAction("action.voiceReceive");
        intent.putExtra("number", 0);
        activity.sendBroadcast(intent);
    }
}
