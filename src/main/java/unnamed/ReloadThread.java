package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Background thread that fetches the fragment's current page of customers for the keyword now in
 * the search box. It posts the PubDataList to the fragment's handler with arg1 = 2, where
 * CustomerListHandler appends it.
 */
final class ReloadThread extends Thread {
	final CustomerListFragment fragment;

	ReloadThread(CustomerListFragment fragument) {
		fragment=fragument;
	}
	@Override
	public final void run() {
	      Map<String, Object> paramMap = new HashMap<String, Object>();
	      // Reads the EditText on this worker thread, so the keyword is whatever is typed when the
	      // thread runs, not necessarily what the last search used.
	      paramMap.put("searchcontent", fragment.searchInput.getText().toString().trim());
	      paramMap.put("in_employee_id", fragment.session.getUserInfo().getUserId());
	      paramMap.put("in_company_id", fragment.session.getUserInfo().getCompId());
	      paramMap.put("sqlType", "sql");
	      paramMap.put("sqlKey", "sql_get_custlist_manager_client");
	      String jsonStr = JsonTool.maptojson(paramMap);
	      // Replaces the map's closing brace with a page object. With page 2, the tail becomes
	      // ,"page":{"currentPage":2,"pageRecordCount":"10"}}, so currentPage is a number and
	      // pageRecordCount a string.
	      jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
	      jsonStr = jsonStr + ",\"page\":{\"currentPage\":" + fragment.page + ",\"pageRecordCount\":\"10\"}}";
	      
	      PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
	      PubDataList orders = pubCommonService.loadDataList(jsonStr);
	      
	      Message m = fragment.handler.obtainMessage();
	      m.arg1 = 2;
	      m.obj = orders;
	      fragment.handler.sendMessage(m);
	}
}
