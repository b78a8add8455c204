/*
 * Shows a paged list of the signed-in user's leave applications, switchable between three tabs and
 * filterable by a date range chosen in a bottom pop-up. Each load goes through loadPage, which
 * builds a JSON request from the session's company and user ids, the date range, the tab's SQL key
 * and the page number, shows a progress dialog and hands the request to a background thread. The
 * list rows, the tab state and the paging counters all live in this activity. Helper listeners,
 * handlers and threads constructed with this activity reach that state through the static
 * accessors at the bottom. Tab changes, the filter and a returning detail screen reset paging to
 * page 1 and reload.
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
import android.widget.CompoundButton;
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
import unnamed.ListDateSetListener;
import unnamed.FilterConfirmClickListener;
import unnamed.DialogCancelClickListener6;
import unnamed.BackClickListener7;
import unnamed.RefreshClickListener6;
import unnamed.ListLoadHandler2;
import unnamed.ListItemClickListener;
import unnamed.LoadListThread;
import unnamed.LoadMoreRunnable7;
import unnamed.StartDateClickListener9;
import unnamed.StartDateClickListener10;

public class LeaveApplyListActivity extends Activity implements CompoundButton.OnCheckedChangeListener,XListView.IXListViewListener {
	private AppDatabaseHelper sessionManager;
	private View titleView;
	private TextView titleText;
	private Button nextButton;
	private Button backButton;
	private RadioButton tabLeft;
	private RadioButton tabMid;
	private RadioButton tabRight;
	/**
	 * Selects the SQL key in loadPage: "0" is all, "1" is unapproved, "2" is approved; any other
	 * value sends no sqlKey.
	 */
	private String listType="1";
	private Handler handler = null;
	private CustomProgressDialog progressDialog = null;
	private XListView listView = null;
	/**
	 * Holds one Map per row, read by the adapter by column names such as VACATION_TYPE_NAME,
	 * BEGIN_DATE and STATUS; setDataList can replace the whole list.
	 */
	private List dataList = new ArrayList();
	private LeaveApplyAdapter adapter;
	
	private TextView startDateView;
	private TextView endDateView;
	private Button   searchButton;
	
	/**
	 * These six fields are read and written only through the static accessors below.
	 */
	private String filterFieldU;
	private String filterFieldV;
	private String filterFieldW;
	private String filterFieldX;
	private String filterFieldY;
	private String filterFieldZ;

	/**
	 * Page counters reset to 1 on every reload; they are public so other classes can advance them.
	 */
	public int currentPage = 1;
	public int lastPage = 1;
	
	//开始日期
	private String startTime="20110101";
	//结束日期
	private String endTime="20990101";
	/**
	 * Stays -1 until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	
	
	private View emptyView=null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.leaveapplylist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		titleView=this.findViewById(R.id.title_view);
		titleText=(TextView)titleView.findViewById(R.id.title_text);
		nextButton=(Button)titleView.findViewById(R.id.btn_next);
		backButton=(Button)titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener7(this));
		backButton.setText("申请列表");
		nextButton.setText("筛选");
		nextButton.setOnClickListener(new RefreshClickListener6(this));
		
		// The first load below uses listType "2", so the list opens on approved applications even
		// before any tab is checked.
		listType="2";
		tabLeft=(RadioButton)this.findViewById(R.id.tab_left);
		tabMid=(RadioButton)this.findViewById(R.id.tab_mid);
		tabRight=(RadioButton)this.findViewById(R.id.tab_right);
		tabLeft.setOnCheckedChangeListener(this);
		tabMid.setOnCheckedChangeListener(this);
		tabRight.setOnCheckedChangeListener(this);
		tabLeft.setText("全部");
		tabMid.setText("未审批");
		tabRight.setText("已审批");
		sessionManager = new AppDatabaseHelper(LeaveApplyListActivity.this);
		listView = (XListView) findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// 初始化页面初始化第一页的数据
		loadPage(currentPage);
		// The handler is assigned after the first loadPage call, so anything the load thread does
		// with it depends on this line having run by then.
		handler = new ListLoadHandler2(LeaveApplyListActivity.this);
	}
	
	/**
	 * Binds the adapter and row-click listener; it is public so the code that delivers loaded data
	 * can call it.
	 */
	public final void initAdapter(){
		adapter = new LeaveApplyAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * Starts one load of the given page with the current tab and date range; the progress dialog
	 * is stored in a field so other code can dismiss it.
	 */
	public final void loadPage(int page) {
		progressDialog = CustomProgressDialog.createDialog(LeaveApplyListActivity.this);
		progressDialog.show();
		Map map = new HashMap();
		map.put("companyId",  sessionManager.getUserInfo().getCompId());
		map.put("userId", sessionManager.getUserInfo().getUserId());
		map.put("starttime",startTime);
		map.put("endtime",endTime);
		map.put("sqlType", "sql");
		if("0".equals(listType)){
			map.put("sqlKey", "sql_personal_vacation_list_client");
		}else if("1".equals(listType)){
			map.put("sqlKey", "sql_personal_vacation_uncheck_list_client");
		}else if("2".equals(listType)){
			map.put("sqlKey", "sql_personal_vacation_checked_list_client");
		}
		
		// JsonTool.maptojson output is assumed to end with its closing brace, which is cut off so
		// a page object can be appended inside the same top-level object.
		String request = JsonTool.maptojson(map);
		String jstmp = request.substring(0, request.length() - 1);
		// For page 1 the tail becomes "currentPage":1,"pageRecordCount":"10"}}, so {"a":"b"} turns
		// into {"a":"b","page":{"currentPage":1,"pageRecordCount":"10"}}.
		String page_per="\"currentPage\":"+page+",\"pageRecordCount\":\"10\"}}";
		request=jstmp+",\"page\":{"+page_per;
		map.clear();
		startRequest(request, 0);
	}


	/**
	 * The refresh flag is passed through unchanged to the load thread; loadPage always passes 0.
	 */
	public final void startRequest(String params,int refresh) {
	
		LoadListThread dataLoadThread = new LoadListThread(LeaveApplyListActivity.this,params,refresh);
		dataLoadThread.start();
	}

	
	/**
	 * Ends both the pull-refresh and load-more indicators at once, so one call serves either
	 * gesture, and labels the last refresh time.
	 */
	public static void  finishRefresh(LeaveApplyListActivity leaveApplication){
		leaveApplication.listView
		.stopRefresh();
		leaveApplication.listView
				.stopLoadMore();
		leaveApplication.listView
				.setRefreshTime("刚刚");
	}

	/**
	 * 上拉加载更多
	 * 
	 */

	public void onLoadMore() {
		// Defers the next-page load by 200 ms on the activity's handler instead of loading inside
		// the list's callback.
		handler.postDelayed(new LoadMoreRunnable7(this), 200);

	}
	public final class LeaveApplyAdapter extends BaseAdapter {
		private Context context = null;
		public LeaveApplyAdapter(Context context) {
			this.context = context;
		}
		public final int getCount() {
			return dataList.size();
		}
		public final Object getItem(int position) {
			return dataList.get(position);
		}
		public final long getItemId(int position) {
			return position;
		}
		/**
		 * Rebinds a recycled row through the ViewHolder stored in its tag, so findViewById runs
		 * only when a row is first inflated.
		 */
		public final View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder;
			LayoutInflater inflater = LayoutInflater.from(context);
			if (contentView == null) {
				holder = new ViewHolder();
				contentView=inflater.inflate(R.layout.leaveapplylistitem, null);
			    holder.layout=(LinearLayout)contentView.findViewById(R.id.sharelistitem);
			    holder.itemName=(TextView)contentView.findViewById(R.id.itemname);
			    holder.vacationTime=(TextView)contentView.findViewById(R.id.vacationtime);
			    holder.type=(TextView)contentView.findViewById(R.id.type);
			    holder.stateView=contentView.findViewById(R.id.state);
			    holder.nextType=(TextView)contentView.findViewById(R.id.next_type);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
		}
			//请假类型：首字与其余部分分开显示
			String name=(String) ((Map)dataList.get(position)).get("VACATION_TYPE_NAME");
			if(name==null){
				name="";
			}
			// The leave type name is split across two views: for "病假" the first view shows "病" and
			// the second "假"; an empty or missing name leaves both blank.
			holder.type.setText(name.length() > 0 ? name.substring(0, 1) : "");
			holder.nextType.setText(name.length() > 0 ? name.substring(1, name.length()) : "");

			String begintime=(String) ((Map)dataList.get(position)).get("BEGIN_DATE");
			if(begintime==null){
				begintime="";
			}
			String endtime=(String) ((Map)dataList.get(position)).get("END_DATE");
			if(endtime==null){
				endtime="";
			}
			// Slashes in both dates are turned into dashes, and a missing date shows as an empty
			// string.
			holder.vacationTime.setText("时间:"+begintime.replace("/", "-")+"至"+endtime.replace("/", "-"));
			String type=(String) ((Map)dataList.get(position)).get("READERSTATE");
			// A missing READERSTATE counts as "1", which hides the state marker; any other value
			// shows it.
			if(type==null){
				type="1";
			}
			if("1".equals(type)){
				holder.stateView.setVisibility(View.GONE);
			}else{
				holder.stateView.setVisibility(View.VISIBLE);
			}
			// listType is only ever assigned string literals, so this identity check matches the
			// literal "2". On the approved tab the marker is always shown and the row shows the
			// approval comment instead of the reason.
			if(getListType(LeaveApplyListActivity.this)=="2"){//状态
				holder.stateView.setVisibility(View.VISIBLE);
				
				String typename="";
				Object status=((Map)dataList.get(position)).get("STATUS");
				
				// STATUS is an Object, so only a String equal to "199" or "200" matches. The
				// CHECK_VIEW text is used when present, else a fixed 不同意 or 同意 label, with a red
				// or green marker. Any other status leaves the comment empty and keeps the
				// marker's previous colour.
				if("199".equals(status)){//不同意
					typename=(String) ((Map)dataList.get(position)).get("CHECK_VIEW");
					if(typename==null){
						typename="不同意";
					}
					holder.stateView.setBackgroundColor(0xffff5c4a);
				}else if("200".equals(status)){//同意
					typename=(String) ((Map)dataList.get(position)).get("CHECK_VIEW");
					if(typename==null){
						typename="同意";
					}
					holder.stateView.setBackgroundColor(0xff3cb96a);
				}else{
					typename="";
				}
				holder.itemName.setText("审批意见:"+typename);
			}else{
			      //申请理由
			    String reason=(String) ((Map)dataList.get(position)).get("VACATION_REASON");
				if(reason==null){
					reason="无";
				}
			    holder.itemName.setText("申请理由:"+reason);
			
			}		
			return contentView;
		}

		final class ViewHolder {
			LinearLayout layout;
			TextView itemName;   // 申请理由- 审批意见
			TextView vacationTime;// 申请时间
			TextView type;
			TextView nextType;
			View stateView;//申请状态
		}
	}
	
	
	@Override
	public void onRefresh() {
		
		
	}
	
	//返回键后退
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back always returns RESULT_OK with an empty Intent before finishing, so the caller
			// can tell the list was closed normally.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);				
		}
		
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 1 with RESULT_OK is handled. An Intent carrying an id marks each
		// matching row as read, which hides its marker. An Intent without an id changes nothing.
		case 1:
			if(resultCode == RESULT_OK) {
				if(data !=null){
					String id=data.getStringExtra("id");
					if(id!=null){
						for(int i=0;i<dataList.size();i++){
							if(id.equals((String) ((Map)dataList.get(i)).get("ID"))){
								((Map)dataList.get(i)).put("READERSTATE", "1");
								adapter.notifyDataSetChanged();//会刷新adapter对象绑定的所有的view视图，将数据项的变化反映到视图上
							
							
							}
						}
					}
				
				}else{
					// A null Intent means the list must be rebuilt, so paging and rows are reset
					// before page 1 is reloaded for the current tab.
					currentPage = 1;
					lastPage = 1;
					listView.setVisibility(View.VISIBLE);
					if (!dataList.isEmpty()) {
						dataList.clear();
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					listView.setPullLoadEnable(true);
					// 初始化页面初始化第一页的数据
					loadPage(currentPage);
				
				
				}
			
			
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	
	/**
	 * check流程box点击事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other two tabs fires this callback again with isChecked false, which is
		// ignored, so each real tab change triggers exactly one reload.
		if(isChecked){
			if(buttonView==tabLeft){
				//全部
				listType="0";
				// Each tab resets paging, clears the rows and refreshes the adapter before
				// loading, so rows from the previous tab are never shown beside the new ones.
				currentPage = 1;
				lastPage = 1;
				listView.setVisibility(View.VISIBLE);
				if (!dataList.isEmpty()) {
					dataList.clear();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.setPullLoadEnable(true);
				// 初始化页面初始化第一页的数据
				loadPage(currentPage);
				tabMid.setChecked(false);
				tabRight.setChecked(false);
				
			}else if(buttonView==tabMid){
				//未审批
				listType="1";
				currentPage = 1;
				lastPage = 1;
				listView.setVisibility(View.VISIBLE);
				if (!dataList.isEmpty()) {
					dataList.clear();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.setPullLoadEnable(true);
				// 初始化页面初始化第一页的数据
				loadPage(currentPage);
				tabLeft.setChecked(false);
				tabRight.setChecked(false);
			}else if(buttonView==tabRight){
				//已审批
			listType="2";
				currentPage = 1;
				lastPage = 1;
				listView.setVisibility(View.VISIBLE);
				if (!dataList.isEmpty()) {
					dataList.clear();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				listView.setPullLoadEnable(true);
				// 初始化页面初始化第一页的数据
				loadPage(currentPage);
				tabLeft.setChecked(false);
				tabMid.setChecked(false);
			}
		}
		
	}
	
	/**
	 * These static accessors let the listeners, handler and thread classes read and change this
	 * activity's private state.
	 */
	public static String getListType(LeaveApplyListActivity activity) {
		return activity.listType;
	}
	
	public static AppDatabaseHelper getSessionManager(LeaveApplyListActivity activity) {
		return activity.sessionManager;
	}
	public static Handler getHandler(LeaveApplyListActivity activity) {
		return activity.handler;
	}
	public static CustomProgressDialog getProgressDialog(LeaveApplyListActivity activity) {
		return activity.progressDialog;
	}
	public static XListView getListView(LeaveApplyListActivity activity) {
		return activity.listView;
	}
	public static void setDataList(LeaveApplyListActivity activity, List dataList) {
		activity.dataList = dataList;
	}
	public static List getDataList(LeaveApplyListActivity activity) {
		return activity.dataList;
	}
	public static LeaveApplyAdapter getAdapter(LeaveApplyListActivity activity) {
		return activity.adapter;
	}
	
	/**
	 * Start and end date views are set only by showSideMenu, so these return null until the filter
	 * pop-up has been opened.
	 */
	public static TextView getStartDateView(LeaveApplyListActivity activity) {
		return activity.startDateView;
	}


	public static TextView getEndDateView(LeaveApplyListActivity activity) {
		return activity.endDateView;
	}

	public static void setFilterFieldU(LeaveApplyListActivity activity, String value) {
		activity.filterFieldU = value;
	}

	public static void setFilterFieldV(LeaveApplyListActivity activity, String value) {
		activity.filterFieldV = value;
	}

	public static String getFilterFieldU(LeaveApplyListActivity activity) {
		return activity.filterFieldU;
	}

	public static void setFilterFieldW(LeaveApplyListActivity activity, String value) {
		activity.filterFieldW = value;
	}

	public static String getFilterFieldV(LeaveApplyListActivity activity) {
		return activity.filterFieldV;
	}

	public static String getFilterFieldW(LeaveApplyListActivity activity) {
		return activity.filterFieldW;
	}

	public static void setFilterFieldX(LeaveApplyListActivity activity, String value) {
		activity.filterFieldX = value;
	}

	public static void setFilterFieldY(LeaveApplyListActivity activity, String value) {
		activity.filterFieldY = value;
	}

	public static String getFilterFieldX(LeaveApplyListActivity activity) {
		return activity.filterFieldX;
	}

	public static void setFilterFieldZ(LeaveApplyListActivity activity, String value) {
		activity.filterFieldZ = value;
	}

	public static String getFilterFieldY(LeaveApplyListActivity activity) {
		return activity.filterFieldY;
	}

	public static String getFilterFieldZ(LeaveApplyListActivity activity) {
		return activity.filterFieldZ;
	}

	public static void setStartTime(LeaveApplyListActivity activity, String value) {
		activity.startTime = value;
	}

	public static void setEndTime(LeaveApplyListActivity activity, String value) {
		activity.endTime = value;
	}

	public static String getStartTime(LeaveApplyListActivity activity) {
		return activity.startTime;
	}

	public static String getEndTime(LeaveApplyListActivity activity) {
		return activity.endTime;
	}

	public static int getSelectedPosition(LeaveApplyListActivity activity) {
		return activity.selectedPosition;
	}

	public static void setSelectedPosition(LeaveApplyListActivity activity, int position) {
		activity.selectedPosition = position;
	}

	public static Calendar getCalendar(LeaveApplyListActivity activity) {
		return activity.calendar;
	}
	
	
	
	
	/**
	 * Builds the filter pop-up as a full-width dialog at the bottom of the screen, with y set to
	 * the display height. It wires the start and end date views, the search button, and a tap on
	 * the outer layout, which is given the dialog to cancel.
	 */
	public static void showSideMenu(LeaveApplyListActivity activity){
		View layout = activity.getLayoutInflater().inflate(R.layout.leave_apply_side, null);	
		
		Dialog popDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);   
		popDialog.setContentView(   
		        layout,   
		        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));   
		Window window = popDialog.getWindow();   
		window.setWindowAnimations(R.style.main_menu_animstyle);   
		WindowManager.LayoutParams wl = window.getAttributes();   
		// 这句设置我们dialog在底部   
		wl.x = 0;
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight(); 

		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;   
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;  // 设置窗口高度为包裹内容
		// 将属性设置给窗体   
		popDialog.onWindowAttributesChanged(wl);   
		// 点击外边可消失   
		popDialog.setCanceledOnTouchOutside(true);   
		popDialog.show();   
		
		
		final LinearLayout each =(LinearLayout)layout.findViewById(R.id.layout);
		// The date views are stored on the activity so the date listeners and the confirm listener
		// can read and update them.
		activity.startDateView=(TextView) layout.findViewById(R.id.startdate);
		activity.endDateView=(TextView) layout.findViewById(R.id.enddate);
		activity.startDateView.setOnClickListener(new StartDateClickListener9(activity));
		activity.endDateView.setOnClickListener(new StartDateClickListener10(activity));
		activity.searchButton=(Button)layout.findViewById(R.id.search);
		activity.searchButton.setOnClickListener(new FilterConfirmClickListener(activity,popDialog));
		
		each.setOnClickListener(new DialogCancelClickListener6(activity,popDialog));

	}
	
	
	 /**
	  * Shared by the date listeners through getCalendar; it starts at the current time in the
	  * China locale.
	  */
	 private Calendar calendar=Calendar.getInstance(Locale.CHINA);
	 /**
	  * Field initialisers run during construction, so this listener receives the activity before
	  * onCreate.
	  */
	 public DatePickerDialog.OnDateSetListener dateSetListener=new ListDateSetListener(this);
	 
	 
		//int转String+日期处理方法
		public static String padTwoDigits(int value){
			 String result="";
			if(value<10){
				//不足的地方补0
				result="0"+value;
			}else{
				result=value+"";
			}
			return result;
		}

}
