/*
 * Fetches customers in the background. It sends the keyword, the current user's id and a fixed SQL
 * key as JSON through loadDataList, then posts the result, which may be null, to contactHandler as
 * arg1 2. ContactListHandler then fills customerList. The same query key is used whether or not
 * the keyword is empty.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

//加载客户
final class CustomerLoadThread extends Thread {
	final ContactFragment fragment;
	private final String keyword;

	CustomerLoadThread(ContactFragment contactFragment, String searchcontent) {
		this.fragment = contactFragment;
		this.keyword = searchcontent;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("searchcontent", keyword);
		// 查询条件
		params.put("userId", fragment.userInfo.getUserInfo().getUserId());
		params.put("sqlType", "sql");
		params.put("sqlKey", "sql_getcustcontactslist_v3_client");

		String jsondata = JsonTool.maptojson(params);

		PubCommonServiceImpl pubService = new PubCommonServiceImpl();
		PubDataList data = pubService.loadDataList(jsondata);
		Message msg = fragment.contactHandler.obtainMessage();
		msg.arg1 = 2;
		msg.obj = data;
		fragment.contactHandler.sendMessage(msg);
	}

}
