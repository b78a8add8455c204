/*
 * Dialog item listener that opens the SMS composer for the phone number at the clicked index,
 * using a SENDTO intent with an smsto: URI started from the contact adapter's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

final class  SmsDialogClickListener implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            // The clicked index picks the number, so the dialog items must follow the order of
            // numbers; index 1 with numbers {a, b} opens smsto:b.
            Uri uri = Uri.parse((new StringBuilder("smsto:")).append(numbers[i]).toString());
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            // Reaches the activity through the picker listener's adapter field.
            AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder.holder).startActivity(intent);
            return;
        }
        catch (Exception exception)
        {
            // Any failure to start the composer shows a short centred toast
            // instead.
            Toast toast = Toast.makeText(AddCustFromAddressBookActivity.ContactAdapter.getActivity(holder.holder), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
    }

    private final String numbers[];
    final PhoneNumberPickerListener holder;

    SmsDialogClickListener( PhoneNumberPickerListener phonenumberpickerlistener, String s[])
    {
        super();       
        holder= phonenumberpickerlistener;
        numbers=s;
    }
}
