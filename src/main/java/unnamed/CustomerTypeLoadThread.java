/*
 * Loads customer and customer-type data for the record report screen on a background thread. It
 * builds a request from the current user's company and employee ids plus a fixed procedure key,
 * serialises it to JSON and sends it through the service's loadData call.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.RecordReportActivity;

import java.util.HashMap;
import java.util.Map;

public final class CustomerTypeLoadThread extends Thread {
	final RecordReportActivity activity;
	
	public CustomerTypeLoadThread(RecordReportActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Map<String, Object> keywordMap = new HashMap<String, Object>();
		keywordMap.put("comp_id", RecordReportActivity.getMyStore(this.activity).getUserInfo().getCompId());
		keywordMap.put("empId", RecordReportActivity.getMyStore(this.activity).getUserInfo().getUserId());
		keywordMap.put("sqlType", "proc");
		keywordMap.put("sqlKey", "proc_cust_type_client");
		String sendData = JsonTool.maptojson(keywordMap);
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData pData = service.loadData(sendData);
		// The message is obtained from the activity's handler, so the what 4 result is handled on
		// that handler's thread, where RecordReportHandler fills the customer, contact and type
		// lists.
		Message msg = RecordReportActivity.getHandler(this.activity).obtainMessage();
		msg.what = 4;
		msg.obj = pData;
		RecordReportActivity.getHandler(this.activity).sendMessage(msg);
	}
}
