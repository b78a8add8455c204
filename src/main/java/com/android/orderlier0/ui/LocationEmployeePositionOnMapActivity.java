/*
 * Shows on a map the current positions of employees chosen on an earlier screen. onCreate reads
 * the chosen list from the intent and the signed-in user from the local database, and wires each
 * button to a listener class that receives this activity. It centres the map on saved coordinates,
 * joins the employees' names and phones with "|", shows a progress dialog and starts
 * EmployeeHistoryLoadThread2. Worker threads, the handler and the listeners reach the activity's
 * private state through the static accessors at the end. showMarkers clears the map, picks a zoom
 * and starts MarkerBuildThread. The activity also builds each marker's info window from the marker
 * title and a "~~"-separated snippet, and forwards its lifecycle calls to the MapView.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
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
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier.entity.EmployeeInfoList;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.LocationHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ImageLoader;
import unnamed.AppInfoUtil;
import unnamed.EmployeeLocationHandler;
import unnamed.LocateButtonClickListener;
import unnamed.MapInfoWindowTouchListener;
import unnamed.CompanyMapSetLoadThread;
import unnamed.EmployeeHistoryLoadThread2;
import unnamed.MarkerBuildThread;
import unnamed.EmployeeSearchThread3;
import unnamed.EmployeeLocationThread;
import unnamed.LocationCheckThread2;
import unnamed.CallClickListener6;
import unnamed.SmsClickListener5;
import unnamed.ClearSearchClickListener;
import unnamed.HistoryClickListener4;
import unnamed.CloseClickListener13;
import unnamed.SearchClickListener19;
import unnamed.HidePanelClickListener;
import unnamed.ZoomInClickListener4;
import unnamed.ZoomOutClickListener4;
import unnamed.FinishClickListener17;
import unnamed.HistoryAllClickListener;

/**
 * Implements the AMap callbacks itself; onCreate registers it as the info-window adapter and
 * map-click listener.
 */
public class LocationEmployeePositionOnMapActivity extends Activity implements
AMap.InfoWindowAdapter, // 信息窗口的监听器
AMap.OnMapClickListener,AMap.OnInfoWindowClickListener,AMap.OnMarkerClickListener
{
	private String logTag = "LocationEmployeePositionOnMapActivity";
	private Intent intent;
	/**
	 * Folder under external storage handed to every EmployeeListAdapter's ImageLoader together
	 * with the default avatar drawable.
	 */
	private String headPicPath = Environment.getExternalStorageDirectory()
			+ "/wqsa/headpic";
	//员工位置数据
	public EmployeeLocationInfo[] locations;
	//加载员工数据进度条
	private CustomProgressDialog progressDialog = null;
	/**
	 * Held only for other classes, which read and write it through getMapPoint and setMapPoint.
	 */
	private PointF mapPoint;
	private LocationManager locationManager = null;
	/**
	 * Local database helper; onCreate reads the signed-in user from it once.
	 */
	private AppDatabaseHelper userService;// 数据库
	private EditText searchEditText;
	private Button backButton;
	private Button resetButton;
	private ImageButton searchButton;
	private ListView resultListView;
	private AMap aMap = null;
	private MapView mapView;
	private UiSettings uiSettings;
	private Button addEmployeeButton;
	private Button historyButton;
	private Button myPositionButton;
	private TextView titleText;
	private View titleView;
	/**
	 * Set and read only through the static accessors below.
	 */
	private EmployeeLocationInfo selectedLocation;
	private ImageButton closeButton;
	// 缩小放大
	private LinearLayout bigLayout;
	private LinearLayout smallLayout;
	/**
	 * These three joined strings are not filled in here; other classes set them through
	 * setEmployeeNames, setEmployeePhones and setEmployeeIds.
	 */
	private String employeeNames;
	private String employeePhones;
	private String employeeIds;
	// 选中的人员姓名
	private String selectedNames;
	// 查询结果
	private LinearLayout searchResultLayout;
	/**
	 * Kept apart from progressDialog because startLocating shows it while the map view is hidden.
	 */
	private CustomProgressDialog loadingDialog = null;
	// 定位
	private LocationHelper locationHelper;
	//当前用户信息
	private UserInfo currentUser;
	//infoWindow对象
	public View infoWindowView;
	//地址和城市
	private String addressText = "";
	/**
	 * Both texts start empty and change only through setAddressText and setCityText.
	 */
	private String cityText = "";
	//图片颜色矩阵
	public final float[] colorMatrix= {1, 0, 0, 0, -50,  
	        0, 1, 0, 0, -50,  
	        0, 0, 1, 0, -50,  
	        0, 0, 0, 1, 0 };
	//查询关键字
	private String searchKey;
	/**
	 * The search-key strings are only stored here and exchanged with other classes through their
	 * static getters and setters; the activity does not read them itself.
	 */
	private String previousKey;
	private String lastQuery;
	private String currentKey;
	private String searchParams;
	/**
	 * Starts at the first page, 0; only the static accessors change it.
	 */
	private int pageIndex = 0;
	//存储员工list
	private List<EmployeeInfo> employeeInfos;
	private EmployeeInfoList employeeInfoList;
	//存储marker对象
	private List<Marker> markers = new ArrayList<Marker>();
	// 发送消息的句柄
	private Handler handler = new EmployeeLocationHandler(this);
	// 当前经纬度
	private double latitude = 0;
	/**
	 * Both coordinates stay 0 until setLatitude and setLongitude are called.
	 */
	private double longitude = 0;
	//用户姓名、电话、id和compId
	private String userName,userPhone,userId,compId;
	//上下文对象
	public static Context appContext;
	//接收从活动传递过来的用户对象的集合
	private List<EmployeeForLoactaion> employeeLocations = new ArrayList<EmployeeForLoactaion>();
	/**
	 * Builds the UI and returns early, with no loading started, when no employees were passed.
	 * Otherwise it starts the history load last, after every view and listener is wired.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationemployeepositiononmap);
		// The instance returned is discarded; the static addActivity call registers this activity
		// with ActivityHelper.
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(LocationEmployeePositionOnMapActivity.this);
		// The extra is cast without a check; a missing extra gives null, which the empty check
		// further down turns into a toast.
		intent = getIntent();
		//获取从活动传递过来的对象
	    employeeLocations  = (List<EmployeeForLoactaion>) intent.getSerializableExtra("employeeForLoactaions");
		userService = new AppDatabaseHelper(this);
		currentUser = userService.getUserInfo();
		// A missing user or missing fields become empty strings, so getUserName, getUserPhone,
		// getUserId and getCompId never return null.
		if (currentUser != null) {
			userName = currentUser.getName() == null ? "" : currentUser.getName();
			userPhone = currentUser.getTelphone() == null ? "" : currentUser.getTelphone();
			userId = currentUser.getUserId() == null ? "" : currentUser.getUserId();
			compId = currentUser.getCompId() == null ? "" : currentUser.getCompId();
		} else {
			userName = "";
			userPhone = "";
			userId = "";
			compId = "";
		}
		// Static, so it holds the most recently created instance of this activity.
		appContext = this;
		
		/**标题*/
		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView)titleView.findViewById(R.id.title_text);
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		backButton.setText("人员位置地图显示");
		// The title bar's next button is reused as the reset button.
		resetButton = (Button)titleView.findViewById(R.id.btn_next);
		resetButton.setText("重置");
		//重置
	    resetButton.setOnClickListener(new ClearSearchClickListener(this));
		backButton.setOnClickListener(new CloseClickListener13(this));
		/**搜索布局*/
		searchEditText = (EditText)findViewById(R.id.editText_key);
		searchEditText.setHint("请输入人名或电话");
		searchButton = (ImageButton)findViewById(R.id.searchbtn);
		searchButton.setOnClickListener(new SearchClickListener19(this));
		
		searchResultLayout = (LinearLayout) findViewById(R.id.linearLayout_search_result);
		closeButton = (ImageButton) findViewById(R.id.imageButton_close);
		//关闭列表
		closeButton.setOnClickListener(new HidePanelClickListener(this));
		//初始化地图
		mapView = (MapView)findViewById(R.id.employeecurlocations);
		// The MapView must get onCreate with the saved state before getMap is called, as the AMap
		// 2D SDK requires.
		mapView.onCreate(savedInstanceState);
		// aMap starts as null, so this block runs once for each new activity instance.
		if (aMap == null) {
			aMap = mapView.getMap();
	        aMap.setInfoWindowAdapter(this);
	        aMap.setOnMapClickListener(this);
			//获取地图的UI配置
			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setMyLocationButtonEnabled(false);//隐藏定位控件
			uiSettings.setScaleControlsEnabled(false);
			// If either coordinate was never saved, the camera stays at the SDK default. A saved
			// value that is not numeric makes Double.parseDouble throw NumberFormatException.
			SharedPreferences setOption = getSharedPreferences("option", MODE_PRIVATE);
			//latitude纬度的字符串形式   longitude经度的字符串形式
			String latitude = setOption.getString("latitude", "");
			String longitude = setOption.getString("longitude", "");
			if(!"".equals(latitude) && !"".equals(longitude)){
				// Each stored value is used in degrees to build the center.
				LatLng center = new LatLng(Double.parseDouble(latitude) , Double.parseDouble(longitude));
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
			}
		}
		//放大缩小按钮
		bigLayout = (LinearLayout) findViewById(R.id.big_layout);
		smallLayout = (LinearLayout) findViewById(R.id.small_layout);
		//放大
		bigLayout.setOnClickListener(new ZoomInClickListener4(this));
		smallLayout.setOnClickListener(new ZoomOutClickListener4(this));
		//searchList
		resultListView = (ListView) findViewById(R.id.listView_data);
		// button
		addEmployeeButton = (Button) findViewById(R.id.btn_add_employee);
		historyButton = (Button) findViewById(R.id.btn_hsitory_position);
		myPositionButton = (Button) findViewById(R.id.btn_my_position);
		//点击事件
		addEmployeeButton.setOnClickListener(new FinishClickListener17(this));
		historyButton.setOnClickListener(new HistoryAllClickListener(this));
		myPositionButton.setOnClickListener(new LocateButtonClickListener(this));
		mapView.setOnTouchListener(new MapInfoWindowTouchListener(this));
		//界面初始化加载数据
		searchKey = searchEditText.getText().toString();
		if("".equals(searchKey) || searchKey == null){
			searchKey = "";
		}
		//---------------------------加载本地数据----------------------------------//
		if(employeeLocations == null || employeeLocations.size() <= 0){
			Toast.makeText(getApplicationContext(), "请选择人员", Toast.LENGTH_SHORT).show();
			return;
		}
		String phones = "";
		String names = "";
		// Joins without a trailing bar. For employees A and B with phones p1 and p2 this gives
		// names "A|B" and phones "p1|p2". A null name or phone is appended as the text "null".
		for(int i=0;i<employeeLocations.size();i++){
			if(i==0){
				names = names+employeeLocations.get(i).getNAME();
				phones = phones+employeeLocations.get(i).getEMPTEL();
			}else{
				names = names+"|"+employeeLocations.get(i).getNAME();
				phones = phones+"|"+employeeLocations.get(i).getEMPTEL();
			}
		}
		// A single employee with an empty name or phone lands here and gets the same toast as an
		// empty list.
		if (names.equals("") || phones.equals("")) {
			Toast.makeText(getApplicationContext(), "请选择人员", Toast.LENGTH_SHORT).show();
			return;
		} else if (names.equals("") && phones.equals("")) {
			return;
		} else {
			progressDialog = CustomProgressDialog.createDialog(this);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			//末尾加上| 方便识别
			selectedNames = names+"|";
			// The thread gets the joined strings without the trailing bar that selectedNames has.
			EmployeeHistoryLoadThread2 employeeHistoryLoadThread2 = new EmployeeHistoryLoadThread2(this, phones, names);
			employeeHistoryLoadThread2.start();
		}
	}
	
	/**
	 * The resume, pause, save-state and destroy callbacks each forward to the MapView, as the AMap
	 * SDK requires for the map to render and release its resources.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		System.out.println("svsvsvsvsvsvvsvsvsvvsvsvsvsvvsvsvsvsvvsvsv");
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
    
    /*--------------------各功能界面加载数据------------------------*/
	
	/*---------加载员工数据-----------*/
	public static void loadEmployees(LocationEmployeePositionOnMapActivity activity,
			String userId, String compId) {
		
		activity.progressDialog = CustomProgressDialog.createDialog(activity);
		if (!activity.progressDialog.isShowing() && !activity.isFinishing()) {
			activity.progressDialog.show();
		}
		CompanyMapSetLoadThread empLoadThread = new CompanyMapSetLoadThread(activity, userId, compId);
		empLoadThread.start();
	}
	
	/*---------轨迹加载数据-----------*/
	public static void loadHistory(LocationEmployeePositionOnMapActivity activity,
			String params) {
		LocationCheckThread2 myLocationCheckThread = new LocationCheckThread2(activity, params);
		myLocationCheckThread.start();
	}
	
	/**
	 * Does nothing when mapView is null. Otherwise it removes every overlay, zooms, then starts
	 * the marker thread. The zoom is 15 for null or for two or more locations, and 17 for zero or
	 * one. Example: length 1 gives 17, length 3 gives 15.
	 */
	public static void showMarkers(LocationEmployeePositionOnMapActivity activity,
			EmployeeLocationInfo[] employeeInfos) {

		if (activity.mapView != null) {
			
			activity.aMap.clear();// 清空Map上所有的覆盖物
			if (employeeInfos == null || employeeInfos.length > 1) {
				activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
			}else {
				activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
			}
			activity.loadLocations();
		}
	}

	/**
	 * Rebuilds the markers without clearing the map or changing the zoom.
	 */
	public static void reloadLocations(LocationEmployeePositionOnMapActivity activity){
		activity.loadLocations();
	}
	/**加载地图marker*/
	private void loadLocations() {
		MarkerBuildThread markerBuildThread = new MarkerBuildThread(this);
		markerBuildThread.start();
	}

	/*---------根据查询条件加载符合条件的人员数据-----------*/
	public static void searchEmployees(LocationEmployeePositionOnMapActivity activity,
			String userId, String params, String compId) {
		
		activity.progressDialog = CustomProgressDialog.createDialog(activity);
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		EmployeeSearchThread3 employeeSearchThread = new EmployeeSearchThread3(activity, params, compId, userId);
		employeeSearchThread.start();
	}
	/*---------定位到某个人，获取当前的最新位置信息-----------*/
	public final void searchEmployee(String params) {
		progressDialog = CustomProgressDialog.createDialog(this);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		String userId = currentUser.getUserId();
		EmployeeLocationThread employeeLocationThread = new EmployeeLocationThread(this, params, userId);
		employeeLocationThread.start();
	}
	/*----------我的位置-----------*/
    public static void startLocating(LocationEmployeePositionOnMapActivity activity) {
		if (activity.mapView != null) {
			activity.mapView.setVisibility(View.GONE);
			activity.loadingDialog = CustomProgressDialog.createDialog(activity);
			activity.loadingDialog.show();
			activity.locationHelper = new LocationHelper(activity, activity.handler, 91, "gcj02");
			// This condition always holds, so start runs on every call.
			if ("baidu".equalsIgnoreCase("baidu")) {
				activity.locationHelper.start();
			}
		}
	}
	
	
	
	/*----------页面重写的方法-----------*/
	@Override
	// 点击手机上的实体物理返回键，默认返回true
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mapView != null) {
				mapView.destroyDrawingCache();
			}
			finish();// 结束该activity实例
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	//点击地图时隐藏所有信息窗口
	@Override
	public void onMapClick(LatLng latLng) {
		List <Marker> visibleItems =  aMap.getMapScreenMarkers();
		if(visibleItems!=null&&visibleItems.size()>0) {
		for(int i=0;i<visibleItems.size();i++) {
			visibleItems.get(i).hideInfoWindow();
		}
	} 
	}
	
	
	
	/*----------弹出框-----------*/
	/*  自定义的InfoWindow 支持只定义InfoWindow背景图片  覆盖默认背景和InfoContents以及背景
	 * 如果同时定义 InfoContents则先绘InfoContents，再绘背景。如果同时定义背景，InfoContents，InfoWindow，则只绘制整个InfoWindow。
	*/
	@Override
	public View getInfoContents(Marker marker) {
		infoWindowView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new,
				null);
			bindInfoWindow(marker, infoWindowView);
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		return infoWindowView;
	}
	
	/**
	 * Returns a non-null view, so under the rule described above the SDK draws this whole view as
	 * the window.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		//marker click的时候执行这个，就是设置title和detail
		infoWindowView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new,
				null);
			bindInfoWindow(marker, infoWindowView);
			System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		return infoWindowView;
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
	}
	@Override
	/* true不显示infowinowview的标题和详细
	*/
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
	
	/**
	 * Looks most views up through the infoWindowView field and next_layout through the layout
	 * argument. Both callers assign the field first, so they are the same view. The snippet is
	 * split on "~~": the first part is the text shown, and a third part, if present, is the time.
	 * A null snippet makes split throw NullPointerException.
	 */
	private void bindInfoWindow(Marker marker, View layout) {
		
		TextView title = (TextView) infoWindowView.findViewById(R.id.map_bubbleTitle);
		TextView description = (TextView) infoWindowView.findViewById(R.id.map_bubbleText);
		TextView time = (TextView) infoWindowView.findViewById(R.id.map_time);
		LinearLayout contentLayout = (LinearLayout) infoWindowView.findViewById(R.id.content);
		
		LinearLayout nextLayout = (LinearLayout) layout.findViewById(R.id.next_layout);
		
		// Hides next_layout on the signed-in user's own marker, matched by name. Each window is
		// freshly inflated, so the layout is never left hidden for the next marker.
		if(currentUser != null && currentUser.getName() != null && currentUser.getName().equals(marker.getTitle())){
			nextLayout.setVisibility(View.GONE);
		}
		
		String snippets = marker.getSnippet();
		final String[] splits = snippets.split("~~");
		
		title.setText(marker.getTitle());
		description.setText("");
		
		Drawable drawable = this.getResources().getDrawable(R.drawable.icon_pop_position);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, 50, 50);
		ImageSpan imgspan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		// One space serves as the character the image span covers, so the icon appears in front of
		// the text.
		SpannableString sString = new SpannableString(" ");
		sString.setSpan(imgspan, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		description.append(sString);
		description.append(splits[0] + "");
		// Java's split drops trailing empty strings, so "x~~y~~" gives 2 parts and hides the time.
		// Four or more parts also hide it.
		if(splits.length == 3){
			time.setVisibility(View.VISIBLE); 
			String timeStr = "";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			// A 14-character value is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss; a
			// value of any other length is shown as it is.
			if (null != splits[2] && splits[2].length() == 14) {
				Date strtodate = null;
				try {
					strtodate = formatter.parse(splits[2]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				timeStr = formatter.format(strtodate);
			} else {
				timeStr = splits[2];
			}
			time.setText("时间:"+timeStr);
			System.out.println("time>>>>>>>>>>"+splits[2]);
		}else{
			time.setVisibility(View.GONE); 
		}
		
		Button callButton = (Button) infoWindowView.findViewById(R.id.call);
		Button sendButton = (Button) infoWindowView.findViewById(R.id.msg);
		
		// Both listeners receive the whole split array, not single fields.
		callButton.setOnClickListener(new CallClickListener6(this, splits));
		sendButton.setOnClickListener(new SmsClickListener5(this, splits));
		
		// Tapping the content area hands the marker and its snippet parts to
		// HistoryClickListener4.
		contentLayout.setOnClickListener(new HistoryClickListener4(this, marker, splits));
	}
	
	
	/*自定义员工列表适配器*/
	public final class EmployeeListAdapter extends BaseAdapter {
		private Context context;
		/**
		 * A single holder field is shared by all rows and reassigned on every getView call.
		 */
		ViewHolder holder = null;
		private ImageLoader imageLoader;
		List<EmployeeInfo> employees;
		public EmployeeListAdapter(Context context, List<EmployeeInfo> employees) {
			this.context = context;
			this.employees = employees;
			//头像加载
			imageLoader = new ImageLoader(LocationEmployeePositionOnMapActivity.this,
					headPicPath, R.drawable.new_pic_avatar, false, false);
		}

		/**
		 * The list given to the constructor must be non-null.
		 */
		public final int getCount() {
			return employees.size();
		}

		public final Object getItem(int position) {
			return null;
		}

		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is given; otherwise it reuses the holder
		 * stored in the view's tag. Text, background and image are set again for each row, so a
		 * recycled row never keeps another employee's data.
		 */
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.locationmain_searchlistitem, null);
				holder = new ViewHolder();
				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.sharelistitem);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.itemname);
				holder.phoneText = (TextView) convertView
						.findViewById(R.id.itemtel);
				holder.infoImage = (ImageView) convertView
						.findViewById(R.id.info_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(employees.get(position).getName());
			holder.phoneText.setText(employees.get(position).getPhone());
			holder.itemLayout.setBackgroundResource(R.drawable.item_bg);
			// A missing head path becomes "", so the request goes to the base URL alone.
			String headPath = employees.get(position).getHeadpath() == null ? "" :employees.get(position).getHeadpath();
				imageLoader.display(AppInfoUtil.getBaseUrl()
						+ headPath,holder.infoImage, LocationEmployeePositionOnMapActivity.this);
			
			return convertView;
		}

		final class ViewHolder {
			RelativeLayout itemLayout;
			TextView nameText;
			TextView phoneText;
			ImageView infoImage;
		}
	}

	/**
	 * These static accessors let the listener, thread and handler classes read and change private
	 * state, always through the activity instance passed in.
	 */
	public static AMap getAMap(LocationEmployeePositionOnMapActivity activity) {
		return activity.aMap;
	}

	public static MapView getMapView(LocationEmployeePositionOnMapActivity activity) {
		return activity.mapView;
	}

	public static Handler getHandler(LocationEmployeePositionOnMapActivity activity) {
		return activity.handler;
	}

	public static String getLogTag(LocationEmployeePositionOnMapActivity activity) {
		return activity.logTag;
	}

	public static CustomProgressDialog getProgressDialog(LocationEmployeePositionOnMapActivity activity) {
		return activity.progressDialog;
	}

	public static CustomProgressDialog getLoadingDialog(LocationEmployeePositionOnMapActivity activity) {
		return activity.loadingDialog;
	}

	public static LocationHelper getLocationHelper(LocationEmployeePositionOnMapActivity activity) {
		return activity.locationHelper;
	}

	public static UserInfo getCurrentUser(LocationEmployeePositionOnMapActivity activity) {
		return activity.currentUser;
	}

	public static String getUserName(LocationEmployeePositionOnMapActivity activity) {
		return activity.userName;
	}

	public static String getUserPhone(LocationEmployeePositionOnMapActivity activity) {
		return activity.userPhone;
	}

	public static String getUserId(LocationEmployeePositionOnMapActivity activity) {
		return activity.userId;
	}

	public static String getCompId(LocationEmployeePositionOnMapActivity activity) {
		return activity.compId;
	}

	public static EditText getSearchEditText(LocationEmployeePositionOnMapActivity activity) {
		return activity.searchEditText;
	}

	public static ListView getResultListView(LocationEmployeePositionOnMapActivity activity) {
		return activity.resultListView;
	}

	public static LinearLayout getSearchResultLayout(LocationEmployeePositionOnMapActivity activity) {
		return activity.searchResultLayout;
	}

	public static ImageButton getCloseButton(LocationEmployeePositionOnMapActivity activity) {
		return activity.closeButton;
	}

	/**
	 * Returns the raw list from the intent; it is null if that extra was missing.
	 */
	public static List getEmployeeLocations(LocationEmployeePositionOnMapActivity activity) {
		return activity.employeeLocations;
	}

	public static List getMarkers(LocationEmployeePositionOnMapActivity activity) {
		return activity.markers;
	}

	public static PointF getMapPoint(LocationEmployeePositionOnMapActivity activity) {
		return activity.mapPoint;
	}

	public static void setMapPoint(LocationEmployeePositionOnMapActivity activity, PointF mapPoint) {
		activity.mapPoint = mapPoint;
	}

	public static double getLatitude(LocationEmployeePositionOnMapActivity activity) {
		return activity.latitude;
	}

	public static void setLatitude(LocationEmployeePositionOnMapActivity activity, double latitude) {
		activity.latitude = latitude;
	}

	public static double getLongitude(LocationEmployeePositionOnMapActivity activity) {
		return activity.longitude;
	}

	public static void setLongitude(LocationEmployeePositionOnMapActivity activity, double longitude) {
		activity.longitude = longitude;
	}

	public static String getAddressText(LocationEmployeePositionOnMapActivity activity) {
		return activity.addressText;
	}

	public static void setAddressText(LocationEmployeePositionOnMapActivity activity, String addressText) {
		activity.addressText = addressText;
	}

	public static String getCityText(LocationEmployeePositionOnMapActivity activity) {
		return activity.cityText;
	}

	public static void setCityText(LocationEmployeePositionOnMapActivity activity, String cityText) {
		activity.cityText = cityText;
	}

	public static String getSearchKey(LocationEmployeePositionOnMapActivity activity) {
		return activity.searchKey;
	}

	public static void setSearchKey(LocationEmployeePositionOnMapActivity activity, String searchKey) {
		activity.searchKey = searchKey;
	}

	public static String getPreviousKey(LocationEmployeePositionOnMapActivity activity) {
		return activity.previousKey;
	}

	public static void setPreviousKey(LocationEmployeePositionOnMapActivity activity, String previousKey) {
		activity.previousKey = previousKey;
	}

	public static String getLastQuery(LocationEmployeePositionOnMapActivity activity) {
		return activity.lastQuery;
	}

	public static void setLastQuery(LocationEmployeePositionOnMapActivity activity, String lastQuery) {
		activity.lastQuery = lastQuery;
	}

	public static String getCurrentKey(LocationEmployeePositionOnMapActivity activity) {
		return activity.currentKey;
	}

	public static void setCurrentKey(LocationEmployeePositionOnMapActivity activity, String currentKey) {
		activity.currentKey = currentKey;
	}

	public static String getSearchParams(LocationEmployeePositionOnMapActivity activity) {
		return activity.searchParams;
	}

	public static void setSearchParams(LocationEmployeePositionOnMapActivity activity, String searchParams) {
		activity.searchParams = searchParams;
	}

	public static String getSelectedNames(LocationEmployeePositionOnMapActivity activity) {
		return activity.selectedNames;
	}

	public static void setSelectedNames(LocationEmployeePositionOnMapActivity activity, String selectedNames) {
		activity.selectedNames = selectedNames;
	}

	public static String getEmployeeNames(LocationEmployeePositionOnMapActivity activity) {
		return activity.employeeNames;
	}

	public static void setEmployeeNames(LocationEmployeePositionOnMapActivity activity, String employeeNames) {
		activity.employeeNames = employeeNames;
	}

	public static String getEmployeePhones(LocationEmployeePositionOnMapActivity activity) {
		return activity.employeePhones;
	}

	public static void setEmployeePhones(LocationEmployeePositionOnMapActivity activity, String employeePhones) {
		activity.employeePhones = employeePhones;
	}

	public static String getEmployeeIds(LocationEmployeePositionOnMapActivity activity) {
		return activity.employeeIds;
	}

	public static void setEmployeeIds(LocationEmployeePositionOnMapActivity activity, String employeeIds) {
		activity.employeeIds = employeeIds;
	}

	public static int getPageIndex(LocationEmployeePositionOnMapActivity activity) {
		return activity.pageIndex;
	}

	public static void setPageIndex(LocationEmployeePositionOnMapActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static EmployeeLocationInfo getSelectedLocation(LocationEmployeePositionOnMapActivity activity) {
		return activity.selectedLocation;
	}

	public static void setSelectedLocation(LocationEmployeePositionOnMapActivity activity, EmployeeLocationInfo selectedLocation) {
		activity.selectedLocation = selectedLocation;
	}

	public static EmployeeInfoList getEmployeeInfoList(LocationEmployeePositionOnMapActivity activity) {
		return activity.employeeInfoList;
	}

	public static void setEmployeeInfoList(LocationEmployeePositionOnMapActivity activity, EmployeeInfoList employeeInfoList) {
		activity.employeeInfoList = employeeInfoList;
	}

	public static List getEmployeeInfos(LocationEmployeePositionOnMapActivity activity) {
		return activity.employeeInfos;
	}

	public static void setEmployeeInfos(LocationEmployeePositionOnMapActivity activity, List employeeInfos) {
		activity.employeeInfos = employeeInfos;
	}

	/**
	 * Clears only the reference; the helper itself is not stopped here.
	 */
	public static void resetLocationHelper(LocationEmployeePositionOnMapActivity activity) {
		activity.locationHelper = null;
	}
}
