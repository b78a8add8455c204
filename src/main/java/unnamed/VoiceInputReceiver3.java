/*
 * Appends recognized voice text to a field of the address-book customer screen when an
 * "action.voicesend" broadcast arrives. A number of 1 targets the address field and 0 the
 * customer-name field. Any other value, including the default 2 when the extra is absent, changes
 * nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

public final class VoiceInputReceiver3 extends BroadcastReceiver
{
	final AddCustFromAddressBookActivity activity;

	public VoiceInputReceiver3(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
	{
		activity = addcustfromaddressbookactivity;
	}

	public final void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("action.voicesend"))
		{
			String msg = intent.getStringExtra("msg");
			int type = intent.getIntExtra("number", 2);
			if (type == 1)
			{
				String old_addr = AddCustFromAddressBookActivity.getAddrEdit(activity).getText().toString();
				// The text is appended rather than replaced, so repeated results build up in the
				// field.
				old_addr += msg;
				AddCustFromAddressBookActivity.getAddrEdit(activity).setText(old_addr);
			} else
			if (type == 0)
			{
				String cust_name = AddCustFromAddressBookActivity.getCustNameEdit(activity).getText().toString();
				cust_name += msg;
				AddCustFromAddressBookActivity.getCustNameEdit(activity).setText(cust_name);
			}
		}
	}
}
