/*
 * Fetches the shake list on a background thread. It builds a parameter map with the user id, the
 * last result as table_id and the procedure key, and serializes it with JsonTool. It then calls
 * loadData on this thread and posts the resulting PubData to the activity handler with arg1 1,
 * where ShakeHandler case 1 reads it.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the shake list and posts it to the handler.
 */
public final class ShakeListLoader extends Thread {

	final YaoYaoKanDetailActivity activity;
	
	public ShakeListLoader(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("empId", YaoYaoKanDetailActivity.getUserInfo(activity).getUserId());
		// table_id is the in_id stored by ShakeHandler case 0, or "0" when the reply had none.
		params.put("table_id", YaoYaoKanDetailActivity.getLastResult(activity));
		params.put("sqlType", "proc");
		params.put("sqlKey", "proc_shake_list_client");

		String json = JsonTool.maptojson(params);

		// loadData blocks this worker thread, and the handler post is what brings the result back
		// to the handler's thread.
		PubData data = new PubCommonServiceImpl().loadData(json);

		Message msg = YaoYaoKanDetailActivity.getHandler(activity).obtainMessage();
		msg.obj = data;
		msg.arg1 = 1;
		YaoYaoKanDetailActivity.getHandler(activity).sendMessage(msg);
	}
}
