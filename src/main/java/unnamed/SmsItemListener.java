/*
 * Opens a messaging screen addressed to the number the user picked, using an smsto: URI with
 * ACTION_SENDTO. If starting it throws, a centered toast is shown instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustActivity;

final class SmsItemListener implements DialogInterface.OnClickListener {
	final  SmsClickListener3 parent;
	private final String[] numbers;
	SmsItemListener(SmsClickListener3 parent2, String[] numbers) {
		parent = parent2;
		this.numbers=numbers;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// The dialog's `which` is used directly as an index into the array passed in at
			// construction.
			Uri uri = Uri.parse("smsto:" + numbers[which]);
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			AddCustActivity.ContactAdapter.getActivity(parent.adapter).startActivity(it);
		} catch (Exception ex) {
			Toast toast = Toast.makeText(AddCustActivity.ContactAdapter.getActivity(parent.adapter), "没有插电话卡，无法进行拨号！ ",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
