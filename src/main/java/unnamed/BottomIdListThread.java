/*
 * Runs on a background thread to fetch the bottom-menu list and hand it to the welcome screen. It
 * serialises a query naming the key "sql_get_bottom_id_list", loads the rows through
 * PubCommonServiceImpl, and posts them to the activity's handler, where WelcomeHandler's case 3
 * picks the menu ids out of them.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public final class BottomIdListThread extends Thread {
	final WelcomeActivity activity;
	public BottomIdListThread(final WelcomeActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public final void run (){
		Map<String, Object> obmap = new HashMap<String, Object>();
		obmap.put("sqlType", "sql");
		obmap.put("sqlKey", "sql_get_bottom_id_list");

		String obRequest = JsonTool.maptojson(obmap);
		obmap.clear();

		PubCommonServiceImpl bservice = new PubCommonServiceImpl();
		PubDataList obList = bservice.loadDataList(obRequest);

		Message bmsg = WelcomeActivity.getHandler(activity).obtainMessage();
		bmsg.obj = obList;
		// arg1 3 routes this result to WelcomeHandler case 3. The message is posted even when
		// obList is null, and that case then skips it.
		bmsg.arg1=3;
		WelcomeActivity.getHandler(activity).sendMessage(bmsg);
	}
}
