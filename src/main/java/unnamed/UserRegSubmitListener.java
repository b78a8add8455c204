/*
 * Handles the registration submit button. It copies the trimmed form fields and the SMS code into
 * the activity, then asks validateForm for a verdict. A result of "1" shows a progress dialog,
 * serializes the registration fields with the regInfo_submit procedure key to JSON and passes that
 * to sendSmsCode. Any other result is shown as the toast text.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserRegActivity;

import java.util.HashMap;
import java.util.Map;

public final class UserRegSubmitListener implements View.OnClickListener {
	final UserRegActivity activity;
	@Override
	public final void onClick(View v) {
		UserRegActivity.setOrgName(activity, UserRegActivity.getCustNameEdit(activity).getText().toString().trim());
		UserRegActivity.setContactName(activity, UserRegActivity.getContactNameEdit(activity).getText().toString().trim());
		UserRegActivity.setPhone(activity, UserRegActivity.getTerminalCodeEdit(activity).getText().toString().trim());
		UserRegActivity.setEmail(activity, UserRegActivity.getEmailEdit(activity).getText().toString().trim());
		// The SMS code is the only field not trimmed, so surrounding spaces stay part of it.
		UserRegActivity.setSmsCode(activity, UserRegActivity.getVerificationCodeEdit(activity).getText().toString());
		String validate = UserRegActivity.validateForm(activity);
		if ("1".equals(validate)) {
			UserRegActivity.setProgressDialog(activity, ProgressDialog.show(activity, "用户信息验证中", "正在验证用户信息,请稍候！"));
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("custName", UserRegActivity.getOrgName(activity));
			param.put("contactMan", UserRegActivity.getContactName(activity));
			param.put("terminalCode", UserRegActivity.getPhone(activity));
			param.put("email", UserRegActivity.getEmail(activity));
			param.put("sqlType", "proc");// 存储过程
			param.put("sqlKey", "regInfo_submit");// 提交注册信息
			String jsonParam = JsonTool.maptojson(param);
			param.clear();
			UserRegActivity.sendSmsCode(activity, jsonParam);
		} else {
			Toast.makeText(activity, validate, Toast.LENGTH_SHORT).show();
		}
	}
	public UserRegSubmitListener(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
