/*
 * Shows a pull-to-refresh list of report entries for an employee, a department or the current
 * user, fetched by a background thread from a server query described in JSON. onCreate reads the
 * target id, list type and date range from the launching Intent, wires the title buttons, the
 * keyword box and the list, then issues the first query through loadList. loadList and loadPage
 * build a request map, turn it into JSON, splice in a page object and hand it to
 * StatisticInfoReportDataLoadThread. Results come back through the handler field and the static
 * accessors, which let the listener, runnable and thread classes read and change this activity's
 * private state. MyAdapter renders reportDrafts, and ReportComparator keeps unread entries first
 * after an entry is marked read.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.CancelClickListener;
import unnamed.DateSetListener4;
import unnamed.LoadMoreRunnable5;
import unnamed.RefreshRunnable2;
import unnamed.ReportListHandler3;
import unnamed.SearchClickListener10;
import unnamed.AppDatabaseHelper;
import unnamed.StatisticInfoReportConfirmClickListener;
import unnamed.StatisticInfoReportDataLoadThread;
import unnamed.StatisticInfoReportEndDatePickerClickListener;
import unnamed.StatisticInfoReportRefreshClickListener;
import unnamed.StatisticInfoReportSearchClickListener;
import unnamed.StatisticInfoReportSearchEditorListener;
import unnamed.StatisticInfoReportStartDatePickerClickListener;

public class Statistic_Info_Report_List_Activity extends Activity implements XListView.IXListViewListener{

		private String tag = "Statistic_Info_Report_List_Activity";//类名
		/**
		 * Built at field initialisation with this activity, so it exists before onCreate runs;
		 * other classes reach it through getHandler.
		 */
		private Handler handler = new ReportListHandler3(Statistic_Info_Report_List_Activity.this);
		
		private String companyId;//公司编号
		private String demployeeId;//部门员工编号
		private String departmentId;//部门编号
		private String type;//类型
		private String searchKey;
		
		
		private CustomProgressDialog mDialog = null;// 等待刷新对话框
		private XListView mPullAwePrenticePartnerlistr = null;// 列表
		
		private EditText keyword;//关键字输入框

		private ImageButton searchbtn;
		
		/**
		 * Page number that loadPage sends for load-more requests; it starts at 1 and changes in
		 * this class only through setCurrtentPage.
		 */
		private int currtentPage = 1;// 当前页
		private int count;//条数
		/**
		 * Backing list for MyAdapter and ReportComparator; it is never reassigned here, and
		 * getReportDrafts hands out this same instance.
		 */
		private List<ReportDraft> reportDrafts = new ArrayList<ReportDraft>();
		private boolean firstLoad = true;
		/**
		 * createStart and refresh start as "1"; loadPage sends both with colons, hyphens and
		 * spaces removed, so a value shaped yyyy-MM-dd HH:mm:ss goes out as yyyyMMddHHmmss.
		 */
		private String createStart = "1";
		private String refresh = "1";
		
		/**
		 * These static accessors expose private fields to the handler, listener, runnable and
		 * thread classes, which receive the activity as a parameter instead of being inner
		 * classes.
		 */
		public static Handler getHandler(Statistic_Info_Report_List_Activity activity) {
			return activity.handler;
		}
		
		public static CustomProgressDialog getmDialog(Statistic_Info_Report_List_Activity activity) {
			return activity.mDialog;
		}
		
		public static XListView getmPullAwePrenticePartnerlistr(Statistic_Info_Report_List_Activity activity) {
			return activity.mPullAwePrenticePartnerlistr;
		}
		
		
		public static void setKeyword(Statistic_Info_Report_List_Activity activity, String searchKey) {
			activity.searchKey = searchKey;
		}
		
		public static void setCount(Statistic_Info_Report_List_Activity activity, int count) {
			activity.count = count;
		}
		
		public static int getCount(Statistic_Info_Report_List_Activity activity) {
			return activity.count;
		}
		public static void setCurrtentPage(Statistic_Info_Report_List_Activity activity, int currtentPage) {
			activity.currtentPage = currtentPage;
		}
		
		public static int getCurrtentPage(Statistic_Info_Report_List_Activity activity) {
			return activity.currtentPage;
		}
		
		/**
		 * Returns the keyword last stored in searchKey, not the live text in the input field. Use
		 * getKeywordInput for the live text.
		 */
		public static String getKeyword(Statistic_Info_Report_List_Activity activity) {
			return activity.searchKey;
		}
		
		public static EditText getKeywordInput(Statistic_Info_Report_List_Activity activity) {
			return activity.keyword;
		}
		/**
		 * Returns the raw List type, so callers get ReportDraft elements only by casting.
		 */
		public static List getReportDrafts(Statistic_Info_Report_List_Activity activity) {
			return activity.reportDrafts;
		}
		public static void setA(Statistic_Info_Report_List_Activity activity) {
			activity.firstLoad = false;
		}
		private MyAdapter adapter;
		public static void setAdapter(Statistic_Info_Report_List_Activity activity, MyAdapter adapter) {
			activity.adapter = adapter;
		}
		
		public static MyAdapter getAdapter(Statistic_Info_Report_List_Activity activity) {
			return activity.adapter;
		}
		private Button btn_back;
		private Button btn_next;
		private View layout;
		private TextView text;
		private String startTime;
		private String endTime;
		private String oldCreateDate;
		private String newCreateDate;
		private String filterKey;
		private String filterValue;
		private String filterStatus;
		private String filterCreator;
		
		public static void setStartTime(Statistic_Info_Report_List_Activity activity, String startTime) {
			activity.startTime = startTime;
		}
		
		public static void setEndTime(Statistic_Info_Report_List_Activity activity, String endTime) {
			activity.endTime = endTime;
		}
		
		public static String getStartTime(Statistic_Info_Report_List_Activity activity) {
			return activity.startTime;
		}
		
		public static String getEndTime(Statistic_Info_Report_List_Activity activity) {
			return activity.endTime;
		}
		
		public static String getType(Statistic_Info_Report_List_Activity activity) {
			return activity.type;
		}
		
		public static void setCreateStart(Statistic_Info_Report_List_Activity activity, String createStart) {
			activity.createStart = createStart;
		}
		
		public static void setRefresh(Statistic_Info_Report_List_Activity activity, String refresh) {
			activity.refresh = refresh;
		}
		
		private String userId;
		private AppDatabaseHelper session;

		private Dialog searchDialog;
		
		
		public Calendar calendar = Calendar.getInstance(Locale.CHINA);
		public TextView searchStartView;//开始时间
		public TextView searchEndView;//结束时间
		private EditText searchInput;//查询输入框
		private Button button;//查询按钮
		/**
		 * Starts at -1 and changes only through setDateTarget; getDateTarget exposes it to other
		 * classes.
		 */
		private int dateTarget = -1;
		public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener4(this);
		
		public static void setDateTarget(Statistic_Info_Report_List_Activity activity, int dateTarget) {
			activity.dateTarget = dateTarget;
		}
		
		public static int getDateTarget(Statistic_Info_Report_List_Activity activity) {
			return activity.dateTarget;
		}
		
		public static void setOldCreateDate(Statistic_Info_Report_List_Activity activity, String oldCreateDate) {
			activity.oldCreateDate = oldCreateDate;
		}
		public static void setNewCreateDate(Statistic_Info_Report_List_Activity activity, String newCreateDate) {
			activity.newCreateDate = newCreateDate;
		}
		public static void setFilterKey(Statistic_Info_Report_List_Activity activity, String filterKey) {
			activity.filterKey = filterKey;
		}
		public static void setFilterValue(Statistic_Info_Report_List_Activity activity, String filterValue) {
			activity.filterValue = filterValue;
		}
		public static void setFilterStatus(Statistic_Info_Report_List_Activity activity, String filterStatus) {
			activity.filterStatus = filterStatus;
		}
		public static String getOldCreateDate(Statistic_Info_Report_List_Activity activity) {
			return activity.oldCreateDate;
		}
		public static Dialog getsearchDialog(Statistic_Info_Report_List_Activity activity) {
			return activity.searchDialog;
		}
		public static void setFilterCreator(Statistic_Info_Report_List_Activity activity, String filterCreator) {
			activity.filterCreator = filterCreator;
		}
		
		public static String getNewCreateDate(Statistic_Info_Report_List_Activity activity) {
			return activity.newCreateDate;
		}
		public static String getFilterKey(Statistic_Info_Report_List_Activity activity) {
			return activity.filterKey;
		}
		public static String getFilterValue(Statistic_Info_Report_List_Activity activity) {
			return activity.filterValue;
		}
		public static String getFilterStatus(Statistic_Info_Report_List_Activity activity) {
			return activity.filterStatus;
		}
		public static String getFilterCreator(Statistic_Info_Report_List_Activity activity) {
			return activity.filterCreator;
		}
		
		public static EditText getSearchInput(Statistic_Info_Report_List_Activity activity) {
			return activity.searchInput;
		}
		
		/**
		 * Created in onCreate on the main thread; onRefresh and onLoadMore post through it, so
		 * they rely on onCreate having run.
		 */
		private Handler mainHandler;
		
		    @Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.statistic_info_report_list);
				ActivityHelper.getInstance();
				ActivityHelper.addActivity(this);
				
				layout = findViewById(R.id.title_view);
				text = (TextView)layout.findViewById(R.id.title_text);
				
				btn_back = (Button)layout.findViewById(R.id.btn_back);
				btn_back.setText("信息列表");
				btn_next = (Button)layout.findViewById(R.id.btn_next);
				btn_next.setText("筛选");
				
				btn_next.setOnClickListener(new StatisticInfoReportRefreshClickListener(this));
				btn_back.setOnClickListener(new StatisticInfoReportConfirmClickListener(this));
				
				keyword = (EditText)findViewById(R.id.editText_key);
				searchbtn = (ImageButton)findViewById(R.id.searchbtn);
				mainHandler = new Handler();
				keyword.setOnEditorActionListener(new StatisticInfoReportSearchEditorListener(this));
				searchbtn.setOnClickListener(new StatisticInfoReportSearchClickListener(this));
				
				Intent intent = getIntent();
				// The same "id" extra fills both the employee id and the department id; which one
				// the query uses depends on the sqlKey chosen from type.
				demployeeId = intent.getStringExtra("id");
				departmentId = intent.getStringExtra("id");
				type = intent.getStringExtra("type");
				
				// Both date extras are required, because replace is called on them directly here
				// and again in loadPage; stripping hyphens turns a yyyy-MM-dd value into yyyyMMdd.
				startTime = intent.getStringExtra("starttime");
				endTime = intent.getStringExtra("endtime");
				
				session = new AppDatabaseHelper(this);
				// User and company ids come from the locally stored user record and go into every
				// request.
				userId = session.getUserInfo().getUserId();
				companyId = session.getUserInfo().getCompId();
				
				mPullAwePrenticePartnerlistr = (XListView) findViewById(R.id.sharelists);
				mPullAwePrenticePartnerlistr.setXListViewListener(this);
				// 设置拉动刷新
				mPullAwePrenticePartnerlistr.setPullLoadEnable(true);
				mPullAwePrenticePartnerlistr.setPullRefreshEnable(true);
				
				// The box is normally empty at this point, so the first query usually runs without
				// a keyword.
				searchKey = keyword.getText().toString();
				if("".equals(searchKey) || searchKey == null){
					searchKey = "";
				}
				refresh = "1";
				
				// The first load asks for page 1 and passes "1" for both create-date arguments.
				loadList(searchKey, type, startTime.replace("-", ""), endTime.replace("-", ""), "1", "1");
			}
		    
		    
		    //不足两位时左侧补零
			public static String formatTwoDigits(int date){
				// Pads a single digit on the left, so 7 becomes "07" while 12 is returned as "12".
				if(date < 10){
					return "0"+date;
				}else{
					return ""+date;
				}
			}
		    
		    /**
			 * 查询
			 */
		    public static void searchReports(Statistic_Info_Report_List_Activity context, String keyword, String type, String startTime, String endTime, String oldCreateDate, String newCreateDate){
		    	// Forwards unchanged to the private loadList, so the date arguments must already
		    	// be in the form the server expects.
		    	context.loadList(keyword, type, startTime, endTime, oldCreateDate, newCreateDate);
		    }
		    
		    
		    /**
		     * Sends a fresh first-page query of ten records and shows a progress dialog while it
		     * loads.
		     */
		    private void loadList(String keyword , String type, String startTime, String endTime, String oldCreateDate, String newCreateDate){

				Map<String,Object> data = new HashMap<String, Object>();
				data.put("in_company_id",companyId);
				data.put("user_id",userId);
				data.put("in_start_time", startTime);
				data.put("in_end_time", endTime);
				data.put("key", keyword);
				data.put("old_create_date", oldCreateDate);
				data.put("new_create_date", newCreateDate);
				// departmentId is sent for every type.
				data.put("in_department_id", departmentId);
				data.put("new_refersh_date", refresh);
				data.put("sqlType", "sql");
				
				String jsonsql =null;
				
				// Types "1" and "0" send the intent id as in_employee_id and type "3" sends the
				// signed-in user; any other type sends neither an employee id nor a sqlKey.
				if("1".equals(type)){
					data.put("in_employee_id",demployeeId);
					data.put("sqlKey", "lq_sql_report_load_more_employee_clinet_new");
				}else if("0".equals(type)){
					data.put("in_employee_id",demployeeId);
					data.put("sqlKey", "lq_sql_report_load_more_department_list_new");
				}else if("3".equals(type)){
					data.put("in_employee_id",userId);
					data.put("sqlKey", "sql_report_manage_load_more_list_new");
				}
				jsonsql = JsonTool.maptojson(data);
				
				// maptojson output ends in a closing brace; dropping that last character reopens
				// the object, so {"a":"b"} becomes {"a":"b","page":{...}}.
				String jsonString = jsonsql.substring(0, (jsonsql.length()-1));
				jsonString = jsonString + ",\"page\":{\"currentPage\":\"1\",\"pageRecordCount\":\"10\"}}";
				data.clear();
				
				// Each call creates a new dialog and stores it in mDialog, where getmDialog
				// exposes it to other classes.
				mDialog = CustomProgressDialog.createDialog(Statistic_Info_Report_List_Activity.this);
				mDialog.show();
				
				// isSaved and isAll are both 0 here, while loadPage passes its status and 1.
				startLoadThread(jsonString, 0, 0);
			}

		    
		    /**
			 * 启动数据加载线程
			 */
			private void startLoadThread(String jsonString,int isSaved, int isAll) {
				// Starts a new thread for each request, giving it the activity, the request JSON
				// and the two flags.
				new StatisticInfoReportDataLoadThread(Statistic_Info_Report_List_Activity.this,  jsonString, isSaved, isAll).start();
			}

			
			//点击项目进行详情查看后返回列表页时更新该选项为已读
			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				// Only request code 1 with RESULT_OK is handled: the entry with the returned
				// info_id is marked read ("1") and the list is re-sorted, so it moves below the
				// unread entries.
				switch (requestCode) {
				case 1:
					if (resultCode == RESULT_OK) {
						String infoId = data.getStringExtra("info_id");// 编号
						if (reportDrafts != null && infoId != null && !infoId.equals("")) {
							
							// 找到对应编号的条目，将其已读标示设为已读，并按新的状态重新排序
							for (int i = 0, size = reportDrafts.size(); i < size; i++) {
								// Stops at the first matching id, so with duplicate ids only the
								// first match in the current order is updated.
								if (reportDrafts.get(i).getInfoId() != null
										&& infoId.equals(reportDrafts.get(i).getInfoId())) {
									reportDrafts.get(i).setReadstate("1");
									// Sorting inside the loop is harmless because the loop breaks
									// immediately after, so the new order is never iterated.
									Collections.sort(reportDrafts,
											new ReportComparator());
									break;
								}
							}
							// adapter stays null until setAdapter is called; in that case only the
							// data changes and no redraw is requested.
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}


						}


					}

					break;
				default:
					break;
				}

			}
		    
		    /** 创建dialog */
			public static void showSearchDialog(final Statistic_Info_Report_List_Activity context){
				
				// Builds a new dialog on every call and stores its views on the activity,
				// replacing any earlier ones; searchStartView, searchEndView and searchInput stay
				// null until the first call.
				View view = context.getLayoutInflater().inflate(R.layout.statistic_info_report_search3, null);
				
				context.searchDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
				context.searchDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				Window window = context.searchDialog.getWindow();
				window.setWindowAnimations(R.style.main_menu_animstyle);
				WindowManager.LayoutParams wl = window.getAttributes();
				
				wl.x = 0;
				// Offsets the window vertically by the full display height; width matches the
				// parent and height wraps the content.
				wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
				
				wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
				wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				
				context.searchStartView = (TextView)view.findViewById(R.id.editText_search_start);
				context.searchEndView = (TextView)view.findViewById(R.id.editText_search_end);
				context.searchStartView.setOnClickListener(new StatisticInfoReportStartDatePickerClickListener(context));
				context.searchEndView.setOnClickListener(new StatisticInfoReportEndDatePickerClickListener(context));
				
				context.searchInput = (EditText)view.findViewById(R.id.editText);
				
				
				//点击dialog以外的地方消失
				((LinearLayout)view.findViewById(R.id.layout)).setOnClickListener(new CancelClickListener(context));
				//点击查询
				context.button = (Button)view.findViewById(R.id.button_submit);
				context.button.setOnClickListener(new SearchClickListener10(context));
				
				// Applies the changed attributes to the dialog window before it is shown.
				context.searchDialog.onWindowAttributesChanged(wl);
				//设置点击窗口外关闭窗口
				context.searchDialog.setCanceledOnTouchOutside(true);
				
				context.searchDialog.show();
				
				
				
			}
		    
		    @Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				boolean flg=true;
				// Back always finishes with RESULT_OK, repeating or not; only a first press
				// attaches an empty Intent, and flg stays true so the key is consumed.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					if (event.getRepeatCount() == 0) {  
		            	Intent data = new Intent();  
		                this.setResult(Activity.RESULT_OK, data);  
		                this.finish();  
		            }  
		            else {  
		                this.setResult(Activity.RESULT_OK);  
		                this.finish();  
		            }  
					
				}else{
					// Any other key gets the default handling and its result.
					flg = super.onKeyDown(keyCode, event);
				}
				
				return flg;
			}
		    
		    /**
			 * 加载数据列表
			 */
			public static void loadPage(Statistic_Info_Report_List_Activity context, String type, int status) {
				// For "onLoadMore" it requests page currtentPage at ten records, and for
				// "onRefresh" page 1 with up to 100000 records; any other value leaves jsonString
				// empty, and the thread still starts with it.
				String jsonString = "";
				Map<String,Object> data = new HashMap<String, Object>();
				data.put("in_company_id",context.companyId);
				data.put("user_id",context.userId);
				// Defaults to the signed-in user and is overridden below, except on load-more with
				// type "0", which keeps this value where loadList sends the intent id.
				data.put("in_employee_id",context.userId);
				data.put("in_start_time", context.startTime.replace("-", ""));
				data.put("in_end_time", context.endTime.replace("-", ""));
				// Uses the stored searchKey, not the text currently in the input box.
				data.put("key", context.searchKey);
				
				System.out.println(context.createStart);
				data.put("new_create_date", context.createStart.replace(":","").replace("-", "").replace(" ", ""));
				data.put("in_department_id", context.departmentId);
				data.put("new_refersh_date", context.refresh.replace(":","").replace("-", "").replace(" ", ""));
				data.put("sqlType", "sql");
				
				String jsonsql =null;
				
				if (type.equals("onLoadMore")){
					if("1".equals(context.type)){
						data.put("in_employee_id",context.demployeeId);
						data.put("sqlKey", "lq_sql_report_load_more_employee_clinet_new");
					}else if("0".equals(context.type)){
						data.put("sqlKey", "lq_sql_report_load_more_department_list_new");
					}else if("3".equals(context.type)){
						data.put("in_employee_id",context.userId);
						data.put("sqlKey", "sql_report_manage_load_more_list_new");
					}
					jsonsql = JsonTool.maptojson(data);
					
					jsonString = jsonsql.substring(0, (jsonsql.length()-1));
					// Example: currtentPage 3 gives
					// "page":{"currentPage":"3","pageRecordCount":"10"}.
					jsonString = jsonString + ",\"page\":{\"currentPage\":\"" + context.currtentPage + "\",\"pageRecordCount\":\"10\"}}";
					System.out.println(jsonString);
				}else if(type.equals("onRefresh")){
					if("1".equals(context.type)){
						data.put("in_employee_id",context.demployeeId);
						data.put("sqlKey", "lq_sql_report_refersh_employee_list");
					}else if("0".equals(context.type)){
						data.put("in_employee_id",context.demployeeId);
						data.put("sqlKey", "lq_sql_report_refersh_department_list");
					}else if("3".equals(context.type)){
						data.put("in_employee_id",context.userId);
						data.put("sqlKey", "sql_report_refersh_list_client");
					}
					jsonsql = JsonTool.maptojson(data);
					jsonString = jsonsql.substring(0, (jsonsql.length()-1));
					jsonString = jsonString + ",\"page\":{\"currentPage\":\"1\",\"pageRecordCount\":\"100000\"}}";
				}
				data.clear();
				// status is passed as isSaved, and 1 as isAll.
				context.startLoadThread(jsonString, status, 1);
			}
			
			/**
			 * 停止数据加载的等待动画
			 * @param context
			 */
			public static void stopListLoading(Statistic_Info_Report_List_Activity context){
				// Ends both the refresh and the load-more indicators, whichever one is running,
				// and labels the last refresh as "just now".
				context.mPullAwePrenticePartnerlistr.stopRefresh();
				context.mPullAwePrenticePartnerlistr.stopLoadMore();
				
				context.mPullAwePrenticePartnerlistr.setRefreshTime("刚刚");
			}
			@Override
			public void onRefresh() {
				// Runs RefreshRunnable2 on the main thread only after a 2000 ms delay.
				mainHandler.postDelayed(new RefreshRunnable2(this), 2000);
			}

			@Override
			public void onLoadMore() {
				// Runs LoadMoreRunnable5 on the main thread only after a 2000 ms delay.
				mainHandler.postDelayed(new LoadMoreRunnable5(this), 2000);
			}
		    public class MyAdapter extends BaseAdapter   {
				/** 上下文对象 */
				private Context myContext;

				public MyAdapter(Context context) {
					this.myContext = context;
				}

				/**
				 * 获取集合大小
				 */
				@Override
				public int getCount() {
					// Reports 0 for a null or empty list, so the list shows no rows.
					return reportDrafts == null || reportDrafts.isEmpty() ? 0 : reportDrafts.size();
				}

				@Override
				public Object getItem(int position) {
					// Returns the position rather than the ReportDraft, so callers must index
					// reportDrafts themselves.
					return position;
				}

				/** 获取Item的id */
				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(final int position, View convertView,
					ViewGroup parent) {
					LayoutInflater listContainer = LayoutInflater
							.from(myContext);
					// A new row is inflated on every call, and the passed convertView is never
					// reused.
					convertView = listContainer.inflate(
							R.layout.statistic_info_report_list_item, null);
					TextView text_msg = (TextView) convertView
							.findViewById(R.id.msg);// 主标题
					TextView text_time = (TextView) convertView
							.findViewById(R.id.time);
					TextView text_primary = (TextView) convertView
							.findViewById(R.id.name);// 部门/员工
					ImageView iv = (ImageView) convertView.findViewById(R.id.imageView);// 数字记数
										
					convertView.findViewById(R.id.item);//整个单元的布局
					ImageView iv_flag = (ImageView) convertView.findViewById(R.id.imageView_flag);// 未读标示
					
                    text_msg.setText(reportDrafts.get(position).getTitle());// 标题
					// The time column shows the value from getId().
					text_time.setText(reportDrafts.get(position).getId());
					text_primary.setText(reportDrafts.get(position).getDepartmentName() + "/" + reportDrafts.get(position).getEmployeeName());// 部门/员工
					// The count badge is hidden only when count is 0; otherwise it keeps the
					// visibility set in the layout.
					if(reportDrafts.get(position).getCount() == 0){
						iv.setVisibility(View.INVISIBLE);
					}
					//判断是否读取
					if("0".equals(reportDrafts.get(position).getReadstate())){
						iv_flag.setImageResource(R.drawable.icon_unread);
					}else{
						iv_flag.setVisibility(View.INVISIBLE);
					}
					
					return convertView;
				}
		    }
		    
		    /** 按已读状态排序，状态相同时按创建时间倒序 */
			public final class ReportComparator implements Comparator{

				@Override
				public final int compare(Object o1, Object o2) {
					// 获取已读状态(进行非空判断，以避免抛出nullPointer异常)
					ReportDraft draft1 = (ReportDraft) o1;
					ReportDraft draft2 = (ReportDraft) o2;

					// A null draft counts as an empty read state and an empty creation time, and
					// the empty string sorts before both "0" and "1".
					String readState1 = draft1 == null ? "" : draft1.getReadstate();
					String readState2 = draft2 == null ? "" : draft2.getReadstate();

					// 获取创建时间(进行非空判断，以避免抛出nullPointer异常)

					String date1 = draft1 == null ? "" : draft1.getCreattime();

					String date2 =  draft2 == null ? "" : draft2.getCreattime();

					// Read state sorts ascending, so "0" (unread) comes before "1". Ties sort by
					// creation time descending, and equal times return 0.
					int readOrder = readState1.compareTo(readState2);

					int dateOrder = date1.compareTo(date2);

					// Trace: readState1 "1" against readState2 "0" gives readOrder 1 and returns
					// 1, so the read draft goes after the unread one. With equal states, date1
					// greater than date2 returns -1, putting the later string first, while a
					// smaller date1 returns 1. Times compare as strings, so newest-first holds
					// only when they share one fixed-width format.
					if (readOrder < 0) {

						return -1;

					} else if (readOrder > 0) {

						return 1;

					} else if (dateOrder >= 0) {

						return -Integer.signum(dateOrder);

					}else{

						return 1;

					}

				}

			}
}
