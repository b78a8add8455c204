/*
 * Dialog click listener that closes the dialog it belongs to and does nothing else, whichever
 * button index arrives, so any button bound to it acts as a plain close.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogClickListener3 implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final PhoneNumberPickerListener empty;

    DismissDialogClickListener3( PhoneNumberPickerListener phonenumberpickerlistener)
    {
			super();
        empty=phonenumberpickerlistener;
        
    }
}
