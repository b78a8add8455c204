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
		activity.setSearchText(activity
				.getSearchEdit().getText().toString());
		// A null or empty text is stored as "", so searchNearby gets a non-null string.
		if ("".equals(activity.getSearchText())
				|| activity.getSearchText() == null) {
			activity.setSearchText("");
		}
		// Search the employees.
		activity.getTag();
		// The arguments are the search text, the user id and the company id, in that order.
		activity.searchNearby(activity
						.getSearchText(), activity.getUserId(),
				activity.getCompId());
	}
}
