/*
 * Opens AddCustActivity from the contact fragment when clicked, starting it for a result with
 * request code 1, so the fragment's onActivityResult receives its outcome.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustActivity;

final class AddCustomerClickListener3 implements View.OnClickListener {
    final ContactFragment fragment;

    AddCustomerClickListener3(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), AddCustActivity.class);
        fragment.startActivityForResult(intent, 1);
    }
}
