/*
 * Closes the employee search results: it hides the result panel and the close button and drops the
 * fragment's employees list.
 */
package unnamed;

import android.view.View;

final class HideListClickListener implements View.OnClickListener {
	final LocationMainFragment fragment;

	HideListClickListener(LocationMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        // INVISIBLE keeps the panel's layout space, unlike the GONE used for the close button.
        fragment.searchResultLayout.setVisibility(View.INVISIBLE);
        fragment.closeButton.setVisibility(View.GONE);
        fragment.employees = null;
	}

}
