/*
 * When clicked, reads the XB_ fields of one row in the irregular adapter's items and opens the
 * position-on-map activity. The activity receives a one-element marker list under
 * "searchResultListData". A missing coordinate becomes 0.0 and a missing text becomes "", and any
 * text present is trimmed.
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

/** 实现不正常签到下班定位点击监听器  */
public final class OffDutyLocationClickListener implements View.OnClickListener {
	/**
	 * Row index fixed at construction; it must still be within owner.items when the click arrives.
	 */
	private final int position;
	final Statistic_Check_Info_New_Activity.IrregularAdapter owner;

	public OffDutyLocationClickListener(Statistic_Check_Info_New_Activity.IrregularAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Statistic_Check_Info_New_Activity.getLogTag(Statistic_Check_Info_New_Activity.IrregularAdapter.getOuterActivity(owner));
		// A non-null coordinate must be a Double, or the cast throws.
		double lat = owner.items.get(position).get("XB_LATITUDE")==null?0.0:((Double) owner.items.get(position).get("XB_LATITUDE")).doubleValue();  //纬度
		double lon = owner.items.get(position).get("XB_LONGITUDE")==null?0.0:((Double)owner.items.get(position).get("XB_LONGITUDE")).doubleValue();  //经度
		String location = owner.items.get(position).get("XB_ADDRESS")==null?"":owner.items.get(position).get("XB_ADDRESS").toString().trim();  //员工位置			
		String name = owner.items.get(position).get("EMPLOYEE_NAME")==null?"":owner.items.get(position).get("EMPLOYEE_NAME").toString().trim();//员工名称
		String phone = owner.items.get(position).get("TERMINAL_CODE")==null?"":owner.items.get(position).get("TERMINAL_CODE").toString().trim();//员工电话
         // addr holds the creation time text and is passed unformatted as "time".
         String addr = owner.items.get(position).get("XB_CREATE_DATE_TIME")==null?"":owner.items.get(position).get("XB_CREATE_DATE_TIME").toString().trim();//时间
		Intent intent = new Intent(Statistic_Check_Info_New_Activity.IrregularAdapter.getAdapterContext(owner), Statistic_Check_PositionOnMapActivity.class);
		 List<Map<String, Object>> markers = new ArrayList<Map<String, Object>>(); //地图动态marker集合
		 // The loop body runs exactly once, so markers holds one map.
		 for(int i = 0; i <= 0 ; i++){
	            Map<String, Object> map = new HashMap<String, Object>();
	            map.put("employeelocation", location); //员工位置
	            map.put("time", addr);//创建时间
	            map.put("latitude",lat); //纬度
	            map.put("longitude", lon); //经度
	            map.put("resultitem",name );
	            // "addr" and "employeelocation" both carry the XB_ADDRESS text.
	            map.put("addr", location);
	            map.put("phone", phone);
	            markers.add(map);
	        }
	     Bundle bundle = new Bundle(); //传递信息
	     // The cast holds because markers is an ArrayList of HashMaps whose values are Strings and
	     // Doubles.
	     bundle.putSerializable("searchResultListData", (Serializable) markers);
	     intent.putExtras(bundle);
	     // Started from the adapter's outer activity, while the intent was built with the
	     // adapter's context.
	     Statistic_Check_Info_New_Activity.IrregularAdapter.getOuterActivity(owner).startActivity(intent);

	}
}
