/*
 * Lets the user text one of a contact's phone numbers. It gathers the non-empty numbers of the
 * contact row at the given position and offers them in a list dialog. A choice in that dialog goes
 * to SmsItemListener, and the cancel button goes to SmsCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.AddCustActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SmsClickListener3 implements OnClickListener {
	final AddCustActivity.ContactAdapter adapter;
	private final int position;
	public SmsClickListener3(AddCustActivity.ContactAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		// There is no try block here, so a bad position or a non-String phone value throws out of
		// onClick.
		String tel1 = ((Map<String, Object>) AddCustActivity.getContactList(AddCustActivity.ContactAdapter.getActivity(adapter)).get(position))
				.get("CONTACT_TEL") == null ? "" : (String) ((Map<String, Object>) AddCustActivity.getContactList(
				AddCustActivity.ContactAdapter.getActivity(adapter)).get(position)).get("CONTACT_TEL");
		String tel2 = ((Map<String, Object>) AddCustActivity.getContactList(AddCustActivity.ContactAdapter.getActivity(adapter)).get(position))
				.get("CONTACT_TEL2") == null ? "" : (String) ((Map<String, Object>) AddCustActivity.getContactList(
				AddCustActivity.ContactAdapter.getActivity(adapter)).get(position)).get("CONTACT_TEL2");
		String tel3 = ((Map<String, Object>) AddCustActivity.getContactList(AddCustActivity.ContactAdapter.getActivity(adapter)).get(position))
				.get("CONTACT_TEL3") == null ? "" : (String) ((Map<String, Object>) AddCustActivity.getContactList(
				AddCustActivity.ContactAdapter.getActivity(adapter)).get(position)).get("CONTACT_TEL3");
		List<String> ids = new ArrayList<String>();
		// Empty strings stand for missing numbers and are skipped. The array therefore holds only
		// real numbers, in TEL, TEL2, TEL3 order. With none set, the dialog shows only the cancel
		// button.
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
				.setItems(numbers, new SmsItemListener(this,numbers))
				.setNegativeButton("取消", new SmsCancelListener(this)).show();
	}
}
