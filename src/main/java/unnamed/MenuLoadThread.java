/*
 * Loads the left menu in the background. It builds a JSON query from the user's id and a fixed SQL
 * key, runs the query through PubCommonServiceImpl on this thread, and posts the result to the
 * fragment's handler as a what-0 message, whatever that result is, null included.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LeftFragment;

import java.util.HashMap;
import java.util.Map;

public final class MenuLoadThread extends Thread {
	final LeftFragment fragment;
	public MenuLoadThread(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("empId", LeftFragment.getUserInfo(this.fragment).getUserId());

		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_zjwq_menu_list_client");
		String queryParam = JsonTool.maptojson(map);
		PubDataList result = new PubCommonServiceImpl().loadDataList(queryParam);
		
		// obtainMessage returns a pooled Message already targeted at that handler.
		Message message = LeftFragment.getHandler(this.fragment).obtainMessage();
		message.obj = result;
		message.what = 0;
		LeftFragment.getHandler(this.fragment).sendMessage(message);
	}
}
