/*
 * Shows or hides the approver drop-down when its row is tapped, and flips the arrow icon to match
 * the approverExpanded flag.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;

final class ApproverToggleListener implements View.OnClickListener {
	final LeaveApplyFragment fragment;

	ApproverToggleListener(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void onClick(View view) {
		// Only 0 counts as collapsed. Any other value takes the else branch, which hides the list
		// and resets the flag to 0.
		if (fragment.approverExpanded == 0) {
			fragment.approverList.setVisibility(View.VISIBLE);
			fragment.approverDivider.setVisibility(View.VISIBLE);
			fragment.approverArrow.setImageResource(R.drawable.btn_up);
			fragment.approverExpanded = 1;
		} else {
			fragment.approverList.setVisibility(View.GONE);
			fragment.approverDivider.setVisibility(View.GONE);
			fragment.approverArrow.setImageResource(R.drawable.btn_down);
			fragment.approverExpanded = 0;
		}
	}
}
