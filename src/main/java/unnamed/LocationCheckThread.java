/*
 * Asks the server on a background thread whether this terminal may be located now, and posts the
 * PubData answer to locationHandler with arg1 1. LocationResultHandler's case 1 calls
 * searchEmployees when the flag is "1" and shows a non-working-time toast when it is "0".
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

final class LocationCheckThread extends Thread {

	final LocationMainFragment fragment;
	private final String terminalCode;
	
	LocationCheckThread(LocationMainFragment fragment, final String tmcode) {
		this.fragment = fragment;
		terminalCode = tmcode;
	}
	
	@Override
	public final void run() {
				
		Calendar calendar = Calendar.getInstance();
		Map<String, Object> empMap = new HashMap<String, Object>();
		empMap.put("in_terminal_code", terminalCode);
		empMap.put("in_compId", fragment.currentUser.getCompId());

		// get current day of week
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday sends 4.
		empMap.put("in_week", week);
		
		empMap.put("sqlType", "proc");
		empMap.put("sqlKey", "sql_checkIsCanLoc_client");

		String json = JsonTool.maptojson(empMap);

		empMap.clear();
		
		PubData pubData = new PubCommonServiceImpl().loadData(json);

		if(fragment.locationHandler != null) {
			Message message = fragment.locationHandler.obtainMessage();
			message.obj = pubData;
			message.arg1 = 1;
			fragment.locationHandler.sendMessage(message);
		}
	}
}
