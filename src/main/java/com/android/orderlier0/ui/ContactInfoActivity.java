/*
 * Shows one contact's details, loading the data in the background. onCreate reads the name and id
 * from the launching intent and shows the name at once. It then opens a progress dialog and starts
 * a ContactInfoLoadThread. The static accessors give that loader and its handler the id, database
 * helper, dialog and handler. The loaded map comes back through setDetails, and showDetails then
 * copies it into the text views; until then the detail fields stay null.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ContactInfoHandler;
import unnamed.ContactInfoLoadThread;
import unnamed.FinishClickListener15;

public class ContactInfoActivity extends Activity{
	private View titleView;
	private TextView titleText;
	private Button nextButton;
	private Button backButton;
    private TextView nameText;
    private TextView departText;
    private TextView positionText;
    private TextView telText;
    private TextView shortNumText;
    private TextView workNumText;
    private TextView faxText;
    private TextView homeNumText;
    private TextView emailText;
    //联系人姓名、部门、职位
    private String name;
    private String departmentName;
    private String position;
    private AppDatabaseHelper userInfoHelper;
    private String terminalCode;
    private String terminalShortCode;
    private String telephoneCode;
    private String homeTelecode;
    private String faxCode;
    private String email;
    private String contactId;
    private Map<String,Object> details = new HashMap<String, Object>();
    private CustomProgressDialog progressDialog = null;
    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there; other classes reach it through getHandler.
     */
    private Handler handler = new ContactInfoHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactinfo);
	    ActivityHelper.getInstance();
	    ActivityHelper.addActivity(this);
		
		//标题部分
		titleView = findViewById(R.id.title_view);
		titleText = (TextView)titleView.findViewById(R.id.title_text);
        nextButton = (Button)titleView.findViewById(R.id.btn_next);
        backButton = (Button)titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FinishClickListener15(this));
        // The back button doubles as the screen's label, and the next button is hidden because
        // this screen has no forward step.
        backButton.setText("联系人详情");
        nextButton.setVisibility(View.GONE);
		
        userInfoHelper = new AppDatabaseHelper(this);
        Intent intent = getIntent();
        // A missing name becomes an empty string, while the id is kept as given, null included,
        // for the loader to read through getContactId.
        name = intent.getStringExtra("name")==null ? "" : intent.getStringExtra("name");
        contactId = intent.getStringExtra("id");
        nameText = (TextView)findViewById(R.id.name_text);
        departText = (TextView)findViewById(R.id.depart_text);
        positionText = (TextView)findViewById(R.id.position_text);
        telText = (TextView)findViewById(R.id.tel_text);
        shortNumText = (TextView)findViewById(R.id.shortnum_text);
        workNumText = (TextView)findViewById(R.id.worknum_text);
        faxText = (TextView)findViewById(R.id.chuanzhen_text);
        homeNumText = (TextView)findViewById(R.id.homenum_text);
        emailText = (TextView)findViewById(R.id.email_text);
        nameText.setText(name);
        progressDialog = CustomProgressDialog.createDialog(this);
        // The dialog is shown before the loader starts, and the loader side reaches it through
        // getProgressDialog.
        progressDialog.show();
        new ContactInfoLoadThread(this).start();	
	}
	
	/**
	 * Swaps in the map reference rather than copying its entries, and the views change only when
	 * showDetails is called afterwards.
	 */
	public static void setDetails(ContactInfoActivity activity,Map<String,Object> map){
		activity.details = map;
	}
	
	/**
	 * Each value is cast to String, so a non-string entry under one of these keys throws
	 * ClassCastException, while absent keys show as empty text. Because it sets view text, it has
	 * to run on the UI thread.
	 */
	public static void showDetails(ContactInfoActivity activity){
        // 选取所有需要在界面列示的远端联系人的信息，提取出来
		activity.departmentName = activity.details.get("DEPARTMENT_NAME") == null ? "" : (String) activity.details.get("DEPARTMENT_NAME");
		activity.position = activity.details.get("POSITION") == null ? "" : (String) activity.details.get("POSITION");
		activity.terminalCode = activity.details.get("TERMINAL_CODE") == null ? "" : (String) activity.details.get("TERMINAL_CODE");
		activity.terminalShortCode = activity.details.get("TERMINAL_SHORT_CODE") == null ? "" : (String) activity.details.get("TERMINAL_SHORT_CODE");
		activity.telephoneCode = activity.details.get("TELEPHONE_CODE") == null ? "" : (String) activity.details.get("TELEPHONE_CODE");
		activity.homeTelecode = activity.details.get("HOME_TELECODE") == null ? "" : (String) activity.details.get("HOME_TELECODE");
		activity.faxCode = activity.details.get("FAX_CODE") == null ? "" : (String) activity.details.get("FAX_CODE");
		activity.email = activity.details.get("EMAIL") == null ? "" : (String) activity.details.get("EMAIL");
		
		activity.departText.setText(activity.departmentName);
		activity.positionText.setText(activity.position);
		activity.emailText.setText(activity.email);
		// The keys map to rows as follows: TERMINAL_CODE fills the phone row, TERMINAL_SHORT_CODE
		// the short number, TELEPHONE_CODE the work number, HOME_TELECODE the home number and
		// FAX_CODE the fax row.
		activity.telText.setText(activity.terminalCode);
		activity.shortNumText.setText(activity.terminalShortCode);
		activity.workNumText.setText(activity.telephoneCode);
		activity.homeNumText.setText(activity.homeTelecode);
		activity.faxText.setText(activity.faxCode);
	}
	
	/**
	 * These static accessors take the activity as an argument, which gives outside classes read
	 * access to its private fields.
	 */
	public static String getContactId(ContactInfoActivity activity){
		return activity.contactId;
	}
	
	public static AppDatabaseHelper getUserInfoHelper(ContactInfoActivity activity){
		return activity.userInfoHelper;
	}
	
	public static CustomProgressDialog getProgressDialog(ContactInfoActivity activity){
		return activity.progressDialog;
	}
	
	public static Handler getHandler(ContactInfoActivity activity){
		return activity.handler;
	}

}
