/*
 * Submits the record report's text fields on a background thread as the first step of saving. It
 * gathers the customer, contact and relation ids, and the project name, amount, progress and
 * remark from the edit fields. It adds the user and company ids and a fixed procedure key,
 * serialises the map, and calls the service's reportInfo. The returned string array is posted with
 * what 0. Unless its first element is "001", RecordReportHandler passes that element to each
 * attachment upload it starts.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.RecordReportActivity;

import java.util.HashMap;
import java.util.Map;

public final class ReportSubmitThread extends Thread {
	final RecordReportActivity activity;
	
	public ReportSubmitThread(RecordReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("v_cust_id", RecordReportActivity.getCustomerId(this.activity));
		params.put("v_project_name", RecordReportActivity.getProjectEdit(this.activity).getText().toString());
		params.put("v_project_amount", RecordReportActivity.getMoneyEdit(this.activity).getText().toString());
		params.put("v_project_progress", RecordReportActivity.getPercentEdit(this.activity).getText().toString());
		params.put("v_user_id", RecordReportActivity.getUserInfo(this.activity).getUserId());
		params.put("v_company_id", RecordReportActivity.getUserInfo(this.activity).getCompId());
		params.put("v_remark", RecordReportActivity.getContentEdit(this.activity).getText().toString());
		params.put("v_contact_id", RecordReportActivity.getContactId(this.activity));
		params.put("v_current_state", RecordReportActivity.getRelationId(this.activity));
		params.put("sqlType", "proc");
		params.put("sqlKey", "proc_report_record_client");
		String sendData = JsonTool.maptojson(params);
		// The map is cleared once serialised; only the JSON string goes to the service.
		params.clear();

		PubCommonServiceImpl service = new PubCommonServiceImpl();
		String[] result = service.reportInfo(sendData);
		
		Message msg = RecordReportActivity.getHandler(this.activity).obtainMessage();
		msg.obj = result;
		msg.what = 0;
		RecordReportActivity.getHandler(this.activity).sendMessage(msg);
	}
}
