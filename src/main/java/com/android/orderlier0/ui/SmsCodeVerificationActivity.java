package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.security.SecureRandom;

import unnamed.ActivityHelper;
import unnamed.CountdownHandler;
import unnamed.CountdownThread;
import unnamed.FinishClickListener3;
import unnamed.ResendCodeListener;
import unnamed.SmsCodeReceiver;
import unnamed.SmsSendThread;
import unnamed.VerifyCodeListener;

/**
 * 找回密码：短信验证码页面（验证通过后进入密码重置）
 */
public class SmsCodeVerificationActivity extends Activity {
	private String telnum;
	private String userId;
	private String compId;
	private EditText codeInput;
	private Button smsCodeButton;
	private int tickCount;
	private int secondsLeft = 59;
	private Handler handler = new CountdownHandler(this);
	private BroadcastReceiver smsReceiver;

	public static String getTelnum(SmsCodeVerificationActivity inst) {
		return inst.telnum;
	}

	public static String getUserId(SmsCodeVerificationActivity inst) {
		return inst.userId;
	}

	public static String getCompId(SmsCodeVerificationActivity inst) {
		return inst.compId;
	}

	public static EditText getCodeInput(SmsCodeVerificationActivity inst) {
		return inst.codeInput;
	}

	public static Button getSmsCodeButton(SmsCodeVerificationActivity inst) {
		return inst.smsCodeButton;
	}

	public static int getTickCount(SmsCodeVerificationActivity inst) {
		return inst.tickCount;
	}

	public static void setTickCount(SmsCodeVerificationActivity inst, int code) {
		inst.tickCount = code;
	}

	public static int getSecondsLeft(SmsCodeVerificationActivity inst) {
		return inst.secondsLeft;
	}

	public static void setSecondsLeft(SmsCodeVerificationActivity inst, int seconds) {
		inst.secondsLeft = seconds;
	}

	public static Handler getHandler(SmsCodeVerificationActivity inst) {
		return inst.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smscodeverification);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		Intent intent = getIntent();
		telnum = intent.getStringExtra("telnum");
		userId = intent.getStringExtra("userId");
		compId = intent.getStringExtra("compId");
		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setText("短信验证");
		backButton.setOnClickListener(new FinishClickListener3(this));
		((TextView) findViewById(R.id.terminalCode)).setText(telnum);
		codeInput = (EditText) findViewById(R.id.verificode_edit);
		smsCodeButton = (Button) findViewById(R.id.verification_btn);
		smsCodeButton.setOnClickListener(new ResendCodeListener(this));
		findViewById(R.id.next_btn).setOnClickListener(new VerifyCodeListener(this));
		smsReceiver = new SmsCodeReceiver(this);
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	// Six-digit code between 100000 and 999999
	public static int generateVerifyCode() {
		return 100000 + new SecureRandom().nextInt(900000);
	}

	public static void startCountdown(SmsCodeVerificationActivity inst) {
		new CountdownThread(inst).start();
	}

	public static void startSmsRequest(SmsCodeVerificationActivity inst) {
		new SmsSendThread(inst).start();
	}

	// 密码重置成功：新密码连同号码交回上一页
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			data.putExtra("telnum", telnum);
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
