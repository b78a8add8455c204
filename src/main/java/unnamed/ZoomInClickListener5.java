package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The click listener for zoom in button.
 */
public final class ZoomInClickListener5 implements View.OnClickListener {
	/**
	 * The activity holding the map.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity holding the map.
	 */
	public ZoomInClickListener5(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * Calls the zoom in action of map
	 */
	@Override
	public void onClick(View view) {
		LocationMainActivity.getMap(activity)
				.getCameraPosition();
		LocationMainActivity.getMap(activity)
				.getMaxZoomLevel();
		LocationMainActivity.getMap(activity)
				.getMinZoomLevel();
		// zoomIn raises the zoom by one level. moveCamera applies it at once, without animation.
		LocationMainActivity.getMap(activity)
				.moveCamera(CameraUpdateFactory.zoomIn());
	}
}
