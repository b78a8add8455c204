/*
 * Handles a tap on a row of the vacation-type list. It collapses the list, shows the chosen type's
 * name and stores its code for submission.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.R;

final class VacationTypeItemClickListener implements
		AdapterView.OnItemClickListener {
	final LeaveApplyFragment fragment;

	VacationTypeItemClickListener(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.vacationTypeList.setVisibility(View.GONE);
		fragment.vacationTypeDivider.setVisibility(View.GONE);
		fragment.vacationTypeArrow.setImageResource(R.drawable.btn_down);
		fragment.vacationTypeExpanded = 0;
		// position indexes fragment.vacationTypes directly, because bindAdapters built this list's
		// adapter over the same list. After this, vacationTypeCode is non-null and
		// SubmitClickListener8's type check passes.
		fragment.vacationTypeText.setText((String) fragment.vacationTypes.get(position)
				.get("VACATION_TYPE_NAME"));
		fragment.vacationTypeCode = (String) fragment.vacationTypes.get(position)
				.get("VACATION_TYPE_CODE");
	}
}
