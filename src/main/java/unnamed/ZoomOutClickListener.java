/*
 * Zooms the fragment's map out by one level when clicked.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;

final class ZoomOutClickListener implements View.OnClickListener {
	final LocationMainFragment fragment;

	ZoomOutClickListener(LocationMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.map.getCameraPosition();

		float max = fragment.map.getMaxZoomLevel();
		float min = fragment.map.getMinZoomLevel();

		CameraUpdate cu = CameraUpdateFactory.zoomOut();
		// moveCamera applies the one-level step at once, with no animation.
		fragment.map.moveCamera(cu);
	}
}
