/*
 * Toggles the check mark of one address-book row. It reads the row's "ischeck" value from the
 * activity's contact list, treating a missing value as 0, writes 0 if the value was 1 and 1
 * otherwise, then has the adapter redraw.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.AdrressBookActivity;

import java.util.Map;

public final class CheckToggleClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        int i;
        if (((Map)AdrressBookActivity.getContactList(AdrressBookActivity.AddressAdapter.getActivity(holder)).get(position)).get("ischeck") == null)
            i = 0;
        else
            i = ((Integer)((Map)AdrressBookActivity.getContactList(AdrressBookActivity.AddressAdapter.getActivity(holder)).get(position)).get("ischeck")).intValue();
        if (i == 1)
            ((Map)AdrressBookActivity.getContactList(AdrressBookActivity.AddressAdapter.getActivity(holder)).get(position)).put("ischeck", Integer.valueOf(0));
        else
            ((Map)AdrressBookActivity.getContactList(AdrressBookActivity.AddressAdapter.getActivity(holder)).get(position)).put("ischeck", Integer.valueOf(1));
        // Redraws the rows so each check box shows the new ischeck value, the same key
        // ConfirmSelectionClickListener reads.
        holder.notifyDataSetChanged();
    }

    final AdrressBookActivity.AddressAdapter holder;
    /**
     * Index into the contact list, fixed when this row's listener is built.
     */
    private final int position;
    public CheckToggleClickListener(AdrressBookActivity.AddressAdapter addressadapter, int i)
    {
		super();
		holder=addressadapter;
        position=i;
    }
}
