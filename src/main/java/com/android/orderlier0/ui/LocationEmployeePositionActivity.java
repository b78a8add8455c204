/*
 * Lets the user pick employees to locate: a list browses top-level entries and, after drilling
 * into a department, its sub entries, while picked employees appear in a grid above a position
 * button that shows their count. Loading, searching and clicks are handed to helper threads,
 * listeners and a handler built with this activity, which reach its private state through the
 * static accessors. Mode, keyword, list data and adapters are therefore shared between them. Mode
 * switches between "main" and "sub" as loads start, and the back key uses it to choose between
 * leaving the screen and returning to the top level.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.ImageLoader;
import unnamed.LocationEmployeeHandler;
import unnamed.DepartmentSearchThread;
import unnamed.NoOpClickListener3;
import unnamed.BackClickListener8;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchClickListener18;
import unnamed.MapClickListener;
import unnamed.TopEmployeesLoadThread;
import unnamed.EmployeeSearchThread2;
import unnamed.DepartmentEmployeesLoadThread;
import unnamed.CallClickListener5;
import unnamed.NoopAdapterClickListener;
import unnamed.TagTwoCheckListener;
import unnamed.TagOneCheckListener;
import unnamed.SelectItemListener;
import unnamed.SelectItemForActivityListener;
import unnamed.DeleteItemListener;
import unnamed.CallPhoneListener;
import unnamed.NoopActivityClickListener;
import unnamed.TagTwoCheckListenerForActivity;
import unnamed.TagOneCheckListenerForActivity;

public class LocationEmployeePositionActivity extends Activity {
	private String TAG = "LocationEmployeePositionActivity";
	
	private Button backButton, nextButton, positionButton;
	private TextView titleText;
	private View titleView;
	
	private LinearLayout tipLayout; //定位全体的文字提示

	private EditText keyEditText; //输入的关键字
	private ImageButton searchButton; //搜索
	
	private ListView listView;
	private GridView gridView;
	
	/**
	 * Public, and replaced by a new adapter each time showSelectedEmployees runs.
	 */
	public SelectedEmployeeAdapter employeeAdapter;
	private MainItemAdapter mainAdapter;
	private SubItemAdapter subAdapter;	
	/**
	 * Set through setQueryText and emptied when the back key returns from sub to main mode.
	 */
	private String queryText;
	
	private String userName, telephone, userId, compId;
	private String keyword;
	/**
	 * Built per instance from the external storage root and passed as the directory argument to
	 * every ImageLoader the three adapters create.
	 */
	private String headPicDir = Environment.getExternalStorageDirectory()+"/wqsa/headpic";
	
	private List<EmployeeInfo> employeeList;
	private UserInfo userInfo;
	
	/**
	 * Starts empty but may be replaced through setMainData; anyone still holding the old list will
	 * not see the new one.
	 */
	private List<Map<String, Object>> mainData = new ArrayList<Map<String, Object>>();
	/**
	 * Never reassigned in this class, and getSelectedEmployees hands out this same object, so
	 * changes made through it show up here.
	 */
	private List<EmployeeForLoactaion> selectedEmployees = new ArrayList<EmployeeForLoactaion>();
	
	/**
	 * Public, starts as "add", and is overwritten by searchEmployees with the operation it is
	 * given.
	 */
	public String operation = "add";
	/**
	 * This class only ever assigns "main" or "sub": loadMainEmployees sets main, loadSubEmployees
	 * and loadSubDepartment set sub, and onKeyDown reads it.
	 */
	private String mode = "main"; //main | sub
	
	private AppDatabaseHelper userInfoHelper;
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * Created during field initialization, so it already exists before onCreate and is the
	 * instance getHandler gives to helpers.
	 */
	private Handler handler = new LocationEmployeeHandler(this);
	
	// Accessors used by the listeners, threads and handler of this screen
	public static String getLogTag(LocationEmployeePositionActivity activity){
		return activity.TAG;
	}
	
	/**
	 * Returns whichever dialog loadMainEmployees or loadSubDepartment created last;
	 * loadSubEmployees and searchEmployees create none, so it can be an earlier one.
	 */
	public static CustomProgressDialog getProgressDialog(LocationEmployeePositionActivity activity){
		return activity.progressDialog;
	}
	
	public static EditText getKeyEditText(LocationEmployeePositionActivity activity){
		return activity.keyEditText;
	}
	
	public static void setKeyword(LocationEmployeePositionActivity activity, String keyword){
		activity.keyword = keyword;
	}
	
	public static String getKeyword(LocationEmployeePositionActivity activity){
		return activity.keyword;
	}
	
	public static String getCompId(LocationEmployeePositionActivity activity){
		return activity.compId;
	}
	
	public static String getUserId(LocationEmployeePositionActivity activity){
		return activity.userId;
	}
	
	public static void setMode(LocationEmployeePositionActivity activity, String mode){
		activity.mode = mode;
	}
	
	public static String getMode(LocationEmployeePositionActivity activity){
		return activity.mode;
	}
	
	public static ListView getListView(LocationEmployeePositionActivity activity){
		return activity.listView;
	}
	
	/**
	 * Only swaps the reference here; an existing MainItemAdapter keeps reading its own data list
	 * until a new adapter is set.
	 */
	public static void setMainData(LocationEmployeePositionActivity activity, List<Map<String, Object>> mainData){
		activity.mainData = mainData;
	}
	
	public static List<Map<String, Object>> getMainData(LocationEmployeePositionActivity activity){
		return activity.mainData;
	}
	
	public static void setMainAdapter(LocationEmployeePositionActivity activity, MainItemAdapter mainAdapter){
		activity.mainAdapter = mainAdapter;
	}
	
	public static MainItemAdapter getMainAdapter(LocationEmployeePositionActivity activity){
		return activity.mainAdapter;
	}
	
	public static void setQueryText(LocationEmployeePositionActivity activity, String queryText){
		activity.queryText = queryText;
	}
	
	public static void setSubAdapter(LocationEmployeePositionActivity activity, SubItemAdapter subAdapter){
		activity.subAdapter = subAdapter;
	}
	
	public static SubItemAdapter getSubAdapter(LocationEmployeePositionActivity activity){
		return activity.subAdapter;
	}
	
	public static List<EmployeeForLoactaion> getSelectedEmployees(LocationEmployeePositionActivity activity){
		return activity.selectedEmployees;
	}
	
	public static Handler getHandler(LocationEmployeePositionActivity activity){
		return activity.handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the framework rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.locationemployeeposition);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		userInfoHelper = new AppDatabaseHelper(this);
		userInfo = userInfoHelper.getUserInfo();
		
		// With no stored user, all four identity fields become empty strings, so getUserId and
		// getCompId never return null after creation.
		if (userInfo!=null) {
			userName = userInfo.getName()==null ? "": userInfo.getName();
			telephone = userInfo.getTelphone()==null ? "" : userInfo.getTelphone();
			userId = userInfo.getUserId()==null ? "" : userInfo.getUserId();
			compId = userInfo.getCompId()==null ? "" : userInfo.getCompId();
		}else {
			userName = "";
			telephone = "";
			userId = "";
			compId = "";
		}
		
		mode = "main";
		
		titleView = findViewById(R.id.title_view);
		
		titleText = (TextView)titleView.findViewById(R.id.title_text);
		
		
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		backButton.setText("人员位置");
		
		nextButton = (Button)titleView.findViewById(R.id.btn_next);
		nextButton.setText("筛选");
		// The button is hidden, yet it still gets a listener below.
		nextButton.setVisibility(View.GONE);
		
		nextButton.setOnClickListener(new NoOpClickListener3(this));
		backButton.setOnClickListener(new BackClickListener8(this));
		
		employeeList = new ArrayList<EmployeeInfo>();
		
		keyEditText = (EditText)findViewById(R.id.editText_key);
		keyEditText.setHint("请输入人名或部门名称");
		
		searchButton = (ImageButton)findViewById(R.id.searchbtn);
		
		keyEditText.setOnEditorActionListener(new SearchEditorActionListener2(this));
		
		searchButton.setOnClickListener(new SearchClickListener18(this));
		
		listView = (ListView)findViewById(R.id.listView_data);
		
		gridView = (GridView)findViewById(R.id.gridView_emp);
		tipLayout = (LinearLayout)findViewById(R.id.linearLayout_tip);
		
		positionButton = (Button)findViewById(R.id.btn_position);
		
		keyword = keyEditText.getText().toString();
		
		// Keyword always ends up as a non-null string, taken from whatever text the field holds at
		// creation.
		if ("".equals(keyword) || keyword==null) {
			keyword="";
		}
		// Starts the top-level load, which sets main mode and shows a progress dialog.
		loadMainEmployees();
		positionButton.setOnClickListener(new MapClickListener(this));
	}
	
	/**
	 * Switches the lower area from the tip to the grid and puts the count on the button's second
	 * line. For example, a three-item list gives a label ending in "(3)", and null gives "(0)".
	 */
	public final void showEmployees(List<EmployeeForLoactaion> list){
		int len = 0;
		if (list!=null) {
			len = list.size();
		}
		tipLayout.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		
		if (list!=null) {
			positionButton.setText("定位\n("+list.size()+")");
		}else {
			positionButton.setText("定位\n("+0+")");
		}
		
	}

	/**
	 * Static entry point, so helpers can restart the top-level load without access to the private
	 * method.
	 */
	public static void reloadMainEmployees(LocationEmployeePositionActivity activity){
		activity.loadMainEmployees();
	}

	/**
	 * Each call makes a new dialog and stores it in progressDialog, replacing any earlier
	 * reference. It then starts a TopEmployeesLoadThread built with this activity.
	 */
	private void loadMainEmployees(){
		mode = "main";
		
		progressDialog = CustomProgressDialog.createDialog(this);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		TopEmployeesLoadThread topEmployeesLoadThread = new TopEmployeesLoadThread(this);
		topEmployeesLoadThread.start();
	}
	
	/**
	 * Sets sub mode and starts an EmployeeSearchThread2 for the department. Unlike
	 * loadSubDepartment, it creates no progress dialog.
	 */
	public static void loadSubEmployees(LocationEmployeePositionActivity activity, String departmentId){
		activity.mode = "sub";

		EmployeeSearchThread2 employeeSearchThread = new EmployeeSearchThread2(activity, departmentId);
		employeeSearchThread.start();
	}
	
	public static void loadSubDepartment(LocationEmployeePositionActivity activity, String departmentId){
		activity.mode = "sub";

		// A new dialog replaces the stored one before DepartmentEmployeesLoadThread starts, so
		// getProgressDialog returns the dialog for this load.
		activity.progressDialog = CustomProgressDialog.createDialog(activity);
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		DepartmentEmployeesLoadThread departmentEmployeesLoadThread = new DepartmentEmployeesLoadThread(activity, departmentId);
		departmentEmployeesLoadThread.start();
	}

	/**
	 * Records the operation in the public field and re-reads keyword from the search field first.
	 * getKeyword then returns the text present when this search started.
	 */
	public static void searchEmployees(LocationEmployeePositionActivity activity, String departmentId, String operation){
		activity.operation = operation;
		
		activity.keyword = activity.keyEditText.getText().toString();
		if ("".equals(activity.keyword) || activity.keyword==null) {
			activity.keyword="";
		}
		DepartmentSearchThread departmentSearchThread = new DepartmentSearchThread(activity, departmentId);
		departmentSearchThread.start();
	}
	
	/**
	 * Builds a fresh SelectedEmployeeAdapter over the given list on each call instead of updating
	 * the old one. A null list gives an empty grid, because getCount treats null as zero.
	 */
	public static void showSelectedEmployees(LocationEmployeePositionActivity activity, List<EmployeeForLoactaion> employees){
		
		activity.showEmployees(employees);
		
		activity.employeeAdapter = activity.new SelectedEmployeeAdapter(activity, employees);
		activity.gridView.setAdapter(activity.employeeAdapter);
		
		if (employees!=null) {
			activity.positionButton.setText("定位\n("+employees.size()+")");
		}else {
			activity.positionButton.setText("定位\n("+0+")");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		 // Back is always consumed: main mode finishes the activity and sub mode returns to the
		 // top level. Any other mode value leaves the screen as it is. Other keys get the default
		 // handling.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mode.equals("main")) {
				finish();
			}
			else if (mode.equals("sub")) {
				// Keyword is read before the field is cleared, so it keeps the typed text.
				// queryText and the field are then emptied and the top level reloads with a new
				// progress dialog.
				mode="main";
				
				keyword = keyEditText.getText().toString();
				if ("".equals(keyword) || keyword==null) {
					keyword="";
				}
				queryText = "";
				
				keyEditText.setText("");
				loadMainEmployees();
			}
			
			result=true;
		}else {
			result=super.onKeyDown(keyCode, event);
		}
		
		return result;
		
	}
	
	/**
	 * Stored in each inflated row's tag, so findViewById runs once per row view rather than on
	 * every bind.
	 */
	final class SelectedItemHolder{
		ImageView photo;
		TextView name;
		ImageButton deleteButton;
	}
	
	/**
	 * Binds the picked employees to the grid. Each cell shows a photo, a name and a delete button
	 * whose listener receives this adapter and the cell position.
	 */
	public final class SelectedEmployeeAdapter extends BaseAdapter{		
		private Context context;
		public List<EmployeeForLoactaion> data;
		ImageLoader imageLoader;
		/**
		 * Shared across calls; each getView points it at the holder of the row being bound.
		 */
		SelectedItemHolder holder=null;
		
		public SelectedEmployeeAdapter(Context context, List<EmployeeForLoactaion> data){
			this.context=context;
			this.data=data;
			
			imageLoader = new ImageLoader(LocationEmployeePositionActivity.this, headPicDir, R.drawable.new_pic_avatar, false, false);
		}
		
		/**
		 * A null data list counts as empty.
		 */
		public int getCount() {
			return data==null ? 0 : data.size();
		}

		public Object getItem(int position) {
			// Returns null for every position, so anything that needs an item reads data directly.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled views keep their holder but get a new DeleteItemListener on each bind, because
		 * the position captured by the old listener belonged to the previous row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
										
			if (convertView==null) {
										
				convertView = inflater.inflate(R.layout.locationemployeeposition_ids_item, null);
				holder = new SelectedItemHolder();
				
				holder.photo = (ImageView)convertView.findViewById(R.id.imageView_emp);
				holder.name = (TextView)convertView.findViewById(R.id.textView_emp_name);
				
				holder.deleteButton = (ImageButton)convertView.findViewById(R.id.deletebtn);
				
				convertView.setTag(holder);
			}else {
				holder=(SelectedItemHolder)convertView.getTag();
			}
			
			String picPath = data.get(position).getPATH();
			// The photo URL is the base URL from AppInfoUtil followed by the item's PATH.
			imageLoader.display(AppInfoUtil.getBaseUrl()+picPath, holder.photo, LocationEmployeePositionActivity.this);
			holder.name.setText(data.get(position).getNAME()==null? "":data.get(position).getNAME());
			
			holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));
			
			return convertView;
		}
		
		private LocationEmployeePositionActivity getOuterActivity() {
			
			return LocationEmployeePositionActivity.this;
		}
		
		/**
		 * Static, so listeners that hold only the adapter can reach the outer activity.
		 */
		public static LocationEmployeePositionActivity getActivity(SelectedEmployeeAdapter adapter){
			return adapter.getOuterActivity();
		}
		
	}
	
	/**
	 * One row layout holds both a department part and a person part; getView shows one and hides
	 * the other.
	 */
	final class MainItemHolder{
		RelativeLayout departItem;
		RelativeLayout personItem;
		CheckBox chbSelectSub;
		TextView departName;
		ImageView goImage;

		TextView personName;
		TextView workPosition;
		ImageView photo;
		Button callButton;
		Button smsButton;
		CheckBox chbSelectMain;
	}
	
	/**
	 * Binds top-level rows, each a map read by the keys TAG, NAME, WORKPOSITION, ATTACHMENT_PATH
	 * and isChecked. TAG "1" rows show the person part and any other TAG shows the department
	 * part.
	 */
	public final class MainItemAdapter extends BaseAdapter{
		private ImageLoader imageLoader;
		private Context context;
		public List<Map<String, Object>> data;
		MainItemHolder holder=null;
		
		public MainItemAdapter(Context context, List<Map<String, Object>> data){
			this.context=context;
			this.data=data;
			
			imageLoader = new ImageLoader(LocationEmployeePositionActivity.this, headPicDir, R.drawable.new_pic_avatar, false, false);
		}
		
		public int getCount() {
			// Data must not be null here, unlike in the grid adapter.
			return data.size();
		}

		public Object getItem(int position) {
			return getItemMap(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			
						
			if (convertView==null) {
										
				convertView = inflater.inflate(R.layout.locationmain_item, null);
				holder = new MainItemHolder();
				
				holder.chbSelectMain = (CheckBox)convertView.findViewById(R.id.chbSelect_main);
				holder.chbSelectSub = (CheckBox)convertView.findViewById(R.id.chbSelect_sub);
				
				holder.departName = (TextView)convertView.findViewById(R.id.departname);
				holder.personName = (TextView)convertView.findViewById(R.id.personname);
				holder.workPosition = (TextView)convertView.findViewById(R.id.workposition);
				
				holder.departItem = (RelativeLayout)convertView.findViewById(R.id.departitem);
				holder.personItem = (RelativeLayout)convertView.findViewById(R.id.personitem);
				
				holder.callButton = (Button)convertView.findViewById(R.id.calling);
				holder.smsButton = (Button)convertView.findViewById(R.id.sendsms);
				holder.goImage = (ImageView)convertView.findViewById(R.id.imageView_go);
				holder.photo = (ImageView)convertView.findViewById(R.id.photo);
				
				convertView.setTag(holder);
			}else {
				holder=(MainItemHolder)convertView.getTag();
			}
			
			// TAG must be a non-null String on every row here, since equals is called on it
			// directly.
			if (((String)data.get(position).get("TAG")).equals("1")) {
				holder.departItem.setVisibility(View.GONE);
				holder.personItem.setVisibility(View.VISIBLE);
				
				holder.personName.setText((String)data.get(position).get("NAME"));
				
				String workPosition = (String)data.get(position).get("WORKPOSITION")==null? "":(String)data.get(position).get("WORKPOSITION");
				holder.workPosition.setText(workPosition);
				
				// A missing attachment path becomes an empty string, so the loader is given just
				// the base URL.
				String picPath = (String)data.get(position).get("ATTACHMENT_PATH")==null? "":(String)data.get(position).get("ATTACHMENT_PATH");
				imageLoader.display(AppInfoUtil.getBaseUrl()+picPath, holder.photo, LocationEmployeePositionActivity.this);
				
			}else {
				holder.departItem.setVisibility(View.VISIBLE);
				holder.personItem.setVisibility(View.GONE);
				
				holder.departName.setText((String)data.get(position).get("NAME"));
			}
			
			// Call and SMS buttons stay invisible but keep their layout space; listeners are still
			// attached with this adapter and the row position.
			holder.callButton.setVisibility(View.INVISIBLE);
			holder.callButton.setOnClickListener(new CallClickListener5(this, position));
			
			holder.smsButton.setVisibility(View.INVISIBLE);
			holder.smsButton.setOnClickListener(new NoopAdapterClickListener(this));
			
			// Re-reads TAG with a null guard. The isChecked value must be a non-null Boolean on
			// TAG "1" and "2" rows, since the cast unboxes it. TAG "1" sets the sub checkbox and
			// TAG "2" sets the main one.
			String TAG=data.get(position).get("TAG")==null? "":(String)data.get(position).get("TAG");
			if (TAG.equals("1")) {
				holder.chbSelectSub.setChecked((Boolean)data.get(position).get("isChecked"));
			}else if(TAG.equals("2")){
				holder.chbSelectMain.setChecked((Boolean)data.get(position).get("isChecked"));
			}
			
			// Both checkboxes get new listeners on every bind, so each listener carries the
			// current position.
			holder.chbSelectMain.setOnClickListener(new TagTwoCheckListener(this, position));
			holder.chbSelectSub.setOnClickListener(new TagOneCheckListener(this, position));
			
			holder.goImage.setOnClickListener(new SelectItemListener(this, position));
			
			// Only TAG "2" rows get a listener on the department name.
			if (TAG.equals("2")) {
				holder.departName.setOnClickListener(new SelectItemForActivityListener(this, position));
			}
			return convertView;
		}
		
		/**
		 * Returns the stored map itself, so changes made to it, such as its isChecked value, show
		 * on the next bind.
		 */
		public final Map<String, Object> getItemMap(int position){
			return data.get(position);
		}
		
		private LocationEmployeePositionActivity getOuterActivity() {
			return LocationEmployeePositionActivity.this;
		}
		
		public static LocationEmployeePositionActivity getActivity(MainItemAdapter adapter){
			return adapter.getOuterActivity();
		}
		
	}
	
	final class SubItemHolder{
		RelativeLayout departItem;
		RelativeLayout personItem;
		CheckBox chbSelectSub;
		TextView departName;

		TextView personName;
		TextView workPosition;
		ImageView photo;
		Button callButton;
		Button smsButton;
		CheckBox chbSelectMain;
	}
	
	/**
	 * Binds rows under a chosen department. Unlike the main adapter, it picks the layout from
	 * EMPTEL rather than TAG, and its rows have no go image.
	 */
	public final class SubItemAdapter extends BaseAdapter{
		private ImageLoader imageLoader;
		private Context context;
		public List<Map<String, Object>> data;
		SubItemHolder holder=null;
		
		private boolean selectionEnabled=false;
		private boolean checkEnabled=false;
		
		public SubItemAdapter(Context context, List<Map<String, Object>> data){
			this.context=context;
			this.data=data;
			
			imageLoader = new ImageLoader(LocationEmployeePositionActivity.this, headPicDir, R.drawable.new_pic_avatar, false, false);
		}
		
		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return getItemMap(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
						
			if (convertView==null) {
										
				convertView = inflater.inflate(R.layout.locationsub_item, null);
				holder = new SubItemHolder();
				
				holder.chbSelectMain = (CheckBox)convertView.findViewById(R.id.chbSelect_main);
				holder.chbSelectSub = (CheckBox)convertView.findViewById(R.id.chbSelect_sub);
				
				holder.departName = (TextView)convertView.findViewById(R.id.departname);
				holder.personName = (TextView)convertView.findViewById(R.id.personname);
				holder.workPosition = (TextView)convertView.findViewById(R.id.workposition);
				
				holder.departItem = (RelativeLayout)convertView.findViewById(R.id.departitem);
				holder.personItem = (RelativeLayout)convertView.findViewById(R.id.personitem);
				
				holder.callButton = (Button)convertView.findViewById(R.id.calling);
				holder.smsButton = (Button)convertView.findViewById(R.id.sendsms);
				holder.photo = (ImageView)convertView.findViewById(R.id.photo);
				
				
				convertView.setTag(holder);
			}else {
				holder=(SubItemHolder)convertView.getTag();
			}
			
			
			// EMPTEL must be a non-null String. Rows whose EMPTEL equals this eleven-zero value
			// get the department part, and every other value gets the person part.
			if (!((String)data.get(position).get("EMPTEL")).equals("00000000000")) {
				holder.departItem.setVisibility(View.GONE);
				holder.personItem.setVisibility(View.VISIBLE);
				
				holder.personName.setText((String)data.get(position).get("NAME"));
				
				String workPosition = (String)data.get(position).get("WORKPOSITION")==null? "":(String)data.get(position).get("WORKPOSITION");
				holder.workPosition.setText(workPosition);
				
				String picPath = (String)data.get(position).get("ATTACHMENT_PATH")==null? "":(String)data.get(position).get("ATTACHMENT_PATH");
				imageLoader.display(AppInfoUtil.getBaseUrl()+picPath, holder.photo, LocationEmployeePositionActivity.this);
				
			}else {
				holder.departItem.setVisibility(View.VISIBLE);
				holder.personItem.setVisibility(View.GONE);
				
				holder.departName.setText((String)data.get(position).get("NAME"));
			}
			
			// As in the main adapter, the buttons are invisible but still carry listeners built
			// with this adapter and the position.
			holder.callButton.setVisibility(View.INVISIBLE);
			holder.callButton.setOnClickListener(new CallPhoneListener(this, position));
			
			holder.smsButton.setVisibility(View.INVISIBLE);
			holder.smsButton.setOnClickListener(new NoopActivityClickListener(this));
			
			// Checkbox state follows TAG as in the main adapter, so isChecked must be a non-null
			// Boolean on TAG "1" and "2" rows.
			String TAG=data.get(position).get("TAG")==null? "":(String)data.get(position).get("TAG");
			if (TAG.equals("1")) {
				holder.chbSelectSub.setChecked((Boolean)data.get(position).get("isChecked"));
			}else if(TAG.equals("2")){
				holder.chbSelectMain.setChecked((Boolean)data.get(position).get("isChecked"));
			}
			
			// These listener classes take this adapter, and getActivity below gives them the outer
			// activity.
			holder.chbSelectMain.setOnClickListener(new TagTwoCheckListenerForActivity(this, position));
			holder.chbSelectSub.setOnClickListener(new TagOneCheckListenerForActivity(this, position));
			
			return convertView;
		}
		
		private LocationEmployeePositionActivity getOuterActivity() {
			return LocationEmployeePositionActivity.this;
		}
		
		public static LocationEmployeePositionActivity getActivity(SubItemAdapter adapter){
			return adapter.getOuterActivity();
		}


		/**
		 * Returns the stored map itself, so changes made through it appear on the next bind.
		 */
		public final Map<String, Object> getItemMap(int position){
			return data.get(position);
		}
		
	}

}
