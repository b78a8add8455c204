/*
 * Shows or hides the vacation-type drop-down when its row is tapped, and flips the arrow icon to
 * match vacationTypeExpanded.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;

final class VacationTypeToggleListener implements View.OnClickListener {
	final LeaveApplyFragment fragment;

	VacationTypeToggleListener(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void onClick(View view) {
		// Only 0 counts as collapsed. Any other value takes the else branch, which hides the list
		// and resets the flag to 0.
		if (fragment.vacationTypeExpanded == 0) {
			fragment.vacationTypeList.setVisibility(View.VISIBLE);
			fragment.vacationTypeDivider.setVisibility(View.VISIBLE);
			fragment.vacationTypeArrow.setImageResource(R.drawable.btn_up);
			fragment.vacationTypeExpanded = 1;
		} else {
			fragment.vacationTypeList.setVisibility(View.GONE);
			fragment.vacationTypeDivider.setVisibility(View.GONE);
			fragment.vacationTypeArrow.setImageResource(R.drawable.btn_down);
			fragment.vacationTypeExpanded = 0;
		}
	}
}
