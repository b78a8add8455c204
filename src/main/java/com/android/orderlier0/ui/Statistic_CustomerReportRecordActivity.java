/*
 * Shows a paged list of record entries for one customer, whose id and name arrive as the intent
 * extras cust_id and cust_name. loadData builds a query from the company id, customer id, date
 * range and search key, turns it into JSON with a page object spliced in, and starts a
 * DataLoadThread with it. Rows live in recordList, which the static setRecordList replaces.
 * buildDisplayList copies them into displayList with a date header row before each new
 * CREATE_DATE, and ItemRouter renders displayList. The search dialog and the many outside listener
 * classes read and write the private date, key and view fields only through the static accessors
 * at the end.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityFinishListener;
import unnamed.ActivityHelper;
import unnamed.AddCustomerClickListener2;
import unnamed.AppDatabaseHelper;
import unnamed.DataLoadThread;
import unnamed.DateUtils;
import unnamed.DialogCancelListener4;
import unnamed.EndDateClickListener4;
import unnamed.ItemClickNoopListener;
import unnamed.ItemDetailClickListener;
import unnamed.ListLoadHandler;
import unnamed.LoadMoreRunnable4;
import unnamed.QueryConfirmListener;
import unnamed.RefreshClickListener4;
import unnamed.ReportDateSetListener3;
import unnamed.SearchClickListener8;
import unnamed.StartDateClickListener4;

public class Statistic_CustomerReportRecordActivity extends Activity implements
		XListView.IXListViewListener {

	private String listFlag = "1";
	private Handler handler = null;
	private CustomProgressDialog progreDialog = null;
	private XListView listView = null;
	/**
	 * Raw record rows in server order. buildDisplayList puts these same map objects into
	 * displayList, so an in-place change such as READERSTATE shows in the list without a rebuild.
	 */
	private List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();;
	/**
	 * What the adapter indexes: recordList rows interleaved with header maps whose DATE_TYPE is
	 * "1" and whose "time" holds the label. Positions here never match recordList indexes once a
	 * header is added.
	 */
	private List<Map<String, Object>> displayList = new ArrayList<Map<String, Object>>();;
	/**
	 * Both paging counters go back to 1 when onActivityResult requests a full requery.
	 */
	public int currentPage = 1;
	public int pageCount = 1;

	/**
	 * Default range sent as start_time and end_time. setStartTime and setEndTime replace them, and
	 * the new values take effect on the next loadData.
	 */
	private String startTime = "20110101";

	private String endTime = "20990101";
	private TextView companyText;
	private RelativeLayout titleLayout;
	private String custId;
	private String custName;

	private View titleView;
	private TextView title;
	private AppDatabaseHelper dbHelper;
	private Button nextButton;
	private Button backButton;
	private ItemRouter adapter;
	private Button selectButton;
	/**
	 * Starts at -1 and is read and written only through getSelectedIndex and setSelectedIndex.
	 */
	private int selectedIndex = -1;
	private View pendingView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportcompanyrecordlist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		titleView = findViewById(R.id.title_view);
		title = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ActivityFinishListener(this));
		backButton.setText("记一笔列表");
		nextButton.setText("筛选");
		// Hidden, yet it still gets a click listener, so showing it again needs no other wiring.
		nextButton.setVisibility(View.INVISIBLE);
		nextButton.setOnClickListener(new RefreshClickListener4(this));
		companyText = (TextView) findViewById(R.id.company);
		titleLayout = (RelativeLayout) findViewById(R.id.title);

		Intent intent = getIntent();
		custId = intent.getStringExtra("cust_id");
		custName = intent.getStringExtra("cust_name");
		companyText.setText(custName);

		titleLayout.setOnClickListener(new AddCustomerClickListener2(this));
		selectButton = (Button) findViewById(R.id.btn_select);
		selectButton.setOnClickListener(new SearchClickListener8(this));
		// Must exist before loadData, which reads the company id from getUserInfo().
		dbHelper = new AppDatabaseHelper(this);
		listView = (XListView) findViewById(R.id.modellists);
		// Only footer load-more is enabled. onRefresh is empty, which matches pull-to-refresh
		// being turned off.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// Created before the first loadData, the last step here, so handler, listView and dbHelper
		// are all set when the query thread starts.
		handler = new ListLoadHandler(this);
		loadData(currentPage);

	}

	/**
	 * Each call builds a new ItemRouter over displayList and replaces the list's adapter and item
	 * click listener.
	 */
	public final void setupAdapter() {
		adapter = new ItemRouter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickNoopListener(this));
	}

	private EditText searchKeyInput;
	private String searchKey = "";
	private Button submitButton;
	private TextView startDateView;
	private TextView endDateView;
	private Calendar calendar = Calendar.getInstance(Locale.CHINA);

	/**
	 * The parameter shadows the field, so callers choose the page explicitly. The field is not
	 * updated here.
	 */
	public final void loadData(int currentPage) {
		// A new progress dialog is made on every call. The field then points at the newest one,
		// which getProgreDialog returns.
		progreDialog = CustomProgressDialog.createDialog(this);
		progreDialog.show();
		Map<String, Object> queryMap = new HashMap<String, Object>();
		queryMap.put("comp_id", dbHelper.getUserInfo().getCompId());
		queryMap.put("in_cust_id", custId);
		queryMap.put("start_time", startTime);
		queryMap.put("in_key", searchKey);
		queryMap.put("end_time", endTime);
		queryMap.put("sqlType", "sql");

		queryMap.put("sqlKey", "sql_cust_record_list_manager_client");

		// The splice below needs the JSON to end with the map's closing brace and the map to be
		// non-empty, so the inserted comma is valid. For page 2 the tail becomes
		// ,"page":{"currentPage":2,"pageRecordCount":"10"}}, with the page number unquoted and the
		// record count quoted.
		String json = JsonTool.maptojson(queryMap);
		// 增加分页条件
		String pagingSql = json.substring(0, json.length() - 1)
				+ ",\"page\":{\"currentPage\":" + currentPage
				+ ",\"pageRecordCount\":\"10\"}}";
		// The JSON string is already built, so clearing the map does not change the query that is
		// sent.
		queryMap.clear();
		startQueryThread(pagingSql, 0);
	}

	/**
	 * 开始加载数据
	 */
	public final void startQueryThread(String json, int i) {
		// Passes this activity, the paged JSON and the index through unchanged. The index is 0 for
		// the list query from loadData.
		DataLoadThread queryThread = new DataLoadThread(this, json, i);
		queryThread.start();
	}

	/**
	 * 停止刷新加载更多
	 */
	public static void stopListRefreshing(
			Statistic_CustomerReportRecordActivity r) {
		// Ends both the header refresh state and the footer load-more state, whichever one was
		// running.
		r.listView.stopRefresh();
		r.listView.stopLoadMore();
		r.listView.setRefreshTime("刚刚");
	}

	/**
	 * Left empty. Pull-to-refresh is disabled in onCreate.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The load-more work is posted with a 200 ms delay instead of running inside the list
		// callback.
		handler.postDelayed(new LoadMoreRunnable4(this), 200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK with an extra-less Intent before finishing and consumes the key.
		// Other keys fall through to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			setResult(RESULT_OK, new Intent());
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 按当前记录重建带日期标题的显示列表
	 */
	public final void updateCount() {
		// Clearing first stops a rebuild from adding header and record rows a second time.
		displayList.clear();
		buildDisplayList();
	}

	/**
	 * 初始化时间列。
	 */
	public final void buildDisplayList() {
		// Every row needs a non-null CREATE_DATE string. A null one throws, either at date.equals
		// or when getWeekdayText parses it.
		String date = "";
		// 写一个for循环，注意有第一条的时候条件，以后就要进行判断了
		for (int i = 0; i < recordList.size(); i++) {
			if (i == 0) {
				// 第一条
				date = (String) recordList.get(i).get("CREATE_DATE");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("DATE_TYPE", "1");

				// Only the first header can say "今天". Later headers always show the date plus the
				// weekday, even when that date is today.
				if (date.equals(DateUtils.getToday())) {
					map.put("time", "今天");
				} else {
					map.put("time", date + "  " + getWeekdayText(date));
				}
				displayList.add(map);
			} else {
				if (!date
						.equals((String) recordList.get(i).get("CREATE_DATE"))) {
					date = (String) recordList.get(i).get("CREATE_DATE");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("DATE_TYPE", "1");
					map.put("time", date + "  " + getWeekdayText(date));
					displayList.add(map);

				}
				date = (String) recordList.get(i).get("CREATE_DATE");
			}
			// The same map object from recordList is added, not a copy.
			displayList.add(recordList.get(i));
		}
	}

	/**
	 * 根据日期取得对应的星期文字
	 */
	private static String getWeekdayText(String times) {
		// Each DAY_OF_WEEK value matches exactly one branch below, so a Sunday yields "周日".
		String week = "周";
		// 定义日期格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 定义日期操作对象,可以做加减法
		Calendar c = Calendar.getInstance();
		try {
			// 转换为date对象
			c.setTime(sdf.parse(times));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 判断具体日期是周几
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			week += "日";
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
			week += "一";
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
			week += "二";
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
			week += "三";
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
			week += "四";
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
			week += "五";
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			week += "六";
		return week;
	}

	public static String formatTwoDigits(int i) {
		// Example: 7 gives "07" and 12 gives "12". Negative input also gets the prefix, so -3
		// gives "0-3".
		return i < 10 ? 0 + "" + i : "" + i;
	}

	// ---时间设置变量
	private String startYear;
	/**
	 * Set and read only through the static setters and getters below.
	 */
	private String startMonth;
	private String startDay;

	private String endYear;
	private String endMonth;
	private String endDay;
	// 时间拾取器监听类
	public DatePickerDialog.OnDateSetListener dateListener = new ReportDateSetListener3(this);

	// 显示搜索对话框
	public static void showSearchDialog(
			final Statistic_CustomerReportRecordActivity r) {
		// Each call inflates a new dialog and points the activity's startDateView, endDateView,
		// searchKeyInput and submitButton fields at its views, so listeners always reach the
		// newest dialog.
		LayoutInflater m = r.getLayoutInflater();
		View view = m.inflate(R.layout.reportrecordlistsearch, null);
		final Dialog dialog = new Dialog(r, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the screen height pushes the window to the bottom edge, where the animation
		// style slides it in.
		wl.y = r.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		// The views are looked up after show(). They already exist because setContentView ran
		// earlier.
		dialog.show();
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		r.startDateView = (TextView) view.findViewById(R.id.startdate);
		r.endDateView = (TextView) view.findViewById(R.id.enddate);
		r.searchKeyInput = (EditText) view.findViewById(R.id.editText_key);
		r.searchKeyInput.setHint("请输入联系人姓名/类型");
		r.startDateView.setOnClickListener(new StartDateClickListener4(r));
		r.endDateView.setOnClickListener(new EndDateClickListener4(r));

		r.submitButton = (Button) view.findViewById(R.id.button_submit);
		r.submitButton.setOnClickListener(new QueryConfirmListener(r, dialog));
		// The outer layout gets a DialogCancelListener4 that holds the dialog instance.
		layout.setOnClickListener(new DialogCancelListener4(r, dialog));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 has two paths. With data, it marks the rows whose ID matches the returned "id"
		// as read. Without data, it resets paging and reloads page 1.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String id = data.getStringExtra("id");
					if (id != null) {
						for (int i = 0; i < recordList.size(); i++) {
							if (id.equals((String) recordList.get(i).get("ID"))) {
								// The change is visible at once because displayList holds the same
								// map. notifyDataSetChanged runs once for each match.
								recordList.get(i).put("READERSTATE", "1");
								adapter.notifyDataSetChanged();

							}
						}
					}

				}
				// 重新查询
				else {
					currentPage = 1;
					pageCount = 1;
					listView.setVisibility(View.VISIBLE);
					if (!displayList.isEmpty()) {
						// recordList is not cleared here. The list stays empty until the reload
						// refills the rows.
						displayList.clear();
					}
					if (adapter != null) {

						adapter.notifyDataSetChanged();
					}
					listView.setPullLoadEnable(true);
					loadData(currentPage);
				}

			}
			break;
		case 2:
			if (data == null) {
				break;
			}

			// This local shadows the field. Only the shown company name changes, while custName
			// and custId stay the same, so later queries still use the original customer.
			String custName = data.getStringExtra("cust_name");

			companyText.setText(custName);
			break;

		}
	}

	/**
	 * Adapter over the outer activity's displayList. The context is used only to get the
	 * LayoutInflater for row views.
	 */
	public final class ItemRouter extends BaseAdapter {
		private Context context;

		@Override
		public final Object getItem(int position) {

			return displayList.get(position);
		}

		public static Statistic_CustomerReportRecordActivity getActivity(
				ItemRouter itemRouter) {
			return itemRouter.getOuter();
		}

		public ItemRouter(Context context) {

			this.context = context;
		}

		// 返回数据集合的长度
		@Override
		public final int getCount() {
			// Prints the size to standard output on every call.
			System.out.println("list_tmp.size()==" + displayList.size());
			return displayList.size();
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		// 设置ListView每个列表项的布局和数据
		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			LayoutInflater mInflater = LayoutInflater.from(this.context);
			// Standard holder reuse: views are looked up once per inflated row and cached in the
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.reportrecordlist_item, null);
				holder.rightLayout = (RelativeLayout) convertView
						.findViewById(R.id.rightlayout);
				holder.infoImage = (ImageView) convertView
						.findViewById(R.id.info_img);
				holder.itemName = (TextView) convertView
						.findViewById(R.id.itemname);
				holder.itemTime = (TextView) convertView
						.findViewById(R.id.itemtime);
				holder.infoImageSecond = (ImageView) convertView
						.findViewById(R.id.info_img1);
				holder.downImage = (ImageView) convertView
						.findViewById(R.id.downimg);
				holder.line1 = (TextView) convertView.findViewById(R.id.line1);
				holder.line2 = (TextView) convertView.findViewById(R.id.line2);
				holder.line3 = (TextView) convertView.findViewById(R.id.line3);
				holder.line4 = (TextView) convertView.findViewById(R.id.line4);
				holder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.title);
				holder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.content);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			// When buildDisplayList produced the list, position 0 is always a header, so the top
			// date is coloured blue and line4 is hidden.
			if (position == 0) {
				holder.dateText.setTextColor(0xff278ddc);
				holder.line4.setVisibility(View.INVISIBLE);
			} else {
				holder.dateText.setTextColor(0xff808080);
				holder.line4.setVisibility(View.VISIBLE);
			}
			// Header rows show only the title layout. Record rows show only the content layout.
			if ("1".equals((String) displayList.get(position).get("DATE_TYPE"))) {// DATE_TYPE
																			// 1为日期样式
				holder.contentLayout.setVisibility(View.GONE);
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.dateText.setText((String) displayList.get(position)
						.get("time"));

			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.titleLayout.setVisibility(View.GONE);
				holder.rightLayout.setBackgroundResource(R.drawable.list_bg_selector);

				// Connector lines depend on position. In a list of 3, position 0 hides line1,
				// position 2 hides line2 and position 1 shows both.
				if (position == 0 && displayList.size() == 1) {
					holder.line1.setVisibility(View.INVISIBLE);
					holder.line2.setVisibility(View.INVISIBLE);
				} else if (position == 0 && displayList.size() > 1) {
					holder.line1.setVisibility(View.INVISIBLE);
					holder.line2.setVisibility(View.VISIBLE);
				} else if (position == displayList.size() - 1) {
					holder.line1.setVisibility(View.VISIBLE);
					holder.line2.setVisibility(View.INVISIBLE);
				} else {
					holder.line1.setVisibility(View.VISIBLE);
					holder.line2.setVisibility(View.VISIBLE);
				}

				// A present COUNT_NUM must be a Double, as parsed JSON numbers are, or the cast
				// throws. Above 0 it shows the attachment icon; 0 or absent shows the
				// no-attachment icon.
				int num = displayList.get(position).get("COUNT_NUM") == null ? 0
						: ((Double)displayList.get(position).get("COUNT_NUM")).intValue();
				String CUST_NAME = displayList.get(position).get("CUST_NAME") == null ? ""
						: displayList.get(position).get("CUST_NAME").toString();
				String ATTR_VALUE_NAME = displayList.get(position).get(
						"ATTR_VALUE_NAME") == null ? ""
						: displayList.get(position).get("ATTR_VALUE_NAME").toString();
				String EMPLOYEE_NAME = displayList.get(position).get(
						"EMPLOYEE_NAME") == null ? ""
						: displayList.get(position).get("EMPLOYEE_NAME").toString();

				holder.itemName.setText(CUST_NAME);
				// Without an employee name only the attribute value is shown. Otherwise the
				// employee name comes first, followed by a tab and a space.
				if("".equals(EMPLOYEE_NAME)){
					holder.itemTime.setText(ATTR_VALUE_NAME);
				}else{
					holder.itemTime.setText(EMPLOYEE_NAME+"\t "+ATTR_VALUE_NAME);
				}
				if (num > 0) {
					holder.infoImage.setVisibility(View.VISIBLE);
					holder.infoImage
							.setImageResource(R.drawable.icon_notice_attachment);
				} else {
					holder.infoImage
							.setImageResource(R.drawable.icon_notice_no_attachment);
					holder.infoImage.setVisibility(View.VISIBLE);
				}

				
			}
			// A new listener is bound on every getView with the current position, so a recycled
			// row never keeps a stale position. On header rows the content layout is GONE.
			holder.contentLayout.setOnClickListener(new ItemDetailClickListener(
					this, position));

			return convertView;
		}

		private Statistic_CustomerReportRecordActivity getOuter() {
			return Statistic_CustomerReportRecordActivity.this;
		}

		/**
		 * Holds one row's child views, found once when the row is inflated.
		 */
		final class ViewHolder {
			RelativeLayout rightLayout;
			ImageView infoImage;
			TextView itemName;
			TextView itemTime;
			ImageView infoImageSecond;
			ImageView downImage;
			TextView line1;
			TextView line2;
			TextView line3;
			TextView line4;

			LinearLayout titleLayout;
			RelativeLayout contentLayout;
			TextView dateText;

		}
	}

	/**
	 * These static accessors give the outside listener and thread classes access to this
	 * activity's private state.
	 */
	public static AppDatabaseHelper getDatabaseHelper(
			Statistic_CustomerReportRecordActivity statistic_CustomerReportRecordActivity) {
		return statistic_CustomerReportRecordActivity.dbHelper;
	}

	public static Handler getHandler(
			Statistic_CustomerReportRecordActivity statistic_CustomerReportRecordActivity) {
		return statistic_CustomerReportRecordActivity.handler;
	}

	public static CustomProgressDialog getProgreDialog(
			Statistic_CustomerReportRecordActivity statistic_CustomerReportRecordActivity) {
		return statistic_CustomerReportRecordActivity.progreDialog;
	}

	public static XListView getListView(
			Statistic_CustomerReportRecordActivity statistic_CustomerReportRecordActivity) {
		return statistic_CustomerReportRecordActivity.listView;
	}

	/**
	 * Replaces the list reference itself. displayList keeps the old rows until updateCount
	 * rebuilds it.
	 */
	public static void setRecordList(
			Statistic_CustomerReportRecordActivity instance,
			List recordList) {
		instance.recordList = recordList;
	}

	public static List getRecordList(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.recordList;
	}

	/**
	 * Returns displayList, the list the adapter renders.
	 */
	public static List getList_tmp(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.displayList;
	}

	public static ItemRouter getAdapter(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.adapter;
	}

	public static TextView getStartDateView(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.startDateView;
	}

	public static TextView getEndDateView(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.endDateView;
	}

	public static void setStartYear(
			Statistic_CustomerReportRecordActivity instance, String startYear) {
		instance.startYear = startYear;
	}

	public static void setStartMonth(
			Statistic_CustomerReportRecordActivity instance, String startMonth) {
		instance.startMonth = startMonth;
	}

	public static String getStartYear(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.startYear;
	}

	public static void setStartDay(
			Statistic_CustomerReportRecordActivity instance, String startDay) {
		instance.startDay = startDay;
	}

	public static String getStartMonth(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.startMonth;
	}

	public static String getStartDay(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.startDay;
	}

	public static void setEndYear(
			Statistic_CustomerReportRecordActivity instance, String endYear) {
		instance.endYear = endYear;
	}

	public static void setEndMonth(
			Statistic_CustomerReportRecordActivity instance, String endMonth) {
		instance.endMonth = endMonth;
	}

	public static String getEndYear(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.endYear;
	}

	public static void setEndDay(Statistic_CustomerReportRecordActivity instance,
			String endDay) {
		instance.endDay = endDay;
	}

	public static String getEndMonth(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.endMonth;
	}

	public static String getEndDay(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.endDay;
	}

	/**
	 * Only stored here. The new bound is sent on the next loadData call.
	 */
	public static void setStartTime(
			Statistic_CustomerReportRecordActivity instance, String startTime) {
		instance.startTime = startTime;
	}

	public static void setEndTime(Statistic_CustomerReportRecordActivity instance,
			String endTime) {
		instance.endTime = endTime;
	}

	public static String getStartTime(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.startTime;
	}

	public static String getEndTime(Statistic_CustomerReportRecordActivity instance) {
		return instance.endTime;
	}

	public static int getSelectedIndex(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.selectedIndex;
	}

	public static void setSelectedIndex(
			Statistic_CustomerReportRecordActivity instance, int selectedIndex) {
		instance.selectedIndex = selectedIndex;
	}

	public static EditText getSearchKeyInput(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.searchKeyInput;
	}

	public static void setSearchKey(Statistic_CustomerReportRecordActivity instance,
			String searchKey) {
		instance.searchKey = searchKey;
	}

	public static String getCustId(Statistic_CustomerReportRecordActivity instance) {
		return instance.custId;
	}

	public static String getSearchKey(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.searchKey;
	}

	/**
	 * This Locale.CHINA calendar is created once with the activity and shared by every caller.
	 */
	public static Calendar getCalendar(
			Statistic_CustomerReportRecordActivity instance) {
		return instance.calendar;
	}

}
