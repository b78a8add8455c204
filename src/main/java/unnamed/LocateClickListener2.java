/*
 * Starts a location fix for the address-book customer screen. Each click shows a fresh progress
 * dialog, builds the activity's LocationHelper on first use with the activity's UI handler, and
 * starts it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

public final class LocateClickListener2
    implements android.view.View.OnClickListener
{

    final AddCustFromAddressBookActivity activity;

    public LocateClickListener2(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
    {
        activity = addcustfromaddressbookactivity;
    }

    public final void onClick(View view)
    {
        AddCustFromAddressBookActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
        AddCustFromAddressBookActivity.getProgressDialog(activity).show();
        // The helper is created once and reused on later clicks, so the arguments 3 and "gcj02"
        // are fixed by the first click.
        if(AddCustFromAddressBookActivity.getLocationHelper(activity) == null){
        	
        	AddCustFromAddressBookActivity.setLocationHelper(activity, 
        			new LocationHelper(activity.getApplicationContext(), AddCustFromAddressBookActivity.getUiHandler(activity),
        					3, "gcj02"));
        }
        AddCustFromAddressBookActivity.getLocationHelper(activity).start();
    }
}
