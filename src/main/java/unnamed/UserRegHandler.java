/*
 * Handles two message kinds from the registration threads, chosen by arg1: 0 carries the
 * registration result as PubData, and 1 is a countdown tick. A RETCODE of "00" returns the phone
 * number to the caller with RESULT_OK and finishes the activity, while "99" shows the failure
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.UserRegActivity;

public final class UserRegHandler extends Handler {
	final UserRegActivity activity;
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			if (UserRegActivity.getProgressDialog(activity) != null) {
				UserRegActivity.getProgressDialog(activity).dismiss();
			}
			PubData pubData = (PubData) msg.obj;
			if (pubData != null && pubData.getData() != null && "00".equals(pubData.getData().get("RETCODE"))) {// 请求返回成功
				Toast.makeText(activity, "注册成功！密码短信已发出，请注意查收！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("telnum", UserRegActivity.getPhone(activity));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else if (pubData != null && pubData.getData() != null && "99".equals(pubData.getData().get("RETCODE"))) {
				UserRegActivity.showFailureDialog(activity);
			} else {
				// With data present but any other RETCODE nothing is shown; only a null result
				// gets the network error toast.
				if (pubData == null) {
					Toast.makeText(activity, "网络异常，注册失败！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 1:
			// Each tick lowers the shared count by one. At zero the button drops the number and is
			// enabled and white again, for example 59 ticks after the code button was pressed.
			UserRegActivity.setCountdown(activity, UserRegActivity.getCountdown(activity) - 1);
			if (UserRegActivity.getCountdown(activity) == 0) {
				// 重新开始获取验证码
				UserRegActivity.getVerificationButton(activity).setEnabled(true);
				UserRegActivity.getVerificationButton(activity).setTextColor(Color.WHITE);
				UserRegActivity.getVerificationButton(activity).setText("获取短信密码");
			} else {
				UserRegActivity.getVerificationButton(activity).setText("获取短信密码(" + UserRegActivity.getCountdown(activity) + ")");
			}
			break;
		}
	}
	public UserRegHandler(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
