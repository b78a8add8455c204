/*
 * Shows a pageable feed of posts in an XListView, backed by weiboList, where each row is a map
 * from upper-case column names to values from the service layer. onCreateView sets up the views
 * and the user, then loadWeiboList sends the first page request on a LoadDataThread3, while a
 * separate UpdateThread sends a reader-update request. Pull gestures call onRefresh and
 * onLoadMore, which post delayed tasks, and loadData merges the returned rows into weiboList:
 * refreshed rows go to the front and further pages to the end. Every request is a JSON string
 * built from the same fields, and lastDateTime, maxTime, filterType and currentPage are shared
 * between calls. WeiboAdapter renders each row, including an embedded original post and picture
 * grids through PicGridAdapter, while onActivityResult patches, removes or reloads rows and
 * showPopup toggles a single PopupWindow.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyGridView;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeiboListFragment extends Fragment implements XListView.IXListViewListener

{

	private View rootView;
	private Button writeButton;
	Button searchButton;
	XListView listView;
	WeiboAdapter adapter;
	private AppDatabaseHelper sessionManager;
	UserInfo userInfo;
	private Handler handler;

	PopupWindow popupWindow;
	DisplayMetrics metrics;
	TextView allTab, specialTab, focusTab, exceptTab, containTab;
	/**
	 * Filter key sent as in_search_key; initTabs recognises "0", "01", "02", "03" and "4" and
	 * highlights the matching tab.
	 */
	String filterType = "0";

	List<Map<String, Object>> weiboList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> searchResults = new ArrayList<Map<String, Object>>();
	/**
	 * Paging state: currentPage goes into each page object, and loadData keeps pull-to-load on
	 * only while totalPage > currentPage; loadData reads both values but never changes them.
	 */
	int currentPage = 1;
	int totalPage = 1;
	boolean loadFlag = true;
	/**
	 * Set from DateUtils.getNow() at creation and on a full reload, and sent as in_datetime in
	 * every list request.
	 */
	String lastDateTime = "";
	/**
	 * Empty until a refresh returns rows, then holds the DATE_TIME of the first refreshed row;
	 * sent as in_max_time.
	 */
	String maxTime = "";
	CustomProgressDialog progressDialog = null;
	/**
	 * Image cache directory on external storage; it is created in onCreateView if missing and
	 * passed to every ImageLoader.
	 */
	String picDir = Environment.getExternalStorageDirectory() + "/wqsa/weibopic";
	int[] location = new int[2];
	int popupWidth = 480;
	/**
	 * Must be set to the inflated tab layout before initTabs runs, because initTabs dereferences
	 * it.
	 */
	View tabRootView = null;

	int pageSize = 5;
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.weibo_list, null);
		writeButton = (Button) rootView.findViewById(R.id.write);
		searchButton = (Button) rootView.findViewById(R.id.search);
		listView = (XListView) rootView.findViewById(R.id.weibolists);
		// The user is read once here; the requests below and loadData dereference userInfo, so a
		// null user fails at this point.
		sessionManager = new AppDatabaseHelper(getActivity());
		userInfo = sessionManager.getUserInfo();
		handler = new Handler();
		// Anchors the list at the current time; later page and refresh requests reuse this value
		// until a full reload resets it.
		lastDateTime = DateUtils.getNow();
		listView.setXListViewListener(this);
		// Creates the cache directory, including any missing parents, before an ImageLoader can
		// use it.
		File picCache = new File(picDir);
		if (!picCache.exists())
			picCache.mkdirs();
		metrics = new DisplayMetrics();
		writeButton.setOnClickListener(new OpenDetailListener(this));
		searchButton.setOnClickListener(new ShowPopupListener(this));
		// Starts the first page load with the initial filter "0"; the progress dialog it shows is
		// kept in progressDialog.
		loadWeiboList(userInfo.getUserId(), userInfo.getCompId(), filterType);
		// A second, independent request for the reader update, run on its own UpdateThread
		// alongside the list load.
		Map<String, Object> updateMap = new HashMap<String, Object>();
		updateMap.put("empId", userInfo.getUserId());
		updateMap.put("sqlType", "sql");
		updateMap.put("sqlKey", "sql_update_weibo_reader");
		String jsonString = JsonTool.maptojson(updateMap);
		// Clearing is harmless here because maptojson has already produced the string.
		updateMap.clear();
		UpdateThread thread = new UpdateThread(this, jsonString);
		thread.start();
		return rootView;
	}

	/**
	 * Colours the tab matching filterType with the darker 0xff5e6473 and the other four with
	 * 0xff767c87, then attaches a filter listener to each tab. A filterType outside the five
	 * handled values leaves every background unchanged, but the listeners are still attached.
	 */
	public final void initTabs()
	{
		allTab = (TextView) tabRootView.findViewById(R.id.all);
		specialTab = (TextView) tabRootView.findViewById(R.id.special);
		focusTab = (TextView) tabRootView.findViewById(R.id.focus);
		exceptTab = (TextView) tabRootView.findViewById(R.id.except);
		containTab = (TextView) tabRootView.findViewById(R.id.contain);
		if ("0".equals(filterType))
		{
			allTab.setBackgroundColor(0xff5e6473);
			specialTab.setBackgroundColor(0xff767c87);
			focusTab.setBackgroundColor(0xff767c87);
			exceptTab.setBackgroundColor(0xff767c87);
			containTab.setBackgroundColor(0xff767c87);
		}
		else if ("01".equals(filterType))
		{
			specialTab.setBackgroundColor(0xff5e6473);
			allTab.setBackgroundColor(0xff767c87);
			focusTab.setBackgroundColor(0xff767c87);
			exceptTab.setBackgroundColor(0xff767c87);
			containTab.setBackgroundColor(0xff767c87);
		}
		else if ("02".equals(filterType))
		{
			focusTab.setBackgroundColor(0xff5e6473);
			specialTab.setBackgroundColor(0xff767c87);
			allTab.setBackgroundColor(0xff767c87);
			exceptTab.setBackgroundColor(0xff767c87);
			containTab.setBackgroundColor(0xff767c87);
		}
		else if ("03".equals(filterType))
		{
			containTab.setBackgroundColor(0xff5e6473);
			specialTab.setBackgroundColor(0xff767c87);
			focusTab.setBackgroundColor(0xff767c87);
			exceptTab.setBackgroundColor(0xff767c87);
			allTab.setBackgroundColor(0xff767c87);
		}
		else if ("4".equals(filterType))
		{
			exceptTab.setBackgroundColor(0xff5e6473);
			specialTab.setBackgroundColor(0xff767c87);
			focusTab.setBackgroundColor(0xff767c87);
			allTab.setBackgroundColor(0xff767c87);
			containTab.setBackgroundColor(0xff767c87);
		}
		allTab.setOnClickListener(new FilterAllListener(this));
		specialTab.setOnClickListener(new FilterMineListener(this));
		focusTab.setOnClickListener(new FilterSpecialListener(this));
		exceptTab.setOnClickListener(new FilterOthersListener(this));
		containTab.setOnClickListener(new FilterSelfListener(this));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	Handler refreshHandler = new ResultHandler2(this);

	/**
	 * Builds the list request from the common fields plus a page object, shows a progress dialog
	 * and runs LoadDataThread3 with label 1. It must be called on the UI thread because it creates
	 * and shows a dialog.
	 */
	void loadWeiboList(String userId, String compId, String keyType)
	{
		Map<String, Object> weibo = new HashMap<String, Object>();
		weibo.put("compId", compId);
		weibo.put("empId", userId);
		weibo.put("in_datetime", lastDateTime);
		weibo.put("in_max_time", maxTime);
		weibo.put("in_search_key", keyType);
		weibo.put("sqlType", "sql");
		weibo.put("sqlKey", "sql_weibo_list_client");
		String session = JsonTool.maptojson(weibo);
		// drop the closing brace and append the paging object
		String replace = session.substring(0, session.length() - 1);
		// For serialized output {"sqlKey":"x"} and currentPage 2, this gives
		// {"sqlKey":"x","page":{"currentPage":2,"pageRecordCount":"3"}}; it relies on maptojson
		// ending its output with the closing brace.
		String sessionassign = replace + ",\"page\":{\"currentPage\":" + currentPage + ",\"pageRecordCount\":\"3\"}}";
		weibo.clear();
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		// Label 1 marks a full-list request, unlike the single-post refetch in onActivityResult,
		// which uses label 5 and a real row position; pos is 0 here.
		requestWeibo(sessionassign, 1, 0);
	}

	/**
	 * Each request runs on a new LoadDataThread3, so the caller returns at once; the thread
	 * receives the fragment, the JSON, the label and the row position.
	 */
	private void requestWeibo(String sessionassign, int label, int pos)
	{
		LoadDataThread3 weiboThread = new LoadDataThread3(this, sessionassign, label, pos);
		weiboThread.start();
	}

	/**
	 * Each call starts a new FocusUpdateThread2 with the request JSON and the row position it
	 * concerns.
	 */
	void startItemAction(String json, int position)
	{
		new FocusUpdateThread2(this, json, position).start();
	}

	/**
	 * Same pattern as startItemAction, but with PraiseUpdateThread2.
	 */
	void startItemSubmit(String json, int position)
	{
		new PraiseUpdateThread2(this, json, position).start();
	}

	/**
	 * Fetches rows synchronously through loadDataList and merges them into weiboList. "onLoadMore"
	 * sends the paged list query and appends; "onRefresh" sends the refresh query with no page
	 * object and prepends. Any other tag sends an empty request string. The call blocks whichever
	 * thread runs it, yet the method also updates views and shows toasts.
	 */
	final void loadData(String wtag)
	{
		Log.e("type>>>>>>>>>>>>>>>>>>", wtag);
		Map<String, Object> weibo = new HashMap<String, Object>();
		weibo.put("compId", userInfo.getCompId());
		weibo.put("empId", userInfo.getUserId());
		weibo.put("in_datetime", lastDateTime);
		weibo.put("in_max_time", maxTime);
		weibo.put("in_search_key", filterType);
		weibo.put("sqlType", "sql");

		String mobileWeiboListStr = "";
		if (wtag.equals("onLoadMore"))
		{
			weibo.put("sqlKey", "sql_weibo_list_client");

			String session = JsonTool.maptojson(weibo);
			String replace = session.substring(0, session.length() - 1);
			mobileWeiboListStr = replace + ",\"page\":{\"currentPage\":" + currentPage + ",\"pageRecordCount\":\"3\"}}";
			
		}
		else if (wtag.equals("onRefresh"))
		{
			weibo.put("sqlKey", "sql_weibo_refresh_client");
			mobileWeiboListStr = JsonTool.maptojson(weibo);

		}
		weibo.clear();
		List<Map<String, Object>> temp = new ArrayList<Map<String, Object>>();
		PubCommonServiceImpl allusermobile = new PubCommonServiceImpl();
		// Only a null result reaches the outer else below; non-null data with a null row list
		// changes nothing.
		PubDataList data = allusermobile.loadDataList(mobileWeiboListStr);
		if (data != null)
		{
			temp = data.getData();
			if (temp != null)
			{
				if (wtag.equals("onLoadMore"))
				{
					for (int i = 0; i < temp.size(); i++)
					{
						// Every occurrence of DateUtils.getToday() in DATE_TIME becomes 今天 and
						// every occurrence of getYesterday() becomes 昨天; a row with a null
						// DATE_TIME throws here.
						String dateLabel = ((String) temp.get(i).get("DATE_TIME")).replace(DateUtils.getToday(), "今天").replace(DateUtils.getYesterday(), "昨天");
						temp.get(i).put("DATE_TIME", dateLabel);
						// A missing ORGIN_TIME is stored as an empty string, because replacing
						// inside an empty string leaves it empty; the adapter then shows a blank
						// time.
						if (temp.get(i).get("ORGIN_TIME") == null)
						{
							String str_preview = "";
							str_preview = str_preview.replace(DateUtils.getToday(), "今天").replace(DateUtils.getYesterday(), "昨天");
							temp.get(i).put("ORGIN_TIME", str_preview);
						}
						else
						{
							String str_preview = temp.get(i).get("ORGIN_TIME").toString();
							str_preview = str_preview.replace(DateUtils.getToday(), "今天").replace(DateUtils.getYesterday(), "昨天");
							temp.get(i).put("ORGIN_TIME", str_preview);
						}
					}

					// Later pages go after the existing rows. Clearing temp afterwards leaves
					// weiboList intact, because addAll copied the row references.
					weiboList.addAll(temp);
					if (temp != null)
						temp.clear();
					// Scrolls to the last row, which is the end of the page just appended.
					listView.setSelection(weiboList.size() - 1);
				}
				else if (wtag.equals("onRefresh"))
				{
					// maxTime must be read before the loop below rewrites DATE_TIME into "今天"/"昨天"
					// labels, or the next request would send a label instead of a timestamp. It
					// takes the first row of the batch, the newest (the server sends newest first);
					// with no new posts it is kept.
					if (!temp.isEmpty())
						maxTime = (String) temp.get(0).get("DATE_TIME");
					// Same date relabelling as in the load-more branch, applied to the refreshed
					// rows before they are merged.
					for (int m = 0; m < temp.size(); m++)
					{
						String dateLabel = ((String) temp.get(m).get("DATE_TIME")).replace(DateUtils.getToday(), "今天").replace(DateUtils.getYesterday(), "昨天");
						temp.get(m).put("DATE_TIME", dateLabel);

						if (temp.get(m).get("ORGIN_TIME") == null)
						{
							String str_preview = "";
							str_preview = str_preview.replace(DateUtils.getToday(), "今天").replace(DateUtils.getYesterday(), "昨天");
							temp.get(m).put("ORGIN_TIME", str_preview);
						}
						else
						{
							String str_preview = temp.get(m).get("ORGIN_TIME").toString();
							str_preview = str_preview.replace(DateUtils.getToday(), "今天").replace(DateUtils.getYesterday(), "昨天");
							temp.get(m).put("ORGIN_TIME", str_preview);
						}
					}

					// Prepends by building the merged list in temp (new rows, then old ones) and
					// copying it back, so weiboList stays the same object the adapter reads.
					temp.addAll(weiboList);
					if (weiboList != null)
						weiboList.clear();
					weiboList.addAll(temp);
					listView.setSelection(0);
				}
				// The adapter is created on the first successful load, or after onActivityResult
				// drops it; later loads only notify it, because it reads weiboList directly.
				if (adapter == null)
				{
					adapter = new WeiboAdapter(getActivity());
					listView.setAdapter(adapter);
				}
				else
				{
					adapter.notifyDataSetChanged();
				}

				System.out.println("jjjjjjjjjjjjjj+" + totalPage);
				System.out.println("jjjjjjjjjjjjjj+" + currentPage);
				// For example, totalPage 3 and currentPage 2 keep pull-to-load on, while the
				// initial 1 and 1 turn it off and, on a load-more, also show the last-page toast.
				if (totalPage > currentPage)
					listView.setPullLoadEnable(true);
				else
				{
					if (wtag.equals("onLoadMore"))
						Toast.makeText(getActivity(), "已经是最后一页微博哦~ ", Toast.LENGTH_SHORT).show();
					listView.setPullLoadEnable(false);
				}

			}
		}
		else
		{
			// A null result during load-more counts as reaching the end; a null result during
			// refresh leaves the list and flags untouched.
			if (wtag.equals("onLoadMore"))
			{
				listView.setPullLoadEnable(false);
				Toast.makeText(getActivity(), "已经是最后一页微博哦~ ", Toast.LENGTH_SHORT).show();
			}
			else if (wtag.equals("onRefresh"))
			{
			}
		}
	}

	/**
	 * Request code 0 carries a type extra that decides what happens to the row at the pos extra;
	 * request code 1 only triggers a refresh. Results other than RESULT_OK are ignored.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 0:
			if (resultCode == Activity.RESULT_OK)
			{
				// When the extras are absent, pos and type default to 0 and weibo_id to null; for
				// type 1, pos must be a valid index into weiboList or remove throws.
				int pos = data.getIntExtra("pos", 0);
				String weiboId = data.getStringExtra("weibo_id");
				int type = data.getIntExtra("type", 0);
				// Type 0 refetches one post with the sql_weibo_signal_client query, adds weibo_id,
				// and sends it with label 5 and the row position.
				if (type == 0)
				{
					String userId = userInfo.getUserId();
					String compId = userInfo.getCompId();
					String keyType = filterType;
					Map<String, Object> weibo = new HashMap<String, Object>();
					weibo.put("compId", compId);
					weibo.put("empId", userId);
					weibo.put("in_datetime", lastDateTime);
					weibo.put("in_max_time", maxTime);
					weibo.put("in_search_key", keyType);
					weibo.put("weibo_id", weiboId);
					weibo.put("sqlType", "sql");
					weibo.put("sqlKey", "sql_weibo_signal_client");
					String session = JsonTool.maptojson(weibo);
					String replace = session.substring(0, session.length() - 1);
					String sessionassign = replace + ",\"page\":{\"currentPage\":" + currentPage + ",\"pageRecordCount\":\"3\"}}";
					weibo.clear();
					progressDialog = CustomProgressDialog.createDialog(getActivity());
					progressDialog.show();
					requestWeibo(sessionassign, 5, pos);
				}
				else if (type == 1)
				{
					// Removes the row in place; the adapter is notified only if it exists.
					weiboList.remove(pos);
					if (adapter != null)
						adapter.notifyDataSetChanged();
				}
				else
				{
					// Any other type resets the time and paging state, clears the rows and drops
					// the adapter, so a later loadData creates and attaches a fresh one.
					lastDateTime = DateUtils.getNow();
					currentPage = 1;
					totalPage = 1;
					listView.setPullLoadEnable(true);
					listView.setPullRefreshEnable(true);
					weiboList.clear();
					adapter = null;
					loadWeiboList(userInfo.getUserId(), userInfo.getCompId(), filterType);
				}
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK)
			{
				// Runs the refresh branch of loadData, which prepends whatever the refresh query
				// returns.
				loadData("onRefresh");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Resets popupWindow from static code; the next showPopup call then creates a new window.
	 */
	static void clearPopupWindow(WeiboListFragment fragment)
	{
		fragment.popupWindow = null;
	}

	/**
	 * Ends both the refresh and the load-more indicators and sets the refresh time text to 刚刚, so
	 * it suits either gesture.
	 */
	void onLoad()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * Defers the refresh by 2000 ms through handler instead of running it inside this callback.
	 */
	@Override
	public final void onRefresh()
	{
		handler.postDelayed(new RefreshTask2(this), 2000);
	}

	/**
	 * Same 2000 ms deferral for loading the next page, through LoadMoreTask5.
	 */
	@Override
	public final void onLoadMore()
	{
		handler.postDelayed(new LoadMoreTask5(this), 2000);
	}

	/**
	 * Reads weiboList directly, so any change to that list needs notifyDataSetChanged before the
	 * next layout. One ImageLoader, built with picDir and the weibo_icon_avatar drawable, serves
	 * every avatar.
	 */
	final class WeiboAdapter extends BaseAdapter
	{
		final WeiboListFragment fragment = WeiboListFragment.this;
		private String tag = "MyAdapter";
		private Context context;
		/**
		 * These two fields hold only the grid adapters built most recently; each bound row sets
		 * its own new instance on its grid.
		 */
		private PicGridAdapter picAdapter;
		private PicGridAdapter originPicAdapter;
		private ImageLoader imageLoader;

		public WeiboAdapter(Context context)
		{
			this.context = context;
			imageLoader = new ImageLoader(getActivity(), picDir, R.drawable.weibo_icon_avatar, true, false);
		}

		@Override
		public final int getCount()
		{
			return weiboList.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return weiboList.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			// Ids are positions, so they shift whenever rows are prepended or removed.
			return position;
		}

		/**
		 * Caches one row's views; it is stored as the row view's tag, so recycled rows skip the
		 * lookups.
		 */
		final class ViewHolder
		{
			LinearLayout addrLayout, arrowLayout, commentLayout, praiseLayout, transmitLayout, messageLayout, zanLayout, originalLayout, contentLayout;
			TextView nameText, timeText, contentText, addrText, transmitText, commentText, praiseText1, praiseText2, praiseText3, zanText, originalTime,
					originalName, originalContent, praiseMore, tipsText;
			ImageView imageBg, originalImageBg, arrowImage;
			View firstMark, nextMark, praiseLine1, praiseLine2, praiseLine3;
			Button followButton;
			MyGridView picGrid, picGridDetail;
			RelativeLayout picLayout, picLayoutDetail;
		}

		/**
		 * Fills one row from weiboList at position. Visibility is set on both sides of each check
		 * because a recycled row keeps the state of the row it last showed.
		 */
		@SuppressLint("ResourceAsColor")
		@Override
		public final View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater layoutInflater = LayoutInflater.from(context);
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.weibo_list_item, null);

				holder.commentText = (TextView) convertView.findViewById(R.id.comment);
				holder.followButton = (Button) convertView.findViewById(R.id.fouse);
				holder.imageBg = (ImageView) convertView.findViewById(R.id.image_bg);
				holder.addrLayout = (LinearLayout) convertView.findViewById(R.id.linear_addr);
				holder.arrowLayout = (LinearLayout) convertView.findViewById(R.id.linear_arrow);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.linear_comment);
				holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.linear_praise);
				holder.transmitLayout = (LinearLayout) convertView.findViewById(R.id.linear_transmit);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.linear_zan);
				holder.originalImageBg = (ImageView) convertView.findViewById(R.id.orginal_image_bg);
				holder.originalContent = (TextView) convertView.findViewById(R.id.orginal_weibo_content);
				holder.originalName = (TextView) convertView.findViewById(R.id.orginal_weibo_name);
				holder.originalTime = (TextView) convertView.findViewById(R.id.orginal_weibo_time);
				holder.originalLayout = (LinearLayout) convertView.findViewById(R.id.orignal);
				holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.pic_layout);
				holder.picLayoutDetail = (RelativeLayout) convertView.findViewById(R.id.pic_layout_detail);
				holder.picGrid = (MyGridView) convertView.findViewById(R.id.picgridview);
				holder.picGridDetail = (MyGridView) convertView.findViewById(R.id.picgridview_detail);
				holder.praiseLine1 = convertView.findViewById(R.id.praise_line1);
				holder.praiseLine2 = convertView.findViewById(R.id.praise_line2);
				holder.praiseLine3 = convertView.findViewById(R.id.praise_line3);
				holder.praiseMore = (TextView) convertView.findViewById(R.id.praise_more);
				holder.praiseText1 = (TextView) convertView.findViewById(R.id.praise_text1);
				holder.praiseText2 = (TextView) convertView.findViewById(R.id.praise_text2);
				holder.praiseText3 = (TextView) convertView.findViewById(R.id.praise_text3);
				holder.transmitText = (TextView) convertView.findViewById(R.id.transmit);
				holder.addrText = (TextView) convertView.findViewById(R.id.weibo_addr);
				holder.contentText = (TextView) convertView.findViewById(R.id.weibo_content);
				holder.timeText = (TextView) convertView.findViewById(R.id.weibo_time);
				holder.zanText = (TextView) convertView.findViewById(R.id.zan);
				holder.nameText = (TextView) convertView.findViewById(R.id.weibo_name);
				holder.firstMark = convertView.findViewById(R.id.first);
				holder.nextMark = convertView.findViewById(R.id.next);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.linear);
				holder.messageLayout = (LinearLayout) convertView.findViewById(R.id.message);
				holder.tipsText = (TextView) convertView.findViewById(R.id.tips);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			String nickName = "";
			// Only the first row shows firstMark; every other row shows nextMark.
			if (position == 0)
			{
				holder.firstMark.setVisibility(View.VISIBLE);
				holder.nextMark.setVisibility(View.GONE);
			}
			else
			{
				holder.firstMark.setVisibility(View.GONE);
				holder.nextMark.setVisibility(View.VISIBLE);
			}
			// Each column is read with a null check, so a missing value shows as an empty string.
			nickName = (weiboList.get(position).get("EMPLOYEE_NAME") == null) ? "" : weiboList.get(position).get("EMPLOYEE_NAME").toString();
			final String timeStr = (weiboList.get(position).get("DATE_TIME") == null) ? "" : weiboList.get(position).get("DATE_TIME").toString();
			String weiboContent = (weiboList.get(position).get("CONTENT") == null) ? "" : weiboList.get(position).get("CONTENT").toString();
			String isOriginal = (weiboList.get(position).get("IS_ORIGINAL") == null) ? "" : weiboList.get(position).get("IS_ORIGINAL").toString();
			// IS_ORIGINAL "00" hides the embedded original block and its arrow. Any other value,
			// including a missing one, shows the block and switches the row's own text to
			// PRAISE_INFO instead of CONTENT.
			if ("00".equals(isOriginal))
			{
				holder.originalLayout.setVisibility(View.GONE);
				holder.arrowImage.setVisibility(View.GONE);
			}
			else
			{
				holder.originalLayout.setVisibility(View.VISIBLE);
				holder.arrowImage.setVisibility(View.VISIBLE);
				weiboContent = (weiboList.get(position).get("PRAISE_INFO") == null) ? "" : weiboList.get(position).get("PRAISE_INFO").toString();
				final String weiboPic = (weiboList.get(position).get("ORGIN_PHOTOPIC") == null) ? "" : weiboList.get(position).get("ORGIN_PHOTOPIC")
						.toString();
				String nickName_org = "";
				String objectName_origin = (weiboList.get(position).get("ORGIN_OBJECTNAME") == null) ? "" : weiboList.get(position)
						.get("ORGIN_OBJECTNAME").toString();
				// Image URLs are CrashApplication.getUrl() followed by the stored path.
				imageLoader.display(CrashApplication.getUrl() + weiboPic, holder.originalImageBg, getActivity());
				nickName_org = (weiboList.get(position).get("ORGIN_NAME") == null) ? "" : weiboList.get(position).get("ORGIN_NAME").toString();
				String timeStr_org = (weiboList.get(position).get("ORGIN_TIME") == null) ? "" : weiboList.get(position).get("ORGIN_TIME").toString();
				String weiboContent_org = (weiboList.get(position).get("ORGIN_CONTENT") == null) ? "" : weiboList.get(position).get("ORGIN_CONTENT")
						.toString();
				// When IS_ORIGINAL is "01" and the original content is empty, tipsText takes the
				// place of the message block; otherwise the message block shows.
				if ("01".equals(isOriginal) && "".equals(weiboContent_org))
				{
					holder.messageLayout.setVisibility(View.GONE);
					holder.tipsText.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.messageLayout.setVisibility(View.VISIBLE);
					holder.tipsText.setVisibility(View.GONE);
				}
				SpannableString ss_org = new SpannableString(EmojiManager.getInstance().expressionToSpannable(getActivity(), weiboContent_org));
				String picPath_org = "";
				// ORGIN_OBJECTNAME is a comma list of names, and each name found in the original
				// text gets an underline-free clickable span over its first occurrence. With
				// "x,yz" and the text "ask yz", characters 4 to 6 are spanned and x is skipped.
				if (!objectName_origin.equals(""))
				{
					String[] perName = objectName_origin.split(",");
					for (int k = 0; k < perName.length; k++)
					{
						if (weiboContent_org.indexOf(perName[k]) >= 0)
						{
							ss_org.setSpan(new NoUnderlineClickableSpan(), weiboContent_org.indexOf(perName[k]), weiboContent_org.indexOf(perName[k])
									+ perName[k].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}

				holder.originalName.setText(nickName_org);
				holder.originalTime.setText(timeStr_org);
				holder.originalContent.setText(ss_org);
				picPath_org = (weiboList.get(position).get("ORGIN_OBJECTPIC") == null) ? "" : weiboList.get(position).get("ORGIN_OBJECTPIC")
						.toString();
				// A non-empty ORGIN_OBJECTPIC is split on commas into picture paths for the detail
				// grid. A value such as "," splits into no parts, and the length check then hides
				// the grid.
				if (!picPath_org.equals(""))
				{
					String[] picn = picPath_org.split(",");
					if (picn.length > 0)
					{
						originPicAdapter = new PicGridAdapter(getActivity(), picn);
						holder.picGridDetail.setAdapter(originPicAdapter);
						holder.picLayoutDetail.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.picLayoutDetail.setVisibility(View.GONE);
					}
				}
				else
				{
					holder.picLayoutDetail.setVisibility(View.GONE);
				}
			}

			String addrStr = (weiboList.get(position).get("ADDRESS") == null) ? "" : weiboList.get(position).get("ADDRESS").toString();
			if (!"".equals(addrStr))
			{
				holder.addrText.setText(addrStr);
				holder.addrLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.addrLayout.setVisibility(View.GONE);
			}

			// Counters must be Double and are truncated to int; any other type throws
			// ClassCastException. A zero count shows the action label instead of a number.
			int transmit = (weiboList.get(position).get("AGAIN") == null) ? 0 : (int) ((double) ((Double) weiboList.get(position).get("AGAIN")));
			if (transmit == 0)
				holder.transmitText.setText(" 转发");
			else
				holder.transmitText.setText("  " + transmit);

			// Listeners are created on every bind with the current position, so a recycled row
			// never keeps the previous row's handlers.
			holder.transmitLayout.setOnClickListener(new TranslateClickListener(this, position));

			final String imgStr = (weiboList.get(position).get("PHOTOPIC") == null) ? "" : weiboList.get(position).get("PHOTOPIC").toString();
			imageLoader.display(CrashApplication.getUrl() + imgStr, holder.imageBg, getActivity());
			holder.contentLayout.setOnClickListener(new ItemClickListener6(this, position));
			int comment = (weiboList.get(position).get("PRAISE") == null) ? 0 : (int) ((double) ((Double) weiboList.get(position).get("PRAISE")));
			if (comment == 0)
				holder.commentText.setText(" 评论");
			else
				holder.commentText.setText("  " + comment);
			holder.commentLayout.setOnClickListener(new CommentClickListener(this, position));

			int zan = (weiboList.get(position).get("ZAN") == null) ? 0 : (int) ((double) ((Double) weiboList.get(position).get("ZAN")));
			if (zan == 0)
				holder.zanText.setText(" 赞");
			else
				holder.zanText.setText("  " + zan);

			// ISPRAISE above zero shows the pressed like icon with blue text. setBounds is needed
			// because setCompoundDrawables draws the drawable with the bounds it already has.
			int praise = (weiboList.get(position).get("ISPRAISE") == null) ? 0 : (int) ((double) ((Double) weiboList.get(position).get("ISPRAISE")));
			if (praise > 0)
			{
				Drawable drawable = getResources().getDrawable(R.drawable.weibo_icon_like_press);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.zanText.setCompoundDrawables(drawable, null, null, null);
				holder.zanText.setTextColor(0xff288cdc);
			}
			else
			{
				Drawable drawable = getResources().getDrawable(R.drawable.weibo_icon_like);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.zanText.setCompoundDrawables(drawable, null, null, null);
				holder.zanText.setTextColor(0xff666666);
			}
			holder.zanLayout.setOnClickListener(new PraiseClickListener4(this, position));
			int focus = (weiboList.get(position).get("FOCUS") == null) ? 0 : (int) ((double) ((Double) weiboList.get(position).get("FOCUS")));
			// CONTAIN is cast straight to String, with "0" as the default; only "0" shows the
			// follow button, whose text and colour then reflect FOCUS.
			String contain = (weiboList.get(position).get("CONTAIN") == null) ? "0" : (String) weiboList.get(position).get("CONTAIN");
			if ("0".equals(contain))
			{
				holder.followButton.setVisibility(View.VISIBLE);
				if (focus == 0)
				{
					holder.followButton.setText("未关注");
					holder.followButton.setTextColor(0xffc3c3c3);
				}
				else
				{
					holder.followButton.setText("已关注");
					holder.followButton.setTextColor(0xffff9c32);
				}
			}
			else
			{
				holder.followButton.setVisibility(View.GONE);
			}
			holder.followButton.setOnClickListener(new FollowClickListener(this, position));
			String picPath = "";
			picPath = (weiboList.get(position).get("OBJECTPIC") == null) ? "" : weiboList.get(position).get("OBJECTPIC").toString();
			// Same comma-list handling as the original block's pictures, applied to this row's own
			// grid.
			if (!picPath.equals(""))
			{
				String[] picn = picPath.split(",");
				if (picn.length > 0)
				{
					picAdapter = new PicGridAdapter(getActivity(), picn);
					holder.picGrid.setAdapter(picAdapter);
					holder.picLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.picLayout.setVisibility(View.GONE);
				}
			}
			else
				holder.picLayout.setVisibility(View.GONE);

			String objectName = "";
			objectName = (weiboList.get(position).get("OBJECTNAME") == null) ? "" : weiboList.get(position).get("OBJECTNAME").toString();
			SpannableString ss = new SpannableString(EmojiManager.getInstance().expressionToSpannable(getActivity(), weiboContent));
			// Same span rule as for the original block, applied to this row's text and OBJECTNAME.
			if (!objectName.equals(""))
			{
				String[] perName = objectName.split(",");
				for (int m = 0; m < perName.length; m++)
				{
					if (weiboContent.indexOf(perName[m]) >= 0)
					{
						ss.setSpan(new NoUnderlineClickableSpan(), weiboContent.indexOf(perName[m]), weiboContent.indexOf(perName[m]) + perName[m].length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					}
				}
			}
			
			System.out.println("weibo_content=" + weiboContent);
			System.out.println("content=" + ss);
			holder.nameText.setText(nickName);
			holder.timeText.setText(timeStr);
			holder.contentText.setText(ss);
			return convertView;
		}
	}

	/**
	 * Shows one grid cell per entry of urls, the split comma list; each instance has its own
	 * ImageLoader, built with picDir and the new_pic_loading drawable.
	 */
	final class PicGridAdapter extends BaseAdapter
	{
		final WeiboListFragment fragment = WeiboListFragment.this;
		private Context context;
		private PicHolder holder = null;
		String[] urls;
		private ImageLoader imageLoader;

		public PicGridAdapter(Context context, String[] pic)
		{
			this.context = context;
			imageLoader = new ImageLoader(getActivity(), picDir, R.drawable.new_pic_loading, true, false);
			urls = pic;

		}

		@Override
		public final int getCount()
		{
			return urls.length;
		}

		@Override
		public final Object getItem(int item)
		{
			// Returns the position itself rather than the url.
			return item;
		}

		@Override
		public final long getItemId(int id)
		{
			return id;
		}

		final class PicHolder
		{
			ImageView imageView;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{

			LayoutInflater layoutInflater = LayoutInflater.from(context);
			// A new PicHolder is made on every call but replaced by the cached one when the view
			// is recycled; the holder field keeps only the last one used.
			holder = new PicHolder();
			if (convertView == null)
			{
				convertView = layoutInflater.inflate(R.layout.pic_gridview_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.ItemImage);
				convertView.setTag(holder);
			}
			else
			{
				holder = (PicHolder) convertView.getTag();
			}
			// The position is stored as the ImageView's tag and refreshed on every bind, because
			// cells are recycled.
			holder.imageView.setTag(position);
			holder.imageView.setOnClickListener(new PicClickListener(this));
			imageLoader.display(CrashApplication.getUrl() + urls[position], holder.imageView, getActivity());
			return convertView;
		}
	}

	/**
	 * Toggles a popup holding v, placed below view with x offset 1 and y offset 10. With no window
	 * it creates and shows one; a showing window is dismissed and dropped; an existing but hidden
	 * window is replaced by a new one. Only the first path enables dismissal by touching outside.
	 */
	public final void showPopup(View v, View view)
	{
		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			// ColorDrawable(0) is a fully transparent background.
			ColorDrawable cd = new ColorDrawable(0);
			popupWindow.setBackgroundDrawable(cd);
			popupWindow.setAnimationStyle(R.style.PopupAnimation); // 设置动画
			popupWindow.setOutsideTouchable(true); // 设置可允许在外点击消失
			popupWindow.showAsDropDown(view, 1, 10);

			popupWindow.update();
		}
		else
		{
			// 如果窗口存在，先移除
			if (popupWindow.isShowing())
			{
				popupWindow.dismiss();
				popupWindow = null;
			}
			else
			{
				popupWindow = null;
				popupWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
				ColorDrawable cd = new ColorDrawable(0);
				popupWindow.setBackgroundDrawable(cd);
				popupWindow.setAnimationStyle(R.style.PopupAnimation); // 设置动画
				popupWindow.setOutsideTouchable(false);
				popupWindow.showAsDropDown(view, 1, 10);

				popupWindow.update();
			}
		}
	}
}
