package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.BackClickListener3;
import unnamed.DateUtils;
import unnamed.DepartmentLoader;
import unnamed.DialogCancelClickListener3;
import unnamed.EndDateClickListener3;
import unnamed.FreeListDateSetListener;
import unnamed.FreeListMessageHandler;
import unnamed.FreeListPageLoader;
import unnamed.MapLocationClickListener;
import unnamed.PageLoadRunnable2;
import unnamed.QueryClickListener;
import unnamed.SearchClickListener6;
import unnamed.StartDateClickListener3;

/**
 * 外勤签到统计：按部门、姓名和日期段分页查看员工的外勤签到记录，每条可在地图上查看
 */
public class Statistic_Check_FreeList_Activity extends Activity implements XListView.IXListViewListener {

	private AppDatabaseHelper userSession;
	private Handler refreshHandler = new FreeListMessageHandler(this);
	private Handler handler = new Handler();
	private CustomProgressDialog progressDialog = null;
	private Dialog filterDialog;
	private XListView listView;
	private ListView deptListView;
	private TextView dateText;
	private TextView countText;
	private TextView searchDateTitle;
	private TextView searchDateTitle2;
	private EditText searchKeyInput;
	private LinearLayout filterLayout;
	private PubDataList dataList;
	private List deptNames;
	private List deptItems;
	private List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
	private RecordAdapter recordAdapter;
	private int selectedIndex = -1;
	private int pageIndex = 1;
	private int pageSize = 0;
	private int totalCount = 0;
	private int dateIndex = -1;
	// 选中的部门ID（"0"为全部）与姓名关键字
	private String keyword = "";
	private String searchText = "";
	// 开始、结束日期的年月日，以及拼成的yyyyMMdd
	private String startDate, endDate, keywordValue;
	private String employeeName, departmentName, timeValue;
	private String defaultStartDate;
	private String defaultEndDate;

	public Calendar calendar = Calendar.getInstance(Locale.CHINA);
	public DatePickerDialog.OnDateSetListener dateSetListener = new FreeListDateSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistic_check_freelist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		userSession = new AppDatabaseHelper(this);
		View titleView = findViewById(R.id.title_view);
		Button backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("外勤签到");
		backButton.setOnClickListener(new BackClickListener3(this));
		Button nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("筛选");
		nextButton.setOnClickListener(new SearchClickListener6(this));

		dateText = (TextView) findViewById(R.id.currentdate);
		countText = (TextView) findViewById(R.id.textView_count);
		listView = (XListView) findViewById(R.id.listView_Check_List);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		View searchView = getLayoutInflater().inflate(R.layout.statistic_check_freelist_search, null);
		searchDateTitle = (TextView) searchView.findViewById(R.id.editText_search_start);
		searchDateTitle2 = (TextView) searchView.findViewById(R.id.editText_search_end);
		searchKeyInput = (EditText) searchView.findViewById(R.id.editText_search_key);
		deptListView = (ListView) searchView.findViewById(R.id.listView_dep);
		searchDateTitle.setOnClickListener(new StartDateClickListener3(this));
		searchDateTitle2.setOnClickListener(new EndDateClickListener3(this));
		((LinearLayout) searchView.findViewById(R.id.layout)).setOnClickListener(new DialogCancelClickListener3(this));
		((Button) searchView.findViewById(R.id.button_submit)).setOnClickListener(new QueryClickListener(this));
		filterDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		filterDialog.setContentView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = filterDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		filterDialog.onWindowAttributesChanged(wl);
		filterDialog.setCanceledOnTouchOutside(true);

		// 默认查询当天
		defaultStartDate = DateUtils.getTodayCompact();
		defaultEndDate = defaultStartDate;
		searchDateTitle.setText(DateUtils.getToday());
		searchDateTitle2.setText(DateUtils.getToday());
		dateText.setText(DateUtils.getToday());

		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		new DepartmentLoader(this, userSession.getUserInfo().getUserId(), userSession.getUserInfo().getCompId()).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		userSession.close();
	}

	public static void showFilterDialog(Statistic_Check_FreeList_Activity activity) {
		activity.filterDialog.show();
	}

	/** 显示进度框并加载当前页 */
	public static void reloadRecords(Statistic_Check_FreeList_Activity activity) {
		if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		reloadProgress(activity);
	}

	/** 加载当前页 */
	public static void reloadProgress(Statistic_Check_FreeList_Activity activity) {
		new FreeListPageLoader(activity).start();
	}

	public static void finishLoading(Statistic_Check_FreeList_Activity activity) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		records.clear();
		pageIndex = 1;
		reloadProgress(this);
		finishLoading(this);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new PageLoadRunnable2(this), 2000);
	}

	public static String twoDigits(int i) {
		return i < 10 ? "0" + i : "" + i;
	}

	public static void setListViewHeight(ListView listView) {
		AppUtils.setListViewHeightByChildren(listView);
	}

	/** 部门筛选列表，选中行加背景 */
	public final class ItemTextAdapter extends BaseAdapter {
		private Context context;
		List<String> items;

		public ItemTextAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		public final int getCount() {
			return items.size();
		}

		public final Object getItem(int position) {
			return items.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.statistic_check_daily_class_item, null);
			}
			convertView.setBackgroundResource(selectedIndex == position ? R.drawable.new_list_bg_press
					: R.drawable.new_list_bg_odd);
			((TextView) convertView.findViewById(R.id.purposeitem)).setText(items.get(position));
			return convertView;
		}
	}

	/** 外勤签到记录：姓名、部门、时间、地点，有坐标的可看地图 */
	public final class RecordAdapter extends BaseAdapter {
		private Statistic_Check_FreeList_Activity activity;

		public RecordAdapter(Statistic_Check_FreeList_Activity activity) {
			this.activity = activity;
		}

		public static Statistic_Check_FreeList_Activity getOuterActivity(RecordAdapter adapter) {
			return adapter.activity;
		}

		public final int getCount() {
			return records.size();
		}

		public final Object getItem(int position) {
			return records.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.statistic_check_freelist_item, null);
			}
			Map<String, Object> record = records.get(position);
			((TextView) convertView.findViewById(R.id.textView_emp)).setText(text(record, "EMPLOYEE_NAME"));
			((TextView) convertView.findViewById(R.id.textView_dep)).setText(text(record, "DEPARTMENT_NAME"));
			((TextView) convertView.findViewById(R.id.textView_sb)).setText(text(record, "TIME"));
			((TextView) convertView.findViewById(R.id.textView_sb_go)).setText(text(record, "ADDRESS"));
			Button mapButton = (Button) convertView.findViewById(R.id.btn_onmap_1);
			if (record.get("LATITUDE") == null || record.get("LONGITUDE") == null) {
				mapButton.setVisibility(View.GONE);
			} else {
				mapButton.setVisibility(View.VISIBLE);
				mapButton.setOnClickListener(new MapLocationClickListener(this, position));
			}
			return convertView;
		}

		private String text(Map<String, Object> record, String key) {
			return record.get(key) == null ? "" : record.get(key).toString().trim();
		}
	}

	public static AppDatabaseHelper getUserSession(Statistic_Check_FreeList_Activity activity) {
		return activity.userSession;
	}

	public static Handler getRefreshHandler(Statistic_Check_FreeList_Activity activity) {
		return activity.refreshHandler;
	}

	public static CustomProgressDialog getProgressDialog(Statistic_Check_FreeList_Activity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(Statistic_Check_FreeList_Activity activity, CustomProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static Dialog getFilterDialog(Statistic_Check_FreeList_Activity activity) {
		return activity.filterDialog;
	}

	public static XListView getListView(Statistic_Check_FreeList_Activity activity) {
		return activity.listView;
	}

	public static ListView getDeptListView(Statistic_Check_FreeList_Activity activity) {
		return activity.deptListView;
	}

	public static TextView getDateText(Statistic_Check_FreeList_Activity activity) {
		return activity.dateText;
	}

	public static TextView getCountText(Statistic_Check_FreeList_Activity activity) {
		return activity.countText;
	}

	public static TextView getSearchDateTitle(Statistic_Check_FreeList_Activity activity) {
		return activity.searchDateTitle;
	}

	public static TextView getSearchDateTitle2(Statistic_Check_FreeList_Activity activity) {
		return activity.searchDateTitle2;
	}

	public static EditText getSearchKeyInput(Statistic_Check_FreeList_Activity activity) {
		return activity.searchKeyInput;
	}

	public static LinearLayout getFilterLayout(Statistic_Check_FreeList_Activity activity) {
		return activity.filterLayout;
	}

	public static void setFilterLayout(Statistic_Check_FreeList_Activity activity, LinearLayout filterLayout) {
		activity.filterLayout = filterLayout;
	}

	public static PubDataList getDataList(Statistic_Check_FreeList_Activity activity) {
		return activity.dataList;
	}

	public static void setDataList(Statistic_Check_FreeList_Activity activity, PubDataList dataList) {
		activity.dataList = dataList;
	}

	public static List getDeptNames(Statistic_Check_FreeList_Activity activity) {
		return activity.deptNames;
	}

	public static void setDeptNames(Statistic_Check_FreeList_Activity activity, List deptNames) {
		activity.deptNames = deptNames;
	}

	public static List getDeptItems(Statistic_Check_FreeList_Activity activity) {
		return activity.deptItems;
	}

	public static void setDeptItems(Statistic_Check_FreeList_Activity activity, List deptItems) {
		activity.deptItems = deptItems;
	}

	public static List getRecords(Statistic_Check_FreeList_Activity activity) {
		return activity.records;
	}

	public static RecordAdapter getRecordAdapter(Statistic_Check_FreeList_Activity activity) {
		return activity.recordAdapter;
	}

	public static void setRecordAdapter(Statistic_Check_FreeList_Activity activity, RecordAdapter recordAdapter) {
		activity.recordAdapter = recordAdapter;
	}

	public static int getSelectedIndex(Statistic_Check_FreeList_Activity activity) {
		return activity.selectedIndex;
	}

	public static void setSelectedIndex(Statistic_Check_FreeList_Activity activity, int selectedIndex) {
		activity.selectedIndex = selectedIndex;
	}

	public static int getPageIndex(Statistic_Check_FreeList_Activity activity) {
		return activity.pageIndex;
	}

	public static void setPageIndex(Statistic_Check_FreeList_Activity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageSize(Statistic_Check_FreeList_Activity activity) {
		return activity.pageSize;
	}

	public static void setPageSize(Statistic_Check_FreeList_Activity activity, int pageSize) {
		activity.pageSize = pageSize;
	}

	public static int getTotalCount(Statistic_Check_FreeList_Activity activity) {
		return activity.totalCount;
	}

	public static void setTotalCount(Statistic_Check_FreeList_Activity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	public static int getDateIndex(Statistic_Check_FreeList_Activity activity) {
		return activity.dateIndex;
	}

	public static void setDateIndex(Statistic_Check_FreeList_Activity activity, int dateIndex) {
		activity.dateIndex = dateIndex;
	}

	public static String getKeyword(Statistic_Check_FreeList_Activity activity) {
		return activity.keyword;
	}

	public static void setKeyword(Statistic_Check_FreeList_Activity activity, String keyword) {
		activity.keyword = keyword;
	}

	public static String getSearchText(Statistic_Check_FreeList_Activity activity) {
		return activity.searchText;
	}

	public static void setSearchText(Statistic_Check_FreeList_Activity activity, String searchText) {
		activity.searchText = searchText;
	}

	public static String getStartDate(Statistic_Check_FreeList_Activity activity) {
		return activity.startDate;
	}

	public static void setStartDate(Statistic_Check_FreeList_Activity activity, String startDate) {
		activity.startDate = startDate;
	}

	public static String getEndDate(Statistic_Check_FreeList_Activity activity) {
		return activity.endDate;
	}

	public static void setEndDate(Statistic_Check_FreeList_Activity activity, String endDate) {
		activity.endDate = endDate;
	}

	public static String getKeywordValue(Statistic_Check_FreeList_Activity activity) {
		return activity.keywordValue;
	}

	public static void setKeywordValue(Statistic_Check_FreeList_Activity activity, String keywordValue) {
		activity.keywordValue = keywordValue;
	}

	public static String getEmployeeName(Statistic_Check_FreeList_Activity activity) {
		return activity.employeeName;
	}

	public static void setEmployeeName(Statistic_Check_FreeList_Activity activity, String employeeName) {
		activity.employeeName = employeeName;
	}

	public static String getDepartmentName(Statistic_Check_FreeList_Activity activity) {
		return activity.departmentName;
	}

	public static void setDepartmentName(Statistic_Check_FreeList_Activity activity, String departmentName) {
		activity.departmentName = departmentName;
	}

	public static String getTimeValue(Statistic_Check_FreeList_Activity activity) {
		return activity.timeValue;
	}

	public static void setTimeValue(Statistic_Check_FreeList_Activity activity, String timeValue) {
		activity.timeValue = timeValue;
	}

	public static String getDefaultStartDate(Statistic_Check_FreeList_Activity activity) {
		return activity.defaultStartDate;
	}

	public static void setDefaultStartDate(Statistic_Check_FreeList_Activity activity, String defaultStartDate) {
		activity.defaultStartDate = defaultStartDate;
	}

	public static String getDefaultEndDate(Statistic_Check_FreeList_Activity activity) {
		return activity.defaultEndDate;
	}

	public static void setDefaultEndDate(Statistic_Check_FreeList_Activity activity, String defaultEndDate) {
		activity.defaultEndDate = defaultEndDate;
	}
}
