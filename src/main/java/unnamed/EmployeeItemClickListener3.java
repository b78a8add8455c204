/*
 * Handles a tap on a row of the main location screen's employee search results. The row's phone,
 * name and id are read from the activity's employee list at the same position, and the id is
 * stored as the marker text. The result panel and close button are then hidden and both search
 * texts cleared. Finally the employee's location flag picks between locating on the map and
 * showing a toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier0.ui.LocationMainActivity;

final class EmployeeItemClickListener3 implements AdapterView.OnItemClickListener {
	final LocationMainHandler handler;

	EmployeeItemClickListener3(LocationMainHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		if(handler.activity.infoView!=null){
			handler.activity.infoView.setVisibility(View.GONE);
		}
		String phonetemp= ((EmployeeInfo) LocationMainActivity.getEmployees(handler.activity).get(position))
				.getPhone().trim();
		String nametemp= ((EmployeeInfo) LocationMainActivity.getEmployees(handler.activity).get(position)).getName().trim();
		LocationMainActivity.setMarkerText(handler.activity, ((EmployeeInfo) LocationMainActivity.getEmployees(handler.activity).get(position)).getId());
		LocationMainActivity.getSearchResultLayout(handler.activity).setVisibility(View.GONE);
		LocationMainActivity.getCloseButton(handler.activity).setVisibility(View.GONE);
		LocationMainActivity.getSearchEdit(handler.activity).setText("");
		LocationMainActivity.setSearchText(handler.activity, "");
		String is_location = ((EmployeeInfo) LocationMainActivity.getEmployees(handler.activity)
				.get(position)).getIs_location() == null ? "0" : ((EmployeeInfo) LocationMainActivity.getEmployees(handler.activity)
				.get(position)).getIs_location().trim();
		// Only a trimmed "1" enables locating. If the tapped phone equals the activity's
		// telephone, the activity locates itself with "baidu" when a map view exists; any other
		// phone goes to loadLocation.
		if (is_location.equals("1")) {
			// 可以定位
			if (phonetemp.equals(LocationMainActivity.getTelephone(handler.activity))) {
				if (LocationMainActivity.getMapView(handler.activity) != null) {
					   LocationMainActivity.locateBy(handler.activity, "baidu");
				}
			} else {
				LocationMainActivity.loadLocation(handler.activity, phonetemp);
			}
		} else {
			Toast
					.makeText(handler.activity, nametemp + "没有开通定位！ ",
							Toast.LENGTH_SHORT).show();
		}
	}
}
