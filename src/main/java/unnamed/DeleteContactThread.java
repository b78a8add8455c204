/*
 * Deletes the current contact on the server from a background thread and posts the PubData result
 * to the activity's handler with arg1 4. ContactHandler then reports it and closes the screen on
 * success.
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
 * 删除联系人信息线程
 */
public final class DeleteContactThread extends Thread {
	final ContactInfo_Cust_Activity activity;
	public DeleteContactThread(ContactInfo_Cust_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
            Map<String, Object> param = new HashMap<String, Object>();
            // Only the record id is sent, with sqlType "sql" and the delete key, through the
            // service's updateData.
            param.put("Qid", ContactInfo_Cust_Activity.getRecordId(activity));
            param.put("sqlType", "sql");
            param.put("sqlKey", "sql_delete_custcontact_client");
            String json = JsonTool.maptojson(param);
            PubData pubData = new PubCommonServiceImpl().updateData(json);
            // Sending through the handler moves the result off this worker thread onto the
            // handler's thread.
            Message msg = ContactInfo_Cust_Activity.getHandler(activity).obtainMessage();
            msg.obj = pubData;
            msg.arg1 = 4;
            ContactInfo_Cust_Activity.getHandler(activity).sendMessage(msg);

	}
	
}
