package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Background thread that requests one page of the customer list for the given keyword and the
 * signed-in user. It posts the PubDataList to the fragment's handler with arg1 = 2. It differs
 * from ReloadThread only in taking the keyword as an argument instead of reading the search box.
 */
final class SearchThread extends Thread {
	private final String keyword;
	final CustomerListFragment fragment;

	SearchThread(CustomerListFragment pFragment, String keyword) {
	   	 fragment=pFragment;
   	     this.keyword = keyword;
    }
    	   
     @Override
     public final void run() {
	   Map<String, Object> paramMap = new HashMap<String, Object>();
       paramMap.put("searchcontent", this.keyword);
       paramMap.put("in_employee_id", fragment.session.getUserInfo().getUserId());
       paramMap.put("in_company_id", fragment.session.getUserInfo().getCompId());
       paramMap.put("sqlType", "sql");
       paramMap.put("sqlKey", "sql_get_custlist_manager_client");
       String jsonStr = JsonTool.maptojson(paramMap);
       
       // Same page splicing as ReloadThread. Page 1 gives the tail
       // ,"page":{"currentPage":1,"pageRecordCount":"10"}}, which asks for ten records per page.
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
