/*
 * Search button handler: it empties the shared customer list, shows a progress dialog that
 * CustomerListHandler2 later dismisses, and starts a load with the trimmed search text.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;

final class SearchClickListener16 implements View.OnClickListener {
	
	SearchClickListener16(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;

	@Override
	public final void onClick(View v) {
		
		fragment.customers.clear();
		fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
		fragment.progressDialog.show();					
		//加载客户列表
		fragment.loadCustomers(fragment.keyEditText.getText().toString().trim());	
	}

}
