/*
 * Shows one attendance appeal from the starting intent's extras and, while the appeal is pending,
 * lets the user approve or reject it. onCreate turns timecard_flag into a label and switches the
 * layout on explain_state: "001" shows the radio group and the check button, while "002" and "003"
 * show a fixed result and make the opinion field read-only. The radio choice is kept in
 * checkResult as "002" or "003". submitCheck starts an ExplainCheckUploadThread, and the static
 * accessors expose the record id, the result, the review id, the opinion field, the session and
 * the progress dialog to the helper classes.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ApproveHandler;
import unnamed.CloseClickListener;
import unnamed.ApproveClickListener;
import unnamed.ExplainCheckUploadThread;

public class Explain_Check_Info_Activity extends Activity implements RadioGroup.OnCheckedChangeListener {
	private TextView titleText;
	private Button backButton;
	private Button nextButton;
	private TextView signTimeText;
	private TextView scheduleTimeText;
	private TextView auditStateText;
	private TextView timecardResultText;
	private TextView explainPersonText;
	private TextView reasonText;
	private TextView auditOpinionText;
	private Button checkButton;
	/**
	 * These strings are copied from the intent extras in onCreate, and recordId is the appeal's
	 * "id" extra.
	 */
	private String timecardFlag,explainName,signTime,scheduleTime,reason,explainState,checkReview,recordId;
	private RadioGroup checkGroup;
	private View titleView = null;
	private String checkResult;
	
	private String reviewId;
	private CustomProgressDialog progressDialog = null;
	private AppDatabaseHelper session;
	
	/**
	 * Shared with the helper classes through getHandler.
	 */
	private Handler handler = new ApproveHandler(this);
	
	public static TextView getAuditOpinionText(Explain_Check_Info_Activity a) {
		return a.auditOpinionText;
	}
	

	public static void setReviewId(Explain_Check_Info_Activity e, String v) {
		e.reviewId = v;
	}
	public static String getRecordId(Explain_Check_Info_Activity e) {
		return e.recordId;
	}
	public static String getCheckResult(Explain_Check_Info_Activity e) {
		return e.checkResult;
	}
	
	public static String getReviewId(Explain_Check_Info_Activity e) {
		return e.reviewId;
	}
	
	public static AppDatabaseHelper getSession(Explain_Check_Info_Activity e) {
		return e.session;
	}

	public static CustomProgressDialog getProgressDialog(Explain_Check_Info_Activity a) {
		return a.progressDialog;
	}

	public static void setProgressDialog(Explain_Check_Info_Activity a, CustomProgressDialog v) {
		a.progressDialog = v;
	}
	
	public static Handler getHandler(Explain_Check_Info_Activity a) {
		return a.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explaincheckinfo);
		ActivityHelper.getInstance();
		// Registers this activity with ActivityHelper.
		ActivityHelper.addActivity(this);
		this.titleView = findViewById(R.id.title_view);
		this.titleText = (TextView)titleView.findViewById(R.id.title_text);
		this.nextButton = (Button)titleView.findViewById(R.id.btn_next);
		this.backButton = (Button)titleView.findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(new CloseClickListener(this));
		this.backButton.setText("申述详情");
		// This screen has no forward action, so the title bar's next button is hidden.
		this.nextButton.setVisibility(View.GONE);
		session = new AppDatabaseHelper(this);
		timecardResultText = (TextView) findViewById(R.id.timecardresult_text);
		explainPersonText = (TextView) findViewById(R.id.explainperson_text);
		signTimeText = (TextView) findViewById(R.id.signtime_text);
		scheduleTimeText = (TextView) findViewById(R.id.scheduletime_text);
		reasonText = (TextView) findViewById(R.id.comment);
		auditStateText = (TextView) findViewById(R.id.auditstate);
		auditOpinionText = (TextView) findViewById(R.id.auditopinion);
		checkButton = (Button) findViewById(R.id.checkbtn);
		checkGroup = (RadioGroup) findViewById(R.id.checkgroup);
		Intent intent = getIntent();
		String timecard_flag = intent.getStringExtra("timecard_flag");
		// Codes 0, 1 and 2 map to "not signed in", "late" and "left early". Any other or missing
		// flag leaves timecardFlag null, and TextView shows null as empty text.
		if("0".equals(timecard_flag)){
			timecardFlag = "未签到";
		}else if("1".equals(timecard_flag)){
			timecardFlag = "迟到";
		}else if("2".equals(timecard_flag)){
			timecardFlag = "早退";
		}
		explainName = intent.getStringExtra("explain_name");
		signTime = intent.getStringExtra("signtime");
		scheduleTime = intent.getStringExtra("scheduletime");
		reason = intent.getStringExtra("reason");
		explainState = intent.getStringExtra("explain_state");
		checkReview = intent.getStringExtra("check_review");
		recordId = intent.getStringExtra("id");
		timecardResultText.setText(timecardFlag);
		explainPersonText.setText(explainName);
		signTimeText.setText(signTime);
		scheduleTimeText.setText(scheduleTime);
		reasonText.setText(reason);
		// "001" is the pending state that gets the approval controls, "003" shows the "disagree"
		// label and "002" shows "agree". Any other state leaves the visibility as the layout sets
		// it.
		if("001".equals(explainState)){
			auditStateText.setVisibility(View.GONE);
			checkGroup.setVisibility(View.VISIBLE);
			checkButton.setVisibility(View.VISIBLE);
		}else if("003".equals(explainState)){
			auditStateText.setVisibility(View.VISIBLE);
			checkGroup.setVisibility(View.GONE);
			checkButton.setVisibility(View.GONE);
			auditOpinionText.setEnabled(false);
			auditStateText.setText("不同意");
		}else if("002".equals(explainState)){
			auditStateText.setVisibility(View.VISIBLE);
			checkGroup.setVisibility(View.GONE);
			checkButton.setVisibility(View.GONE);
			auditOpinionText.setEnabled(false);
			auditStateText.setText("同意");
		}
		// The stored review text is shown in every state; it is read-only only in the finished
		// states.
		auditOpinionText.setText(checkReview);
		checkGroup.setOnCheckedChangeListener(this);
		checkButton.setOnClickListener(new ApproveClickListener(this));
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		  // checkResult stays null until a radio button is chosen. Choosing yes sets "002" and
		  // choosing no sets "003", the same codes the screen reads from explain_state.
		  switch (checkedId) {
	        case R.id.chooseyes:
	        	checkResult = "002";
	            break;
	        case R.id.chooseno:
	        	checkResult = "003";
	            break;
	        default:
	            break;
	        }
		
	}


	/**
	 * Starts a new upload thread on each call; the thread receives this activity.
	 */
	public static void submitCheck(Explain_Check_Info_Activity a){
		new ExplainCheckUploadThread(a).start();
	}

}
