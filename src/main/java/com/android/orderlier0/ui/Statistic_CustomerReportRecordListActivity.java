/*
 * Shows a paged list of customer record entries, grouped under date header rows, with a search
 * dialog that slides up from the bottom. loadPage builds a JSON request from the logged-in user,
 * the date range and inKey, and passes it to a background load thread. The raw rows are held in
 * records, which setRecords replaces. buildDisplayList turns records into displayList, adding date
 * headers, and RecordListAdapter draws displayList. Listener, thread and handler helper classes
 * receive the activity and reach its private state only through the static accessors.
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

import unnamed.AppDatabaseHelper;
import unnamed.ActivityHelper;
import unnamed.DateUtils;
import unnamed.DialogCancelClickListener4;
import unnamed.EndDateClickListener5;
import unnamed.FinishClickListener7;
import unnamed.ItemClickListener4;
import unnamed.LoadNextPageRunnable;
import unnamed.QueryConfirmClickListener;
import unnamed.QueryDateSetListener;
import unnamed.RecordItemClickListener2;
import unnamed.RecordListHandler2;
import unnamed.RecordListLoadThread;
import unnamed.ReloadClickListener4;
import unnamed.StartDateClickListener5;

public class Statistic_CustomerReportRecordListActivity extends Activity implements XListView.IXListViewListener {

	/**
	 * Created in onCreate before the first loadPage, which reads the company id and user id from
	 * its user info.
	 */
	private AppDatabaseHelper session;
	private Button backButton, filterButton;
	private RecordListAdapter adapter;
	private String defaultType = "1";
	private Handler handler = null;
	private com.android.orderlier.view.CustomProgressDialog progressDialog = null;
	private XListView listView = null;
	/**
	 * Raw rows as loaded; setRecords swaps in a new list reference rather than filling this one.
	 */
	private List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
	/**
	 * What the adapter draws: the record maps plus inserted header maps (DATE_TYPE "1" with a time
	 * label), rebuilt from records by buildDisplayList.
	 */
	private List<Map<String, Object>> displayList = new ArrayList<Map<String, Object>>();
	private TextView titleText;
	/**
	 * Page counters, public and both reset to 1 when onActivityResult reloads the list.
	 */
	public int currentPage = 1;
	public int startPage = 1;
	/**
	 * Sent as start_time and end_time by loadPage, and changed only through setStartTime and
	 * setEndTime.
	 */
	private String startTime = "20110101";// 开始时间
	private String endTime = "20990101";
	private int selectedIndex = -1;
	private View titleView;
	private View emptyView = null;
	/**
	 * Sent as in_key; empty on the first load.
	 */
	private String inKey = "";

	private Button submitButton;
	private EditText searchKeyEdit;
	private TextView startDateView;
	private TextView endDateView;
	/**
	 * Kept only through the static setters and getters; loadPage never reads these, it sends
	 * startTime, endTime and inKey.
	 */
	private String pendingStart;
	private String pendingEnd;
	private String pendingKey;
	private String pendingName;
	private String pendingAttr;
	private String pendingEmp;
	/**
	 * Calendar with Chinese locale, handed out through getCalendar for the date picker code.
	 */
	private Calendar caleder = Calendar.getInstance(Locale.CHINA);

	public DatePickerDialog.OnDateSetListener dateSetListener = new QueryDateSetListener(
			this);

	// 供外部监听器与线程访问的方法
	public static AppDatabaseHelper getSession(Statistic_CustomerReportRecordListActivity activity) {
		return activity.session;
	}

	public static Handler getHandler(Statistic_CustomerReportRecordListActivity activity) {
		return activity.handler;
	}

	public static CustomProgressDialog getProgressDialog(Statistic_CustomerReportRecordListActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getListView(Statistic_CustomerReportRecordListActivity activity) {
		return activity.listView;
	}

	/**
	 * Only swaps the reference; displayList keeps its old contents until buildDisplayList runs
	 * again.
	 */
	public static void setRecords(Statistic_CustomerReportRecordListActivity activity,
			List<Map<String, Object>> records) {
		activity.records = records;
	}

	public static List<Map<String, Object>> getRecords(Statistic_CustomerReportRecordListActivity activity) {
		return activity.records;
	}

	public static List<Map<String, Object>> getDisplayList(Statistic_CustomerReportRecordListActivity activity) {
		return activity.displayList;
	}

	public static RecordListAdapter getAdapter(Statistic_CustomerReportRecordListActivity activity) {
		return activity.adapter;
	}

	/**
	 * Both date views stay null until showSearchDialog has run once.
	 */
	public static TextView getStartDateView(Statistic_CustomerReportRecordListActivity activity) {
		return activity.startDateView;
	}

	public static TextView getEndDateView(Statistic_CustomerReportRecordListActivity activity) {
		return activity.endDateView;
	}

	public static void setPendingStart(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.pendingStart = value;
	}

	public static void setPendingEnd(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.pendingEnd = value;
	}

	public static String getPendingStart(Statistic_CustomerReportRecordListActivity activity) {
		return activity.pendingStart;
	}

	public static void setPendingKey(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.pendingKey = value;
	}

	public static String getPendingEnd(Statistic_CustomerReportRecordListActivity activity) {
		return activity.pendingEnd;
	}

	public static String getPendingKey(Statistic_CustomerReportRecordListActivity activity) {
		return activity.pendingKey;
	}

	public static void setPendingName(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.pendingName = value;
	}

	public static void setPendingAttr(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.pendingAttr = value;
	}

	public static String getPendingName(Statistic_CustomerReportRecordListActivity activity) {
		return activity.pendingName;
	}

	public static void setPendingEmp(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.pendingEmp = value;
	}

	public static String getPendingAttr(Statistic_CustomerReportRecordListActivity activity) {
		return activity.pendingAttr;
	}

	public static String getPendingEmp(Statistic_CustomerReportRecordListActivity activity) {
		return activity.pendingEmp;
	}

	public static void setStartTime(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.startTime = value;
	}

	public static void setEndTime(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.endTime = value;
	}

	public static String getStartTime(Statistic_CustomerReportRecordListActivity activity) {
		return activity.startTime;
	}

	public static String getEndTime(Statistic_CustomerReportRecordListActivity activity) {
		return activity.endTime;
	}

	public static int getSelectedIndex(Statistic_CustomerReportRecordListActivity activity) {
		return activity.selectedIndex;
	}

	public static void setSelectedIndex(Statistic_CustomerReportRecordListActivity activity, int index) {
		activity.selectedIndex = index;
	}

	public static EditText getSearchKeyEdit(Statistic_CustomerReportRecordListActivity activity) {
		return activity.searchKeyEdit;
	}

	public static void setInKey(Statistic_CustomerReportRecordListActivity activity, String value) {
		activity.inKey = value;
	}

	public static String getInKey(Statistic_CustomerReportRecordListActivity activity) {
		return activity.inKey;
	}

	public static Calendar getCalendar(Statistic_CustomerReportRecordListActivity activity) {
		return activity.caleder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.reportrecordlist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		filterButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FinishClickListener7(this));
		backButton.setText("记一笔列表");
		filterButton.setText("筛选");
		filterButton.setOnClickListener(new ReloadClickListener4(this));
		session = new AppDatabaseHelper(this);
		listView = (XListView) this.findViewById(R.id.modellists);
		// Only loading more at the bottom is enabled; pull-to-refresh is off, which matches the
		// empty onRefresh.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// The handler is assigned before loadPage, so it is non-null by the time the load thread
		// starts; page 1 is requested last.
		handler = new RecordListHandler2(this);
		loadPage(currentPage);
	}

	/**
	 * Creates the adapter over displayList and attaches it. The adapter stays null until this
	 * runs, and onCreate does not call it.
	 */
	public final void initAdapter() {
		adapter = new RecordListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener4(this));
	}

	/*
	 * 列表加载
	 */
	public final void loadPage(int page) {

		// Each request creates and shows a new progress dialog, and the field is pointed at it in
		// place of the previous one.
		progressDialog = com.android.orderlier.view.CustomProgressDialog
				.createDialog(this);
		progressDialog.show();
		Map<String, Object> params = new HashMap<String, Object>();

		// The ids are read from the session's user info on every call.
		params.put("comp_id", session.getUserInfo().getCompId());

		params.put("emp_id", session.getUserInfo().getUserId());// 登录的员工id

		params.put("start_time", startTime);
		params.put("in_key", inKey);
		params.put("end_time", endTime);
		params.put("sqlType", "sql");
		params.put("sqlKey", "sql_cust_record_manager_list_client");

		String jsonstr = JsonTool.maptojson(params);
		// maptojson returns an object ending in '}'. Dropping that last character lets the page
		// object go inside it: for page 2 the tail becomes
		// ,"page":{"currentPage":2,"pageRecordCount":"10"}}, which closes both objects. The page
		// size is sent as the string "10".
		String jsontmp = jsonstr.substring(0, jsonstr.length() - 1);
		StringBuilder sb = new StringBuilder();
		sb.append(jsontmp).append(",\"page\":");
		sb.append("{\"currentPage\":").append(page).append(",");
		sb.append("\"pageRecordCount\":").append("\"10\"").append("}}");
		params.clear();

		// List requests always use position 0.
		startRequest(sb.toString(), 0);
	}

	/*
	 * 数据加载
	 */
	public final void startRequest(String jsonstr, int position) {
		// Runs the request off the UI thread; jsonstr and position are passed through unchanged.
		RecordListLoadThread recordThread = new RecordListLoadThread(this,
				jsonstr, position);
		recordThread.start();
	}

	/*
	 * 刷新或加载更多完成
	 */
	public static void finishRefresh(Statistic_CustomerReportRecordListActivity listActivity) {
		// Stops both the refresh and load-more indicators and sets the refresh label to 刚刚 (just
		// now).
		listActivity.listView.stopRefresh();
		listActivity.listView.stopLoadMore();
		listActivity.listView.setRefreshTime("刚刚");
	}

	/**
	 * Left empty because pull-to-refresh is disabled in onCreate.
	 */
	@Override
	public void onRefresh() {

	}

	// 滚动加载下一页
	@Override
	public void onLoadMore() {
		// Defers the next-page load by 200 ms on the handler's thread.
		handler.postDelayed(new LoadNextPageRunnable(this), 200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes with RESULT_OK and an empty Intent.
			this.setResult(RESULT_OK, new Intent());
			finish();
			return true;
		} else {
			// Any key other than Back gets the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Reads the outer activity's displayList directly, so calling notifyDataSetChanged after
	 * buildDisplayList is enough to redraw. The context is used only to inflate rows.
	 */
	public final class RecordListAdapter extends BaseAdapter {

		private Context context;

		public RecordListAdapter(Context context) {
			this.context = context;

		}

		/**
		 * Lets code that holds only the adapter reach the enclosing activity.
		 */
		public static Statistic_CustomerReportRecordListActivity getActivity(RecordListAdapter listAdapter) {
			return listAdapter.getOuterActivity();
		}

		@Override
		public final int getCount() {
			// Logs the size on every call, and getCount runs often during layout.
			System.out.println("list_tmp.size()==" + displayList.size());
			return displayList.size();

		}

		@Override
		public final Object getItem(int position) {
			return displayList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater.from(context);

			RecordViewHolder holder = null;
			// Views are looked up once per newly inflated row and cached in the tag holder.
			// Recycled rows reuse that holder, so every branch below must set each visibility it
			// touches.
			if (convertView == null) {
				holder = new RecordViewHolder();
				convertView = inflater.inflate(R.layout.reportrecordlist_item,
						null);
				holder.rightLayout = (RelativeLayout) convertView
						.findViewById(R.id.rightlayout);
				holder.infoImage = (ImageView) convertView
						.findViewById(R.id.info_img);
				holder.itemName = (TextView) convertView
						.findViewById(R.id.itemname);
				holder.itemTime = (TextView) convertView
						.findViewById(R.id.itemtime);
				holder.infoImage1 = (ImageView) convertView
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
				holder.dateText = (TextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}

			// Row 0 gets a blue date and hides line4; every other row is reset to a grey date with
			// line4 shown, because rows are recycled.
			if (position == 0) {
				holder.dateText.setTextColor(0xff278ddc);
				holder.line4.setVisibility(View.INVISIBLE);
			} else {
				holder.dateText.setTextColor(0xff808080);
				holder.line4.setVisibility(View.VISIBLE);
			}

			// Header maps show only the date strip, and record maps show only the content block.
			if ("1".equals((String) displayList.get(position).get("DATE_TYPE"))) {

				holder.contentLayout.setVisibility(View.GONE);
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.dateText.setText((String) displayList.get(position).get(
						"time"));

			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.titleLayout.setVisibility(View.GONE);
				holder.rightLayout
						.setBackgroundResource(R.drawable.list_bg_selector);
				// line1 and line2 are the connectors above and below a row, hidden above the first
				// row and below the last. With 3 rows, row 0 shows only line2, row 2 only line1
				// and row 1 both.
				if (position == 0
						&& displayList.size() == 1) {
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

				// 附件数量
				int FILES_COUNT = displayList.get(position).get(
						"COUNT_NUM") == null ? 0 : ((Double) displayList
						.get(position).get("COUNT_NUM")).intValue();

				// Missing name fields become empty strings, so the texts below never show "null".
				String custName = displayList.get(position).get(
						"CUST_NAME") == null ? "" : displayList
						.get(position).get("CUST_NAME").toString();
				String typeName = displayList.get(position).get(
						"ATTR_VALUE_NAME") == null ? "" : displayList
						.get(position).get("ATTR_VALUE_NAME").toString();
				String empName = displayList.get(position).get(
						"EMPLOYEE_NAME") == null ? "" : displayList
						.get(position).get("EMPLOYEE_NAME").toString();
				holder.itemName.setText(custName);
				// With no employee name only the type is shown; otherwise the text is the name, a
				// tab and the type.
				if ("".equals(empName)) {
					holder.itemTime.setText(typeName);
				} else {
					holder.itemTime.setText(empName + "\t " + typeName);
				}

				// The icon is visible in both cases; only the image differs by attachment count.
				if (FILES_COUNT > 0) {

					holder.infoImage.setVisibility(View.VISIBLE);
					holder.infoImage
							.setImageResource(R.drawable.icon_notice_attachment);

				} else {
					holder.infoImage
							.setImageResource(R.drawable.icon_notice_no_attachment);
					holder.infoImage.setVisibility(View.VISIBLE);
				}

			}

			// Set on every row, including header rows whose content block is hidden.
			holder.contentLayout
					.setOnClickListener(new RecordItemClickListener2(this, position));

			return convertView;
		}

		private Statistic_CustomerReportRecordListActivity getOuterActivity() {
			return Statistic_CustomerReportRecordListActivity.this;
		}

		/**
		 * Views of one row, looked up once when the row is inflated.
		 */
		final class RecordViewHolder {
			TextView dateText;// 日期
			RelativeLayout contentLayout; // 内容布局
			LinearLayout titleLayout;// 日期布局
			RelativeLayout rightLayout; // 右边布局
			ImageView infoImage; // 信息图片
			ImageView infoImage1; // 信息图片
			ImageView downImage; // 向下图片
			TextView itemName; // 客户名字
			TextView itemTime; // 员工与类型
			TextView line1;
			TextView line2;
			TextView line3;
			TextView line4;

		}

	}

	/**
	 * 解析records进行赋值
	 */
	public final void buildDisplayList() {
		// Empties displayList and refills it from records, inserting a header before the first
		// record and before each record whose CREATE_DATE differs from the one before it. Dates A,
		// A, B give [header A, r1, r2, header B, r3]. The record maps themselves are added, not
		// copies.
		String currentDate = "";
		displayList.clear();
		for (int i = 0; i < records.size(); i++) {
			if (i == 0) {
				currentDate = (String) records.get(i).get("CREATE_DATE");
				Map<String, Object> goon = new HashMap<String, Object>();
				goon.put("DATE_TYPE", "1");
				// Only the first header can read 今天 (today); later headers always show the date
				// and weekday.
				if (currentDate.equals(DateUtils.getToday())) {
					goon.put("time", "今天");
				} else {
					goon.put("time", currentDate + "  "
							+ getWeekday(currentDate));
				}

				displayList.add(goon);

			} else {
				// Grouping follows consecutive runs, so a date that appears again after another
				// date gets a second header.
				if (!currentDate.equals((String) records.get(i).get(
						"CREATE_DATE"))) {
					String beforeDate = (String) records.get(i).get("CREATE_DATE");
					Map<String, Object> goon = new HashMap<String, Object>();
					goon.put("DATE_TYPE", "1");
					goon.put("time", beforeDate + "  "
							+ getWeekday(beforeDate));
					displayList.add(goon);
				}
				currentDate = (String) records.get(i).get("CREATE_DATE");
			}

			displayList.add(records.get(i));
		}
	}

	/**
	 * Returns 周 followed by the weekday character for a yyyy-MM-dd date, mapping DAY_OF_WEEK 1
	 * (Sunday) to 日 and 7 (Saturday) to 六.
	 */
	private static String getWeekday(String beforeDate) {
		String dayNames = "周";

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(dateFormat.parse(beforeDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayNames += "日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			dayNames += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			dayNames += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			dayNames += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			dayNames += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			dayNames += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			dayNames += "六";
		}

		return dayNames;

	}

	/**
	 * 不足两位时补零
	 */
	public static String padTwoDigits(int time) {
		// 7 gives "07" and 12 gives "12".
		if (time < 10) {
			return "0" + time;
		} else {
			return "" + time;
		}
	}

	/**
	 * 显示查询对话框
	 */
	public static void showSearchDialog(final Statistic_CustomerReportRecordListActivity activity) {
		// Stores the dialog's views in the activity's fields, so the listeners created here, which
		// receive only the activity and the dialog, can reach them through the static getters.
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.reportrecordlistsearch, null);
		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the screen height with full width places the window at the bottom edge; the
		// attributes are applied before show.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置窗体大小
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
		// 获取相应控件
		LinearLayout layoutLL = (LinearLayout) layout.findViewById(R.id.layout);
		activity.startDateView = (TextView) layout.findViewById(R.id.startdate);
		activity.endDateView = (TextView) layout.findViewById(R.id.enddate);

		activity.searchKeyEdit = (EditText) layout
				.findViewById(R.id.editText_key);
		activity.startDateView.setOnClickListener(new StartDateClickListener5(activity));
		activity.endDateView.setOnClickListener(new EndDateClickListener5(activity));
		activity.submitButton = (Button) layout
				.findViewById(R.id.button_submit);

		activity.submitButton.setOnClickListener(new QueryConfirmClickListener(activity, dialog));
		// A tap on the outer layout goes to the cancel listener, and setCanceledOnTouchOutside
		// also dismisses on touches outside the window.
		layoutLL.setOnClickListener(new DialogCancelClickListener4(activity, dialog));
	}

	/**
	 * 详情页返回时标记已读，或重新加载列表
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 1 with RESULT_OK is acted on.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {

				// If data carries an id, each record with that ID gets READERSTATE "1".
				// displayList holds the same maps, so notifying the adapter is enough. With no
				// data at all, the list is reset and page 1 is reloaded.
				if (data != null) {
					String readId = data.getStringExtra("id");
					if (readId != null) {
						for (int i = 0; i < records.size(); i++) {
							if (readId.equals((String) records.get(i)
									.get("ID"))) {
								records.get(i).put("READERSTATE", "1");
								adapter.notifyDataSetChanged();
							}
						}
					}
				} else {
					// Paging restarts at 1, and displayList is emptied and redrawn before the new
					// load, so old rows are not shown while it runs.
					currentPage = 1;
					startPage = 1;
					listView.setVisibility(View.VISIBLE);
					if (!displayList.isEmpty()) {
						displayList.clear();
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					// Turns loading at the bottom back on for the fresh list.
					listView.setPullLoadEnable(true);
					loadPage(currentPage);
				}

			}
			break;
		default:
			break;
		}
	}

}
