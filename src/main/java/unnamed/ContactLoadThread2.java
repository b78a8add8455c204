/*
 * Fetches contacts off the UI thread. It builds a parameter map with the keyword, compId and a
 * stored-procedure key, serializes it to JSON, calls loadData synchronously, and posts the result,
 * which may be null, to contactHandler as arg1 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

//加载通讯录
final class ContactLoadThread2 extends Thread {
	final ContactFragment fragment;
	private final String keyword;

	ContactLoadThread2(ContactFragment contactFragment, String searchcontent) {
		this.fragment = contactFragment;
		this.keyword = searchcontent;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("searchcontent", keyword);
		// 查询条件
		params.put("compId", fragment.compId);
		params.put("sqlType", "proc");
		// An empty keyword selects the "first" key and anything else the "next" key; because
		// SearchClickListener14 passes trimmed text, a search of only spaces also selects the
		// first key.
		if ("".equals(keyword)) {
			params.put("sqlKey", "get_contactslist_v3_client_first");
		} else {
			params.put("sqlKey", "get_contactslist_v3_client_next");
		}

		String jsondata = JsonTool.maptojson(params);

		PubCommonServiceImpl pubService = new PubCommonServiceImpl();
		PubData data = pubService.loadData(jsondata);
		Message msg = fragment.contactHandler.obtainMessage();
		msg.arg1 = 0;
		msg.obj = data;
		fragment.contactHandler.sendMessage(msg);
	}

}
