/*
 * Loads the sign-in list for the current meeting and employee off the UI thread. It passes the raw
 * result to the activity's handler as message 5, which shows the list and speaks the collected
 * info entries.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.MeetingDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class SignListLoadThread extends Thread {
    final MeetingDetailActivity activity;

    public SignListLoadThread(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void run() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("meetId", MeetingDetailActivity.getMeetingId(activity));
		param.put("empId", MeetingDetailActivity.getEmpId(activity));
		param.put("sqlType", "sql");
		param.put("sqlKey", "sql_meeting_sign_list");
		String oper = JsonTool.maptojson(param);
		PubCommonServiceImpl pubService = new PubCommonServiceImpl();
		// A null or failed result is still sent, because the handler builds and speaks the text
		// even when the list did not load.
		PubDataList pubList = pubService.loadDataList(oper);
		Message msgDown = MeetingDetailActivity.getUiHandler(activity).obtainMessage();
		msgDown.obj = pubList;
		msgDown.arg1 = 5; // 会议签到列表
		MeetingDetailActivity.getUiHandler(activity).sendMessage(msgDown);
	}
}
