/*
 * Gathers a row's phone numbers the same way CallPickerClickListener does. The chosen entry goes
 * to SmsDialogClickListener and cancel goes to DismissDialogClickListener3. Up to three phone
 * fields are read from the activity's customer list at this row, and null or empty ones are
 * skipped. There is no try/catch here, so a bad position or a non-String value throws out of
 * onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity.ContactAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class PhoneNumberPickerListener
    implements android.view.View.OnClickListener
{
	final ContactAdapter holder;
	private final int position;

	public PhoneNumberPickerListener(ContactAdapter contactadapter, int i)
	{
		holder = contactadapter;
		position = i;
	}

	public final void onClick(View view)
	{
		String contact_tel;
		String contact_tel2;
		String contact_tel3;
		// Each check re-reads the list entry. Null maps to an empty string so that field is
		// filtered out below.
		if (((Map)AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL") == null)
		{
			contact_tel = "";
		} else
		{
			contact_tel = (String)((Map)AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL");
		}
		if (((Map)AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL2") == null)
		{
			contact_tel2 = "";
		} else
		{
			contact_tel2 = (String)((Map)AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL2");
		}
		if (((Map)AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL3") == null)
		{
			contact_tel3 = "";
		} else
		{
			contact_tel3 = (String)((Map)AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL3");
		}
		ArrayList items = new ArrayList();
		if (!"".equals(contact_tel))
		{
			items.add(contact_tel);
		}
		if (!"".equals(contact_tel2))
		{
			items.add(contact_tel2);
		}
		if (!"".equals(contact_tel3))
		{
			items.add(contact_tel3);
		}
		// The same array feeds setItems and the item listener, so indexes line up. For example,
		// with only TEL2 and TEL3 set, numbers is {TEL2, TEL3} and dialog index 0 means TEL2.
		String numbers[] = new String[items.size()];
		for (int i = 0; i < items.size(); i++)
		{
			numbers[i] = (String)items.get(i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder));
		// With no non-empty numbers, the dialog shows only its title and cancel button.
		builder.setTitle("\u9009\u62E9\u53F7\u7801").setItems(numbers, new SmsDialogClickListener(this, numbers)).setNegativeButton("\u53D6\u6D88", new DismissDialogClickListener3(this)).show();
	}
}
