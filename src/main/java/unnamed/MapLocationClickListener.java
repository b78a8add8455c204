/*
 * Opens the map screen for one sign-in record of the free list. The listener is bound to an
 * adapter and a row position. On click it reads that row from the outer activity's records list
 * and turns its coordinates, address, employee name, terminal code and time into a single location
 * map. It passes the list holding that map to Statistic_Check_PositionOnMapActivity as a
 * serializable extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;
import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapLocationClickListener implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity.RecordAdapter adapter;
	/**
	 * Fixed when the listener is built; it indexes whatever the records list holds at that
	 * position when the click happens.
	 */
	private final int position;
	public MapLocationClickListener(Statistic_Check_FreeList_Activity.RecordAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View view) {
		double longitude;
	    double latitude;
	    String address = "";
		// A missing LATITUDE or LONGITUDE becomes 0.0; a present value must be a Double, or the
		// cast throws ClassCastException.
		latitude = (((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("LATITUDE")==null)?0.0
	    		:((Double)((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("LATITUDE")).doubleValue();
	    longitude = (((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("LONGITUDE")==null)?0.0
	    		:((Double)((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("LONGITUDE")).doubleValue();
	    // Missing text fields become empty strings; present ones are converted with toString and
	    // trimmed of surrounding whitespace.
	    address = (((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("ADDRESS")==null)?""
	    		:((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("ADDRESS").toString().trim();
	    String employeeName = (((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("EMPLOYEE_NAME")==null)?""
	    		:((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("EMPLOYEE_NAME").toString().trim();
	    String terminalCode = (((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("TERMINAL_CODE")==null)?""
		    		:((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("TERMINAL_CODE").toString().trim();
	    String time = (((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("TIME")==null)?""
			    		:((Map<String, Object>)Statistic_Check_FreeList_Activity.getRecords(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter)).get(position)).get("TIME").toString().trim();
	    // With count 0 the condition i <= count lets the loop run once, so the list holds exactly
	    // one entry.
	    int count =0;
	    ArrayList<HashMap<String, Object>> locationList = new ArrayList<HashMap<String, Object>>();
	    for (int i = 0; i <=count; i++) {
	    	HashMap<String, Object> dataRecord = new HashMap<String, Object>();
            // The address is stored twice, under employeelocation and addr; the employee name goes
            // under resultitem and the terminal code under phone.
            dataRecord.put("employeelocation", address);
            dataRecord.put("time", time);
            dataRecord.put("latitude", Double.valueOf(latitude));
            dataRecord.put("longitude", Double.valueOf(longitude));
            dataRecord.put("resultitem", employeeName);
            dataRecord.put("addr", address);
            dataRecord.put("phone", terminalCode);
            locationList.add(dataRecord);
		}
	    Intent localIntent = new Intent(Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter), Statistic_Check_PositionOnMapActivity.class);
	    Bundle localBundle = new Bundle();
	    // ArrayList and HashMap are Serializable and the values are Strings and Doubles, so the
	    // whole list can travel in the Bundle under searchResultListData.
	    localBundle.putSerializable("searchResultListData", locationList);
	    localIntent.putExtras(localBundle);
	    Statistic_Check_FreeList_Activity.RecordAdapter.getOuterActivity(adapter).startActivity(localIntent);
	}
}
