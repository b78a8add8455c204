/*
 * Shows employee positions on a 2D map and lets the user search employees by name or phone.
 * onCreateView loads the stored user, sets up the map, binds click listeners that each hold this
 * fragment, and then starts locating. The static helpers and searchEmployees show a progress
 * dialog and start background threads, while locator results go to locationHandler.
 * showLocationMarker draws selectedLocation as a single marker whose snippet packs address and
 * phone as "address~~phone", and fillInfoWindow splits that snippet to fill the bubble and wire
 * its call, message and history actions. The MapView must receive each lifecycle call the fragment
 * gets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier.entity.EmployeeInfoList;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;

import java.util.List;

/**
 * 最新的员工位置信息。
 */
public final class LocationMainFragment extends Fragment implements
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
		AMap.OnMapClickListener, AMap.OnMarkerClickListener {

	public final float[] offsetMatrix = new float[] { 1.0f, 0f, 0f, 0f, -50f,
			0f, 1.0f, 0f, 0f, -50f, 0f, 0f, 1.0f, 0f, -50f, 0f, 0f, 0f, 1.0f,
			0f };
	/**
	 * Holds the last bubble view made by getInfoWindow or getInfoContents; fillInfoWindow looks up
	 * the call and message buttons in it, so it must be assigned before that call.
	 */
	public View infoView;
	String TAG = "LocationMainActivity";
	LocationHelper locator;
	MapView mapView;
	AMap map;
	private UiSettings uiSettings;
	PointF centerPoint;
	/**
	 * Passed to every LocationHelper that startLocating creates, so locator results arrive on this
	 * fragment's handler.
	 */
	Handler locationHandler = new LocationResultHandler(this);
	int mode;
	String compId;
	String userId;
	String userName;
	String userPhone;
	String keyword;
	String lastQuery;
	EmployeeInfoList allEmployees;
	EmployeeInfoList searchResults;
	private AppDatabaseHelper userInfoStore;
	UserInfo currentUser;
	List<EmployeeInfo> employees;
	List<EmployeeInfo> searchList;
	EmployeeLocationInfo selectedLocation;
	String selectedName;
	int retryCount;
	private LinearLayout bigLayout;
	private LinearLayout smallLayout;
	private Button positionButton;
	private Button myPositionButton;
	private ImageButton searchButton;
	ImageButton closeButton;
	/**
	 * Directory handed to each list adapter's ImageLoader for head pictures.
	 */
	private String headPicDir = Environment.getExternalStorageDirectory()
			+ "/wqsa/headpic";
	// 自定义进度条
	CustomProgressDialog progressDialog = null;
	/**
	 * Location type from the stored user; "1" or "2" makes refreshMyLocation look up the user's
	 * own record instead of starting the locator, and it stays empty when no user is stored.
	 */
	String locType = "";
	/**
	 * Updated by showLocationMarker to the coordinates of the last marker shown.
	 */
	double latitude = 0;
	double longitude = 0;
	String lastLocation = "";
	String lastPhone = "";
	CustomProgressDialog searchDialog;
	EditText searchEdit;
	LinearLayout searchResultLayout;
	ListView employeeListView;

	/**
	 * Drops the reference to the current LocationHelper; startLocating builds a new one on each
	 * call.
	 */
	static void clearLocator(LocationMainFragment fragment) {
		fragment.locator = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.locationmain, container, false);

		userInfoStore = new AppDatabaseHelper(getActivity());
		// Read once per view creation; a null result leaves every user field below as an empty
		// string.
		currentUser = userInfoStore.getUserInfo();

		/* 获取用户信息库存中的相关位置信息 */
		locType = (currentUser == null) ? "" : currentUser.getLoctype();

		if (currentUser != null) {
			userId = currentUser.getUserId();
			compId = currentUser.getCompId();
			userName = (currentUser.getName() == null) ? "" : currentUser
					.getName();
			userPhone = (currentUser.getTelphone() == null) ? "" : currentUser
					.getTelphone();
		} else {
			userId = "";
			compId = "";
			userName = "";
			userPhone = "";
		}

		/* 地图设置 */
		mapView = (MapView) v.findViewById(R.id.employeecurlocation);
		// The MapView must get onCreate with the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);
		// The map is set up again whenever the view, and with it the map, is created again.
		if (map != mapView.getMap()) {
			map = mapView.getMap();
			map.setInfoWindowAdapter(this);
			map.setOnMapClickListener(this);
			uiSettings = map.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);// 不显示缩放按钮
			uiSettings.setMyLocationButtonEnabled(false);
			uiSettings.setScaleControlsEnabled(false);

			// Restores the last camera centre from the "option" preferences; both strings must be
			// non-empty, and each must parse as a double or parseDouble throws
			// NumberFormatException.
			SharedPreferences sp = getActivity().getSharedPreferences("option",
					Context.MODE_PRIVATE);
			String latStr = sp.getString("latitude", "");
			String lonStr = sp.getString("longitude", "");

			if (!"".equals(latStr) && !"".equals(lonStr)) {
				double lat = Double.parseDouble(latStr);
				double lon = Double.parseDouble(lonStr);
				LatLng locPoint = new LatLng(lat, lon);
				map.moveCamera(CameraUpdateFactory.changeLatLng(locPoint));
			}
		}

        searchEdit = (EditText) v.findViewById(R.id.editText_key);
		searchEdit.setHint("请输入人名或电话");
		searchButton = (ImageButton) v.findViewById(R.id.searchbtn);
		
        // Every listener bound below holds this fragment and reaches its fields and static helpers
        // through it.
        searchButton.setOnClickListener(new SearchClickListener(this));

        bigLayout = (LinearLayout) v.findViewById(R.id.big_layout);
		smallLayout = (LinearLayout) v.findViewById(R.id.small_layout);
        bigLayout.setOnClickListener(new ZoomInClickListener(this));

		smallLayout.setOnClickListener(new ZoomOutClickListener(this));
		
		/* 绑定“我的位置” */
		myPositionButton = (Button) v.findViewById(R.id.btn_my_position);
        myPositionButton.setOnClickListener(new LocateClickListener(this));

		
        searchResultLayout = (LinearLayout) v.findViewById(R.id.linearLayout_search_result);
		
		closeButton = (ImageButton) v.findViewById(R.id.imageButton_close);
        closeButton.setOnClickListener(new HideListClickListener(this));

		employeeListView = (ListView) v.findViewById(R.id.listView_data);

		/* 绑定“位置”按钮 */
		positionButton = (Button) v.findViewById(R.id.btn_position);
        positionButton.setOnClickListener(new PositionClickListener(this));

        mapView.setOnTouchListener(new OutsideTouchListener(this));

		keyword = searchEdit.getText().toString();
		keyword = ("".equals(keyword) || null == keyword) ? "" : keyword;
		if (mapView != null) {
            // Locating starts on each view creation, which also shows a progress dialog.
            startLocating("baidu");
		}
		return v;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// MapView needs these lifecycle calls forwarded from the fragment to keep its map in step;
		// onSaveInstanceState passes on the bundle that mapView.onCreate later receives.
		mapView.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
		mapView.onPause();
        System.out.println("kkkkkkkkkkkkkkksssssssssssssssss=======");
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 按定位类型重新定位，或查询本人的位置
	 */
	static void refreshMyLocation(LocationMainFragment fragment) {
		// Any type other than "1" or "2", the empty one included, starts the locator. Because
		// locType is "" whenever currentUser is null, the else branch only runs with a stored
		// user, whose id becomes the search keyword.
		if (!fragment.locType.equals("1") && !fragment.locType.equals("2")) {
			if (fragment.mapView != null) {
				fragment.startLocating("baidu");
			}
		} else if (fragment.mapView != null) {
			fragment.mapView.setVisibility(View.VISIBLE);
			fragment.searchEmployees(fragment.currentUser.getUserId());
		}
	}

	/**
	 * 启动实时定位
	 */
    final void startLocating(String ch) {

		// Each call makes and shows a new dialog and a new LocationHelper, replacing both fields;
		// the helper gets the handler, the number 91 and the coordinate system name "gcj02".
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		locator = new LocationHelper(getActivity(), locationHandler,
				91, "gcj02");
		// Only the channel string compared here, ignoring case, starts the helper; for any other
		// value it is built but not started.
		if ("baidu".equalsIgnoreCase(ch)){
            locator.start();

		}


	}

	static void loadEmployeeLocation(LocationMainFragment fragment,
			String employeeId, String employeeName) {
		fragment.mapView.setVisibility(View.VISIBLE);
		fragment.progressDialog = CustomProgressDialog.createDialog(fragment
				.getActivity());
		// The dialog is not shown while the activity is finishing; the thread below starts either
		// way.
		if (!fragment.progressDialog.isShowing()
				&& !fragment.getActivity().isFinishing()) {
			fragment.progressDialog.show();
		}
		// Hands the employee id and name to CompanyStatisticsThread, which runs off the UI thread.
		new CompanyStatisticsThread(fragment, employeeId, employeeName)
				.start();
	}

	static void queryEmployees(LocationMainFragment fragment, String type,
			String aKeyword, String aCompId) {
		fragment.progressDialog = CustomProgressDialog.createDialog(fragment
				.getActivity());
		if (!fragment.progressDialog.isShowing()) {
			fragment.progressDialog.show();
		}
		// The thread takes its arguments as keyword, company id, type, a different order from this
		// method's type, keyword, company id.
		new EmployeeListLoadThread(fragment, aKeyword, aCompId, type).start();
	}

	/**
	 * 启动位置查询线程
	 *
	 * @param aKeyword
	 *            查询参数
	 */
	public final void searchEmployees(String aKeyword) {
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		// Needs a stored user; the company id comes from currentUser rather than the compId field,
		// though both hold the same value after onCreateView has run with a user.
		String currentCompId = currentUser.getCompId();
		new LocationHistoryLoadThread(this, aKeyword, currentCompId).start();
	}

	static void lookupEmployee(LocationMainFragment fragment, String employeeId) {
		// Unlike the other helpers, starts its thread without a progress dialog.
		new LocationCheckThread(fragment, employeeId).start();
	}

	/**
	 * 显示员工实时定位的地点
	 */
	public final void showLocationMarker() {
		// Clearing first leaves only this one marker on the map; selectedLocation must already be
		// set.
		map.clear();
		double eLat = selectedLocation.getLatitude();
		double eLng = selectedLocation.getLongitude();
		latitude = selectedLocation.getLatitude();
		longitude = selectedLocation.getLongitude();
		String eName = selectedLocation.getName();
		String address = selectedLocation.getAddrDesc();
		String eTelphone = selectedLocation.getPhone();
		MarkerOptions markerOption = new MarkerOptions();
		LatLng latlng = new LatLng(eLat, eLng);
		markerOption.position(latlng);
		// The snippet packs address and phone with "~~" for fillInfoWindow to split; a null
		// address becomes the text "null", giving "null~~" followed by the phone.
		markerOption.title(eName).snippet(address + "~~" + eTelphone);
		/* 设为可拖拽的标记 */
		markerOption.draggable(true);
		markerOption.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.ui_mark));
		map.addMarker(markerOption);
		// Centres on the marker first, then zooms in a second camera move.
		map.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
		map.moveCamera(CameraUpdateFactory.zoomTo(17f));// 将级别设置为17
	}

	/**
	 * Lists search results as rows of name, phone and head picture; each row's holder is kept as
	 * the view's tag so recycled rows skip the view lookups.
	 */
	class EmployeeListAdapter extends BaseAdapter {

		private Context context;

		private ImageLoader imageLoader;

		List<EmployeeInfo> employees;

		/**
		 * Refers only to the row being bound; it is reassigned on every getView call.
		 */
		ViewHolder holder = null;

		public EmployeeListAdapter(Context context,
				List<EmployeeInfo> employees) {
			this.context = context;
			this.employees = employees;
			imageLoader = new ImageLoader(getActivity(), headPicDir,
					R.drawable.new_pic_avatar, false, false);

		}

		@Override
		public int getCount() {
			return employees.size();
		}

		@Override
		public Object getItem(int position) {

			// No item object is offered, so callers must read from employees by position.
			return null;
		}

		@Override
		public long getItemId(int position) {

			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.locationmain_searchlistitem, null);
				holder = new ViewHolder();
				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.sharelistitem);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.itemname);
				holder.telView = (TextView) convertView
						.findViewById(R.id.itemtel);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.info_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(employees.get(position).getName());
			holder.telView.setText(employees.get(position).getPhone());
			// The background is set on every bind, whether the row is new or recycled.
			holder.itemLayout.setBackgroundResource(R.drawable.item_bg);

			String headSrc = employees.get(position).getHeadpath();
			// A missing head path leaves the base URL alone as the picture address.
			headSrc = (null == headSrc) ? "" : headSrc;
			String headPath = AppInfoUtil.getBaseUrl() + headSrc;

			imageLoader.display(headPath, holder.imageView, getActivity());
			return convertView;
		}

		final class ViewHolder {
			TextView nameView;
			TextView telView;
			ImageView imageView;
			RelativeLayout itemLayout;
		}
	}

	@Override
	public final void onInfoWindowClick(Marker marker) {
	}

	@Override
    public final boolean onMarkerClick(Marker marker) {
		return false;
	}

	/**
	 * 地图标注时的默认地址内容属性值配置
	 */
	@Override
	public final View getInfoContents(Marker marker) {

		// Each call inflates a fresh bubble and stores it in infoView before fillInfoWindow runs,
		// since that method finds the buttons through infoView.
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// 获取布局文件

		infoView = inflater.inflate(R.layout.overlay_pop_ms_new, null);
		// 给视图内容赋值
		fillInfoWindow(marker, infoView);

		return infoView;
	}

	/**
	 * 地图标注时的默认地址
	 */
	@Override
	public final View getInfoWindow(Marker marker) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// 获取布局文件
		infoView = inflater.inflate(R.layout.overlay_pop_ms_new, null);
		// 给视图内容赋值
		fillInfoWindow(marker, infoView);
		return infoView;
	}

	/**
	 * 标注整体效果内容赋值
	 *
	 * @param marker
	 *            标注对象
	 * @param view
	 *            地址片段布局
	 */
	private void fillInfoWindow(Marker marker, View view) {
		LinearLayout nextLayout = (LinearLayout) view
				.findViewById(R.id.next_layout);
		// 该球的名字
		TextView bubbleTitle = (TextView) view
				.findViewById(R.id.map_bubbleTitle);
		TextView bubbleText = (TextView) view.findViewById(R.id.map_bubbleText);
		// 根布局
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.content);
		String name = marker.getTitle();
		bubbleTitle.setText(name);
		// A bubble for the current user's own name hides the next_layout section; a fresh view is
		// inflated per bubble, so this never carries over to another marker. A stored user is
		// required here.
		if (name != null && name.equals(currentUser.getName())) {
			nextLayout.setVisibility(View.GONE);
		}
		String ssp = marker.getSnippet();
		// Example: "A Road~~123" splits to ["A Road", "123"]; split drops trailing empty strings,
		// so an empty phone gives a one-element array, which the call and message listeners
		// receive as is.
		String[] arr = ssp.split("~~");
		bubbleText.setText("");
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_pop_position);
		// The icon is drawn 50 by 50 pixels in a one-space span, so it sits before the address,
		// aligned to the bottom of the line; clearing the text first keeps only one icon.
		drawable.setBounds(0, 0, 50, 50);
		ImageSpan span = new ImageSpan(drawable,
				DynamicDrawableSpan.ALIGN_BOTTOM);
		SpannableString spannableString = new SpannableString(" ");
		spannableString.setSpan(span, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bubbleText.append(spannableString);				
		bubbleText.append(arr[0] + "");
		// The buttons are looked up in infoView, not in view; both are the same object when called
		// from the two adapter methods.
		Button callButton = (Button) infoView.findViewById(R.id.call);
		Button smsButton = (Button) infoView.findViewById(R.id.msg);
        callButton.setOnClickListener(new CallClickListener(this, arr));
        smsButton.setOnClickListener(new SmsClickListener(this, arr));
        // Tapping the bubble body passes the marker and the split snippet to HistoryClickListener.
        linearLayout.setOnClickListener(new HistoryClickListener(this, marker, arr));
	}

	/**
	 * 取消所有的地址显示
	 */
	@Override
	public final void onMapClick(LatLng point) {
		// Tapping the map hides the bubble of every marker on screen; a null or empty list does
		// nothing.
		List<Marker> markerList = map.getMapScreenMarkers();
		if (markerList != null && markerList.size() > 0) {
			for (int i = 0; i < markerList.size(); i++) {
				markerList.get(i).hideInfoWindow();
			}
		}
	}
}
