/*
 * Creates and shows a fresh progress dialog, stores it on the activity, then starts a contact
 * search with the trimmed text of the key field.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AdrressBookActivity;

public final class SearchClickListener12
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        AdrressBookActivity.setProgressDialog(empty, CustomProgressDialog.createDialog(empty));
        AdrressBookActivity.getProgressDialog(empty).show();
        AdrressBookActivity.searchContacts(empty, AdrressBookActivity.getKeyEdit(empty).getText().toString().trim());
    }

    final AdrressBookActivity empty;

    public SearchClickListener12(AdrressBookActivity adrressbookactivity)
    {
		super();
		empty=adrressbookactivity;
    }
}
