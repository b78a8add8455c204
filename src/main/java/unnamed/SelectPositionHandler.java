/*
 * Scrolls the activity's department list on this handler's thread. A message with arg1 0 carries
 * the position in what, as PhoneMatchThread sends it, and other arg1 values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.AdrressBookActivity;

public final class SelectPositionHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.arg1)
        {
        case 0:
            int position = message.what;
            AdrressBookActivity.getDepartmentList(activity).setSelection(position);
            return;
        }
    }

    final AdrressBookActivity activity;
    public SelectPositionHandler(AdrressBookActivity adrressbookactivity)
    {
		super();
		activity=adrressbookactivity;
    }
}
