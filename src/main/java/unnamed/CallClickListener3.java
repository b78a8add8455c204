/*
 * Lets the user call one of a contact's phone numbers. On click it collects the non-empty numbers
 * of the contact row at the given position and offers them in a list dialog. A choice in that
 * dialog goes to CallItemListener, and the cancel button goes to CallCancelListener. If anything
 * in that path throws, it shows a centered toast instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CallClickListener3 implements OnClickListener {
	final  AddCustActivity.ContactAdapter adapter;
	private final int position;
	public CallClickListener3(AddCustActivity.ContactAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		try {
			// Each of the three numbers is looked up twice in the activity's contact list. A
			// missing or null entry becomes the empty string, so the checks below can skip it.
			String tel1 = ((Map<String, Object>) AddCustActivity.getContactList(AddCustActivity.ContactAdapter.getActivity(adapter)).get(position))
					.get("CONTACT_TEL") == null ? "" : (String) ((Map<String, Object>) AddCustActivity.getContactList(
					AddCustActivity.ContactAdapter.getActivity(adapter)).get(position)).get("CONTACT_TEL");
			String tel2 = ((Map<String, Object>) AddCustActivity.getContactList(AddCustActivity.ContactAdapter.getActivity(adapter)).get(position))
					.get("CONTACT_TEL2") == null ? "" : (String) ((Map<String, Object>) AddCustActivity.getContactList(
					AddCustActivity.ContactAdapter.getActivity(adapter)).get(position)).get("CONTACT_TEL2");
			String tel3 = ((Map<String, Object>) AddCustActivity.getContactList(AddCustActivity.ContactAdapter.getActivity(adapter)).get(position))
					.get("CONTACT_TEL3") == null ? "" : (String) ((Map<String, Object>) AddCustActivity.getContactList(
					AddCustActivity.ContactAdapter.getActivity(adapter)).get(position)).get("CONTACT_TEL3");
			// Empty numbers are dropped and order is kept. For example, with CONTACT_TEL empty and
			// CONTACT_TEL2 set, the array holds one item, and dialog index 0 means CONTACT_TEL2.
			List<String> ids = new ArrayList<String>();
			if (!("".equals(tel1))) {
				ids.add(tel1);
		
			}
			if (!("".equals(tel2))) {
				ids.add(tel2);
			}
			if (!("".equals(tel3))) {
				ids.add(tel3);
			}
			String[] numbers = new String[ids.size()];
			for (int i = 0; i < ids.size(); i++) {
				numbers[i] = ids.get(i);
			}
			new AlertDialog.Builder(AddCustActivity.ContactAdapter.getActivity(adapter))
					.setTitle("选择号码")
					.setItems(numbers, new CallItemListener(this,numbers))
					.setNegativeButton("取消", new CallCancelListener(this)).show();
		} catch (Exception ex) {
			// Any exception above ends here with a short toast and no dialog, for example a
			// position outside the contact list or a non-String phone value.
			Toast toast = Toast.makeText(AddCustActivity.ContactAdapter.getActivity(adapter), "没有插电话卡，无法进行拨号！ ",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
