/*
 * Runs an employee query with the search box text, the user id and the company id when the search
 * button is clicked.
 */
package unnamed;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final LocationMainFragment fragment;

	SearchClickListener(LocationMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
        fragment.keyword = fragment.searchEdit.getText().toString();

        // An empty box still runs the query, with an empty keyword.
        if ("".equals(fragment.keyword) || fragment.keyword == null) {
            fragment.keyword = "";
        }

        LocationMainFragment.queryEmployees(fragment, fragment.keyword, fragment.userId, fragment.compId);
    }
}
