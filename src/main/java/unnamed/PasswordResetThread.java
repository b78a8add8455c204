/*
 * Sends the password reset request off the UI thread. It reads the pending password stored by
 * PasswordResetSubmitListener along with the user and company ids, and adds a fixed procedure key.
 * It serialises all of this to JSON and calls the service's updateData. The PubData reply is
 * posted to the activity's handler with arg1 0, which PasswordResetHandler switches on.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.PassWordResetActivity;

import java.util.HashMap;
import java.util.Map;

public final class PasswordResetThread extends Thread {
	final PassWordResetActivity activity;
	
	public PasswordResetThread(PassWordResetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map<String, Object> keywordMap = new HashMap<String, Object>();
		keywordMap.put("newpassword", PassWordResetActivity.getPendingPassword(this.activity));
		keywordMap.put("empId", PassWordResetActivity.getUserId(this.activity));
		keywordMap.put("compId", PassWordResetActivity.getCompId(this.activity));
		keywordMap.put("sqlType", "proc");
		keywordMap.put("sqlKey", "proc_reset_pwd_client");
		String sendData = JsonTool.maptojson(keywordMap);
		// The map is cleared once serialised; only the JSON string is sent from here on.
		keywordMap.clear();
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData pData = service.updateData(sendData);
		Message msg = new Message();
		msg.obj = pData;
		msg.arg1 = 0; 	//重置密码
		PassWordResetActivity.getHandler(PasswordResetThread.this.activity).sendMessage(msg);
	}
}
