/*
 * Updates a push message's state on the server from a background thread. It puts the push id and a
 * fixed SQL key in a map, serialises it to JSON and calls updateData. The returned result is
 * discarded and nothing is posted back to the receiver.
 */
package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.PushBroadCastReceiver;

import java.util.HashMap;
import java.util.Map;

public final class PushStateUpdateThread extends Thread {
	final PushBroadCastReceiver receiver;
	private final String pushId;
	
	public PushStateUpdateThread(PushBroadCastReceiver receiver, String pushId) {
		super();
		this.receiver = receiver;
		this.pushId = pushId;
	}

	@Override
	public final void run() {
		Map<String, Object> keywordMap = new HashMap<String, Object>();
		keywordMap.put("pushId", this.pushId);
		keywordMap.put("sqlType", "sql");
		keywordMap.put("sqlKey", "sql_push_update_state_client");
		String sendData = JsonTool.maptojson(keywordMap);
		keywordMap.clear();
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		service.updateData(sendData);
	}
}
