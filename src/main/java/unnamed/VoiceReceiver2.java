/*
 * Appends recognized text from an "action.voicesend" broadcast to a customer field. Number 1
 * appends to the address field, and number 0 appends to the customer name field.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.AddCustActivity;

public final class VoiceReceiver2 extends BroadcastReceiver {
	final AddCustActivity activity;
	public VoiceReceiver2(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action.voicesend")) {
			String text = intent.getStringExtra("msg");
			// A missing number defaults to 2, which matches neither branch, so the text is
			// ignored.
			int number = intent.getIntExtra("number", 2);
			if (number == 1) {
				AddCustActivity.getAddrEdit(activity).setText(AddCustActivity.getAddrEdit(activity).getText().toString() + text);
			} else if (number == 0) {
				AddCustActivity.getCustNameEdit(activity).setText(AddCustActivity.getCustNameEdit(activity).getText().toString() + text);
			}
		}
	}
}
