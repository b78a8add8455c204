/*
 * Fetches the agenda rows for the current meeting off the UI thread and hands them to the
 * activity's handler as message 1. That handler fills the agenda list and then starts the next
 * query. The request is a JSON map naming a server-side query key plus the meeting id.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.MeetingDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class AgendaLoadThread extends Thread {
    final MeetingDetailActivity activity;

    public AgendaLoadThread(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void run() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("meetId", MeetingDetailActivity.getMeetingId(activity));
		param.put("sqlType", "sql");
		param.put("sqlKey", "sql_meeting_agena_list");
		String oper = JsonTool.maptojson(param);
		PubCommonServiceImpl pubService = new PubCommonServiceImpl();
		PubDataList pubList = pubService.loadDataList(oper);
		// The result may be null or carry a code other than "00". The handler checks both, so the
		// result is forwarded unchanged.
		Message msgDown = MeetingDetailActivity.getUiHandler(activity).obtainMessage();
		msgDown.obj = pubList;
		msgDown.arg1 = 1;
		MeetingDetailActivity.getUiHandler(activity).sendMessage(msgDown);
	}
}
