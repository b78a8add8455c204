/*
 * Background thread that builds a JSON request from the search key and the current user id, loads
 * the customer contact list through the common service, and posts the result to the fragment's
 * handler as an arg1 2 message, which is the case CustomerListHandler2 acts on.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class CustomerSearchThread extends Thread{
		
	CustomerSearchThread(CustomerManageFragment fragment, String searchKey){
		super();
		this.fragment = fragment;
		this.searchKey = searchKey;
	} 
	
	final CustomerManageFragment fragment;

    private final String searchKey;

	@Override
	public final void run() {
		Map<String,Object> bodyObj=new HashMap<String,Object>();
		// The fragment passes an empty key for its unfiltered loads.
		bodyObj.put("searchcontent", searchKey);
		bodyObj.put("userId", fragment.dataService.getUserInfo().getUserId());
		bodyObj.put("sqlType", "sql");
		bodyObj.put("sqlKey","sql_getcustcontactslist_v3_client");
		String json = JsonTool.maptojson(bodyObj);
		PubCommonServiceImpl impl = new PubCommonServiceImpl();
		PubDataList pubDataList = impl.loadDataList(json);
        // obtainMessage returns a message already targeted at this handler, so sendMessage
        // delivers it on the handler's thread.
        Message msg = fragment.handler.obtainMessage();

        msg.arg1 = 2;
        // The result may be null; the handler treats that as no data.
        msg.obj = pubDataList;

        fragment.handler.sendMessage(msg);  
	}

}
