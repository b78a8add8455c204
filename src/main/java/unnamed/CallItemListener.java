/*
 * Places a phone call to the number the user picked from the list dialog, using the dialog's
 * `which` directly as an index into the array given at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustActivity;

final class CallItemListener implements DialogInterface.OnClickListener {
	final CallClickListener3 parent;
	private final String[] numbers;
	CallItemListener(CallClickListener3 parent2, String[] numbers) {
		parent = parent2;
		this.numbers = numbers;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Intent telephoneIntent = new Intent();
			String telStr = "tel:" + numbers[which]; // 布置好电话拨打的intent
			Uri uri = Uri.parse(telStr);
			// ACTION_CALL dials at once instead of opening the dialer. If building the intent or
			// starting it throws, the catch below shows a centered toast.
			telephoneIntent.setAction(Intent.ACTION_CALL);
			telephoneIntent.setData(uri);
			AddCustActivity.ContactAdapter.getActivity(parent.adapter).startActivity(telephoneIntent);
			// 拨打电话
		} catch (Exception ex) {
			Toast toast = Toast.makeText(AddCustActivity.ContactAdapter.getActivity(parent.adapter), "没有插电话卡，无法进行拨号！ ",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
