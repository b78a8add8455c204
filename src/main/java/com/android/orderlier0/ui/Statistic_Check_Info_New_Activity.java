/*
 * Shows a paged list of attendance check records for one department, schedule and date, filtered
 * by the check flag passed in the launching intent. onCreate reads the intent extras and the user
 * and company ids, builds a filter dialog, and then calls reloadCheckList, which shows a progress
 * dialog and starts a schedule-list load. loadCheckInfo builds each row request from the
 * activity's current department, schedule, date text, search key, check flag and pageNo, and on
 * "onLoadMore" appends the returned rows to checkInfoList, comparing the list size with
 * recordCount to set hasMore. Five adapter classes draw the rows: normal records, irregular
 * records, leave records, and two selectable name lists. The many static accessors taking the
 * activity let listener, runnable, handler and thread classes in another package read and write
 * its private state.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.DateSetListener2;
import unnamed.TimeSetListener;
import unnamed.RefreshRunnable3;
import unnamed.LoadMoreRunnable2;
import unnamed.CancelDialogClickListener2;
import unnamed.SubmitClickListener3;
import unnamed.DatePickerClickListener2;
import unnamed.FinishClickListener4;
import unnamed.RefreshClickListener3;
import unnamed.StatisticHandler;
import unnamed.CountLoadThread;
import unnamed.CheckInfoQueryThread;
import unnamed.DepartmentLoadThread;
import unnamed.ScheduleListLoadThread;
import unnamed.CheckDatePickerListener;
import unnamed.OnDutyLocationClickListener;
import unnamed.OffDutyLocationClickListener;
import unnamed.OnDutyMapClickListener;
import unnamed.OffDutyMapClickListener;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;

/**
 * Implementing XListView.IXListViewListener routes the list's pull-to-refresh and load-more
 * gestures to onRefresh and onLoadMore below.
 */
public class Statistic_Check_Info_New_Activity extends Activity implements XListView.IXListViewListener{
	
	private String logTag = "Statistic_Check_Info_New_Activity";
	/**
	 * Set in onCreate to a StatisticHandler bound to this activity; other classes reach it only
	 * through getCallbackHandler.
	 */
	private Handler callbackHandler = null;
	/**
	 * Shared by startOkLoad, loadCheckList, reloadCheckList and showProgressDialog. The first two
	 * always replace it with a new dialog, while the last two reuse an existing one.
	 */
	private CustomProgressDialog loadingDialog = null;
	/**
	 * Only startIrregularLoad assigns this one, creating a new dialog on each call;
	 * getSearchingDialog exposes it.
	 */
	private CustomProgressDialog searchingDialog = null;
	/**
	 * Only resetCount touches this field in this class, setting it back to 0.
	 */
	private int checkCount;
	private AppDatabaseHelper dbHelper;
	private String userId;
	private String compId;
	/**
	 * The three cached values are only stored and read through their static setter and getter
	 * pairs at the end of the class.
	 */
	private String cachedDate;
	private String cachedTime;
	private String cachedRemark;
	private TextView titleText;
	private TextView classNameView;
	private TextView companyNameView;
	private TextView employeeCountView;
	private View titleView = null;
	private Button backButton;
	private Button nextButton;
	private XListView checkListView;
	private Intent intent;
	private Calendar calendar = null;
	private TextView searchDateView;
	private EditText searchKeyEdit;
	
	/**
	 * The values from here to inTime come from intent extras in onCreate, and each one becomes ""
	 * when its extra is missing.
	 */
	private String depId;
	private String depName;
	private String empsTitle;
	private String empsPercent;
	private String checkFlag;
	private String inTime;
	
	private Handler handler;
	
	/**
	 * onCreate sets it to true, and markNotFirstLoad is the only thing here that clears it;
	 * isFirstLoad reports it.
	 */
	private boolean firstLoad = true;
	private LinearLayout depLayout;
	private ListView depListView;
	private LinearLayout classLayout;
	private ListView classListView;
	private View searchView = null;
	private Button submitButton;
	
	/**
	 * Starts as the intent's depid and is sent as in_department_id by loadCheckInfo, so changing
	 * it through setSelectedDepId changes the next query.
	 */
	private String selectedDepId;
	private String selectedDepName;
	
	/**
	 * -1 matches no list position, so while a value is -1 the matching adapter highlights no row.
	 * DailyClassAdapter compares against selectedDepPos and SecondaryClassAdapter against
	 * selectedClassPos.
	 */
	private int selectedDepPos = -1;
	private int selectedClassPos = -1;
	
	private String startDateFilter = "";
	private String endDateFilter = "";
	// 班次起止时间的时分秒部分（一天的开始和结束）
	private String startTimeOfDay = "000000";
	private String endTimeOfDay = "235959";
	private String deptFilterId = "";
	private String deptFilterName = "";
	/**
	 * Filled from the schedule_id extra and sent as in_schedule_id. setScheduleId lets the filter
	 * flow switch the schedule before the next load.
	 */
	private String scheduleId = "";
	
	private List<String> depFilterList = null;
	private List<String> classFilterList = null;
	
	LinearLayout searchLayout;
	int tempIndexB = 0;
	int tempIndexC = 0;
	boolean tempFlag = false;
	/**
	 * Built once in onCreate around searchView, then shown by showFilterDialog.
	 */
	private Dialog filterDialog;
	private String emptyText = "";
	
	/**
	 * Rows shown by the check list. loadCheckInfo appends each "onLoadMore" page here, and its
	 * size becomes curCount. setCheckInfoList can swap in a different list, which later pages are
	 * then appended to.
	 */
	private List<Map<String, Object>> checkInfoList = new ArrayList<Map<String, Object>>();
	
	private PubDataList pubData;
	public List<String> deptNames;
	public List<String> classNames;
	
	private String searchKey = "";

	List<Map<String,Object>> checkInfoRows = new ArrayList<Map<String,Object>>();
	
	/**
	 * recordCount is the total set by other classes through setRecordCount, curCount the rows held
	 * so far, and hasMore becomes false once curCount reaches recordCount. pageNo is sent as
	 * QPAGENO and starts at 1.
	 */
	private int recordCount = 0;
	private int curCount = 0;
	private boolean hasMore = true;
	private int pageNo = 1;
	
	public Calendar chinaCalendar = Calendar.getInstance(Locale.CHINA);
	
	/**
	 * A date-set callback bound to this activity. onCreateDialog builds its own
	 * CheckDatePickerListener rather than using this field.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener2(this);
	
	/**
	 * Order matters here. searchView must be inflated before its child views are looked up, the
	 * filter dialog must exist before showFilterDialog can show it, and handler and
	 * callbackHandler are assigned before reloadCheckList starts the first load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.statistic_check_info); 
	    
	    ActivityHelper.getInstance();
	    ActivityHelper.addActivity(this);
	    
	    // Inflated with a null parent because it becomes the content of filterDialog, not part of
	    // this activity's layout.
	    searchView = getLayoutInflater().inflate(R.layout.statistic_check_search2, null);
	    
	    intent = this.getIntent();
	    // Each extra is read twice, and null becomes "", so later calls such as
	    // checkFlag.equals(...) never run on null.
	    depId = intent.getStringExtra("depid")==null?"":intent.getStringExtra("depid");
	    depName = intent.getStringExtra("depname") == null?"":intent.getStringExtra("depname");
	    empsTitle = intent.getStringExtra("emps_title") == null?"":intent.getStringExtra("emps_title");
	    empsPercent = intent.getStringExtra("emps_percent") == null?"":intent.getStringExtra("emps_percent");
	    checkFlag = intent.getStringExtra("checkflag") == null?"":intent.getStringExtra("checkflag");
	    scheduleId = intent.getStringExtra("schedule_id") == null?"":intent.getStringExtra("schedule_id");
	    inTime = intent.getStringExtra("in_time") == null?"":intent.getStringExtra("in_time");
	    
	    System.out.println("dep_id>>>>"+depId);
	    System.out.println("dep_name>>>>"+depName);
	    System.out.println("emps_title>>>>"+empsTitle);
	    System.out.println("emps_percent>>>>"+empsPercent);
	    System.out.println("checkflag>>>>"+checkFlag);
	    System.out.println("schedule_id>>>>"+scheduleId);
	    System.out.println("in_time>>>>"+inTime);
	    
	    // The department selection starts at the department the activity was opened for.
	    selectedDepId = depId;
	    selectedDepName = depName;
	    
	    searchKey = "";
	    
	    
	    companyNameView = (TextView)findViewById(R.id.textView_company_name);
	    employeeCountView = (TextView)findViewById(R.id.textView_employee_count);
	    
	    // The header shows the title and percentage text exactly as the caller passed them.
	    companyNameView.setText(empsTitle);
	    employeeCountView.setText(empsPercent);
	    
	    firstLoad = true;
	    
	    // The user and company ids are read from the local database helper, which is closed right
	    // after; both ids are needed by every load below.
	    dbHelper = new AppDatabaseHelper(this);
	    userId = dbHelper.getUserInfo().getUserId();
		compId = dbHelper.getUserInfo().getCompId();
	    dbHelper.close();
	    
	    titleView = this.findViewById(R.id.title_view);
		titleText = (TextView)titleView.findViewById(R.id.title_text);
		
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		// This is the default label. Flags "0" to "5" replace it, and any other value keeps it.
		// For example, checkFlag "3" gives "未签退" (not signed out) and "5" gives "请假" (on leave).
		backButton.setText("签到统计");
		if(checkFlag.equals("0")){
			backButton.setText("未签到");
		}
		if(checkFlag.equals("1")){
			backButton.setText("迟到");
		}
		if(checkFlag.equals("2")){
			backButton.setText("正常");
		}
		if(checkFlag.equals("3")){
			backButton.setText("未签退");
		}
		if(checkFlag.equals("4")){
			backButton.setText("早退");
		}
		if(checkFlag.equals("5")){
			backButton.setText("请假");
		}
		// Back finishes through FinishClickListener4. Requesting focus on it keeps focus off the
		// search fields.
		backButton.setOnClickListener(new FinishClickListener4(this));
		backButton.requestFocus();
		
		nextButton = (Button)titleView.findViewById(R.id.btn_next);
		// The "筛选" (filter) button. RefreshClickListener3 handles its clicks, which presumably
		// lead to showFilterDialog.
		nextButton.setText("筛选");
		nextButton.setOnClickListener(new RefreshClickListener3(this));
		
		searchDateView = (TextView)searchView.findViewById(R.id.editText_search_date);
		searchKeyEdit = (EditText)searchView.findViewById(R.id.editText_search_key);
		depListView = (ListView)searchView.findViewById(R.id.listView_dep);
		classListView = (ListView)searchView.findViewById(R.id.listView_class);
		submitButton = (Button)searchView.findViewById(R.id.button_submit);
		searchLayout = (LinearLayout)searchView.findViewById(R.id.layout);
		
		// The filter panel becomes a dialog with a transparent frame style, full width and as tall
		// as its content.
		filterDialog = new Dialog(Statistic_Check_Info_New_Activity.this,
				  R.style.transparentFrameWindowStyle);
		filterDialog.setContentView(searchView,
				  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				  ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = filterDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		// x is 0 and y is the display height in pixels. The attributes are passed back through
		// onWindowAttributesChanged so the window uses them along with the enter and exit
		// animation.
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		filterDialog.onWindowAttributesChanged(wl);
		// A tap outside the panel dismisses the filter dialog without submitting.
		filterDialog.setCanceledOnTouchOutside(true);
		
		// The date field starts with the in_time extra. loadCheckInfo later reads this text and
		// removes every '-', so a "yyyy-MM-dd" value is sent as "yyyyMMdd".
		searchDateView.setText(inTime);
		searchDateView.setOnClickListener(new DatePickerClickListener2(this));
		
		classNameView = (TextView)findViewById(R.id.textView_class_name);
		
		// The main result list. Its refresh and load-more callbacks are the onRefresh and
		// onLoadMore methods of this class.
		checkListView = (XListView)findViewById(R.id.listView_Check_List);
		
		companyNameView = (TextView)findViewById(R.id.textView_company_name);
		employeeCountView = (TextView)findViewById(R.id.textView_employee_count);
		
		handler = new Handler();
		
		callbackHandler = new StatisticHandler(this);
		
		// reloadCheckList takes (cid, uid), so compId comes first here. It then hands them on in
		// the order (uid, cid).
		reloadCheckList(compId, userId);
	    
	}
	
	/**
	 * Static entry used by other classes for the irregular-record view. It titles the screen from
	 * dateFlag1 using the same "0" to "5" labels as onCreate, shows a fresh searching dialog and
	 * starts a CountLoadThread. Note the argument order handed on: uid1, cid1, dayFlag1,
	 * searchKey1, then dateFlag1 last.
	 */
	public static void startIrregularLoad(final Statistic_Check_Info_New_Activity caller
			, final String uid1
			, final String cid1
			, final String dateFlag1
			, final String dayFlag1
			, final String searchKey1){
		if(dateFlag1.equals("0")){
			caller.titleText.setText("未签到");
		}
		if(dateFlag1.equals("1")){
			caller.titleText.setText("迟到");
		}
		if(dateFlag1.equals("2")){
			caller.titleText.setText("正常");
		}
		if(dateFlag1.equals("3")){
			caller.titleText.setText("未签退");
		}
		if(dateFlag1.equals("4")){
			caller.titleText.setText("早退");
		}
		if(dateFlag1.equals("5")){
			caller.titleText.setText("请假");
		}
		// Each call makes a new dialog and overwrites the reference, so isShowing on it is false
		// and show always runs.
		caller.searchingDialog = CustomProgressDialog.createDialog(caller);
		if(!caller.searchingDialog.isShowing()){
			caller.searchingDialog.show();
		}
		new CountLoadThread(caller, uid1, cid1, dayFlag1, searchKey1, dateFlag1).start();
	}	
	

	/**
	 * Works like startIrregularLoad but uses loadingDialog and starts a CheckInfoQueryThread. It
	 * passes classFlag where the other passes a company id, and dateFlag again goes last.
	 */
	public static void startOkLoad(Statistic_Check_Info_New_Activity caller, String uid, String classFlag, String dateFlag, String dayFlag, String searchKey){
		if(dateFlag.equals("0")){
			caller.titleText.setText("未签到");
		}
		if(dateFlag.equals("1")){
			caller.titleText.setText("迟到");
		}
		if(dateFlag.equals("2")){
			caller.titleText.setText("正常");
		}
		if(dateFlag.equals("3")){
			caller.titleText.setText("未签退");
		}
		if(dateFlag.equals("4")){
			caller.titleText.setText("早退");
		}
		if(dateFlag.equals("5")){
			caller.titleText.setText("请假");
		}
		
		caller.loadingDialog = CustomProgressDialog.createDialog(caller);
		if(!caller.loadingDialog.isShowing()){
			caller.loadingDialog.show();
		}
		new CheckInfoQueryThread(caller, uid, classFlag, dayFlag, searchKey, dateFlag).start();
	}
	
	/**
	 * Always creates a new loading dialog and starts a DepartmentLoadThread with (uid, cid).
	 */
	public final void loadCheckList(String uid, String cid){
		loadingDialog = CustomProgressDialog.createDialog(this);
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		new DepartmentLoadThread(this, uid, cid).start();
	}
	
	/**
	 * Reuses the current loading dialog and shows it only if hidden, creating one only when none
	 * exists. It then starts a ScheduleListLoadThread with uid before cid, the reverse of this
	 * method's own parameters.
	 */
	public final void reloadCheckList(String cid, String uid){
		if(loadingDialog != null){
			if(!loadingDialog.isShowing()){
				loadingDialog.show();
			}
		}else{
			loadingDialog = CustomProgressDialog.createDialog(this);
			loadingDialog.show();
		}
		new ScheduleListLoadThread(this, uid, cid).start();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected Dialog onCreateDialog(int dialogId){
		AlertDialog dialog = null;
		
		switch(dialogId){
		case 0:
			// MONTH is zero-based,
			// which is what DatePickerDialog expects.
			calendar = Calendar.getInstance();
			// The picker's result goes to CheckDatePickerListener, not to the dateSetListener
			// field.
			dialog = new DatePickerDialog(this, new CheckDatePickerListener(this), calendar.get(Calendar.YEAR), 
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			break;
		// false selects the 12-hour picker.
		case 1:
			calendar = Calendar.getInstance();
			// Current time with TimeSetListener; HOUR_OF_DAY gives 0 to 23 even though the picker
			// shows 12-hour form.
			dialog  = new TimePickerDialog(this, new TimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), 
					calendar.get(Calendar.MINUTE), false);
			break;
		default:
			break;
		}
		return dialog;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean returnValue = false;
		// Back finishes the activity and consumes the event.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			returnValue = true;
		}else{
			// Every key other than Back keeps the default Activity handling and its return value.
			returnValue = super.onKeyDown(keyCode, event);
		}
		
		return returnValue;
	}
	
	/**
	 * Static so that other classes can run it with the activity as caller. It sends one page
	 * request and updates state only when method is exactly "onLoadMore"; for any other string the
	 * fetched rows are not stored here. It runs the service call on whatever thread invokes it.
	 */
	public static void loadCheckInfo(Statistic_Check_Info_New_Activity caller, String method){
		Map<String, Object> rowsRequest = new HashMap<String, Object>();
	    
	    // The request map uses the service's own keys. It names a procedure and supplies the
	    // current filters, with the employee, department, company and schedule ids taken from the
	    // activity.
	    rowsRequest.put("sqlType", "proc");
	    rowsRequest.put("sqlKey", "manage_getInfo_forcheck");
	    rowsRequest.put("in_employee_id", caller.userId);
	    rowsRequest.put("in_department_id", caller.selectedDepId);
	    rowsRequest.put("in_company_id", caller.compId);
	    rowsRequest.put("in_schedule_id", caller.scheduleId);
	    // The date comes from the visible date text, not from a stored field, so whatever the date
	    // picker writes into that view becomes the query date.
	    rowsRequest.put("in_time", caller.searchDateView.getText().toString().replace("-", ""));
	    rowsRequest.put("in_search_key", caller.searchKey);
	    rowsRequest.put("in_check_flag", caller.checkFlag);
	    rowsRequest.put("QPAGENO", caller.pageNo);
	    // Pages hold 5 records, and QPAGENO picks which page. Callers must advance pageNo between
	    // load-more calls, or the same page is asked for again.
	    rowsRequest.put("QPAGERECORDNUM", 5);
	    
	    // The map is turned into JSON before clear, so clearing it does not affect the request
	    // text.
	    String jsontext = JsonTool.maptojson(rowsRequest);
	    rowsRequest.clear();
	    
	    PubCommonServiceImpl service = new PubCommonServiceImpl();
		
	    PubDataList check_info_list_data = service.loadDataList(jsontext);
	    
		if(check_info_list_data != null){
			if(check_info_list_data.getData() != null){
				List<Map<String, Object>> check_info_list_datas_tmp = check_info_list_data.getData();
				
				// Only load-more appends here. A first page or a refresh has to be put into
				// checkInfoList by the caller.
				if(method.equals("onLoadMore")){
					caller.checkInfoList.addAll(check_info_list_datas_tmp);
				}
				
				// Worked case: the list holds 5 rows and recordCount is 12. A load-more page of 5
				// makes curCount 10, and since 12 > 10 hasMore stays true. The next page of 2
				// makes it 12, and 12 <= 12 sets hasMore to false.
				int cur_count_record = caller.checkInfoList.size();
				if(method.equals("onLoadMore")){
					caller.curCount = cur_count_record;
					if(caller.recordCount <= caller.curCount){
						caller.hasMore = false;
					}else{
						caller.hasMore = true;
					}
				}
			}else{
				// A reply with no data list ends paging for load-more and turns off the list's
				// pull-to-load gesture.
				if(method.equals("onLoadMore")){
					caller.hasMore = false;
					caller.checkListView.setPullLoadEnable(false);
				}
			}
		}else{
			// A null reply from the service is treated the same way as an empty one.
			if(method.equals("onLoadMore")){
				caller.hasMore = false;
				caller.checkListView.setPullLoadEnable(false);
			}
		}
	}
	
	/**
	 * Ends both the refresh and load-more animations together and sets the refresh label to "刚刚"
	 * (just now). Callers must run it on the UI thread because it changes views.
	 */
	public static void finishRefresh(Statistic_Check_Info_New_Activity caller){
		caller.checkListView.stopRefresh();
		caller.checkListView.stopLoadMore();
		caller.checkListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// The handler was created on the main thread in onCreate, so RefreshRunnable3 runs there
		// 2000 ms after the gesture.
		handler.postDelayed(new RefreshRunnable3(this), 2000);
	}

	@Override
	public void onLoadMore() {
		// The same 2000 ms delay, posted on the main thread, for LoadMoreRunnable2.
		handler.postDelayed(new LoadMoreRunnable2(this), 2000);
	}
	
	/**
	 * Sizes a ListView to fit every row, so it can sit inside a scrolling parent. It measures each
	 * adapter row with measure(0, 0), an UNSPECIFIED spec, and adds the dividers between rows. For
	 * example, 3 rows of 40 px with a 1 px divider give 40*3 + 1*2 = 122. It does nothing when no
	 * adapter is set.
	 */
	public static void adjustListViewHeight(ListView listViewTemp){
		ListAdapter la = listViewTemp
		  .getAdapter();
		if (la != null) {
		 int h = 0;
		 for (int i = 0; i < la.getCount(); i++) {
		  // Each row is built fresh with no recycled view, so the cost grows with the row count.
		  View item = la.getView(i, null, listViewTemp);
		  item.measure(0, 0);
		  h += item.getMeasuredHeight();
		 }
		 ViewGroup.LayoutParams lp = listViewTemp
		  .getLayoutParams();
		 lp.height = h
		  + listViewTemp.getDividerHeight()
		  * (la.getCount() - 1);
		 listViewTemp.setLayoutParams(lp);
		}
	}
	
	/**
	 * The listeners are set again on every show and bound to the given activity. Tapping the
	 * panel's outer layout goes to CancelDialogClickListener2, and the submit button goes to
	 * SubmitClickListener3.
	 */
	public static void showFilterDialog(Statistic_Check_Info_New_Activity caller){	
		caller.searchLayout.setOnClickListener(new CancelDialogClickListener2(caller));
		caller.submitButton.setOnClickListener(new SubmitClickListener3(caller));
		caller.filterDialog.show();
		
	}
	
	/**
	 * Draws normal check records. Each row shows the employee, department, shift span, and sign-in
	 * and sign-out details, with map buttons for records that carry a location. As an inner class
	 * it can reach the activity, and getOuterActivity exposes that to click listeners.
	 */
	public final class OkItemAdapter extends BaseAdapter{
		private Context context;//运行上下文
		/**
		 * A single holder field shared across getView calls. It always points to the holder of the
		 * row bound last, not to any one row.
		 */
		OkItemHolder holder = null;
		public List<Map<String, Object>> items;//信息集合
		
		//构造器 
		public OkItemAdapter(Context context, List<Map<String, Object>> items){ 
			this.context = context;
			this.items = items;
		} 

		public static Statistic_Check_Info_New_Activity getOuterActivity(OkItemAdapter adapter){
			return adapter.outerActivity();
		}

		public static Context getAdapterContext(OkItemAdapter adapter){
			return adapter.context;
		}

		//获取列表的行数 
		public final int getCount() {
			return items.size(); 
		} 

		//获取某一位置的数据 
		public final Object getItem(int position){
			return items.get(position);
		} 
		
		//获取唯一标识 
		public final long getItemId(int position){
			return position;
		} 
		
		//获取视图
		public final View getView(int position, View convertView, ViewGroup parent){
			LayoutInflater inflater = LayoutInflater.from(context);//把一个xml转化为一个view
			
			if(convertView == null){
				convertView = inflater.inflate(R.layout.statistic_check_ok_item, null);
				holder = new OkItemHolder();
				
				holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_item);
				holder.employeeView = (TextView)convertView.findViewById(R.id.textView_emp);
				holder.departmentView = (TextView)convertView.findViewById(R.id.textView_dep);
				holder.signTimeView = (TextView)convertView.findViewById(R.id.textView_sb);
				holder.signDirView = (TextView)convertView.findViewById(R.id.textView_sb_go);
				holder.signReasonView = (TextView)convertView.findViewById(R.id.textView_sb_reason);
				holder.offTimeView = (TextView)convertView.findViewById(R.id.textView_xb);
				holder.offDirView = (TextView)convertView.findViewById(R.id.textView_xb_go);
				holder.offReasonView = (TextView)convertView.findViewById(R.id.textView_xb_reason);
				holder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.layout);
				// The detail area is forced visible whatever the layout file says.
				holder.detailLayout.setVisibility(View.VISIBLE);
				holder.classView = (TextView)convertView.findViewById(R.id.textView_class);
				holder.onMapButton1 = (Button)convertView.findViewById(R.id.btn_onmap_1);
				holder.onMapButton2 = (Button)convertView.findViewById(R.id.btn_onmap_2);
				
				convertView.setTag(holder);
			}else{
				holder = (OkItemHolder)convertView.getTag();
			}
			
			String employeeName = "";
			if(items.get(position).get("EMPLOYEE_NAME") == null){
				employeeName = "";
			}else{
				employeeName = items.get(position).get("EMPLOYEE_NAME").toString().trim();
			}
			holder.employeeView.setText(employeeName);
			String departmentName = "";
			if(items.get(position).get("DEPARTMENT_NAME") == null){
				departmentName = "";
			}else{
				departmentName =items.get(position).get("DEPARTMENT_NAME").toString().trim();
			}
			holder.departmentView.setText(departmentName);
			
			String startTime = "";
			if(items.get(position).get("SCHEDULESTARTTIME") == null){
				startTime = "";
			}else{
				startTime = items.get(position).get("SCHEDULESTARTTIME").toString().trim();
			}
			
			String endTime = "";
			if(items.get(position).get("SCHEDULEENDTIME") == null){
				endTime = "";
			}else{
				endTime = items.get(position).get("SCHEDULEENDTIME").toString().trim();
				
			}
			
			System.out.println("====="+startTime+"~"+endTime);
			
			// Shows the shift as "start~end". With both times missing this is just "~".
			holder.classView.setText(startTime+"~"+endTime);
			
			String signTime = "";
			if(items.get(position).get("SB_CREATE_DATE_TIME") == null){
				signTime = "";
			}else{
				signTime = items.get(position).get("SB_CREATE_DATE_TIME").toString().trim();
			}
			String signTimeFlag = "";
			if(items.get(position).get("SB_TIMECARD_FLAG") == null){
				signTimeFlag = "";
			}else{
				signTimeFlag = items.get(position).get("SB_TIMECARD_FLAG").toString().trim();
			}
			// Sign-in is treated as not started ("未开始打卡") when its time is empty, or its flag is
			// empty or "0". Otherwise the time, direction and reason are shown, and a missing
			// reason shows "无" (none).
			if(signTime.equals("") || signTimeFlag.equals("") || signTimeFlag.equals("0")){
				holder.signTimeView.setText("未开始打卡");
				holder.signDirView.setText("");
				// The map button is hidden explicitly, so a recycled row cannot keep a button left
				// from an earlier record.
				holder.onMapButton1.setVisibility(View.GONE);
				holder.signReasonView.setText("无");
			}else{
				holder.signTimeView.setText(signTime);
				String signTimeDirect = "";
				if(items.get(position).get("SB_DIRECTION") == null){
					signTimeDirect = "";
				}else{
					signTimeDirect = items.get(position).get("SB_DIRECTION").toString().trim();
				}
				holder.signDirView.setText(signTimeDirect);
				String signReason = "";
				if(items.get(position).get("SB_REASON") == null){
					signReason = "无";
				}else{
					signReason = items.get(position).get("SB_REASON").toString().trim();
				}
				holder.signReasonView.setText(signReason);
				// The map button appears only when address, latitude and longitude are all
				// present. Its listener is set again with the current position on every bind, so
				// recycled rows open the right record.
				if(items.get(position).get("SB_ADDRESS") == null || items.get(position).get("SB_LATITUDE") == null ||
						items.get(position).get("SB_LONGITUDE") == null){
					holder.onMapButton1.setVisibility(View.GONE);
				}else{
					holder.onMapButton1.setVisibility(View.VISIBLE);
					holder.onMapButton1.setOnClickListener(new OnDutyMapClickListener(this, position));
				}
			}
			
			String endTime2 = "";
			if(items.get(position).get("XB_CREATE_DATE_TIME") == null){
				endTime2 = "";
			}else{
				endTime2 = items.get(position).get("XB_CREATE_DATE_TIME").toString().trim();
			}
			String endTimeFlag = "";
			if(items.get(position).get("XB_TIMECARD_FLAG") == null){
				endTimeFlag = "";
			}else{
				endTimeFlag = items.get(position).get("XB_TIMECARD_FLAG").toString().trim();
			}
			// Sign-out follows the same rules using the XB_ keys, with OffDutyMapClickListener for
			// its button.
			if(endTime2.equals("") || endTimeFlag.equals("") || endTimeFlag.equals("0") ){
				holder.offTimeView.setText("未开始打卡");
				holder.offDirView.setText("");
				holder.onMapButton2.setVisibility(View.GONE);
				holder.offReasonView.setText("无");
			}else{
				holder.offTimeView.setText(endTime2);
				String endTimeDirect = "";
				if(items.get(position).get("XB_DIRECTION") == null){
					endTimeDirect = "";
				}else{
					endTimeDirect = items.get(position).get("XB_DIRECTION").toString().trim();
				}
				holder.offDirView.setText(endTimeDirect);
				String offReason = "";
				if(items.get(position).get("XB_REASON") == null){
					offReason = "无";
				}else{
					offReason = items.get(position).get("XB_REASON").toString().trim();
				}
				holder.offReasonView.setText(offReason);
				if(items.get(position).get("XB_ADDRESS") == null || items.get(position).get("XB_LATITUDE") == null ||
						items.get(position).get("XB_LONGITUDE") == null){
					holder.onMapButton2.setVisibility(View.GONE);
				}else{
					holder.onMapButton2.setVisibility(View.VISIBLE);
					holder.onMapButton2.setOnClickListener(new OffDutyMapClickListener(this, position));
				}
			}
				
			return convertView;
		}

		private Statistic_Check_Info_New_Activity outerActivity(){
			return Statistic_Check_Info_New_Activity.this;
		}
	}
	
	/**
	 * Draws irregular records. It differs from OkItemAdapter in four ways: flag "4" also counts as
	 * no record, the empty labels are "未签到" (not signed in) and "未签退" (not signed out), an
	 * application marker can show for each half, and the map buttons use the Location listeners.
	 */
	public final class IrregularAdapter extends BaseAdapter{
		private Context context;//运行上下文
		IrregularHolder holder = null;
		public List<Map<String, Object>> items;//信息集合
		
		//构造器 
		public IrregularAdapter(Context context, List<Map<String, Object>> items){ 
			this.context = context;
			this.items = items;
		} 

		public static Statistic_Check_Info_New_Activity getOuterActivity(IrregularAdapter adapter){
			return adapter.outerActivity();
		}

		public static Context getAdapterContext(IrregularAdapter adapter){
			return adapter.context;
		}

		//获取列表的行数 
		public final int getCount() {
			return items.size(); 
		} 

		//获取某一位置的数据 
		public final Object getItem(int position){
			return items.get(position);
		} 
		
		//获取唯一标识 
		public final long getItemId(int position){
			return position;
		} 
		
		//获取视图
		public final View getView(int position, View convertView, ViewGroup parent){
			LayoutInflater inflater = LayoutInflater.from(context);//把一个xml转化为一个view
			
			if(convertView == null){
				convertView = inflater.inflate(R.layout.statistic_check_irregular_item, null);
				holder = new IrregularHolder();
				
				holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_item);
				holder.employeeView = (TextView)convertView.findViewById(R.id.textView_emp);
				holder.departmentView = (TextView)convertView.findViewById(R.id.textView_dep);
				holder.signTimeView = (TextView)convertView.findViewById(R.id.textView_sb);
				holder.signDirView = (TextView)convertView.findViewById(R.id.textView_sb_go);
				holder.signReasonView = (TextView)convertView.findViewById(R.id.textView_sb_reason);
				holder.offTimeView = (TextView)convertView.findViewById(R.id.textView_xb);
				holder.offDirView = (TextView)convertView.findViewById(R.id.textView_xb_go);
				holder.offReasonView = (TextView)convertView.findViewById(R.id.textView_xb_reason);
				holder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.layout);
				holder.detailLayout.setVisibility(View.VISIBLE);
				holder.classView = (TextView)convertView.findViewById(R.id.textView_class);
				holder.applyView = (TextView)convertView.findViewById(R.id.textView_app);
				holder.applyOffView = (TextView)convertView.findViewById(R.id.textView_app_xb);
				holder.onMapButton1 = (Button)convertView.findViewById(R.id.btn_onmap_1);
				holder.onMapButton2 = (Button)convertView.findViewById(R.id.btn_onmap_2);
				
				convertView.setTag(holder);
			}else{
				holder = (IrregularHolder)convertView.getTag();
			}
			
			String employeeName = "";
			if(items.get(position).get("EMPLOYEE_NAME") == null){
				employeeName = "";
			}else{
				employeeName = items.get(position).get("EMPLOYEE_NAME").toString().trim();
			}
			holder.employeeView.setText(employeeName);
			String departmentName = "";
			if(items.get(position).get("DEPARTMENT_NAME") == null){
				departmentName = "";
			}else{
				departmentName =items.get(position).get("DEPARTMENT_NAME").toString().trim();
			}
			holder.departmentView.setText(departmentName);
			
			String startTime = "";
			if(items.get(position).get("SCHEDULESTARTTIME") == null){
				startTime = "";
			}else{
				startTime = items.get(position).get("SCHEDULESTARTTIME").toString().trim();
			}
			
			String endTime = "";
			if(items.get(position).get("SCHEDULEENDTIME") == null){
				endTime = "";
			}else{
				endTime = items.get(position).get("SCHEDULEENDTIME").toString().trim();
			}
			
			System.out.println("====="+startTime+"~"+endTime);
			
			holder.classView.setText(startTime+"~"+endTime);
			
			String signTime = "";
			if(items.get(position).get("SB_CREATE_DATE_TIME") == null){
				signTime = "";
			}else{
				signTime = items.get(position).get("SB_CREATE_DATE_TIME").toString().trim();
			}
			String signTimeFlag = "";
			if(items.get(position).get("SB_TIMECARD_FLAG") == null){
				signTimeFlag = "";
			}else{
				signTimeFlag = items.get(position).get("SB_TIMECARD_FLAG").toString().trim();
			}
			// The application marker is hidden before every bind, so a recycled row does not keep
			// it. It is shown again below only when the state is "1".
			holder.applyView.setVisibility(View.GONE);
			// Example: a sign-in time with flag "4" still shows "未签到" and hides the map button.
			if(signTime.equals("") || signTimeFlag.equals("") || signTimeFlag.equals("0") || signTimeFlag.equals("4")){
				holder.signTimeView.setText("未签到");
				holder.signDirView.setText("");
				holder.onMapButton1.setVisibility(View.GONE);
				holder.signReasonView.setText("无");
			}else{
				String applicate_state = "";
				if(items.get(position).get("SB_APPLICATE_STATE") == null){
					// A missing application state counts as "0", so the marker stays hidden.
					applicate_state = "0";
				}else{
					applicate_state = items.get(position).get("SB_APPLICATE_STATE").toString().trim();
				}
				if("1".equals(applicate_state)){
					holder.applyView.setVisibility(View.VISIBLE);
				}
				holder.signTimeView.setText(signTime);
				String signTimeDirect = "";
				if(items.get(position).get("SB_DIRECTION") == null){
					signTimeDirect = "";
				}else{
					signTimeDirect = items.get(position).get("SB_DIRECTION").toString().trim();
				}
				holder.signDirView.setText(signTimeDirect);
				String signReason = "";
				if(items.get(position).get("SB_REASON") == null){
					signReason = "无";
				}else{
					signReason = items.get(position).get("SB_REASON").toString().trim();
				}
				holder.signReasonView.setText(signReason);
				if(items.get(position).get("SB_ADDRESS") == null || items.get(position).get("SB_LATITUDE") == null ||
						items.get(position).get("SB_LONGITUDE") == null){
					holder.onMapButton1.setVisibility(View.GONE);
				}else{
					holder.onMapButton1.setVisibility(View.VISIBLE);
					holder.onMapButton1.setOnClickListener(new OnDutyLocationClickListener(this, position));
				}
			}
			
			String endTime2 = "";
			if(items.get(position).get("XB_CREATE_DATE_TIME") == null){
				endTime2 = "";
			}else{
				endTime2 = items.get(position).get("XB_CREATE_DATE_TIME").toString().trim();
			}
			String endTimeFlag = "";
			if(items.get(position).get("XB_TIMECARD_FLAG") == null){
				endTimeFlag = "";
			}else{
				endTimeFlag = items.get(position).get("XB_TIMECARD_FLAG").toString().trim();
			}
			// Sign-out follows the same rules as sign-in, using the XB_ keys, applyOffView and
			// OffDutyLocationClickListener.
			holder.applyOffView.setVisibility(View.GONE);
			if(endTime2.equals("") || endTimeFlag.equals("") || endTimeFlag.equals("0") || endTimeFlag.equals("4")){
				holder.offTimeView.setText("未签退");
				holder.offDirView.setText("");
				holder.onMapButton2.setVisibility(View.GONE);
				holder.offReasonView.setText("无");
			}else{
				String applicate_state = "";
				if(items.get(position).get("XB_APPLICATE_STATE") == null){
					applicate_state = "0";
				}else{
					applicate_state = items.get(position).get("XB_APPLICATE_STATE").toString().trim();
				}
				if("1".equals(applicate_state)){
					holder.applyOffView.setVisibility(View.VISIBLE);
				}
				holder.offTimeView.setText(endTime2);
				String endTimeDirect = "";
				if(items.get(position).get("XB_DIRECTION") == null){
					endTimeDirect = "";
				}else{
					endTimeDirect = items.get(position).get("XB_DIRECTION").toString().trim();
				}
				holder.offDirView.setText(endTimeDirect);
				String offReason = "";
				if(items.get(position).get("XB_REASON") == null){
					offReason = "无";
				}else{
					offReason = items.get(position).get("XB_REASON").toString().trim();
				}
				holder.offReasonView.setText(offReason);
				if(items.get(position).get("XB_ADDRESS") == null || items.get(position).get("XB_LATITUDE") == null ||
						items.get(position).get("XB_LONGITUDE") == null){
					holder.onMapButton2.setVisibility(View.GONE);
				}else{
					holder.onMapButton2.setVisibility(View.VISIBLE);
					holder.onMapButton2.setOnClickListener(new OffDutyLocationClickListener(this, position));
				}
			}
				
			return convertView;
		}

		private Statistic_Check_Info_New_Activity outerActivity(){
			return Statistic_Check_Info_New_Activity.this;
		}
	}
	
	/**
	 * Draws leave records: employee, department, a "begin~end" range, the leave type and the
	 * reason. Missing values show as "", not "无".
	 */
	public final class VacationAdapter extends BaseAdapter{
		private Context context;//运行上下文
		VacationHolder holder = null;
		List<Map<String, Object>> items;//信息集合
		
		//构造器 
		public VacationAdapter(Context context, List<Map<String, Object>> items){ 
			this.context = context;
			this.items = items;
		} 
		//获取列表的行数 
		public final int getCount() {
			return items.size(); 
		} 

		//获取某一位置的数据 
		public final Object getItem(int position){
			return items.get(position);
		} 
		
		//获取唯一标识 
		public final long getItemId(int position){
			return position;
		} 
		
		//获取视图
		public final View getView(int position, View convertView, ViewGroup parent){
			LayoutInflater inflater = LayoutInflater.from(context);
			
			if(convertView == null){
				convertView = inflater.inflate(R.layout.static_check_vacation, null);
				holder = new VacationHolder();
				
				holder.employeeView = (TextView)convertView.findViewById(R.id.textView_emp);
				holder.departmentView = (TextView)convertView.findViewById(R.id.textView_dep);
				// The holder's names follow what is shown, not the view ids. The range goes into
				// textView_sb, the reason into textView_xb and the type into textView_class.
				holder.rangeView = (TextView)convertView.findViewById(R.id.textView_sb);
				holder.reasonView = (TextView)convertView.findViewById(R.id.textView_xb);
				holder.typeView = (TextView)convertView.findViewById(R.id.textView_class);
				
				convertView.setTag(holder);
			}else{
				holder = (VacationHolder)convertView.getTag();
			}
			
			String employeeName = "";
			if(items.get(position).get("EMPLOYEE_NAME") == null){
				employeeName = "";
			}else{
				employeeName = items.get(position).get("EMPLOYEE_NAME").toString().trim();
			}
			holder.employeeView.setText(employeeName);

			String departmentName = "";
			if(items.get(position).get("DEPARTMENT_NAME") == null){
				departmentName = "";
			}else{
				departmentName =items.get(position).get("DEPARTMENT_NAME").toString().trim();
			}
			holder.departmentView.setText(departmentName);
			
			String beginDate = "";
			if(items.get(position).get("BEGIN_DATE") == null){
				beginDate = "";
			}else{
				beginDate =items.get(position).get("BEGIN_DATE").toString().trim();
			}
			
			String endDate = "";
			if(items.get(position).get("END_DATE") == null){
				endDate = "";
			}else{
				endDate =items.get(position).get("END_DATE").toString().trim();
			}
			holder.rangeView.setText(beginDate+"~"+endDate);
			
			String vacationType = "";
			if(items.get(position).get("VACATION_TYPE") == null){
				vacationType = "";
			}else{
				vacationType =items.get(position).get("VACATION_TYPE").toString().trim();
			}
			holder.typeView.setText(vacationType);
			
			String vacationReason = "";
			if(items.get(position).get("VACATION_REASON") == null){
				vacationReason = "";
			}else{
				vacationReason =items.get(position).get("VACATION_REASON").toString().trim();
			}
			holder.reasonView.setText(vacationReason);
			
			return convertView;
		}
	}
	
	/**
	 * Lists plain strings and highlights the row whose position equals the activity's
	 * selectedDepPos.
	 */
	public final class DailyClassAdapter extends BaseAdapter{
		private Context context;//运行上下文
		DailyClassHolder holder = null;
		List<String> items;//信息集合
		
		//构造器 
		public DailyClassAdapter(Context context, List<String> items){ 
			this.context = context;
			this.items = items;
		} 
		//获取列表的行数 
		public final int getCount() {
			return items.size(); 
		} 

		//获取某一位置的数据 
		public final Object getItem(int position){
			return items.get(position);
		} 
		//获取唯一标识 
		public final long getItemId(int position){
			return position;
		} 
		//获取视图
		public final View getView(int position, View convertView, ViewGroup parent){
			LayoutInflater inflater = LayoutInflater.from(context);//把一个xml转化为一个view
			if(convertView == null){
				convertView = inflater.inflate(R.layout.statistic_check_daily_class_item, null);
				holder = new DailyClassHolder();
				holder.purposeView = (TextView)convertView.findViewById(R.id.purposeitem);
				holder.sideLayout = (LinearLayout)convertView.findViewById(R.id.sign_history_side_item);
				holder.okView = (ImageView)convertView.findViewById(R.id.imageView_ok);
				
				convertView.setTag(holder);
			}else{
				holder = (DailyClassHolder)convertView.getTag();
			}
			
			// The background is set in both branches on every bind, so a recycled row never keeps
			// the highlight from another position. The position is read at bind time, so a new
			// selection shows only after the list redraws.
			if(Statistic_Check_Info_New_Activity.getSelectedDepPosition(Statistic_Check_Info_New_Activity.this) == position){
				holder.sideLayout.setBackgroundResource(R.drawable.list_bg_touch);
			}else{
				holder.sideLayout.setBackgroundResource(R.drawable.item_no_line);
			}
			
			holder.purposeView.setText(items.get(position));
			
			return convertView;
		}  
	}
	
	/**
	 * The same as DailyClassAdapter, but the highlight follows selectedClassPos.
	 */
	public final class SecondaryClassAdapter extends BaseAdapter{
		private Context context;//运行上下文
		SecondaryClassHolder holder = null;
		List<String> items;//信息集合
		
		//构造器 
		public SecondaryClassAdapter(Context context, List<String> items){ 
			this.context = context;
			this.items = items;
		} 
		//获取列表的行数 
		public final int getCount() {
			return items.size(); 
		} 

		//获取某一位置的数据 
		public final Object getItem(int position){
			return items.get(position);
		} 
		//获取唯一标识 
		public final long getItemId(int position){
			return position;
		} 
		//获取视图
		public final View getView(int position, View convertView, ViewGroup parent){
			LayoutInflater inflater = LayoutInflater.from(context);//把一个xml转化为一个view
			
			if(convertView == null){
				convertView = inflater.inflate(R.layout.statistic_check_daily_class_item, null);
				holder = new SecondaryClassHolder();
				holder.purposeView = (TextView)convertView.findViewById(R.id.purposeitem);
				holder.sideLayout = (LinearLayout)convertView.findViewById(R.id.sign_history_side_item);
				holder.okView = (ImageView)convertView.findViewById(R.id.imageView_ok);
				
				convertView.setTag(holder);
			}else{
				holder = (SecondaryClassHolder)convertView.getTag();
			}
			
			if(Statistic_Check_Info_New_Activity.getSelectedClassPosition(Statistic_Check_Info_New_Activity.this) == position){
				holder.sideLayout.setBackgroundResource(R.drawable.list_bg_touch);
			}else{
				holder.sideLayout.setBackgroundResource(R.drawable.item_no_line);
			}
			
			holder.purposeView.setText(items.get(position));
			
			return convertView;
		}  
	}
	
	/**
	 * The holder types cache each row's view lookups, so getView runs findViewById only when it
	 * inflates a new row.
	 */
	final class OkItemHolder{
		LinearLayout itemLayout;
		TextView employeeView;
		TextView departmentView;
		TextView signTimeView;
		TextView signDirView;
		TextView signReasonView;
		TextView offTimeView;
		TextView offDirView;
		TextView offReasonView;
		TextView classView;
		Button onMapButton1;
		Button onMapButton2;
		RelativeLayout detailLayout;
	}
	
	final class IrregularHolder{
		LinearLayout itemLayout;
		TextView employeeView;
		TextView departmentView;
		TextView signTimeView;
		TextView signDirView;
		TextView signReasonView;
		TextView offTimeView;
		TextView offDirView;
		TextView offReasonView;
		TextView classView;
		TextView applyView;
		TextView applyOffView;
		Button onMapButton1;
		Button onMapButton2;
		RelativeLayout detailLayout;
	}
	
	final class VacationHolder{
		TextView employeeView;
		TextView departmentView;
		TextView rangeView;
		TextView reasonView;
		TextView typeView;
	}
	
	final class DailyClassHolder{
		TextView purposeView;
		LinearLayout sideLayout;
		ImageView okView;
	}
	
	final class SecondaryClassHolder{
		TextView purposeView;
		LinearLayout sideLayout;
		ImageView okView;
	}
	
	/**
	 * Pads single-digit values with a leading zero, for example 7 becomes "07". Values of 10 or
	 * more, such as 12 or 123, come back as plain digits.
	 */
	public static String formatTwoDigits(int i) {
		if(i < 10)
			return (new StringBuilder()).append("0").append(i).toString();
		else
			return (new StringBuilder()).append("").append(i).toString();
	}
	
	/**
	 * The static accessors from here on give other classes direct access to private fields.
	 * Getters return the live objects, and setters store the value as given.
	 */
	public static String getSelectedDepId(Statistic_Check_Info_New_Activity activity) {
		return activity.selectedDepId;
	}

	/**
	 * loadCheckInfo reads selectedDepId when it builds each request, so a new value affects only
	 * the next load.
	 */
	public static void setSelectedDepId(Statistic_Check_Info_New_Activity activity, String selectedDepId) {
		activity.selectedDepId = selectedDepId;
	}
	
	public static TextView getSearchDateView(Statistic_Check_Info_New_Activity activity) {
		return activity.searchDateView;
	}

	/**
	 * These accessors use raw List types; whatever is stored is returned as is, and it is the same
	 * list object.
	 */
	public static List getDepFilterList(Statistic_Check_Info_New_Activity activity) {
		return activity.depFilterList;
	}

	public static void setDepFilterList(Statistic_Check_Info_New_Activity activity, List depFilterList) {
		activity.depFilterList = depFilterList;
	}

	public static List getClassFilterList(Statistic_Check_Info_New_Activity activity) {
		return activity.classFilterList;
	}

	public static void setClassFilterList(Statistic_Check_Info_New_Activity activity, List classFilterList) {
		activity.classFilterList = classFilterList;
	}

	public static String getScheduleId(Statistic_Check_Info_New_Activity activity) {
		return activity.scheduleId;
	}

	/**
	 * Sent as in_schedule_id on the next loadCheckInfo.
	 */
	public static void setScheduleId(Statistic_Check_Info_New_Activity activity, String scheduleId) {
		activity.scheduleId = scheduleId;
	}

	public static String getDeptFilterName(Statistic_Check_Info_New_Activity activity) {
		return activity.deptFilterName;
	}

	public static String getDeptFilterId(Statistic_Check_Info_New_Activity activity) {
		return activity.deptFilterId;
	}

	public static String getStartDateFilter(Statistic_Check_Info_New_Activity activity) {
		return activity.startDateFilter;
	}

	/**
	 * The date filters start as "". Only these accessors read or write them in this class.
	 */
	public static void setStartDateFilter(Statistic_Check_Info_New_Activity activity, String startDateFilter) {
		activity.startDateFilter = startDateFilter;
	}

	public static String getEndDateFilter(Statistic_Check_Info_New_Activity activity) {
		return activity.endDateFilter;
	}

	public static void setEndDateFilter(Statistic_Check_Info_New_Activity activity, String endDateFilter) {
		activity.endDateFilter = endDateFilter;
	}

	public static String getStartTimeOfDay(Statistic_Check_Info_New_Activity activity) {
		return activity.startTimeOfDay;
	}

	public static String getEndTimeOfDay(Statistic_Check_Info_New_Activity activity) {
		return activity.endTimeOfDay;
	}

	/**
	 * Shows the loading dialog, reusing it when there is one, as reloadCheckList does.
	 */
	public static void showProgressDialog(Statistic_Check_Info_New_Activity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = CustomProgressDialog.createDialog(activity);
		}
		if (!activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}

	public static Dialog getFilterDialog(Statistic_Check_Info_New_Activity activity) {
		return activity.filterDialog;
	}

	public static int getSelectedClassPosition(Statistic_Check_Info_New_Activity activity) {
		return activity.selectedClassPos;
	}

	/**
	 * Changing the position does not redraw the list by itself. SecondaryClassAdapter picks up the
	 * new value on its next getView.
	 */
	public static void setSelectedClassPosition(Statistic_Check_Info_New_Activity activity, int selectedClassPos) {
		activity.selectedClassPos = selectedClassPos;
	}

	public static LinearLayout getClassLayout(Statistic_Check_Info_New_Activity activity) {
		return activity.classLayout;
	}

	public static void setClassLayout(Statistic_Check_Info_New_Activity activity, LinearLayout classLayout) {
		activity.classLayout = classLayout;
	}

	public static int getSelectedDepPosition(Statistic_Check_Info_New_Activity activity) {
		return activity.selectedDepPos;
	}

	/**
	 * DailyClassAdapter reads this value at bind time, so the department list must redraw for the
	 * new highlight to show.
	 */
	public static void setSelectedDepPosition(Statistic_Check_Info_New_Activity activity, int selectedDepPos) {
		activity.selectedDepPos = selectedDepPos;
	}

	public static ListView getClassListView(Statistic_Check_Info_New_Activity activity) {
		return activity.classListView;
	}

	public static LinearLayout getDepLayout(Statistic_Check_Info_New_Activity activity) {
		return activity.depLayout;
	}

	public static void setDepLayout(Statistic_Check_Info_New_Activity activity, LinearLayout depLayout) {
		activity.depLayout = depLayout;
	}

	public static ListView getDepListView(Statistic_Check_Info_New_Activity activity) {
		return activity.depListView;
	}

	public static String getCheckFlag(Statistic_Check_Info_New_Activity activity) {
		return activity.checkFlag;
	}

	public static String getUserId(Statistic_Check_Info_New_Activity activity) {
		return activity.userId;
	}
	
	public static PubDataList getPubDataList(Statistic_Check_Info_New_Activity activity) {
		return activity.pubData;
	}

	/**
	 * Stores the service result as given, replacing any earlier one.
	 */
	public static void setPubDataList(Statistic_Check_Info_New_Activity activity, PubDataList pubData) {
		activity.pubData = pubData;
	}

	public static XListView getCheckListView(Statistic_Check_Info_New_Activity activity) {
		return activity.checkListView;
	}

	public static TextView getCompanyNameView(Statistic_Check_Info_New_Activity activity){
		return activity.companyNameView;
	}
	
	public static TextView getEmployeeCountView(Statistic_Check_Info_New_Activity activity){
		return activity.employeeCountView;
	}

	public static CustomProgressDialog getLoadingDialog(Statistic_Check_Info_New_Activity activity) {
		return activity.loadingDialog;
	}

	public static List getCheckInfoList(Statistic_Check_Info_New_Activity activity) {
		return activity.checkInfoList;
	}

	/**
	 * Replaces the list that load-more pages are appended to, and curCount is then taken from this
	 * list's size.
	 */
	public static void setCheckInfoList(Statistic_Check_Info_New_Activity activity, List checkInfoList) {
		activity.checkInfoList = checkInfoList;
	}

	public static String getSearchKey(Statistic_Check_Info_New_Activity activity) {
		return activity.searchKey;
	}

	/**
	 * Sent as in_search_key by the next loadCheckInfo call; it starts as "".
	 */
	public static void setSearchKey(Statistic_Check_Info_New_Activity activity, String searchKey) {
		activity.searchKey = searchKey;
	}

	public static EditText getSearchKeyEdit(Statistic_Check_Info_New_Activity activity) {
		return activity.searchKeyEdit;
	}

	public static String getCompId(Statistic_Check_Info_New_Activity activity) {
		return activity.compId;
	}

	public static CustomProgressDialog getSearchingDialog(Statistic_Check_Info_New_Activity activity) {
		return activity.searchingDialog;
	}

	public static int getCurCount(Statistic_Check_Info_New_Activity activity) {
		return activity.curCount;
	}

	/**
	 * The total that the hasMore check compares curCount against. It should be set before
	 * load-more pages arrive.
	 */
	public static void setRecordCount(Statistic_Check_Info_New_Activity activity, int recordCount) {
		activity.recordCount = recordCount;
	}

	public static void setCurCount(Statistic_Check_Info_New_Activity activity, int curCount) {
		activity.curCount = curCount;
	}

	public static int getRecordCount(Statistic_Check_Info_New_Activity activity) {
		return activity.recordCount;
	}

	public static boolean isHasMore(Statistic_Check_Info_New_Activity activity) {
		return activity.hasMore;
	}

	/**
	 * Lets other classes stop or resume paging outside the checks in loadCheckInfo.
	 */
	public static void setHasMore(Statistic_Check_Info_New_Activity activity, boolean hasMore) {
		activity.hasMore = hasMore;
	}

	public static int getPageNo(Statistic_Check_Info_New_Activity activity) {
		return activity.pageNo;
	}

	/**
	 * Sent as QPAGENO; it starts at 1 and only changes through this setter.
	 */
	public static void setPageNo(Statistic_Check_Info_New_Activity activity, int pageNo) {
		activity.pageNo = pageNo;
	}


	/**
	 * The cached date, time and remark are plain storage for other classes. Nothing in this class
	 * reads them.
	 */
	public static void setCachedDate(Statistic_Check_Info_New_Activity activity, String cachedDate) {
		activity.cachedDate = cachedDate;
	}

	public static String getCachedDate(Statistic_Check_Info_New_Activity activity) {
		return activity.cachedDate;
	}

	public static void setCachedTime(Statistic_Check_Info_New_Activity activity, String cachedTime) {
		activity.cachedTime = cachedTime;
	}

	public static String getCachedTime(Statistic_Check_Info_New_Activity activity) {
		return activity.cachedTime;
	}

	public static String getLogTag(Statistic_Check_Info_New_Activity activity) {
		return activity.logTag;
	}

	public static Handler getCallbackHandler(Statistic_Check_Info_New_Activity activity) {
		return activity.callbackHandler;
	}

	/**
	 * Sets checkCount to 0.
	 */
	public static void resetCount(Statistic_Check_Info_New_Activity activity) {
		activity.checkCount = 0;
	}

	public static boolean isFirstLoad(Statistic_Check_Info_New_Activity activity) {
		return activity.firstLoad;
	}

	/**
	 * Once this clears firstLoad, only a new onCreate sets it back to true.
	 */
	public static void markNotFirstLoad(Statistic_Check_Info_New_Activity activity) {
		activity.firstLoad = false;
	}

	public static void setCachedRemark(Statistic_Check_Info_New_Activity activity, String cachedRemark) {
		activity.cachedRemark = cachedRemark;
	}

	public static String getCachedRemark(Statistic_Check_Info_New_Activity activity) {
		return activity.cachedRemark;
	}

}
