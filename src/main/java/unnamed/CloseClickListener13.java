/*
 * Closes the map screen on tap, first dropping the map view's drawing cache when a map view
 * exists.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class CloseClickListener13 implements View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;

			public CloseClickListener13(LocationEmployeePositionOnMapActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				// The null check lets finish still run when no map view exists.
				if (LocationEmployeePositionOnMapActivity.getMapView(activity) != null)
					LocationEmployeePositionOnMapActivity.getMapView(activity).destroyDrawingCache();
				activity.finish();
			}
		}
