/*
 * Runs the query named by its sqlKey for the current user on a background thread and passes the
 * PubData result to the fragment's handler with arg1 set to 2.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class UnreadCountThread extends Thread {
	final LeaveApplyFragment fragment;

	UnreadCountThread(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void run() {
		Message msg = null;
		PubData listData = null;
		Map<String, Object> map = new HashMap<String, Object>();
		// Unlike the other two requests, this one sends the user ID under "empId", sends no
		// company ID and uses sqlType "sql" instead of "proc".
		map.put("empId", fragment.userId);
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_get_vacationchecked_unreadcounts_client");
		String data = JsonTool.maptojson(map);
		listData = new PubCommonServiceImpl().loadData(data);
		msg = fragment.handler.obtainMessage();
		msg.arg1 = 2;
		msg.obj = listData;
		fragment.handler.sendMessage(msg);
	}
}
