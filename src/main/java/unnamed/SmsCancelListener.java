/*
 * Closes the number-picking dialog for texting when its cancel button is pressed, and does nothing
 * more.
 */
package unnamed;

import android.content.DialogInterface;

final class SmsCancelListener implements DialogInterface.OnClickListener {
	final SmsClickListener3 parent;
	SmsCancelListener(SmsClickListener3 parent2) {
		parent = parent2;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	// 点击取消按钮时之间关闭对话框
		dialog.dismiss();
	}
}
