/*
 * Search box watcher that only prints each change's start and before counts to standard output;
 * the search itself runs from the search button, not while typing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher{
	
	SearchTextWatcher2(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		System.out.println("start="+start+" before"+before+" ");
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}
	
}
