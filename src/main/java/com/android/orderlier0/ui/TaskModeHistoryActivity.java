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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.TaskModeHistoryBackClickListener;
import unnamed.TaskModeHistoryCancelClickListener;
import unnamed.TaskModeHistoryDataLoadThread;
import unnamed.TaskModeHistoryDatePickerClickListener;
import unnamed.TaskModeHistoryDateSetListener;
import unnamed.TaskModeHistoryFilterClickListener;
import unnamed.TaskModeHistoryItemClickListener;
import unnamed.TaskModeHistoryMessageHandler;
import unnamed.TaskModeHistoryModelLoadThread;
import unnamed.TaskModeHistoryNextPageRunnable;
import unnamed.TaskModeHistoryQueryClickListener;
import unnamed.TaskModeHistoryStartDatePickerClickListener;

/**
 * 已办结任务: the tasks filed, by template and date range, ten a page; a row opens the task.
 */
public class TaskModeHistoryActivity extends Activity implements XListView.IXListViewListener {
	public int currentPage = 1;
	public int pageSize = 1;
	public DatePickerDialog.OnDateSetListener dateSetListener = new TaskModeHistoryDateSetListener(this);
	private Handler handler = new TaskModeHistoryMessageHandler(this);
	private AppDatabaseHelper dataHelper;
	private CustomProgressDialog progressDialog;
	private XListView taskListView;
	private TaskAdapter modelAdapter;
	private List<ModelInfo> modelInfoList = new ArrayList<ModelInfo>();
	private List<Map<String, Object>> classList;
	private Dialog filterDialog;
	private ListView modelListView;
	private TextView startTimeView;
	private TextView endTimeView;
	private LinearLayout listContainer;
	private int selectedModelIndex = -1;
	private int selectedTaskIndex;
	private Calendar calendar = Calendar.getInstance();
	private String modelId = "";
	private String startTime = "";
	private String endTime = "";
	private String searchKeyword, searchStartDate, searchEndDate, searchModelName, searchTaskName, searchStatus;

	public static Handler getHandler(TaskModeHistoryActivity a) { return a.handler; }
	public static AppDatabaseHelper getDataHelper(TaskModeHistoryActivity a) { return a.dataHelper; }
	public static CustomProgressDialog getProgressDialog(TaskModeHistoryActivity a) { return a.progressDialog; }
	public static void setProgressDialog(TaskModeHistoryActivity a, CustomProgressDialog d) { a.progressDialog = d; }
	public static XListView getTaskListView(TaskModeHistoryActivity a) { return a.taskListView; }
	public static BaseAdapter getModelAdapter(TaskModeHistoryActivity a) { return a.modelAdapter; }
	public static List<ModelInfo> getModelInfoList(TaskModeHistoryActivity a) { return a.modelInfoList; }
	public static void setModelInfoList(TaskModeHistoryActivity a, List<ModelInfo> l) { a.modelInfoList = l; }
	public static List<Map<String, Object>> getClassList(TaskModeHistoryActivity a) { return a.classList; }
	public static void setClassList(TaskModeHistoryActivity a, List<Map<String, Object>> l) { a.classList = l; }
	public static Dialog getFilterDialog(TaskModeHistoryActivity a) { return a.filterDialog; }
	public static ListView getModelListView(TaskModeHistoryActivity a) { return a.modelListView; }
	public static TextView getStartTimeView(TaskModeHistoryActivity a) { return a.startTimeView; }
	public static TextView getEndTimeView(TaskModeHistoryActivity a) { return a.endTimeView; }
	public static LinearLayout getListContainer(TaskModeHistoryActivity a) { return a.listContainer; }
	public static void setListContainer(TaskModeHistoryActivity a, LinearLayout l) { a.listContainer = l; }
	public static int getSelectedModelIndex(TaskModeHistoryActivity a) { return a.selectedModelIndex; }
	public static void setSelectedModelIndex(TaskModeHistoryActivity a, int i) { a.selectedModelIndex = i; }
	public static int getSelectedTaskIndex(TaskModeHistoryActivity a) { return a.selectedTaskIndex; }
	public static void setSelectedTaskIndex(TaskModeHistoryActivity a, int i) { a.selectedTaskIndex = i; }
	public static Calendar getCalendar(TaskModeHistoryActivity a) { return a.calendar; }
	public static String getModelId(TaskModeHistoryActivity a) { return a.modelId; }
	public static void setModelId(TaskModeHistoryActivity a, String s) { a.modelId = s; }
	public static String getStartTime(TaskModeHistoryActivity a) { return a.startTime; }
	public static void setStartTime(TaskModeHistoryActivity a, String s) { a.startTime = s; }
	public static String getEndTime(TaskModeHistoryActivity a) { return a.endTime; }
	public static void setEndTime(TaskModeHistoryActivity a, String s) { a.endTime = s; }
	public static String getSearchKeyword(TaskModeHistoryActivity a) { return a.searchKeyword; }
	public static void setSearchKeyword(TaskModeHistoryActivity a, String s) { a.searchKeyword = s; }
	public static String getSearchStartDate(TaskModeHistoryActivity a) { return a.searchStartDate; }
	public static void setSearchStartDate(TaskModeHistoryActivity a, String s) { a.searchStartDate = s; }
	public static String getSearchEndDate(TaskModeHistoryActivity a) { return a.searchEndDate; }
	public static void setSearchEndDate(TaskModeHistoryActivity a, String s) { a.searchEndDate = s; }
	public static String getSearchModelName(TaskModeHistoryActivity a) { return a.searchModelName; }
	public static void setSearchModelName(TaskModeHistoryActivity a, String s) { a.searchModelName = s; }
	public static String getSearchTaskName(TaskModeHistoryActivity a) { return a.searchTaskName; }
	public static void setSearchTaskName(TaskModeHistoryActivity a, String s) { a.searchTaskName = s; }
	public static String getSearchStatus(TaskModeHistoryActivity a) { return a.searchStatus; }
	public static void setSearchStatus(TaskModeHistoryActivity a, String s) { a.searchStatus = s; }

	/** 两位数字，不足补0 */
	public static String padTwoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/** 列表在对话框中全部展开 */
	public static void fitListViewHeight(ListView listView) {
		AppUtils.setListViewHeightByChildren(listView);
	}

	public static void showFilterDialog(TaskModeHistoryActivity a) {
		a.filterDialog.show();
	}

	/** 按模板重新查询第一页 */
	public static void reloadModelHistory(TaskModeHistoryActivity a, String modelId) {
		new TaskModeHistoryModelLoadThread(a, a.buildQuery(modelId, 1), 0).start();
	}

	public static void loadNextHistoryPage(TaskModeHistoryActivity a, String json) {
		new TaskModeHistoryModelLoadThread(a, json, 1).start();
	}

	public static void stopListLoading(TaskModeHistoryActivity a) {
		a.taskListView.stopRefresh();
		a.taskListView.stopLoadMore();
		a.taskListView.setRefreshTime("刚刚");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.archivehistorylist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		dataHelper = new AppDatabaseHelper(this);

		View titleView = findViewById(R.id.title_view);
		Button backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("已办结任务");
		backButton.setOnClickListener(new TaskModeHistoryBackClickListener(this));
		Button nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("查询");
		nextButton.setOnClickListener(new TaskModeHistoryFilterClickListener(this));

		taskListView = (XListView) findViewById(R.id.modellists);
		taskListView.setPullLoadEnable(true);
		taskListView.setPullRefreshEnable(false);
		taskListView.setXListViewListener(this);

		// 筛选对话框：模板列表和起止日期
		filterDialog = new Dialog(this, R.style.Theme_dialog);
		filterDialog.setContentView(R.layout.archivehistorysearch);
		modelListView = (ListView) filterDialog.findViewById(R.id.listView_class);
		startTimeView = (TextView) filterDialog.findViewById(R.id.editText_search_start);
		endTimeView = (TextView) filterDialog.findViewById(R.id.editText_search_end);
		startTimeView.setText("请选择开始时间");
		endTimeView.setText("请选择结束时间");
		startTimeView.setOnClickListener(new TaskModeHistoryStartDatePickerClickListener(this));
		endTimeView.setOnClickListener(new TaskModeHistoryDatePickerClickListener(this));
		filterDialog.findViewById(R.id.btn_search).setOnClickListener(new TaskModeHistoryQueryClickListener(this));
		filterDialog.findViewById(R.id.search_btn).setOnClickListener(new TaskModeHistoryCancelClickListener(this));

		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("companyId", dataHelper.getUserInfo().getCompId());
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_comp_model_list_client");
		new TaskModeHistoryDataLoadThread(this, JsonTool.maptojson(map)).start();
		reloadModelHistory(this, modelId);
	}

	final String buildQuery(String modelId, int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("compId", dataHelper.getUserInfo().getCompId());
		map.put("empId", dataHelper.getUserInfo().getUserId());
		map.put("Qmodel_id", modelId);
		map.put("starttime", startTime);
		map.put("endtime", endTime);
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_task_model_historylist_client");
		String json = JsonTool.maptojson(map);
		return json.substring(0, json.length() - 1) + ",\"page\":{\"currentPage\":" + page + ",\"pageRecordCount\":\"10\"}}";
	}

	public final void setupModelList() {
		modelAdapter = new TaskAdapter(this);
		taskListView.setAdapter(modelAdapter);
		taskListView.setOnItemClickListener(new TaskModeHistoryItemClickListener(this));
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new TaskModeHistoryNextPageRunnable(this), 200);
	}

	@Override
	public void onRefresh() {
	}

	/** 筛选对话框中的模板名称 */
	public final class ClassListAdapter extends BaseAdapter {
		private final Context context;

		public ClassListAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return classList.size();
		}

		public Object getItem(int position) {
			return classList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.modellistitem, null);
			((TextView) view.findViewById(R.id.item)).setText((String) classList.get(position).get("modelName"));
			return view;
		}
	}

	final class TaskAdapter extends BaseAdapter {
		private final Context context;

		TaskAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return modelInfoList.size();
		}

		public Object getItem(int position) {
			return modelInfoList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.archivedraftitem, null);
			}
			ModelInfo info = modelInfoList.get(position);
			((TextView) convertView.findViewById(R.id.msg)).setText(info.getTaskItem());
			((TextView) convertView.findViewById(R.id.time)).setText(info.getModelName() + "  " + info.getTaskstatename());
			return convertView;
		}
	}
}
