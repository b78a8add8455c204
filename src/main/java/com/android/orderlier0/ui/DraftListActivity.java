/*
 * Shows locally stored report drafts in a list with pull-to-load-more, and on a second tab shows
 * the rows returned by getSubmittedReports, both read through AppDatabaseHelper. onCreate wires up
 * the title bar, the tab group, the bottom delete/select bar and both XListViews, then loads
 * drafts using the current time formatted as yyyyMMddHHmmss. The same reload step runs again in
 * onActivityResult and after a confirmed delete in recClick. Each reload replaces the drafts
 * field, which MyAdapter reads live, and then calls notifyDataSetChanged. Separate listener,
 * receiver and task classes reach the private state through the static accessors. A broadcast
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.XListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.DraftCheckChangeListener;
import unnamed.DraftDeleteClickListener;
import unnamed.DraftEditToggleClickListener;
import unnamed.DraftItemClickListener;
import unnamed.DraftListBackClickListener;
import unnamed.DraftListHandler;
import unnamed.DraftLoadMoreTask;
import unnamed.DraftRefreshReceiver;
import unnamed.DraftSelectAllListener;
import unnamed.SearchDraftItemClickListener;

public class DraftListActivity extends Activity implements
		RadioGroup.OnCheckedChangeListener, MyDialog.Receive ,XListView.IXListViewListener {
	private View titleView = null;
	private TextView titleText = null;
	private Button backButton = null;
	private Button nextButton = null;
	private XListView draftListView = null;
	private XListView draftListView2 = null;
	private MyAdapter myAdapter = null;
	private Adapter adapter = null;
	private RadioGroup tabGroup = null;
	/**
	 * Set to "1" when the first tab is chosen and "2" for the second tab in onCheckedChanged; it
	 * starts on the first tab's value.
	 */
	private String tabType = "1";
	private LinearLayout bottomLayout = null;
	private TextView deleteText = null;
	private TextView selectedText = null;
	/**
	 * Backing list for MyAdapter; it is replaced wholesale on every reload, and getCount treats
	 * null like an empty list.
	 */
	private List<ReportDraft> drafts = null;
	/**
	 * Backing list for the second tab's Adapter, filled lazily the first time that tab is selected
	 * or through setFilteredDrafts.
	 */
	private List<ReportDraft> filteredDrafts = null;
	private AppDatabaseHelper draftDao = null;
	/**
	 * Posts DraftLoadMoreTask for onLoadMore; it holds a reference to this activity from
	 * construction.
	 */
	private Handler handler = new DraftListHandler(this);
	private int currentTab = 0;
	/**
	 * Registered for action.refreshdraftlist in onCreate and must be unregistered in onDestroy, so
	 * the two calls stay paired.
	 */
	private BroadcastReceiver refreshReceiver = new DraftRefreshReceiver(this);

	// Accessors used by the listener and task classes
	public static XListView getDraftListView(DraftListActivity activity) {
		return activity.draftListView;
	}

	public static AppDatabaseHelper getDraftDao(DraftListActivity activity) {
		return activity.draftDao;
	}

	public static List<ReportDraft> getDrafts(DraftListActivity activity) {
		return activity.drafts;
	}

	public static void setFilteredDrafts(DraftListActivity activity, List<ReportDraft> filteredDrafts) {
		activity.filteredDrafts = filteredDrafts;
	}

	public static List<ReportDraft> getFilteredDrafts(DraftListActivity activity) {
		return activity.filteredDrafts;
	}

	public static Button getNextButton(DraftListActivity activity) {
		return activity.nextButton;
	}

	public static MyAdapter getMyAdapter(DraftListActivity activity) {
		return activity.myAdapter;
	}

	public static Adapter getAdapter(DraftListActivity activity) {
		return activity.adapter;
	}

	public static LinearLayout getBottomLayout(DraftListActivity activity) {
		return activity.bottomLayout;
	}

	public static TextView getSelectedText(DraftListActivity activity) {
		return activity.selectedText;
	}

	public static void setCurrentTab(DraftListActivity activity, int currentTab) {
		activity.currentTab = currentTab;
	}

	public static int getCurrentTab(DraftListActivity activity) {
		return activity.currentTab;
	}

	/**
	 * Exposes the private finishLoading so that DraftLoadMoreTask and the other classes can end
	 * the load-more indicator.
	 */
	public static void finishLoading(DraftListActivity activity) {
		activity.finishLoading();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draftlist);
		// The instance call comes first, then the activity is added to the list that
		// ActivityHelper keeps.
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshdraftlist");
        registerReceiver(refreshReceiver, intentFilter);
        titleView = this.findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		
		backButton.setOnClickListener(new DraftListBackClickListener(this));
		backButton.setText("草稿");
		nextButton.setVisibility(View.VISIBLE);
		nextButton.setText("编辑");
		// The edit button starts with the 编辑 label; onCheckedChanged and recClick compare against
		// or reset this text, so the label doubles as the edit-mode flag.
		nextButton.setOnClickListener(new DraftEditToggleClickListener(DraftListActivity.this));
		
		tabGroup = (RadioGroup) this.findViewById(R.id.radiogroup);
		tabGroup.setOnCheckedChangeListener(DraftListActivity.this);

		bottomLayout = (LinearLayout) this.findViewById(R.id.bottom);
		deleteText = (TextView) this.findViewById(R.id.delete);
		selectedText = (TextView) this.findViewById(R.id.selected);
		
		deleteText.setOnClickListener(new DraftDeleteClickListener(this));
		selectedText.setOnClickListener(new DraftSelectAllListener(this));
		
		draftDao = new AppDatabaseHelper(this);
		draftListView = (XListView) this.findViewById(R.id.draftlists);
		// Only the main list can pull to load more; the second list has both pull gestures turned
		// off below.
		draftListView.setPullLoadEnable(true);
		draftListView.setPullRefreshEnable(false);
		draftListView.setXListViewListener(DraftListActivity.this);
		
		draftListView2 = (XListView) this.findViewById(R.id.draftlists2);
		draftListView2.setPullLoadEnable(false);
		draftListView2.setPullRefreshEnable(false);
		draftListView2.setXListViewListener(DraftListActivity.this);
		
		String timeString = null;
    	Date date = new Date(System.currentTimeMillis());
    	DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    	timeString = dateFormat.format(date);
		
		// The cutoff timestamp is the current time to the second, for example an instant formatted
		// as 14 digits like 12345678901234.
		drafts = draftDao.getReportDrafts(timeString);
		// Fewer than 8 rows turns load-more off and stops any indicator; an empty or null result
		// also shows a toast and hides the list and the edit button.
		if (drafts == null || drafts.isEmpty() || drafts.size() < 8) {
			if (drafts == null || drafts.isEmpty())
    		{
    			Toast.makeText(getApplicationContext(), "无草稿数据！", Toast.LENGTH_LONG).show();
            	draftListView.setVisibility(View.GONE);
            	nextButton.setVisibility(View.GONE);
    		}
			draftListView.setPullLoadEnable(false);
			finishLoading();
		}
		// The adapter is created after the drafts have loaded, but getCount reads the field on
		// each call, so later reloads only need notifyDataSetChanged.
		myAdapter = new MyAdapter(this);
		draftListView.setAdapter(myAdapter);
		
		draftListView.setOnItemClickListener(new DraftItemClickListener(this));
		draftListView2.setOnItemClickListener(new SearchDraftItemClickListener(this));
	}
	
	/**
	 * Renders one row per entry of the outer drafts field; getItem and getItemId return the
	 * position, so a draft must be fetched from drafts by index.
	 */
	public class MyAdapter extends BaseAdapter {
	
		public final DraftListActivity activity = DraftListActivity.this;
		private Context mContext;

		public MyAdapter(Context context) {
			super();
			this.mContext = context;
		}

		public int getCount() {
			if (drafts == null || drafts.isEmpty()) {
				return 0;
			} else {
				return drafts.size();
			}
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A fresh row is inflated on every call instead of reusing convertView, so each row's
		 * state comes only from the draft fields read here.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View view = inflater.inflate(R.layout.draftlistitem, null);
			String createTime = drafts.get(position).getId();
			// Ids of 14 or more characters are shown as a formatted time: 12345678901234 becomes
			// "1234-56-78  90:12:34". Shorter or null ids are shown unchanged.
			if (createTime != null && createTime.length() > 13) {
				createTime = createTime.substring(0, 4) + "-"
						+ createTime.substring(4, 6) + "-"
						+ createTime.substring(6, 8) + "  "
						+ createTime.substring(8, 10) + ":"
						+ createTime.substring(10, 12) + ":"
						+ createTime.substring(12, 14);
			}

			TextView msgText = (TextView) view.findViewById(R.id.msg);
			TextView timeText = (TextView) view.findViewById(R.id.time);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.item);
			ImageView imageView2 = (ImageView) view.findViewById(R.id.unreadcounts);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
			
			// The position tags let the shared check listener and the item click handling find the
			// draft behind a row.
			checkBox.setTag(position);
			layout.setTag(position);
			
			imageView2.setVisibility(View.GONE);
			msgText.setText(drafts.get(position).getTitle());
			timeText.setText(createTime);

			if ("1".equals(drafts.get(position).getMark())) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.icon_notice_attachment);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
			// The isselect flag controls whether the checkbox shows in this row, and isc> check
			// controls its checked state; recClick deletes the drafts whose ischeck is "1".
			if ("1".equals(drafts.get(position).getIsselect())) {
				checkBox.setVisibility(View.VISIBLE);
			}
			else
			{
				checkBox.setVisibility(View.GONE);
			}
			
			if ("1".equals(drafts.get(position).getIscheck())) {
				checkBox.setChecked(true);
			}
			else
			{
				checkBox.setChecked(false);
			}
			// The listener is attached after setChecked, so setting up the row does not fire it.
			checkBox.setOnCheckedChangeListener(new DraftCheckChangeListener(this));
			return view;
		}

	}

	/**
	 * Renders filteredDrafts with the same row layout and time format as MyAdapter, but the
	 * checkbox is always hidden, so these rows cannot be selected for deletion.
	 */
	public class Adapter extends BaseAdapter {
		private Context mContext;

		public Adapter(Context context) {
			super();
			this.mContext = context;
		}

		public int getCount() {
			if (filteredDrafts == null || filteredDrafts.isEmpty()) {
				return 0;
			} else {
				return filteredDrafts.size();
			}
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View view = inflater.inflate(R.layout.draftlistitem, null);
			String createTime = filteredDrafts.get(position).getId();
			if (createTime != null && createTime.length() > 13) {
				createTime = createTime.substring(0, 4) + "-"
						+ createTime.substring(4, 6) + "-"
						+ createTime.substring(6, 8) + "  "
						+ createTime.substring(8, 10) + ":"
						+ createTime.substring(10, 12) + ":"
						+ createTime.substring(12, 14);
			}

			TextView msgText = (TextView) view.findViewById(R.id.msg);
			TextView timeText = (TextView) view.findViewById(R.id.time);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.item);
			ImageView imageView2 = (ImageView) view
					.findViewById(R.id.unreadcounts);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
			
			checkBox.setTag(position);
			layout.setTag(position);
			
			imageView2.setVisibility(View.GONE);
			msgText.setText(filteredDrafts.get(position).getTitle());
			timeText.setText(createTime);

			if ("1".equals(filteredDrafts.get(position).getMark())) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.icon_notice_attachment);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
			checkBox.setVisibility(View.GONE);
			return view;
		}

	}
	
	/**
	 * Closes both header and footer indicators of the main list and sets its refresh label to 刚刚.
	 */
	private void finishLoading() {
		draftListView.stopRefresh();
		draftListView.stopLoadMore();
		draftListView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// The load is deferred 200 ms through the handler and not run inline inside the list
		// callback.
		handler.postDelayed(new DraftLoadMoreTask(this), 200);
	}
	
	/**
	 * Pull-to-refresh is disabled on both lists, so this callback does nothing.
	 */
	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	String timeString = null;
        // Only RESULT_OK with request code 0 reloads; any other combination leaves the list as it
        // is.
        switch (resultCode)
        {
        case RESULT_OK:
            switch (requestCode)
            {
            case 0:
            	// The added amount is in milliseconds, so the cutoff lies 86,400 ms (86.4 seconds)
            	// after the current time.
            	Date date = new Date(System.currentTimeMillis() + 24 * 60 * 60);
            	DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            	timeString = dateFormat.format(date);
        		drafts = draftDao.getReportDrafts(timeString);
        		if (drafts == null || drafts.isEmpty() || drafts.size() < 8) {
        			// Unlike onCreate and recClick, an empty result here only shows the toast; the
        			// list and edit button keep their visibility.
        			if (drafts == null || drafts.isEmpty())
            		{
            			Toast.makeText(getApplicationContext(), "无草稿数据！", Toast.LENGTH_LONG).show();
            		}
        			draftListView.setPullLoadEnable(false);
        			finishLoading();
        		}
            	if (myAdapter != null)
    			{
    				myAdapter.notifyDataSetChanged();	
    			}
            	break;
            }
            break;
        }
    }
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		// Back always returns RESULT_OK to the caller before finishing, and the key is
    		// consumed.
    		setResult(RESULT_OK);
        	finish();
        	return true;
    	}
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void recClick(String tag, int which, Map<String, Object> map) {
		// Only the delete-confirmation dialog is handled; which == 0 is the confirming choice, and
		// any other value changes nothing.
		if ("删除草稿提示".equals(tag))
		{
			if(which == 0)
			{
				// Every draft flagged by ischeck is removed through deleteReportAndPictures before
				// the list is reloaded, so the loop reads the old drafts list.
				for (int i = 0; i < drafts.size(); i ++)
				{
					if ("1".equals(drafts.get(i).getIscheck()))
					{
						draftDao.deleteReportAndPictures(drafts.get(i).getId());
					}
				}
				
				String timeString = null;
		    	Date date = new Date(System.currentTimeMillis());
		    	DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		    	timeString = dateFormat.format(date);
				drafts = draftDao.getReportDrafts(timeString);
				if (drafts == null || drafts.isEmpty() || drafts.size() < 8) {
					if (drafts == null || drafts.isEmpty()) {
						Toast.makeText(getApplicationContext(), "无草稿数据！",
								Toast.LENGTH_LONG).show();
						draftListView.setVisibility(View.GONE);
						nextButton.setVisibility(View.GONE);
					}
					draftListView.setPullLoadEnable(false);
					finishLoading();
				}
				if (myAdapter != null)
				{
					myAdapter.notifyDataSetChanged();
				}
				// After deleting, the bottom bar is hidden and the button label goes back to 编辑,
				// which leaves edit mode.
				bottomLayout.setVisibility(View.GONE);
				nextButton.setText("编辑");
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId)
		{
		case R.id.tab_mid:
			tabType = "1";
			draftListView.setVisibility(View.VISIBLE);
			draftListView2.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			// The bottom bar returns only if edit mode was active when the user left this tab, as
			// shown by the 取消 button label.
			if ("取消".equals(nextButton.getText().toString())) {
				bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tab_right:
			tabType = "2";
			draftListView.setVisibility(View.GONE);
			draftListView2.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			// Submitted reports are queried only on the first visit; later visits reuse
			// filteredDrafts unless setFilteredDrafts replaces it.
			if (adapter == null)
			{
				filteredDrafts = draftDao.getSubmittedReports();
				adapter = new Adapter(this);
				draftListView2.setAdapter(adapter);
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

}
