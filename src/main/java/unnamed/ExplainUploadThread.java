/*
 * Sends the sign explanation on a background thread. The record id, the chosen user id and the
 * trimmed reason text go to a stored procedure through the shared service's update call. The
 * PubData reply is posted to the activity's handler tagged arg1 2.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class ExplainUploadThread extends Thread {
	final SignHistoryInfoActivity activity;

	public ExplainUploadThread(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Qid", SignHistoryInfoActivity.getId(activity));
		// checkpersId takes the value that UserItemClickListener stores with setSignPhoto, which
		// is the selected list entry's USER_ID.
		params.put("checkpersId",
				SignHistoryInfoActivity.getSignPhoto(activity));
		params.put("applyreason", SignHistoryInfoActivity.getThirdEdit(activity).getText()
				.toString().trim());

		params.put("sqlType", "proc");
		params.put("sqlKey",
				"proc_upload_sign_explain_client");

		String param = JsonTool.maptojson(params);
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData result = service.updateData(param);

		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 2;
		msg.obj = result;

		activity.handler.sendMessage(msg);
	}

}
