/*
 * Appends recognized voice text, delivered by an "action.voicesend" broadcast, to one of the
 * contact screen's text fields.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

/**
 * 语音输入广播实时接收
 */
public final class VoiceInputReceiver4 extends BroadcastReceiver {
	final ContactInfo_Cust_Activity activity;



	public VoiceInputReceiver4(ContactInfo_Cust_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action.voicesend")) {
			String message = intent.getStringExtra("msg");
			// The number extra picks the field: 0 is the company address, 1 the home address and 2
			// the remark. When the extra is missing, the default 3 matches none, so the text is
			// dropped.
			int number = intent.getIntExtra("number", 3);
			if (number == 0) {
				// Text is appended to the current contents rather than replacing them, so repeated
				// broadcasts build up the field.
				ContactInfo_Cust_Activity.getCompAddrEdit(activity).setText(ContactInfo_Cust_Activity.getCompAddrEdit(activity)
						.getText().toString()
						+ message);
			} else if (number == 1) {
				ContactInfo_Cust_Activity.getHomeAddrEdit(activity).setText(ContactInfo_Cust_Activity.getHomeAddrEdit(activity)
						.getText().toString()
						+ message);
			} else if (number == 2) {
				ContactInfo_Cust_Activity.getRemarkEdit(activity).setText(ContactInfo_Cust_Activity.getRemarkEdit(activity).getText()
						.toString()
						+ message);
			}

		}
	}

}
