/*
 * When clicked, reads the SB_ fields of one row in the ok-item adapter's items and opens the
 * position-on-map activity with one marker map under "searchResultListData". A missing coordinate
 * becomes 0.0 and a missing text becomes "". Unlike OffDutyMapClickListener, it passes the
 * creation time unformatted.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;
import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 实现正常签到地图点击监听器  */
public final class OnDutyMapClickListener implements View.OnClickListener {
	private final int position;
	final Statistic_Check_Info_New_Activity.OkItemAdapter owner;

	/**
	 * position is the row in owner.items and is captured when the listener is created.
	 */
	public OnDutyMapClickListener(Statistic_Check_Info_New_Activity.OkItemAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Statistic_Check_Info_New_Activity.getLogTag(Statistic_Check_Info_New_Activity.OkItemAdapter.getOuterActivity(owner));
		// A non-null coordinate must be a Double, or the cast throws.
		double lat = owner.items.get(position).get("SB_LATITUDE")==null?0.0:((Double) owner.items.get(position).get("SB_LATITUDE")).doubleValue();  //纬度
		double lon = owner.items.get(position).get("SB_LONGITUDE")==null?0.0:((Double)owner.items.get(position).get("SB_LONGITUDE")).doubleValue();  //经度
		String location = owner.items.get(position).get("SB_ADDRESS")==null?"":owner.items.get(position).get("SB_ADDRESS").toString().trim();  //员工位置
		String name = owner.items.get(position).get("EMPLOYEE_NAME")==null?"":owner.items.get(position).get("EMPLOYEE_NAME").toString().trim();
		String phone = owner.items.get(position).get("TERMINAL_CODE")==null?"":owner.items.get(position).get("TERMINAL_CODE").toString().trim();
		// The trimmed SB_CREATE_DATE_TIME text, or "" when absent, becomes the marker's "time".
		String addr = owner.items.get(position).get("SB_CREATE_DATE_TIME")==null?"":owner.items.get(position).get("SB_CREATE_DATE_TIME").toString().trim();
		Intent intent = new Intent(Statistic_Check_Info_New_Activity.OkItemAdapter.getAdapterContext(owner), Statistic_Check_PositionOnMapActivity.class);
		 List<Map<String, Object>> markers = new ArrayList<Map<String, Object>>(); //地图动态marker集合
		 // The loop runs once, giving a single marker.
		 for(int i = 0; i <= 0 ; i++){
	            Map<String, Object> map = new HashMap<String, Object>();
	            map.put("employeelocation", location); //员工位置
	            map.put("time", addr);//创建时间
	            map.put("latitude",lat); //纬度
	            map.put("longitude", lon); //经度
	            map.put("resultitem",name );
	            // "addr" repeats the SB_ADDRESS text already stored as "employeelocation".
	            map.put("addr", location);
	            map.put("phone", phone);
	            markers.add(map);
	        }
        Bundle bundle = new Bundle(); //传递信息
        // The ArrayList of HashMaps holding Strings and Doubles satisfies the Serializable cast.
        bundle.putSerializable("searchResultListData", (Serializable) markers);
        intent.putExtras(bundle);
        // Launched from the outer activity, while the intent's context came from the adapter's
        // context accessor.
        Statistic_Check_Info_New_Activity.OkItemAdapter.getOuterActivity(owner).startActivity(intent);

	}
}
