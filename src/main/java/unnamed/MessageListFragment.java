/*
 * Shows the message list with tabs, a search box, pull-to-refresh and pull-to-load. Two
 * index-aligned lists are kept: allItems holds the raw server rows, and items holds one display
 * map per row, built by showMessages and shared by reference with MessageAdapter. A tab change or
 * search resets paging and both lists, then loadMessages starts LoadThread, whose result reaches
 * LoadResultHandler; pulls post RefreshRunnable or LoadMoreRunnable after a delay. Returns from
 * the detail screen update the matching row in both lists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告list界面
 * 
 */
public final class MessageListFragment extends Fragment implements
		RadioGroup.OnCheckedChangeListener, XListView.IXListViewListener {

	/** 处理加载结果的handler */
	Handler loadHandler = new LoadResultHandler(this);

	/**
	 * 自定义实现的progressDialog //进度圈
	 */
	CustomProgressDialog progressDialog = null;

	/** 活动文件中的所有的公告信息 */
	List<Map<String, Object>> allItems = new ArrayList<Map<String, Object>>();

	/** 活动信息 列表 */
	XListView listView = null;
	/**
	 * Set from the stored user info in onCreateView and replaced by the result of request code 1.
	 */
	String userId;
	String compId;

	/** 所有信息列表 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	/** Tab分页按钮组 */
	private RadioGroup tabGroup;
	/** 可见信息 List */
	MessageAdapter adapter;

	/** 搜索框 */
	EditText searchEdit;
	/** 搜索按钮 */
	private ImageButton searchButton;

	/** 数据库访问类 */
	private AppDatabaseHelper userHelper;

	/** 公告的创建时间 */
	private String createTime;

	/** 跳转到活动文件信息详细页面 */
	Intent intent;

	/** 搜索框中输入的标题字符串 */
	String searchKey;
	/** 当前查看的tab的状态 */
	String listState = "1";

	/** 延时执行刷新和加载更多的handler */
	private Handler handler;

	/** 当前页码 */
	int pageNo = 1;

	/** 总页数 */
	int totalPage = 1;

	/**
	 * Sent as LASTCREATTIME with page requests; it starts as the current time and, on the first
	 * load after a reset, takes the first returned row's creatTime.
	 */
	String lastCreateTime = "";
	/**
	 * Sent as FIRSTCREATTIME by the refresh request; showMessages sets it to the first row's
	 * creatTime each time it runs.
	 */
	String firstCreateTime = AppUtils.getCurrentTimeString();

	/**
	 * Lets showMessages overwrite lastCreateTime only once per reset; a tab change or search sets
	 * it back to true.
	 */
	boolean firstLoad = true;

	String tag = "MessageInfoListActivity";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.messageinfolist_new, null);
		tabGroup = (RadioGroup) fragmentView.findViewById(R.id.radiogroup);
		tabGroup.setOnCheckedChangeListener(this);

		searchEdit = (EditText) fragmentView.findViewById(R.id.editText_key);
		// 搜索事件监听
		searchButton = (ImageButton) fragmentView.findViewById(R.id.searchbtn);
		// The handler is created here, on the thread running onCreateView, and is used by
		// onRefresh and onLoadMore for their delayed posts.
		handler = new Handler();
		userHelper = new AppDatabaseHelper(getActivity());
		// User and company ids must be read before loadMessages, which puts them in the first
		// request.
		userId = userHelper.getUserInfo().getUserId();
		compId = userHelper.getUserInfo().getCompId();
		listView = (XListView) fragmentView.findViewById(R.id.sharelists);

		searchKey = searchEdit.getText().toString();
		if ("".equals(searchKey) || searchKey == null) {
			// 显示全部
			searchKey = "";
		}

		// lastCreateTime is set before the first load because loadMessages sends it.
		lastCreateTime = AppUtils.getCurrentTimeString();

		loadMessages(userId, compId, searchKey, listState);

		searchButton.setOnClickListener(new SearchClickListener2(
				MessageListFragment.this));

		return fragmentView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 从服务器上加载显示信息List.
	 * 
	 * @param user_id
	 *            the user_id
	 * @param comp_id
	 *            the comp_id
	 * @param key
	 *            the key
	 * @param list_state
	 *            the list_state
	 */
	final void loadMessages(final String user_id, final String comp_id,
			final String key, final String list_state) {

		// Builds the first-page request from the current pageNo and lastCreateTime; callers clear
		// items first, since the result handler's showMessages call appends to it.
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("IN_COMPANYID", comp_id);
		map.put("IN_EMPLOYEEID", user_id);
		map.put("INFOTITLE", key);
		map.put("LISTSTATE", list_state);
		map.put("LASTCREATTIME", lastCreateTime);
		map.put("QPAGENO", pageNo);
		map.put("QPAGERECORDNUM", "10");
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_getmessage_list_client");

		String object = JsonTool.maptojson(map);
		map.clear();

		// The dialog stays up until LoadResultHandler dismisses it when the result arrives.
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();

		new LoadThread(MessageListFragment.this, object).start();// 加载数据
	}

	/**
	 * 加载到的内容显示到页面内 .
	 * 
	 * @param allItems
	 *            the all items
	 */
	final void showMessages(final List<Map<String, Object>> allItems) {

		// A null list leaves the view and listeners untouched.
		if (allItems == null) {
			return;
		}

		int findcount = allItems.size();

		for (int i = 0; i < findcount; i++) { // 遍历读取到的数据，转换为列表项
			HashMap<String, Object> map = new HashMap<String, Object>();
			createTime = (String) allItems.get(i).get("creatTime");
			// The first row's creatTime becomes the refresh marker on every call, and the page
			// marker only while firstLoad is set.
			if (i == 0) {
				// 用第一个记录的时间
				firstCreateTime = createTime;
				if (firstLoad) {
					lastCreateTime = createTime;
					firstLoad = false;
				}
			}
			// The stamp is shown as yyyy-MM-dd HH:mm:ss only when it has 14 characters; otherwise
			// the row shows an empty time.
			if (createTime != null && createTime.length() == 14) {

				createTime = createTime.substring(0, 4) + "-"
						+ createTime.substring(4, 6) + "-"
						+ createTime.substring(6, 8) + " "
						+ createTime.substring(8, 10) + ":"
						+ createTime.substring(10, 12) + ":"
						+ createTime.substring(12, 14);
			} else {
				createTime = "";
			}

			map.put("info_id", (String) allItems.get(i).get("id"));
			map.put("itemname", (String) allItems.get(i).get("title"));
			map.put("itemtype", (String) allItems.get(i).get("type"));
			map.put("itemtime", createTime);
			map.put("downimg", R.drawable.ico_more);
			// 增加附件标识
			map.put("isHaveAttach", (String) allItems.get(i).get("isHaveAttach"));
			// 增加是否读标识
			map.put("isreaded", (String) allItems.get(i).get("isreaded"));
			// items gets one map per raw row in the same order, which keeps the indexes of items
			// and allItems aligned for onActivityResult.
			items.add(map);

		}

		// 设置标准适配器
		if (adapter == null) {

			// The adapter keeps a reference to items, so later changes to items only need
			// notifyDataSetChanged.
			adapter = new MessageAdapter(getActivity(), items);
			listView.setAdapter(adapter);

		} else {
			adapter.notifyDataSetChanged();
		}

		// 设置监听器

		listView.setXListViewListener(MessageListFragment.this);
		// Pull-to-load stays on only while pages remain; with totalPage 3 and pageNo 3 it is
		// switched off.
		if (totalPage > pageNo) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
		// 设置列表项点击事件
		listView.setOnItemClickListener(new ItemClickListener(
				MessageListFragment.this, allItems));
	}

	/**
	 * 处理选择完用户公司活动之后的返回的结果
	 * 
	 * 点击shareList中相应的行跳转到相应的详情界面之后的返回的结果
	 * 
	 */
	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Request code 1 replaces the ids used by later requests; request code 2 comes from the
		// detail screen opened by ItemClickListener.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				compId = data.getStringExtra("compId");
				userId = data.getStringExtra("userId");

			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) { // 详细信息页面返回到列表时的返回页码
				String sharedId = data.getStringExtra("shareId"); // 获取share表
																	// 编号
				String feedback = data.getStringExtra("feedback");
				String no_feed_reason = data.getStringExtra("no_feed_reason");
				// The loop finds the row with the returned share id and applies the same change at
				// the same index in items and allItems.
				if (items != null && sharedId != null
						&& !sharedId.equals("")) {
					int itemcount = items.size();
					for (int i = 0; i < itemcount; i++) { // 在单条活动数据库list（全部）中找到编号相同的记录
						if (items.get(i).get("info_id") != null
								&& sharedId.equals(items.get(i).get("info_id"))) {
							items.get(i).put("feedback", feedback);
							allItems.get(i).put("feedback", feedback);
							items.get(i).put("not_feedback_remark",
									no_feed_reason);
							allItems.get(i).put("not_feedback_remark",
									no_feed_reason);
							// 修改状态
							if ("F".equals(items.get(i).get("isreaded"))
									&& listState == "1") {
								// An unread row on tab state 1 is removed from both lists; on
								// state 0 it is marked read instead. For example, with rows A, B,
								// C and B returned unread while on state 1, the list becomes A, C.
								items.remove(i);
								allItems.remove(i);
								break;
							} else if ("F".equals(items.get(i).get("isreaded"))
									&& listState == "0") {
								items.get(i).put("isreaded", "T");
								allItems.get(i).put("isreaded", "T");
								break;
							}

						}
					}
					// The adapter is still null if showMessages has not run yet.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}

				// 更新左边菜单List内容
				((WelcomeActivity) getActivity()).refreshLeftMenu();

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The refresh work starts after a 2000 ms delay on the fragment's handler; RefreshRunnable
		// then makes the network call on its own thread.
		handler.postDelayed(new RefreshRunnable(MessageListFragment.this), 2000L);

	}

	@Override
	public void onLoadMore() {
		// Loading the next page uses the same delay and is handled by LoadMoreRunnable.
		handler.postDelayed(new LoadMoreRunnable(MessageListFragment.this),
				2000L);

	}

	/**
	 * 切换tab时按新的状态重新加载列表
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab sets its list state (left 0, middle 1, right 2), resets paging and markers,
		// empties both lists and notifies the adapter so old rows disappear before page 1 is
		// requested again.
		switch (checkedId) {
		case R.id.tab_left:
			listState = "0";
			pageNo = 1;
			totalPage = 1;
			lastCreateTime = AppUtils.getCurrentTimeString();
			firstLoad = true;
			if (allItems != null) {
				allItems.clear();
			}
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			listView.setPullLoadEnable(true);
			loadMessages(userId, compId, searchKey, listState);
			break;
		case R.id.tab_right:
			listState = "2";
			pageNo = 1;
			totalPage = 1;
			lastCreateTime = AppUtils.getCurrentTimeString();
			firstLoad = true;
			if (allItems != null) {
				allItems.clear();
			}
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			listView.setPullLoadEnable(true);
			loadMessages(userId, compId, searchKey, listState);
			break;
		case R.id.tab_mid:
			listState = "1";
			pageNo = 1;
			totalPage = 1;
			lastCreateTime = AppUtils.getCurrentTimeString();
			firstLoad = true;
			if (allItems != null) {
				allItems.clear();
			}
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			listView.setPullLoadEnable(true);
			loadMessages(userId, compId, searchKey, listState);
			break;
		default:
			break;
		}
	}

	/**
	 * 公告可见列表的Adapter .
	 * 
	 */
	final class MessageAdapter extends BaseAdapter {

		/** The tag. */
		private String tag = "Message_List_Adapter";

		private Context context;
		/**
		 * Holds the list object passed to the constructor, the fragment's items in this code, not
		 * a copy.
		 */
		private List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();

		/**
		 * Adapter.
		 * 
		 * @param context
		 *            the context
		 * @param list
		 *            the list
		 */
		public MessageAdapter(final Context context,
				final List<Map<String, Object>> list) {
			this.context = context;
			this.messages = list;
		}

		@Override
		public int getCount() {

			return this.messages.size();
		}

		@Override
		public Object getItem(final int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(final int position) {

			// Row ids are simply positions.
			return position;
		}

		@Override
		public View getView(final int index, View view,
				final ViewGroup parent) {
			ViewHolder holder;
			String sisHaveAttach = "";
			String sItemname = "";
			String sItemtime = "";

			LayoutInflater inflater = LayoutInflater.from(this.context);
			// Rows are inflated once and reused; the holder cached in the view's tag avoids
			// repeated findViewById calls.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.shareinfolistitem_new2,
						null);

				holder.rightLayout = (RelativeLayout) view
						.findViewById(R.id.rightlayout);
				holder.infoImage = (ImageView) view.findViewById(R.id.info_img);
				holder.itemName = (TextView) view.findViewById(R.id.itemname);
				holder.itemTime = (TextView) view.findViewById(R.id.itemtime);

				holder.downImage = (ImageView) view.findViewById(R.id.downimg);
				holder.flagImage = (ImageView) view
						.findViewById(R.id.imageView_flag);

				holder.line1 = (TextView) view
						.findViewById(R.id.line1);
				holder.line2 = (TextView) view
						.findViewById(R.id.line2);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// 增加点击背景色区分
			holder.rightLayout
					.setBackgroundResource(R.drawable.list_bg_selector);

			// line1 and line2 are the top and bottom dividers: with three rows, row 0 hides line1,
			// row 1 shows both and row 2 hides line2; a single row hides both.
			if (index == 0 && this.messages.size() == 1) {
				// list 只有一行
				holder.line1.setVisibility(View.INVISIBLE);
				holder.line2.setVisibility(View.INVISIBLE);
			} else if (index == 0 && this.messages.size() > 1) {
				// 第一行的顶上线去掉
				holder.line1.setVisibility(View.INVISIBLE);
				holder.line2.setVisibility(View.VISIBLE);

			} else if (index == this.messages.size() - 1) {
				// 最后一行的底线去掉
				holder.line1.setVisibility(View.VISIBLE);
				holder.line2.setVisibility(View.INVISIBLE);

			} else {
				holder.line1.setVisibility(View.VISIBLE);
				holder.line2.setVisibility(View.VISIBLE);

			}

			// Missing fields are shown as empty text; the attachment flag is trimmed before it is
			// compared with T.
			sisHaveAttach = (messages.get(index).get("isHaveAttach") == null) ? ""
					: messages.get(index).get("isHaveAttach").toString().trim();

			sItemname = (messages.get(index).get("itemname") == null) ? ""
					: messages.get(index).get("itemname").toString();

			sItemtime = (messages.get(index).get("itemtime") == null) ? ""
					: messages.get(index).get("itemtime").toString();

			holder.itemName.setText(sItemname);
			holder.itemTime.setText(sItemtime);

			// The attachment icon is visible in both branches; only its image depends on the flag.
			if (sisHaveAttach.equals("T")) {// 有附件
				holder.infoImage.setVisibility(View.VISIBLE);
				holder.infoImage.setImageResource(R.drawable.icon_notice_attachment);
			} else {
				holder.infoImage.setImageResource(R.drawable.icon_notice_no_attachment);
				holder.infoImage.setVisibility(View.VISIBLE);

			}
			// 查阅过滤条件（是否已看）
			if (listState == "0"
					&& "F".equals(messages.get(index).get("isreaded"))) {
				// 未读
				holder.flagImage.setVisibility(View.VISIBLE);
				// The unread marker appears only on tab state 0 for rows whose isreaded is F;
				// every other row hides it with GONE.
				holder.flagImage.setImageResource(R.drawable.icon_unread);

			} else {
				// 已阅
				holder.flagImage.setVisibility(View.GONE);
			}
			// 查阅过滤条件（是否已看）===end

			return view;
		}

		final class ViewHolder {
			/** The infoImage. */
			ImageView infoImage;

			/** The itemName. */
			TextView itemName;

			/** The itemTime. */
			TextView itemTime;

			/** The downImage. */
			ImageView downImage;

			/** 未读标识 */
			ImageView flagImage;

			/**
			 * Divider views above and below the row text, toggled by position in getView.
			 */
			TextView line1;
			TextView line2;

			private RelativeLayout rightLayout;
		}
	}
}
