package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationMainActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The thread checking if the device can be located on the current weekday.
 * Creates a thread to run.
 */
public final class LocationCheckThread3 extends Thread {
	/**
	 * The activity that receives the result.
	 */
	final LocationMainActivity activity;
	/**
	 * The device id.
	 */
	private final String terminalCode;

	/**
	 * The constructor.
	 * @param activityParam The activity that receives the result.
	 * @param terminalCodeParam The device ID.
	 */
	public LocationCheckThread3(LocationMainActivity activityParam,
			String terminalCodeParam) {
		this.activity = activityParam;
		this.terminalCode = terminalCodeParam;
	}

	/**
	 * Runs the code to check if the device can be located.
	 */
	@Override
	public final void run() {
		// Calendar uses the device's default time zone. DAY_OF_WEEK runs from 1 for Sunday to 7
		// for Saturday, and in_week carries that numbering.
		Calendar calendar = Calendar.getInstance();
		Map<String, Object> proc = new HashMap<String, Object>();
		// Sets the data. 
		proc.put("in_terminal_code", terminalCode);
		// getCurrentUser must be non-null when this thread runs.
		proc.put("in_compId", LocationMainActivity.getCurrentUser(activity).getCompId());
		proc.put("in_week", calendar.get(Calendar.DAY_OF_WEEK));
		proc.put("sqlType", "proc");
		proc.put("sqlKey", "sql_checkIsCanLoc_client");

		// Converts the map to JSON stirng.
		String jString = JsonTool.maptojson(proc);
		proc.clear();
		PubData cData = new PubCommonServiceImpl().loadData(jString);
		// Sends the result if the handler is ready.
		if (LocationMainActivity.getHandler(activity) != null) {
			Message message = LocationMainActivity.getHandler(activity).obtainMessage();
			message.obj = cData;
			// arg1 1 marks this reply. obj is the loadData result exactly as returned.
			message.arg1 = 1;
			LocationMainActivity.getHandler(activity).sendMessage(message);
		}
	}
}
