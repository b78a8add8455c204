/*
 * Click handler that sends an action.voiceReceive broadcast with the extra "number" set to 1; the
 * sibling listeners send 0 and 2, so this integer is all that tells them apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class VoiceReceiveNumber1Listener implements View.OnClickListener {

	public VoiceReceiveNumber1Listener(ContactInfo_Cust_Activity activity){
		this.activity = activity;
	} 
	
	final ContactInfo_Cust_Activity activity;
	
	@Override
	public final void onClick(View v) {
        Intent myIntent = new Intent();
        myIntent.setAction("action.voiceReceive");
        myIntent.putExtra("number",1);
        activity.sendBroadcast(myIntent);

	}

}
