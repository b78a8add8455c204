/*
 * Shows one sign-in point on a 2D AMap. onCreate reads a serializable "map" extra for coordinates,
 * name, address and schedule id, adds a marker with its info window already open, and centres the
 * camera on it; with no extra it centres on a fixed point instead. When the schedule id is
 * non-empty it shows a progress dialog and starts a RegionJudgeThread with this activity. The
 * static accessors and setCircleList give outside helpers access to private state, and drawCircles
 * paints one translucent circle for each entry in circleList. The info-window callbacks and render
 * share the infoView field, which render fills from markerName and markerAddr.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppDatabaseHelper;
import unnamed.SignAddrBackListener;
import unnamed.SignAddrHandler;
import unnamed.SignAddrZoomInListener;
import unnamed.SignAddrZoomOutListener;
import unnamed.RegionJudgeThread;

public class SignAddrOnMapActivity extends Activity implements
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,AMap.OnMarkerClickListener{

	private LinearLayout bigLayout;
	private LinearLayout smallLayout;
	private MapView mapView;
	private AMap aMap;
	private UiSettings	uiSettings;
	private Map<String, Object> mapExtras;
	private TextView  addrText;
	private String markerName,markerAddr,scheduleId;
	private double latitude;
	private double longitude;
	private String userId;
	private String compId;
	
	private View titleView;
	private TextView titleText;
	private Button backButton;
	private Button nextButton;
	
	private CustomProgressDialog progressDialog = null;
	
	
	/**
	 * Rows read by drawCircles: each map holds "LATITUDE" and "LONGITUDE" as Double and "RADIUS"
	 * as a numeric String. The list starts empty, so drawCircles draws nothing until setCircleList
	 * swaps in another list.
	 */
	private List<Map<String,Object>> circleList = new ArrayList();
	
	/**
	 * The most recently inflated info-window view, written by getInfoWindow or getInfoContents
	 * just before render reads it.
	 */
	public View infoView;
	
	private UserInfo user;
	// 数据库帮助类
	private AppDatabaseHelper userHelper;
	
	/**
	 * Built during construction, so it is bound to the thread that creates the activity;
	 * getHandler hands it to outside code.
	 */
	private Handler handler = new SignAddrHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signaddronmap);
		userHelper = new AppDatabaseHelper(this);
		// A missing id becomes an empty string, and getUserInfo is called again for each read.
		userId = userHelper.getUserInfo().getUserId()==null?"":userHelper.getUserInfo().getUserId();
		compId = userHelper.getUserInfo().getCompId()==null?"":userHelper.getUserInfo().getCompId();
		user = userHelper.getUserInfo();
		
		this.titleView = findViewById(R.id.title_view);
		this.titleText = ((TextView) this.titleView
				.findViewById(R.id.title_text));
		this.backButton = ((Button) this.titleView.findViewById(R.id.btn_back));
		backButton.setText("地图显示");
		this.nextButton = ((Button) this.titleView.findViewById(R.id.btn_next));
		nextButton.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new SignAddrBackListener(this));
		mapView = (MapView) findViewById(R.id.employeecurlocation);	
		// MapView needs the activity lifecycle forwarded to it: onCreate here, and onResume,
		// onPause and onDestroy below.
		mapView.onCreate(savedInstanceState);
		
		addrText = (TextView)findViewById(R.id.itemaddress_text);
		
		// 初始化地图
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapClickListener(this);
//			地图基础功能
			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setMyLocationButtonEnabled(false);
			uiSettings.setScaleControlsEnabled(false);
		}
		
		bigLayout = (LinearLayout) findViewById(R.id.big_layout);
		smallLayout = (LinearLayout) findViewById(R.id.small_layout);
    	bigLayout.setOnClickListener(new SignAddrZoomInListener(this));
    	smallLayout.setOnClickListener(new SignAddrZoomOutListener(this));
    	
    	Bundle extras = getIntent().getExtras();
		// A missing extras bundle and a missing "map" entry both fall through to the
		// default-centre branch.
		mapExtras = extras == null ? null : (Map<String, Object>) extras.getSerializable("map");
					
		if(mapExtras!=null){
			if(mapView!=null){
				// Each coordinate must be stored as a Double, or the cast throws
				// ClassCastException; a missing key gives 0.0.
				latitude = mapExtras.get("latitude")==null?0.0:(Double)(mapExtras.get("latitude"));
				longitude = mapExtras.get("longitude")==null?0.0:(Double)(mapExtras.get("longitude"));
				markerAddr = mapExtras.get("addr")==null?"未找到地点名称":mapExtras.get("addr").toString();
				markerName = mapExtras.get("name")==null?"":mapExtras.get("name").toString();
				scheduleId =mapExtras.get("schedule_id")==null?"":mapExtras.get("schedule_id").toString();
				
				MarkerOptions markerOption = new MarkerOptions();
				LatLng latLngM = new LatLng(latitude, longitude);
				markerOption.position(latLngM);
				markerOption.draggable(true);
				markerOption.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.ui_mark));
				// showInfoWindow opens the bubble at once, which calls the adapter methods below
				// and, through them, render.
				aMap.addMarker(markerOption).showInfoWindow();
				
				// 描绘地图
				CameraUpdate update = CameraUpdateFactory.changeLatLng(latLngM);
				aMap.moveCamera(update);
				// A known point is shown at zoom 17, closer than the zoom 15 used for the default
				// centre.
				aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
				addrText.setText(markerAddr);
				
				
			}
		}else{
			// An empty id makes the check below skip the dialog and the background thread.
			scheduleId = "";
			if(mapView!=null){
				// 默认中心点，单位为百万分之一度
				LatLng latLngM = new LatLng(28680000/1e6, 115890000/1e6);
				
				// 描绘地图
				CameraUpdate update = CameraUpdateFactory.changeLatLng(latLngM);
				aMap.moveCamera(update);
				aMap.moveCamera(CameraUpdateFactory.zoomTo(15)); 
				
			}
		}
		// The dialog is created before the thread starts, so getProgressDialog returns it rather
		// than null from then on.
		if(!"".equals(scheduleId)){
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.show();
			new RegionJudgeThread(this).start();
		}
		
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
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
		
	}
	@Override
	public View getInfoContents(Marker marker) {
		// A new view is inflated on every call and stored in infoView first, because render reads
		// the field instead of taking a parameter.
		infoView = getLayoutInflater().inflate(
				R.layout.overlay_pop_ms_new, null);
		render();
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		return infoView;
	}
	@Override
	public View getInfoWindow(Marker marker) {
		// A non-null view returned here is used as the whole window. It is built the same way as
		// in getInfoContents.
		infoView = getLayoutInflater().inflate(
				R.layout.overlay_pop_ms_new, null);
		render();
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		return infoView;
	}
	@Override
	public void onInfoWindowClick(Marker marker) {
		
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
	
	private void render() {
		// Fills the title with markerName, then builds the body as a single image-spanned space
		// followed by markerAddr, and hides next_layout.
		TextView title = (TextView)infoView.findViewById(R.id.map_bubbleTitle);
		TextView text = (TextView)infoView.findViewById(R.id.map_bubbleText);
		title.setText(markerName);
		text.setText("");
		
		Drawable location = getResources().getDrawable(R.drawable.icon_pop_position);
		// A Drawable's bounds start at zero size, so without this the ImageSpan would draw
		// nothing; 50x50 px sets the icon size.
		location.setBounds(0, 0, 50, 50);
		ImageSpan imgSpan = new ImageSpan(location, ImageSpan.ALIGN_BOTTOM);
		SpannableString string = new SpannableString(" ");
		string.setSpan(imgSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
		text.append(string);
		text.append(markerAddr);
		
		((LinearLayout)infoView.findViewById(R.id.next_layout)).setVisibility(View.GONE);
	}

	/**
	 * Adds one circle per row, in list order, without clearing earlier ones. A missing lat or lng
	 * gives 0.0 and a missing radius gives 0 metres; for example, RADIUS "200" gives a 200-metre
	 * circle. A non-numeric RADIUS throws NumberFormatException. Alpha 50 out of 255 keeps both
	 * the stroke and the fill about 20% opaque.
	 */
	public static void drawCircles(SignAddrOnMapActivity context){
		for (int i = 0;i<context.circleList.size();i++) {
			double lat = context.circleList.get(i).get("LATITUDE")==null?0.0:(Double)context.circleList.get(i).get("LATITUDE");
			double lng = context.circleList.get(i).get("LONGITUDE")==null?0.0:(Double)context.circleList.get(i).get("LONGITUDE");
			int radius = context.circleList.get(i).get("RADIUS")==null?0:Integer.valueOf((String)context.circleList.get(i).get("RADIUS")).intValue();
			
			LatLng center = new LatLng(lat, lng);
			context.aMap.addCircle(new CircleOptions().center(center)
					.radius(radius).strokeColor(Color.argb(50, 5, 123, 215))
					.fillColor(Color.argb(50, 8, 147, 255)).strokeWidth(1));
		}

	}
	public static CustomProgressDialog getProgressDialog(SignAddrOnMapActivity context){
		return context.progressDialog;
	}
	public static String getCompId(SignAddrOnMapActivity context){
		return context.compId;
	}
	public static String getScheduleId(SignAddrOnMapActivity context){
		return context.scheduleId;
	}
	public static AMap getAMap(SignAddrOnMapActivity context){
		return context.aMap;
	}
	/**
	 * Only swaps the reference and draws nothing; drawCircles must be called afterwards for the
	 * circles to appear.
	 */
	public static void setCircleList(SignAddrOnMapActivity context,List circleList){
		context.circleList = circleList;
	}
	public static Handler getHandler(SignAddrOnMapActivity context){
		return context.handler;
	}
	
}
