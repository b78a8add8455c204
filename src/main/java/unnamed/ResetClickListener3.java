package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The listener used to hide the search result and clear the employees.
 */
public final class ResetClickListener3 implements View.OnClickListener {
	/**
	 * The activity showing the search result.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity showing the search result.
	 */
	public ResetClickListener3(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * Closes the search result and clears the employees.
	 */
	@Override
	public void onClick(View v) {
		// INVISIBLE keeps the result layout's space, while GONE removes the close button's space.
		// Employees become null, so no result list remains.
		LocationMainActivity.getSearchResultLayout(activity).setVisibility(View.INVISIBLE);
		LocationMainActivity.getCloseButton(activity).setVisibility(View.GONE);
		LocationMainActivity.setEmployees(activity, null);
	}

}
