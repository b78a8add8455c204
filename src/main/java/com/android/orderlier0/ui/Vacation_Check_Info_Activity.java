/*
 * Shows one leave request from Intent extras and, when its check state is "100", lets the reviewer
 * pick approve or reject and submit. Other states show a fixed result label instead. The radio
 * group records the choice as "200" or "199" in checkResult, and submitCheck starts a
 * VacationCheckSubmitThread for this activity. The ids, the chosen result, the review state, the
 * database helper, the progress dialog and the handler are reached by outside code through static
 * accessors.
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
import unnamed.VacationCheckCloseListener;
import unnamed.VacationCheckResultHandler;
import unnamed.VacationCheckSubmitListener;
import unnamed.VacationCheckSubmitThread;

public class Vacation_Check_Info_Activity extends Activity implements
		RadioGroup.OnCheckedChangeListener {
	private Button nextButton = null;
	private Button backButton = null;
	private TextView titleText = null;
	private View titleView = null;
	private RadioGroup checkGroup = null;
	private Button checkButton = null;
	/**
	 * Null until a radio button is chosen. It then holds "200" for the yes option or "199" for the
	 * no option, the same codes that onCreate maps to the result labels.
	 */
	private String checkResult = null;
	private String checkId = null;
	private String vacationId = null;
	private AppDatabaseHelper userService = null;
	private String reviewState = null;
	private TextView vacationTypeText = null;
	private TextView vacationPersonText = null;
	private TextView vacationStartText = null;
	private TextView vacationEndText = null;
	private TextView auditStateText = null;
	private TextView auditOpinionText = null;
	private TextView commentText = null;
	private String vacationType = null;
	private String vacationPersName = null;
	private String vacationStartTime = null;
	private String vacationEndTime = null;
	private String vacationReason = null;
	private String checkState = null;
	private String checkReview = null;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Created with the instance at construction, so getHandler is already non-null before onCreate
	 * runs.
	 */
	private Handler handler = new VacationCheckResultHandler(this);

    /**
     * Static accessors hand private state to outside code without checks; the text views and
     * userService stay null until onCreate has run.
     */
    public static TextView getAuditOpinionText(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.auditOpinionText;
    }

    public static void setReviewState(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity, String value)
    {
      paramVacation_Check_Info_Activity.reviewState = value;
    }

    public static String getCheckId(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.checkId;
    }

    public static String getCheckResult(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.checkResult;
    }

    public static String getReviewState(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.reviewState;
    }

    public static String getVacationId(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.vacationId;
    }

    public static AppDatabaseHelper getUserService(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.userService;
    }

    public static CustomProgressDialog getProgressDialog(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.progressDialog;
    }

    public static void setProgressDialog(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity, CustomProgressDialog paramCustomProgressDialog)
    {
      paramVacation_Check_Info_Activity.progressDialog = paramCustomProgressDialog;
    }

    public static Handler getHandler(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      return paramVacation_Check_Info_Activity.handler;
    }

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.vacationcheckinfo);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// The back button carries the screen title, and the header's right-hand button is hidden.
		this.titleView = findViewById(R.id.title_view);
		this.titleText = ((TextView) this.titleView
				.findViewById(R.id.title_text));
		this.nextButton = ((Button) this.titleView.findViewById(R.id.btn_next));
		this.backButton = ((Button) this.titleView.findViewById(R.id.btn_back));
		this.backButton
				.setOnClickListener(new VacationCheckCloseListener(this));
		this.backButton.setText("请假详情");
		this.nextButton.setVisibility(View.GONE);
		// The database helper is opened here and is reachable through getUserService.
		this.userService = new AppDatabaseHelper(this);
		this.vacationTypeText = ((TextView) findViewById(R.id.vacationtype_text));
		this.vacationPersonText = ((TextView) findViewById(R.id.vacationperson_text));
		this.vacationStartText = ((TextView) findViewById(R.id.vacationstart_text));
		this.vacationEndText = ((TextView) findViewById(R.id.vacationend_text));
		this.commentText = ((TextView) findViewById(R.id.comment));
		this.auditStateText = ((TextView) findViewById(R.id.auditstate));
		this.auditOpinionText = ((TextView) findViewById(R.id.auditopinion));
		this.checkButton = ((Button) findViewById(R.id.checkbtn));
		this.checkGroup = ((RadioGroup) findViewById(R.id.checkgroup));

		// Any extra the starting intent lacks comes back as null from getStringExtra.
		Intent localIntent = getIntent();
		this.vacationType = localIntent.getStringExtra("vacation_type");
		this.vacationPersName = localIntent.getStringExtra("vacation_persname");
		this.vacationStartTime = localIntent
				.getStringExtra("vacation_starttime");
		this.vacationEndTime = localIntent.getStringExtra("vacation_endtime");
		this.vacationReason = localIntent.getStringExtra("vacation_reason");
		this.checkState = localIntent.getStringExtra("check_state");
		this.checkReview = localIntent.getStringExtra("check_review");
		this.checkId = localIntent.getStringExtra("checkId");
		this.vacationId = localIntent.getStringExtra("vacationId");

		this.vacationTypeText.setText(this.vacationType);
		this.vacationPersonText.setText(this.vacationPersName);
		this.vacationStartText.setText(this.vacationStartTime);
		this.vacationEndText.setText(this.vacationEndTime);
		this.commentText.setText(this.vacationReason);

		// State "100" shows the decision controls and hides the result label. "199" and "200" hide
		// the controls, disable the opinion text and show the reject or approve label. Any other
		// value, including null, leaves each visibility as the layout defines it.
		if ("100".equals(this.checkState)) {
			this.auditStateText.setVisibility(View.GONE);
			this.checkGroup.setVisibility(View.VISIBLE);
			this.checkButton.setVisibility(View.VISIBLE);
		} else {
			if ("199".equals(this.checkState)) {
				this.auditStateText.setVisibility(View.VISIBLE);
				this.checkGroup.setVisibility(View.GONE);
				this.checkButton.setVisibility(View.GONE);
				this.auditOpinionText.setEnabled(false);
				this.auditStateText.setText("不同意");
			} else {
				if ("200".equals(this.checkState)) {
					this.auditStateText.setVisibility(View.VISIBLE);
					this.checkGroup.setVisibility(View.GONE);
					this.checkButton.setVisibility(View.GONE);
					this.auditOpinionText.setEnabled(false);
					this.auditStateText.setText("同意");
				}
			}
		}
		// The review opinion is set after the branch, for every state, so an existing opinion
		// shows both while deciding and when read-only.
		this.auditOpinionText.setText(this.checkReview);

		// This activity is itself the radio listener, so each choice lands in onCheckedChanged.
		this.checkGroup.setOnCheckedChangeListener(this);
		this.checkButton.setOnClickListener(new VacationCheckSubmitListener(
				this));
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves checkResult unchanged, and only the last pick counts: choosing yes
		// and then no leaves "199".
		switch (checkedId) {
		default:
			break;
		case R.id.chooseyes:
			this.checkResult = "200";
			break;
		case R.id.chooseno:
			this.checkResult = "199";
		}

	}

	public static void submitCheck(Vacation_Check_Info_Activity paramVacation_Check_Info_Activity)
    {
      // Starts a VacationCheckSubmitThread that is given this activity; the work runs off the
      // calling thread.
      new VacationCheckSubmitThread(paramVacation_Check_Info_Activity).start();
    }

}
