/*
 * Handles a tap on a contact row's call control. It reads up to three phone fields from the
 * activity's customer list at this row's position, drops the empty ones, and offers the rest in a
 * list dialog. Picking an entry hands off to CallNumberListener to dial, and the cancel button
 * goes to DialogDismissListener2. The position must be a valid index into that list at click time.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity.ContactAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class CallPickerClickListener implements android.view.View.OnClickListener
{
	/**
	 * This is package-visible so CallNumberListener and DialogDismissListener2 can reach the
	 * activity through their parent field.
	 */
	final ContactAdapter holder;
	private final int position;

	public CallPickerClickListener(ContactAdapter contactadapter, int i)
	{
		holder = contactadapter;
		position = i;
	}

	public final void onClick(View view)
	{
		try
		{
			String contact_tel, contact_tel2, contact_tel3;
			// A missing key becomes an empty string, so the filter below treats null and blank the
			// same way.
			if (((Map) AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL") == null)
			{
				contact_tel = "";
			} else
			{
				contact_tel = (String) ((Map) AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL");
			}
			if (((Map) AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL2") == null)
			{
				contact_tel2 = "";
			} else
			{
				contact_tel2 = (String) ((Map) AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL2");
			}
			if (((Map) AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL3") == null)
			{
				contact_tel3 = "";
			} else
			{
				contact_tel3 = (String) ((Map) AddCustFromAddressBookActivity.getCustList(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder)).get(position)).get("CONTACT_TEL3");
			}
			// Field order TEL, TEL2, TEL3 is kept. For example, TEL empty and TEL2 "123" give a
			// one-item list holding "123".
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
			String numbers[] = new String[items.size()];
			for (int i1 = 0; i1 < items.size(); i1++)
			{
				numbers[i1] = (String) items.get(i1);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(ContactAdapter.getActivity(holder));
			// If all three fields are empty, the dialog opens with no items and only its title and
			// cancel button.
			builder.setTitle("\u9009\u62E9\u53F7\u7801").setItems(numbers, new CallNumberListener(this, numbers)).setNegativeButton("\u53D6\u6D88", new DialogDismissListener2(this)).show();
		} catch (Exception e)
		{
			// Any exception shows this toast instead of the dialog, including a bad position or a
			// value that is not a String.
			Toast toast = Toast.makeText(ContactAdapter.getActivity(holder), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
