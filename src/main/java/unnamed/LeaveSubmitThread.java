/*
 * Sends the leave application from a background thread. It packs the user, company, display name,
 * type code, approver ID, start and end strings and reason from the fragment into a JSON request
 * for a stored procedure. The PubData result goes to the fragment's handler with arg1 set to 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class LeaveSubmitThread extends Thread {
	final LeaveApplyFragment fragment;

	LeaveSubmitThread(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void run() {
		Message msg = null;
		PubData listData = null;
		Map<String, Object> map = new HashMap<String, Object>();
		// Every value here is read from fragment fields that were set on the UI thread before
		// start(). SubmitClickListener8 copies reason just beforehand for this reason.
		map.put("userId", fragment.userId);
		map.put("compId", fragment.compId);
		map.put("userName", fragment.sessionManager.getUserInfo().getName());
		map.put("vacationtype", fragment.vacationTypeCode);
		map.put("vacationpers", fragment.approverId);
		// Start and end are sent in the compact padded form stored by the picker listener, not as
		// the dashed text shown on screen.
		map.put("vacationstarttime", fragment.startTime);
		map.put("vacationendtime", fragment.endTime);
		map.put("reason", fragment.reason);
		map.put("sqlType", "proc");
		map.put("sqlKey", "upload_vacationapply_client_new");
		String data = JsonTool.maptojson(map);
		listData = new PubCommonServiceImpl().loadData(data);
		msg = fragment.handler.obtainMessage();
		msg.arg1 = 1;
		msg.obj = listData;
		fragment.handler.sendMessage(msg);
	}
}
