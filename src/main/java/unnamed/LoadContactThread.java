/*
 * Fetches one contact's details from a background thread by calling the proc keyed
 * sql_get_contactinfo_cust_client_new through loadData. The PubData goes to ContactHandler with
 * arg1 0, which fills the screen or closes it.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载联系人信息线程
 */
public final class LoadContactThread extends Thread {
	final ContactInfo_Cust_Activity activity;
	public LoadContactThread(ContactInfo_Cust_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
			Map<String, Object> param = new HashMap<String, Object>();
			// The request is scoped by the record id and the logged-in user's company id, so a
			// record id must be set before this thread starts.
			param.put("Qcontact_id", ContactInfo_Cust_Activity.getRecordId(activity));
			param.put("compId", ContactInfo_Cust_Activity.getFileHelper(activity).getUserInfo().getCompId());
			param.put("sqlType", "proc");
			param.put("sqlKey", "sql_get_contactinfo_cust_client_new");
			String json = JsonTool.maptojson(param);
			PubData pubData = new PubCommonServiceImpl().loadData(json);
			Message msg = ContactInfo_Cust_Activity.getHandler(activity).obtainMessage();
			msg.obj = pubData;
			msg.arg1 = 0;
			ContactInfo_Cust_Activity.getHandler(activity).sendMessage(msg);
	}
	
}
