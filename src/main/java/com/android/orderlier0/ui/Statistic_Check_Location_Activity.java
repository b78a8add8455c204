/*
 * Shows one employee's position on a 2D AMap map and lets the viewer call or text them from the
 * marker bubble. onCreate reads the viewed name and phone from the Intent and the signed-in user
 * from the local store. It then wires the title bar and the zoom controls, and starts a
 * CheckTerminalThread with the phone value. The started worker and the loading methods below take
 * the activity itself and reach its private state through the static accessors. showEmployeeMarker
 * reads locationInfo, so setLocationInfo must run before it, and the bubble is then built by
 * fillInfoWindow from the marker's title and snippet.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import unnamed.LocationMessageHandler;
import unnamed.DialClickListener;
import unnamed.SmsClickListener2;
import unnamed.EmptyClickListener;
import unnamed.FinishClickListener5;
import unnamed.ZoomInClickListener2;
import unnamed.ZoomOutClickListener2;
import unnamed.CheckTerminalThread;
import unnamed.CheckLocationThread;
import unnamed.LoadLocationThread;
import unnamed.LoadCompMapThread;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;

public class Statistic_Check_Location_Activity extends Activity implements
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {
	private AppDatabaseHelper userInfoStore;//本地数据

	private UserInfo userInfo;

	private String tag = "Statistic_Check_Location_Activity";

	/**
	 * Empty string, not null, when the stored user has no value; the same fallback applies to
	 * compId.
	 */
	private String userId;// 用户ID
	private String compId;// 企业ID
	/**
	 * Comes from the name extra, or is empty when the extra is absent; it also forms the back
	 * button label, e.g. a name N gives "N的位置".
	 */
	private String userName;// 查看的用户名
	private String phone;// 查看的用户手机号
	/**
	 * Written only through setAddress; inside this class nothing reads it apart from getAddress.
	 */
	private String address;

	// --------------------标题栏控件
	private View titleView;// 标题栏
	private TextView titleText;// 标题
	private Button nextButton;// 下一步按钮
	private Button backButton;// 后退按钮

	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	public View infoView;
	private LinearLayout bigLayout, smallLayout;

	private EmployeeLocationInfo locationInfo;
	/**
	 * Created near the end of onCreate, so getProgressDialog returns null until then.
	 */
	private CustomProgressDialog progressDialog = null;

	public final float[] colorMatrix = new float[] { 1.0F, 0.0F, 0.0F, 0.0F,
			-50.0F, 0.0F, 1.0F, 0.0F, 0.0F, -50.0F, 0.0F, 0.0F, 1.0F, 0.0F,
			-50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };

	/**
	 * Built around this activity instance and handed to outside code through getHandler.
	 */
	private Handler handler = new LocationMessageHandler(this);
	/**
	 * Copy of the coordinates last plotted by showEmployeeMarker; both are 0 until it runs.
	 */
	private double latitude = 0, longitude = 0;

	// --------------------获取专属私有变量
	public static CustomProgressDialog getProgressDialog(
			Statistic_Check_Location_Activity loc) {
		return loc.progressDialog;
	}

	public static UserInfo getUserInfo(Statistic_Check_Location_Activity loc) {
		return loc.userInfo;
	}

	public static void setAddress(Statistic_Check_Location_Activity loc,
			String address) {
		loc.address = address;
	}

	public static String getCompId(Statistic_Check_Location_Activity loc) {
		return loc.compId;
	}

	public static String getUserId(Statistic_Check_Location_Activity loc) {
		return loc.userId;
	}

	public static String getAddress(Statistic_Check_Location_Activity loc) {
		return loc.address;
	}

	public static String getPhone(Statistic_Check_Location_Activity loc) {
		return loc.phone;
	}

	public static MapView getMapView(Statistic_Check_Location_Activity loc) {
		return loc.mapView;
	}

	public static AMap getAMap(Statistic_Check_Location_Activity loc) {
		return loc.aMap;
	}

	public static EmployeeLocationInfo getLocationInfo(
			Statistic_Check_Location_Activity loc) {
		return loc.locationInfo;
	}

	public static void setLocationInfo(Statistic_Check_Location_Activity loc,
			EmployeeLocationInfo locationInfo) {
		loc.locationInfo = locationInfo;
	}

	public static Handler getHandler(Statistic_Check_Location_Activity loc) {
		return loc.handler;
	}

	// --------------------OVR METHOD
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.statistic_check_locationmain);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		// 接收传递的参数
		Intent intent = getIntent();

		this.userName = intent.getStringExtra("name") == null ? ""
				: intent.getStringExtra("name");
		this.phone = intent.getStringExtra("phone") == null ? "" : intent
				.getStringExtra("phone");

		userInfoStore = new AppDatabaseHelper(Statistic_Check_Location_Activity.this);
		// getUserInfo is called once for each field without a null check, so this screen needs a
		// stored user; a null user id or company id becomes an empty string.
		this.userId = userInfoStore.getUserInfo().getUserId() == null ? ""
				: userInfoStore.getUserInfo().getUserId();//获取用户Id
		this.compId = userInfoStore.getUserInfo().getCompId() == null ? ""
				: userInfoStore.getUserInfo().getCompId();
		userInfo = userInfoStore.getUserInfo();

		String userIdText = "userId=" + this.userId;
		String compIdText = "compId=" + this.compId;
		String nameText = "name=" + this.userName;
		String phoneText = "phone=" + this.phone;

		// --------------------标题栏
		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText(userName + "的位置");

		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("筛选");
		// The filter button is hidden, so its listener only matters if the visibility is changed
		// later.
		nextButton.setVisibility(View.GONE);

		nextButton.setOnClickListener(new EmptyClickListener(this));
		backButton.setOnClickListener(new FinishClickListener5(this));

		// --------------------获取地图
		mapView = (MapView) findViewById(R.id.employeecurlocation);
		// 此方法必须调用
		mapView.onCreate(savedInstanceState);

		// A fresh activity has no map yet, so this runs once per instance: it registers this class
		// as bubble adapter and map-click handler, and hides the built-in zoom, my-location and
		// scale controls.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapClickListener(this);

			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setMyLocationButtonEnabled(false);
			uiSettings.setScaleControlsEnabled(false);

		}
		// ---------------地图显示控件
		bigLayout = (LinearLayout) findViewById(R.id.big_layout);
		smallLayout = (LinearLayout) findViewById(R.id.small_layout);

		// big_layout and small_layout act as the zoom buttons in place of the hidden built-in
		// controls.
		bigLayout.setOnClickListener(new ZoomInClickListener2(this));
		smallLayout.setOnClickListener(new ZoomOutClickListener2(this));

		// ------------------------页面处理
		progressDialog = CustomProgressDialog.createDialog(this);// 将circle进度框填充
		// The viewed user's phone is handed to the worker under the name currentTime; no time
		// value is read here.
		String currentTime = phone;
		new CheckTerminalThread(this,currentTime).start();
		

	}


	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded to it to keep drawing and to
		// release its resources; these four overrides do that.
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

	/**
	 * Each of these three methods starts a new thread per call and returns at once, without
	 * waiting for the result.
	 */
	public static void loadLocation(final Statistic_Check_Location_Activity loc,
			final String currentTime) {
		new CheckLocationThread(loc, currentTime).start();
	}

	public final void fetchEmployeeLocation(String currentTime) {
		// Reads the company id from userInfo directly, so it can be null, unlike the compId field,
		// which falls back to an empty string.
		String compId = userInfo.getCompId();
		new LoadLocationThread(this, currentTime,compId).start();
	}

	public static void fetchLocationHistory(final Statistic_Check_Location_Activity loc, String compId,
			String currentTime) {
		new LoadCompMapThread(loc,compId,currentTime).start();
	}

	// 清除地图并标注员工位置
	public final void showEmployeeMarker() {

		// Clearing first keeps a single marker on the map across repeated calls; locationInfo must
		// be non-null here.
		aMap.clear();

		double latitude = locationInfo.getLatitude();
		double longitude = locationInfo.getLongitude();
		this.latitude = locationInfo.getLatitude();
		this.longitude = locationInfo.getLongitude();
		String name = locationInfo.getName();
		String address = locationInfo.getAddrDesc();
		String phone = locationInfo.getPhone();

		MarkerOptions markerOptions = new MarkerOptions();

		LatLng location = new LatLng(latitude, longitude);
		markerOptions.position(location);

		// The snippet packs address and phone as "address~~phone"; fillInfoWindow splits it back
		// on "~~".
		markerOptions.title(name).snippet(address + "~~" + phone);
		markerOptions.draggable(true);
		markerOptions.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.ui_mark));

		Marker marker = aMap.addMarker(markerOptions);

		// 移动到定位的员工位置
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
		// Centres first, then zooms to level 17 around the employee.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(17.0f));
		// Opening the bubble makes the map call this class's adapter methods to build its view.
		marker.showInfoWindow();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back closes the screen and consumes the key; any other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Both adapter methods inflate a fresh view and fill it the same way, so the bubble looks
		// alike whichever one the map uses; infoView always points at the latest bubble.
		this.infoView = getLayoutInflater().inflate(
				R.layout.overlay_pop_ms_new, null);
		fillInfoWindow(marker,infoView);
		return infoView;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		this.infoView = getLayoutInflater().inflate(
				R.layout.overlay_pop_ms_new, null);
		fillInfoWindow(marker,infoView);
		return infoView;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker-click behaviour in place.
		return false;
	}

	// 自定义InfoWindow填充
	private void fillInfoWindow(Marker marker,View infoView) {

		LinearLayout next_layout = (LinearLayout) infoView.findViewById(R.id.next_layout);

		TextView bubbleLocation = (TextView) infoView
				.findViewById(R.id.map_bubbleTitle);
		TextView bubbleAddress = (TextView) infoView
				.findViewById(R.id.map_bubbleText);
		View buttonSpace = infoView.findViewById(R.id.content);//聊泡容器

		// 设置Infowindow的内容start
		// 用户名
		bubbleLocation.setText(marker.getTitle());
		// Hides the call/SMS row when the marker belongs to the logged-in user. A user without a
		// name matches no marker.
		if (userInfo.getName() != null && userInfo.getName().equals(marker.getTitle())) {
			next_layout.setVisibility(View.GONE);
		}
		
		// split without a limit drops trailing empty strings: "A~~B" gives ["A","B"] but "A~~"
		// gives just ["A"], so the phone slot is absent when the employee has no phone.
		String [] locaDesc = marker.getSnippet().split("~~");
		// 地址描述
		bubbleAddress.setText("");

		String positionDesc = locaDesc[0];

		// 设置图片
		Drawable currentDrawable = getResources().getDrawable(
				R.drawable.icon_pop_position);
		// Fixes the pin image at 50 by 50 pixels, since an ImageSpan drawable needs bounds before
		// it can be drawn.
		currentDrawable.setBounds(0, 0, 50, 50);

		ImageSpan currentImage = new ImageSpan(currentDrawable,
				DynamicDrawableSpan.ALIGN_BOTTOM);

		// A single space carries the image span, so the icon appears just before the address text.
		String enableInitLocationPlaceHolder = " ";// 占位字符赋值区域

		// 设置图片span
		SpannableString spanString = new SpannableString(
				enableInitLocationPlaceHolder);
		spanString.setSpan(currentImage, 0,
				enableInitLocationPlaceHolder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		bubbleAddress.append(spanString);// 添加图片
		bubbleAddress.append(positionDesc + "");// 添加位置描述


		// Looked up in the infoView field, which the adapter methods set to the same view that was
		// passed in.
		Button callButton = (Button) this.infoView.findViewById(R.id.call);
		Button msgButton = (Button) this.infoView.findViewById(R.id.msg);

		// Both listeners receive the whole split array, with the phone at index 1 when there is
		// one.
		callButton.setOnClickListener(new DialClickListener(this,locaDesc));
		msgButton.setOnClickListener(new SmsClickListener2(this,locaDesc));

	}
}
