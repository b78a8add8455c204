/*
 * Handles the contacts button on the customer screen. A customer with no id, or one still flagged
 * as new, must first have a name and is then saved. An existing customer opens the contact list
 * screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class ContactClickListener2 implements OnClickListener {
	final  AddCustActivity activity;
	public ContactClickListener2(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// A null id or the new-customer flag both mean there is no saved customer yet to attach
		// contacts to.
		if (AddCustActivity.getCustId(activity) == null||AddCustActivity.isNewCust(activity)) {
			// A blank or whitespace-only name stops here with a toast, and nothing is saved.
			if (AddCustActivity.getCustNameEdit(activity).getText().toString().trim().equals("")) {
				Toast toast = Toast.makeText(activity, "请填写客户名称！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				AddCustActivity.setProgressDialog(activity, CustomProgressDialog
						.createDialog(activity));
				AddCustActivity.getProgressDialog(activity).show();	
				// 若新客户点联系人，先保存客户
				AddCustActivity.setDataChanged(activity);
				AddCustActivity.saveCust(activity);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ContactInfo_Cust_Activity.class);
			intent.putExtra("cust_id", AddCustActivity.getCustId(activity));
			intent.putExtra("cust_name", AddCustActivity.getCustNameEdit(activity).getText().toString().trim());
			// Request code 1 identifies this launch when its result comes back to the activity.
			activity.startActivityForResult(intent, 1);
		}
	}
}
