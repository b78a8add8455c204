package unnamed;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final EmployeeLocationFragment fragment;

	SearchClickListener(EmployeeLocationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
        // The box text is used as typed, and the keyword is kept on the fragment so an item click
        // can reset it.
        fragment.keyword = fragment.searchEdit.getText().toString();

        if ("".equals(fragment.keyword) || fragment.keyword == null) {
            fragment.keyword = "";
        }

        fragment.loadEmployees(fragment.keyword, fragment.userId, fragment.compId);
    }
}
