/*
 * Background thread that sends the password change to the server and returns the answer to the
 * activity's handler. It builds a parameter map from the activity's three stored values plus the
 * stored-procedure key, serializes it to JSON and calls loadData. It then posts the resulting
 * PubData, which may be null, as the message object.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserPwdEidtActivity_New;

import java.util.HashMap;
import java.util.Map;

public final class PwdUpdateThread extends Thread {
	final UserPwdEidtActivity_New activity;
	@Override
	public final void run() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("terinalCode", UserPwdEidtActivity_New.getOldPwd(activity));
		param.put("oldpassword", UserPwdEidtActivity_New.getNewPwd(activity));
		param.put("newpassword", UserPwdEidtActivity_New.getConfirmPwd(activity));
		param.put("sqlType", "proc");// 存储过程
		param.put("sqlKey", "proc_update_password_client");
		String jsonParam = JsonTool.maptojson(param);
		param.clear();
		PubData pubData = (new PubCommonServiceImpl()).loadData(jsonParam);
		
		Message msg = new Message();
		msg.obj = pubData;
		UserPwdEidtActivity_New.getHandler(activity).sendMessage(msg);
	}
	public PwdUpdateThread(UserPwdEidtActivity_New pwdEditActivity) {
		super();
		this.activity = pwdEditActivity;
	}
}
