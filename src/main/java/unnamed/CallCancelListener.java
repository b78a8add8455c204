/*
 * Dismisses the number-picking dialog when its cancel button is pressed, and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class CallCancelListener implements DialogInterface.OnClickListener {
	final CallClickListener3 parent;
	CallCancelListener(CallClickListener3 parent2) {
		parent = parent2;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	// 点击取消按钮时之间关闭对话框
		dialog.dismiss();
	}
}
