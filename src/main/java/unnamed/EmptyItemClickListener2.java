/*
 * Item-click listener for a list on the address-book customer screen. Its handler has an empty
 * body, so tapping a row has no effect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

public final class EmptyItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{

    final AddCustFromAddressBookActivity activity;

    public EmptyItemClickListener2(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
    {
        activity = addcustfromaddressbookactivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    }
}
