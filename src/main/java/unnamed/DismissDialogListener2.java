/*
 * Handles the cancel button of the number chooser that CallClickListener4 builds; a tap only
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final CallClickListener4 parent;

    DismissDialogListener2(CallClickListener4 listener) {
        parent = listener;
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
