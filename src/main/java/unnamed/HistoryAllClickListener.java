/*
 * Opens the history position screen with every employee location the map activity holds, passed as
 * one serializable bundle extra under the key "employeeForLoactaions".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.io.Serializable;

public final class HistoryAllClickListener implements
		View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;

			public HistoryAllClickListener(LocationEmployeePositionOnMapActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				// Nothing happens when the list is null or empty. The cast to Serializable needs
				// the list's runtime class to be serializable, and its elements must be
				// serializable too for the bundle to be delivered.
				if(LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity)!=null && LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity).size()>0){
				final Intent intent = new Intent(
						activity.getApplicationContext(),
						LocationEmployeeHistoryPositionActivity.class);
				Bundle bd = new Bundle();
				bd.putSerializable("employeeForLoactaions",
						(Serializable) LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity));
				intent.putExtras(bd);
				activity.startActivity(intent);
				}
			}
		}
