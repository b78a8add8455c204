/*
 * Validates the two new-password fields and starts the reset request when they agree. The checks
 * run in order: empty new password, empty confirmation, then mismatch. Each failing check shows a
 * centred toast and stops. When all pass, it shows a progress dialog and stores the trimmed
 * password on the activity, where PasswordResetThread sends it and PasswordResetHandler returns
 * it. Only then does it start the request.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.PassWordResetActivity;

public final class PasswordResetSubmitListener implements View.OnClickListener {
	final PassWordResetActivity activity;
	
	public PasswordResetSubmitListener(PassWordResetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (PassWordResetActivity.getNewPasswordEdit(this.activity).getText().toString().trim().length() == 0) {
			Toast toast = Toast.makeText(this.activity, "请输入新密码!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (PassWordResetActivity.getNewPasswordAgainEdit(this.activity).getText().toString().trim().length() == 0) {
			Toast toast = Toast.makeText(this.activity, "请确认新密码!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!PassWordResetActivity.getNewPasswordEdit(this.activity).getText().toString().trim().equals(PassWordResetActivity.getNewPasswordAgainEdit(this.activity).getText().toString().trim())) {
			Toast toast = Toast.makeText(this.activity, "两次密码输入不一致!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			PassWordResetActivity.setProgressDialog(this.activity, CustomProgressDialog.createDialog(PasswordResetSubmitListener.this.activity));
			PassWordResetActivity.getProgressDialog(this.activity).show();
			PassWordResetActivity.setPendingPassword(this.activity, PassWordResetActivity.getNewPasswordEdit(this.activity).getText().toString().trim());
			PassWordResetActivity.startResetRequest(this.activity);
		}
	}
}
