/*
 * Click handler that zooms the map out by one level with CameraUpdateFactory.zoomOut and applies
 * it through moveCamera, so the change happens without animation.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

public final class ZoomOutClickListener3 implements android.view.View.OnClickListener {
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public ZoomOutClickListener3(LocationEmployeeHistoryPositionOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CameraPosition cameraPosition;
		float maxZoomLevel;
		float minZoomLevel;
		// 取得地图的最大地图缩放级别，注意单位是float型
		cameraPosition = LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).getCameraPosition();
		maxZoomLevel = LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).getMaxZoomLevel();
		minZoomLevel = LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).getMinZoomLevel();
		// moveCamera takes only the zoomOut update, so the step is relative to the current zoom.
		LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomOut());
	}
}
