/*
 * An Activity that shows one employee's recorded past positions on an AMap 2D map, with a
 * horizontal gallery listing the same entries. onCreate reads the employee and time-range extras
 * and a serialized result list from the launching Intent, and loads the signed-in user from the
 * local database. It then sets up the map and the zoom buttons, builds a query map that is turned
 * into JSON, shows a progress dialog and starts HistoryLocationThread. The public static accessors
 * let the handler, listener and thread classes, which all receive the activity, read and write its
 * private state: locations, markers, selected position, page index and coordinates. showResults
 * sets the zoom, starts marker loading and binds HistoryAdapter to the gallery. Marker pop-ups are
 * built from each marker's title and a snippet split on "~~".
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.ScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.MapMessageHandler;
import unnamed.HistoryLocationThread;
import unnamed.ItemClickListener10;
import unnamed.OpenPersonPositionClickListener;
import unnamed.FinishMapActivityClickListener;
import unnamed.ZoomInClickListener3;
import unnamed.ZoomOutClickListener3;
import unnamed.TrackBuildThread;
import unnamed.SelectedMarkerHandler;
import unnamed.MarkerLoader;
import unnamed.ResultClickListener;

/**
 * Of the map callbacks implemented here, onCreate registers only the info window adapter and the
 * map click listener.
 */
public class LocationEmployeeHistoryPositionOnMapActivity extends Activity implements AMap.InfoWindowAdapter,AMap.OnInfoWindowClickListener,AMap.OnMapClickListener,AMap.OnMapLoadedListener, AMap.OnMarkerClickListener{
	
	private String tag="LocationEmployeeHistoryPositionOnMapActivity";
	private CustomProgressDialog progressDialog = null;
	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	private View infoView;
	/**
	 * Written and read only through the static accessors below, so their meaning is set by the
	 * classes that call them.
	 */
	private double latitude,longitude;
	private String latitudeText,longitudeText,userName;
	private EmployeeLocationInfo[] employeeLocations;
	private Button backButton;
	private Button nextButton;
	private TextView titleText;
	private UserInfo userInfo;
	private LinearLayout bigLayout,smallLayout;
	public int pageIndex=0;
	private Intent intent;
	private String employeeName="";
	private String employeeTel="";
	private String startTime="";
	private String endTime="";
	/**
	 * Taken from the Intent. It is null when the "searchResultListData" extra is absent, and
	 * showResults then takes the many-results zoom branch.
	 */
	public List<Map<String,Object>> searchResults;
	/**
	 * Created once per activity and shared by reference through getMarkers, so callers change this
	 * same list.
	 */
	private List<Marker> markers=new ArrayList<Marker>();
	private int selectedPosition=0;
	private ScrollLayout scrollLayout;
	private AppDatabaseHelper appDatabaseHelper;
    private String userId,compId;
    private View titleView;
    private String telephone;
    
    /**
     * Built during field initialisation, before onCreate runs, so the listener holds the activity
     * before any view exists.
     */
    public AdapterView.OnItemClickListener itemClickListener=new ItemClickListener10(this);
    final class PlaceholderHolder {
    }
    private PlaceholderHolder placeholder; 
    
	/**
	 * Exposed through getHandler so that code holding only the activity, such as its worker
	 * threads, can reach this handler.
	 */
	private Handler handler=new MapMessageHandler(this);

	/**
	 * Each static accessor reads or writes one field of the given activity directly, with no
	 * checks or copying.
	 */
	public static String getLogTag(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.tag;
	}

	public static CustomProgressDialog getProgressDialog(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.progressDialog;
	}

	public static AMap getAMap(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.aMap;
	}

	public static void setLatitude(LocationEmployeeHistoryPositionOnMapActivity activity, double latitude) {
		activity.latitude = latitude;
	}

	public static void setLongitude(LocationEmployeeHistoryPositionOnMapActivity activity, double longitude) {
		activity.longitude = longitude;
	}

	public static double getLatitude(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.latitude;
	}

	public static double getLongitude(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.longitude;
	}

	public static void setLatitudeText(LocationEmployeeHistoryPositionOnMapActivity activity, String latitudeText) {
		activity.latitudeText = latitudeText;
	}

	public static void setLongitudeText(LocationEmployeeHistoryPositionOnMapActivity activity, String longitudeText) {
		activity.longitudeText = longitudeText;
	}

	public static String getLatitudeText(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.latitudeText;
	}

	public static String getLongitudeText(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.longitudeText;
	}

	public static String getUserName(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.userName;
	}

	public static void setEmployeeLocations(LocationEmployeeHistoryPositionOnMapActivity activity, EmployeeLocationInfo[] employeeLocations) {
		activity.employeeLocations = employeeLocations;
	}

	public static EmployeeLocationInfo[] getEmployeeLocations(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.employeeLocations;
	}

	public static void setEmployeeName(LocationEmployeeHistoryPositionOnMapActivity activity, String employeeName) {
		activity.employeeName = employeeName;
	}

	public static String getStartTime(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.startTime;
	}

	public static String getEmployeeName(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.employeeName;
	}

	public static String getEmployeeTel(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.employeeTel;
	}

	public static String getEndTime(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.endTime;
	}

	public static void setSelectedPosition(LocationEmployeeHistoryPositionOnMapActivity activity, int selectedPosition) {
		activity.selectedPosition = selectedPosition;
	}

	public static int getSelectedPosition(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.selectedPosition;
	}

	public static List<Marker> getMarkers(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.markers;
	}

	public static Handler getHandler(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.handler;
	}

	public static void setPageIndex(LocationEmployeeHistoryPositionOnMapActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageIndex(LocationEmployeeHistoryPositionOnMapActivity activity) {
		return activity.pageIndex;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationemployeehistorypositiononmap);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		intent=getIntent();
		// Each missing extra becomes an empty string, so the trim and substring calls below never
		// receive null.
		employeeName=intent.getStringExtra("emp_name")==null ? "":intent.getStringExtra("emp_name");
		employeeTel=intent.getStringExtra("emp_tel")==null ? "":intent.getStringExtra("emp_tel");
		startTime=intent.getStringExtra("emp_start_time")==null ? "":intent.getStringExtra("emp_start_time");
		endTime=intent.getStringExtra("emp_end_time")==null ? "":intent.getStringExtra("emp_end_time");
		// Unchecked cast of the serialized extra; it stays null when the extra was not supplied.
		this.searchResults = (List<Map<String,Object>>) intent.getSerializableExtra("searchResultListData");
		appDatabaseHelper=new AppDatabaseHelper(this);
		userInfo=appDatabaseHelper.getUserInfo();
		// With no stored user, all four user fields fall back to empty strings instead of null.
		if(userInfo!=null){
			userName=userInfo.getName()==null?"":userInfo.getName();
			telephone=userInfo.getTelphone()==null?"":userInfo.getTelphone();
			userId=userInfo.getUserId()==null?"":userInfo.getUserId();
			compId=userInfo.getCompId()==null?"":userInfo.getCompId();
		}else{
			userName="";
			telephone="";
			userId="";
			compId="";
		}
        titleView = findViewById(R.id.title_view);
		titleText=(TextView) titleView.findViewById(R.id.title_text);
		backButton=(Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("个人历史轨迹地图");
		nextButton=(Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("列表");
		nextButton.setOnClickListener(new OpenPersonPositionClickListener(this));
		backButton.setOnClickListener(new FinishMapActivityClickListener(this));
		mapView = (MapView) findViewById(R.id.employeecurlocation);
		// The MapView must receive onCreate with the saved state before getMap is used. The
		// lifecycle methods below forward onResume, onPause, onSaveInstanceState and onDestroy in
		// the same way.
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapClickListener(this);
	        uiSettings= aMap.getUiSettings();
	        uiSettings.setZoomControlsEnabled(false);
	        uiSettings.setMyLocationButtonEnabled(false);
	        uiSettings.setScaleControlsEnabled(false);
	 	    SharedPreferences sp=
					  getSharedPreferences("option", Activity.MODE_PRIVATE);
			String la=sp.getString("latitude", "");
			String lo=sp.getString("longitude", "");
			// The camera moves to the stored position only when both saved strings are non-empty.
			// A non-numeric saved value would make parseDouble throw NumberFormatException.
			if(!"".equals(la) && !"".equals(lo) ){
				LatLng curlocation=new LatLng(Double.parseDouble(la), Double.parseDouble(lo));
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(curlocation));
			}


		}
		bigLayout=(LinearLayout)findViewById(R.id.big_layout);
		smallLayout=(LinearLayout)findViewById(R.id.small_layout);
		bigLayout.setOnClickListener(new ZoomInClickListener3(this));
		smallLayout.setOnClickListener(new ZoomOutClickListener3(this));
		placeholder = new PlaceholderHolder();
		scrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayoutTest);
		// These locals shadow the endTime field. The employee id sent to the server is the
		// telephone value.
		String qStartDate,endTime,employeeId;
		qStartDate=this.startTime;
		endTime=this.endTime;
		employeeId=this.employeeTel;
		Map<String,Object> param=new HashMap<String,Object>();
		param.put("sqlKey", "QUERY_PERSON_TRACE_LIST");
		param.put("sqlType", "proc");
		// A 12-character start value keeps only its first 8 characters, while 8 or fewer pass
		// unchanged. Length is measured after trimming but the substring is cut from the untrimmed
		// string, so leading spaces count toward the 8 kept.
		param.put("qStartDate", qStartDate.trim().length()>8?qStartDate.substring(0, 8):qStartDate);
		param.put("employeeId", employeeId);
		// terminalCode receives the same value as employeeId.
		param.put("terminalCode", employeeId);
		String url=JsonTool.maptojson(param);
		// The dialog is shown before the thread starts and kept in a field, so other code can
		// reach it through getProgressDialog.
		progressDialog = CustomProgressDialog.createDialog(this);	
		progressDialog.show();
		new HistoryLocationThread(this,url).start();
	}


	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}


	/*
	 * 绘制员工轨迹
	 */
	public static void startLoadingTrace(LocationEmployeeHistoryPositionOnMapActivity context) {
		new TrackBuildThread(context).start();
	}
	
	
	
	
	/**
	 * 显示搜索返回的poi结果
	 */
	public final void showResults() {
		// Does nothing until both the view and the map exist.
		if (mapView == null	|| aMap == null) 
			return;
		// Zooms to 17 for zero or one result and to 12 for several results or a null list. For
		// example, 3 results give zoom 12.
		if(this.searchResults!=null && this.searchResults.size()<=1){
			aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
		}else{
			aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
		}
		
		loadMarkers();
		
		// 横向滚动控件
		Gallery gallery = (Gallery) findViewById(R.id.addr_gallery);
		// The adapter copies the list at this moment, so later changes to searchResults do not
		// show in the gallery until a new adapter is set.
		gallery.setAdapter(new HistoryAdapter(getApplicationContext(),searchResults));
		gallery.setOnItemSelectedListener(new SelectedMarkerHandler(this));
		
	}

	/**
	 * Lets outside classes rerun marker loading. Each call starts another MarkerLoader thread.
	 */
	public static void refreshMarkers(LocationEmployeeHistoryPositionOnMapActivity activity) {
		activity.loadMarkers();
	}
	private void loadMarkers(){
		new MarkerLoader(this).start();
	}
	
	
	/**
	 * A non-static inner class, so getView can read the activity's searchResults field as well as
	 * its own items copy.
	 */
	public final class HistoryAdapter extends BaseAdapter {	
		private Context context;
		private List<Map<String,Object>> items;

		/**
		 * Returns the adapter's internal copy as a raw List, not a new copy.
		 */
		public static List getItems(HistoryAdapter adapter) {
			return adapter.items;
		}

		public HistoryAdapter(Context context,List<Map<String,Object>> searchResults) {
		    this.context=context;
		    items=new ArrayList<Map<String,Object>>();
		    // A null list leaves the adapter empty.
		    if(searchResults!=null){
		        items.addAll(searchResults);
		    }
		}

		@Override
		public final int getCount() {
			return items.size();    
		}
		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}
		@Override
		public final long getItemId(int position) {
			// The item id is the position itself, so ids are not stable if the list is reordered.
			return position;
		}
		final class ViewHolder{
			ImageView icon;
			TextView name;
			TextView distance;
			TextView address;
			TextView index;
			}
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			String name,distance,address,index;
			ViewHolder holder;
			// A recycled row reuses its ViewHolder from the view tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater.inflate(R.layout.locationemployeehistorypositiononmap_item, null);
				
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.imgdetail);
				holder.name = (TextView) convertView.findViewById(R.id.itemname);
				holder.distance = (TextView) convertView.findViewById(R.id.itemdistance);
				holder.address = (TextView) convertView.findViewById(R.id.itemaddress);
				holder.index = (TextView) convertView.findViewById(R.id.itemindex);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		
			// The "addr" value fills the name line and the "time" value fills the address line.
			// Both fall back to the same fixed text when the key is missing.
			name=(this.items.get(position).get("addr")==null) ? "未找到地址" : this.items.get(position).get("addr").toString(); 
			holder.name.setText(name);
			distance="";
			holder.distance.setText(distance);
			address=(this.items.get(position).get("time")==null) ? "未找到地址" : this.items.get(position).get("time").toString(); 
			holder.address.setText(address);
			// The count comes from the activity's searchResults, not from items. A single result
			// shows a blank index; otherwise the number is position plus one, so position 0 shows
			// "1".
			if(searchResults.size()==1){
			    holder.index.setText(" ");
			}else{
				index=""+(position+1);
				holder.index.setText(index);
			}
		
	        // A new listener is attached on every bind, so a recycled row always reports its
	        // current position.
	        holder.name.setOnClickListener(new ResultClickListener(this,position));
			return convertView;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key only finishes this activity and returns true so the event goes no further;
		// other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK ){			
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

  
    /**
     * Hides the info window of every marker currently on screen; a null or empty list does
     * nothing.
     */
    public void onMapClick(LatLng latLng) {
    	List<Marker> marks=aMap.getMapScreenMarkers();
    	if(marks!=null && marks.size()>0){
    		for(int i=0;i<marks.size();i++){
    		    marks.get(i).hideInfoWindow();
    		}

    	}
    }              

    
    /**
     * Inflates a fresh pop-up layout and fills it the same way fillInfoWindow does, storing the
     * view in the shared infoView field.
     */
    public View getInfoContents(Marker marker) { 
		infoView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new, null);
		TextView map_bubbleTitle=(TextView) infoView.findViewById(R.id.map_bubbleTitle);
		TextView map_bubbleText=(TextView) infoView.findViewById(R.id.map_bubbleText);
		TextView map_time=(TextView) infoView.findViewById(R.id.map_time);
		LinearLayout next_layout=(LinearLayout) infoView.findViewById(R.id.next_layout);
		next_layout.setVisibility(View.GONE);
		// A snippet "Main St~~10:30" gives s[0]="Main St" and s[1]="10:30", so the time row
		// appears. With no "~~" or with three parts, the time row is hidden because exactly two
		// parts are required.
		String [] s=marker.getSnippet().split("~~");
		map_bubbleTitle.setText(marker.getTitle());
		map_bubbleText.setText("");
		Drawable drawable=getResources().getDrawable(R.drawable.icon_pop_position);
		// The icon is scaled to 50 by 50 pixels and attached as an ImageSpan over a single space,
		// which puts it in front of the address text.
		drawable.setBounds(0, 0, 50, 50);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);  
		SpannableString spanString = new SpannableString(" ");
		spanString.setSpan(span, 0, 0 + " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		map_bubbleText.append(spanString);
		map_bubbleText.append("" + s[0]);
		
		if(s.length==2){
			map_time.setText("时间:" + s[1]);
			map_time.setVisibility(View.VISIBLE);
		}else{
		    map_time.setVisibility(View.GONE);
		}
        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		return infoView;
    }              

   
    /**
     * Each call inflates a new layout and overwrites infoView, so no view is reused between
     * markers.
     */
    public View getInfoWindow(final Marker marker) {
   	
		infoView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new, null);
		fillInfoWindow(marker,infoView);
		 System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        return infoView;
     }   
   
    public void onInfoWindowClick(Marker marker) {
     }

    
    /**
     * Returning false leaves the click unconsumed, so the map runs its own default marker-click
     * handling.
     */
    public boolean onMarkerClick(Marker marker) {
		 return false;
	}

    public void onMapLoaded() {
    }
    
    /**
     * Fills an already inflated pop-up view: the title from the marker, then the icon and the
     * address part of the snippet, and the time row only when the snippet has exactly two "~~"
     * parts.
     */
    private void fillInfoWindow(Marker marker,View infoView) {

		TextView map_bubbleTitle=(TextView) infoView.findViewById(R.id.map_bubbleTitle);
		TextView map_bubbleText=(TextView) infoView.findViewById(R.id.map_bubbleText);
		TextView map_time=(TextView) infoView.findViewById(R.id.map_time);
		LinearLayout next_layout=(LinearLayout) infoView.findViewById(R.id.next_layout);
		next_layout.setVisibility(View.GONE);
		String [] s=marker.getSnippet().split("~~");
		map_bubbleTitle.setText(marker.getTitle());
		map_bubbleText.setText("");
		Drawable drawable=getResources().getDrawable(R.drawable.icon_pop_position);
		drawable.setBounds(0, 0, 50, 50);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);  
		SpannableString spanString = new SpannableString(" ");
		spanString.setSpan(span, 0, 0 + " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		map_bubbleText.append(spanString);
		map_bubbleText.append("" + s[0]);
		if(s.length==2){
			map_time.setText("时间:" + s[1]);
			map_time.setVisibility(View.VISIBLE);
		}else{
		    map_time.setVisibility(View.GONE);
		}
		
		
	}
    
}
