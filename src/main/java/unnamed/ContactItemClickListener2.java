/*
 * Opens ContactInfo_Cust_Activity for a tapped contact row, putting the row's name, id, customer
 * id and customer name plus the activity's look type into the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.util.Map;

//点击联系人，跳转到填写联系人详情
public final class ContactItemClickListener2 implements AdapterView.OnItemClickListener{

	final AddCustActivity activity;

	public ContactItemClickListener2(AddCustActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i= new Intent();
        i.setClass(activity, ContactInfo_Cust_Activity.class);
        // position indexes AddCustActivity's contact list directly, so that list must be the one
        // backing the list view. Each map value is cast to String.
        i.putExtra("name", (String)((Map)AddCustActivity.getContactList(activity).get(position)).get("CONTACT_NAME"));
        i.putExtra("id", (String)((Map)AddCustActivity.getContactList(activity).get(position)).get("ID"));
        i.putExtra("cust_id",  (String)((Map)AddCustActivity.getContactList(activity).get(position)).get("FID"));
        i.putExtra("cust_name", (String)((Map)AddCustActivity.getContactList(activity).get(position)).get("CUST_NAME"));
        i.putExtra("looktype", AddCustActivity.getLookType(activity));
        // Uses request code 1, the same code AddCustMessageHandler uses when it opens this editor
        // after a save.
        activity.startActivityForResult(i, 1);
	}
}
