/*
 * Handles a tap on a row of the employee search results. The row index picks the entry from the
 * activity's employee infos, the search panel is closed and cleared, and the entry's id is stored
 * as the last query. Tapping the user's own phone starts device locating. Tapping anyone else
 * stores that person's phone as the current key and their name as the search params, then loads
 * their history; the handler's single-employee case later matches on these two values.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

final class EmployeeItemClickListener2 implements AdapterView.OnItemClickListener {
	final EmployeeLocationHandler handler;
	
	EmployeeItemClickListener2(EmployeeLocationHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
	{
		// The index is the tapped row, so it matches the employee infos only while the adapter
		// shows that same list in the same order.
		String phone = ((EmployeeInfo) LocationEmployeePositionOnMapActivity.getEmployeeInfos(handler.activity).get(index)).getPhone();
		String name = ((EmployeeInfo) LocationEmployeePositionOnMapActivity.getEmployeeInfos(handler.activity).get(index)).getName();
		
		LocationEmployeePositionOnMapActivity.setLastQuery(handler.activity, ((EmployeeInfo) LocationEmployeePositionOnMapActivity.getEmployeeInfos(handler.activity).get(index)).getId());
		LocationEmployeePositionOnMapActivity.getSearchResultLayout(handler.activity).setVisibility(View.GONE);
		LocationEmployeePositionOnMapActivity.getCloseButton(handler.activity).setVisibility(View.GONE);
		LocationEmployeePositionOnMapActivity.getSearchEditText(handler.activity).setText("");
		LocationEmployeePositionOnMapActivity.setSearchKey(handler.activity, "");
		// The phone comparison decides the path: the user's own entry goes straight to locating
		// and skips the current-key and history steps.
		if(phone.equals(LocationEmployeePositionOnMapActivity.getUserPhone(handler.activity))){
			LocationEmployeePositionOnMapActivity.startLocating(handler.activity);
		}else{
			LocationEmployeePositionOnMapActivity.setCurrentKey(handler.activity, phone);
			LocationEmployeePositionOnMapActivity.setSearchParams(handler.activity, name);
			LocationEmployeePositionOnMapActivity.loadHistory(handler.activity, phone);
		}
	}
}
