/*
 * Click handler that sends an action.voiceReceive broadcast through the contact activity with the
 * extra "number" set to 2; the sibling listeners send 0 and 1, so this integer is all that tells
 * them apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class VoiceReceiveNumber2Listener implements View.OnClickListener {

    public VoiceReceiveNumber2Listener(ContactInfo_Cust_Activity activity){
        this.activity = activity;
    }

    final ContactInfo_Cust_Activity activity;

    @Override
    public final void onClick(View v) {
        Intent myIntent = new Intent();
        myIntent.setAction("action.voiceReceive");
        myIntent.putExtra("number", 2);
        activity.sendBroadcast(myIntent);
    }

}
