/*
 * Opens the map screen for a sign record. On click it packs the record's latitude, longitude,
 * address and schedule id, plus the current user's name, into one map. It sends that map as the
 * serializable extra under the key map.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.SignAddrOnMapActivity;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class MapLocationListener implements View.OnClickListener {
	final SignHistoryInfoActivity activity;

	public MapLocationListener(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		Map<String, Object> map_status = new HashMap<String, Object>();
		map_status.put("latitude",
				SignHistoryInfoActivity.getLatitude(activity));
		map_status.put("longitude",
				SignHistoryInfoActivity.getLongitude(activity));
		map_status.put("name", SignHistoryInfoActivity.getUserHelper(activity).getUserInfo()
				.getName());
		map_status.put("addr", SignHistoryInfoActivity.getAddr(activity));
		map_status.put("schedule_id",
				SignHistoryInfoActivity.getScheduleId(activity));
		Intent intent = new Intent(activity, SignAddrOnMapActivity.class);
		Bundle bundle = new Bundle();
		// The cast works because the map is a HashMap. The values put into it must also be
		// serializable, or the extras cannot be written.
		bundle.putSerializable("map", (Serializable) map_status);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
