/*
 * Handles a tap on a row of the approver list. It collapses the list the same way
 * ApproverToggleListener does, then stores the chosen approver's name for display and their ID for
 * submission.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.R;

final class ApproverItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveApplyFragment fragment;

	ApproverItemClickListener(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.approverList.setVisibility(View.GONE);
		fragment.approverDivider.setVisibility(View.GONE);
		fragment.approverArrow.setImageResource(R.drawable.btn_down);
		fragment.approverExpanded = 0;
		// position indexes fragment.approvers directly because bindAdapters builds the approver
		// adapter over that same list, so row N shows entry N.
		fragment.approverText.setText((String) fragment.approvers.get(position)
				.get("USERNAME"));
		// Once approverId is set, SubmitClickListener8's approver check passes.
		fragment.approverId = (String) fragment.approvers.get(position).get("USER_ID");
	}
}
