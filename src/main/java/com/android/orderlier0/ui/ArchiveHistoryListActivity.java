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
import android.widget.EditText;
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
import unnamed.ArchiveHistoryHandler2;
import unnamed.DialogCancelClickListener5;
import unnamed.EndDateClickListener7;
import unnamed.FinishClickListener13;
import unnamed.HistoryDateSetListener2;
import unnamed.LoadMorePageRunnable;
import unnamed.ModelItemClickListener2;
import unnamed.ModelListLoadThread2;
import unnamed.PubDataLoadThread3;
import unnamed.ReloadClickListener6;
import unnamed.SearchClickListener13;
import unnamed.StartDateClickListener7;

/**
 * 档案查询: the work logs filed, by template and date range, ten a page; a row opens the filed
 * form.
 */
public class ArchiveHistoryListActivity extends Activity implements XListView.IXListViewListener {
	public int currentPage = 1;
	public int pageCount = 1;
	public DatePickerDialog.OnDateSetListener dateSetListener = new HistoryDateSetListener2(this);
	private Handler handler = new ArchiveHistoryHandler2(this);
	private AppDatabaseHelper dataHelper;
	private CustomProgressDialog progressDialog;
	private XListView listView;
	private HistoryAdapter adapter;
	private List<ModelInfo> modelInfoList = new ArrayList<ModelInfo>();
	private List<Map<String, Object>> historyList;
	private Dialog searchDialog;
	private ListView modelList;
	private EditText startTimeEdit;
	private EditText endTimeEdit;
	private LinearLayout listLayout;
	private int selectedIndex = -1;
	private int selectedFilterIndex;
	private Calendar calendar = Calendar.getInstance();
	private String modelId = "";
	private String startTime = "";
	private String endTime = "";
	private String queryModelName, queryStatus, queryKeyword, queryOrder, queryUser, queryDept;

	public static Handler getHandler(ArchiveHistoryListActivity a) { return a.handler; }
	public static AppDatabaseHelper getDataHelper(ArchiveHistoryListActivity a) { return a.dataHelper; }
	public static CustomProgressDialog getProgressDialog(ArchiveHistoryListActivity a) { return a.progressDialog; }
	public static void setProgressDialog(ArchiveHistoryListActivity a, CustomProgressDialog d) { a.progressDialog = d; }
	public static XListView getListView(ArchiveHistoryListActivity a) { return a.listView; }
	public static BaseAdapter getAdapter(ArchiveHistoryListActivity a) { return a.adapter; }
	public static List<ModelInfo> getModelInfoList(ArchiveHistoryListActivity a) { return a.modelInfoList; }
	public static void setModelInfoList(ArchiveHistoryListActivity a, List<ModelInfo> l) { a.modelInfoList = l; }
	public static List<Map<String, Object>> getHistoryList(ArchiveHistoryListActivity a) { return a.historyList; }
	public static void setHistoryList(ArchiveHistoryListActivity a, List<Map<String, Object>> l) { a.historyList = l; }
	public static Dialog getSearchDialog(ArchiveHistoryListActivity a) { return a.searchDialog; }
	public static ListView getModelList(ArchiveHistoryListActivity a) { return a.modelList; }
	public static EditText getStartTimeEdit(ArchiveHistoryListActivity a) { return a.startTimeEdit; }
	public static EditText getEndTimeEdit(ArchiveHistoryListActivity a) { return a.endTimeEdit; }
	public static LinearLayout getListLayout(ArchiveHistoryListActivity a) { return a.listLayout; }
	public static void setListLayout(ArchiveHistoryListActivity a, LinearLayout l) { a.listLayout = l; }
	public static int getSelectedIndex(ArchiveHistoryListActivity a) { return a.selectedIndex; }
	public static void setSelectedIndex(ArchiveHistoryListActivity a, int i) { a.selectedIndex = i; }
	public static int getSelectedFilterIndex(ArchiveHistoryListActivity a) { return a.selectedFilterIndex; }
	public static void setSelectedFilterIndex(ArchiveHistoryListActivity a, int i) { a.selectedFilterIndex = i; }
	public static Calendar getCalendar(ArchiveHistoryListActivity a) { return a.calendar; }
	public static String getModelId(ArchiveHistoryListActivity a) { return a.modelId; }
	public static void setModelId(ArchiveHistoryListActivity a, String s) { a.modelId = s; }
	public static String getStartTime(ArchiveHistoryListActivity a) { return a.startTime; }
	public static void setStartTime(ArchiveHistoryListActivity a, String s) { a.startTime = s; }
	public static String getEndTime(ArchiveHistoryListActivity a) { return a.endTime; }
	public static void setEndTime(ArchiveHistoryListActivity a, String s) { a.endTime = s; }
	public static String getQueryModelName(ArchiveHistoryListActivity a) { return a.queryModelName; }
	public static void setQueryModelName(ArchiveHistoryListActivity a, String s) { a.queryModelName = s; }
	public static String getQueryStatus(ArchiveHistoryListActivity a) { return a.queryStatus; }
	public static void setQueryStatus(ArchiveHistoryListActivity a, String s) { a.queryStatus = s; }
	public static String getQueryKeyword(ArchiveHistoryListActivity a) { return a.queryKeyword; }
	public static void setQueryKeyword(ArchiveHistoryListActivity a, String s) { a.queryKeyword = s; }
	public static String getQueryOrder(ArchiveHistoryListActivity a) { return a.queryOrder; }
	public static void setQueryOrder(ArchiveHistoryListActivity a, String s) { a.queryOrder = s; }
	public static String getQueryUser(ArchiveHistoryListActivity a) { return a.queryUser; }
	public static void setQueryUser(ArchiveHistoryListActivity a, String s) { a.queryUser = s; }
	public static String getQueryDept(ArchiveHistoryListActivity a) { return a.queryDept; }
	public static void setQueryDept(ArchiveHistoryListActivity a, String s) { a.queryDept = s; }

	/** 两位数字，不足补0 */
	public static String formatTwoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/** 列表在滚动的对话框中全部展开 */
	public static void setListViewHeight(ListView listView) {
		AppUtils.setListViewHeightByChildren(listView);
	}

	public static void showSearchDialog(ArchiveHistoryListActivity a) {
		a.searchDialog.show();
	}

	/** 按模板重新查询第一页 */
	public static void loadHistoryByModel(ArchiveHistoryListActivity a, String modelId) {
		new ModelListLoadThread2(a, a.buildQuery(modelId, 1), 0).start();
	}

	public static void loadHistoryPage(ArchiveHistoryListActivity a, String json) {
		new ModelListLoadThread2(a, json, 1).start();
	}

	public static void finishLoading(ArchiveHistoryListActivity a) {
		a.listView.stopRefresh();
		a.listView.stopLoadMore();
		a.listView.setRefreshTime("刚刚");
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
		backButton.setText("档案查询");
		backButton.setOnClickListener(new FinishClickListener13(this));
		Button nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("查询");
		nextButton.setOnClickListener(new ReloadClickListener6(this));

		listView = (XListView) findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ModelItemClickListener2(this));

		// 查询对话框：模板列表和起止日期
		searchDialog = new Dialog(this, R.style.Theme_dialog);
		searchDialog.setContentView(R.layout.archivehistorysearch);
		modelList = (ListView) searchDialog.findViewById(R.id.listView_class);
		startTimeEdit = (EditText) searchDialog.findViewById(R.id.editText_search_start);
		endTimeEdit = (EditText) searchDialog.findViewById(R.id.editText_search_end);
		startTimeEdit.setText("请选择开始时间");
		endTimeEdit.setText("请选择结束时间");
		startTimeEdit.setOnClickListener(new EndDateClickListener7(this));
		endTimeEdit.setOnClickListener(new StartDateClickListener7(this));
		searchDialog.findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener13(this));
		searchDialog.findViewById(R.id.search_btn).setOnClickListener(new DialogCancelClickListener5(this));

		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("companyId", dataHelper.getUserInfo().getCompId());
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_comp_model_list_client");
		new PubDataLoadThread3(this, JsonTool.maptojson(map)).start();
		loadHistoryByModel(this, modelId);
	}

	final String buildQuery(String modelId, int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("compId", dataHelper.getUserInfo().getCompId());
		map.put("empId", dataHelper.getUserInfo().getUserId());
		map.put("Qmodel_id", modelId);
		map.put("starttime", startTime);
		map.put("endtime", endTime);
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_getmodel_reporthistorylist_client");
		String json = JsonTool.maptojson(map);
		return json.substring(0, json.length() - 1) + ",\"page\":{\"currentPage\":" + page + ",\"pageRecordCount\":\"10\"}}";
	}

	public final void bindHistoryAdapter() {
		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new LoadMorePageRunnable(this), 200);
	}

	@Override
	public void onRefresh() {
	}

	/** 查询对话框中的模板名称 */
	public final class ModelNameAdapter extends BaseAdapter {
		private final Context context;

		public ModelNameAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return historyList.size();
		}

		public Object getItem(int position) {
			return historyList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.modellistitem, null);
			((TextView) view.findViewById(R.id.item)).setText((String) historyList.get(position).get("modelName"));
			return view;
		}
	}

	final class HistoryAdapter extends BaseAdapter {
		private final Context context;

		HistoryAdapter(Context context) {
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
			((TextView) convertView.findViewById(R.id.msg)).setText(info.getTitle());
			((TextView) convertView.findViewById(R.id.time)).setText(info.getModelName() + "  " + info.getCreateTime());
			return convertView;
		}
	}
}
