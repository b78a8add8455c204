/*
 * Lets the signed-in user change their password. onCreate reads the phone number from the stored
 * profile and shows it in a read-only field. It also wires the back, submit and editor-action
 * listeners and creates the result handler. The typed passwords, the progress dialog, a pending
 * code and the handler live in private fields, and the static accessors open them to any code
 * holding this activity. When a dialog answers through recClick with the matching title and button
 * 0, a PwdUpdateThread starts and a progress dialog is shown; the database helper opened in
 * onCreate is closed in onDestroy.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;

import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.PwdEditCloseListener;
import unnamed.PwdEditEditorActionListener;
import unnamed.PwdEditResultHandler;
import unnamed.PwdEditSubmitListener;
import unnamed.PwdUpdateThread;
import unnamed.AppDatabaseHelper;

public class UserPwdEidtActivity_New extends Activity implements
		MyDialog.Receive {
	private Button backButton = null;
	private Button nextButton = null;
	private TextView titleText = null;
	private View headView = null;
	private EditText terminalCodeEdit = null;
	private EditText oldPwdEdit = null;
	private EditText newPwdEdit = null;
	private Button loginButton = null;
	private String telephone = null;
	private String oldPwd = null;
	private String newPwd = null;
	private AppDatabaseHelper userService = null;
	private UserInfo userInfo = null;
	private String confirmPwd = null;
	private CustomProgressDialog progressDialog = null;
	private int pendingCode = 0;
	private Handler handler = null;

	/**
	 * Static accessors give outside code direct, unchecked access to private fields. The views and
	 * the handler read null until onCreate has run, and pendingCode starts at 0.
	 */
	public static EditText getOldPwdEdit(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.oldPwdEdit;
    }

    public static EditText getNewPwdEdit(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.newPwdEdit;
    }

    public static EditText getTerminalCodeEdit(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.terminalCodeEdit;
    }

    public static void setOldPwd(UserPwdEidtActivity_New paramUserPwdEidtActivity, String value)
    {
      paramUserPwdEidtActivity.oldPwd = value;
    }

    public static void setNewPwd(UserPwdEidtActivity_New paramUserPwdEidtActivity, String value)
    {
      paramUserPwdEidtActivity.newPwd = value;
    }

    public static void setConfirmPwd(UserPwdEidtActivity_New paramUserPwdEidtActivity, String value)
    {
      paramUserPwdEidtActivity.confirmPwd = value;
    }

    public static String getConfirmPwd(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.confirmPwd;
    }

    public static String getOldPwd(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.oldPwd;
    }

    public static String getNewPwd(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.newPwd;
    }

    public static CustomProgressDialog getProgressDialog(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.progressDialog;
    }

    public static void setPendingCode(UserPwdEidtActivity_New paramUserPwdEidtActivity, int value)
    {
      paramUserPwdEidtActivity.pendingCode = value;
    }

    public static int getPendingCode(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.pendingCode;
    }

    public static Handler getHandler(UserPwdEidtActivity_New paramUserPwdEidtActivity)
    {
      return paramUserPwdEidtActivity.handler;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, because requesting a window feature after content
		// has been added throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.editpwd_lib);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		this.headView = findViewById(R.id.headview);
		this.titleText = ((TextView) this.headView
				.findViewById(R.id.title_text));
		this.backButton = ((Button) this.headView.findViewById(R.id.btn_back));
		this.backButton.setOnClickListener(new PwdEditCloseListener(this));
		this.backButton.setText("密码修改");
		this.nextButton = ((Button) this.headView.findViewById(R.id.btn_next));
		this.nextButton.setText("保存");
		// The header's right-hand button is hidden, so saving goes through loginButton instead.
		this.nextButton.setVisibility(View.GONE);
		this.loginButton = ((Button) findViewById(R.id.loginbtn));
		this.loginButton.setOnClickListener(new PwdEditSubmitListener(this));
		this.terminalCodeEdit = ((EditText) findViewById(R.id.terminalCode));
		this.oldPwdEdit = ((EditText) findViewById(R.id.oldPassword));
		this.newPwdEdit = ((EditText) findViewById(R.id.newPassword));
		this.newPwdEdit
				.setOnEditorActionListener(new PwdEditEditorActionListener(this));

		this.userService = new AppDatabaseHelper(this);
		// The stored profile supplies the phone number, and getUserInfo must return a non-null
		// object because getTelphone is called on it directly.
		this.userInfo = this.userService.getUserInfo();
		this.telephone = this.userInfo.getTelphone();

		getIntent();
		this.terminalCodeEdit.setText(this.telephone);
		// The field is disabled, so the account number is shown but the user cannot edit it.
		this.terminalCodeEdit.setEnabled(false);

		this.handler = new PwdEditResultHandler(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back closes the screen at once, with no confirmation, and consumes the event; every
		// other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper is closed only if onCreate got as far as creating it, and the profile
		// reference is dropped as well.
		if (this.userService != null)
			this.userService.close();
		if (this.userInfo != null)
			this.userInfo = null;
	}

	@Override
	public void recClick(String title, int button,
			Map<String, Object> paramMap) {
		// Only the dialog with the password-change title and button index 0 does anything; any
		// other title or button is ignored. The update thread starts first, and then the progress
		// dialog is created, stored for getProgressDialog and shown.
		if (("密码修改".equals(title)) && (button == 0)) {
			new PwdUpdateThread(this).start();
			this.progressDialog = CustomProgressDialog.createDialog(this);
			this.progressDialog.show();
		}
	}

}
