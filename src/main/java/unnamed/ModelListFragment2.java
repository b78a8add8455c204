package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment to show archive templates.
 */
public final class ModelListFragment2 extends Fragment
								implements XListView.IXListViewListener {
	/**
	 * The local store of the user and the models.
	 */
	private AppDatabaseHelper modelStore;
	/**
	 * The user.
	 */
	UserInfo user ;

	/**
	 * The handler for this class.
	 */
	Handler handler = new ResultHandler4(this);
	/**
	 * The auto closing dialog.
	 */
	CustomProgressDialog progressDialog = null;
	/**
	 * The UI component to show templates.
	 */
	XListView listView = null;
	/**
	 * The list adapter that converts template data into UI designated data.
	 */
	ModelAdapter adapter;

	/**
	 * The UI component opening the drafts.
	 */
	private Button draftButton;
	/**
	 * The UI component triggering search.
	 */
	private Button searchButton;
	/**
	 * The UI component to show today's count.
	 */
	TextView countText;
	
	/**
	 * The tip icon shown when local models exist.
	 */
	private ImageView newTipsImage;
	/**
	 * A string builder; not used.
	 */
	private StringBuilder queryBuilder = null;

	/**
	 * The current page number.
	 */
	int page = 1;
	/**
	 * The total number of pages for templates.
	 */
	int pageCount = 1;
	/**
	 * The list to hold templates. Each item is a map ready for the UI
	 * component and the source data is a list of templates supplied by the
	 * server.
	 */
	List<Map<String, Object>> models;

	/**
	 * For overriding the super class method.
	 * @param inflater For displaying UI.
	 * @param container The panel for displaying UI.
	 * @param savedInstanceState Not used.
	 * @return The view that is rendered.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null root, so the layout parameters on its root element
		// are not applied.
		View view = inflater.inflate(R.layout.archivelist, null);

		countText = (TextView) view.findViewById(R.id.nums);
		searchButton = (Button) view.findViewById(R.id.searchbtn);
		draftButton = (Button) view.findViewById(R.id.draft);
		newTipsImage = (ImageView) view.findViewById(R.id.new_tips);
		// 事件处理
		// 草稿箱的点击事件
		draftButton.setOnClickListener(new ArchiveListClickListener(this));
		// 档案查询按钮事件
		searchButton.setOnClickListener(new HistoryClickListener5(this));
		// Pull-to-load is on and pull-to-refresh is off, which matches the empty onRefresh.
		listView = (XListView) view.findViewById(R.id.modellists);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		modelStore = new AppDatabaseHelper(getActivity());
		// user is read from the local store. Both worker threads read user.getCompId(), so it must
		// be set before they start.
		user = modelStore.getUserInfo();

		// Checks if there are any local models, if so, then shows the
		// alert icon.
		List<ModelInfo> modelInfos = modelStore.getModelInfos("1", "0");
		// The tip icon shows only when the local store returns at least one model.
		if (modelInfos == null || modelInfos.isEmpty()) {
			// If none, then do not show the alert icon.
			newTipsImage.setVisibility(View.GONE);
		} else {
			newTipsImage.setVisibility(View.VISIBLE);
		}

		// Today's count loads on its own thread, alongside the first page.
		loadTodayCount();

		// page starts at 1, so the first request asks for page 1.
		int currentPage = page;
		// This dialog is dismissed by ModelListThread after it sends its reply.
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		Map<String, Object> proc = new HashMap<String, Object>();
		proc.put("companyId", user.getCompId());
		proc.put("sqlType", "sql");
		proc.put("sqlKey", "sql_comp_model_list_client");

		String jString = JsonTool.maptojson(proc);
		// The page object replaces the JSON's final "}". currentPage is a bare number and
		// pageRecordCount is the quoted "10". Example:
		// ...,"page":{"currentPage":1,"pageRecordCount":"10"}}.
		jString = jString.substring(0, jString.length() - 1)
				+ ",\"page\":{\"currentPage\":" + currentPage + ","
				+ "\"pageRecordCount\":" + "\"10" + "\"}}";
		proc.clear();

		// Mode 0 makes the handler replace models and bind a new adapter.
		loadModelPage(jString, 0);

		return view;
	}

	/**
	 * For overriding the super class method.
	 * @param savedInstanceState Not used.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Fills the UI component with data.
	 */
	public void bindAdapter() {
		// The adapter holds this same models list, so rows added to models show after
		// notifyDataSetChanged.
		adapter = new ModelAdapter(this.getActivity(), models);
		listView.setAdapter(adapter);
		// 档案模板的点击事件
		listView.setOnItemClickListener(new ModelItemClickListener3(this));
	}

	/**
	 * Triggers loading today's total count.
	 */
	private void loadTodayCount() {
		new TodayCountThread(this).start();
	}

	/**
	 * Loads templates of current page.
	 * @param jString The JSON string used as SQL to query.
	 * @param mode 0 for initial loading, otherwise the page is appended.
	 */
	public void loadModelPage(String jString, int mode) {
		// Each call starts its own thread. The result comes back as message what 0, with arg1 set
		// to mode.
		new ModelListThread(this, jString, mode).start();
	}

	/**
	 * Stops the refreshing and loading of the list.
	 */
	void stopLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh label is fixed to "刚刚" and does not show the real time.
		listView.setRefreshTime("刚刚");
	}

	/**
	 * Loads the data of next page.
	 */
	@Override
	public void onLoadMore() {
		// PageLoader runs 200 ms later on the handler's thread.
		handler.postDelayed(new PageLoader(this), 200);
	}

	/**
	 * Reserved.
	 */
	@Override
	public void onRefresh() {
	}

	/**
	 * The adapter to convert data for list.
	 */
	final class ModelAdapter extends BaseAdapter {
		/**
		 * The context that allows creating the holder.
		 */
		private Context context;
		/**
		 * The list providing the data.
		 */
		private List<Map<String, Object>> models;

		/**
		 * The constructor.
		 * @param context The context.
		 * @param modelInfos The data.
		 */
		public ModelAdapter(Context context,
				List<Map<String, Object>> modelInfos) {
			this.context = context;
			this.models = modelInfos;
		}
		/**
		 * Returns the number of UI items for templates.
		 */
		public int getCount() {
			// models must be non-null. The adapter is only created after a successful first page
			// sets it.
			return models.size();
		}
		/**
		 * Gets the template of given position.
		 */
		public Object getItem(int position) {
			return models.get(position);
		}
		/**
		 * Returns the position.
		 */
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Generates the item for the given position. 
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			ModelViewHolder holder = null;

			// Recycled rows reuse the holder kept in the view tag, so findViewById runs once per
			// row view.
			if (convertView == null) {
				holder = new ModelViewHolder();
				convertView = mInflater.inflate(
						R.layout.modellistitem, null);
				holder.container = (LinearLayout) convertView
						.findViewById(R.id.linear);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.item);
				convertView.setTag(holder);
			} else {
				holder = (ModelViewHolder) convertView.getTag();
			}
			Map<String, Object> model = models.get(position);
			// modelName is cast to String, and a value of another type throws ClassCastException.
			holder.nameText.setText((String) model.get("modelName"));
			return convertView;
		}

		/**
		 * The holder of the views of a template item.
		 */
		final class ModelViewHolder {
			/**
			 * The container for model name.
			 */
			LinearLayout container;
			/**
			 * The texts
			 */
			TextView nameText;
		}

	}

	/**
	 * For overriding the super class method.
	 * @param requestCode The request code for a specific action.
	 * @param resultCode The request code for a specific action.
	 * @param data The data returned.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Any other result leaves the count and tip icon
		// unchanged.
		if (resultCode == getActivity().RESULT_OK) {
			switch (requestCode) {
				case 0:
					// 编辑档案页面返回-刷新档案列表
					// 获取总数
					loadTodayCount();
					break;
				// Both the draft box and a template item start with request code 1. Either one
				// refreshes the count and re-checks the tip icon.
				case 1:
					// 草稿箱返回
					loadTodayCount();
					// Check again if the alert icon is necessary.
					List<ModelInfo> modelInfos = modelStore
							.getModelInfos("1", "0");
					if (modelInfos == null || modelInfos.isEmpty()) {
						// If none, then do not show the alert icon.
						newTipsImage.setVisibility(View.GONE);
					} else {
						newTipsImage.setVisibility(View.VISIBLE);
					}
					break;
	
				default:
					break;
			}
		}
	}
}
