/*
 * Shows the user's exchange records as a paged list, split by a state tab (pending code 001,
 * received code 002) and limited to a yyyyMMdd date range. onCreate sets the range to the first of
 * the current month through today, wires the tabs and list, and requests page 1. requestPage
 * builds a JSON request and hands it to ExchangeDataLoadThread. Results and UI updates come back
 * through the handler and the static accessors, which expose private fields to listener and thread
 * classes. A tab switch resets the page and list and requests again, and the filter dialog exposes
 * its date fields through the same accessors.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ExchangeDataHandler;
import unnamed.ExchangeQueryConfirmListener;
import unnamed.ExchangeQueryCancelListener;
import unnamed.ExchangeDateSetListener;
import unnamed.ExchangeFinishListener;
import unnamed.ExchangeRefreshListener;
import unnamed.ExchangeItemClickListener;
import unnamed.ExchangeDataLoadThread;
import unnamed.ExchangeLoadMoreTask;
import unnamed.ExchangeStartDateClickListener;
import unnamed.ExchangeEndDateClickListener;

/**
 *兑换记录界面
 *按未到账/已到账分页显示兑换记录，可按日期筛选
 */
public class ExchangeDataActivity extends Activity implements CompoundButton.OnCheckedChangeListener,XListView.IXListViewListener {

	/**
	 * 查询开始日期(yyyyMMdd)
	 */
	private String startTime = "20110101";
	/**
	 * 查询结束日期(yyyyMMdd)
	 * 
	 */
	private String endTime = "20990101";
	/**
	 * 关键字
	 */
	private String keyword = "";
	/**
	 * 自定义的使用数据显示listView:XListView
	 */
	private XListView listView = null;
	

	/**
	 * 支持自定义的自定义列表项的Adapter
	 */
	private ExchangeAdapter adapter;

	
	/**
	 * 当前页号
	 */
	public int currentPage = 1;
	/**
	 * 起始页号
	 */
	public int firstPage = 1;
	
	/**
	 * Backing rows for ExchangeAdapter, which reads this field on every getCount and getView call,
	 * so a list swapped in through setItems is seen without recreating the adapter.
	 */
	private List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	
	/**
	 * 未到账code为‘001’
	 */
	private String stateCode = "001";
	
	/**
	 * Replaced with a new dialog on every requestPage call; the loader reaches the current one
	 * through getProgressDialog.
	 */
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * 本地数据库对操作
	 */
	private AppDatabaseHelper userManager;
	
	
	private View titleView;
	
	private Button backButton;
	private Button nextButton;

	
	/**
	 * Labels showing the active range, filled once in onCreate with a "从"/"到" prefix.
	 */
	private TextView startDateText ,endDateText; 
    
	
    /**
     * Stay null until showFilterDialog first runs, and each call of it replaces them.
     */
    private TextView searchStartView,searchEndView;
    private Button submitButton;
    
    /**
     * Bound to this activity; it delays load-more work and is also handed out through getHandler.
     */
    private Handler handler = new ExchangeDataHandler(this);

	
    /**
     * Read once in onCreate for today's year, month and day, and exposed through getCalendar.
     */
    private Calendar calendar=Calendar.getInstance(Locale.CHINA); //用来装日期
    /**
     * Two-digit date parts for the start of the filter range; the end parts below are only written
     * through the static setters.
     */
    private String year;
    private String month;
    private String day;
    private String endYear;
    private String endMonth;
    private String endDay;
    
    /**
     * Starts at -1 before any row is stored; written and read only through the static accessors.
     */
    private int selectedPosition = -1;
    
	/*
	 * 供外部监听器与线程访问的静态方法
	 */
	public static XListView getListView(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.listView;
	}

	public static void setItems(ExchangeDataActivity exchangedataactivity, List items) {
		exchangedataactivity.items = items;
	}

	public static List getItems(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.items;
	}

	public static String getStateCode(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.stateCode;
	}

	public static ExchangeAdapter getAdapter(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.adapter;
	}

	public static CustomProgressDialog getProgressDialog(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.progressDialog;
	}

	public static AppDatabaseHelper getUserManager(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.userManager;
	}

	public static TextView getSearchStartView(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.searchStartView;
	}

	public static TextView getSearchEndView(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.searchEndView;
	}

	public static void setYear(ExchangeDataActivity exchangedataactivity, String year) {
		exchangedataactivity.year = year;
	}

	public static void setMonth(ExchangeDataActivity exchangedataactivity, String month) {
		exchangedataactivity.month = month;
	}

	public static void setDay(ExchangeDataActivity exchangedataactivity, String day) {
		exchangedataactivity.day = day;
	}

	public static void setEndYear(ExchangeDataActivity exchangedataactivity, String endYear) {
		exchangedataactivity.endYear = endYear;
	}

	public static String getYear(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.year;
	}

	public static void setEndMonth(ExchangeDataActivity exchangedataactivity, String endMonth) {
		exchangedataactivity.endMonth = endMonth;
	}

	public static String getMonth(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.month;
	}

	public static void setEndDay(ExchangeDataActivity exchangedataactivity, String endDay) {
		exchangedataactivity.endDay = endDay;
	}

	public static String getDay(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.day;
	}

	public static String getEndYear(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.endYear;
	}

	public static String getEndMonth(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.endMonth;
	}

	public static String getEndDay(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.endDay;
	}

	public static void setStartTime(ExchangeDataActivity exchangedataactivity, String startTime) {
		exchangedataactivity.startTime = startTime;
	}

	public static void setEndTime(ExchangeDataActivity exchangedataactivity, String endTime) {
		exchangedataactivity.endTime = endTime;
	}

	public static String getStartTime(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.startTime;
	}

	public static String getEndTime(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.endTime;
	}

	public static void setSelectedPosition(ExchangeDataActivity exchangedataactivity, int selectedPosition) {
		exchangedataactivity.selectedPosition = selectedPosition;
	}

	public static int getSelectedPosition(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.selectedPosition;
	}

	/**
	 * Null until showFilterDialog has run at least once.
	 */
	public static Dialog getFilterDialog(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.filterDialog;
	}

	public static Handler getHandler(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.handler;
	}

	public static Calendar getCalendar(ExchangeDataActivity exchangedataactivity) {
		return exchangedataactivity.calendar;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.exchangedata);

		ActivityHelper.getInstance();
		// Registers this screen with ActivityHelper's shared instance.
		ActivityHelper.addActivity(this);

		//初始化组件
		titleView = findViewById(R.id.title_view);
		nextButton  = (Button) titleView.findViewById(R.id.btn_next);
		backButton  = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ExchangeFinishListener(this));
		// The back button's text doubles as the page title, and the next button is relabelled as
		// the filter trigger.
		backButton.setText("兑换记录");
		nextButton.setText("筛选");
		nextButton.setOnClickListener(new ExchangeRefreshListener(this));

		//设置日期
        startDateText=(TextView)findViewById(R.id.startdate);
        endDateText=(TextView)findViewById(R.id.enddate);
        
        year=String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1; a single-digit result such as 3 is padded to
		// "03" so the yyyyMMdd strings stay eight characters.
		month=String.valueOf(calendar.get(Calendar.MONTH)+1);
		if (month.length()==1) {
			month="0"+month;
		}
		
		day=String.valueOf(calendar.get(Calendar.DATE));
		if (day.length()==1) {
			day="0"+day;
		}
		
		// Overrides the field defaults: endTime is today as yyyyMMdd and startTime is the same
		// year and month with day "01".
		endTime = new StringBuilder(String.valueOf(year)).append(month).append(day).toString();
		startTime = new StringBuilder(String.valueOf(year)).append(month).append("01").toString();
		
		startDateText.setText("从"+year+"-"+month+"-"+"01");
		endDateText.setText("到"+year+"-"+month+"-"+day);
		
		
		//设置标签(未到账)
		leftTab = (RadioButton)findViewById(R.id.tab_left);
		rightTab = (RadioButton)findViewById(R.id.tab_right);
		leftTab.setOnCheckedChangeListener(this);
		rightTab.setOnCheckedChangeListener(this);
		leftTab.setText("未到账");
		rightTab.setText("已到账");
		
		
		
		//数据输出
		userManager = new AppDatabaseHelper(this);
		
		listView = (XListView)this.findViewById(R.id.modellists);
         // 允许加载更多
        listView.setPullLoadEnable(true);
     // 不允许下拉刷新
        listView.setPullRefreshEnable(false);
        
        listView.setXListViewListener(this);

		//数据请求－提示
		requestPage(currentPage);
		
    }

	/**
	 * 配置数据显示Adapter
	 */
	public final void initAdapter(){
		
		 // Each call builds a fresh adapter over the shared items list and reattaches the item
		 // click listener.
		 adapter = new ExchangeAdapter(this);
         listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ExchangeItemClickListener(this));

	}
	
	/**
	 * 异步请求页面数据
	 * @param page
	 */
	public final void requestPage(int page){

		//显示提示语(以动画形式)
		progressDialog = CustomProgressDialog.createDialog(this);
		// Shown before the load thread starts; it is dismissed only by code that fetches it
		// through getProgressDialog.
		progressDialog.show();

		Map<String,Object> map = new HashMap<String,Object>();

		// Assumes getUserInfo returns a user; a null there throws before any request is sent.
		map.put("empId", userManager.getUserInfo().getUserId());
		map.put("in_start_time", startTime);
		map.put("in_end_time", endTime);
		map.put("in_state", stateCode);
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_get_exchange_list_client");
		
		String json = JsonTool.maptojson(map);
		
		// Drops the closing brace of the serialized map so a page object can be appended; this
		// relies on maptojson ending its output with '}'. With six entries present, the leading
		// comma below is always valid. For example, {"a":"b"} becomes
		// {"a":"b","page":{"currentPage":2,"pageRecordCount":"10"}} for page 2.
		json = json.substring(0,json.length()-1);
		
		
		//"page":{"currentPage":2,"pageRecordCount":"10"}}";
		json = new StringBuilder(String.valueOf(json)).append(",\"page\":{\"currentPage\":")
		   .append(page).append(",\"pageRecordCount\":\"10\"}}").toString();
		
		// Safe to clear because the JSON string has already been built from the map.
		map.clear();

		// Index 0 is passed through to ExchangeDataLoadThread together with the request body.
		requestData(json,0);		

	}
	
	/**
	 * 开启新线程请求数据
	 * @param requestData
	 */
	public final void requestData(String requestData,int index){
		// Every call starts a separate thread.
		new ExchangeDataLoadThread(this, requestData, index).start();
	}
	
	/**
	 * 停止数据加载动画
	 */
	public static void finishLoading(ExchangeDataActivity exchangedataactivity) {
		// Stops both the header and footer animations so whichever one is running ends.
		exchangedataactivity.listView.stopRefresh();
		exchangedataactivity.listView.stopLoadMore();
		exchangedataactivity.listView.setRefreshTime("刚刚");			
	}

	@Override
	public void onLoadMore() {
		// The next-page work runs 200 ms later through the handler rather than directly inside the
		// list callback.
		handler.postDelayed(new ExchangeLoadMoreTask(this), 200);		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// Only the newly checked tab acts, so the callback fired by unchecking the other tab
		// (isChecked false) is ignored.
		if(isChecked){
			
			if(buttonView==leftTab){  //未到账
				
				// Switching state restarts paging: page back to 1, rows cleared and redrawn empty,
				// load-more re-enabled, then page 1 is requested with the new code.
				stateCode = "001";
				
				//刷新页面数据
				currentPage = 1;
				
				if(!items.isEmpty()){
					items.clear();
				}
				
				if( adapter !=null)
					adapter.notifyDataSetChanged();
				listView.setPullLoadEnable(true);
				requestPage(currentPage);
				
				// The two RadioButtons are kept exclusive by hand, and this uncheck re-enters
				// onCheckedChanged with isChecked false, which does nothing.
				rightTab.setChecked(false);
				
			}else if(buttonView==rightTab){ //已到账
				
				stateCode = "002";
				
				//刷新页面数据
				currentPage = 1;
				
				if(!items.isEmpty()){
					items.clear();
				}
				
				if( adapter !=null)
					adapter.notifyDataSetChanged();
				listView.setPullLoadEnable(true);
				requestPage(currentPage);
				
				leftTab.setChecked(false);
				
			}
		}
		
	}

	
	/**
	 * These are the tabs compared by reference in onCheckedChanged.
	 */
	private RadioButton leftTab,rightTab;
    
    private Dialog filterDialog;
	
	/**
	 * Pads values below ten with a leading zero, so 7 gives "07" and 12 gives "12".
	 */
	public static String formatTwoDigits(int value) {
		if(value < 10) {
			return "0" + value;
		}
		return "" + value;
	}

	
	/**
	 * A non-static inner class, so it reads the enclosing activity's current items field instead
	 * of holding its own copy.
	 */
	public final class ExchangeAdapter extends BaseAdapter {

		private Context context;

		public ExchangeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change whenever the list is cleared or replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			LayoutInflater inflater = LayoutInflater.from(this.context);
			// Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.exchange_data_item, null);
				holder.titleView =  (TextView) convertView.findViewById(R.id.title);
				holder.timeView = (TextView)convertView.findViewById(R.id.time);
				holder.detailView = (TextView)convertView.findViewById(R.id.detail);
				holder.lastView = (TextView)convertView.findViewById(R.id.last);
				holder.itemView = (TextView)convertView.findViewById(R.id.item);
				holder.imageView = (ImageView)convertView.findViewById(R.id.image_id);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A missing PRIZE_NAME leaves only the "兑换" prefix.
			holder.titleView.setText("兑换"+(items.get(position).get("PRIZE_NAME")==null?"":(String) items.get(position).get("PRIZE_NAME")));
			
			String timeStamp = items.get(position).get("CREATE_DATE_TIME")==null?"":(String) items.get(position).get("CREATE_DATE_TIME");
			
			// A missing STATE is treated as "001", so the row shows as pending.
			String state = items.get(position).get("STATE")==null?"001":(String) items.get(position).get("STATE");
			
			// SCORE and PRICE_NUM are cast to Double, so any other numeric type throws
			// ClassCastException. Missing values default to a score of 0 and a quantity of 1.
			int score = items.get(position).get("SCORE")==null?0:((Double) items.get(position).get("SCORE")).intValue();
			int item = items.get(position).get("PRICE_NUM")==null?1:((Double) items.get(position).get("PRICE_NUM")).intValue();
			
			holder.timeView.setText(timeStamp);
			// Only "001" shows the pending text in orange; any other state shows the success text
			// in a light blue.
			if("001".equals(state))
			{
				   holder.detailView.setText("等待兑换");
				   holder.detailView.setTextColor(0xFFFF811B);
			}
			   
			else
			{
				   holder.detailView.setText("交易成功");
				   holder.detailView.setTextColor(0xFFD9E6FF);
			}
			   
			
			holder.lastView.setText(""+score+"积分");
			
			// A quantity of 1 hides the multiplier; a quantity of 3, for example, shows "*3".
			if(item==1)
			{
				holder.itemView.setVisibility(View.GONE);
			}
			else
			{
				holder.itemView.setVisibility(View.VISIBLE);
				holder.itemView.setText("*"+item);
			}
			return convertView;
		}

		/**
		 * Caches the row's child views so recycled rows skip lookups.
		 */
		final class ViewHolder {  
			TextView  titleView,timeView,detailView,lastView,itemView;  
			ImageView imageView;
	    } 
	}
	 
	/**
	 * 展现筛选窗体
	 * @param exchangedataactivity
	 */
	public static void showFilterDialog(ExchangeDataActivity exchangedataactivity) {
		// Every call inflates a new layout and creates a new Dialog, replacing filterDialog and
		// the search views from any earlier call.
		View view = exchangedataactivity.getLayoutInflater().inflate(R.layout.statistic_info_report_search, null);
		//创建对话框
	     exchangedataactivity.filterDialog = new Dialog(exchangedataactivity,R.style.transparentFrameWindowStyle);
	     exchangedataactivity.filterDialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

	     Window window = exchangedataactivity.filterDialog.getWindow();

	     //设置显示动画
	     window.setWindowAnimations(R.style.main_menu_animstyle);
	     WindowManager.LayoutParams wl = window.getAttributes();
	     wl.x = 0;
	     // Places the window with x at 0 and a y offset equal to the full display height, at full
	     // width and content height.
	     wl.y = exchangedataactivity.getWindowManager().getDefaultDisplay().getHeight();
	     //设置显示位置
	     wl.width = ViewGroup.LayoutParams.FILL_PARENT;
	     wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	     
	     exchangedataactivity.searchStartView=(TextView) view.findViewById(R.id.editText_search_start);
	     exchangedataactivity.searchEndView=(TextView) view.findViewById(R.id.editText_search_end);
	     exchangedataactivity.submitButton=(Button) view.findViewById(R.id.button_submit);

		 // The submit button, the background layout and both date fields each get a listener that
		 // holds this activity.
		 exchangedataactivity.submitButton.setOnClickListener(new ExchangeQueryConfirmListener(exchangedataactivity));
		
		LinearLayout lLayout = (LinearLayout) view.findViewById(R.id.layout);
		lLayout.setOnClickListener(new ExchangeQueryCancelListener(exchangedataactivity));
		
		exchangedataactivity.searchStartView.setOnClickListener(new ExchangeStartDateClickListener(exchangedataactivity));
		exchangedataactivity.searchEndView.setOnClickListener(new ExchangeEndDateClickListener(exchangedataactivity));
        //设置触屏幕背景外围是否可以取消对话框
		
		exchangedataactivity.filterDialog.onWindowAttributesChanged(wl);
		exchangedataactivity.filterDialog.setCanceledOnTouchOutside(true);
		exchangedataactivity.filterDialog.show();	
	}

	
	 /**
	 * 日期切换
	 */
	 public DatePickerDialog.OnDateSetListener dateSetListener=new ExchangeDateSetListener(this);


	
}
