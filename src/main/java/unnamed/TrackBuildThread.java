/*
 * Background thread that turns the activity's employee location array into row maps for the
 * results list, stores them on the activity in reverse array order, and signals the handler with
 * tag 6. Each row holds the address, time, latitude, longitude and location name plus the employee
 * name.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackBuildThread extends Thread {

	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public TrackBuildThread(LocationEmployeeHistoryPositionOnMapActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// The location array must be non-null when the thread runs, because its length is read
		// straight away.
		int oddNumber = LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity).length;
		activity.searchResults = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < oddNumber; i++) {
			Map<String, Object> alarmapmap = new HashMap<String, Object>();
			// "employeelocation" and "addr" both hold the same getAddrDesc value.
			alarmapmap.put("employeelocation", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)[i].getAddrDesc());
			alarmapmap.put("time", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)[i].getTime());
			alarmapmap.put("latitude", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)[i].getLatitude());
			alarmapmap.put("longitude", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)[i].getLongitude());
			alarmapmap.put("resultitem", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)[i].getName());
			alarmapmap.put("addr", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)[i].getAddrDesc());
			// "name" carries the same employee name on every row.
			alarmapmap.put("name", LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity));
			activity.searchResults.add(alarmapmap);
		}
		// 倒序排列结果
		List<Map<String, Object>> newResult = new ArrayList<Map<String, Object>>();
		// Reverses the order by copying from last to first, so locations A, B and C become rows C,
		// B and A.
		for (int i = activity.searchResults.size() - 1; i >= 0; i--) {
			newResult.add(activity.searchResults.get(i));
		}
		// The field is replaced by a new list holding the reversed rows, and the handler reads it
		// when tag 6 arrives.
		activity.searchResults = null;
		activity.searchResults = new ArrayList<Map<String, Object>>();
		activity.searchResults.addAll(newResult);

		Message btnmsg1 = LocationEmployeeHistoryPositionOnMapActivity.getHandler(activity).obtainMessage();
		// No message object is attached, because the receiver reads searchResults from the
		// activity.
		btnmsg1.arg1 = 6; // 对消息设置标记
		LocationEmployeeHistoryPositionOnMapActivity.getHandler(activity).sendMessage(btnmsg1); // 向管道中添加消息
	}
}
