/*
 * Background thread that sends one terminal code to the common data service as a plain SQL request
 * and posts the returned PubData to the location activity's handler with arg1 = 2. Unlike the
 * check thread, it sends no company id or weekday.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

import java.util.HashMap;
import java.util.Map;

public final class CheckTerminalThread extends Thread {
	final Statistic_Check_Location_Activity activity;
	private final String terminalCode;

	public CheckTerminalThread(Statistic_Check_Location_Activity pActivity,String pTerminalCode) {
		activity=pActivity;
		terminalCode=pTerminalCode;
	}
	@Override
	public final void run() {			
			Map<String, Object> paraMap = new HashMap();
			paraMap.put("in_terminal_code", terminalCode);
			paraMap.put("sqlType", "sql");
			paraMap.put("sqlKey", "");
			String jsonStr = JsonTool.maptojson(paraMap);
			paraMap.clear();		      
			PubData pbData = null;
			// 检查终端情况
			PubCommonServiceImpl myService = new PubCommonServiceImpl();
			// loadData runs on this worker thread, so any wait inside it stays off the UI thread.
			pbData = myService.loadData(jsonStr);
					
			// arg1 = 2 marks this reply. Nothing is sent when the handler is null.
			if (Statistic_Check_Location_Activity.getHandler(activity) != null) {
				Message myMessage = Statistic_Check_Location_Activity.getHandler(activity).obtainMessage();
				myMessage.obj = pbData;
				myMessage.arg1 = 2;
				Statistic_Check_Location_Activity.getHandler(activity).sendMessage(myMessage);
			}
	   }
}
