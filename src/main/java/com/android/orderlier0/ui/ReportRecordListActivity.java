/*
 * Shows report records in a paged list, fetched by a JSON query that carries the user's company
 * and employee ids, a date range, a search key and a page number. loadPage builds that JSON and
 * requestData hands it to a ReportDataLoadThread. buildDisplayItems regroups the raw records into
 * displayItems, putting a date header row before each run of equal CREATE_DATE values.
 * RecordListAdapter renders displayItems. The many static accessors that take the activity as a
 * parameter let the separate listener, thread, runnable and handler classes read and change its
 * fields.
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
import com.android.orderlier0.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityCloseListener2;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.BeginDatePickListener;
import unnamed.DateUtils;
import unnamed.EndDatePickListener;
import unnamed.ReportDataLoadThread;
import unnamed.ReportDateSetListener2;
import unnamed.ReportDialogCancelListener;
import unnamed.ReportItemClickListener2;
import unnamed.ReportItemDetailListener;
import unnamed.ReportListHandler2;
import unnamed.ReportNextPageRunnable;
import unnamed.ReportQueryClickListener;
import unnamed.ReportRefreshClickListener2;

/**
 * Implements XListView.IXListViewListener so the list's pull gestures call onLoadMore and
 * onRefresh here.
 */
public class ReportRecordListActivity extends Activity implements
		XListView.IXListViewListener {

	private XListView listView = null;
	private RecordListAdapter adapter;

	private TextView startDateView, endDateView;
	private Button submitButton;
	private EditText searchKeyEdit;

	private Calendar calendar = Calendar.getInstance(Locale.CHINA);
	private View titleView;
	private AppDatabaseHelper userManager;

	/**
	 * Raw rows as given to setRecords. The same map objects are also placed in displayItems, so a
	 * change to a record shows on screen after notifyDataSetChanged, without a rebuild.
	 */
	private List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
	private Handler handler = null;
	private TextView titleText;
	private Button filterButton;
	private Button searchButton;
	private CustomProgressDialog progressDialog = null;

	/**
	 * Public and also read through accessors; onActivityResult resets both counters to 1 before
	 * reloading.
	 */
	public int currentPage = 1;
	public int nextPage = 1;
	
	private String selectedStart, selectedEnd, selectedCustomer, selectedAttr,
	selectedType, selectedStatus;

	/**
	 * Default bounds sent as start_time and end_time until setStartTime or setEndTime replace
	 * them.
	 */
	private String startTime = "20110101";
	private String endTime = "20990101";
	private String dateType = "1";
	/**
	 * Starts at -1, which is outside every list position.
	 */
	private int selectedIndex = -1;
    private String searchKey="";


	/**
	 * What the adapter actually shows: header maps carrying DATE_TYPE "1" and a "time" label,
	 * mixed with the record maps.
	 */
	private List<Map<String, Object>> displayItems = new ArrayList<Map<String, Object>>();
	private View emptyView = null;
	public DatePickerDialog.OnDateSetListener dateSetListener =  new ReportDateSetListener2(
			this);

	/**
	 * The handler is assigned before loadPage starts the first request. The adapter is not created
	 * here; initAdapter has to run before the list can render rows.
	 */
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportrecordlist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);

		filterButton = (Button) titleView.findViewById(R.id.btn_next);
		searchButton = (Button) titleView.findViewById(R.id.btn_back);

		// The button labelled 查询 uses ActivityCloseListener2, and the button labelled 筛选 uses
		// ReportRefreshClickListener2.
		searchButton.setOnClickListener(new ActivityCloseListener2(this));
		searchButton.setText("查询");
		filterButton.setText("筛选");
		filterButton.setOnClickListener(new ReportRefreshClickListener2(this));

		userManager = new AppDatabaseHelper(this);

		listView = (XListView) findViewById(R.id.modellists);

		// Only pull-up loading is on, so paging goes through onLoadMore; pulling down never calls
		// the empty onRefresh.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		handler = new ReportListHandler2(this);
		loadPage(currentPage);
	}

	/**
	 * Each call starts a new thread, and nothing cancels or orders earlier ones. loadPage always
	 * passes tag 0.
	 */
	public final void requestData(String sql, int REQUETAG) {

		ReportDataLoadThread thread = new ReportDataLoadThread(this, sql,
				REQUETAG);

		thread.start();
	}

	/**
	 * Reads the activity's displayItems on every call, so it needs notifyDataSetChanged after that
	 * list changes.
	 */
	public final class RecordListAdapter extends BaseAdapter {

		private Context context;

		public RecordListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * A static bridge that gives outside listener classes the enclosing activity of an
		 * adapter.
		 */
		public static ReportRecordListActivity getActivity(RecordListAdapter adapter) {
			return adapter.outerActivity();
		}

		private ReportRecordListActivity outerActivity() {
			return ReportRecordListActivity.this;
		}

		/**
		 * Also prints the size to standard output on each call.
		 */
		public final int getCount() {
			System.out.println("list_tmp.size()==" + getDisplayItems(ReportRecordListActivity.this).size());
			return getDisplayItems(ReportRecordListActivity.this).size();
		}

		public final Object getItem(int position) {
			return getDisplayItems(ReportRecordListActivity.this).get(position);
		}

		public final long getItemId(int position) {
			return position;
		}
		/**
		 * Cached on the row view with setTag, so a recycled row skips the findViewById calls.
		 */
		final class ViewHolder {
			RelativeLayout rightLayout;
			RelativeLayout contentLayout;
			ImageView infoImage, downImage, infoImage1;
			TextView itemName, itemTime, dateText, line1, line2, line3, line4;
			LinearLayout titleLayout;

		}

		/**
		 * A header row (DATE_TYPE "1") hides the content layout and shows its date text. A record
		 * row shows the name, the attribute name and an attachment icon. Position 0 always gets
		 * the blue date colour and a hidden line4, whatever the row kind.
		 */
		public final View getView(final int position, View convertView,
				ViewGroup parent) {

			android.view.LayoutInflater inflater = LayoutInflater
					.from(context);
			ViewHolder viewHolder;
			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.reportrecordlist_item,
						null);
				viewHolder.rightLayout = (RelativeLayout) convertView
						.findViewById(R.id.rightlayout);
				viewHolder.infoImage = (ImageView) convertView
						.findViewById(R.id.info_img);
				viewHolder.itemName = (TextView) convertView
						.findViewById(R.id.itemname);
				viewHolder.itemTime = (TextView) convertView
						.findViewById(R.id.itemtime);
				viewHolder.infoImage1 = (ImageView) convertView
						.findViewById(R.id.info_img1);
				viewHolder.downImage = (ImageView) convertView
						.findViewById(R.id.downimg);// 向下图标

				viewHolder.line1 = (TextView) convertView
						.findViewById(R.id.line1);
				viewHolder.line2 = (TextView) convertView
						.findViewById(R.id.line2);
				viewHolder.line3 = (TextView) convertView
						.findViewById(R.id.line3);
				viewHolder.line4 = (TextView) convertView
						.findViewById(R.id.line4);

				viewHolder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.title);
				viewHolder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.content);
				viewHolder.dateText = (TextView) convertView
						.findViewById(R.id.date);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (position == 0) {
				viewHolder.dateText.setTextColor(0xFF278DDC);
				viewHolder.line4.setVisibility(View.INVISIBLE);

			} else {
				viewHolder.dateText.setTextColor(0xFF808080);
				viewHolder.line4.setVisibility(View.VISIBLE);
			}

			if ("1".equals(displayItems.get(
					position).get("DATE_TYPE"))) {
				viewHolder.contentLayout.setVisibility(View.GONE);
				viewHolder.titleLayout.setVisibility(View.VISIBLE);
				viewHolder.dateText.setText((String) displayItems.get(
						position).get("time"));
			} else {
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
				viewHolder.titleLayout.setVisibility(View.GONE);
				viewHolder.rightLayout
						.setBackgroundResource(R.drawable.list_bg_selector);

				// Hides line1 on the first row and line2 on the last row. With three rows, row 0
				// hides line1, row 2 hides line2 and row 1 shows both. A single row hides both.
				if (position == 0 && getDisplayItems(ReportRecordListActivity.this).size() == 1) {
					viewHolder.line1.setVisibility(View.INVISIBLE);
					viewHolder.line2.setVisibility(View.INVISIBLE);
				} else if (position == 0 && getDisplayItems(ReportRecordListActivity.this).size() > 1) {
					viewHolder.line1.setVisibility(View.INVISIBLE);
					viewHolder.line2.setVisibility(View.VISIBLE);

				} else if (position == getDisplayItems(ReportRecordListActivity.this).size() - 1) {
					viewHolder.line1.setVisibility(View.VISIBLE);
					viewHolder.line2.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.line1.setVisibility(View.VISIBLE);
					viewHolder.line2.setVisibility(View.VISIBLE);
				}

				// COUNT_NUM is cast to Double, as numbers parsed from JSON usually are; a value of
				// another type throws ClassCastException. For example 2.0 becomes 2 and selects
				// the attachment icon.
				int count = displayItems.get(position).get("COUNT_NUM") == null ? 0
						: ((Double) displayItems.get(position).get("COUNT_NUM")).intValue();
				String name = displayItems.get(position).get("CUST_NAME") == null ? "" : displayItems.get(position).get("CUST_NAME")
						.toString();
				String date = displayItems.get(position).get("ATTR_VALUE_NAME") == null ? "" : displayItems.get(position).get("ATTR_VALUE_NAME")
						.toString();

				viewHolder.itemName.setText(name);
				viewHolder.itemTime.setText(date);

				// Both branches leave the icon visible; only the image changes.
				if (count > 0) {

					viewHolder.infoImage.setVisibility(View.VISIBLE);
					viewHolder.infoImage.setImageResource(R.drawable.icon_notice_attachment);
				} else {
					viewHolder.infoImage
							.setImageResource(R.drawable.icon_notice_no_attachment);
					viewHolder.infoImage.setVisibility(View.VISIBLE);
				}
			}

			// A new listener is made on every bind, so a recycled row gets its current position.
			// Header rows hide contentLayout, so only record rows can be clicked here.
			viewHolder.contentLayout
					.setOnClickListener(new ReportItemDetailListener(this,
							position));
			return convertView;

		}

	}



	/**
	 * Replaces any earlier adapter, so calling it again resets what the list is bound to.
	 */
	public final void initAdapter() {

		adapter = new RecordListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ReportItemClickListener2(this));
	}

	/**
	 * Shows a fresh progress dialog, which overwrites the progressDialog field, then builds the
	 * query map and serialises it. The trailing brace of the JSON is cut off and a page object is
	 * appended before the brace is closed again. For page 2 the request ends with
	 * "page":{"currentPage":2,"pageRecordCount":"10"}}. This relies on maptojson ending its output
	 * with exactly one closing brace.
	 */
	public final void loadPage(int page) {

		progressDialog = CustomProgressDialog
				.createDialog(ReportRecordListActivity.this);
		progressDialog.show();

		Map map = new HashMap();
		map.put("comp_id", userManager.getUserInfo().getCompId());
		map.put("emp_id", userManager.getUserInfo().getUserId());
		map.put("start_time", startTime);
		map.put("in_key", searchKey);
		map.put("end_time", endTime);
		map.put("sqlType", "sql");

		map.put("sqlKey", "sql_cust_manage_record_list");

		String req = JsonTool.maptojson(map);
		req = req.substring(0, req.length() - 1);

		// append paging info inside the closing brace of the JSON object
		req += ",\"page\":{\"currentPage\":" + page
				+ ",\"pageRecordCount\":\"10\"}}";

		// Safe to clear here because req is already a finished String.
		map.clear();

		requestData(req, 0);

	}

	/**
	 * Ends both the refresh and the load-more indicators and sets the refresh label to 刚刚 ("just
	 * now").
	 */
	public static void finishLoading(ReportRecordListActivity agentList) {
		agentList.listView.stopRefresh();
		agentList.listView.stopLoadMore();
		agentList.listView.setRefreshTime("刚刚");

	}

	/**
	 * Defers the next-page work by 200 ms through the activity's handler rather than running it in
	 * the scroll callback.
	 */
	public void onLoadMore() {
		handler.postDelayed(new ReportNextPageRunnable(this), 200);
	}

	public void onRefresh() {

	}

	/**
	 * Back always finishes with RESULT_OK and returns true, so the default back handling never
	 * runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			// The caller gets RESULT_OK with an empty intent on back.
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// groups records by CREATE_DATE, inserting a date header row before each group
	public final void buildDisplayItems() {
		String current = "";
		displayItems.clear();
		for (int i = 0; i < records.size(); i++) {

			if (i == 0) {

				current = ((String) records.get(i).get("CREATE_DATE"));

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("DATE_TYPE", "1");
				if(current.equals(DateUtils.getToday())){
					map.put("time", "今天");
				}else{
					map.put("time",  current +"  "+ getWeekDay(current));
				}
				
				displayItems.add(map);
			} else {

				// A new header is added only when the date differs from the previous record's
				// date, so the records need to be ordered by date to avoid repeated headers.
				if (!current
						.equals((String) records.get(i).get("CREATE_DATE"))) {

					String other = ((String) records.get(i).get("CREATE_DATE"));
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("DATE_TYPE", "1");
					map.put("time", other +"  "+getWeekDay(other));
					displayItems.add(map);
				}

				current = ((String) records.get(i).get("CREATE_DATE"));

			}

			displayItems.add(records.get(i));

		}
	}

	/**
	 * Returns 周 followed by one weekday character; exactly one of the seven checks matches. If the
	 * text is not in yyyy-MM-dd form, the parse fails, the stack trace is printed, and the
	 * Calendar keeps the current time, so the current weekday is returned.
	 */
	private static String getWeekDay(String string) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		String logicDate = string;

		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(logicDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		string = "周";

		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			string += "日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			string += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			string += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			string += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			string += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			string += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			string += "六";
		}

		return string;

	}

	/**
	 * Pads with a leading zero: 7 gives "07" and 12 gives "12". Because the test is n < 10, -5
	 * gives "0-5".
	 */
	public static String twoDigits(int n) {
		return (n < 10 ? "0" : "") + n;
	}

	/**
	 * Builds a full-width dialog whose y offset is the display height, and closes it on an outside
	 * touch. It assigns the activity's date views, key edit and submit button each time it opens,
	 * so their getters return null before the first call. Submitting goes to
	 * ReportQueryClickListener, and tapping the outer layout goes to ReportDialogCancelListener.
	 */
	public static void showSearchDialog(final ReportRecordListActivity context) {

		View layout = context.getLayoutInflater().inflate(
				R.layout.reportrecordlistsearch, null);
		final Dialog dialog = new Dialog(context,
				R.style.transparentFrameWindowStyle);

		dialog.setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		LinearLayout linearLayout = (LinearLayout) layout
				.findViewById(R.id.layout);

		context.startDateView = (TextView) layout.findViewById(R.id.startdate);
		context.endDateView = (TextView) layout.findViewById(R.id.enddate);

		context.searchKeyEdit = ((EditText) layout
				.findViewById(R.id.editText_key));

		context.startDateView.setOnClickListener(new BeginDatePickListener(context));
		context.endDateView.setOnClickListener(new EndDatePickListener(context));

		context.submitButton = (Button) layout
				.findViewById(R.id.button_submit);

		context.submitButton.setOnClickListener(new ReportQueryClickListener(context, dialog));

		linearLayout.setOnClickListener(new ReportDialogCancelListener(context,
				dialog));

	}

	

	/**
	 * Handles only request code 1 with RESULT_OK. An intent with an "id" extra marks each matching
	 * record READERSTATE "1". A null intent reloads from page 1. An intent without "id" does
	 * nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		switch (requestCode) {
		default:
			break;
		case 1:
			// Only RESULT_OK for request code 1 is handled; other codes and results are
			// ignored.
			if (resultCode == RESULT_OK) {
				if (intent != null) {
					String receiverId = intent.getStringExtra("id");
					if (receiverId != null) {
						for (int k = 0; k < records.size(); k++) {

							if (receiverId
									.equals((String) records.get(k).get("ID"))) {
								// The record map is shared with displayItems, so notifying the
								// adapter is enough to redraw it.
								records.get(k).put("READERSTATE", "1");
								adapter.notifyDataSetChanged();
							}

						}

					}
				} else {
					// Both page counters go back to 1 and displayItems is emptied before loadPage
					// requests the first page again.
					currentPage = 1;
					nextPage=1;
			
					listView.setVisibility(View.VISIBLE);
					if (!displayItems.isEmpty())
						displayItems.clear();
					
					
					if (adapter != null)
						adapter.notifyDataSetChanged();
					
					// Pull-to-load is turned back on here for the reload.
					listView.setPullLoadEnable(true);
					
					loadPage(currentPage);

				}
			}
			break;

		}
	}

	public static AppDatabaseHelper getUserManager(ReportRecordListActivity agentList) {
		return agentList.userManager;
	}

	public static Handler getHandler(ReportRecordListActivity agentList) {
		return agentList.handler;
	}

	public static CustomProgressDialog getProgressDialog(ReportRecordListActivity agentList) {
		return agentList.progressDialog;
	}

	public static XListView getListView(ReportRecordListActivity agentList) {
		return agentList.listView;
	}

	/**
	 * Stores the given list itself, not a copy. buildDisplayItems must run afterwards for the new
	 * rows to appear.
	 */
	public static void setRecords(ReportRecordListActivity agentList,
			List recordsFromDB) {
		agentList.records = recordsFromDB;
	}

	public static List getRecords(ReportRecordListActivity agentList) {
		return agentList.records;
	}

	/**
	 * Returns the live list, so callers that change it change what the adapter shows.
	 */
	public static List getDisplayItems(ReportRecordListActivity agentList) {
		return agentList.displayItems;
	}

	public static RecordListAdapter getAdapter(ReportRecordListActivity agentList) {
		return agentList.adapter;
	}

	/**
	 * Null until showSearchDialog has run once; the same applies to getEndDateView and
	 * getSearchKeyEdit.
	 */
	public static TextView getStartDateView(ReportRecordListActivity agentList) {
		return agentList.startDateView;
	}

	public static TextView getEndDateView(ReportRecordListActivity agentList) {
		return agentList.endDateView;
	}

	public static void setSelectedStart(ReportRecordListActivity agentList,
			String start) {
		agentList.selectedStart = start;
	}

	public static void setSelectedEnd(ReportRecordListActivity agentList, String end) {
		agentList.selectedEnd = end;
	}

	public static String getSelectedStart(ReportRecordListActivity agentList) {
		return agentList.selectedStart;
	}

	public static void setSelectedCustomer(ReportRecordListActivity agentList,
			String customerid) {
		agentList.selectedCustomer = customerid;
	}

	public static String getSelectedEnd(ReportRecordListActivity agentList) {
		return agentList.selectedEnd;
	}

	public static String getSelectedCustomer(ReportRecordListActivity agentList) {
		return agentList.selectedCustomer;
	}

	public static void setSelectedAttr(ReportRecordListActivity agentList,
			String selectedAttr) {
		agentList.selectedAttr = selectedAttr;
	}

	public static void setSelectedType(ReportRecordListActivity agentList,
			String selectedType) {
		agentList.selectedType = selectedType;
	}

	public static String getSelectedAttr(ReportRecordListActivity agentList) {
		return agentList.selectedAttr;
	}

	public static void setSelectedStatus(ReportRecordListActivity agentList,
			String selectedStatus) {
		agentList.selectedStatus = selectedStatus;
	}

	public static String getSelectedType(ReportRecordListActivity agentList) {
		return agentList.selectedType;
	}

	public static String getSelectedStatus(ReportRecordListActivity agentList) {
		return agentList.selectedStatus;
	}

	public static void setStartTime(ReportRecordListActivity agentList, String startTime) {
		agentList.startTime = startTime;
	}

	public static void setEndTime(ReportRecordListActivity agentList, String endTime) {
		agentList.endTime = endTime;
	}

	public static String getStartTime(ReportRecordListActivity agentList) {
		return agentList.startTime;
	}

	public static String getEndTime(ReportRecordListActivity agentList) {
		return agentList.endTime;
	}

	public static int getSelectedIndex(ReportRecordListActivity agentList) {
		return agentList.selectedIndex;
	}

	public static void setSelectedIndex(ReportRecordListActivity agentList,
			int selectedIndex) {
		agentList.selectedIndex = selectedIndex;
	}

	public static EditText getSearchKeyEdit(ReportRecordListActivity agentList) {
		return agentList.searchKeyEdit;
	}

	/**
	 * The value set here is sent as in_key on the next loadPage.
	 */
	public static void setSearchKey(ReportRecordListActivity agentList,
			String searchKey) {
		agentList.searchKey = searchKey;
	}

	public static String getSearchKey(ReportRecordListActivity agentList) {
		return agentList.searchKey;
	}

	/**
	 * Returns the shared Calendar created with Locale.CHINA, so changes made by callers carry over
	 * between uses.
	 */
	public static Calendar getCalendar(ReportRecordListActivity agentList) {
		return agentList.calendar;
	}

}
