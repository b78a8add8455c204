/*
 * Shows a list of winner rows under a header. onCreate fills the header from the "total_score" and
 * "game_time" extras and reads the stored user. It then starts BigWinnerListFetchThread and shows
 * a progress dialog while the fetch runs. The public static accessors expose private fields (list
 * view, adapter, winner list, dialog, handler) to outside code handed this activity. MyAdapter
 * renders winnerList row by row.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyListViewForScorllView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.BigWinnerHandler;
import unnamed.BigWinnerListFetchThread;
import unnamed.FinishClickListener14;

public class BigWinnerListActivity extends Activity {
    
	private Button backButton;
	
	private MyListViewForScorllView taskListView;
	
	private TextView totalScoreView;
	
	private TextView periodsView;
	
	private MyAdapter adapter;
	
	private UserInfo userInfo;
	private AppDatabaseHelper dataService;
	private CustomProgressDialog progressDialog = null;
	/**
	 * The one list MyAdapter reads at each call, so code that fills it through getWinnerList
	 * changes what the adapter shows.
	 */
	private List<Map<String,Object>> winnerList = new ArrayList<Map<String,Object>>();
	
    /**
     * Built at field initialisation and bound to this activity.
     */
    private Handler handler = new BigWinnerHandler(this);
	
	public static UserInfo getUserInfo(BigWinnerListActivity activity) {
		return activity.userInfo;
	}
	
	/**
	 * Only stores the adapter; it is not attached to taskListView here.
	 */
	public static void setAdapter(BigWinnerListActivity activity, MyAdapter adapter) {
		activity.adapter = adapter;
	}
	
	public static MyAdapter getAdapter(BigWinnerListActivity activity) {
		return activity.adapter;
	}
	
	public static MyListViewForScorllView getTaskListView(BigWinnerListActivity activity) {
		return activity.taskListView;
	}
	
	public static CustomProgressDialog getProgressDialog(BigWinnerListActivity activity) {
		return activity.progressDialog;
	}
	
	/**
	 * Returns the live list as a raw List, not a copy.
	 */
	public static List getWinnerList(BigWinnerListActivity activity) {
		return activity.winnerList;
	}
	
	public static Handler getHandler(BigWinnerListActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.big_winner_list);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new FinishClickListener14(this));
		
		Intent intent = getIntent();
		String totalScore = intent.getStringExtra("total_score");
		String gameTime = intent.getStringExtra("game_time");
		
		dataService = new AppDatabaseHelper(BigWinnerListActivity.this);
		userInfo = dataService.getUserInfo();
		
		totalScoreView = (TextView) findViewById(R.id.total_score);
		periodsView = (TextView) findViewById(R.id.periods);
		totalScoreView.setText(totalScore);
		periodsView.setText(gameTime);
		
		taskListView = (MyListViewForScorllView) findViewById(R.id.task_list);
		
		// The fetch runs on its own thread while the progress dialog is shown.
		new BigWinnerListFetchThread(this).start();
		//加载进度条
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen without setting a result; every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			BigWinnerListActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	public class MyAdapter extends BaseAdapter
	{
		/**
		 * One holder field shared by all getView calls and reassigned on each call.
		 */
		ViewHolder viewHolder = null;

		/**
		 * The context argument is ignored; getView inflates from the enclosing activity.
		 */
		public MyAdapter(Context context)
		{
		}

		/**
		 * Reads winnerList's size at call time, so the count follows whatever the list holds when
		 * the view asks.
		 */
		public int getCount() {
			return winnerList.size();
		}

		/**
		 * Returns the position itself, not the row map; row data comes from indexing winnerList.
		 */
		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		final class ViewHolder
		{
			TextView picNumberView;
			
			TextView periodsTextView;
			
			/**
			 * Captured from the freshly inflated layout so rows not in state "0" can restore the
			 * text and color a recycled view may have lost to a state-"0" row.
			 */
			CharSequence periodsDefaultText;
			
			ColorStateList periodsDefaultColors;
			
			TextView periodsNumberView;
			
			TextView periodsUserView;
			
			TextView periodsScoreView;
			
			LinearLayout linearLayout;
			
            LinearLayout picPeriodsLayout;
			
			LinearLayout linearPriceLayout;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(BigWinnerListActivity.this);
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.big_winner_list_item, null);
				viewHolder.picNumberView = (TextView) convertView.findViewById(R.id.pic_number);
				viewHolder.periodsTextView = (TextView) convertView.findViewById(R.id.periods_text);
				viewHolder.periodsDefaultText = viewHolder.periodsTextView.getText();
				viewHolder.periodsDefaultColors = viewHolder.periodsTextView.getTextColors();
				viewHolder.periodsNumberView = (TextView) convertView.findViewById(R.id.periods_number);
				viewHolder.periodsUserView = (TextView) convertView.findViewById(R.id.periods_user);
				viewHolder.periodsScoreView = (TextView) convertView.findViewById(R.id.periods_score);
				viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear);
				viewHolder.picPeriodsLayout = (LinearLayout) convertView.findViewById(R.id.pic_periods);
				viewHolder.linearPriceLayout = (LinearLayout) convertView.findViewById(R.id.linear_price);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// Each value is cast to String, so a non-String value throws; missing keys fall back
			// to "0", except PRICE, which falls back to empty.
			String numberStr = winnerList.get(position).get("REMARK") == null ? "0" : (String) winnerList.get(position).get("REMARK");
			String periodsStr = winnerList.get(position).get("BETTIME") == null ? "0" : (String) winnerList.get(position).get("BETTIME");
			String mobileStr = winnerList.get(position).get("TERMINAL_CODE") == null ? "0" : (String) winnerList.get(position).get("TERMINAL_CODE");
			String scoreStr = winnerList.get(position).get("PRICE") == null ? "" : (String) winnerList.get(position).get("PRICE");
			String state = winnerList.get(position).get("STATE") == null ? "0" : (String) winnerList.get(position).get("STATE");
			String textStr = winnerList.get(position).get("TEXT") == null ? "0" : (String) winnerList.get(position).get("TEXT");
			
			// Masks the middle four digits of any 3+4+4 digit run: "12345678901" becomes
			// "123****8901"; shorter values, including the "0" fallback, stay as they are.
			mobileStr =  mobileStr.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
			
			// State "0" hides the linear, price and number views and shows the row's TEXT in grey.
			// Every other state shows them again and restores the captured defaults, which
			// recycled views need because they keep whatever the previous row set.
			if("0".equals(state)){
				viewHolder.picPeriodsLayout.setBackgroundResource(R.drawable.pic_periods_un);
				viewHolder.linearLayout.setVisibility(View.GONE);
				viewHolder.linearPriceLayout.setVisibility(View.GONE);
				viewHolder.periodsNumberView.setVisibility(View.GONE);
				viewHolder.periodsTextView.setText(textStr);
				viewHolder.periodsTextView.setTextColor(0xff8b8b8b);
			}else{
				viewHolder.picPeriodsLayout.setBackgroundResource(R.drawable.pic_periods_previous);
				viewHolder.linearLayout.setVisibility(View.VISIBLE);
				viewHolder.linearPriceLayout.setVisibility(View.VISIBLE);
				viewHolder.periodsNumberView.setVisibility(View.VISIBLE);
				viewHolder.periodsTextView.setText(viewHolder.periodsDefaultText);
				viewHolder.periodsTextView.setTextColor(viewHolder.periodsDefaultColors);
			}
			
			// Set in both branches, even when the view is hidden, so a later visible row never
			// shows stale text.
			viewHolder.periodsNumberView.setText(numberStr);
			viewHolder.periodsScoreView.setText(scoreStr);
			viewHolder.periodsUserView.setText("中奖用户:" + mobileStr);
			// BETTIME "12" gives "第12期"; a missing BETTIME gives "第0期".
			viewHolder.picNumberView.setText("第" + periodsStr + "期");
			
			return convertView;
		}
	}

}
