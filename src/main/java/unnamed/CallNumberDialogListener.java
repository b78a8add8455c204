/*
 * Handles a tap in CallClickListener4's number chooser by dialing the number at the tapped index
 * through an ACTION_CALL intent, started from the fragment reached via parent.holder.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

final class CallNumberDialogListener implements DialogInterface.OnClickListener {
    final CallClickListener4 parent;
    private final String numbers[];
    
    CallNumberDialogListener(CallClickListener4 namedNumber, String numbers[]) {
    	this.parent = namedNumber;
        this.numbers = numbers;
    }

    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            // which is the index of the tapped item in the array given to setItems, which is this
            // same array, so numbers[which] is the chosen number.
            Uri uri = Uri.parse((new StringBuilder("tel:")).append(numbers[which]).toString());
            intent.setAction("android.intent.action.CALL");
            intent.setData(uri);
            parent.holder.fragment.startActivity(intent);
        }
        catch(Exception e) {
            // A failure to start the call shows the same centered toast as the direct-dial path.
            Toast toast = Toast.makeText(parent.holder.fragment.getActivity(), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
