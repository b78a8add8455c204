/*
 * Background thread that generates a new SMS code, stores it in the activity and asks the server
 * to send it to the verified phone number. The JSON request is built from a map, then extended by
 * string concatenation with an SMS section that carries the receiver and the message text.
 */
package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserRegActivity;

import java.util.HashMap;
import java.util.Map;

public final class RegSmsSendThread extends Thread {
	final UserRegActivity activity;
	@Override
	public final void run() {
		Map<String, Object> regInfoParam = new HashMap<String, Object>();
		regInfoParam.put("sqlType", "sql");
		regInfoParam.put("sqlKey", "sql_getcommonlanguage_fzet_client");
		String jsonParam = JsonTool.maptojson(regInfoParam);
		// The code is stored before the message text is built, so the text below reads the same
		// value that stays in the activity.
		UserRegActivity.setSentCode(activity, UserRegActivity.generateSmsCode());
		// Appends the SMS request to the JSON object before its closing brace
		String smsCodeStr = jsonParam.substring(0, jsonParam.length() - 1) + ",\"Smss\":[{\"sqlType\":\"nosql\",\"isSms\":\"T\""
				+ ",\"sms\":{\"receiverTels\":\"" + UserRegActivity.getVerifiedPhone(activity) + "\","
				+ "\"content\":\"尊敬的用户，" + AppInfoUtil.getAppName(activity) + "用户注册的短信验证码为" + UserRegActivity.getSentCode(activity) + "," + AppInfoUtil.getAppName(activity) + "全体成员欢迎您注册体验。\"},"
				+ "\"COM_ID\":\"YOUR_COM_ID\",\"USER_ID\":\"YOUR_USER_ID\"}]}";
		(new PubCommonServiceImpl()).updateData(smsCodeStr);
	}
	public RegSmsSendThread(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
