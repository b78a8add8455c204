/*
 * Fetches the contact list from the server for a search key on its own thread, then posts the
 * PubData to the activity's handler with arg1 0, where ContactLoadHandler applies it. The request
 * is a JSON map with the search text, the company id and a procedure key.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.WeiboContactActivy;

import java.util.HashMap;
import java.util.Map;

//加载通讯录数据并交给 handler 处理
public final class ContactLoadThread extends Thread {
	final WeiboContactActivy activity;
	private final String searchKey;

	public ContactLoadThread(WeiboContactActivy activity,String searchKey) {
		this.activity = activity;
		this.searchKey = searchKey;
	}

	@Override
	public final void run() {
		Map<String, Object> mapPara = new HashMap<String, Object>();
		mapPara.put("searchcontent", searchKey);
		mapPara.put("compId", WeiboContactActivy.getCompId(activity));
		mapPara.put("sqlType", "proc");
		// An empty key selects the "first" query and any other text selects the "next" query; a
		// null key also takes the "next" branch.
		if ("".equals(searchKey)) {
			mapPara.put("sqlKey", "get_contactslist_v3_client_first");
		} else {
			mapPara.put("sqlKey", "get_contactslist_v3_client_next");
		}
		String jsonString = JsonTool.maptojson(mapPara);
		PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
		// This call blocks until the server answers, which is why it runs off the main thread. A
		// null result is treated by the handler as a failed load.
		PubData data = pubCommonService.loadData(jsonString);

		// obtainMessage takes a pooled Message whose target is this handler.
		Message msg = WeiboContactActivy.getHandler(activity).obtainMessage();
		msg.arg1 = 0;
		msg.obj = data;
		WeiboContactActivy.getHandler(activity).sendMessage(msg);
	}
}
