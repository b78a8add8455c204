/*
 * Collects a feedback entry: the user picks a category and a function from two expandable lists,
 * types the content and submits it. onCreate fills shiftItems and purposeItems from the fixed name
 * arrays, binds each list to a SimpleAdapter and sets each ListView's height to its full content
 * height with setListViewHeight. The static accessors expose the lists, arrows, labels, chosen
 * names, user id, content field, dividers and progress dialog to the toggle, item-click and submit
 * helper classes. submitFeedback starts a FeedbackSubmitThread, and the handler is shared with
 * those classes through getHandler.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.FeedbackResultHandler;
import unnamed.FeedbackFinishListener;
import unnamed.FeedbackSubmitListener;
import unnamed.FeedbackDetailsToggleListener;
import unnamed.FeedbackTypeToggleListener;
import unnamed.FeedbackCategoryItemClickListener;
import unnamed.FeedbackPurposeItemClickListener;
import unnamed.FeedbackSubmitThread;

public class FeedbackActivity extends Activity {
	private Button nextButton,backButton;
	private TextView titleText;
	private RelativeLayout pinnerLayout;
	private RelativeLayout spinnerFunctionalLayout;
	private ListView pinnerList;
	private ListView spinnerFunctionalList;
	private AppDatabaseHelper session;
	/**
	 * The feedback categories, in display order for the first list.
	 */
	private String [] shiftNames = {"故障投诉", "使用帮助", "新需求","功能改进/优化","服务意见/建议"};
	/**
	 * The app functions the feedback can concern, in display order for the second list.
	 */
	private String [] purposeNames = {"人员定位","我的签到","信息上报","即时通讯","知识共享","通知公告","系统设置"};
	/**
	 * Row maps for the two lists, each with a single key ("shift" or "purpose") that the adapters
	 * bind to the row's text view; public so other classes can read a row by its position.
	 */
	public List<Map<String, Object>> shiftItems = new ArrayList<Map<String, Object>>();
	public List<Map<String, Object>> purposeItems = new ArrayList<Map<String, Object>>();
	private ImageView purposeUpImage;
	private ImageView shiftUpImage;
	private EditText contentEdit;
	private TextView purposeText;
	private TextView shiftText;
	private String purposeName;
	private String shiftName;
	private String userId;
	private View dividerTop;
	private View dividerBottom;
	private View titleView;
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * Shared with the helper classes through getHandler.
	 */
	private Handler handler = new FeedbackResultHandler(this);

	public static ImageView getShiftUpImage(FeedbackActivity f) {
		return f.shiftUpImage;
	}

	public static ImageView getPurposeUpImage(FeedbackActivity a) {
		return a.purposeUpImage;
	}
	
	public static TextView getShiftText(FeedbackActivity a) {
		return a.shiftText;
	}
	public static TextView getPurposeText(FeedbackActivity a) {
		return a.purposeText;
	}
	

	
	public static RelativeLayout getSpinnerFunctionalLayout(FeedbackActivity a) {
		return a.spinnerFunctionalLayout;
	}
	public static ListView getPinnerList(FeedbackActivity a) {
		return a.pinnerList;
	}
	public static ListView getSpinnerFunctionalList(FeedbackActivity a) {
		return a.spinnerFunctionalList;
	}
	
	public static void setPurposeName(FeedbackActivity a, String v) {
		a.purposeName = v;
	}
	
	public static void setShiftName(FeedbackActivity a, String v) {
		a.shiftName = v;
	}
	
	public static String getPurposeName(FeedbackActivity a) {
		return a.purposeName;
	}
	
	public static String getUserId(FeedbackActivity a) {
		return a.userId;
	}
	public static String getShiftName(FeedbackActivity a) {
		return a.shiftName;
	}

	public static EditText getContentEdit(FeedbackActivity a) {
		return a.contentEdit;
	}

	public static CustomProgressDialog getProgressDialog(FeedbackActivity a) {
		return a.progressDialog;
	}

	public static void setProgressDialog(FeedbackActivity a, CustomProgressDialog v) {
		a.progressDialog = v;
	}

	public static View getDividerTop(FeedbackActivity a) {
		return a.dividerTop;
	}

	public static View getDividerBottom(FeedbackActivity a) {
		return a.dividerBottom;
	}
	
	public static Handler getHandler(FeedbackActivity a) {
		return a.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		titleView = findViewById(R.id.title_view);
		this.titleText = (TextView)titleView.findViewById(R.id.title_text);
		this.nextButton = (Button)titleView.findViewById(R.id.btn_next);
		this.backButton = (Button)titleView.findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(new FeedbackFinishListener(this));
		this.backButton.setText("意见反馈");
		session = new AppDatabaseHelper(this);
		// The user id is read once here from the stored user info, and getUserId returns this
		// copy.
		userId = session.getUserInfo().getUserId();
		contentEdit = (EditText)findViewById(R.id.edit);
		purposeUpImage = (ImageView) findViewById(R.id.purpose_up);
		shiftUpImage = (ImageView) findViewById(R.id.shift_up);
		purposeText = (TextView) findViewById(R.id.purpose_text);
		shiftText = (TextView) findViewById(R.id.shift_text);
		pinnerLayout = (RelativeLayout) findViewById(R.id.pinner);
		spinnerFunctionalLayout = (RelativeLayout) findViewById(R.id.spinnerfunctional);
		pinnerList = (ListView) findViewById(R.id.pinner_list);
		spinnerFunctionalList = (ListView) findViewById(R.id.spinnerfunctional_list);
		nextButton.setText("提交");
		this.nextButton.setOnClickListener(new FeedbackSubmitListener(this));
		dividerTop = findViewById(R.id.view1);
		dividerBottom = findViewById(R.id.view2);
		this.pinnerLayout.setOnClickListener(new FeedbackDetailsToggleListener(this));
		this.spinnerFunctionalLayout.setOnClickListener(new FeedbackTypeToggleListener(this));
			// One single-key map is built per name, because SimpleAdapter binds each row's views
			// by map key.
			for(int i = 0;i<shiftNames.length;i++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("shift", shiftNames[i]);
				shiftItems.add(map);
			}
			for(int j = 0;j<purposeNames.length;j++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("purpose", purposeNames[j]);
				purposeItems.add(map);
			}
		SimpleAdapter shiftAdapter = new SimpleAdapter(this, shiftItems, R.layout.user_sign_item, 
				new String[]{"shift" }, 
			    new int[]{ R.id.usersignitem});
		pinnerList.setAdapter(shiftAdapter);
		// This runs after setAdapter, because setListViewHeight returns without changing anything
		// when no adapter is set.
		setListViewHeight(pinnerList);
		SimpleAdapter siteTypeAdapter = new SimpleAdapter(this, purposeItems, R.layout.user_sign_item, 
				new String[]{"purpose" }, 
			    new int[]{ R.id.usersignitem});
		spinnerFunctionalList.setAdapter(siteTypeAdapter);
		setListViewHeight(spinnerFunctionalList);
		// Clicking a row in either list goes to its own listener, which can store the choice
		// through setShiftName or setPurposeName.
		this.pinnerList.setOnItemClickListener(new FeedbackCategoryItemClickListener(this));
		this.spinnerFunctionalList.setOnItemClickListener(new FeedbackPurposeItemClickListener(this));
	}
	

	/**
	 * Starts a new thread on each call; the thread receives this activity and can read the
	 * content, names and user id through the accessors.
	 */
	public static void submitFeedback(FeedbackActivity i){
		new FeedbackSubmitThread(i).start();
	}
	
	/**
	 * 按内容设置ListView的高度
	 * @param listView
	 */
	private static void setListViewHeight(ListView listView) {
		// Sums each row's measured height and one divider between each pair of rows, so the list
		// is as tall as its content. For example, 5 rows of 40 px with 1 px dividers give 200 + 4
		// = 204 px.
		ListAdapter listAdapter = listView.getAdapter();
		if(listAdapter == null){
			return;
			
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  //listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
			// natural size.
			listItem.measure(0, 0);  //计算子项View 的宽高
			totalHeight +=listItem.getMeasuredHeight();  //统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Math.max keeps an empty adapter at zero dividers instead of -1.
		totalHeight+= (listView.getDividerHeight() * Math.max(0, listAdapter.getCount()-1));
		//所有item 加上所有分割线的总高度
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = false;
		if (keyCode ==  KeyEvent.KEYCODE_BACK) {			
			 // Any progress dialog still showing is dismissed before finishing, so the dialog does
			 // not outlive its window.
			 if (progressDialog != null) {
					progressDialog.dismiss();
				}
			this.finish();
			handled = true;
		}
		else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
}
