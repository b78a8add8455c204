/*
 * Shows a paged list of the user's score records, filtered by a date range and by one of three
 * tabs. onCreate sets the range from the first of the current month through today, then calls
 * loadPage. loadPage builds a JSON query from the user id, the dates, the tab's state code and a
 * page object, and starts a DetailDataLoader with it. Helper classes receive the activity in their
 * constructors and reach its private fields through the static accessors at the end. ScoreAdapter
 * renders whatever list the items field holds. A tab change resets paging and reloads from page 1,
 * and a load-more request is posted through the handler after a short delay.
 */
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.PointDetailHandler;
import unnamed.PointDetailQueryListener;
import unnamed.PointDetailCancelListener;
import unnamed.PointDetailDateSetListener;
import unnamed.FinishClickListener16;
import unnamed.RetryClickListener2;
import unnamed.ItemClickListener7;
import unnamed.DetailDataLoader;
import unnamed.DetailLoadMoreRunnable;
import unnamed.StartDatePickerListener;
import unnamed.EndDatePickerListener;

public class ExchangeDetilActivity extends Activity implements CompoundButton.OnCheckedChangeListener, XListView.IXListViewListener {
	/**
	 * Read once in onCreate for today's year, month and day; getCalendar hands out this same
	 * instance, so changes made by callers show up here.
	 */
	private java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.CHINA); // 日期
	private XListView listView = null;
	/**
	 * Backing list for ScoreAdapter, with one map per record keyed by server column names such as
	 * REMARK and INTEGRAL; setItems can swap it for another list.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private ScoreAdapter adapter;
	/**
	 * Both counters are public and both are reset to 1 on every tab change.
	 */
	public int pageNo = 1;
	public int baseIndex = 1;

	private RadioButton allTab, incomeTab, expenseTab;
	/**
	 * Sent as in_state: "0" for the all tab, "01" for the income tab, "02" for the expense tab.
	 */
	private String stateFilter = "0";
	private CustomProgressDialog progressDialog = null;
	/**
	 * These defaults are replaced in onCreate before the first request.
	 */
	private String startDate = "20110101", endDate = "20990101";
	private String keyword = "";
	private Button submitButton;
	/**
	 * -1 means no selection; only the static accessors set or read it.
	 */
	private int selectedPosition = -1;
	private Dialog searchDialog;
	/**
	 * Zero-padded date parts; onCreate fills the start parts only, and the end parts stay null
	 * until their setters run.
	 */
	private String year, month, day, endYear, endMonth, endDay;
	private TextView searchStartView;
	private TextView searchEndView;
	private TextView startDateLabel;
	private TextView endDateLabel;
	private AppDatabaseHelper userSession;
	private Handler handler = new PointDetailHandler(this);
	public android.app.DatePickerDialog.OnDateSetListener dateSetListener = new PointDetailDateSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.integral_detail);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		View title = findViewById(R.id.title_view);
		Button title_next = (Button) title.findViewById(R.id.btn_next);

		Button title_back = (Button) title.findViewById(R.id.btn_back);
		title_back.setOnClickListener(new FinishClickListener16(this));
		title_back.setText("积分明细");
		title_next.setText("筛选");

		title_next.setOnClickListener(new RetryClickListener2(this));

		allTab = (RadioButton) findViewById(R.id.tab_left);
		incomeTab = (RadioButton) findViewById(R.id.tab_right);
		expenseTab = (RadioButton) findViewById(R.id.tab_middle);

		allTab.setOnCheckedChangeListener(this);
		incomeTab.setOnCheckedChangeListener(this);
		expenseTab.setOnCheckedChangeListener(this);
		allTab.setText("全部");
		incomeTab.setText("收入");
		expenseTab.setText("支出");

		userSession = new AppDatabaseHelper(this);

		listView = (XListView) findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		startDateLabel = (TextView) findViewById(R.id.startdate);
		endDateLabel = (TextView) findViewById(R.id.enddate);

		// MONTH is zero-based, hence the +1; month and day are padded to two characters so the
		// yyyyMMdd strings keep a fixed width, e.g. month index 2 and day 5 give "03" and "05".
		year = String.valueOf(calendar.get(java.util.Calendar.YEAR));
		month = String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		day = String.valueOf(calendar.get(java.util.Calendar.DAY_OF_MONTH));
		if (day.length() == 1) {
			day = "0" + day;
		}
		// endDate is today and startDate is the first of this month, so the first query covers the
		// month so far.
		endDate = new StringBuilder(String.valueOf(year)).append(month).append(day).toString();

		startDate = new StringBuilder(String.valueOf(year)).append(month).append("01").toString();

		startDateLabel.setText("从" + year + "-" + month + "-" + "01");
		endDateLabel.setText("到" + year + "-" + month + "-" + day);

		loadPage(pageNo);//加载第一页积分明细数据
	}

	/**
	 * Binds a fresh ScoreAdapter over items; calling it again replaces both the adapter and the
	 * item click listener.
	 */
	public final void initAdapter() {
		adapter = new ScoreAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ItemClickListener7(this));
	}

	//分页加载数据
	public final void loadPage(int pageNo) {
		// A new dialog is created and shown on each call; the field keeps only the latest one,
		// which other classes reach through getProgressDialog.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();

		// Needs a stored user, since getUserInfo's result is dereferenced directly.
		String empId = userSession.getUserInfo().getUserId();
		Map<String, Object> scoreMap = new HashMap<String, Object>();
		scoreMap.put("empId", empId);
		scoreMap.put("in_start_time", startDate);
		scoreMap.put("in_end_time", endDate);
		scoreMap.put("in_state", stateFilter);
		scoreMap.put("sqlType", "sql");
		scoreMap.put("sqlKey", "sql_get_score_detail_client");

		// maptojson's output must end with the closing brace. The splice drops that brace and
		// appends a page object, so {"empId":"7"} with page 2 becomes
		// {"empId":"7","page":{"currentPage":2,"pageRecordCount":"10"}}.
		String json = JsonTool.maptojson(scoreMap);
		String jsonNew = new StringBuilder(String.valueOf(json.substring(0, json.length() - 1))).append(",\"page\":{\"currentPage\":").append(pageNo).append(",\"pageRecordCount\":\"10\"}}").toString();
		// Clearing is harmless here because the query has already been turned into a string.
		scoreMap.clear();
		requestScoreDetail(jsonNew, 0);
	}

	//请求服务，加载积分明细数据
	public final void requestScoreDetail(String json, int currentPage) {
		// Each call creates and starts its own DetailDataLoader, carrying the finished query
		// string and the page value.
		new DetailDataLoader(this, json, currentPage).start();
	}

	/**
	 * Static so outside helpers can end the list's loading state: it stops both the refresh and
	 * load-more indicators and sets the refresh-time label to "刚刚".
	 */
	public static void finishLoading(ExchangeDetilActivity activity) {

		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Defers the next-page work by 200 ms to a DetailLoadMoreRunnable posted on the activity's
		// handler.
		handler.postDelayed(new DetailLoadMoreRunnable(this), 200);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other two tabs below calls this method again with isChecked false, which
		// this guard ignores, so only the newly checked tab triggers a reload.
		if (isChecked) {
			// Each branch does the same steps. It sets the state code and resets paging. It
			// empties the list and notifies the adapter so old rows vanish before the request.
			// Then it re-enables load-more and fetches page 1.
			if (buttonView == allTab) {
				stateFilter = "0";
				pageNo = 1;
				baseIndex = 1;
				listView.setVisibility(View.VISIBLE);
				if (!items.isEmpty())
					items.clear();
				// The adapter is null until initAdapter has run.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				listView.setPullLoadEnable(true);
				loadPage(pageNo);
				incomeTab.setChecked(false);
				expenseTab.setChecked(false);
			} else if (buttonView == incomeTab) {
				stateFilter = "01";
				pageNo = 1;
				baseIndex = 1;
				listView.setVisibility(View.VISIBLE);
				if (!items.isEmpty())
					items.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				listView.setPullLoadEnable(true);
				loadPage(pageNo);
				allTab.setChecked(false);
				expenseTab.setChecked(false);
			} else if (buttonView == expenseTab) {
				stateFilter = "02";
				pageNo = 1;
				baseIndex = 1;
				listView.setVisibility(View.VISIBLE);
				if (!items.isEmpty())
					items.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				listView.setPullLoadEnable(true);
				loadPage(pageNo);
				allTab.setChecked(false);
				incomeTab.setChecked(false);
			}
		}
	}

	/**
	 * Pads to two characters, e.g. 7 gives "07" and 12 gives "12".
	 */
	public static String padTwoDigits(int value) {
		if (value < 10) {
			return new StringBuilder().append('0').append(value).toString();
		}
		return new StringBuilder().append(value).toString();
	}

	/**
	 * Builds the filter dialog from its layout and stores the dialog, its two date fields and its
	 * submit button on the activity. Date-field taps go to the start and end picker listeners,
	 * submit goes to PointDetailQueryListener, and the root layout goes to
	 * PointDetailCancelListener.
	 */
	public static void showSearchDialog(final ExchangeDetilActivity activity) {
		final View searchView = activity.getLayoutInflater().inflate(R.layout.statistic_info_report_search, null);
		activity.searchDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		activity.searchDialog.setContentView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = activity.searchDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The dialog uses full width and a y offset equal to the display height; these attributes
		// take effect only through onWindowAttributesChanged below.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		LinearLayout layout = (LinearLayout) searchView.findViewById(R.id.layout);

		// Kept on the activity, where the static accessors expose them to the listeners, which
		// receive only the activity.
		activity.searchStartView = (TextView) searchView.findViewById(R.id.editText_search_start);
		activity.searchEndView = (TextView) searchView.findViewById(R.id.editText_search_end);

		activity.submitButton = (Button) searchView.findViewById(R.id.button_submit);
		activity.submitButton.setOnClickListener(new PointDetailQueryListener(activity));

		layout.setOnClickListener(new PointDetailCancelListener(activity));

		activity.searchStartView.setOnClickListener(new StartDatePickerListener(activity));

		activity.searchEndView.setOnClickListener(new EndDatePickerListener(activity));

		activity.searchDialog.onWindowAttributesChanged(wl);
		// A touch outside the window also cancels the dialog, besides the listener on the root
		// layout.
		activity.searchDialog.setCanceledOnTouchOutside(true);
		activity.searchDialog.show();
	}

	/**
	 * Reads the outer items field on every call, so a list swapped in with setItems appears after
	 * the next notifyDataSetChanged.
	 */
	public final class ScoreAdapter extends BaseAdapter {
		private Context context;

		public ScoreAdapter(Context context) {
			this.context = context;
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
			LayoutInflater mInflater = LayoutInflater.from(context);

			// The holder is stored in the row's tag, so recycled rows skip the findViewById
			// lookups.
			final class ViewHolder {
				TextView titleText;
				TextView timeText;
				TextView detailText;
				TextView balanceText;
				ImageView iconImage;
			}

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.integral_detail_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.title);
				holder.timeText = (TextView) convertView.findViewById(R.id.time);
				holder.detailText = (TextView) convertView.findViewById(R.id.detail);
				holder.balanceText = (TextView) convertView.findViewById(R.id.last);

				holder.iconImage = (ImageView) convertView.findViewById(R.id.image_id);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Missing fields fall back to "" for text, 0 for amounts and "01" for IN_TYPE. Amounts
			// that are present must be Double or the cast throws, and intValue truncates, e.g.
			// 12.7 shows as 12.
			String remarkStr = items.get(position).get("REMARK")==null?"":(String)items.get(position).get("REMARK");
			String timeStr = items.get(position).get("CREATE_DATE")==null?"":(String)items.get(position).get("CREATE_DATE");
			int integral = items.get(position).get("INTEGRAL")==null?0:((Double)items.get(position).get("INTEGRAL")).intValue();
			int lastIntegral = items.get(position).get("LAST_INTEGRAL")==null?0:((Double)items.get(position).get("LAST_INTEGRAL")).intValue();
			String inType = items.get(position).get("IN_TYPE")==null?"01":(String)items.get(position).get("IN_TYPE");

			// Only this string drives the sign check below; the text set on the next lines may be
			// overwritten there.
			String detailStr = new StringBuilder(String.valueOf(integral)).toString();
			holder.titleText.setText(remarkStr);
			holder.timeText.setText(timeStr);
			holder.detailText.setText(new StringBuilder(String.valueOf(integral)).toString());
			holder.balanceText.setText("余额" + lastIntegral);
			// A value with no minus sign gets a "+" and the orange color, so 5 shows "+5" and 0
			// shows "+0"; -5 stays "-5" in green.
			if (!detailStr.contains("-")) {
				holder.detailText.setText("+" + integral);
				holder.detailText.setTextColor(0xFFFF6D33);
			} else {
				holder.detailText.setTextColor(0xFF69BD6A);
			}

			// "01", or a missing IN_TYPE, shows icon_function; any other value shows icon_game.
			if ("01".equals(inType))
			{
				holder.iconImage.setImageResource(R.drawable.icon_function);
			} else {
				holder.iconImage.setImageResource(R.drawable.icon_game);
			}

			return convertView;
		}
	}

	//下面为用来访问此类的方法
	public static TextView getSearchStartView(ExchangeDetilActivity activity){
		// The accessors from here down give the listener, handler and loader classes access to
		// private state, since each of them receives the activity as an argument.
		return activity.searchStartView;
	}
	public static TextView getSearchEndView(ExchangeDetilActivity activity){
		return activity.searchEndView;
	}
	public static TextView getStartDateLabel(ExchangeDetilActivity activity){
		return activity.startDateLabel;
	}
	public static TextView getEndDateLabel(ExchangeDetilActivity activity){
		return activity.endDateLabel;
	}
	public static AppDatabaseHelper getUserSession(ExchangeDetilActivity activity){
		return activity.userSession;
	}
	public static ScoreAdapter getAdapter(ExchangeDetilActivity activity){

		return activity.adapter;
	}
	public static XListView getListView(ExchangeDetilActivity activity){
		return activity.listView;
	}
	/**
	 * Stores the list reference as given, without copying; the raw List must still hold maps,
	 * because the adapter casts its entries.
	 */
	public static void setItems(ExchangeDetilActivity activity,List items){
		activity.items = items;
	}
	public static List getItems(ExchangeDetilActivity activity){
		return activity.items;
	}
	public static String getStateFilter(ExchangeDetilActivity activity){
		return activity.stateFilter;
	}
	public static CustomProgressDialog getProgressDialog(ExchangeDetilActivity activity){
		return activity.progressDialog;
	}
	public static void setYear(ExchangeDetilActivity activity,String year){
		activity.year = year;
	}
	public static void setMonth(ExchangeDetilActivity activity,String month){
		activity.month = month;
	}
	public static void setDay(ExchangeDetilActivity activity,String day){
		activity.day = day;
	}
	public static void setEndYear(ExchangeDetilActivity activity,String endYear){
		activity.endYear = endYear;
	}
	public static String getYear(ExchangeDetilActivity activity){
		return activity.year;
	}
	public static void setEndMonth(ExchangeDetilActivity activity,String endMonth){
		activity.endMonth = endMonth;
	}
	public static String getMonth(ExchangeDetilActivity activity){
		return activity.month;
	}
	public static void setEndDay(ExchangeDetilActivity activity,String endDay){
		activity.endDay = endDay;
	}
	public static String getDay(ExchangeDetilActivity activity){
		return activity.day;
	}
	public static String getEndYear(ExchangeDetilActivity activity){
		return activity.endYear;
	}
	public static String getEndMonth(ExchangeDetilActivity activity){
		return activity.endMonth;
	}
	public static String getEndDay(ExchangeDetilActivity activity){
		return activity.endDay;
	}
	/**
	 * onCreate stores these dates in yyyyMMdd form and loadPage sends them unchanged; new values
	 * apply only from the next loadPage call.
	 */
	public static void setStartDate(ExchangeDetilActivity activity,String startDate){
		activity.startDate = startDate;
	}
	public static void setEndDate(ExchangeDetilActivity activity,String endDate){
		activity.endDate = endDate;
	}
	public static String getStartDate(ExchangeDetilActivity activity){
		return activity.startDate;
	}
	public static String getEndDate(ExchangeDetilActivity activity){
		return activity.endDate;
	}
	/**
	 * Only stored here; nothing in this class reads it except getSelectedPosition.
	 */
	public static void setSelectedPosition(ExchangeDetilActivity activity,int selectedPosition){
		activity.selectedPosition = selectedPosition;
	}
	public static int getSelectedPosition(ExchangeDetilActivity activity){
		return activity.selectedPosition;
	}
	public static Dialog getSearchDialog(ExchangeDetilActivity activity){
		return activity.searchDialog;
	}
	/**
	 * The same handler that onLoadMore posts to, so outside classes can post to the same queue.
	 */
	public static Handler getHandler(ExchangeDetilActivity activity){
		return activity.handler;
	}
	public static Calendar getCalendar(ExchangeDetilActivity activity){
		return activity.calendar;
	}
}
