package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;

/**
 * Search-button handler that restarts the list: it resets page to 1, shows a progress dialog that
 * CustomerListHandler later dismisses, re-enables load-more and searches with the trimmed input.
 */
final class SearchClickListener7 implements View.OnClickListener {
	final CustomerListFragment fragment;
	   
	
	
	SearchClickListener7(CustomerListFragment pFragment) {
	   this.fragment=pFragment;
	}
	   
	@Override
	public final void onClick(View view) {
	   // Clearing before the fetch means the handler's addAll starts from an empty list.
	   fragment.customers.clear();
	   fragment.page = 1;
	   fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
	   fragment.progressDialog.show();
	   
	   fragment.listView.setPullLoadEnable(true);
	   fragment.search(fragment.searchInput.getText().toString().trim());
	}
}
