/*
 * Opens LeaveApplyListActivity for a result with request code 1.
 * LeaveApplyFragment.onActivityResult matches that code and reloads the unread count on RESULT_OK.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LeaveApplyListActivity;

final class LeaveListOpenListener implements View.OnClickListener {
	final LeaveApplyFragment fragment;

	LeaveListOpenListener(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), LeaveApplyListActivity.class);
		fragment.startActivityForResult(intent, 1);
	}
}
