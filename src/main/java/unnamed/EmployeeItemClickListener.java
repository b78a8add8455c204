/*
 * Handles a tap on an employee in the search list that LocationResultHandler's case 10 builds. It
 * closes the info popup and the result panel, clears the search text, and stores the employee's id
 * in selectedName. It then locates the device for the signed-in user, looks up any other employee
 * by phone, or shows a toast when location is not enabled for them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class EmployeeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Gives access to the fragment whose employees list backs the clicked rows; position indexes
     * into that list.
     */
    private final LocationResultHandler locationResultHandler;

    EmployeeItemClickListener(LocationResultHandler handler) {
        locationResultHandler = handler;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (locationResultHandler.fragment.infoView != null) {
            locationResultHandler.fragment.infoView.setVisibility(View.GONE);        
        }

        String employeePhone = locationResultHandler.fragment.employees.get(position).getPhone().trim();
        String employeeName = locationResultHandler.fragment.employees.get(position).getName().trim();
        locationResultHandler.fragment.selectedName = locationResultHandler.fragment.employees.get(position).getId();// 点击获取id，定位的获取id查找位置
                                
        locationResultHandler.fragment.searchResultLayout.setVisibility(View.GONE);
        locationResultHandler.fragment.closeButton.setVisibility(View.GONE);

        locationResultHandler.fragment.searchEdit.setText("");
        locationResultHandler.fragment.keyword = "";

        // A missing is_location value counts as "0", so that employee is treated as not enabled.
        String isAllowed = (locationResultHandler.fragment.employees.get(position).getIs_location() == null ? "0" :
                            locationResultHandler.fragment.employees.get(position).getIs_location().trim());

        if (isAllowed.equals("1")) {			
        	
            // When the row is the signed-in user, matched by phone against userPhone, a device fix
            // runs instead of a server lookup.
            if (employeePhone.equals(locationResultHandler.fragment.userPhone)) {
                if (locationResultHandler.fragment.mapView != null) {
                    locationResultHandler.fragment.startLocating("baidu");
                }
            } else {
                LocationMainFragment.lookupEmployee(locationResultHandler.fragment, employeePhone);

            }					

        } else {
            Toast.makeText(locationResultHandler.fragment.getActivity(), employeeName + "没有开通定位！ ",
                    Toast.LENGTH_SHORT).show();
        }
	}
}
