/*
 * Runs on a background thread to fetch a list of client URLs. It queries "sql_illegal_list_client"
 * with in_attr_code "COM_URL_CLIENT" through PubCommonServiceImpl. It then posts the result to the
 * welcome screen's handler, whose case 4 saves it to shared preferences.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public final class IllegalListThread extends Thread {
	final WelcomeActivity activity;
	public IllegalListThread(final WelcomeActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public final void run(){
		Map<String, Object> sqlMap = new HashMap<String, Object>();
		sqlMap.put("in_attr_code", "COM_URL_CLIENT");
		sqlMap.put("sqlType", "sql");
		sqlMap.put("sqlKey", "sql_illegal_list_client");

		String jsonRequest = JsonTool.maptojson(sqlMap);
		sqlMap.clear();

		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubDataList urljsonList = service.loadDataList(jsonRequest);
		Message msg = WelcomeActivity.getHandler(activity).obtainMessage();
		msg.obj = urljsonList;
		// arg1 4 selects WelcomeHandler case 4. That case runs even when urljsonList is null, and
		// then it clears the saved URL set.
		msg.arg1 = 4;
		WelcomeActivity.getHandler(activity).sendMessage(msg);
	}
}
