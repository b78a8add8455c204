/*
 * Runs an employee search on the map screen from the text in its search box. The text is stored as
 * the activity's search key, the soft keyboard is hidden, and searchEmployees is called with the
 * key, user id and company id.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class SearchClickListener19 implements
		View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;

			public SearchClickListener19(LocationEmployeePositionOnMapActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				LocationEmployeePositionOnMapActivity.setSearchKey(activity, LocationEmployeePositionOnMapActivity.getSearchEditText(activity)
						.getText().toString());
				// An empty box still searches, with an empty key.
				if ("".equals(LocationEmployeePositionOnMapActivity.getSearchKey(activity))
						|| LocationEmployeePositionOnMapActivity.getSearchKey(activity) == null) {
					LocationEmployeePositionOnMapActivity.setSearchKey(activity, "");
				}
				// Uses the focused view's window, or the tapped view's window when no view
				// holds focus.
				LocationEmployeePositionOnMapActivity.getLogTag(activity);
				// HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
				View focused = activity.getCurrentFocus();
				((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow((focused != null ? focused : v)
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				// Arguments go in the order key, user id, company id.
				LocationEmployeePositionOnMapActivity.searchEmployees(activity, LocationEmployeePositionOnMapActivity.getSearchKey(activity),
						LocationEmployeePositionOnMapActivity.getUserId(activity),
						LocationEmployeePositionOnMapActivity.getCompId(activity));
			}
		}
