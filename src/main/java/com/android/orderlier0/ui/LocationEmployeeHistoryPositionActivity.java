/*
 * Shows the past locations of employees passed in through the intent, and lets the user filter by
 * date, department and keyword. onCreate reads the serialized employee list and the stored user
 * info, and wires the title bar buttons. It then builds a filter dialog anchored to the bottom of
 * the screen, with a start-date field, a keyword field, a department list and a submit button.
 * Finally it starts a history load for the passed employees and a department load thread.
 * Background threads and listeners reach the private state through the static accessor pairs at
 * the end. Each load shows a progress dialog first, which the threads can later get through
 * getProgressDialog.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.DepartmentResultHandler;
import unnamed.SearchClickListener17;
import unnamed.HistoryQueryClickListener2;
import unnamed.ShowDialogClickListener;
import unnamed.FinishActivityClickListener2;
import unnamed.DepartmentLoadThread2;
import unnamed.DateSetListener8;
import unnamed.TimeSetListener2;
import unnamed.EmployeeSearchThread;
import unnamed.EmployeeHistoryLoadThread;
import unnamed.CancelDialogClickListener4;

/**
 * 查看员工的历史位置记录
 * */

public class LocationEmployeeHistoryPositionActivity extends Activity {
	
	private View titleView;
	private TextView titleText;
	private Button backButton;
	private Button nextButton;
	
	public EditText startDateEdit;//开始日期
	private EditText keywordEdit;//关键字
	
	public ListView deptListView;//部门
	public ListView infoListView;//历史

	private Button submitButton;

	private AppDatabaseHelper userInfoProvider;
	private UserInfo userInfo;   // app数据库的用户信息
	
	//时间选择器
	private static final int DATE_DIALOG = 0;
	/**
	 * These two ids are the cases onCreateDialog switches on; any other id gets a null dialog.
	 */
	private static final int TIME_DIALOG = 1;

	private Intent intent;
	private String userName;   //当前用户的姓名
	private String telphone;   //当前用户的手机号
	
	private String compId; // 公司ID
	private String userId; // 用户ID
	
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * onCreate replaces this empty list with the intent extra, so it is null when the extra is
	 * missing.
	 */
	private List<EmployeeForLoactaion> employeeLocations = new ArrayList<EmployeeForLoactaion>();
	
	private Dialog searchDialog; // 筛选条件的弹窗
	private Calendar calendar = null; // 日历

	public PubDataList deptData;// 部门
	private String tag = "LocationEmployeeHistoryPositionActivity";

	
	/**
	 * Each map is read by HistoryAdapter under the keys "time", "name" and "addrDesc";
	 * setHistoryItems swaps the whole list.
	 */
	private List<Map<String, Object>> historyItems = new ArrayList<Map<String, Object>>();
	
	public List<String> deptNames, itemNames;

	public PubDataList positionData;
	
	private String selectedId;// 当前选中的值
	/**
	 * -1 matches no row, so PurposeAdapter highlights nothing until setSelectedIndex stores a
	 * position.
	 */
	private int selectedIndex = -1;// 当前选中的位置
	private LinearLayout contentLayout;

	/**
	 * The handler is built with this activity and handed out to other classes only through
	 * getHandler.
	 */
	private Handler handler = new DepartmentResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.locationemployeehistoryposition);
		
		/* 把这个activity添加到activity的管理里面 */
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		intent = this.getIntent();
		
		// This is an unchecked cast of the serialized extra; a null result is tolerated because
		// uploadEmployees skips null lists.
		this.employeeLocations = (List<EmployeeForLoactaion>)(intent.getSerializableExtra("employeeForLoactaions"));
		
		// 获取数据库里面的用户信息
		userInfoProvider = new AppDatabaseHelper(this);
		userInfo = userInfoProvider.getUserInfo();
		// Each missing field becomes an empty string, so the ids passed to DepartmentLoadThread2
		// and returned by getUserId and getCompId are never null.
		if (userInfo != null) {
			userName = userInfo.getName() == null ? "" : userInfo.getName();
			telphone = userInfo.getTelphone() == null ? "" : userInfo.getTelphone();
			userId = userInfo.getUserId() == null ? "" : userInfo.getUserId();
			compId = userInfo.getCompId() == null ? "" : userInfo.getCompId();
		} else {
			userName = "";
			telphone = "";
			userId = "";
			compId = "";
		}

		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		// The back button's label doubles as the page title, and the next button opens the filter
		// dialog.
		backButton.setText("人员位置历史轨迹");

		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("筛选");
		nextButton.setOnClickListener(new ShowDialogClickListener(this));
		backButton.setOnClickListener(new FinishActivityClickListener2(this));
		
		infoListView = (ListView) findViewById(R.id.listView_Info_List);// 历史记录
		
		// The view is inflated without a parent, so its size comes from the LayoutParams given to
		// setContentView below.
		View inflate = this.getLayoutInflater().inflate(R.layout.locationemployeehistoryposition_search, null);
		
		//构建一个筛选条件的弹窗
		searchDialog = new Dialog(this, R.style.transparentFrameWindowStyle);// 创建Dialog并设置样式主题
		searchDialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final Window window = searchDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);// 设置窗口弹出动画
		// 设置显示位置
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;// 新位置X坐标
		// Offsetting y by the full display height pushes the dialog down against the bottom edge,
		// where the slide-in animation set above plays.
		lp.y = getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		
		startDateEdit = ((EditText) inflate.findViewById(R.id.editText_search_start));
		keywordEdit = ((EditText) inflate.findViewById(R.id.editText_key));
		// The pattern gives "yyyy-MM-dd HH:mm", and the first 10 characters keep only the
		// "yyyy-MM-dd" date part for the start-date field.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d = new Date();
		String currentTime_1 = sdf.format(d);
		
		
		startDateEdit.setText(currentTime_1.subSequence(0, 10));
		
		submitButton = (Button) inflate.findViewById(R.id.button_submit);

		deptListView = (ListView) inflate.findViewById(R.id.listView_dep);
		
		((LinearLayout) inflate.findViewById(R.id.layout)).setOnClickListener(new CancelDialogClickListener4(this));

		startDateEdit.setOnClickListener(new SearchClickListener17(this));

		submitButton.setOnClickListener(new HistoryQueryClickListener2(this));
		
		// lp is the window's own attribute object edited in place above, so it is applied here
		// only after every field is set.
		searchDialog.onWindowAttributesChanged(lp);
		searchDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		
		
		// The history load and the department load run on separate threads with no ordering
		// between them.
		uploadEmployees(employeeLocations); // 显示历史位置
		//获取部门
		new DepartmentLoadThread2(this, userId, compId).start();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG:// 日期选择
			// The calendar is reset to now before building each picker, so a picker opens at the
			// current date. The platform caches dialogs created here, so a later showing reuses
			// the first one.
			calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(this,
					new DateSetListener8(this),
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case TIME_DIALOG:// 时间选择
			calendar = Calendar.getInstance();
			dialog = new TimePickerDialog(this,
					new TimeSetListener2(this), calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), false);
			break;
		}
		return dialog;
	}

	
	/**
	 *  根据选中的人员加载历史位置
	 * */
	private void uploadEmployees(List<EmployeeForLoactaion> employees){
		// A null or empty list starts nothing: there is no progress dialog and no thread.
		if (employees != null && employees.size() > 0) {
			// Names and phones are joined with "|" in the same order, so position i in each string
			// belongs to the same employee. For example, employees A and B give "A|B".
			String names = "";
			String phones = "";
			for (int i = 0; i < employees.size(); i++) {
				if (i == 0) {
					names += employees.get(i).getNAME();
					phones += employees.get(i).getEMPTEL();
					continue;
				}
				names += "|" + employees.get(i).getNAME();
				phones += "|" + employees.get(i).getEMPTEL();
			}
			// Each call creates a new dialog and overwrites the field, so threads must read the
			// current one through getProgressDialog.
			progressDialog = CustomProgressDialog.createDialog(this);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			EmployeeHistoryLoadThread thread = 
					new EmployeeHistoryLoadThread(this, phones, names);
			thread.start();
		}
	}
	
	/**
	 * 将选中的内容显示
	 * */
	public final class HistoryAdapter extends BaseAdapter {

		List<Map<String, Object>> items;
		private Context context; 
		/**
		 * The holder is a shared field, reassigned on every getView call before use, so it only
		 * ever refers to the row being built.
		 */
		HistoryViewHolder viewHolder = null;
		
		/**
		 * 初始化
		 * @param	context 所传入的context
		 * @param	items 数据
		 * */
		public HistoryAdapter(Context context, List<Map<String, Object>> items) {
			this.context = context;
			this.items = items;
		}
		
		@Override
		public final int getCount() {
			return items.size();
		}
			
		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override		
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.locationemployeehistoryposition_item, null);
				
				viewHolder = new HistoryViewHolder();

				viewHolder.infoImage = (ImageView) convertView.findViewById(R.id.info_img);

				viewHolder.nameView = (TextView) convertView.findViewById(R.id.itemname);// 名称
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.itemtime);// 时间 
				viewHolder.addressView = (TextView) convertView.findViewById(R.id.itemaddress);// 地址

				viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.sharelistitem);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (HistoryViewHolder) convertView.getTag();
			}
			
			
			// A missing time becomes an empty string, and the check below then leaves it blank.
			String dateString = items.get(position).get("time")==null?"":items.get(position).get("time").toString();
			// Only a 14-digit compact stamp is reformatted. For example, "12345678901234" becomes
			// "1234-56-78 90:12:34". Any other length is shown blank.
			if(dateString != null && dateString.length() == 14){
				dateString = dateString.substring(0, 4) + "-" + dateString.substring(4, 6) + "-" + dateString.substring(6, 8) + " "
							+ dateString.substring(8, 10) + ":" + dateString.substring(10, 12) + ":" + dateString.substring(12, 14);
			} else dateString = "";
			
			viewHolder.timeView.setText(dateString);
			
			// Missing name or address values show as empty text instead of the string "null".
			viewHolder.nameView.setText(items.get(position).get("name") == null ? "" : items.get(position).get("name").toString());
			
			viewHolder.addressView.setText(items.get(position).get("addrDesc") == null ? "" : items.get(position).get("addrDesc").toString());
			
			return convertView;
		}

	}
	
	/**
	 * 搜索条件的适配器
	 * 
	 * */
	public final class PurposeAdapter extends BaseAdapter {

		/**
		 * Each list entry is shown as one row, and the row at the activity's selectedIndex gets
		 * the touched background.
		 */
		List<String> names;
		
		private Context context; 
		
		PurposeViewHolder viewHolder = null;
		
		/**
		 * 初始化
		 * @param	context 所传入的context
		 * @param	names 名称
		 * */
		public PurposeAdapter(Context context, List<String> names) {
			this.context = context;
			this.names = names;
		}
		
		@Override
		public final int getCount() {
			return names.size();
		}
			
		@Override
		public final Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override		
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.statistic_check_daily_class_item, null);
				
				viewHolder = new PurposeViewHolder();
				
				viewHolder.purposeText = (TextView) convertView.findViewById(R.id.purposeitem);
				
				viewHolder.sideLayout = (LinearLayout) convertView.findViewById(R.id.sign_history_side_item);
				
				viewHolder.okImage = (ImageView) convertView.findViewById(R.id.imageView_ok);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PurposeViewHolder) convertView.getTag();
			}
			
			// Both branches set a background because rows are recycled; without the else branch, a
			// reused view would keep a stale highlight.
			if(selectedIndex == position) {
				viewHolder.sideLayout.setBackgroundResource(R.drawable.list_bg_touch);
			}else{
				viewHolder.sideLayout.setBackgroundResource(R.drawable.item_no_line);
			}
			
			viewHolder.purposeText.setText(names.get(position));
			
			return convertView;
		}

	}
	
	final class PurposeViewHolder {
		TextView purposeText;
		LinearLayout sideLayout;
		ImageView okImage;
	}
	final class HistoryViewHolder {
		ImageView infoImage;//图标
		TextView nameView;//姓名
		TextView timeView;// 时间
		TextView addressView;// 地址
		RelativeLayout itemLayout;//整个item
	}

	
	/**
	 * 获取历史位置
	 * */
	public static void fetchHistory(LocationEmployeeHistoryPositionActivity activity, String dateString, String departmentId, String employees, String keyword){
		activity.progressDialog = CustomProgressDialog.createDialog(
				activity);
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		EmployeeSearchThread thread = 
				new EmployeeSearchThread(activity, departmentId, employees, dateString, keyword);
		thread.start();
	}
	
	
	/**
	 * 监听返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the event; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 监听到返回按钮点击事件
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * These static accessors expose private fields to listener and thread classes that only hold a
	 * reference to the activity.
	 */
	public static List getEmployeeLocations(LocationEmployeeHistoryPositionActivity activity){
		return activity.employeeLocations;
	}
	public static String getTag(LocationEmployeeHistoryPositionActivity activity){
		return activity.tag;
	}
	public static CustomProgressDialog getProgressDialog(LocationEmployeeHistoryPositionActivity activity){
		return activity.progressDialog;
	}
	public static String getCompId(LocationEmployeeHistoryPositionActivity activity){
		return activity.compId;
	}
	public static String getUserId(LocationEmployeeHistoryPositionActivity activity){
		return activity.userId;
	}
	public static EditText getKeywordEdit(LocationEmployeeHistoryPositionActivity activity){
		return activity.keywordEdit;
	}
	/**
	 * Stores the given list as-is through a raw type, so nothing checks that its elements are maps
	 * with the keys HistoryAdapter reads.
	 */
	public static void setHistoryItems(LocationEmployeeHistoryPositionActivity activity, List items){
		activity.historyItems = items;
	}
	public static List getHistoryItems(LocationEmployeeHistoryPositionActivity activity){
		return activity.historyItems;
	}
	
	/**
	 * PurposeAdapter reads this value on every getView, so a list refresh is needed for a new
	 * selection to show.
	 */
	public static void setSelectedIndex(LocationEmployeeHistoryPositionActivity activity, int selectedIndex){
		activity.selectedIndex = selectedIndex;
	}
	public static int getSelectedIndex(LocationEmployeeHistoryPositionActivity activity){
		return activity.selectedIndex;
	}
	public static void setContentLayout(LocationEmployeeHistoryPositionActivity activity, LinearLayout contentLayout){
		activity.contentLayout = contentLayout;
	}
	public static LinearLayout getContentLayout(LocationEmployeeHistoryPositionActivity activity){
		return activity.contentLayout;
	}
	public static void setSelectedId(LocationEmployeeHistoryPositionActivity activity, String selectedId){
		activity.selectedId = selectedId;
	}
	public static String getSelectedId(LocationEmployeeHistoryPositionActivity activity){
		return activity.selectedId;
	}
	/**
	 * Callers use this dialog reference to show or dismiss the filter panel built in onCreate.
	 */
	public static Dialog getSearchDialog(LocationEmployeeHistoryPositionActivity activity){
		return activity.searchDialog;
	}
	public static Handler getHandler(LocationEmployeeHistoryPositionActivity activity){
		return activity.handler;
	}
}
