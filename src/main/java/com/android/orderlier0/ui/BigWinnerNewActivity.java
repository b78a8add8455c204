/*
 * Runs a game screen for the active id passed as the "active_id" extra. onCreate finds the views
 * and wires ten digit buttons, plus clear, submit, share, back and next buttons, to listener
 * classes that each receive this activity. It registers a receiver for "action.shareback", then
 * starts loading page 0 on LoadBigWinnerInfoThread behind a progress dialog. The public static
 * getters and setters expose private views and state (data list, current page, dialog, handler,
 * share helper) to those outside classes. loadRecords hands an int to UploadBigWinnerThread,
 * MyAdapter renders dataList rows as a time and a REMARK, and onDestroy unregisters the receiver
 * that onCreate registered.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyListViewForScorllView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.Append0ClickListener;
import unnamed.Append1ClickListener;
import unnamed.Append2ClickListener;
import unnamed.Append3ClickListener;
import unnamed.Append4ClickListener;
import unnamed.Append6ClickListener;
import unnamed.Append7ClickListener;
import unnamed.Append8ClickListener;
import unnamed.Append9ClickListener;
import unnamed.BigWinnerClickListener;
import unnamed.BigWinnerNewHandler;
import unnamed.ClearInputClickListener;
import unnamed.CloseClickListener8;
import unnamed.LoadBigWinnerInfoThread;
import unnamed.OpenBigWinnerListClickListener;
import unnamed.ShareBroadcastReceiver;
import unnamed.ShareClickListener2;
import unnamed.SubmitBetClickListener;
import unnamed.UploadBigWinnerThread;

public class BigWinnerNewActivity extends Activity {
    
	private Button backButton;
	private ImageButton nextButton;
	private ImageButton againButton;
	private LinearLayout noOperationLayout;
	private LinearLayout operationLayout; 
	private LinearLayout rootLayout; 
	
	private MyAdapter adapter;
	private TextView flowingView;
	
	private MyListViewForScorllView listView;
	
	private TextView totalScoreView;
	private TextView myTotalView;
	private TextView noGuessView;
	private TextView periodsView;
	private TextView timeView;
	private TextView numberStrView;
	private TextView countsView;
	private TextView nextPriceView;
	private TextView gameTextView;
	private TextView numberView;
	
	private Button numberButton0;
	private Button numberButton1;
	private Button numberButton2;
	private Button numberButton3;
	private Button numberButton4;
	private Button numberButton5;
	private Button numberButton6;
	private Button numberButton7;
	private Button numberButton8;
	private Button numberButton9;
	private Button uploadButton;
	private Button noClickButton;
	private Button shareButton;
	
	private LinearLayout todayBgLayout;
	
	
	private UserInfo userInfo;
	private AppDatabaseHelper dataService;
	private CustomProgressDialog progressDialog = null;
	/**
	 * setDataList swaps the whole reference; getCount and getView read this field on every call,
	 * so the adapter serves the new list as soon as it is redrawn.
	 */
	private List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
	
    /**
     * Built at field initialisation and bound to this activity.
     */
    private Handler handler = new BigWinnerNewHandler(this);
	/**
	 * Read and written only through the static accessors; it stays 0 until setCurrentPage runs,
	 * matching onCreate's loadPage(0).
	 */
	private int currentPage;
	
	/** 活动ID */
	private String activeId;
	
	/** 分享接收器 */
	private BroadcastReceiver shareReceiver = new ShareBroadcastReceiver(this);
	
	/**
	 * Built in onCreate after rootLayout and flowingView are found, since it is handed both.
	 */
	private ShareUtil shareUtil;
	
	public static ImageButton getAgainButton(BigWinnerNewActivity activity) {
		return activity.againButton;
	}
	
	public static TextView getNumberView(BigWinnerNewActivity activity) {
		return activity.numberView;
	}
	
	public static TextView getTotalScoreView(BigWinnerNewActivity activity) {
		return activity.totalScoreView;
	}
	
	public static TextView getPeriodsView(BigWinnerNewActivity activity) {
		return activity.periodsView;
	}
	
	public static TextView getGameTextView(BigWinnerNewActivity activity) {
		return activity.gameTextView;
	}
	
	public static TextView getCountsView(BigWinnerNewActivity activity) {
		return activity.countsView;
	}
	
	public static TextView getMyTotalView(BigWinnerNewActivity activity) {
		return activity.myTotalView;
	}
	
	public static TextView getNextPriceView(BigWinnerNewActivity activity) {
		return activity.nextPriceView;
	}
	
	public static TextView getTimeView(BigWinnerNewActivity activity) {
		return activity.timeView;
	}
	
	public static TextView getNumberStrView(BigWinnerNewActivity activity) {
		return activity.numberStrView;
	}
	
	public static TextView getNoGuessView(BigWinnerNewActivity activity) {
		return activity.noGuessView;
	}
	
	public static Button getNumberButton1(BigWinnerNewActivity activity) {
		return activity.numberButton1;
	}
	
	public static Button getNumberButton2(BigWinnerNewActivity activity) {
		return activity.numberButton2;
	}
	
	public static Button getNumberButton3(BigWinnerNewActivity activity) {
		return activity.numberButton3;
	}
	
	public static Button getNumberButton4(BigWinnerNewActivity activity) {
		return activity.numberButton4;
	}
	
	public static Button getNumberButton5(BigWinnerNewActivity activity) {
		return activity.numberButton5;
	}
	
	public static Button getNumberButton6(BigWinnerNewActivity activity) {
		return activity.numberButton6;
	}
	
	public static Button getNoClickButton(BigWinnerNewActivity activity) {
		return activity.noClickButton;
	}
	
	public static Button getNumberButton0(BigWinnerNewActivity activity) {
		return activity.numberButton0;
	}
	
	public static Button getNumberButton7(BigWinnerNewActivity activity) {
		return activity.numberButton7;
	}
	
	public static Button getNumberButton8(BigWinnerNewActivity activity) {
		return activity.numberButton8;
	}
	
	public static Button getNumberButton9(BigWinnerNewActivity activity) {
		return activity.numberButton9;
	}
	
	public static Button getUploadButton(BigWinnerNewActivity activity) {
		return activity.uploadButton;
	}
	
	public static LinearLayout getOperationLayout(BigWinnerNewActivity activity) {
		return activity.operationLayout;
	}
	
	public static LinearLayout getNoOperationLayout(BigWinnerNewActivity activity) {
		return activity.noOperationLayout;
	}
	
	public static LinearLayout getTodayBgLayout(BigWinnerNewActivity activity) {
		return activity.todayBgLayout;
	}
	
	public static MyListViewForScorllView getListView(BigWinnerNewActivity activity) {
		return activity.listView;
	}
	
	public static void setAdapter(BigWinnerNewActivity activity, MyAdapter adapter) {
		activity.adapter = adapter;
	}
	
	public static MyAdapter getAdapter(BigWinnerNewActivity activity) {
		return activity.adapter;
	}
	
	public static UserInfo getUserInfo(BigWinnerNewActivity activity) {
		return activity.userInfo;
	}
	
	/**
	 * Accepts a raw List unchecked; rows must be maps whose values at the keys MyAdapter reads are
	 * Strings, or the adapter's casts throw.
	 */
	public static void setDataList(BigWinnerNewActivity activity, List list) {
		activity.dataList = list;
	}
	
	public static List getDataList(BigWinnerNewActivity activity) {
		return activity.dataList;
	}
	
	public static int getCurrentPage(BigWinnerNewActivity activity) {
		return activity.currentPage;
	}
	
	/**
	 * Only stores the number; nothing is loaded until loadPage is called.
	 */
	public static void setCurrentPage(BigWinnerNewActivity activity, int page) {
		activity.currentPage = page;
	}
	
	public static String getActiveId(BigWinnerNewActivity activity) {
		return activity.activeId;
	}
	
	public static CustomProgressDialog getProgressDialog(BigWinnerNewActivity activity) {
		return activity.progressDialog;
	}
	
	/**
	 * Replaces the dialog that getProgressDialog returns from then on.
	 */
	public static void setProgressDialog(BigWinnerNewActivity activity, CustomProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
	
	public static ShareUtil getShareUtil(BigWinnerNewActivity activity) {
		return activity.shareUtil;
	}
	
	public static Handler getHandler(BigWinnerNewActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bigwinner_new);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		//注册分享广播接收器
		IntentFilter myIntentFilter = new IntentFilter();  
		// Only broadcasts carrying this action reach shareReceiver.
		myIntentFilter.addAction("action.shareback");
		//注册广播    
		registerReceiver(shareReceiver, myIntentFilter);
		
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new CloseClickListener8(this));
		
		nextButton.setOnClickListener(new OpenBigWinnerListClickListener(this));
		
		Intent intent = getIntent();
		// Null when the extra is missing; it is read only through getActiveId.
		activeId = intent.getStringExtra("active_id");
		
		dataService = new AppDatabaseHelper(BigWinnerNewActivity.this);
		// The stored user is read once, when the activity is created.
		userInfo = dataService.getUserInfo();
		
		rootLayout = (LinearLayout) findViewById(R.id.linear);
		flowingView = (TextView) findViewById(R.id.flowing);
		nextPriceView = (TextView) findViewById(R.id.next_price);
		todayBgLayout = (LinearLayout) findViewById(R.id.today_bg);
		noOperationLayout = (LinearLayout) findViewById(R.id.no_operation);
		operationLayout = (LinearLayout) findViewById(R.id.operation);
		noClickButton = (Button) findViewById(R.id.no_click);
		shareButton = (Button) findViewById(R.id.share);
		
		totalScoreView = (TextView) findViewById(R.id.total_score);
		myTotalView = (TextView) findViewById(R.id.my_total);
		noGuessView = (TextView) findViewById(R.id.no_guess);
		periodsView = (TextView) findViewById(R.id.periods);
		timeView = (TextView) findViewById(R.id.timestr);
		numberStrView = (TextView) findViewById(R.id.numberstr);
		gameTextView = (TextView) findViewById(R.id.game_text);
		countsView = (TextView) findViewById(R.id.counts);
		numberView = (TextView) findViewById(R.id.number);
		
		
		numberButton1 = (Button) findViewById(R.id.botton1);
		numberButton2 = (Button) findViewById(R.id.botton2);
		numberButton3 = (Button) findViewById(R.id.botton3);
		numberButton4 = (Button) findViewById(R.id.botton4);
		numberButton5 = (Button) findViewById(R.id.botton5);
		numberButton6 = (Button) findViewById(R.id.botton6);
		numberButton7 = (Button) findViewById(R.id.botton7);
		numberButton8 = (Button) findViewById(R.id.botton8);
		numberButton9 = (Button) findViewById(R.id.botton9);
		numberButton0 = (Button) findViewById(R.id.botton0);
		againButton = (ImageButton) findViewById(R.id.again);
		uploadButton = (Button) findViewById(R.id.upload);
		
		
		
        // Must follow the lookups of rootLayout and flowingView above; built earlier, it would be
        // handed nulls.
        shareUtil = new ShareUtil(this,rootLayout, flowingView, "004");
        listView = (MyListViewForScorllView) findViewById(R.id.list);
        
        // Each digit button gets its own listener instance holding this activity.
        numberButton1.setOnClickListener(new Append1ClickListener(this));
        numberButton2.setOnClickListener(new Append2ClickListener(this));
        numberButton3.setOnClickListener(new Append3ClickListener(this));
        numberButton4.setOnClickListener(new Append4ClickListener(this));
        numberButton5.setOnClickListener(new BigWinnerClickListener(this));
        numberButton6.setOnClickListener(new Append6ClickListener(this));
        numberButton7.setOnClickListener(new Append7ClickListener(this));
        numberButton8.setOnClickListener(new Append8ClickListener(this));
        numberButton9.setOnClickListener(new Append9ClickListener(this));
        numberButton0.setOnClickListener(new Append0ClickListener(this));
        
        
        // The share, clear and submit actions are separate listener classes, each holding this
        // activity.
        shareButton.setOnClickListener(new ShareClickListener2(this));
        againButton.setOnClickListener(new ClearInputClickListener(this));
        uploadButton.setOnClickListener(new SubmitBetClickListener(this));
        
        
        // Paging starts at 0; the fetch runs on its own thread while the dialog below is shown.
        loadPage(0);
		//加载进度条
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		
		
	}
	
	/**
	 * 加载页面
	 * @param pageNo 页数
	 */
	public final void loadPage(int pageNo) {
		// Starts a new thread on each call; nothing here prevents overlapping loads.
		new LoadBigWinnerInfoThread(this, pageNo).start();
	}
	
	
	/**
	 * Passes the int unchanged to a new UploadBigWinnerThread on each call.
	 */
	public final void loadRecords(int nameStr) {
		new UploadBigWinnerThread(this, nameStr).start();
	}
	
	/**
	 * 动态注销广播接收
	 */ 
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate; leaving it out would leak the receiver past
		// the activity's end.
		unregisterReceiver(shareReceiver); 
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// A caller that used startActivityForResult gets RESULT_OK when the user leaves with
			// the back key.
			BigWinnerNewActivity.this.setResult(RESULT_OK);
			BigWinnerNewActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	public class MyAdapter extends BaseAdapter
	{
		ViewHolder viewHolder = null;
     
		/**
		 * The context argument is ignored; getView inflates from the enclosing activity.
		 */
		public MyAdapter(Context context)
		{
		}

		/**
		 * Reads dataList's size at call time, so after setDataList the count follows the new list.
		 */
		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int position)
		{
			// Returns the position itself, not the row map.
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		final class ViewHolder
		{
			TextView timeView;
			TextView numberView;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(BigWinnerNewActivity.this);
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.big_winner_item, null);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
				viewHolder.numberView =  (TextView) convertView.findViewById(R.id.number);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// CREATE_DATE_TIME falls back to empty, but REMARK has no fallback, so a missing
			// REMARK reaches setText as null; both values must be Strings because of the casts.
			String timeStr = dataList.get(position).get("CREATE_DATE_TIME") == null ? "" : (String) dataList.get(position).get("CREATE_DATE_TIME");
			String numberStr = (String) dataList.get(position).get("REMARK");
			
			viewHolder.numberView.setText(numberStr);
			viewHolder.timeView.setText(timeStr);
			
			return convertView;
		}
	}

}
