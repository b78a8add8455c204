package unnamed;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

/**
 * Click handler that zooms the location activity's map out by one step.
 */
public final class ZoomOutClickListener2 implements View.OnClickListener {
	final Statistic_Check_Location_Activity activity;

	public ZoomOutClickListener2(Statistic_Check_Location_Activity pActivity) {
		activity=pActivity;
	}
	
   @Override
   public final void onClick(View v) {
	      // The camera position and the min and max zoom levels are read first.
	      com.amap.api.maps2d.model.CameraPosition  cameraPosition=Statistic_Check_Location_Activity.getAMap(activity).getCameraPosition();
	      float fMax=Statistic_Check_Location_Activity.getAMap(activity).getMaxZoomLevel();
	      float fMin=Statistic_Check_Location_Activity.getAMap(activity).getMinZoomLevel();
	      // The step comes from CameraUpdateFactory.zoomOut. moveCamera applies it at once, with
	      // no animation.
	      Statistic_Check_Location_Activity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomOut());
   }
}
