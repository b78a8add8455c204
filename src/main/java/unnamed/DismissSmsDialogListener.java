/*
 * Handles the cancel button of the number chooser that SmsClickListener4 builds; a tap only
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissSmsDialogListener implements DialogInterface.OnClickListener {
    final SmsClickListener4 parent;

    DismissSmsDialogListener(SmsClickListener4 listener) {
        parent = listener;
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
