package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationMainActivity;

/**
 * Triggers locating by "baidu" if the map view is present.
 */
public final class MapTypeClickListener implements View.OnClickListener {
	/**
	 * The activity holding the map view.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity holding the map view.
	 */
	public MapTypeClickListener(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * The click does nothing until the map view exists. After that it asks the activity to locate
	 * by "baidu".
	 */
	@Override
	public void onClick(View v) {
		if (LocationMainActivity.getMapView(activity) != null) {
			LocationMainActivity.locateBy(activity, "baidu");
		}
	}
}
