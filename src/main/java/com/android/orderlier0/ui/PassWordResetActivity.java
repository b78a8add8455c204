/*
 * Lets a user set a new password. onCreate reads userId and compId from the Intent and wires the
 * back button to PasswordResetCloseListener and the reset button to PasswordResetSubmitListener.
 * The two password fields, pending password, ids, progress dialog and Handler are exposed through
 * static accessors. startResetRequest starts a PasswordResetThread that is given this activity.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import unnamed.ActivityHelper;
import unnamed.PasswordResetCloseListener;
import unnamed.PasswordResetHandler;
import unnamed.PasswordResetSubmitListener;
import unnamed.PasswordResetThread;

/**
 * 密码重置页面
 */
public class PassWordResetActivity extends Activity {
	private View titleView = null;
	private TextView titleText;
	private Button nextButton;
	private Button backButton, resetButton;
	private EditText newPasswordEdit, newPasswordAgainEdit;
	/************** 数据传递对象 **************/
	private String pendingPassword; // 新的密码
	private String userId;// userid
	private String compId;// 单位id
	private CustomProgressDialog progressDialog = null;
	/**
	 * Built with the activity as the object is created and handed out by getHandler.
	 */
	private Handler handler = new PasswordResetHandler(this);

	/** ******** 参数Get Set方法区 **************** */

	public static void setPendingPassword(PassWordResetActivity inst, String pendPw) {
		inst.pendingPassword = pendPw;
	}

	public static String getPendingPassword(PassWordResetActivity inst) {
		return inst.pendingPassword;
	}

	public static String getUserId(PassWordResetActivity inst) {
		return inst.userId;
	}

	public static String getCompId(PassWordResetActivity inst) {
		return inst.compId;
	}

	public static EditText getNewPasswordEdit(PassWordResetActivity inst) {
		return inst.newPasswordEdit;
	}

	public static EditText getNewPasswordAgainEdit(PassWordResetActivity inst) {
		return inst.newPasswordAgainEdit;
	}

	public static CustomProgressDialog getProgressDialog(PassWordResetActivity inst) {
		return inst.progressDialog;
	}

	public static void setProgressDialog(PassWordResetActivity inst, CustomProgressDialog dialog) {
		inst.progressDialog = dialog;
	}

	public static Handler getHandler(PassWordResetActivity inst) {
		return inst.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordreset);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		Intent intent = getIntent();
		// Either extra is null if the caller did not supply it; getUserId and getCompId return it
		// unchanged.
		userId = intent.getStringExtra("userId");
		compId = intent.getStringExtra("compId");

		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		// The back button shows the page title, and the next button is hidden.
		backButton.setText("密码重置");
		nextButton.setVisibility(LinearLayout.GONE);
		backButton.setOnClickListener(new PasswordResetCloseListener(this));
		newPasswordEdit = (EditText) findViewById(R.id.newPassword);
		newPasswordAgainEdit = (EditText) findViewById(R.id.newPasswordagain);
		resetButton = (Button) findViewById(R.id.reset_btn);
		resetButton.setOnClickListener(new PasswordResetSubmitListener(this));
	}

	/**
	 * Each call creates and starts a new PasswordResetThread, so repeated calls start separate
	 * threads.
	 */
	public static void startResetRequest(PassWordResetActivity inst) {
		PasswordResetThread resetThread = new PasswordResetThread(inst);
		// 启动线程操作
		resetThread.start();
	}
}
