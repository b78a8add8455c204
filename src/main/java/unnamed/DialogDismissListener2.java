/*
 * Cancel-button handler for the number dialog from CallPickerClickListener; it only dismisses that
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener
{

	final CallPickerClickListener parent;

	DialogDismissListener2(CallPickerClickListener callpickerclicklistener)
	{
		parent = callpickerclicklistener;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		dialogInterface.dismiss();
	}
}
