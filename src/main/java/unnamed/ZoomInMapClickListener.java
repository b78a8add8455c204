package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

/**
 * Click handler that zooms the map position activity's map in by one step.
 */
public final class ZoomInMapClickListener implements View.OnClickListener {
	final Statistic_Check_PositionOnMapActivity activity;

	public ZoomInMapClickListener(Statistic_Check_PositionOnMapActivity pActivity) {
		activity=pActivity;
	}
	
   @Override
   public final void onClick(View v) {
	   // The camera position and the min and max zoom levels are read first.
	   com.amap.api.maps2d.model.CameraPosition  cameraPosition=Statistic_Check_PositionOnMapActivity.getAMap(activity).getCameraPosition();
	      float fMax=Statistic_Check_PositionOnMapActivity.getAMap(activity).getMaxZoomLevel();
	      float fMin=Statistic_Check_PositionOnMapActivity.getAMap(activity).getMinZoomLevel();
	      // The step comes from CameraUpdateFactory.zoomIn. moveCamera applies it at once, with no
	      // animation.
	      Statistic_Check_PositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomIn());
   }
}
