/*
 * Opens the vacation detail screen for a tapped list row. The row's fields are copied from
 * fragment.dataList into intent extras, with null values turned into empty strings. The screen is
 * started with request code 1, so the fragment's onActivityResult can remove the row afterwards.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.Vacation_Check_Info_Activity;

final class ItemClickListener5 implements AdapterView.OnItemClickListener {
	
	final VacationCheckFragment fragment;

	ItemClickListener5(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> co, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), Vacation_Check_Info_Activity.class);
		// List positions are offset by one from dataList indexes, so position 1 reads dataList
		// index 0.
		intent.putExtra("vacation_type", fragment.dataList.get(position - 1).get("VACATION_TYPE_NAME") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("VACATION_TYPE_NAME"));
		intent.putExtra("vacation_persname", fragment.dataList.get(position - 1).get("EMPLOYEE_NAME") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("EMPLOYEE_NAME"));
		intent.putExtra("vacation_starttime", fragment.dataList.get(position - 1).get("BEGIN_DATE") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("BEGIN_DATE"));
		intent.putExtra("vacation_endtime", fragment.dataList.get(position - 1).get("END_DATE") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("END_DATE"));
		intent.putExtra("vacation_reason", fragment.dataList.get(position - 1).get("VACATION_REASON") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("VACATION_REASON"));
		intent.putExtra("check_state", fragment.dataList.get(position - 1).get("STATUS") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("STATUS"));
		intent.putExtra("check_review", fragment.dataList.get(position - 1).get("CHECK_VIEW") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("CHECK_VIEW"));
		// checkId carries the row's ID. The fragment matches this value against each row's ID when
		// the detail screen returns RESULT_OK.
		intent.putExtra("checkId", fragment.dataList.get(position - 1).get("ID") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("ID"));
		intent.putExtra("vacationId", fragment.dataList.get(position - 1).get("VACATION_ID") == null ? ""
				: (String) fragment.dataList.get(position - 1).get("VACATION_ID"));
		// Request code 1 is the only code the fragment's onActivityResult handles.
		fragment.startActivityForResult(intent, 1);
	}

}
