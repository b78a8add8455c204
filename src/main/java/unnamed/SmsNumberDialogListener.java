/*
 * Handles a tap in SmsClickListener4's chooser by opening an SMS SENDTO intent for the number at
 * the tapped index, reaching the fragment through parent.holder.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

final class SmsNumberDialogListener implements DialogInterface.OnClickListener {
    private final String numbers[];
    final SmsClickListener4 parent;

    SmsNumberDialogListener(SmsClickListener4 listener, String numbers[]) {
        parent = listener;
        this.numbers = numbers;
    }

    public final void onClick(DialogInterface dialog, int which) {
        try {
            // which indexes the same array given to setItems, so numbers[which] is the picked
            // entry.
            Uri uri = Uri.parse((new StringBuilder("smsto:")).append(numbers[which]).toString());
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            parent.holder.fragment.startActivity(intent);
        }
        catch(Exception e) {
            // The toast shows the same string as the failure path of the call handlers.
            Toast toast = Toast.makeText(parent.holder.fragment.getActivity(), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
