/*
 * Opens the history position screen for the employee behind a map marker, passing a one-element
 * EmployeeForLoactaion list in the intent extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class HistoryClickListener implements View.OnClickListener {
    final LocationMainFragment fragment;
    private final Marker marker;
    private final String[] phoneParts;

    HistoryClickListener(LocationMainFragment fragment, Marker m, String[] parts) {
        this.fragment = fragment;
        marker = m;
        phoneParts = parts;
    }

	@Override
	public final void onClick(View v) {

        List<EmployeeForLoactaion> employeeForLoactaions = new ArrayList<EmployeeForLoactaion>();
        EmployeeForLoactaion employeeForLoactaion = new EmployeeForLoactaion();
        // The id comes from the fragment's userId, the name from the marker title and the phone
        // from index 1 of the parts array; every other field is an empty string.
        employeeForLoactaion.setID(fragment.userId);
        employeeForLoactaion.setORDERINDEX("");
        employeeForLoactaion.setFID("");
        employeeForLoactaion.setNAME(marker.getTitle());
        employeeForLoactaion.setWORKPOSITION("");
        employeeForLoactaion.setEMPTEL(phoneParts[1]);
        employeeForLoactaion.setCOMPANYNAME("");
        employeeForLoactaions.add(employeeForLoactaion);
        Intent intent = new Intent(fragment.getActivity(), LocationEmployeeHistoryPositionActivity.class);
        Bundle bundle = new Bundle();          // 将员工信息传递到历史位置界面
 
        // The list is an ArrayList, which is Serializable, so the cast holds; the receiving
        // activity reads it under the key "employeeForLoactaions".
        bundle.putSerializable("employeeForLoactaions", (Serializable) employeeForLoactaions); 
        intent.putExtras(bundle);
        fragment.startActivity(intent);  // 跳转到历史位置轨迹界面
	}
}
