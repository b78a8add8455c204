/*
 * Shows one employee's location trace for a day as a numbered list. onCreate reads the employee
 * name, phone and time range from the intent with empty-string defaults, loads the signed-in
 * user's details, shows a progress dialog and starts EmployeeHistoryFetchThread with a JSON query.
 * populateList later turns the locationInfos array into one map per point and binds it to the list
 * with TraceListAdapter and HistoryItemClickListener2. The static getters and setLocationInfos let
 * outside helper classes reach the private fields, including the dialog and the handler built at
 * construction.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.EmployeeHistoryFetchThread;
import unnamed.EmployeeHistoryHandler;
import unnamed.HistoryItemClickListener2;
import unnamed.PersonHistoryCloseListener;

public class LocationEmployeeHistoryPersonPositionActivity extends Activity{	
	public List<Map<String, Object>> traceList;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationemployeehistorypersonposition);
        
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);
        
        intent = this.getIntent();
        // Each missing extra becomes an empty string, so the string work below never meets null.
        empName = (intent.getStringExtra("emp_name")==null)?"":intent.getStringExtra("emp_name");
        empTel = (intent.getStringExtra("emp_tel")==null)?"":intent.getStringExtra("emp_tel");
        startTime = (intent.getStringExtra("emp_start_time")==null)?"":intent.getStringExtra("emp_start_time");
        endTime = (intent.getStringExtra("emp_end_time")==null)?"":intent.getStringExtra("emp_end_time");

        userService = new AppDatabaseHelper(this);
		userInfo = userService.getUserInfo();
        // With no stored user, all four user fields fall back to empty strings.
        if (userInfo!=null) {
        	userName = (userInfo.getName()==null)?"":userInfo.getName();
        	telephone = (userInfo.getTelphone()==null)?"":userInfo.getTelphone();
        	userId = (userInfo.getUserId()==null)?"":userInfo.getUserId();
        	compId = (userInfo.getCompId()==null)?"":userInfo.getCompId();
        } else {
        	userName = "";
        	telephone = "";
        	userId = "";
        	compId = "";
        }
		
		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView)titleView.findViewById(R.id.title_text);
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		// The back button shows the employee name followed by a trace title.
		backButton.setText(empName+"历史轨迹");
		nextButton = (Button)titleView.findViewById(R.id.btn_next);
		nextButton.setText("地图");
		nextButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new PersonHistoryCloseListener(this));
		listView = (ListView) this.findViewById(R.id.listView_data);  
		
	    String qStartDate = startTime;
	    String qEndDate = endTime;
	    String employeeTel = empTel;
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sqlKey","QUERY_PERSON_TRACE_LIST");
		map.put("sqlType","proc");
		// Keeps only the first 8 characters once the trimmed value is longer than 8, so a
		// 12-character start time is cut to its first 8.
		qStartDate = (qStartDate.trim().length()>8)?qStartDate.substring(0, 8):qStartDate;//取分天轨迹
		map.put("qStartDate", qStartDate);
		// The employee's phone number is sent both as the employee id and as the terminal code.
		map.put("employeeId", employeeTel);
		map.put("terminalCode", employeeTel);

    	// Serializes the query map to JSON, which is the only input the fetch thread receives.
    	String params = JsonTool.maptojson(map);
    	progressDialog = CustomProgressDialog.createDialog(this);
    	// The dialog is shown before the thread starts; closing it is left to code that reaches it
    	// through getProgressDialog.
    	progressDialog.show();
		EmployeeHistoryFetchThread locationEmployeeHistoryThread = new EmployeeHistoryFetchThread(this, params);
		
		locationEmployeeHistoryThread.start();
    }

	public final void populateList()
	{
		// locationInfos must have been set through setLocationInfos first; a null array makes this
		// line throw, and an empty one gives an empty list.
		int resultCount = locationInfos.length;
		traceList = new ArrayList<Map<String, Object>>();
    	for(int i = 0; i < resultCount; i++){
    		HashMap<String, Object> item = new HashMap<String, Object>();
    		// employeelocation and addr both come from the address description, and name is the
    		// same employee name on every row.
    		item.put("employeelocation", locationInfos[i].getAddrDesc());
    		item.put("time", locationInfos[i].getTime());
    		item.put("latitude", locationInfos[i].getLatitude());
    		item.put("longitude", locationInfos[i].getLongitude());
    		item.put("resultitem", locationInfos[i].getName());
    		item.put("addr", locationInfos[i].getAddrDesc());
    		item.put("phone", locationInfos[i].getPhone());
    		item.put("name", empName);
    		traceList.add(item);
    	}
    	
    	// Each call builds a new adapter over a new list, so calling again replaces all rows.
    	TraceListAdapter listAdapter = new TraceListAdapter(this, traceList);
    	listView.setAdapter(listAdapter);
    	listView.setOnItemClickListener(new HistoryItemClickListener2(this));
	}
	
	// 定义ListView适配器
	 final class TraceListAdapter extends BaseAdapter {
		 /**
		  * Kept by reference, so rows follow the list passed in from populateList.
		  */
		 List<Map<String, Object>> items;
		 private Context context;
		 TraceViewHolder holder = null;
		 	public TraceListAdapter (Context context, List<Map<String, Object>> alm) {
		 		this.context = context;
		 		this.items = alm;
		 	}
		 	
		 @Override
		 public int getCount() {
			 return items.size();
		 }
	
		 @Override
		 public Object getItem(int position) {
			 // Always null, so callers must read rows through items or traceList rather than this
			 // method.
			 return null;
		 }
	
		 @Override
		 public long getItemId(int position) {
			 return position;
		 }
		 
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) {
			 LayoutInflater infater = LayoutInflater.from(context);
			 // A recycled row keeps its holder in the view tag, so lookups by id happen only when
			 // a row is first inflated.
			 if (convertView == null) {
				 convertView = infater.inflate(R.layout.locationemployeehistorypersonposition_item, null);//自定义一个布局文件  
				 holder = new TraceViewHolder();
			     holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.sharelistitem);
			     holder.indexView = (TextView) convertView.findViewById(R.id.itemindex);
			     holder.nameView = (TextView) convertView.findViewById(R.id.itemname);
			     holder.distanceView = (TextView) convertView.findViewById(R.id.itemdistance);
			     holder.addressView = (TextView) convertView.findViewById(R.id.itemaddress);
				 convertView.setTag(holder);
			 }
			 else {
				 holder = (TraceViewHolder) convertView.getTag();
			 }	
			 
			 // Numbers rows from 1, so position 0 shows 1.
			 holder.indexView.setText((position+1)+"");	 
			 	    
			 // The name line shows the point's time, with a fixed placeholder when time is absent.
			 String locName = (items.get(position).get("time") == null)?"未找到地点名称":items.get(position).get("time").toString();
			 
			 holder.nameView.setText(locName);
			 // Cleared on every bind so a recycled row never keeps earlier text.
			 holder.distanceView.setText("");
			 // Falls back to a fixed placeholder when the address is absent.
			 String addr = (items.get(position).get("employeelocation") == null)?"未找到地址":items.get(position).get("employeelocation").toString();
			 holder.addressView.setText(addr);
			
			 return convertView;
		 }
		 
		 final class TraceViewHolder 
		{
			  RelativeLayout itemLayout;
			  TextView indexView;
			  TextView nameView;
			  TextView distanceView;
			  TextView addressView;
		}
	}
	
	 
    // 捕获返回键按下的事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and returns true so the default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	this.finish();//关闭此窗口
        	return true; 
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
	//个人轨迹表结果
	private EmployeeLocationInfo[] locationInfos;
	/**
	 * These static accessors let classes outside this one read or replace the private list view
	 * and result array.
	 */
	public static ListView getListView(LocationEmployeeHistoryPersonPositionActivity dpAct){
		return dpAct.listView;
	}
	
	public static EmployeeLocationInfo[] getLocationInfos(LocationEmployeeHistoryPersonPositionActivity dpAct){
		return dpAct.locationInfos;
	}
	
	public static void setLocationInfos(LocationEmployeeHistoryPersonPositionActivity dpAct,EmployeeLocationInfo[] locInfos){
		dpAct.locationInfos=locInfos;
	}
    
	/**
	 * Log tag naming this activity.
	 */
	private String TAG="LocationEmployeeHistoryPersonPositionActivity";
	private Intent intent;
	private TextView titleText;
	private Button nextButton;
	private Button backButton;
	
	private UserInfo userInfo;
	private AppDatabaseHelper userService;
	private String userName;
	private String telephone;
	private String userId;
	private String compId;

	private View titleView;//标题栏

	private CustomProgressDialog progressDialog = null;
	private ListView listView;
	
	private String empName = "";
	private String empTel = "";
	private String startTime = "";
	private String endTime = "";
	
	/**
	 * Built at construction with this activity; helper classes reach it through getHandler.
	 */
	private Handler handler = new EmployeeHistoryHandler(this);
	
	public static CustomProgressDialog getProgressDialog(
			LocationEmployeeHistoryPersonPositionActivity dpAct) {
		return dpAct.progressDialog;
	}

	public static String getStartTime(
			LocationEmployeeHistoryPersonPositionActivity dpAct) {
		return dpAct.startTime;
	}

	public static String getEmpName(
			LocationEmployeeHistoryPersonPositionActivity dpAct) {
		return dpAct.empName;
	}

	public static String getEndTime(
			LocationEmployeeHistoryPersonPositionActivity dpAct) {
		return dpAct.endTime;
	}

	public static Handler getHandler(
			LocationEmployeeHistoryPersonPositionActivity dpAct) {
		return dpAct.handler;
	}
}
