/*
 * Plots a list of search results on an AMap map and shows a summary of the first result above it.
 * onCreate reads the result list from the Intent and loads the signed-in user with empty-string
 * fallbacks. It then adds one marker per non-null entry, packing place, time and phone into each
 * marker's snippet. When a bubble opens, the adapter methods run readMarker and then
 * fillInfoWindow, which share the resultName, addr and phone fields, so readMarker must come
 * first. The call and message listeners later read phone back through getPhone.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.List;
import java.util.Map;

import unnamed.EmptyMapClickListener;
import unnamed.FinishMapClickListener;
import unnamed.ZoomInMapClickListener;
import unnamed.ZoomOutMapClickListener;
import unnamed.DialMapClickListener;
import unnamed.SmsMapClickListener;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;

public class Statistic_Check_PositionOnMapActivity extends Activity implements
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
		AMap.OnMarkerClickListener {

	private AppDatabaseHelper userInfoStore;

	private Intent intent;

	private UserInfo userInfo;

	private String tag = "Statistic_Check_PositionOnMapActivity";

	private String userId;
	private String compId;
	private String userName;
	private String phone;
	/**
	 * These fields are overwritten per entry while plotting and, for addr and phone, again by
	 * readMarker, so they hold whichever marker was handled last.
	 */
	private double latitude, longitude;
	private String addr;
	private String time;
	/**
	 * Never null after onCreate, so fillInfoWindow can call equals on it directly.
	 */
	private String userTelphone;

	// --------------------控件
	private View titleView;
	private Button nextButton;
	private Button backButton;

	private TextView indexView;
	private TextView nameView;
	private TextView distanceView;
	private TextView addressView;
	private TextView titleText;

	private LinearLayout bigLayout, smallLayout;

	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	public View infoView;

	private CustomProgressDialog progressDialog = null;

	/**
	 * Starts empty and is set again for each plotted entry and each rendered bubble.
	 */
	private String resultName = "";

	public static AMap getAMap(Statistic_Check_PositionOnMapActivity poose) {
		return poose.aMap;
	}

	public static String getPhone(Statistic_Check_PositionOnMapActivity pOnMap) {
		return pOnMap.phone;
	}

	/**
	 * Each map is expected to hold latitude and longitude as Double, and addr, time, phone and
	 * resultitem as any object, which is read through toString.
	 */
	List<Map<String, Object>> resultList;

	// //////////////OVR methods/////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.statistic_check_positiononmap);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		intent = getIntent();
		// Unchecked cast of the serialized extra; a missing extra gives null, which the empty-list
		// branch below handles.
		resultList = (List<Map<String, Object>>) intent
				.getSerializableExtra("searchResultListData");//取出搜索结果列表
		
		this.userInfoStore = new AppDatabaseHelper(Statistic_Check_PositionOnMapActivity.this);
		
		// When no user is stored, userId and compId stay empty.
		this.userInfo = userInfoStore.getUserInfo();
		this.userId = this.userInfo == null || this.userInfo.getUserId() == null ? ""
				: this.userInfo.getUserId();
		this.compId = this.userInfo == null || this.userInfo.getCompId() == null ? ""
				: this.userInfo.getCompId();
		if (this.userInfo != null) {
			this.userName = this.userInfo.getName() == null ? "" : this.userInfo.getName();
			this.userTelphone = this.userInfo.getTelphone() == null ? "" : this.userInfo.getTelphone();
		}else {
			this.userName = "";
			this.userTelphone = "";
		}

		// --------------------标题栏
		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("地图显示");

		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("列表");
		// Hidden, so the list button's listener only fires if the button is made visible.
		nextButton.setVisibility(View.GONE);

		nextButton.setOnClickListener(new EmptyMapClickListener(this));
		backButton.setOnClickListener(new FinishMapClickListener(this));

		// --------------------获取地图
		mapView = (MapView) findViewById(R.id.employeecurlocation);
		// 此方法必须调用
		mapView.onCreate(savedInstanceState);

		// A fresh activity has no map yet, so this setup runs once per instance and hides the
		// built-in controls in favour of the zoom layouts.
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

		bigLayout.setOnClickListener(new ZoomInMapClickListener(this));
		smallLayout.setOnClickListener(new ZoomOutMapClickListener(this));

		// 界面结果列表
		indexView = (TextView) findViewById(R.id.itemindex);// 序号编号
		nameView = (TextView) findViewById(R.id.itemname);// 结果地点名
		distanceView = (TextView) findViewById(R.id.itemdistance);// 距离
		addressView = (TextView) findViewById(R.id.itemaddress);// 具体地址

		LatLng location;
		// Only a non-empty list is plotted; a null or empty list falls through to the fixed
		// default centre below.
		if (resultList != null && resultList.size() > 0) {
			Double latitude1 = null;
			Double longitude1 = null;
			String addr1 = "";
			String time1 = "";
			String phone1 = "";
			if (mapView != null) {
				resultName = "";
				for (int i = 0; i < resultList.size(); i++) {

					// Null entries get no marker. If index 0 is null, the i==0 blocks never run,
					// so the summary shows empty text and the camera is not centred on any result.
					if (resultList.get(i) == null) {
						continue;
					}

					if(i==0)
					{
						// Only the first entry feeds the summary views; addr1 and time1 get the
						// same fallback texts as the per-marker fields.
						if (resultList.get(i).get("latitude") != null) {
							latitude1 = (Double) resultList.get(i).get("latitude");
						}
						if (resultList.get(i).get("longitude") != null) {
							longitude1 = (Double) resultList.get(i).get("longitude");
						}
						addr1 = resultList.get(i).get("addr") == null ? "未找到地点名称" : resultList.get(i).get("addr").toString();
						time1 =  resultList.get(i).get("time") == null ? "未找到地址" : resultList.get(i).get("time").toString();
						if(resultList.get(i).get("phone") != null)
							phone1	 =  resultList.get(i).get("phone").toString();
					}

					// These fields are overwritten on every pass. After the loop they hold the
					// last non-null entry, until a bubble is rendered and reloads them from its
					// marker.
					resultName = resultList.get(i).get("resultitem")  == null ? "未取到名称" : resultList.get(i).get("resultitem").toString().trim();
					// A missing coordinate becomes 0, so such an entry is plotted at latitude or
					// longitude 0; a present value that is not a Double throws ClassCastException.
					latitude = resultList.get(i).get("latitude")  == null ? 0 : (Double) resultList.get(i).get("latitude");
					longitude = resultList.get(i).get("longitude")  == null ? 0 :  (Double) resultList.get(i).get("longitude");
					addr = resultList.get(i).get("addr") == null ? "未找到地点名称" : resultList.get(i).get("addr").toString();
					time =  resultList.get(i).get("time") == null ? "未找到地址" : resultList.get(i).get("time").toString();
					phone = resultList.get(i).get("phone") == null ? "" : resultList.get(i).get("phone").toString();
					
					System.out.println("tel>>>>>>>>>>>>>>>>"+phone);
					System.out.println("resultitem>>>>>>>>>>>>>>>>"+resultName);

					MarkerOptions markerOptions = new MarkerOptions();
					location = new LatLng(latitude, longitude);
					markerOptions.position(location);
					// Snippet layout is "addr~~time~~phone", e.g. place P, time T and no phone
					// give "P~~T~~"; readMarker relies on the phone being last.
					markerOptions.title(resultName).snippet(
							addr + "~~" + time + "~~" + phone);
					markerOptions.draggable(true);
					markerOptions
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.ui_mark));
					Marker marker = aMap.addMarker(markerOptions);

					// Opening the bubble calls the adapter, which runs readMarker and overwrites
					// addr and phone with this marker's values.
					marker.showInfoWindow();

					// The camera centres only on the first result; the zoom to 17 is reapplied on
					// every pass with the same effect.
					if (i == 0) {
						aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
					}
					aMap.moveCamera(CameraUpdateFactory.zoomTo(17.0f));

				}// endfor循环标注到地图多个点
				// The summary row shows the first entry's place name and time, not those of the
				// last one plotted.
				indexView.setText(" ");
				nameView.setText(addr1);
				distanceView.setText("");
				addressView.setText(time1);
			}
		} else if (mapView != null) {
			// Fixed fallback centre at zoom 15, used when there is nothing to plot.
			location = new LatLng(28.68, 115.89);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded to it; these four overrides do
		// that.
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

		// Builds a fresh bubble view, loads the marker's values into the fields, then fills the
		// view from them; the order matters because fillInfoWindow reads only the fields.
		infoView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new,
				null);
		readMarker(marker);
		fillInfoWindow();
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		return infoView;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		infoView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new,
				null);
		readMarker(marker);
		fillInfoWindow();
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		return infoView;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	private void readMarker(Marker marker) {
		resultName = marker.getTitle();
		// Limit -1 keeps trailing empty strings, so "P~~T~~" gives ["P","T",""] and phone becomes
		// empty rather than the time; for any snippet built in onCreate, the last part is the
		// phone.
		String[] parts = marker.getSnippet().split("~~", -1);
		addr = parts[0];
		phone = parts[parts.length - 1];
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	// 自定义InfoWindow填充
	private void fillInfoWindow() {
		// 结果名称
		TextView bubbleTitle = (TextView) infoView.findViewById(R.id.map_bubbleTitle);
		// 具体地址
		TextView bubbleText = (TextView) infoView.findViewById(R.id.map_bubbleText);
		
		// The text comes from the fields, loaded from the rendered marker.
		bubbleTitle.setText(resultName);
		
		bubbleText.setText("");

		// 设置图片
		Drawable currentDrawable = getResources().getDrawable(
				R.drawable.icon_pop_position);
		// Fixes the pin image at 50 by 50 pixels; it is prepended through a one-space placeholder
		// span.
		currentDrawable.setBounds(0, 0, 50, 50);

		ImageSpan currentImage = new ImageSpan(currentDrawable,
				DynamicDrawableSpan.ALIGN_BOTTOM);

		String enableInitLocationPlaceHolder = " ";// 占位字符赋值区域

		// 设置图片span
		SpannableString spanString = new SpannableString(
				enableInitLocationPlaceHolder);
		spanString.setSpan(currentImage, 0,
				enableInitLocationPlaceHolder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		bubbleText.append(spanString);// 添加图片

		// addr here is the rendered marker's place text, as set by readMarker.
		bubbleText.append(addr);// 添加位置描述
		LinearLayout next_layout = (LinearLayout) infoView.findViewById(R.id.next_layout);
		// Hides the call/SMS row when the shown phone is the user's own, using the userTelphone
		// fallback.
		if (userTelphone.equals(phone)) {
			next_layout.setVisibility(View.GONE);
		}
		Button callButton = (Button) infoView.findViewById(R.id.call);
		Button msgButton = (Button) infoView.findViewById(R.id.msg);

		// The listeners take the activity and read the phone through getPhone, which gives the
		// phone of the last rendered marker.
		callButton.setOnClickListener(new DialMapClickListener(this));
		msgButton.setOnClickListener(new SmsMapClickListener(this));

	}
}
