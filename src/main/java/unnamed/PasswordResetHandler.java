/*
 * Receives the outcome of the password reset request on the handler's thread. PasswordResetThread
 * posts the service's PubData with arg1 0. This handler then dismisses the progress dialog. On
 * code "00" it shows a success toast, returns the pending new password to the caller as the
 * "password" extra with RESULT_OK, and finishes. Any other code, or a null result, shows a failure
 * toast and leaves the screen open for another try.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.PassWordResetActivity;

public final class PasswordResetHandler extends Handler {
	final PassWordResetActivity activity;
	
	public PasswordResetHandler(PassWordResetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Dispatches on arg1 rather than what, matching how PasswordResetThread tags its message.
		switch (msg.arg1) {
			case 0 :
				if (PassWordResetActivity.getProgressDialog(this.activity) != null) {
					PassWordResetActivity.getProgressDialog(this.activity).dismiss();
				}
				PubData pData = (PubData) msg.obj;
				if (pData != null && "00".equals(pData.getCode())) {
					Toast toast = Toast.makeText(PasswordResetHandler.this.activity, "密码重置成功!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					Intent intent = new Intent();
					intent.putExtra("password", PassWordResetActivity.getPendingPassword(this.activity));
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
				} else {
					Toast toast = Toast.makeText(PasswordResetHandler.this.activity, "密码重置失败!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			default:
				break;
		}
	}
}
