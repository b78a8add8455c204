/*
 * Zooms the map in by one level on each tap, using moveCamera with zoomIn, which changes the view
 * at once without animation.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.android.orderlier0.ui.SignAddrOnMapActivity;

/**
 * 事件监听类：放大地图
 * 
 */
public final class SignAddrZoomInListener implements View.OnClickListener {
	final SignAddrOnMapActivity activity;

	public SignAddrZoomInListener(SignAddrOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SignAddrOnMapActivity.getAMap(activity).getCameraPosition();
		SignAddrOnMapActivity.getAMap(activity).getMaxZoomLevel();
		SignAddrOnMapActivity.getAMap(activity).getMinZoomLevel();
		SignAddrOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomIn()); // 放大一级地图
	}

}
