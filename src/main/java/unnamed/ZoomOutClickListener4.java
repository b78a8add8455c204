/*
 * Zooms the map screen's AMap camera out by one level each time the bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class ZoomOutClickListener4 implements
		View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;

			public ZoomOutClickListener4(LocationEmployeePositionOnMapActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				LocationEmployeePositionOnMapActivity.getAMap(activity).getCameraPosition();
				LocationEmployeePositionOnMapActivity.getAMap(activity).getMaxZoomLevel();
				LocationEmployeePositionOnMapActivity.getAMap(activity).getMinZoomLevel();
				// moveCamera applies the one-level step immediately, without animation; getAMap
				// must return a non-null map here.
				LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomOut());
			}
		}
