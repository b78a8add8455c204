/*
 * Sends one attendance sign-in request on a background thread and posts the result to the
 * receiver's handler. The request names the checkWorkAttendance interface and a stored procedure.
 * It carries the user, company, schedule id, today's date, card type and creation time, plus fixed
 * reason and direction values.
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
	 * 考勤签到线程
	 */
public final class AttendanceSignThread extends Thread {
	final AutoTaskReceiver receiver;
	private final String scheduleId;
	private final String timecardType;
	private final String createTime;
	
	public AttendanceSignThread(AutoTaskReceiver receiver, String scheduleId,
			String timecardType, String createTime) {
		this.receiver = receiver;
		this.scheduleId = scheduleId;
		this.timecardType = timecardType;
		this.createTime = createTime;
	}

	@Override
	public void run() {
		Map<String, Object> QMap_step = new HashMap<String, Object>();
		Map<String, String> interfaceConfig = new HashMap<String, String>();
		interfaceConfig.put("interfaceName", "checkWorkAttendance");
		QMap_step.put("interfaceConfig", interfaceConfig);
		QMap_step.put("quserId", receiver.userId);
		// When userInfo is missing, the name and terminal code are sent as empty strings instead
		// of failing.
		QMap_step.put("qemployeename", receiver.userInfo == null ? "" : receiver.userInfo.getName());
		QMap_step.put("qterminalCode", receiver.userInfo == null ? "" : receiver.userInfo.getTelphone());
		QMap_step.put("sqlType", "proc");
		QMap_step.put("sqlKey", "proc_android_sign_client_intelligence_v2");
		QMap_step.put("qcompId", receiver.compId);
		QMap_step.put("qscheduleId", scheduleId);
		QMap_step.put("qdaterecord", DateUtils.getTodayCompact());
		QMap_step.put("qtimecardType", timecardType);
		QMap_step.put("qreason", "无");
		QMap_step.put("qdirection", "公司办公");
		QMap_step.put("qcreateTime", createTime);
		
		String json_sign;
		try {
			// The map is serialized before clear() runs, so clearing it does not change the
			// request.
			json_sign = JsonTool.obj2JSON(QMap_step);
			QMap_step.clear();
			PubData pubData_step = new PubCommonServiceImpl().loadData(json_sign);
			Message msg_3 = receiver.handler.obtainMessage();
			msg_3.obj = pubData_step;
			// arg1 5 tags this result, and what keeps the value that obtainMessage() gave it. Any
			// exception is printed, and then nothing is posted.
			msg_3.arg1 = 5;
			receiver.handler.sendMessage(msg_3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
