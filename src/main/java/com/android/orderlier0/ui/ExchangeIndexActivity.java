/*
 * Shows a paged list of exchangeable items beside the user's score, and lets the user pick a count
 * and request an exchange. onCreate binds the views, builds a JSON request for page pageNo with 10
 * records per page, and passes it to loadExchangeList, which starts a new ExchangeCallThread.
 * Reaching the bottom of the list posts an ExchangeLoadMoreRunnable on the shared handler 200 ms
 * later. The public static accessors expose private state such as dataList, adapter, userScore and
 * progressDialog to those helper classes. ExchangeAdapter draws each row from dataList, and
 * showExchangeSuccess adds a dimmed popup window that onDestroy removes if it is still attached.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.PublicNoticeView;
import com.android.orderlier.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.IndexMessageHandler;
import unnamed.ExchangeRequestThread;
import unnamed.RemoveViewClickListener3;
import unnamed.ShowPopupClickListener;
import unnamed.ShareBroadcastReceiver2;
import unnamed.CloseClickListener9;
import unnamed.OpenPointDetailClickListener;
import unnamed.OpenDetailClickListener2;
import unnamed.OpenDataClickListener;
import unnamed.ExchangeListLoader;
import unnamed.ExchangeCallThread;
import unnamed.ExchangeLoadMoreRunnable;
import unnamed.IncreaseCountClickListener;
import unnamed.DecreaseCountClickListener;
import unnamed.ExchangeClickListener;

public class ExchangeIndexActivity extends Activity implements MyDialog.Receive, XListView.IXListViewListener {

	/**
	 * 列表控件
	 */
	private XListView listView = null;
	
	/**
	 * 数据源
	 */
	private List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>(); 
	/**
	 * Page number sent as QPAGENO in the list request; it starts at 1 and is public, so code
	 * outside this class can read or change it.
	 */
	public int pageNo = 1;

	public int pageStep = 1;

	
	/**
	 * 适配器
	 */
	private ExchangeAdapter adapter;
	private PublicNoticeView noticeView;

	private CustomProgressDialog progressDialog = null;
	private AppDatabaseHelper session;
	/**
	 * Each row's PRICE is compared with this value in getView. It starts at 0, so every row with a
	 * positive price shows as unaffordable until setUserScore stores a score and the list redraws.
	 */
	private int userScore = 0;
	
	/**
	 * Shared with the helper classes through getHandler; onLoadMore posts its delayed runnable
	 * here.
	 */
	private Handler handler = new IndexMessageHandler(this);
	
	/**
	 * 更新列表
	 */
	@Override
	public void onRefresh() {
	}
	/**
	 * These static accessors only read or replace fields, so that classes outside this one can
	 * reach the activity's private state.
	 */
	public static XListView getListView(ExchangeIndexActivity a) {
		return a.listView;
	}
	public static TextView getScoresText(ExchangeIndexActivity a) {
		return a.scoresText;
	}
	public static void setDataList(ExchangeIndexActivity a, List l) {
		a.dataList = l;
	}
	public static List getDataList(ExchangeIndexActivity a) {
		return a.dataList;
	}
	public static void setAdapter(ExchangeIndexActivity a, ExchangeAdapter v) {
		a.adapter = v;
	}
	public static ExchangeAdapter getAdapter(ExchangeIndexActivity a) {
		return a.adapter;
	}
	
	public static void setProgressDialog(ExchangeIndexActivity a, CustomProgressDialog v) {
		a.progressDialog = v;
	}

	public static CustomProgressDialog getProgressDialog(ExchangeIndexActivity a) {
		return a.progressDialog;
	}
	
	public static AppDatabaseHelper getSession(ExchangeIndexActivity a) {
		return a.session;
	}
	public static void setUserScore(ExchangeIndexActivity a, int v) {
		a.userScore = v;
	}
	public static int getUserScore(ExchangeIndexActivity a) {
		return a.userScore;
	}
	public static PublicNoticeView getNoticeView(ExchangeIndexActivity a) {
		return a.noticeView;
	}
	
	public static WindowManager getPopupManager(ExchangeIndexActivity a) {
		return a.popupManager;
	}
	
	public static View getSuccessView(ExchangeIndexActivity a) {
		return a.successView;
	}
	
	public static ShareUtil getShareUtil(ExchangeIndexActivity a) {
		return a.shareUtil;
	}
	
	public static Handler getHandler(ExchangeIndexActivity a) {
		return a.handler;
	}
	
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// onLoadMore returns at once, and the load-more runnable receives this activity and runs
		// 200 ms later on this handler.
		handler.postDelayed(new ExchangeLoadMoreRunnable(this), 200);
	}

	/**
	 * Ends both the pull-refresh and the load-more indicators and sets the refresh label to the
	 * text for "just now"; it is static so helpers can call it once a page has been handled.
	 */
	public static void finishListLoading(ExchangeIndexActivity e) {
		e.listView.stopRefresh();
		e.listView.stopLoadMore();
		e.listView.setRefreshTime("刚刚");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_main);
		ActivityHelper.getInstance();
		// Registers this activity with ActivityHelper.
		ActivityHelper.addActivity(this);
		//注册接收分享返回的广播
	    titleView = findViewById(R.id.title_view);
		// The share-return receiver is registered for the "action.shareback" action and
		// unregistered in onDestroy. These two calls must stay paired, because unregisterReceiver
		// throws IllegalArgumentException for a receiver that was never registered.
		IntentFilter filter = new IntentFilter();  
	    filter.addAction("action.shareback");  
	    registerReceiver(shareReceiver, filter);   
	    nextButton = (Button)titleView.findViewById(R.id.btn_next);
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		
		backButton.setOnClickListener(new CloseClickListener9(this));
		backButton.setText("积分商城");
		nextButton.setText("积分规则");
		nextButton.setOnClickListener(new OpenPointDetailClickListener(this));
		// The screen size is stored so that showExchangeSuccess can size its popup to 6/7 of the
		// screen width.
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
		session = new AppDatabaseHelper(this);
		noticeView = (PublicNoticeView)findViewById(R.id.autotextview);
		this.scoresText = (TextView)findViewById(R.id.scores);
		this.listView = (XListView)findViewById(R.id.sharelists);
		this.detailLayout = (LinearLayout)findViewById(R.id.detail);
		this.changeLayout = (LinearLayout)findViewById(R.id.change);
		// Only pull-up loading is enabled; pull-down refresh is switched off.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);		
		this.detailLayout.setOnClickListener(new OpenDetailClickListener2(this));
		this.changeLayout.setOnClickListener(new OpenDataClickListener(this));
		this.shareLayout = (LinearLayout)findViewById(R.id.linear_share);
		this.shareText = (TextView)findViewById(R.id.flowing);
		shareUtil = new ShareUtil(this, this.shareLayout, this.shareText, "003");
		int startPage = this.pageNo;
		// The progress dialog is shown before the first request and kept in progressDialog, so
		// other classes can reach it through getProgressDialog.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		// First-page request: user and company ids from the stored user info, the current page
		// number, a page size of "10" as a string, and the sqlType and sqlKey values as given.
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("QUSERID", session.getUserInfo().getUserId());
		p.put("QCOMID", session.getUserInfo().getCompId());
		p.put("QPAGENO", (pageNo));
		p.put("QPAGERECORDNUM", "10");
		p.put("sqlType", "proc");
		p.put("sqlKey", "get_exchange_price_zjwq");
		String vq = JsonTool.maptojson(p);
		// The map is serialized before clear() is called, so clearing it leaves the JSON string vq
		// unchanged.
		p.clear();
		// Action 0 is passed to the call thread along with the JSON for the first page.
		loadExchangeList(vq, 0);
	}

	

	public final void loadExchangeData() {
		new ExchangeListLoader(this).start();
	}

	/**
	 * Each call starts its own thread and nothing queues the calls, so two quick calls run their
	 * requests at the same time.
	 */
	public final void loadExchangeList(String reqValue, int action){
		new ExchangeCallThread(this, reqValue, action).start();
	}

	private LinearLayout detailLayout;
	private LinearLayout changeLayout;
	
	//请求兑换商品
	public final void requestExchange(String prizeno, String prizeName, int count, int score) {
		// The thread's arguments come in a different order from this method's: the name comes
		// before the number, and the score comes before the count.
		new ExchangeRequestThread(this, prizeName, prizeno, score, count).start();//通知（系统）后台接口兑换
	}
	private Button backButton,nextButton;
	private ShareUtil shareUtil;
	private LinearLayout shareLayout;
	private TextView shareText;
	private TextView scoresText;
	private BroadcastReceiver shareReceiver = new ShareBroadcastReceiver2(this);
	private View titleView;
	private int screenWidth;
	private int screenHeight;
	private WindowManager popupManager;
	private View successView;
	public static void showExchangeSuccess(ExchangeIndexActivity a, String title, int icon, String contents) {
		// Builds a sub-panel window that dims the background to half and shows the success layout
		// with the given title, icon and message. The WindowManager and the view are kept in
		// fields so that the confirm listener and onDestroy can remove the window.
		a.popupManager =
				 (WindowManager)a.getSystemService(Context.WINDOW_SERVICE);
					 WindowManager.LayoutParams params = 
							 new WindowManager.LayoutParams();
					 params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
					params.width = WindowManager.LayoutParams.WRAP_CONTENT;
					params.height = WindowManager.LayoutParams.WRAP_CONTENT;
					params.format = PixelFormat.RGBA_8888;
					params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//背景变暗
					params.dimAmount = 0.5f;
					// This overrides the WRAP_CONTENT width set above. Integer division truncates
					// the result, for example a 1080 px screen gives 6480 / 7 = 925 px, while the
					// height stays WRAP_CONTENT.
					params.width = a.screenWidth*6/7;
					LayoutInflater lif = LayoutInflater.from(a);
					a.successView = lif.inflate(R.layout.exchange_suceess, null);
					TextView quitTitle = (TextView)a.successView.findViewById(R.id.title);
					TextView quitMeaasge = (TextView)a.successView.findViewById(R.id.quit_meaasge);
					ImageView image = ((ImageView)a.successView.findViewById(R.id.image));
					Button shareBtn = (Button)a.successView.findViewById(R.id.share_btn);
					Button confirm = (Button)a.successView.findViewById(R.id.dialog_button_ok);
					quitTitle.setText(title);
					quitMeaasge.setText(contents);
					image.setBackgroundResource(icon);
					RemoveViewClickListener3 confirmListener = new RemoveViewClickListener3(a);
					confirm.setOnClickListener(confirmListener);
					ShowPopupClickListener shareListener;
					shareListener = new ShowPopupClickListener(a);
					shareBtn.setOnClickListener(shareListener);
					a.popupManager.addView(a.successView, params);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = false;
		// Back finishes the activity with RESULT_OK and an empty intent instead of the default
		// back handling.
		if (keyCode ==  KeyEvent.KEYCODE_BACK) {			
			Intent intent = new Intent();
			this.setResult(RESULT_OK, intent);
			this.finish();
			handled = true;
		}
		else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	protected void onDestroy() {//注销广播
		// The popup is removed only if it was shown and is still attached, because removing a view
		// that is not attached to the WindowManager throws.
		if (popupManager != null && successView != null && successView.getParent() != null) {
			popupManager.removeViewImmediate(successView);
		}
		unregisterReceiver(shareReceiver);
		super.onDestroy();
	}

	@Override
	public void recClick(String v, int t, Map<String, Object> p) {
	}

	/**
	 * Lets listener classes that only hold the adapter get back to its enclosing activity.
	 */
	public static ExchangeIndexActivity getOwner(ExchangeAdapter adapter) {
		return adapter.owner();
	}

	/**
	 * 列表适配器类
	 */
	public final class ExchangeAdapter extends BaseAdapter {	
		private Context context;
		
		public ExchangeAdapter(Context context){
			this.context = context;
		}

		/**
		 * Reads the outer dataList at call time, so a list replaced with setDataList is used the
		 * next time the list view asks for its rows.
		 */
		@Override
		public final int getCount() {
			return dataList.size();
		}

		@Override
		public final Object getItem(int position) {
			return (Map) dataList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled convertView keeps its ViewHolder in its tag, so findViewById runs only for
		 * new rows. The listeners and holder.position are set again on every call, so a reused row
		 * never keeps an old position.
		 */
		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.integral_main_item, null);
				holder.background = (LinearLayout)convertView.findViewById(R.id.integral_background);
				holder.num = (TextView)convertView.findViewById(R.id.num);
				holder.num1 = (TextView)convertView.findViewById(R.id.num1);
				holder.num2 = (TextView)convertView.findViewById(R.id.num2);
				holder.scoreText = (TextView)convertView.findViewById(R.id.score_text);
				holder.score = (TextView)convertView.findViewById(R.id.score);
				holder.viewCount = (TextView)convertView.findViewById(R.id.view);
				holder.addButton = (Button)convertView.findViewById(R.id.add);
				holder.deleteButton = (Button)convertView.findViewById(R.id.delete);
				holder.exchangeButton = (Button)convertView.findViewById(R.id.exchange);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A missing PRIZE_ICON or REMARK falls back to the same hex string, a missing PRICE
			// shows 1000 and a missing PRIZE_NAME shows "5". PRICE is cast to Double and then cut
			// to int, so 99.9 becomes 99.
			String tag_4 = dataList.get(position).get("PRIZE_ICON") == null? "ff83ace1": 
				(String)dataList.get(position).get("PRIZE_ICON");//背景颜色
			String tag_5 = dataList.get(position).get("REMARK") == null? "ff83ace1": 
				(String)dataList.get(position).get("REMARK");//字体颜色
			String tag_1 = new StringBuilder(String.valueOf(dataList.get(position).get("PRICE") == null?1000:
				((Double)dataList.get(position).get("PRICE")).intValue())).toString(); //分数
			String tag_2 = dataList.get(position).get("PRIZE_NAME") == null? "5":
				(String)dataList.get(position).get("PRIZE_NAME"); //话费
			// The value is parsed through Long because an 8-digit ARGB hex string that starts with
			// ff is larger than Integer.MAX_VALUE; intValue then keeps the low 32 bits, so
			// "ff000000" becomes 4278190080 and then -16777216. An empty string takes the fixed
			// default, and text that is not hex throws NumberFormatException.
			int backgroundColor = tag_4 == null || "".equals(tag_4) ?-8147743: 
				Long.valueOf(Long.parseLong(tag_4, 16)).intValue(); //背景颜色
			int textColor = tag_5 == null || "".equals(tag_5) ?-8147743: 
				Long.valueOf(Long.parseLong(tag_5, 16)).intValue(); //字体颜色
			holder.background.setBackgroundColor(backgroundColor);
			holder.num.setTextColor(textColor);
			holder.num1.setTextColor(textColor);
			holder.num2.setTextColor(textColor);
			// Removes the "yuan phone credit" suffix so that only the amount shows, so "50元话费"
			// shows as "50".
			holder.num.setText(tag_2.replace("元话费", ""));
			holder.score.setText(tag_1);
			// A row the user cannot afford gets a grey, disabled exchange button, disabled plus
			// and minus buttons and a count of 0, while an affordable row starts at a count of 1.
			// For example, a userScore of 800 with a price of 1000 takes the disabled branch.
			if(userScore < Integer.parseInt(tag_1)){//积分不足
				holder.exchangeButton.setText("积分不足");
				holder.exchangeButton.setBackgroundColor(Color.rgb(191, 191, 191));
				holder.exchangeButton.setEnabled(false);
				holder.addButton.setEnabled(false);
				holder.deleteButton.setEnabled(false);
				holder.viewCount.setText("0");
			}else{
				holder.exchangeButton.setText("立即兑换");
				holder.exchangeButton.setEnabled(true);
				holder.exchangeButton.setBackgroundResource(R.drawable.btn_exchange_selector);
				holder.addButton.setEnabled(true);
				holder.deleteButton.setEnabled(true);
				holder.viewCount.setText("1");
			}
			// Each button stores the holder as its tag, so its click listener can reach the row's
			// views and its position.
			holder.addButton.setTag(holder);
			holder.addButton.setOnClickListener(new IncreaseCountClickListener(this));
			holder.deleteButton.setTag(holder);
			holder.deleteButton.setOnClickListener(new DecreaseCountClickListener(this));
			holder.position = position;
			holder.exchangeButton.setTag(holder);
			holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this));
			return convertView;
		}
		
		/**
		 * Holds a row's views; position is the row's index in dataList from the last time the row
		 * was bound.
		 */
		public final class ViewHolder {
			LinearLayout background;
			public TextView num;
			TextView num1;
			TextView num2;
			TextView scoreText;
			public TextView score;
			public TextView viewCount;
			Button addButton;
			Button deleteButton;
			Button exchangeButton;
			public int position;
		}
		
		/**
		 * Gives the static getOwner a way to reach the enclosing instance, which code outside this
		 * class cannot name directly.
		 */
		private ExchangeIndexActivity owner(){
			return ExchangeIndexActivity.this;
		}
	}
}
