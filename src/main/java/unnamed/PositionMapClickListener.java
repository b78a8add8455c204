/*
 * Stops any playback, then opens the map screen with the report's location. It passes a one-entry
 * list holding the location text, time, coordinates, employee name and phone, serialized under
 * "searchResultListData".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在地图上查看上报位置的点击监听
 */
public final class PositionMapClickListener implements View.OnClickListener {

	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;
	
	public PositionMapClickListener(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Playback is stopped before the new screen starts.
		Statistic_Info_Report_Detail_Activity.stopPlayback(activity);
		Intent intent = new Intent(activity,
				Statistic_Check_PositionOnMapActivity.class);

		List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
		// The loop runs only for i = 0, so the list always holds exactly one map.
		for (int i = 0; i <= 0; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("employeelocation", Statistic_Info_Report_Detail_Activity.getLocDesc(activity));
			map.put("time", Statistic_Info_Report_Detail_Activity.getTimeText(activity));
			map.put("latitude", Statistic_Info_Report_Detail_Activity.getLatitude(activity));
			map.put("longitude", Statistic_Info_Report_Detail_Activity.getLongitude(activity));
			map.put("resultitem",
					Statistic_Info_Report_Detail_Activity.getEmployeeName(activity));
			// The same location description is stored under both "employeelocation" and "addr".
			map.put("addr", Statistic_Info_Report_Detail_Activity.getLocDesc(activity));
			map.put("phone", Statistic_Info_Report_Detail_Activity.getPhone(activity));
			listdata.add(map);
		}
		Bundle bundle = new Bundle();
		// The cast to Serializable succeeds because ArrayList is Serializable; writing the bundle
		// also needs every map value to be serializable.
		bundle.putSerializable("searchResultListData",
				(Serializable) listdata);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
