/*
 * Submits the address-book customer. With a non-blank customer name, it shows a new progress
 * dialog, joins each row's CONTACT_NAME and CONTACT_TEL from the customer list with '#', and
 * passes both strings to saveCustomer. A blank name shows a toast instead.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

import java.util.Map;

public final class SubmitAddressBookClickListener implements android.view.View.OnClickListener
{

	final AddCustFromAddressBookActivity activity;

	public SubmitAddressBookClickListener(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
	{
		activity = addcustfromaddressbookactivity;
	}

	public final void onClick(View view)
	{
		// The name is trimmed first, so a name of only spaces is rejected.
		if (!AddCustFromAddressBookActivity.getCustNameEdit(activity).getText().toString().trim().equals(""))
		{
			AddCustFromAddressBookActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
			AddCustFromAddressBookActivity.getProgressDialog(activity).show();
			String tel = "";
			String nameStr = "";
			// Values are joined in list order, so rows (A,1) and (B,2) give "A#B" and "1#2". An
			// empty list leaves both as empty strings, and a null field on a later row is appended
			// as "null".
			for (int i = 0; i < AddCustFromAddressBookActivity.getCustList(activity).size(); i++)
			{
				if (i == 0)
				{
					nameStr = (String) ((Map) AddCustFromAddressBookActivity.getCustList(activity).get(i)).get("CONTACT_NAME");
					tel = (String) ((Map) AddCustFromAddressBookActivity.getCustList(activity).get(i)).get("CONTACT_TEL");
				} else
				{
					nameStr = (new StringBuilder(String.valueOf(nameStr))).append("#").append((String) ((Map) AddCustFromAddressBookActivity.getCustList(activity).get(i)).get("CONTACT_NAME")).toString();
					tel = (new StringBuilder(String.valueOf(tel))).append("#").append((String) ((Map) AddCustFromAddressBookActivity.getCustList(activity).get(i)).get("CONTACT_TEL")).toString();
				}
			}

			System.out.println((new StringBuilder("jjjjjjjjjjjjjjjj")).append(tel).toString());
			AddCustFromAddressBookActivity.saveCustomer(activity, nameStr, tel);
		} else
		{
			Toast toast = Toast.makeText(activity, "\u8BF7\u586B\u5199\u5BA2\u6237\u540D\u79F0\uFF01 ", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
