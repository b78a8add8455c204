/*
 * Sends the verification SMS through the shared service on a background thread. It generates a new
 * code and stores it with setTickCount, so VerifyCodeListener can compare against it later. It
 * builds the request by splicing a Smss array into the JSON of a base query.
 */
package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SmsCodeVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public final class SmsSendThread extends Thread {
	final SmsCodeVerificationActivity activity;

	public SmsSendThread(SmsCodeVerificationActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sqlType", "sql");
		map.put("sqlKey",
				"sql_getcommonlanguage_fzet_client");
		String param = JsonTool.maptojson(map);
		SmsCodeVerificationActivity.setTickCount(activity,
				SmsCodeVerificationActivity.generateVerifyCode());
		// Dropping the last character removes the map JSON's closing brace. The Smss entry is then
		// appended and the object is closed again, e.g. {"a":1} becomes {"a":1,"Smss":[...]}.
		param = (new StringBuilder(String.valueOf(param.substring(0,
				param.length() - 1))))
				.append(
						",\"Smss\":[{\"sqlType\":\"nosql\",\"isSms\":\"T\",\"sms\":{\"receiverTels\":\"")
				.append(SmsCodeVerificationActivity.getTelnum(activity))
				.append(
						"\",\"content\":\"您在使用外勤助手密码重置功能，验证码：")
				.append(SmsCodeVerificationActivity.getTickCount(activity))
				.append("【外勤助手项目团队】")
				.append("\"},\"COM_ID\":\"")
				.append(SmsCodeVerificationActivity.getCompId(activity))
				.append("\",\"USER_ID\":\"")
				.append(SmsCodeVerificationActivity.getUserId(activity))
				.append("\"}]}").toString();
		(new PubCommonServiceImpl()).updateData(param);
	}

}
