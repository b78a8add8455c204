/*
 * Click listener that closes the password-edit activity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.UserPwdEidtActivity_New;

public final class PwdEditCloseListener implements View.OnClickListener {
	final UserPwdEidtActivity_New activity;
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	public PwdEditCloseListener(UserPwdEidtActivity_New pwdEditActivity) {
		this.activity = pwdEditActivity;
	}
}
