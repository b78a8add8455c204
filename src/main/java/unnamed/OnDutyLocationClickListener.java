/*
 * When clicked, reads the SB_ fields of one row in the irregular adapter's items and starts the
 * position-on-map activity with a single marker map under "searchResultListData". A missing
 * coordinate becomes 0.0 and a missing text becomes "", and texts present are trimmed. It also
 * prints the terminal code to standard output twice.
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

/** 实现不正常签到上班定位点击监听器  */
public final class OnDutyLocationClickListener implements View.OnClickListener {
	private final int position;
	final Statistic_Check_Info_New_Activity.IrregularAdapter owner;

	/**
	 * position indexes owner.items and is fixed at construction, so it must still be a valid
	 * row when the click happens.
	 */
	public OnDutyLocationClickListener(Statistic_Check_Info_New_Activity.IrregularAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Statistic_Check_Info_New_Activity.getLogTag(Statistic_Check_Info_New_Activity.IrregularAdapter.getOuterActivity(owner));
		// A non-null SB_LATITUDE or SB_LONGITUDE must be a Double, or the cast throws.
		double lat = owner.items.get(position).get("SB_LATITUDE")==null?0.0:((Double) owner.items.get(position).get("SB_LATITUDE")).doubleValue();  //纬度
		double lon = owner.items.get(position).get("SB_LONGITUDE")==null?0.0:((Double)owner.items.get(position).get("SB_LONGITUDE")).doubleValue();  //经度
		String location = owner.items.get(position).get("SB_ADDRESS")==null?"":owner.items.get(position).get("SB_ADDRESS").toString().trim();  //员工位置
		
		String name = owner.items.get(position).get("EMPLOYEE_NAME")==null?"":owner.items.get(position).get("EMPLOYEE_NAME").toString().trim();
		String phone2 = owner.items.get(position).get("TERMINAL_CODE")==null?"":owner.items.get(position).get("TERMINAL_CODE").toString().trim();
	    // Printed once here and again inside the loop.
	    System.out.println("phone000>>>>>>>>>>>>>"+phone2);
		// The creation time is passed to the map screen unformatted as "time".
		String addr = owner.items.get(position).get("SB_CREATE_DATE_TIME")==null?"":owner.items.get(position).get("SB_CREATE_DATE_TIME").toString().trim();	
		 List<Map<String, Object>> markers = new ArrayList<Map<String, Object>>(); //地图动态marker集合
		 // Exactly one iteration, so the list holds one marker.
		 for(int i = 0; i <= 0 ; i++){
	            Map<String, Object> map = new HashMap<String, Object>();
	            map.put("employeelocation", location); //员工位置
	            map.put("time", addr);//创建时间
	            map.put("latitude",lat); //纬度
	            map.put("longitude", lon); //经度
	            map.put("resultitem",name );
	            // The same location text fills both "addr" and "employeelocation".
	            map.put("addr", location);
	            map.put("phone", phone2);
	            System.out.println("phone>>>>>>>>>>>>>"+phone2);
	            markers.add(map);
	        }
		 // The intent is built from the outer activity, after the markers are ready.
		 Intent intent = new Intent(Statistic_Check_Info_New_Activity.IrregularAdapter.getOuterActivity(owner),Statistic_Check_PositionOnMapActivity.class);
		 Bundle bundle = new Bundle(); //传递信息
	     // The cast to Serializable is valid because the list is an ArrayList of HashMaps with
	     // String and Double values.
	     bundle.putSerializable("searchResultListData", (Serializable) markers);
	     intent.putExtras(bundle);
	     Statistic_Check_Info_New_Activity.IrregularAdapter.getOuterActivity(owner).startActivity(intent);
	}
}
