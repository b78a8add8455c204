/*
 * Shows a paged list of report drafts with a bottom filter dialog for a date range and keyword.
 * onCreate fills the filter dates with today, sets up the list for load-more only, shows a
 * progress dialog and starts the first page query on a background thread. Listener, thread, task
 * and handler classes are built with this activity and reach its private state through the static
 * accessors below. Load-more is deferred through the shared handler. A RESULT_OK return for
 * request code 1 clears the list and reloads from page one.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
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

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ReportDateSetListener;
import unnamed.EndDateClickListener2;
import unnamed.ReportListHandler;
import unnamed.BackClickListener;
import unnamed.ReportRefreshClickListener;
import unnamed.ReportSearchThread;
import unnamed.ReportLoadMoreTask;
import unnamed.CancelDialogClickListener;
import unnamed.ReportSearchClickListener;
import unnamed.StartDateClickListener2;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.DateUtils;

/**
 * 上报信息查询
 * 
 */
public class ReportInfoTday extends Activity implements XListView.IXListViewListener {
	/**
	 * 列表控件
	 */
	private XListView listView = null;
	/**
	 * 上报列表实体
	 */
	private List<ReportDraft> reportList = new ArrayList<ReportDraft>();
	/**
	 * 数据库帮助类
	 */
	private AppDatabaseHelper loader;
	/**
	 * 列表适配器
	 */
	private MyAdapter adapter;
	/**
	 * 页码索引
	 */
	public int pageIndex = 1;
	/**
	 * 页码
	 */
	public int pageNumber = 1;
	/**
	 * 分页条数
	 */
	public int pageCount = 5;

	/**
	 * 进度条
	 */
	private CustomProgressDialog progressDialog = null;
	/**
	 * 搜索关键字
	 */
	private String keyword = "";

	/**
	 * 筛选页初始日期赋值
	 */
	private String startYear;
	private String startMonth;
	private String startDay;
	/**
	 * End date parts start equal to the start parts in onCreate, so the default filter range
	 * covers the current day only.
	 */
	private String endYear;
	private String endMonth;
	private String endDay;
	/**
	 * 页面初始化日期
	 */
	private String minDate;
	/**
	 * Set in onCreate from DateUtils.getTodayCompact() and afterwards read or replaced only
	 * through the static accessors.
	 */
	private String reportToken;

	/**
	 * 初始化
	 */
	public Calendar calendar = Calendar.getInstance(Locale.CHINA);
	/**
	 * 筛选窗体
	 */
	private Dialog filterDialog;

	// 筛选对话框开始时间项
	public TextView startDateView;
	// 筛选对话框结束时间项
	public TextView endDateView;
	// 筛选对话框关键字输入项
	public EditText searchKeyEdit;
	// 选中了方案类型的筛选条件
	private int selectedIndex = -1;

	/**
	 * Title bar views, all looked up inside the title_view container rather than the whole layout.
	 */
	private View titleView;
	private TextView titleText;
	private Button filterButton;
	private Button backButton;
	// 筛选对话框提交按钮
	private Button submitButton;
	/**
	 * 日期对话框监听
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new ReportDateSetListener(
			this);
	/**
	 * 列表数据处理
	 */
	private Handler handler = new ReportListHandler(this);

	// 供外部监听器类访问的方法
	public static XListView getListView(ReportInfoTday activity) {
		// Each static accessor takes the activity explicitly so classes elsewhere can read or
		// write one private field; none of them does more than that.
		return activity.listView;
	}

	public static AppDatabaseHelper getLoader(ReportInfoTday activity) {
		return activity.loader;
	}

	/**
	 * Returns the live list object, so items a caller adds or clears are exactly what the adapter
	 * shows next.
	 */
	public static List getReportList(ReportInfoTday activity) {
		return activity.reportList;
	}

	/**
	 * Until a caller sets the adapter it stays null, which is why onActivityResult checks it
	 * before notifying.
	 */
	public static void setAdapter(ReportInfoTday activity, MyAdapter adapter) {
		activity.adapter = adapter;
	}

	public static MyAdapter getAdapter(ReportInfoTday activity) {
		return activity.adapter;
	}

	public static CustomProgressDialog getProgressDialog(ReportInfoTday activity) {
		return activity.progressDialog;
	}

	/**
	 * Null until showFilterDialog has run once; each call replaces it with a new dialog.
	 */
	public static Dialog getFilterDialog(ReportInfoTday activity) {
		return activity.filterDialog;
	}

	public static void setKeyword(ReportInfoTday activity, String keyword) {
		activity.keyword = keyword;
	}

	public static String getKeyword(ReportInfoTday activity) {
		return activity.keyword;
	}

	/**
	 * Starts at -1 and changes only through setSelectedIndex.
	 */
	public static int getSelectedIndex(ReportInfoTday activity) {
		return activity.selectedIndex;
	}

	public static void setSelectedIndex(ReportInfoTday activity, int selectedIndex) {
		activity.selectedIndex = selectedIndex;
	}

	public static void setStartYear(ReportInfoTday activity, String startYear) {
		activity.startYear = startYear;
	}

	public static String getStartYear(ReportInfoTday activity) {
		return activity.startYear;
	}

	public static void setStartMonth(ReportInfoTday activity, String startMonth) {
		activity.startMonth = startMonth;
	}

	public static String getStartMonth(ReportInfoTday activity) {
		return activity.startMonth;
	}

	public static void setStartDay(ReportInfoTday activity, String startDay) {
		activity.startDay = startDay;
	}

	public static String getStartDay(ReportInfoTday activity) {
		return activity.startDay;
	}

	public static String getEndYear(ReportInfoTday activity) {
		return activity.endYear;
	}

	public static void setEndYear(ReportInfoTday activity, String endYear) {
		activity.endYear = endYear;
	}

	public static String getEndMonth(ReportInfoTday activity) {
		return activity.endMonth;
	}

	public static void setEndMonth(ReportInfoTday activity, String endMonth) {
		activity.endMonth = endMonth;
	}

	public static String getEndDay(ReportInfoTday activity) {
		return activity.endDay;
	}

	public static void setEndDay(ReportInfoTday activity, String endDay) {
		activity.endDay = endDay;
	}

	public static void setMinDate(ReportInfoTday activity, String minDate) {
		activity.minDate = minDate;
	}

	public static String getMinDate(ReportInfoTday activity) {
		return activity.minDate;
	}

	public static void setReportToken(ReportInfoTday activity, String reportToken) {
		activity.reportToken = reportToken;
	}

	public static String getReportToken(ReportInfoTday activity) {
		return activity.reportToken;
	}

	public static Handler getHandler(ReportInfoTday activity) {
		return activity.handler;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reporttoday);
		ActivityHelper.getInstance();
		// Registers this activity with ActivityHelper.
		ActivityHelper.addActivity(this);

		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		titleText.setText("上报信息查询");
		filterButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));

		// Overwrites the back button label with the same text as the title.
		backButton.setText("上报信息查询");

		// 当前系统时间
		startYear = String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1; single digits get a leading zero, so March
		// gives 2+1=3 and then "03".
		startMonth = String.valueOf((calendar.get(Calendar.MONTH) + 1));
		if (startMonth.length() == 1) {
			startMonth = "0" + startMonth;
		}
		// Day of month is padded the same way, so the 7th becomes "07".
		startDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		if (startDay.length() == 1) {
			startDay = "0" + startDay;
		}
		// End date repeats the same computation from the same calendar, so it always equals the
		// start date here.
		endYear = String.valueOf(calendar.get(Calendar.YEAR));
		endMonth = String.valueOf((calendar.get(Calendar.MONTH) + 1));
		if (endMonth.length() == 1) {
			endMonth = "0" + endMonth;
		}
		endDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		if (endDay.length() == 1) {
			endDay = "0" + endDay;
		}
		// Default lower bound for the date filter, readable and replaceable through getMinDate and
		// setMinDate.
		minDate = "20100701";
		reportToken = DateUtils.getTodayCompact();
		filterButton.setText("筛选");
		// The title's right button opens the filter flow through ReportRefreshClickListener rather
		// than refreshing directly.
		filterButton.setOnClickListener(new ReportRefreshClickListener(this));
		// Replaces the initial value of 5 with the application-wide page size before any page is
		// requested.
		pageCount = CrashApplication.PageCount();
		// 上报列表数据库访问帮助类
		loader = new AppDatabaseHelper(this);

		// 初始化列表控件
		listView = (XListView) findViewById(R.id.draftlists);
		// Only the footer load-more gesture is active; pull-to-refresh is turned off, so list
		// refreshes come from filtering or onActivityResult.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		// 创建进度条
		progressDialog = CustomProgressDialog.createDialog(this);
		// The progress dialog is shown before the first query starts; other classes reach it
		// through getProgressDialog.
		progressDialog.show();
		// 加载时间列表数据
		loadPage(pageIndex, keyword);

	}

	/**
	 * Lets outside classes trigger the private loadPage with their own page index and keyword.
	 */
	public static void loadPage(ReportInfoTday activity, int pageIndex, String keyword) {
		activity.loadPage(pageIndex, keyword);
	}

	/**
	 * 加载记录列表
	 */
	private void loadPage(int pageIndex, String keyword) {
		// Each call starts a new ReportSearchThread, so the query runs off the UI thread.
		new ReportSearchThread(this, keyword, pageIndex).start();
	}

	/**
	 * 完成刷新
	 */
	public static void finishRefresh(ReportInfoTday activity) {
		// Ends both the header and footer loading states together and labels the refresh time as
		// "刚刚".
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("刚刚");
	}

	/**
	 * 列表适配器
	 * 
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * Caches the row's child views in the row's tag so recycled rows skip repeated
		 * findViewById lookups.
		 */
		final class ViewHolder {
			RelativeLayout rightLayout;
			ImageView infoImage;
			TextView itemName;
			TextView topLine;
			TextView bottomLine;
			TextView itemTime;
			Button tipsButton;
		}

		private Context mContext;

		public MyAdapter(Context context) {
			this.mContext = context;
		}

		/**
		 * 获取记录数量
		 */
		public int getCount() {
			// A null or empty list both report zero rows.
			if (reportList != null && !reportList.isEmpty()) {
				return reportList.size();
			}

			return 0;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The inflater comes from the context passed to the constructor.
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			// A row is inflated only when the list offers no recycled view; otherwise the holder
			// stored in its tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.reportinfotodayitem,
						null);
				holder.rightLayout = (RelativeLayout) convertView
						.findViewById(R.id.rightlayout);
				// 文件类型图标
				holder.infoImage = (ImageView) convertView
						.findViewById(R.id.info_img);
				// 发布通知标题
				holder.itemName = (TextView) convertView
						.findViewById(R.id.itemname);
				// 发布通知时间
				holder.itemTime = (TextView) convertView
						.findViewById(R.id.itemtime);
				holder.tipsButton = (Button) convertView
						.findViewById(R.id.tips);
				holder.topLine = (TextView) convertView.findViewById(R.id.line1);
				holder.bottomLine = (TextView) convertView
						.findViewById(R.id.line2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.rightLayout.setBackgroundResource(R.drawable.list_bg_selector);

			// Chooses which connector lines to show: one item hides both, the first of several
			// hides the top, the last hides the bottom, middle rows show both. With three items
			// row 0 hides top, row 1 shows both and row 2 hides bottom.
			if (position == 0
					&& ReportInfoTday.this.reportList.size() == 1) {
				holder.topLine.setVisibility(View.INVISIBLE);
				holder.bottomLine.setVisibility(View.INVISIBLE);
			} else if (position == 0
					&& ReportInfoTday.this.reportList.size() > 1) {
				holder.topLine.setVisibility(View.INVISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else if (position == ReportInfoTday.this.reportList.size() - 1) {
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.INVISIBLE);
			} else {
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
			holder.itemName.setText(ReportInfoTday.this.reportList.get(position)
					.getTitle());
			// The time field shows the draft's id value.
			holder.itemTime.setText(ReportInfoTday.this.reportList.get(position)
					.getId());
			// A nonzero count selects the attachment icon; zero selects the no-attachment icon.
			if (ReportInfoTday.this.reportList.get(position).getCount() != 0) {
				holder.infoImage.setVisibility(View.VISIBLE);
				holder.infoImage.setImageResource(R.drawable.icon_notice_attachment);
			} else {
				holder.infoImage.setImageResource(R.drawable.icon_notice_no_attachment);
			}
			// A positive unread review count is shown with a leading space, so 3 displays as " 3";
			// otherwise the button shows a single space.
			if (ReportInfoTday.this.reportList.get(position)
						.getReviewunreadcounts() > 0) {
				holder.tipsButton.setVisibility(View.VISIBLE);
				holder.tipsButton.setText(" "+(int)(ReportInfoTday.this.reportList.get(position)
						.getReviewunreadcounts()+0));
			}else{
				holder.tipsButton.setVisibility(View.VISIBLE);
				holder.tipsButton.setText(" ");
			}
			return convertView;
		}
	}

	public void onRefresh() {

	}

	/**
	 * Posts ReportLoadMoreTask on the shared handler after 200 ms instead of running it inside the
	 * list callback.
	 */
	public void onLoadMore() {
		handler.postDelayed(new ReportLoadMoreTask(this), 200);
	}

	/**
	 * 查询筛选对话框
	 */
	public static void showFilterDialog(ReportInfoTday activity) {
		// Builds a fresh layout and dialog on every call, so views found below belong to this
		// dialog only.
		View menuLayout = activity.getLayoutInflater().inflate(R.layout.report_today_search, null);
		activity.filterDialog = new Dialog(activity,
				R.style.transparentFrameWindowStyle);
		activity.filterDialog.setContentView(menuLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Setting y to the display height together with full width and wrapped height places the
		// dialog along the bottom edge of the screen.
		Window w = activity.filterDialog.getWindow();
		w.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		activity.startDateView = (TextView) menuLayout
				.findViewById(R.id.editText_search_start);
		activity.endDateView = (TextView) menuLayout
				.findViewById(R.id.editText_search_end);
		activity.searchKeyEdit = (EditText) menuLayout
				.findViewById(R.id.searchkey_edit);
		// The keyword field starts empty each time the dialog opens.
		activity.searchKeyEdit.setText("");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		formatter.format(curDate);
		// TYPE_NULL keeps the soft keyboard from opening on the date fields; dates are set through
		// the click listeners.
		activity.startDateView.setInputType(InputType.TYPE_NULL);
		activity.endDateView.setInputType(InputType.TYPE_NULL);
		activity.startDateView
				.setOnClickListener(new StartDateClickListener2(activity));
		activity.endDateView
				.setOnClickListener(new EndDateClickListener2(activity));
		LinearLayout layout = (LinearLayout) menuLayout
				.findViewById(R.id.layout);
		// Tapping the outer layout closes the dialog through CancelDialogClickListener.
		layout.setOnClickListener(new CancelDialogClickListener(activity));
		activity.submitButton = (Button) menuLayout
				.findViewById(R.id.button_submit);
		activity.submitButton.setOnClickListener(new ReportSearchClickListener(
				activity));

		// Applies the position and size prepared above to the dialog's window before it is shown.
		activity.filterDialog.onWindowAttributesChanged(lp);
		activity.filterDialog.setCanceledOnTouchOutside(true);
		activity.filterDialog.show();

	}

	/**
	 * Pads values below 10 with one zero: 5 gives "05" and 12 gives "12".
	 */
	public static String padTwoDigits(int num) {
		return num < 10 ? "0" + num : "" + num;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 1 with RESULT_OK, the list and both page counters are reset and
		// load-more is re-enabled. The adapter is notified before the reload so old rows vanish at
		// once, then page one is requested with the current keyword.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				reportList.clear();
				pageIndex = 1;
				pageNumber = 1;
				listView.setPullLoadEnable(true);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				loadPage(pageIndex, keyword);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 返回键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK before finishing, so the starting activity always receives an OK
		// result from this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(Activity.RESULT_OK);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
