/*
 * Asks the server, off the UI thread, whether a terminal may be located today, and posts the raw
 * reply to the map activity's handler with arg1 1. The request carries the terminal code, the
 * current user's company id and today's weekday under a stored procedure key.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class LocationCheckThread2 extends Thread {
		
		final LocationEmployeePositionOnMapActivity activity;
		private final String terminalCode;

		public LocationCheckThread2(LocationEmployeePositionOnMapActivity activity, String terminalCode) {
			this.activity = activity;
			this.terminalCode = terminalCode;
		}
		
		@Override
		public void run() {
			Calendar c = Calendar.getInstance();
			Map<String,Object> map = new HashMap<String, Object>();
			map.put("in_terminal_code", this.terminalCode);
			map.put("in_compId", LocationEmployeePositionOnMapActivity.getCurrentUser(activity).getCompId());
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the device's default time
			// zone, so a Monday request sends 2.
			map.put("in_week", c.get(Calendar.DAY_OF_WEEK));
			map.put("sqlType", "proc");
			map.put("sqlKey", "sql_checkIsCanLoc_client");
			String json = JsonTool.maptojson(map);
			map.clear();
			PubCommonServiceImpl serv = new PubCommonServiceImpl();
			PubData data = serv.loadData(json);
			if(LocationEmployeePositionOnMapActivity.getHandler(activity)!=null){
				Message msg = LocationEmployeePositionOnMapActivity.getHandler(activity).obtainMessage();
				msg.obj = data;
				msg.arg1 = 1;
				LocationEmployeePositionOnMapActivity.getHandler(activity).sendMessage(msg);
			}
		}
	}
