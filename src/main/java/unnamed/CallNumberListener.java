/*
 * Dials the number the user picked from the list dialog that CallPickerClickListener builds. The
 * tapped item's index selects from the same array that filled that dialog, and a centered toast
 * appears if starting the call fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity.ContactAdapter;

final class CallNumberListener
    implements android.content.DialogInterface.OnClickListener
{
	final CallPickerClickListener parent;
	/**
	 * This is the same array passed to setItems, so index i in onClick matches the row the user
	 * tapped.
	 */
	private final String numbers[];

	CallNumberListener(CallPickerClickListener callpickerclicklistener, String as[])
	{
		parent = callpickerclicklistener;
		numbers = as;
	}

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
        	Intent intent = new Intent();
            Uri uri = Uri.parse((new StringBuilder("tel:")).append(numbers[i]).toString());
            intent.setAction("android.intent.action.CALL");
            intent.setData(uri);
            ContactAdapter.getActivity(parent.holder).startActivity(intent);
        }
        catch(Exception exception)
        {
            // Any exception from building or starting the call intent lands here instead of
            // escaping the dialog callback.
            Toast toast = Toast.makeText(ContactAdapter.getActivity(parent.holder), "\u6CA1\u6709\u63D2\u7535\u8BDD\u5361\uFF0C\u65E0\u6CD5\u8FDB\u884C\u62E8\u53F7\uFF01 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
