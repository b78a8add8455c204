/*
 * Clears the map screen's shown results on tap: the activity's locations field is nulled and the
 * markers and overlays drawn on its map are removed.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class ClearSearchClickListener implements View.OnClickListener {
	
	final LocationEmployeePositionOnMapActivity activity;

	public ClearSearchClickListener(LocationEmployeePositionOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locations = null;
		LocationEmployeePositionOnMapActivity.getAMap(activity).clear();
		
	}
}
