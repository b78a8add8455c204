package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.orderlier.view.CustomProgressDialog;

import unnamed.ActivityHelper;
import unnamed.BackClickListener4;
import unnamed.CaptchaGenerator;
import unnamed.CaptchaRefreshListener;
import unnamed.SubmitClickListener4;
import unnamed.TelNumVerifyHandler;
import unnamed.VerifyDataLoader;

/**
 * 找回密码：手机号码验证页面（号码与图片验证码，通过后进入短信验证）
 */
public class TelNumVerificationActivity extends Activity {
	private EditText usernameEdit;
	private EditText codeEdit;
	private ImageView captchaImage;
	private CaptchaGenerator captchaHelper;
	private CustomProgressDialog progressDialog = null;
	private Handler handler = new TelNumVerifyHandler(this);

	public static EditText getUsernameEdit(TelNumVerificationActivity inst) {
		return inst.usernameEdit;
	}

	public static EditText getCodeEdit(TelNumVerificationActivity inst) {
		return inst.codeEdit;
	}

	public static ImageView getCaptchaImage(TelNumVerificationActivity inst) {
		return inst.captchaImage;
	}

	public static CaptchaGenerator getCaptchaHelper(TelNumVerificationActivity inst) {
		return inst.captchaHelper;
	}

	public static CustomProgressDialog getProgressDialog(TelNumVerificationActivity inst) {
		return inst.progressDialog;
	}

	public static void setProgressDialog(TelNumVerificationActivity inst, CustomProgressDialog dialog) {
		inst.progressDialog = dialog;
	}

	public static Handler getHandler(TelNumVerificationActivity inst) {
		return inst.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telnumverification);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setText("找回密码");
		backButton.setOnClickListener(new BackClickListener4(this));
		usernameEdit = (EditText) findViewById(R.id.username);
		codeEdit = (EditText) findViewById(R.id.verificode_edit);
		captchaImage = (ImageView) findViewById(R.id.image);
		captchaHelper = CaptchaGenerator.getInstance();
		captchaImage.setImageBitmap(captchaHelper.createCaptchaImage());
		captchaImage.setOnClickListener(new CaptchaRefreshListener(this));
		findViewById(R.id.next_btn).setOnClickListener(new SubmitClickListener4(this));
	}

	public static void submitVerification(TelNumVerificationActivity inst, String json) {
		new VerifyDataLoader(inst, json).start();
	}

	// 密码重置成功：号码与新密码交回登录页
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
