package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The listener registered to search button to search with the search text.
 */
public final class SearchClickListener20 implements View.OnClickListener {
	/**
	 * The activity to search in.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity to search in.
	 */
	public SearchClickListener20(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * Calls the search immediately.
	 */
	@Override
	public void onClick(View v) {
		// Set the search text.
		LocationMainActivity.setSearchText(activity, LocationMainActivity.getSearchEdit(activity).getText().toString());
		// A null or empty text is stored as "", so searchNearby gets a non-null string.
		if ("".equals(LocationMainActivity.getSearchText(activity))
				|| LocationMainActivity.getSearchText(activity) == null) {
			LocationMainActivity.setSearchText(activity, "");
		}
		// Search the employees.
		LocationMainActivity.getTag(activity);
		// The arguments are the search text, the user id and the company id, in that order.
		LocationMainActivity.searchNearby(activity, LocationMainActivity.getSearchText(activity), LocationMainActivity.getUserId(activity),
				LocationMainActivity.getCompId(activity));
	}
}
