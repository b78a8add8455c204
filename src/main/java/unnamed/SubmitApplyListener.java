/*
 * Checks the explanation form before going on. It shows a centred toast if no user has been chosen
 * or if the trimmed reason field is empty. Only when both checks pass does it call loadUserList on
 * the activity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.SignHistoryInfoActivity;

public final class SubmitApplyListener implements View.OnClickListener {
	final SignHistoryInfoActivity activity;

	public SubmitApplyListener(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		// null here means setSignPhoto has not yet stored a user id, which UserItemClickListener
		// does when an entry is picked.
		if (SignHistoryInfoActivity.getSignPhoto(activity) == null) {
			Toast toast = Toast.makeText(activity, "请选择审批人！ ",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (SignHistoryInfoActivity.getThirdEdit(activity)
				.getText().toString().trim().length() == 0) {

			Toast toast = Toast.makeText(activity, "请填写申述理由！ ",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			SignHistoryInfoActivity.loadUserList(activity);
		}
	}
}
