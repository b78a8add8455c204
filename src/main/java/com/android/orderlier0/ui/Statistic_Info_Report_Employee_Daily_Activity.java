/*
 * Shows per-day report counts for one reporter over the date range passed in by the launching
 * screen, and offers a filter dialog that slides up from the bottom. onCreate reads the user and
 * company ids from the local database and the range and reporter id from the Intent, then
 * queryReport shows a progress dialog and starts a background thread. Other classes (the thread,
 * the handler and the many listeners) reach this activity's private state only through the static
 * accessor pairs below, so those fields act as shared state between them. A child screen closing
 * with RESULT_OK clears allCounts and repeats the query.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.EmployeeCountHandler;
import unnamed.EmployeeListLoader;
import unnamed.NoOpClickListener2;
import unnamed.DepartmentItemClickListener3;
import unnamed.PanelToggleListener;
import unnamed.FilterToggleListener;
import unnamed.CancelDialogListener;
import unnamed.QueryConfirmListener2;
import unnamed.DateSetListener3;
import unnamed.FinishClickListener8;
import unnamed.RefreshClickListener5;
import unnamed.CountItemClickListener2;
import unnamed.DatePickerClickListener3;
import unnamed.StartTimeClickListener;
import unnamed.DepartmentItemClickListener4;
import unnamed.ReportCountThread;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;

/**
 * 上报信息统计高级筛选类
 */
public class Statistic_Info_Report_Employee_Daily_Activity extends Activity {
	private Intent intent;
	private String startTime; // 启动传过来的开始时间(父页面)
	private String endTime; // 启动传过来的结束时间(父页面)
	/**
	 * Created with this activity at field initialisation; getMessageHandler hands it to the
	 * classes that run outside this one.
	 */
	private Handler messageHandler = new EmployeeCountHandler(this);
	private AppDatabaseHelper loginHelper;
	/**
	 * Stays null until queryReport first runs, and each call replaces it with a new dialog.
	 */
	private CustomProgressDialog progressDialog = null;
	private Dialog searchDialog;
	private View titleView = null;
	private Calendar calendar = null;
	private TextView titleText;
	private Button backButton; // 标题栏左边按钮
	private Button nextButton;
	public TextView currentDateView; // 显示当前查询时间段
	public ListView listView; // 显示的信息列表
	private Button submitButton;
	final int initialValue = 1;
	private String userId; // 当前登录用户的用户id
	private String reportId; // 父页面传来的上报人id
	private String compId; // 用户所属公司id
	private int selectedIndex = -1; // 被选择的部门徽标, -1表示被选择，公司
	/**
	 * The live list is handed out by getAllCounts, so code that fills it elsewhere and the clears
	 * here act on the same object.
	 */
	private List<Statistic_Info_Count> allCounts = new ArrayList<Statistic_Info_Count>();
	private Statistic_Info_CountList countList;
	private List<Statistic_Info_Count> departmentCounts = new ArrayList<Statistic_Info_Count>(); // 选择部门，ListView适配器的数据
	private List<Statistic_Info_Count> employeeCounts = new ArrayList<Statistic_Info_Count>(); // 选择部门的处级主管人员
	public Statistic_Info_Report_Daily_Adapter reportAdapter; // 显示的信息列表适配器
	private LinearLayout departmentLayout;
	private LinearLayout employeeLayout; // 部门的处级主管人员选择部分
	public TextView startDateView;
	public TextView endDateView;
	public TextView deptView;
	/**
	 * Rows for the department dropdown, each a map with the single key "purpose"; the adapter in
	 * showSearchDialog holds this same list object, so buildPurposeData refills it in place
	 * instead of replacing it.
	 */
	private List<Map<String, Object>> purposeData = new ArrayList<Map<String, Object>>();
	public LinearLayout searchContent;
	RelativeLayout purposeLayout;
	public ImageView purposeDownIcon;
	public ListView purposeListView;
	public ListView employeeListView;
	// 查询条件
	private String searchCompany;
	private String searchPurpose;
	private String searchEmployee;
	private String searchDept;
	private String searchEnd;
	private String searchStart;
	private String filterKey;
	// 日期选择的年月日（两位补零）
	private String startYear, startMonth, startDay;
	private String endYear, endMonth, endDay;
	/**
	 * Public and built with the China locale; other classes can read or change it directly.
	 */
	public Calendar dateCalendar = Calendar.getInstance(Locale.CHINA);
	/**
	 * Starts at -1 and is read and written only through setPickerIndex and getPickerIndex.
	 */
	private int pickerIndex = -1;
	/**
	 * Public so date picker dialogs opened by other classes can report the chosen date back
	 * through it.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener3(this);

	/**
	 * Every static accessor from here down reads or writes one field of the given activity with no
	 * checks, so a null activity throws NullPointerException.
	 */
	public static Handler getMessageHandler(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.messageHandler;
	}

	public static CustomProgressDialog getProgressDialog(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.progressDialog;
	}

	public static void setFilterKey(Statistic_Info_Report_Employee_Daily_Activity activity, String filterKey) {
		activity.filterKey = filterKey;
	}

	public static void setReportId(Statistic_Info_Report_Employee_Daily_Activity activity, String reportId) {
		activity.reportId = reportId;
	}

	public static String getFilterKey(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.filterKey;
	}

	public static String getReportId(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.reportId;
	}

	public static String getUserId(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.userId;
	}

	public static String getCompId(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.compId;
	}

	public static void setSelectedIndex(Statistic_Info_Report_Employee_Daily_Activity activity, int selectedIndex) {
		activity.selectedIndex = selectedIndex;
	}

	public static int getSelectedIndex(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.selectedIndex;
	}

	public static void setEmployeeLayout(Statistic_Info_Report_Employee_Daily_Activity activity,
			LinearLayout departmentLayout) {
		activity.employeeLayout = departmentLayout;
	}

	public static LinearLayout getEmployeeLayout(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.employeeLayout;
	}

	public static void setCountList(Statistic_Info_Report_Employee_Daily_Activity activity, Statistic_Info_CountList countList) {
		activity.countList = countList;
	}

	public static Statistic_Info_CountList getCountList(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.countList;
	}

	/**
	 * Returns the activity's own list as a raw List, not a copy; callers that add to it change
	 * what this activity holds.
	 */
	public static List getAllCounts(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.allCounts;
	}

	public static void clearAllCounts(Statistic_Info_Report_Employee_Daily_Activity activity) {
		activity.allCounts.clear();
	}

	public static List getDepartmentCounts(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.departmentCounts;
	}

	public static List getEmployeeCounts(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.employeeCounts;
	}

	public static LinearLayout getDepartmentLayout(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.departmentLayout;
	}

	public static void setStartTime(Statistic_Info_Report_Employee_Daily_Activity activity, String startTime) {
		activity.startTime = startTime;
	}

	public static void setEndTime(Statistic_Info_Report_Employee_Daily_Activity activity, String endTime) {
		activity.endTime = endTime;
	}

	public static String getStartTime(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.startTime;
	}

	public static String getEndTime(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.endTime;
	}

	public static Dialog getSearchDialog(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchDialog;
	}

	public static void setPickerIndex(Statistic_Info_Report_Employee_Daily_Activity activity, int pickerIndex) {
		activity.pickerIndex = pickerIndex;
	}

	public static int getPickerIndex(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.pickerIndex;
	}

	public static void setSearchStart(Statistic_Info_Report_Employee_Daily_Activity activity, String searchStart) {
		activity.searchStart = searchStart;
	}

	public static void setSearchEnd(Statistic_Info_Report_Employee_Daily_Activity activity, String searchEnd) {
		activity.searchEnd = searchEnd;
	}

	public static void setSearchDept(Statistic_Info_Report_Employee_Daily_Activity activity, String searchDept) {
		activity.searchDept = searchDept;
	}

	public static void setSearchEmployee(Statistic_Info_Report_Employee_Daily_Activity activity, String searchEmployee) {
		activity.searchEmployee = searchEmployee;
	}

	public static void setSearchPurpose(Statistic_Info_Report_Employee_Daily_Activity activity, String searchPurpose) {
		activity.searchPurpose = searchPurpose;
	}

	public static void setSearchCompany(Statistic_Info_Report_Employee_Daily_Activity activity, String searchCompany) {
		activity.searchCompany = searchCompany;
	}

	public static String getSearchStart(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchStart;
	}

	public static String getSearchEnd(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchEnd;
	}

	public static String getSearchDept(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchDept;
	}

	public static String getSearchEmployee(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchEmployee;
	}

	public static String getSearchPurpose(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchPurpose;
	}

	public static String getSearchCompany(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.searchCompany;
	}

	public static void setStartYear(Statistic_Info_Report_Employee_Daily_Activity activity, String startYear) {
		activity.startYear = startYear;
	}

	public static String getStartYear(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.startYear;
	}

	public static void setStartMonth(Statistic_Info_Report_Employee_Daily_Activity activity, String startMonth) {
		activity.startMonth = startMonth;
	}

	public static String getStartMonth(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.startMonth;
	}

	public static void setStartDay(Statistic_Info_Report_Employee_Daily_Activity activity, String startDay) {
		activity.startDay = startDay;
	}

	public static String getStartDay(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.startDay;
	}

	public static void setEndYear(Statistic_Info_Report_Employee_Daily_Activity activity, String endYear) {
		activity.endYear = endYear;
	}

	public static String getEndYear(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.endYear;
	}

	public static void setEndMonth(Statistic_Info_Report_Employee_Daily_Activity activity, String endMonth) {
		activity.endMonth = endMonth;
	}

	public static String getEndMonth(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.endMonth;
	}

	public static void setEndDay(Statistic_Info_Report_Employee_Daily_Activity activity, String endDay) {
		activity.endDay = endDay;
	}

	public static String getEndDay(Statistic_Info_Report_Employee_Daily_Activity activity) {
		return activity.endDay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.statistic_info_report_daily);
		// 将Activity添加到ActivityHelper对象的全局容器中
		ActivityHelper.getInstance();
		// Registers this activity in the ActivityHelper container after getInstance has been
		// called.
		ActivityHelper.addActivity(this);
		// 查出当前登录用户的userid和compid
		loginHelper = new AppDatabaseHelper(this);
		// getUserInfo is queried twice, once per id, before the helper is closed on the next
		// lines.
		userId = loginHelper.getUserInfo().getUserId();
		compId = loginHelper.getUserInfo().getCompId();
		loginHelper.close();
		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FinishClickListener8(this));
		backButton.setText("上报信息统计");
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("筛选");
		nextButton.setOnClickListener(new RefreshClickListener5(this));
		currentDateView = (TextView) findViewById(R.id.currentdate);
		// 起始时间获取
		intent = getIntent();
		// The Intent must carry "starttime" and "endtime"; both are dereferenced by replace below,
		// so a missing extra makes onCreate throw.
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		reportId = intent.getStringExtra("id");
		currentDateView.setText("从" + startTime + "至" + endTime);
		listView = (ListView) findViewById(R.id.listView_Info_List);
		// Hyphens are removed before the query, so a value shaped yyyy-MM-dd is sent as yyyyMMdd,
		// while currentDateView keeps the hyphenated form.
		queryReport(userId, compId, reportId, startTime.replace("-", ""), endTime.replace("-", ""));
	}

	public final void queryReport(String userId, String compId, String reportId, String startTime, String endTime) {
		// A new progress dialog is created and shown on every call before the thread starts, so it
		// is already on screen while the query runs.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		// 子线程开始
		new ReportCountThread(this, userId, compId, reportId, startTime, endTime).start();
	}

	/**
	 * Pads only by the value, not its length: 7 gives "07", 12 gives "12", and a negative such as
	 * -3 gives "0-3" because it is below 10.
	 */
	public static String formatTwoDigits(int value) {
		String result = "";
		if (value < 10) {
			result = "0" + value;
		} else {
			result = "" + value;
		}
		return result;
	}

	public final void bindItemClickListener() {
		// Must run after listView has been found in onCreate; calling it again replaces the
		// earlier listener.
		listView.setOnItemClickListener(new CountItemClickListener2(this));
	}

	/**
	 * Copies each department name from departmentCounts into a new "purpose" row, then swaps the
	 * rows into purposeData; an empty departmentCounts leaves the dropdown empty.
	 */
	public final void buildPurposeData() {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		for (int i = 0; i < departmentCounts.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("purpose", departmentCounts.get(i).getDEPARTMENT_NAME());
			dataList.add(map);
		}
		purposeData.clear();
		purposeData.addAll(dataList);
	}

	/**
	 * Builds a fresh adapter from employeeCounts each time, reading getDEPARTMENT_NAME for every
	 * row; employeeListView is assigned only in showSearchDialog, so that must have run first or
	 * this throws.
	 */
	public final void setupEmployeeAdapter() {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		for (int i = 0; i < employeeCounts.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("purpose", employeeCounts.get(i).getDEPARTMENT_NAME());
			dataList.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this.getApplicationContext(), dataList, R.layout.report_info_xml,
				new String[] { "purpose" }, new int[] { R.id.usersignitem });
		employeeListView.setAdapter(adapter);
		// Must follow setAdapter, because setListViewHeight measures the rows of whatever adapter
		// the list holds and does nothing if there is none.
		setListViewHeight(employeeListView);
		employeeListView.setOnItemClickListener(new DepartmentItemClickListener4(this));
	}

	/**
	 * 动态加载公司下的处级主管人员
	 */
	public final void loadDepartments(String departmentId) {
		// Starts EmployeeListLoader on its own thread for the given department id; this method
		// returns at once.
		new EmployeeListLoader(this, departmentId).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化Dialog和事件
	 */
	public static void showSearchDialog(Statistic_Info_Report_Employee_Daily_Activity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View searchView = inflater.inflate(R.layout.statistic_info_report_search2, null);
		activity.searchDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		activity.searchDialog.setContentView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = activity.searchDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height, together with x 0 and full width, pushes the
		// window to the bottom edge of the screen.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		activity.employeeListView = (ListView) searchView.findViewById(R.id.employeename_list);
		activity.departmentLayout = (LinearLayout) searchView.findViewById(R.id.linear_department);
		activity.startDateView = (TextView) searchView.findViewById(R.id.editText_search_start);
		activity.endDateView = (TextView) searchView.findViewById(R.id.editText_search_end);
		activity.deptView = (TextView) searchView.findViewById(R.id.editText_search_dep);
		activity.startDateView.setOnClickListener(new DatePickerClickListener3(activity));
		activity.endDateView.setOnClickListener(new StartTimeClickListener(activity));
		activity.searchContent = (LinearLayout) searchView.findViewById(R.id.linear);
		// The filter body starts hidden; the panel and filter listeners attached below are what
		// can show it.
		activity.searchContent.setVisibility(View.GONE);
		activity.purposeLayout = (RelativeLayout) searchView.findViewById(R.id.purpose_layout);
		/**
		 * "部门"下拉表
		 */
		activity.deptView.setOnClickListener(new NoOpClickListener2( activity));
		activity.purposeListView = (ListView) searchView.findViewById(R.id.purpose_list);
		// Shares purposeData rather than copying it, so rows added later by buildPurposeData
		// appear after the adapter is notified.
		SimpleAdapter adapter = new SimpleAdapter(activity.getApplicationContext(), activity.purposeData, R.layout.user_sign_item, new String[] {
				"purpose", }, new int[] { R.id.usersignitem });
		activity.purposeListView.setAdapter(adapter);
		// Fixes the height from the rows purposeData holds at this moment; later refills do not
		// resize it here.
		setListViewHeight(activity.purposeListView);
		activity.purposeListView.setOnItemClickListener(new DepartmentItemClickListener3(
				activity));
		activity.purposeDownIcon = (ImageView) searchView.findViewById(R.id.purpose_down);
		activity.purposeLayout.setOnClickListener(new PanelToggleListener(activity));
		activity.deptView.setOnClickListener(new FilterToggleListener(activity));
		((LinearLayout) searchView.findViewById(R.id.layout)).setOnClickListener(new CancelDialogListener(activity));
		activity.submitButton = (Button) searchView.findViewById(R.id.button_submit);
		activity.submitButton.setOnClickListener(new QueryConfirmListener2( activity));
		// The changes made to wl above are only pushed to the window at this point, just before
		// the dialog is shown.
		activity.searchDialog.onWindowAttributesChanged(wl);
		// Touching outside the dialog cancels it, in addition to the listener set on the outer
		// layout.
		activity.searchDialog.setCanceledOnTouchOutside(true);
		activity.searchDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true to consume the key; every other key takes whatever the superclass
		// returns.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Both branches do the same thing, so a repeated back press also sets RESULT_OK and
			// finishes.
			if (event.getRepeatCount() == 0) {
				this.setResult(RESULT_OK);
				this.finish();
			} else {
				this.setResult(RESULT_OK);
				this.finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event); // 这行应放在else里
		}
		return result;
	}

	/**
	 * Sizes a ListView to show all its rows at once by measuring each row and adding the dividers
	 * between them.
	 */
	private static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
			// height rather than one limited by the parent.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider for each gap between rows: three rows of 40 px with 2 px dividers give
		// 120 + 2 × 2 = 124; with no rows, Math.max keeps the divider count at zero, so the height
		// is 0.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			allCounts.clear();
			// Reuses the range from the launching Intent but the current reportId field, which
			// setReportId may have changed since onCreate.
			queryReport(userId, compId, reportId, startTime.replace("-", ""), endTime.replace("-", ""));
		}
	}

}
