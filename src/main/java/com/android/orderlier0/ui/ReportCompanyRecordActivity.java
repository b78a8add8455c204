/*
 * Shows one customer's records as a paged list grouped under date headers, with a bottom search
 * dialog for a date range and keyword. onCreate reads cust_id and cust_name from the launching
 * intent, wires the title bar and list, then calls loadPage(1). loadPage turns the company id,
 * customer id, date range, keyword and page number into a JSON string and hands it to
 * LoadDataListThread. The handler and listener classes in another package reach this activity's
 * private state only through the static accessors below. buildDisplayList inserts a header map
 * before each run of records sharing a CREATE_DATE, and RecordListAdapter draws that combined
 * list.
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

import unnamed.CompanyRecordDateSetListener;
import unnamed.StartDatePickerClickListener;
import unnamed.EndDatePickerClickListener;
import unnamed.SearchConfirmClickListener2;
import unnamed.DialogCancelClickListener;
import unnamed.ResultOkClickListener;
import unnamed.RefreshClickListener2;
import unnamed.AddCustomerClickListener;
import unnamed.ReloadClickListener;
import unnamed.RecordListHandler;
import unnamed.EmptyItemClickListener;
import unnamed.LoadDataListThread;
import unnamed.LoadNextPageTask;
import unnamed.RecordItemClickListener;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.DateUtils;

/**
 * Pull-to-refresh is turned off in onCreate, which leaves onRefresh empty; only pull-to-load-more
 * is used, and it arrives through onLoadMore.
 */
public class ReportCompanyRecordActivity extends Activity implements XListView.IXListViewListener{
	private AppDatabaseHelper dbHelper;
	private XListView listView = null;
	private RecordListAdapter listAdapter;
	/**
	 * Rows as received, one map per record keyed by column names such as CREATE_DATE, ID and
	 * CUST_NAME; setRecordList replaces the whole list reference.
	 */
	private List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();						// 客户拜访数据缓存 
	/**
	 * Holds header maps (DATE_TYPE "1" plus a "time" label) between the same map objects held in
	 * recordList, so a change made to a record map shows up here too.
	 */
	private List<Map<String, Object>> displayList = new ArrayList<Map<String, Object>>();	// 经过二次组装的客户记录
	private CustomProgressDialog progressDialog = null;
	private Handler handler = null;
	/**
	 * Both page counters are reset to 1 before a full reload in onActivityResult.
	 */
	public int pageNo = 1;
	public int subPageNo = 1;
	/**
	 * yyyyMMdd strings sent as start_time and end_time; the defaults span a wide range until
	 * setStartTime or setEndTime changes them.
	 */
	private String startTime = "20110101";
	private String endTime = "20990101";
	private String custId;
	private String custName;
	private int selectedIndex = -1;
	private View emptyView = null;
	/**
	 * Sent as in_key; the empty default is sent as an empty string.
	 */
	private String searchKey = "";
	private EditText searchKeyEdit;
	private Calendar calendar = Calendar.getInstance(Locale.CHINA); 
	private TextView companyText;
	private RelativeLayout titleLayout;
	private Button selectButton;
	private TextView startDateText;
	private TextView endDateText;
	private String _dateType = "1";
	private Button submitButton;
	private Button nextButton;
	private Button backButton;
	private View titleBarView;
	private TextView titleText;
	/**
	 * These six fields are read and written only through the static accessors below.
	 */
	private String extraStartDate;
	private String extraEndDate;
	private String extraKeyword;
	private String extraType;
	private String extraName;
	private String extraValue;
	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new CompanyRecordDateSetListener(this);

	/**
	 * Static accessors that take the activity as an argument, so outside listener and handler
	 * classes can read or replace its private fields.
	 */
	public static AppDatabaseHelper getDbHelper(ReportCompanyRecordActivity activity) {
		return activity.dbHelper;
	}

	public static Handler getHandler(ReportCompanyRecordActivity activity) {
		return activity.handler;
	}

	public static CustomProgressDialog getProgressDialog(ReportCompanyRecordActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getListView(ReportCompanyRecordActivity activity) {
		return activity.listView;
	}

	/**
	 * Only replaces the reference; displayList is not rebuilt until updateFooter is called.
	 */
	public static void setRecordList(ReportCompanyRecordActivity activity, List list) {
		activity.recordList = list;
	}

	public static List getRecordList(ReportCompanyRecordActivity activity) {
		return activity.recordList;
	}

	public static List getDisplayList(ReportCompanyRecordActivity activity) {
		return activity.displayList;
	}

	public static RecordListAdapter getListAdapter(ReportCompanyRecordActivity activity) {
		return activity.listAdapter;
	}

	public static TextView getStartDateText(ReportCompanyRecordActivity activity) {
		return activity.startDateText;
	}

	public static TextView getEndDateText(ReportCompanyRecordActivity activity) {
		return activity.endDateText;
	}

	public static void setExtraStartDate(ReportCompanyRecordActivity activity, String value) {
		activity.extraStartDate = value;
	}

	public static void setExtraEndDate(ReportCompanyRecordActivity activity, String value) {
		activity.extraEndDate = value;
	}

	public static String getExtraStartDate(ReportCompanyRecordActivity activity) {
		return activity.extraStartDate;
	}

	public static void setExtraKeyword(ReportCompanyRecordActivity activity, String value) {
		activity.extraKeyword = value;
	}

	public static String getExtraEndDate(ReportCompanyRecordActivity activity) {
		return activity.extraEndDate;
	}

	public static String getExtraKeyword(ReportCompanyRecordActivity activity) {
		return activity.extraKeyword;
	}

	public static void setExtraType(ReportCompanyRecordActivity activity, String value) {
		activity.extraType = value;
	}

	public static void setExtraName(ReportCompanyRecordActivity activity, String value) {
		activity.extraName = value;
	}

	public static String getExtraType(ReportCompanyRecordActivity activity) {
		return activity.extraType;
	}

	public static void setExtraValue(ReportCompanyRecordActivity activity, String value) {
		activity.extraValue = value;
	}

	public static String getExtraName(ReportCompanyRecordActivity activity) {
		return activity.extraName;
	}

	public static String getExtraValue(ReportCompanyRecordActivity activity) {
		return activity.extraValue;
	}

	public static void setStartTime(ReportCompanyRecordActivity activity, String value) {
		activity.startTime = value;
	}

	public static void setEndTime(ReportCompanyRecordActivity activity, String value) {
		activity.endTime = value;
	}

	public static String getStartTime(ReportCompanyRecordActivity activity) {
		return activity.startTime;
	}

	public static String getEndTime(ReportCompanyRecordActivity activity) {
		return activity.endTime;
	}

	public static int getSelectedIndex(ReportCompanyRecordActivity activity) {
		return activity.selectedIndex;
	}

	public static void setSelectedIndex(ReportCompanyRecordActivity activity, int index) {
		activity.selectedIndex = index;
	}

	public static EditText getSearchKeyEdit(ReportCompanyRecordActivity activity) {
		return activity.searchKeyEdit;
	}

	public static void setSearchKey(ReportCompanyRecordActivity activity, String value) {
		activity.searchKey = value;
	}

	public static String getCustId(ReportCompanyRecordActivity activity) {
		return activity.custId;
	}

	public static String getSearchKey(ReportCompanyRecordActivity activity) {
		return activity.searchKey;
	}

	public static Calendar getCalendar(ReportCompanyRecordActivity activity) {
		return activity.calendar;
	}
	
	/** Called when the activity is first created. */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reportcompanyrecordlist);
        ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		titleBarView=this.findViewById(R.id.title_view);
		titleText=(TextView)titleBarView.findViewById(R.id.title_text);
		nextButton=(Button)titleBarView.findViewById(R.id.btn_next);
		backButton=(Button)titleBarView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ResultOkClickListener(this));
		backButton.setText("客户详情");
		nextButton.setText("筛选");
		// INVISIBLE hides the filter button while keeping its space in the title bar layout.
		nextButton.setVisibility(View.INVISIBLE);
		nextButton.setOnClickListener(new RefreshClickListener2(this));

		companyText=(TextView)this.findViewById(R.id.company);
		titleLayout=(RelativeLayout)this.findViewById(R.id.title);
		// Stays null if the intent lacks the extra, and is then sent as in_cust_id in every
		// request.
		custId = this.getIntent().getStringExtra("cust_id");
		custName=this.getIntent().getStringExtra("cust_name");
		companyText.setText(custName);
		titleLayout.setOnClickListener(new AddCustomerClickListener(this));
		
		selectButton=(Button)this.findViewById(R.id.btn_select);
		selectButton.setOnClickListener(new ReloadClickListener(this));

		// Must exist before loadPage, which reads the company id from the user info it returns.
		dbHelper = new AppDatabaseHelper(this);
		
		listView = (XListView)this.findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// Created before the first load; onLoadMore posts through it and getHandler exposes it to
		// other classes.
		handler = new RecordListHandler(this);
		loadPage(pageNo); 
	}

	public final void setupList() {
		// A new adapter is made on every call; it reads displayList live, so the list only needs
		// the notify calls after that.
		listAdapter = new RecordListAdapter(this);	
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new EmptyItemClickListener(this)); 
	}
	
	/**
	 * Rebuilds displayList from recordList after a page has arrived.
	 */
	public final void updateFooter() {
		// buildDisplayList only appends, so clearing first stops headers and rows from being added
		// twice when a page is rebuilt.
		displayList.clear();
		buildDisplayList();
	}

	public final void onRefreshComplete() {
		setupList();
	}

	/**
	 * Serves displayList; a row whose DATE_TYPE is "1" is drawn as a date header and any other row
	 * as a record.
	 */
	public final class RecordListAdapter extends BaseAdapter {
		  private Context context;											// 运行上下文
		  public RecordListAdapter(Context context) {
		    this.context = context;	
		  }

		  public static ReportCompanyRecordActivity getActivity(RecordListAdapter adapter) {
		    return adapter.outerActivity();
		  }

		  @Override
		  public final int getCount() {
			  // Prints to standard output each time the list asks for the count.
			  System.out.println("list_tmp.size()=="+displayList.size());
		    return displayList.size();
		  }

		  @Override
		  public final Object getItem(int index) {
		    return displayList.get(index);
		  }

		  @Override
		  public final long getItemId(int index) {
		    return index;
		  }
		  
		  @Override
		  public final View getView(final int index, View convertView, final ViewGroup parent) {
		    LayoutInflater listContainer = LayoutInflater.from(context);        // 视图容器
		    ViewHolder holder = null;                      		                   				// 自定义控件集合
	    	// 获取list_item布局文件的视图
		    if (convertView == null) {
		    	holder = new ViewHolder();		    
		    	convertView = listContainer.inflate(R.layout.reportrecordlist_item, null);			
		    holder.rightLayout=(RelativeLayout)convertView.findViewById(R.id.rightlayout);
		    holder.infoImg=(ImageView)convertView.findViewById(R.id.info_img);			// 附件提醒标示 
		    holder.itemName=(TextView)convertView.findViewById(R.id.itemname);			// 标题
		    holder.itemTime=(TextView)convertView.findViewById(R.id.itemtime);		
		    holder.infoImg1=(ImageView)convertView.findViewById(R.id.info_img1);	
		    holder.downImg=(ImageView)convertView.findViewById(R.id.downimg);
		    holder.line1=(TextView)convertView.findViewById(R.id.line1);
		    holder.line2=(TextView)convertView.findViewById(R.id.line2);
		    holder.line3=(TextView)convertView.findViewById(R.id.line3);
		    holder.line4=(TextView)convertView.findViewById(R.id.line4);
		    holder.titleLayout=(LinearLayout)convertView.findViewById(R.id.title);			
		    holder.contentLayout=(RelativeLayout)convertView.findViewById(R.id.content);
		    holder.dateText=(TextView)convertView.findViewById(R.id.date);			
		      convertView.setTag(holder);                                                
		    }
		    else {
		      holder = (ViewHolder)convertView.getTag();
		    }	     
		      // The first row gets the blue date colour and a hidden line4; every other row is
		      // reset to grey with line4 shown, because the view may be recycled.
		      if (index == 0) {
		    	  holder.dateText.setTextColor(0xff278ddc);
		    	  holder.line4.setVisibility(View.INVISIBLE);
		      }else{
		    	  holder.dateText.setTextColor(0xff808080);
		    	  holder.line4.setVisibility(View.VISIBLE);
		      }
		      if ("1".equals(displayList.get(index).get("DATE_TYPE"))) {
		    	holder.contentLayout.setVisibility(View.GONE); 
		    	holder.titleLayout.setVisibility(View.VISIBLE);
		    	holder.dateText.setText((String)displayList.get(index).get("time"));
		      }else {
		    	holder.contentLayout.setVisibility(View.VISIBLE); 
		    	holder.titleLayout.setVisibility(View.GONE);
		    	holder.rightLayout.setBackgroundResource(R.drawable.list_bg_selector);
		    	// line1 and line2 draw the links above and below a record. For example, with five
		    	// rows, index 4 hides line2 and index 2 shows both; a single-row list hides both.
		    	if(index == 0 && displayList.size() == 1){
		    		holder.line1.setVisibility(View.INVISIBLE); 
			    	holder.line2.setVisibility(View.INVISIBLE); 
		    	}else if(index == 0 && displayList.size() > 1){
		    		holder.line1.setVisibility(View.INVISIBLE); 
			    	holder.line2.setVisibility(View.VISIBLE); 
		    	}else if (index == displayList.size()-1) {
		    		holder.line1.setVisibility(View.VISIBLE); 
			    	holder.line2.setVisibility(View.INVISIBLE); 
				}else{
					holder.line1.setVisibility(View.VISIBLE); 
			    	holder.line2.setVisibility(View.VISIBLE); 
				}
		    	
		    	
		    	int attachment = 0;
		    	String CUST_NAME = "";
		    	String ATTR_VALUE_NAME = "";
		    	// A missing COUNT_NUM counts as zero attachments.
		    	if(displayList.get(index).get("COUNT_NUM") == null){
		    		attachment = 0;
		    	}else{
		    		// Expects a Double, the usual numeric type from JSON parsing; 2.0 becomes 2
		    		// and shows the attachment icon, and any other type fails this cast.
		    		attachment = ((Double)displayList.get(index).get("COUNT_NUM")).intValue();
		    	}
		    	if(displayList.get(index).get("CUST_NAME") == null){
		    		CUST_NAME = "";
		    	}else{
		    		CUST_NAME = displayList.get(index).get("CUST_NAME") .toString();
		    	}
		    	if (displayList.get(index).get("ATTR_VALUE_NAME") == null) {
		    		ATTR_VALUE_NAME = "";
				}else {
					ATTR_VALUE_NAME = displayList.get(index).get("ATTR_VALUE_NAME").toString();
				}

		    	holder.itemName.setText(CUST_NAME);
		    	holder.itemTime.setText(ATTR_VALUE_NAME);
		    	// Both branches leave the icon visible; only the image chosen differs.
		    	if(attachment > 0){
		    		holder.infoImg.setVisibility(View.VISIBLE);
			    	holder.infoImg.setImageResource(R.drawable.icon_notice_attachment);
		    	}else{
		    		holder.infoImg.setImageResource(R.drawable.icon_notice_no_attachment);
		    		holder.infoImg.setVisibility(View.VISIBLE);
		    	}
		      }
		       // Attached on every bind, header rows included, but a header's contentLayout is
		       // GONE so it never gets a tap.
		       holder.contentLayout.setOnClickListener(new RecordItemClickListener(this, index));
			  return convertView;
		  }

		  private ReportCompanyRecordActivity outerActivity() {
		    return ReportCompanyRecordActivity.this;
		  }
		  
		  /**
		   * Caches the findViewById lookups on the row view through setTag so recycled rows skip
		   * them.
		   */
		  final class ViewHolder {
			  RelativeLayout rightLayout;
			  ImageView infoImg;
			  TextView itemName;
			  TextView itemTime;
			  ImageView infoImg1;
			  LinearLayout titleLayout;
			  RelativeLayout contentLayout;
			  TextView dateText;
			  ImageView downImg;
			  TextView line1;
			  TextView line2;
			  TextView line3;
			  TextView line4;
		  }
		  
		}

   public final void loadPage(int page){
	   // A new progress dialog is made and shown on every load, and getProgressDialog hands it to
	   // other classes.
	   progressDialog = CustomProgressDialog.createDialog(this);
	   progressDialog.show();
	   Map map = new HashMap();
	   map.put("comp_id", dbHelper.getUserInfo().getCompId());
	   map.put("in_cust_id", custId);
	   map.put("start_time", startTime);
	   map.put("in_key", searchKey);
	   map.put("end_time", endTime);
	   map.put("sqlType", "sql");
	   map.put("sqlKey", "sql_cust_record_list");
	   String jsonStr = JsonTool.maptojson(map);
	   // Drops the closing brace of the serialized map and splices in a page object. For page 2
	   // the tail becomes ,"page":{"currentPage":2,"pageRecordCount":"10"}}. This relies on
	   // maptojson ending its output with "}".
	   jsonStr = jsonStr.substring(0, jsonStr.length()-1)+",\"page\":{\"currentPage\":"+page+",\"pageRecordCount\":\"10\"}}";
	   // Cleared only after serialization, since the JSON string already holds every value.
	   map.clear();
	   loadData(jsonStr, 0);
   }

   public final void loadData(String params, int mode) { 
	   // Each call starts its own LoadDataListThread; params and mode are passed through
	   // unchanged, and loadPage always uses mode 0.
	   new LoadDataListThread(this, params, mode).start();
   }

   /**
    * Resets both the header and footer loading states of the list and sets "刚刚" as the refresh
    * time label.
    */
   public static void finishLoading(ReportCompanyRecordActivity activity) {
	   activity.listView.stopRefresh();
	   activity.listView.stopLoadMore();
	   activity.listView.setRefreshTime("刚刚"); 
   }

	@Override
	public void onRefresh() {
	}
	
	@Override
	public void onLoadMore() {
		// Posts LoadNextPageTask to the handler with a 200 ms delay, so the load-more footer can
		// appear before the task runs.
		handler.postDelayed(new LoadNextPageTask(this), 200);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK with an empty Intent and consumes the key, so the caller always
		// sees a successful result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK, new Intent());
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Assumes records with the same CREATE_DATE are next to each other. Dates [A, A, B] give
	 * [header A, r0, r1, header B, r2]; a date that comes back later gets a second header. Only
	 * the first header can read "今天"; later headers always show the date and weekday. An empty
	 * recordList leaves displayList unchanged.
	 */
	public final void buildDisplayList() {
		String lastDate = "";
		for(int j=0;j<recordList.size();j++){
				if (j == 0) {
				// The first record always opens a header, so for a non-empty list index 0 of
				// displayList is always a header.
				lastDate = (String)recordList.get(j).get("CREATE_DATE");
				Map map = new HashMap();
				map.put("DATE_TYPE", "1");
				if(lastDate.equals(DateUtils.getToday()))
					map.put("time", "今天");
				else
					map.put("time", lastDate+"  "+weekdayOf(lastDate));
				displayList.add(map);
			}else{
				if(!lastDate.equals((String)recordList.get(j).get("CREATE_DATE"))){
					String date = (String)recordList.get(j).get("CREATE_DATE");
					Map map = new HashMap();
					map.put("DATE_TYPE", "1");
					map.put("time", date+"  "+weekdayOf(date));
					displayList.add(map);
				}
				lastDate = (String)recordList.get(j).get("CREATE_DATE");
			}
				displayList.add(recordList.get(j));
		}
	}
	
	
	/**
	 * Left-pads with one zero below ten, so 7 gives "07" and 12 gives "12".
	 */
	public static String padNumber(int number) {
	      return number < 10 ? "0" + number : "" + number;
	    }
	 
	/**
	 * Parses a yyyy-MM-dd string and appends the Chinese weekday for Calendar.DAY_OF_WEEK, where 1
	 * is Sunday and 7 is Saturday. If parsing fails, the calendar keeps the current time and
	 * today's weekday is returned.
	 */
	private static String weekdayOf(String paramDate){
		
		String dateStr = "周";
		// A new formatter on each call avoids sharing a SimpleDateFormat, which is not
		// thread-safe.
		SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(formatter.parse(paramDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 1) {
			dateStr = dateStr + "日";
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 2) {
			dateStr = dateStr + "一";
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 3) {
			dateStr = dateStr + "二";
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 4) {
			dateStr = dateStr + "三";
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 5) {
			dateStr = dateStr +"四";
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 6) {
			dateStr = dateStr + "五";
		}
		if (calendar.get(calendar.DAY_OF_WEEK) == 7) {
			dateStr = dateStr + "六";
		}
		 return dateStr;
	}
	
	/**
	 * Inflates the search sheet and points the activity's startDateText, endDateText,
	 * searchKeyEdit and submitButton at its views, so the accessors refer to the latest dialog
	 * opened.
	 */
	public static void showSearchDialog(final ReportCompanyRecordActivity activity) {
		final View dialogView = activity.getLayoutInflater().inflate(
				R.layout.reportrecordlistsearch, null);
		final Dialog dialog = new Dialog(activity,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(dialogView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The y offset is set to the full display height and width to fill parent, placing the
		// sheet against the bottom edge.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// Touching outside cancels the dialog without running the submit listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		final LinearLayout content = (LinearLayout)dialogView.findViewById(R.id.layout);
		
		activity.startDateText=(TextView)dialogView.findViewById(R.id.startdate);
		activity.endDateText=(TextView)dialogView.findViewById(R.id.enddate);
		activity.searchKeyEdit=(EditText) dialogView.findViewById(R.id.editText_key);
		activity.searchKeyEdit.setHint("请输入联系人姓名/类型");
		activity.startDateText.setOnClickListener(new StartDatePickerClickListener(activity));
		activity.endDateText.setOnClickListener(new EndDatePickerClickListener(activity));
		activity.submitButton=(Button)dialogView.findViewById(R.id.button_submit);
		activity.submitButton.setOnClickListener(new SearchConfirmClickListener2(activity, dialog));
		// Taps on the outer layout go to DialogCancelClickListener, which is given the dialog.
		content.setOnClickListener(new DialogCancelClickListener(activity, dialog));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String cust_name;
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				if (data == null) {
					// Both counters go back to 1 so loadPage asks for the first page again.
					pageNo = 1;
					subPageNo = 1;
					listView.setVisibility(View.VISIBLE);
					// Clearing and notifying removes stale rows at once, before the new page
					// arrives.
					if (!displayList.isEmpty())
						displayList.clear();
					if (listAdapter != null)
						listAdapter.notifyDataSetChanged();
					// Load-more is turned back on in case an earlier load had disabled it.
					listView.setPullLoadEnable(true); // 启用加载更改多按钮
					loadPage(pageNo);
				} else {
					String id = data.getStringExtra("id");
					if(id!=null){
						for (int j = 0; j < recordList.size(); j++) {
							if (id.equals((String) recordList.get(j).get("ID"))) {
								// The map is the same object held in displayList, so notifying the
								// adapter is enough to redraw it; a duplicate ID marks every
								// match.
								recordList.get(j).put("READERSTATE", "1");
								listAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
			break;
		case 2:
			if (data != null) {
				cust_name = data.getStringExtra("cust_name");
				// The customer name from the returned data replaces the heading text; custId keeps
				// its old value.
				companyText.setText(cust_name);
			} else {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}
}
