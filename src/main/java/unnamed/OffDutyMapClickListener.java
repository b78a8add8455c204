/*
 * When clicked, reads the XB_ fields of one row in the ok-item adapter's items and opens the
 * position-on-map activity with a one-element marker list under "searchResultListData". Unlike the
 * other click listeners, it shortens a long creation-time text to HH:mm:ss before passing it. A
 * missing coordinate becomes 0.0 and a missing text becomes "".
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
public final class OffDutyMapClickListener implements View.OnClickListener {
	/**
	 * Row index captured at construction; it must still index owner.items when the click happens.
	 */
	private final int position;
	final Statistic_Check_Info_New_Activity.OkItemAdapter owner;

	public OffDutyMapClickListener(Statistic_Check_Info_New_Activity.OkItemAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Statistic_Check_Info_New_Activity.getLogTag(Statistic_Check_Info_New_Activity.OkItemAdapter.getOuterActivity(owner));
		// A non-null coordinate must be a Double, or the cast throws.
		double lat = owner.items.get(position).get("XB_LATITUDE")==null?0.0:((Double) owner.items.get(position).get("XB_LATITUDE")).doubleValue();  //纬度
		double lon = owner.items.get(position).get("XB_LONGITUDE")==null?0.0:((Double)owner.items.get(position).get("XB_LONGITUDE")).doubleValue();  //经度
		String location = owner.items.get(position).get("XB_ADDRESS")==null?"":owner.items.get(position).get("XB_ADDRESS").toString().trim();  //员工位置
		String name = owner.items.get(position).get("EMPLOYEE_NAME")==null?"":owner.items.get(position).get("EMPLOYEE_NAME").toString().trim();
		String phone = owner.items.get(position).get("TERMINAL_CODE")==null?"":owner.items.get(position).get("TERMINAL_CODE").toString().trim();
		// addr holds the XB_CREATE_DATE_TIME text, trimmed, or "" when it is absent.
		String addr = owner.items.get(position).get("XB_CREATE_DATE_TIME")==null?"":owner.items.get(position).get("XB_CREATE_DATE_TIME").toString().trim();
		Intent intent = new Intent(Statistic_Check_Info_New_Activity.OkItemAdapter.getAdapterContext(owner), Statistic_Check_PositionOnMapActivity.class);
		 List<Map<String, Object>> markers = new ArrayList<Map<String, Object>>(); //地图动态marker集合
		 // Runs exactly once, producing a single marker.
		 for(int i = 0; i <= 0 ; i++){
	            Map<String, Object> map = new HashMap<String, Object>();
	            map.put("employeelocation", location); //员工位置
	            // For texts longer than 13 characters, characters 8 to 13 are read as hour, minute
	            // and second; a 14-digit stamp ending in 083045 becomes "08:30:45".
	            if(addr!=null&&!"".equals(addr)&&addr.length()>13) { //剥离签到时间
	            	 String time =addr.substring(8, 10)+":"+addr.substring(10, 12)+":"+addr.substring(12, 14);
	            	 map.put("time",time );
	            }else {
	            	 // Strings of 13 characters or fewer, including "", are passed through
	            	 // unchanged.
	            	 map.put("time", addr);//创建时间
	            }
	            map.put("latitude",lat); //纬度
	            map.put("longitude", lon); //经度
	            map.put("resultitem",name );
	            // Location text is stored under both "addr" and "employeelocation".
	            map.put("addr", location);
	            map.put("phone", phone);
	            markers.add(map);
	        }
        Bundle bundle = new Bundle(); //传递信息
        // ArrayList and HashMap with String and Double values make the cast to Serializable valid.
        bundle.putSerializable("searchResultListData", (Serializable) markers);
        intent.putExtras(bundle);
        Statistic_Check_Info_New_Activity.OkItemAdapter.getOuterActivity(owner).startActivity(intent);
	}
}
