package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * The thread that loads from the server today's total count. Creates a
 * thread to run so the UI will not be locked.
 */
final class TodayCountThread extends Thread {
	/**
	 * The outside class.
	 */
	final ModelListFragment2 fragment;

	/**
	 * The constructor.
	 * @param modelListFragment2 The outside class.
	 */
	TodayCountThread(ModelListFragment2 modelListFragment2) {
		super();
		this.fragment = modelListFragment2;
	}

	/**
	 * Runs the code to get the total number.
	 */
	@Override public void run() {
		// 获取总数
		PubData cData = null;
		// fragment.user must already be loaded; onCreateView sets it before calling
		// loadTodayCount.
		Map<String, Object> proc = new HashMap<String, Object>();
		// Sets the data.
		proc.put("in_id", fragment.user.getUserId());
		proc.put("in_compId", fragment.user.getCompId());
		proc.put("sqlType", "sql");
		proc.put("sqlKey", "sql_get_work_today_client");

		// Converts the map to JSON string.
		String jString = JsonTool.maptojson(proc);
		proc.clear();
		// The result is sent as returned. The handler skips a null result or one without data.
		cData = new PubCommonServiceImpl().loadData(jString);

		// Sends the message.
		Message msg = fragment.handler.obtainMessage();
		msg.obj = cData;
		// what 5 routes to the count branch. The handler is a field initializer, so it is never
		// null here.
		msg.what = 5;
		fragment.handler.sendMessage(msg);
	}
}
