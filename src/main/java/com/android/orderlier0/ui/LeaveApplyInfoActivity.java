/*
 * Shows one leave request whose fields arrive as intent extras, mapping its state code to a label
 * and filling the text views. An approved request whose revoked extra is "T" also gets a revoke
 * button and a date field that opens a picker. RevokeStartDateListener, RevokeClickListener,
 * RevokeThread and RevokeResultHandler carry out that flow through this activity's static
 * accessors. Reviewed requests are marked read by MarkReadThread, and leaving with the back key
 * returns the request id with RESULT_OK.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import java.util.Calendar;
import java.util.Locale;

import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.MarkReadThread;
import unnamed.OpenDatePickerListener;
import unnamed.RevokeClickListener;
import unnamed.RevokeResultHandler;
import unnamed.RevokeStartDateListener;
import unnamed.RevokeThread;
import unnamed.ReturnResultClickListener;

public class LeaveApplyInfoActivity extends Activity {

	private Button nextButton;
	private Button backButton;
	
	private String leaveId;
	
	private TextView titleText;
	private TextView vacationTypeText;
	private TextView checkPersonText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView reasonText;
	private TextView stateText;
	private TextView opinionText;
	private LinearLayout revokedLayout;
	private EditText revokedTimeEdit;
	
	private String vacationType;
	private String vacationPerson;
	private String startTime;
	private String endTime;
	private String reason;
	private String checkState;
	private String checkReview;
	private String revoked;

	
	// 应用程序标题栏
	private View titleView = null;
	
	private CustomProgressDialog progressDialog = null;
	
	private String selectedYear;
	private String selectedMonth;
	private String selectedDay;
	
	/**
	 * Default date for the revoke picker; onCreate sets it either to tomorrow or to the leave
	 * start date.
	 */
	private Calendar calendar = Calendar.getInstance(Locale.CHINA);
	
	public static String getStartTime(LeaveApplyInfoActivity calendarActivity) {
		return calendarActivity.startTime;
	}
	
	public static String getLeaveId(LeaveApplyInfoActivity calendarActivity) {
		return calendarActivity.leaveId;
	}
	
	public static String getEndTime(LeaveApplyInfoActivity calendarActivity) {
		return calendarActivity.endTime;
	}
	
	public static EditText getRevokedTimeEdit(LeaveApplyInfoActivity calendarActivity) {
		return calendarActivity.revokedTimeEdit;
	}
	
	public static void setProgressDialog(
			LeaveApplyInfoActivity calendarActivity, CustomProgressDialog progressDialog) {
		calendarActivity.progressDialog = progressDialog;
	}
	
	public static CustomProgressDialog getProgressDialog(LeaveApplyInfoActivity calendarActivity) {
		return calendarActivity.progressDialog;
	}
	
	
	
	public static String getSelectedYear(LeaveApplyInfoActivity leaveApplyInfoActivity) {
		return leaveApplyInfoActivity.selectedYear;
	}
	
	public static void setSelectedYear(LeaveApplyInfoActivity leaveApplyInfoActivity, String selectedYear) {
		leaveApplyInfoActivity.selectedYear = selectedYear;
	}
	

	public static String getSelectedMonth(LeaveApplyInfoActivity leaveApplyInfoActivity) {
		return leaveApplyInfoActivity.selectedMonth;
	}
	
	public static void setSelectedMonth(LeaveApplyInfoActivity leaveApplyInfoActivity, String selectedMonth) {
		leaveApplyInfoActivity.selectedMonth = selectedMonth;
	}
	
	public static String getSelectedDay(LeaveApplyInfoActivity leaveApplyInfoActivity) {
		return leaveApplyInfoActivity.selectedDay;
	}
	
	public static void setSelectedDay(LeaveApplyInfoActivity leaveApplyInfoActivity, String selectedDay) {
		leaveApplyInfoActivity.selectedDay = selectedDay;
	}
	
	public static Calendar getCalendar(LeaveApplyInfoActivity leaveApplyInfoActivity) {
		return leaveApplyInfoActivity.calendar;
	}
	
	
	// 定义DatePickerDialog对话框监听事件
	public DatePickerDialog.OnDateSetListener dateSetListener = new RevokeStartDateListener(
			LeaveApplyInfoActivity.this);
	private Handler handler = new RevokeResultHandler(this);
	public static Handler getHandler(LeaveApplyInfoActivity leaveApplyInfoActivity) {
		return leaveApplyInfoActivity.handler;
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaveapplyinfo);
        
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);
        
		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		// 返回按钮点击事件
		backButton.setOnClickListener(new ReturnResultClickListener(this));
		backButton.setText("请假详情");
		nextButton.setVisibility(View.GONE);

		// 获取控件
		vacationTypeText = (TextView) findViewById(R.id.vacationtype_text);
		checkPersonText = (TextView) findViewById(R.id.checkpers_text);
		startTimeText = (TextView) findViewById(R.id.vacationstart_text);
		endTimeText = (TextView) findViewById(R.id.vacationend_text);
		reasonText = (TextView) findViewById(R.id.comment);
		stateText = (TextView) findViewById(R.id.auditstate);
		opinionText = (TextView) findViewById(R.id.auditopinion);
		revokedLayout = (LinearLayout) findViewById(R.id.revoked_layout);
		revokedTimeEdit = (EditText) findViewById(R.id.revoked_time);
		
		// 对界面参数进行初始化
		Intent intent = this.getIntent();
		leaveId = intent.getStringExtra("id");
		vacationType = intent.getStringExtra("vacation_type");
		vacationPerson = intent.getStringExtra("vacation_persname");
		startTime = intent.getStringExtra("vacation_starttime");
		endTime = intent.getStringExtra("vacation_endtime");
		reason = intent.getStringExtra("vacation_reason");
		checkState = intent.getStringExtra("check_state");
		checkReview = intent.getStringExtra("check_review");
		revoked = intent.getStringExtra("revoked");

		// The current date string is compared character by character with startTime stripped of
		// its slashes, so both must share the same digit layout. On or after the start day, the
		// picker defaults to tomorrow.
		if (AppUtils.getCurrentDate().compareTo(startTime.replaceAll("/", "")) >= 0) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		} else {
			// startTime is read as yyyy/MM/dd: characters 0 to 3 are the year, 5 and 6 the month,
			// and everything from 8 the day.
			int year = Integer.valueOf(startTime.substring(0, 4));
			int month = Integer.valueOf(startTime.substring(5, 7));
			int day = Integer.valueOf(startTime.substring(8));

			// Calendar months count from 0, so the 1-based month is set with the day pinned to 1,
			// moved back one month, and only then given the day. Month 01 day 31 becomes February
			// 1, then January 1, then January 31, without rolling over through a shorter month.
			calendar.set(year, month, 1);
			calendar.add(Calendar.MONTH, -1);
			calendar.set(Calendar.DAY_OF_MONTH, day);

		}

		// 对界面控件进行赋值
		vacationTypeText.setText(vacationType);
		checkPersonText.setText(vacationPerson);
		startTimeText.setText(startTime);
		endTimeText.setText(endTime);
		reasonText.setText(reason);

		// State codes map to labels: 100 is not yet reviewed, 199 is rejected and 200 is approved;
		// any other code leaves the state text as the layout has it.
		if ("100".equals(checkState)) {
			stateText.setText("未审批");
		} else if ("199".equals(checkState)) {
			stateText.setText("未通过");
		} else if ("200".equals(checkState)) {
			stateText.setText("已通过");
			// Revocation controls appear only for an approved request flagged T; otherwise the
			// next button stays hidden as set above.
			if ("T".equals(revoked)) {
				nextButton.setVisibility(View.VISIBLE);
				nextButton.setText("撤销");
				revokedLayout.setVisibility(View.VISIBLE);
				revokedTimeEdit.setOnClickListener(new OpenDatePickerListener(this));
			}
		}
		
		// Only reviewed requests, 199 or 200, start MarkReadThread; pending ones are left unread.
		if ("199".equals(checkState) || "200".equals(checkState)) {
			// 已审批的事件 设置为已读
			MarkReadThread markReadThread = new MarkReadThread(this);
			markReadThread.start();
		}

		opinionText.setText(checkReview);

		// The listener is attached in every case, but the button is visible only when revocation
		// is offered.
		nextButton.setOnClickListener(new RevokeClickListener(this));
	}
    
	public static void startRevoke(LeaveApplyInfoActivity leaveApplyInfoActivity) {
		// Starts RevokeThread and returns at once, so the revoke request runs off the caller's
		// thread.
		RevokeThread revokeThread =new RevokeThread(leaveApplyInfoActivity);
		revokeThread.start();
	}
	
	
    /**
     * 时间格式化(使用两位来表示)
     * 
     * @param time
     * @return
     */
    public static String formatTwoDigits(int time) {
          // Pads a single-digit value with a leading zero: 7 gives "07" and 12 gives "12".
          return time < 10 ? "0" + time : "" + time;
    }
	
	

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Hands the request id back to the caller with RESULT_OK before closing, in place of
			// the default back handling.
			Intent i = new Intent();
			i.putExtra("id", leaveId);
			LeaveApplyInfoActivity.this.setResult(Activity.RESULT_OK, i);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
