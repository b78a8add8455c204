/*
 * Background thread that sends a vacation check decision to the server. It builds a parameter map
 * from the activity's user info and check fields, serializes it to JSON and calls updateData. It
 * then posts the returned PubData to the activity's handler, so the reply is handled on that
 * handler's thread instead of this worker.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Vacation_Check_Info_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交审批结果线程
 */
public final class VacationCheckSubmitThread extends Thread {
	final Vacation_Check_Info_Activity activity;

	public VacationCheckSubmitThread(Vacation_Check_Info_Activity vacationCheckInfoActivity) {
		super();
		this.activity = vacationCheckInfoActivity;
	}

	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("compId", Vacation_Check_Info_Activity.getUserService(activity).getUserInfo().getCompId());
		params.put("userId", Vacation_Check_Info_Activity.getUserService(activity).getUserInfo().getUserId());
		params.put("depId", "");
		params.put("checkres", Vacation_Check_Info_Activity.getCheckResult(activity));
		params.put("checkreview", Vacation_Check_Info_Activity.getReviewState(activity));
		params.put("checkId", Vacation_Check_Info_Activity.getCheckId(activity));
		params.put("vacationId", Vacation_Check_Info_Activity.getVacationId(activity));
		// sqlType "proc" together with sqlKey names the server-side statement this upload runs.
		params.put("sqlType", "proc");
		params.put("sqlKey", "sql_upload_vacation_check_client");

		String requestData = JsonTool.maptojson(params);
		// Clearing the map is harmless at this point, since requestData already holds its JSON
		// form.
		params.clear();
		PubData pubData = new PubCommonServiceImpl().updateData(requestData);
		// obtainMessage takes a pooled Message bound to the same handler, and sendMessage queues
		// it for that handler's thread.
		Message msg = Vacation_Check_Info_Activity.getHandler(activity).obtainMessage();
		msg.obj = pubData;
		Vacation_Check_Info_Activity.getHandler(activity).sendMessage(msg);
	}
}
