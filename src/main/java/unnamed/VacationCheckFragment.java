/*
 * Shows a paged list of leave requests for approval, split into unapproved and approved tabs.
 * loadPage and LoadMoreTask4 build a JSON request from the shared filter fields startTime,
 * endTime, keywords and checkStatus. LoadThread2 fetches the data off the main thread, and
 * ResultHandler replaces or appends dataList. The search dialog listeners and DateSetHandler edit
 * those filter fields directly, so they must be set before a load starts. Tapping a row opens the
 * detail screen, and a RESULT_OK reply removes the matching row by ID.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 请假审批列表
 * 
 */
public final class VacationCheckFragment extends Fragment implements
		CompoundButton.OnCheckedChangeListener, XListView.IXListViewListener {
	private TextView dateView;
	private RadioButton unapprovedTab;
	private RadioButton approvedTab;
	/**
	 * "0" selects unapproved requests (sent as checkstatus 001) and "1" approved ones (002). The
	 * adapter also reads this field to decide whether to show status colours.
	 */
	String checkStatus = "0";
	/**
	 * A Handler created with the no-argument constructor binds to the looper of the thread that
	 * builds the fragment. LoadThread2 posts results to it, and onLoadMore posts delayed tasks on
	 * it.
	 */
	Handler handler = new ResultHandler(this);
	CustomProgressDialog progressDialog = null;
	XListView listView = null;
	VacationAdapter listAdapter;
	/**
	 * The adapter reads this field directly, so when a page load replaces the list, the next
	 * getView sees the new rows.
	 */
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	/**
	 * currentPage is the last page requested. pageCount comes from the server's page info and
	 * decides whether load-more stays enabled.
	 */
	int currentPage = 1;
	int pageCount = 1;
	/**
	 * Dates are yyyyMMdd strings, and these defaults are the range the search falls back to when
	 * no date is chosen.
	 */
	String startTime = "20110101";
	String endTime = "20990101";
	String keywords = "";

	AppDatabaseHelper accountManager;

	private Button searchButton;
	Dialog searchDialog; // searchBox容器
	TextView startDateView;
	TextView endDateView;
	EditText keywordEdit;
	Button submitButton;
	/**
	 * Tells the shared picker callback which date field to fill: 0 for start, 1 for end, and -1
	 * before any picker has opened.
	 */
	int pickerTarget = -1;
	/**
	 * Pickers open at this calendar's date, which is set when the fragment is created.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetHandler(this);
	/**
	 * Zero-padded parts of the last picked dates, written by DateSetHandler.
	 */
	String startYear, startMonth, startDay, endYear, endMonth, endDay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vacation_check_list, null);
		searchButton = (Button) view.findViewById(R.id.search_btn);
		dateView = (TextView) view.findViewById(R.id.currentdate);
		Date date = new Date(); // 当前时间
		DateFormat dt = DateFormat.getDateInstance(DateFormat.FULL); // 缺省语言下的完整日期格式
		String currentTime = dt.format(date); // 将当前时间格式化为完整日期样式
		dateView.setText(currentTime); // 把当前时间赋给文本框

		unapprovedTab = (RadioButton) view.findViewById(R.id.tab_left);
		approvedTab = (RadioButton) view.findViewById(R.id.tab_right);
		unapprovedTab.setOnCheckedChangeListener(this);
		approvedTab.setOnCheckedChangeListener(this);
		unapprovedTab.setText("未审批");
		approvedTab.setText("已审批");
		accountManager = new AppDatabaseHelper(getActivity());

		listView = (XListView) view.findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false); // 禁用下拉刷新
		listView.setXListViewListener(this);
		// The first page is requested as soon as the view is built, using the default dates, no
		// keyword and the unapproved status.
		loadPage(currentPage);

		// 查询
		searchButton.setOnClickListener(new SearchClickListener11(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * ResultHandler calls this after each page load, installing a new adapter and item listener
	 * over the replaced dataList.
	 */
	public void initAdapter() {
		listAdapter = new VacationAdapter(getActivity());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ItemClickListener5(this));
	}

	/**
	 * 加载页
	 * 
	 * @param pageIndex
	 *            页码
	 */
	public void loadPage(int pageIndex) {
		// A new progress dialog is created for each page load; LoadThread2 dismisses it when the
		// request finishes.
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap
				.put("companyId", accountManager.getUserInfo().getCompId());
		requestMap.put("userId", accountManager.getUserInfo().getUserId());
		requestMap.put("starttime", startTime); // 开始时间
		requestMap.put("endtime", endTime); // 截止时间
		requestMap.put("keywords", keywords); // 关键字
		requestMap.put("sqlType", "sql");
		// 查询审批状态
		if ("0".equals(checkStatus)) {
			requestMap.put("checkstatus", "001");
		} else if ("1".equals(checkStatus)) {
			requestMap.put("checkstatus", "002");
		}
		requestMap.put("sqlKey", "sql_vacation_check_list_client");
		String dataRequest = JsonTool.maptojson(requestMap);
		// Relies on the JSON ending in its closing brace, which is cut off so a page object with
		// 10 records per page can be appended.
		dataRequest = dataRequest.substring(0, dataRequest.length() - 1)
				+ ",\"page\":{\"currentPage\":" + pageIndex
				+ ",\"pageRecordCount\":\"10\"}}";
		requestMap.clear();
		// Mode 0 tells ResultHandler to replace the list rather than append to it.
		startRequest(dataRequest, 0);
	}

	/**
	 * 启动请求线程
	 * 
	 * @param request
	 *            请求数据
	 * @param mode
	 *            操作模式：0=加载页，1=加载更多
	 */
	public void startRequest(String request, int mode) {
		// Each call starts its own thread and passes the mode through to the result message's
		// arg1.
		LoadThread2 thread = new LoadThread2(this, request, mode);
		thread.start();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// The next-page request runs 200 ms later on the handler's thread, inside LoadMoreTask4.
		handler.postDelayed(new LoadMoreTask4(this), 200);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked tab acts: it resets paging and the list, reloads page 1 with its
		// status and unchecks the other tab. Unchecking the other tab fires this callback again
		// with isChecked false, which is ignored.
		if (isChecked == true) {
			if (buttonView == unapprovedTab) {
				checkStatus = "0";
				currentPage = 1;
				// The list is shown again because a failed load may have hidden it.
				listView.setVisibility(View.VISIBLE);
				if (!dataList.isEmpty()) {
					dataList.clear();
				}
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
				listView.setPullLoadEnable(true);
				loadPage(currentPage);
				approvedTab.setChecked(false);
			} else if (buttonView == approvedTab) {
				checkStatus = "1";
				currentPage = 1;
				listView.setVisibility(View.VISIBLE);
				if (!dataList.isEmpty()) {
					dataList.clear();
				}
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
				listView.setPullLoadEnable(true);
				loadPage(currentPage);
				unapprovedTab.setChecked(false);
			}
		}
	}

	/**
	 * Renders each dataList row with the employee name, the type split into its first character
	 * and the rest, and the date range with a day count. On the approved tab it also shows a
	 * status colour block.
	 */
	final class VacationAdapter extends BaseAdapter {
		private Context context; // 运行上下文

		/**
		 * 信息单元组建类
		 * 
		 */
		final class ViewHolder {
			LinearLayout layout; // 内容布局
			TextView nameView;
			TextView timeView; // 请假时间
			TextView dayCountView; // 请假天数
			TextView nextTypeView; // 假期类型
			TextView typeView; // 假期类型标签
			View stateView; // 审批状态色块
		}

		public VacationAdapter(Context cxt) {
			context = cxt;
		}

		/**
		 * 返回itemCount
		 */
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater factory = LayoutInflater.from(context);
			ViewHolder holder;
			// Views are inflated once and their children cached in a ViewHolder tag, so recycled
			// rows skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = factory.inflate(R.layout.vacationchecklistitem,
						null);
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.sharelistitem);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.vacationtime);
				holder.nextTypeView = (TextView) convertView
						.findViewById(R.id.next_type);
				holder.typeView = (TextView) convertView.findViewById(R.id.type);
				holder.stateView = convertView.findViewById(R.id.state);
				holder.dayCountView = (TextView) convertView
						.findViewById(R.id.totalday);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText("请假人:"
					+ (dataList.get(position).get("EMPLOYEE_NAME") == null ? ""
							: (String) dataList.get(position).get(
									"EMPLOYEE_NAME")));
			// 填充假期类型名称
			String vacationTypeName = dataList.get(position).get(
					"VACATION_TYPE_NAME") == null ? "" : (String) dataList
					.get(position).get("VACATION_TYPE_NAME");
			// The type name's first character goes into its own label and the rest into the label
			// beside it; an empty name leaves both blank.
			holder.typeView.setText(vacationTypeName.length() > 0 ? vacationTypeName.substring(0, 1) : "");
			holder.nextTypeView.setText(vacationTypeName.length() > 0 ? vacationTypeName.substring(1,
					vacationTypeName.length()) : "");

			String startDateStr = dataList.get(position).get("BEGIN_DATE") == null ? ""
					: (String) dataList.get(position).get("BEGIN_DATE");
			String endDateStr = dataList.get(position).get("END_DATE") == null ? ""
					: (String) dataList.get(position).get("END_DATE");

			// Slashes become dashes so dates such as 2024/03/01 parse with the yyyy-MM-dd pattern.
			startDateStr = startDateStr.replace("/", "-");
			endDateStr = endDateStr.replace("/", "-");
			DateUtils.getChineseWeekday(startDateStr);
			DateUtils.getChineseWeekday(endDateStr);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
			Date endDate;
			// If either date fails to parse, endDate becomes null; startDate stays null only when
			// the start date itself failed.
			try {
				startDate = sdf.parse(startDateStr);
				endDate = sdf.parse(endDateStr);
			} catch (ParseException e) {
				e.printStackTrace();
				endDate = null;
			}
			// One is added to the daysBetween result, so a result of 2 is shown as 3 days.
			int days = DateUtils.daysBetween(startDate, endDate) + 1;
			holder.timeView.setText("请假时间:" + startDateStr + "至" + endDateStr);
			holder.dayCountView.setText("共" + days + "天");
			// Status colours appear only on the approved tab. STATUS 199 and 200 each get their
			// own fixed colour, and any other status gets a transparent block.
			if (checkStatus == "1") {
				holder.stateView.setVisibility(View.VISIBLE);
				// 根据审批类型填充颜色块
				if ("199".equals(dataList.get(position).get("STATUS"))) {
					holder.stateView.setBackgroundColor(0xFFFF5C4A);
				} else if ("200".equals(dataList.get(position).get("STATUS"))) {
					holder.stateView.setBackgroundColor(0xFF3CB96A);
				} else {
					holder.stateView.setBackgroundColor(Color.TRANSPARENT);
				}
			} else {
				holder.stateView.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from ItemClickListener5. On RESULT_OK, the returned checkId
		// identifies the row to drop.
		switch (requestCode) {
		// 修改完成
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				String checkId = data.getStringExtra("checkId");
				if (dataList == null || checkId == null || checkId.equals("")) {
					return;
				}
				int size = dataList.size();
				// Removes only the first row whose ID matches, then breaks out at once, so the
				// cached size is never used after the list shrinks.
				for (int i = 0; i < size; i++) {
					if (dataList.get(i).get("ID") != null
							&& checkId.equals((String) dataList.get(i).get("ID"))) {
						dataList.remove(i);
						break;
					}
				}
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	/**
	 * Adds a leading zero to single digits, so 3 becomes "03" and 12 stays "12", which keeps the
	 * yyyyMMdd strings at a fixed width.
	 */
	public static String padTwoDigits(int n) {
		return n < 10 ? "0" + n : "" + n;
	}
}
