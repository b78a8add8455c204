/*
 * Sorts the activity's contact list in place with its PinyinComparator on a background thread,
 * then posts to the load handler so the list can be redrawn on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.AdrressBookActivity;

import java.util.Collections;

public final class SortContactsThread extends Thread
{

    @Override
    public final void run()
    {
        Collections.sort(AdrressBookActivity.getContactList(activity), activity.new PinyinComparator());
        Message message = AdrressBookActivity.getLoadHandler(activity).obtainMessage();
        // arg1 1 is the case in which AddressBookHandler dismisses any progress dialog and
        // refreshes the adapter.
        message.arg1 = 1;
        AdrressBookActivity.getLoadHandler(activity).sendMessage(message);
    }

    final AdrressBookActivity activity;

    public SortContactsThread(AdrressBookActivity adrressbookactivity)
    {
		super();
		activity=adrressbookactivity;
    }
}
