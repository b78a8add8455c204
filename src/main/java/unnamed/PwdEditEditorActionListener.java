/*
 * Handles the keyboard editor action on the password-edit screen. It copies three text fields into
 * the activity's stored values and checks each for emptiness in order. It then shows a toast for
 * the first empty one, or opens a confirmation dialog whose callback is the activity.
 * PwdEditSubmitListener's click handler runs the same steps.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.UserPwdEidtActivity_New;

public final class PwdEditEditorActionListener implements TextView.OnEditorActionListener {
	final UserPwdEidtActivity_New activity;
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_NULL actions react, and for hardware keys only on release, so one Enter press
		// does not validate twice.
		if (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
			UserPwdEidtActivity_New.setOldPwd(activity, UserPwdEidtActivity_New.getTerminalCodeEdit(activity).getText().toString());
			UserPwdEidtActivity_New.setNewPwd(activity, UserPwdEidtActivity_New.getOldPwdEdit(activity).getText().toString());
			UserPwdEidtActivity_New.setConfirmPwd(activity, UserPwdEidtActivity_New.getNewPwdEdit(activity).getText().toString());
			UserPwdEidtActivity_New.getConfirmPwd(activity);
			if (UserPwdEidtActivity_New.getOldPwd(activity).length() == 0) {
				Toast.makeText(activity, "手机号不能为空！", Toast.LENGTH_LONG).show();
			} else if ("".equals(UserPwdEidtActivity_New.getNewPwd(activity))) {
				Toast.makeText(activity, "原密码不能为空！", Toast.LENGTH_LONG).show();
			} else if ("".equals(UserPwdEidtActivity_New.getConfirmPwd(activity))) {
				Toast.makeText(activity, "新密码不能为空！", Toast.LENGTH_LONG).show();
			} else {
				MyDialog myDialog = new MyDialog(activity, R.style.Theme_dialog, "密码修改", "你确定修改密码吗？", "确定", "取消", null);
				myDialog.setCallfuc(activity);
				myDialog.show();
			}
		}
		// Returns true for every action, so the event is always consumed, even when nothing was
		// done.
		return true;
	}
	public PwdEditEditorActionListener(UserPwdEidtActivity_New pwdEditActivity) {
		super();
		this.activity = pwdEditActivity;
	}
}
