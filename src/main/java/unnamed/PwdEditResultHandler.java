/*
 * Receives the password-change result on the UI thread. A null result shows a network error, a
 * Qcode of "0" counts one failed attempt, and anything else reports success and closes the screen.
 * The progress dialog is dismissed in every case.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.UserPwdEidtActivity_New;

public final class PwdEditResultHandler extends Handler {
	final UserPwdEidtActivity_New activity;
	@Override
	public final void handleMessage(Message msg) {
		PubData pubData = (PubData) msg.obj;
		if (pubData == null) {
			Toast.makeText(activity, "网络异常！", Toast.LENGTH_LONG).show();
		} else {
			if ("0".equals((String) pubData.getData().get("Qcode"))) { // 0：请求失败,原密码不正确
				// The counter lives in the activity, so it grows across submissions: attempts 1
				// and 2 show a retry message, attempts 3 and 4 show the remaining chances (5-3=2,
				// then 1), and the fifth closes the activity.
				UserPwdEidtActivity_New.setPendingCode(activity, UserPwdEidtActivity_New.getPendingCode(activity) + 1);
				if (UserPwdEidtActivity_New.getPendingCode(activity) < 3) {
					Toast.makeText(activity, "原密码错误,请重新输入！", Toast.LENGTH_LONG).show();
				} else if (UserPwdEidtActivity_New.getPendingCode(activity) >= 3 && UserPwdEidtActivity_New.getPendingCode(activity) < 5) {
					Toast.makeText(activity, "原密码错误,您还有" + (5 - UserPwdEidtActivity_New.getPendingCode(activity)) + "次机会", Toast.LENGTH_LONG).show();
				}
				if (UserPwdEidtActivity_New.getPendingCode(activity) == 5) {
					activity.finish();
				}
			} else {
				Toast.makeText(activity, "修改成功,您的新密码为" + UserPwdEidtActivity_New.getConfirmPwd(activity) + "", Toast.LENGTH_LONG).show();
				activity.finish();
			}
		}
		UserPwdEidtActivity_New.getProgressDialog(activity).dismiss();
	}
	public PwdEditResultHandler(UserPwdEidtActivity_New pwdEditActivity) {
		super();
		this.activity = pwdEditActivity;
	}
}
