package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import unnamed.AppInfoUtil;
import unnamed.StartButtonListener;

/**
 * 首次运行或新版本的引导界面，点击开始后进入登录界面
 */
public class SplashActivity extends Activity {
	private String telnum; // 登陆号码
	private String password; // 登陆密码

	public static String getTelnum(SplashActivity splashActivity) {
		return splashActivity.telnum;
	}

	public static String getPassword(SplashActivity splashActivity) {
		return splashActivity.password;
	}

	/**
	 * 记下当前版本，同一版本不再显示引导界面
	 */
	public static void onStartClicked(SplashActivity splashActivity) {
		SharedPreferences.Editor editor = splashActivity.getSharedPreferences("count", Activity.MODE_PRIVATE).edit();
		editor.putString("lastversioncode",
				AppInfoUtil.getMetaData(splashActivity.getApplicationContext(), "VERSION"));
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Intent intent = getIntent();
		telnum = intent.getStringExtra("telnum");
		password = intent.getStringExtra("password");
		findViewById(R.id.startBtn).setOnClickListener(new StartButtonListener(this));
	}
}
