/*
 * Collects every contact whose "ischeck" is 1 into new maps keyed CONTACT_TEL and CONTACT_NAME,
 * and passes that list to AddCustFromAddressBookActivity, started for result with request code 1.
 * If nothing is checked, including when the contact list is empty, it shows a toast and starts
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;
import com.android.orderlier0.ui.AdrressBookActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ConfirmSelectionClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        ArrayList selected = new ArrayList();
        boolean anySelected = false;
        if (!AdrressBookActivity.getContactList(activity).isEmpty())
        {
            int i = 0;
            // Walks the list by index and stops when i reaches its size; a row with no ischeck key
            // counts as unchecked.
            do
            {
                if (i >= AdrressBookActivity.getContactList(activity).size())
                    break;
                int checked;
                if (((Map)AdrressBookActivity.getContactList(activity).get(i)).get("ischeck") == null)
                    checked = 0;
                else
                    checked = ((Integer)((Map)AdrressBookActivity.getContactList(activity).get(i)).get("ischeck")).intValue();
                if (checked == 1)
                {
                    anySelected = true;
                    // Copies only tel and name under new keys; for example, a row {name=A, tel=1,
                    // ischeck=1} becomes {CONTACT_NAME=A, CONTACT_TEL=1}.
                    HashMap contact = new HashMap();
                    contact.put("CONTACT_TEL", ((Map)AdrressBookActivity.getContactList(activity).get(i)).get("tel"));
                    contact.put("CONTACT_NAME", ((Map)AdrressBookActivity.getContactList(activity).get(i)).get("name"));
                    selected.add(contact);
                }
                i++;
            } while (true);
        }
        if (anySelected)
        {
            Intent intent = new Intent(activity, AddCustFromAddressBookActivity.class);
            intent.putExtra("list", selected);
            // Request code 1 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(intent, 1);
            return;
        } else
        {
            Toast.makeText(activity, "\u8BF7\u81F3\u5C11\u9009\u62E91\u4E2A\u4EBA!", 1000).show();
            return;
        }
    }

    final AdrressBookActivity activity;

    public ConfirmSelectionClickListener(AdrressBookActivity adrressbookactivity)
    {
		super();
		activity=adrressbookactivity;
    }
}
