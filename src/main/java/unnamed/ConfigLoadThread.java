/*
 * Fetches the vacation configuration for the current user and company on a background thread. It
 * hands the resulting PubData to the fragment's handler with arg1 set to 0, so the reply is
 * handled on the handler's thread rather than here.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class ConfigLoadThread extends Thread {
	final LeaveApplyFragment fragment;

	ConfigLoadThread(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void run() {
		Message msg = null;
		PubData listData = null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", fragment.userId);
		map.put("compId", fragment.compId);
		// The request names a stored procedure ("proc") by sqlKey. The map is serialized to JSON
		// before it is sent.
		map.put("sqlType", "proc");
		map.put("sqlKey", "get_vacation_configuration_client");
		String data = JsonTool.maptojson(map);
		listData = new PubCommonServiceImpl().loadData(data);
		msg = fragment.handler.obtainMessage();
		// arg1 0 tells the shared handler that this reply is the configuration, as opposed to 1
		// for a submission or 2 for the unread count.
		msg.arg1 = 0;
		msg.obj = listData;
		fragment.handler.sendMessage(msg);
	}
}
