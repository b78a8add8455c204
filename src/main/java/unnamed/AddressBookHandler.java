/*
 * Handles messages on the looper of the thread that built it and dispatches on arg1:
 * LoadContactsThread posts 0 to load all contacts, and SortContactsThread posts 1 once sorting is
 * done.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.AdrressBookActivity;

public final class AddressBookHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.arg1)
        {
        case 0:
            AdrressBookActivity.loadAllContacts(empty);
            return;

        case 1:
            // The null check lets message 1 arrive when no progress dialog was ever shown.
            if (AdrressBookActivity.getProgressDialog(empty) != null)
                AdrressBookActivity.getProgressDialog(empty).dismiss();
            AdrressBookActivity.refreshAdapter(empty);
            return;
        }
    }

    final AdrressBookActivity empty;
	public AddressBookHandler(AdrressBookActivity adrressbookactivity )
    {
		super();
		empty=adrressbookactivity;
    }
}
