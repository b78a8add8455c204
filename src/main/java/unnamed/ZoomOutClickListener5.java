package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.android.orderlier0.ui.LocationMainActivity;

/**
 * The click listener for zoom out button. Registers to the zoom out button, and
 * then zooms out the current map.
 */
public final class ZoomOutClickListener5 implements View.OnClickListener {
	/**
	 * The activity holding the map.
	 */
	final LocationMainActivity activity;

	/**
	 * The constructor.
	 * @param activityParam The activity holding the map.
	 */
	public ZoomOutClickListener5(LocationMainActivity activityParam) {
		this.activity = activityParam;
	}

	/**
	 * Calls the zoom out action.
	 */
	@Override
	public void onClick(View view) {
		LocationMainActivity.getMap(activity)
				.getCameraPosition();
		LocationMainActivity.getMap(activity)
				.getMaxZoomLevel();
		LocationMainActivity.getMap(activity)
				.getMinZoomLevel();
		// zoomOut lowers the zoom by one level. moveCamera applies it at once, without animation.
		LocationMainActivity.getMap(activity)
				.moveCamera(CameraUpdateFactory.zoomOut());
	}
}
