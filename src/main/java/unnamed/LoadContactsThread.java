/*
 * Queries contacts on a background thread using the given string and replaces the activity's
 * contact list with the result. It then posts a message to the activity's load handler with arg1 0
 * and the new list as obj.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.android.orderlier0.ui.AdrressBookActivity;

public final class LoadContactsThread extends Thread
{

    @Override
    public final void run()
    {
        AdrressBookActivity.getContactList(holder).clear();
        AdrressBookActivity.setContactList(holder, AdrressBookActivity.queryContacts((Context)holder, s_contents));
        Message message = AdrressBookActivity.getLoadHandler(holder).obtainMessage();
        message.arg1 = 0;
        message.obj = AdrressBookActivity.getContactList(holder);
        AdrressBookActivity.getLoadHandler(holder).sendMessage(message);
    }

    final AdrressBookActivity holder;
    private final String s_contents;
    public LoadContactsThread(AdrressBookActivity adrressbookactivity, String s)
    {
		super();
		holder=adrressbookactivity;
        s_contents=s;
    }
}
