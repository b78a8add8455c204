/*
 * Loads the user's valid Wi-Fi entries for the company on a background thread, using a plain SQL
 * key. It posts the list result with what 1, which AutoTaskHandler turns into the receiver's BSSID
 * list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AutoTaskReceiver;

import java.util.HashMap;
import java.util.Map;

public final class WifiLoadThread extends Thread {
	final AutoTaskReceiver receiver;
	
	public WifiLoadThread(AutoTaskReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		Map<String, Object> QMap_wifi = new HashMap<String, Object>();
		QMap_wifi.put("userId", receiver.userId);
		QMap_wifi.put("compId", receiver.compId);
		QMap_wifi.put("sqlType", "sql");
		QMap_wifi.put("sqlKey", "sql_get_user_valid_wifi");
		
		String json = JsonTool.maptojson(QMap_wifi);
		// loadDataList is used here, not loadData, because the what 1 case casts the result to
		// PubDataList.
		PubDataList pubData_wifi = new PubCommonServiceImpl().loadDataList(json);
		Message msg_wifi = receiver.handler.obtainMessage();
		msg_wifi.what = 1;
		msg_wifi.obj = pubData_wifi;
		receiver.handler.sendMessage(msg_wifi);
	}
}
