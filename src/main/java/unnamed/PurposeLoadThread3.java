/*
 * Loads the user's schedule for a given day through a stored procedure on a background thread. It
 * then posts the result to the receiver's handler with what 0, the case in which AutoTaskHandler
 * reads shift data and sets sign-in alarms.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AutoTaskReceiver;

import java.util.HashMap;
import java.util.Map;

/**
	 * 查询用户指定当天的考勤排班信息
	 */
public final class PurposeLoadThread3 extends Thread {
	final AutoTaskReceiver receiver;
	private final String userId;
	private final String compId;
	private final String currDay;
	public PurposeLoadThread3(AutoTaskReceiver receiver, String userId,
			String compId, String currDay) {
		this.receiver = receiver;
		this.userId = userId;
		this.compId = compId;
		this.currDay = currDay;
	}
	
	@Override
	public void run() {
		Map<String, Object> QMap_step = new HashMap<String, Object>();
		QMap_step.put("userId", userId);
		QMap_step.put("compId", compId);
		QMap_step.put("currday", currDay);
		QMap_step.put("sqlType", "proc");
		QMap_step.put("sqlKey", "proc_schedule_purpose_info_client_new2");
		
		String json = JsonTool.maptojson(QMap_step);
		// The result is posted even when it is null; the handler checks for null and for a "00"
		// code.
		PubData pubdata_task = new PubCommonServiceImpl().loadData(json);
		Message msg_2 = receiver.handler.obtainMessage();
		msg_2.what = 0;
		msg_2.obj = pubdata_task;
		receiver.handler.sendMessage(msg_2);
	}
}
