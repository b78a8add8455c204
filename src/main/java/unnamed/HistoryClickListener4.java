/*
 * Opens the history position screen for the employee behind a tapped map marker. The activity's
 * full location list is filtered to entries whose trimmed NAME equals the marker title and whose
 * trimmed EMPTEL equals the trimmed second phone entry. The filtered list is passed as a
 * serializable bundle extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HistoryClickListener4 implements
		View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;
			private final Marker marker;
			private final String[] phones;

			public HistoryClickListener4(LocationEmployeePositionOnMapActivity activity, Marker marker,
					String[] phones) {
				this.activity = activity;
				this.marker = marker;
				this.phones = phones;
			}
			
			@Override
			public void onClick(View v) {
				final List<EmployeeForLoactaion> emploeForList = new ArrayList<EmployeeForLoactaion>();
				// With a null or empty list nothing opens; a non-empty list with no match still
				// opens the screen, with an empty list.
				if(LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity)!=null && LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity).size()>0){
					// keep only the entries matching the marker's name and phone
					for(int i=0;i<LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity).size();i++){
						// The marker title is compared untrimmed, so a title with surrounding
						// spaces never matches; phones needs at least two entries.
						if( ((EmployeeForLoactaion) LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity).get(i)).getNAME().trim()
								.equals(marker.getTitle()) &&
							((EmployeeForLoactaion) LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity).get(i)).getEMPTEL()
							.trim()
							.equals(phones[1].trim())){
							emploeForList.add((EmployeeForLoactaion) LocationEmployeePositionOnMapActivity.getEmployeeLocations(activity).get(i));
						}
					}
					final Intent intent = new Intent(
							activity.getApplicationContext(),
							LocationEmployeeHistoryPositionActivity.class);
					Bundle bd = new Bundle();
					bd.putSerializable("employeeForLoactaions",
							(Serializable) emploeForList);
					intent.putExtras(bd);
					activity.startActivity(intent);
				}
				
			}
		}
