/*
 * Background thread that runs the server procedure keyed sql_checkIsCanLoc_client for one terminal
 * code and hands the reply to the location activity's handler. It packs the terminal code, the
 * signed-in user's company id and today's day of week into a map and serializes it to JSON. It
 * then calls loadData on this worker thread and posts the PubData with arg1 = 1. That tag tells
 * this reply apart from those other threads send to the same handler (0, 2 and 99).
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class CheckLocationThread extends Thread {
	private final String terminalCode;
	final Statistic_Check_Location_Activity activity;

	public CheckLocationThread(Statistic_Check_Location_Activity pActivity,String pTerminalCode) {
		activity=pActivity;
		terminalCode=pTerminalCode;
	}
	@Override
	public final void run() {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		
		Map<String, Object> paraMap = new HashMap();
		paraMap.put("in_terminal_code", terminalCode);
		paraMap.put("in_compId", Statistic_Check_Location_Activity.getUserInfo(activity).getCompId());
		// For example, on a Wednesday in_week is 4.
		paraMap.put("in_week", Integer.valueOf(dayOfWeek));
		paraMap.put("sqlType", "proc");
		paraMap.put("sqlKey", "sql_checkIsCanLoc_client");
		String jsonStr = JsonTool.maptojson(paraMap);
		paraMap.clear();
		PubData pbData = null;		      
		PubCommonServiceImpl myService = new PubCommonServiceImpl();
		pbData = myService.loadData(jsonStr);
		
		// When the activity's handler is null, the result is discarded and nothing is posted.
		if (Statistic_Check_Location_Activity.getHandler(activity) != null) {
			Message myMessage = Statistic_Check_Location_Activity.getHandler(activity).obtainMessage();
			myMessage.obj = pbData;
			myMessage.arg1 = 1;
			Statistic_Check_Location_Activity.getHandler(activity).sendMessage(myMessage);
		}
	}
}
