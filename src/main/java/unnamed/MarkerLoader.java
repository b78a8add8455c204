/*
 * As a Thread, run builds one page of at most ten map marker definitions from the activity's
 * searchResults rows and posts them to the activity's handler. Starting at the activity's page
 * index, each non-null row's values are written into the activity's shared position, text and name
 * fields. They are then read back from those fields to build a MarkerOptions with a numbered or
 * named icon. The page index is then advanced, so successive runs walk through the results page by
 * page, and each run sends its list in a single Message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MarkerLoader extends Thread {
	/**
	 * Supplies the searchResults rows, the page index, the handler, and the shared per-row fields
	 * this thread writes and reads back.
	 */
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public MarkerLoader(LocationEmployeeHistoryPositionOnMapActivity historyPositionOnMapActivity) {
		super();
		this.activity = historyPositionOnMapActivity;
	}

	@Override
	public void run() {
		// Each entry is a one-key map holding its MarkerOptions under "marker"; this list is what
		// the handler receives.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		MarkerOptions markerOption;
		// The full-page branch is taken only when at least ten rows remain from the page index.
		// Example: with 25 results, index 0 gives 9 < 25 and builds rows 0 to 9. Index 10 builds
		// rows 10 to 19. Index 20 fails the test (29 < 25 is false), so the other branch builds
		// the last 5 rows. With exactly 10 results, index 0 still passes since 9 < 10.
		if (LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity) + 9 < activity.searchResults.size()) {
			int end = LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity) + 10;
			for (int i = LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity); i < end; i++) {
				if (activity.searchResults.get(i) != null) {
					// These fields end up holding only the last row processed. A missing latitude
					// or longitude becomes 0, and a present one must be a Double or the cast
					// throws. Missing addr or time get fixed fallback text, and a missing name
					// becomes empty.
					LocationEmployeeHistoryPositionOnMapActivity.setLatitude(activity, activity.searchResults.get(i).get("latitude") == null ? 0
							: (Double) activity.searchResults.get(i).get("latitude"));
					LocationEmployeeHistoryPositionOnMapActivity.setLongitude(activity, activity.searchResults.get(i).get("longitude") == null ? 0
							: (Double) activity.searchResults.get(i).get("longitude"));
					LocationEmployeeHistoryPositionOnMapActivity.setLatitudeText(activity, activity.searchResults.get(i).get("addr") == null ? "未找到地点名称" : activity.searchResults
							.get(i).get("addr").toString());
					LocationEmployeeHistoryPositionOnMapActivity.setLongitudeText(activity, activity.searchResults.get(i).get("time") == null ? "未找到地址" : activity.searchResults.get(i)
							.get("time").toString());
					LocationEmployeeHistoryPositionOnMapActivity.setEmployeeName(activity, activity.searchResults.get(i).get("name") == null ? "" : activity.searchResults.get(i).get("name")
							.toString());
					// Writes the row's own position in searchResults back into its map.
					activity.searchResults.get(i).put("index", i);
					
					// With more than one result, the icon shows the 1-based row number, so row 0
					// draws "1". A single result shows the employee name instead.
					Bitmap createBitmap = activity.searchResults.size()>1?AppUtils.createMarkerBitmap("" + (i + 1), activity):AppUtils.createMarkerBitmap(
							LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity), activity);// 制取bitmap
		
					markerOption = new MarkerOptions();
					
					markerOption.position(new LatLng(LocationEmployeeHistoryPositionOnMapActivity.getLatitude(activity),
							LocationEmployeeHistoryPositionOnMapActivity.getLongitude(activity)));// position函数是说明创建的标注位置在哪的
					
					// The snippet joins the row's addr and time values with "~~";
					// SelectedMarkerHandler finds markers again by rebuilding this exact string.
					markerOption.title(LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity)).snippet(
							LocationEmployeeHistoryPositionOnMapActivity.getLatitudeText(activity) + "~~" + LocationEmployeeHistoryPositionOnMapActivity.getLongitudeText(activity));
					markerOption.draggable(true);
					// If no bitmap is produced, the packaged ui_mark drawable is the icon.
					if (createBitmap != null) {
						markerOption.icon(BitmapDescriptorFactory.fromBitmap(createBitmap)); // icon是用来设定图标
					} else {
						markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_mark));
					}

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("marker", markerOption);

					list.add(map);
				
				} else {
					// A null row adds no marker, so the page can hold fewer than ten entries and
					// list positions then stop matching row positions.
					LocationEmployeeHistoryPositionOnMapActivity.getLogTag(activity);
				}
			}
			
			// Advances by exactly ten, only after the whole page has been built.
			LocationEmployeeHistoryPositionOnMapActivity.setPageIndex(activity, LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity) + 10);
		} else {
			// Builds the final partial page, from the page index to the end of searchResults.
			for (int i = LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity); i < activity.searchResults.size(); i++) {
				if (activity.searchResults.get(i) != null) {
					LocationEmployeeHistoryPositionOnMapActivity.setLatitude(activity, activity.searchResults.get(i).get("latitude") == null ? 0
							: (Double) activity.searchResults.get(i).get("latitude"));
					LocationEmployeeHistoryPositionOnMapActivity.setLongitude(activity, activity.searchResults.get(i).get("longitude") == null ? 0
							: (Double) activity.searchResults.get(i).get("longitude"));
					LocationEmployeeHistoryPositionOnMapActivity.setLatitudeText(activity, activity.searchResults.get(i).get("addr") == null ? "未找到地点名称" : activity.searchResults
							.get(i).get("addr").toString());
					LocationEmployeeHistoryPositionOnMapActivity.setLongitudeText(activity, activity.searchResults.get(i).get("time") == null ? "未找到地址" : activity.searchResults.get(i)
							.get("time").toString());
					LocationEmployeeHistoryPositionOnMapActivity.setEmployeeName(activity, activity.searchResults.get(i).get("name") == null ? "" : activity.searchResults.get(i).get("name")
							.toString());
					activity.searchResults.get(i).put("index", i);
					Bitmap createBitmap = activity.searchResults.size()>1?AppUtils.createMarkerBitmap("" + (i + 1), activity):AppUtils.createMarkerBitmap(
							LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity), activity);
					markerOption = new MarkerOptions();
					
					markerOption.position(new LatLng(LocationEmployeeHistoryPositionOnMapActivity.getLatitude(activity),
							LocationEmployeeHistoryPositionOnMapActivity.getLongitude(activity)));// position函数是说明创建的标注位置在哪的
					
					markerOption.title(LocationEmployeeHistoryPositionOnMapActivity.getEmployeeName(activity)).snippet(
							LocationEmployeeHistoryPositionOnMapActivity.getLatitudeText(activity) + "~~" + LocationEmployeeHistoryPositionOnMapActivity.getLongitudeText(activity));
					markerOption.draggable(true);
					if (createBitmap != null) {
						markerOption.icon(BitmapDescriptorFactory.fromBitmap(createBitmap)); // icon是用来设定图标
					} else {
						markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_mark));
					}
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("marker", markerOption);
					list.add(map);
				} else {
					LocationEmployeeHistoryPositionOnMapActivity.getLogTag(activity);
				}
				// This call sits inside the loop, so the index jumps to the result count on the
				// first row. If the index is already at or past the size, the body never runs, the
				// index stays put and an empty list is sent.
				LocationEmployeeHistoryPositionOnMapActivity.setPageIndex(activity, activity.searchResults.size());
			}
		}
		// The list travels as obj with arg1 set to 5, and the handler delivers it on its own
		// thread.
		Message msg = LocationEmployeeHistoryPositionOnMapActivity.getHandler(activity).obtainMessage();
		msg.obj = list;
		msg.arg1 = 5;
		LocationEmployeeHistoryPositionOnMapActivity.getHandler(activity).sendMessage(msg);
	}
}
