package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.TaskModeHistoryActivity;
import com.android.orderlier0.ui.TemplateActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的任务: the tasks handed to the user that are still open (state in_state), eight a page. A
 * row opens its form in TemplateActivity; the history button opens the tasks already filed.
 */
public final class ModelListFragment extends Fragment implements XListView.IXListViewListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	AppDatabaseHelper userManager;
	Handler handler = new TaskListHandler(this);
	CustomProgressDialog progressDialog;
	XListView listView;
	List<ModelInfo> models;
	BaseAdapter adapter;
	int page = 1;
	int pageCount = 1;
	String state = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tasklist, null);
		view.findViewById(R.id.history_btn).setOnClickListener(this);
		listView = (XListView) view.findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		userManager = new AppDatabaseHelper(getActivity());
		loadFirstPage();
		return view;
	}

	private void loadFirstPage() {
		page = 1;
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("compId", userManager.getUserInfo().getCompId());
		params.put("empId", userManager.getUserInfo().getUserId());
		params.put("in_state", state);
		params.put("sqlType", "sql");
		params.put("sqlKey", "sql_task_model_list_client_state");
		String json = JsonTool.maptojson(params);
		json = json.substring(0, json.length() - 1) + ",\"page\":{\"currentPage\":" + page + ",\"pageRecordCount\":\"8\"}}";
		sendRequest(json, 0);
	}

	/** mode 0 replaces the list, any other value appends a page */
	void sendRequest(String json, int mode) {
		new ModelListLoader(this, json, mode).start();
	}

	void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	void bindAdapter() {
		adapter = new TaskAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new ModelListPager(this), 200);
	}

	@Override
	public void onRefresh() {
	}

	/** 已办结任务 */
	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), TaskModeHistoryActivity.class));
	}

	/** 打开任务表单；列表头占第0行 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ModelInfo task = models.get(position - 1);
		Intent intent = new Intent(getActivity(), TemplateActivity.class);
		intent.putExtra("id", task.getModel_id());
		intent.putExtra("modelname", task.getModelName());
		intent.putExtra("taskResultId", task.getTask_result_id());
		intent.putExtra("taskItem", task.getTaskItem());
		intent.putExtra("tasktime", task.getTaskTime());
		intent.putExtra("islocation", task.getIsLocation());
		intent.putExtra("optType", "2");
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 任务上报后重新读取任务列表
		if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
			listView.setPullLoadEnable(true);
			loadFirstPage();
		}
	}

	final class TaskAdapter extends BaseAdapter {
		private final Context context;

		TaskAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return models.size();
		}

		public Object getItem(int position) {
			return models.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.archivedraftitem, null);
			}
			ModelInfo task = models.get(position);
			((TextView) convertView.findViewById(R.id.msg)).setText(task.getTaskItem());
			((TextView) convertView.findViewById(R.id.time)).setText(task.getModelName() + "  " + task.getTaskTime());
			return convertView;
		}
	}
}
