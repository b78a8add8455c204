/*
 * Handles the clear-search control. It empties the search box and reloads the current tab's list
 * with an empty query. Tab 1 clears contactList and calls loadContacts; tab 2 clears customerList
 * and calls loadCustomers. Any other tab value only clears the text.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;

final class SearchClickListener15 implements View.OnClickListener {
    final ContactFragment fragment;

    SearchClickListener15(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    public final void onClick(View view) {
        fragment.searchEdit.setText("");
        if(fragment.tabType != 1) {
            if(fragment.tabType == 2) {
                fragment.customerList.clear();
                // A new progress dialog is created, stored on the fragment and shown before each
                // load starts.
                fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
                fragment.progressDialog.show();
                fragment.loadCustomers("");
            }
        } else {
            fragment.contactList.clear();
            fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
            fragment.progressDialog.show();
            fragment.loadContacts("");
        }

    }
}
