/*
 * Runs the login screen. Depending on the launch intent and the saved user record, it either
 * starts a login at once or shows a form. After login it reads the returned version data and
 * either opens WelcomeActivity or shows an update prompt, which can lead to an APK download and
 * install. Helper threads and listeners get at the activity's private state through the static
 * get/set pairs, each of which takes the activity instance. Login results and download steps flow
 * back through the two Handler fields. The class also loads a native library, and it can copy an
 * installed package's APK to a chosen path.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.orderlier.entity.Logininfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import unnamed.LoginWelcomeClickListener;
import unnamed.LoginCheckChangeListener;
import unnamed.TelVerifyClickListener;
import unnamed.HelpClickListener;
import unnamed.LoginClickListener;
import unnamed.RegisterClickListener;
import unnamed.LoginEditorActionListener;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.InstallHandler;
import unnamed.ResultFetchThread;
import unnamed.LoginThread;
import unnamed.ApkDownloadThread2;
import unnamed.DownloadEndTask;
import unnamed.UpdateImsiThread;
import unnamed.ContentLengthThread;
import unnamed.PatchThread;
import unnamed.VersionCheckChangeListener;
import unnamed.ActionClickListener3;
import unnamed.LoginMessageHandler;

/**
 * 登陆界面
 */
@SuppressWarnings("unused")
public class LoginActivity_New extends Activity implements MyDialog.Receive{
	/**
	 * Read from the saved record only when the intent lacks credentials; setupLoginView also
	 * derives the remember checkbox from the saved value.
	 */
	private String loginFlag = "1"; // 用户是否自动登录，0：自动，1：不自动
	private String telnum;// 登陆号码
	private String password;// 登陆密码
	private CustomProgressDialog progressDialog = null;
	private Button loginButton, registerButton; // 登陆按钮，注册按钮
	private EditText usernameEdit, passwordEdit; // 输入用户名文本框，输入密码文本框
	/**
	 * Both are filled only from the saved UserInfo record, so telephone stays null when no record
	 * exists and the username box then starts empty.
	 */
	private String telephone, userPassword; 
	/**
	 * Starts true and is not changed in this class; recClick writes user state "1" only when it is
	 * false.
	 */
	private Boolean autoLogin = true;
	private CheckBox rememberCheckBox; //是否记住密码
	public  String updateChoice = "2";
	private WindowManager windowManager; //版本更新框
	private View dialogView; //版本更新框视图
	private TextView messageView;
	private TextView findPasswordView;
	private Logininfo loginInfo;
	public int messageCode;
	private TextView usersCountView;
	private String loginType; //记录进入主窗口类型
	/**
	 * Created first in onCreate; sendHandlerMessage posts arg1 codes to it and postUpdateTask runs
	 * DownloadEndTask on it.
	 */
	public Handler handler; //传送登录结果
	public long lastActionTime;
	private CustomDialog loadingDialog;
	/**
	 * Built during field initialisation with this activity, so it exists before onCreate runs.
	 */
	private Handler updateHandler = new InstallHandler(this);
	/**
	 * Ends with a separator, so a plain file name can be appended to it directly.
	 */
	private String sdCardRoot = Environment.getExternalStorageDirectory() + File.separator;
	private static final File festivalDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/festival");
	private String oldApkName = "wqsaold.apk";
	private String newApkName = "cundong.apk";
	/**
	 * Byte count; handleLoginInfo turns it into megabytes for the prompt text.
	 */
	private long incrementalSize = 0; //增量大小
	private String versionCode; //版本代码
	private String updateFlag;
	private String versionDesc; //版本描述
	private String filePath;
	private String apkUrl; // 下载路径
	private String downloadTarget; //下载目标
	/**
	 * recClick downloads from apkUrl when this is 1; for any other value it uses the base URL plus
	 * filePath.
	 */
	private int updateType; //1:增量升级，其他:完全更新
	private String lastValue;
	private String cachedText;
	private AppDatabaseHelper userInfoLoader;
	private UserInfo userInfo;
	/**
	 * These static accessors let the helper classes, which hold only a reference to the activity,
	 * read and write its private fields.
	 */
	public static EditText getUsernameEdit(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.usernameEdit;
	}
	public static EditText getPasswordEdit(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.passwordEdit;
	}
	public static String getLoginFlag(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.loginFlag;
	}
	public static void setTelnum(LoginActivity_New paramLoginActivity_New,String s){
		paramLoginActivity_New.telnum = s;
	}
	public static String getTelnum(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.telnum;
	}
	public static  void setPassword(LoginActivity_New paramLoginActivity_New,String s){
		paramLoginActivity_New.password = s;
	}
	public static String getPassword(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.password;
	}
	public static void setProgressDialog(LoginActivity_New paramLoginActivity_New,CustomProgressDialog paramCustomProgressDialog){
		paramLoginActivity_New.progressDialog = paramCustomProgressDialog;
	}
	public static CustomProgressDialog getProgressDialog(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.progressDialog;
	}
	public static AppDatabaseHelper getUserInfoLoader(LoginActivity_New paramLoginActivity_new){
		return paramLoginActivity_new.userInfoLoader;
	}
	public static void setDownloadTarget(LoginActivity_New paramLoginActivity_New,String s){
		paramLoginActivity_New.downloadTarget = s;
	}
	public static String getDownloadTarget(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.downloadTarget;
	}
	public static String getVersionCode(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.versionCode;
	}
	public static String getFilePath(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.filePath;
	}
	public static String getUpdateFlag(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.updateFlag;
	}
	public static void setCachedText(LoginActivity_New paramLoginActivity_New,String s){
		paramLoginActivity_New.cachedText = s;
	}
	public static String getCachedText(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.cachedText;
	}
	public static WindowManager getWindowManager(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.windowManager;
	}
	public static View getDialogView(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.dialogView;
	}
	public static CustomDialog getLoadingDialog(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.loadingDialog;
	}
	public static TextView getMessageView(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.messageView;
	}
	public static TextView getUsersCountView(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.usersCountView;
	}
	public static void setLoginInfo(LoginActivity_New paramLoginActivity_New,Logininfo paramLogininfo){
		paramLoginActivity_New.loginInfo = paramLogininfo;
	}
	public static Logininfo getLoginInfo(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.loginInfo;
	}
	public static String getSdCardRoot(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.sdCardRoot;
	}
	public static String getOldApkName(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.oldApkName;
	}
	public static String getNewApkName(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.newApkName;
	}
	public static void setIncrementalSize(LoginActivity_New paramLoginActivity_New,long paramCount) {
		paramLoginActivity_New.incrementalSize = paramCount;
	}
	public static long getIncrementalSize(LoginActivity_New paramLoginActivity_New) {
		return paramLoginActivity_New.incrementalSize;
	}
	public static void setApkUrl(LoginActivity_New paramLoginActivity_New,String s){
		paramLoginActivity_New.apkUrl = s;
	}
	public static String getApkUrl(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.apkUrl;
	}
	public static void setUpdateType(LoginActivity_New paramLoginActivity_New,int value){
		paramLoginActivity_New.updateType = value;
	}
	public static int getUpdateType(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.updateType;
	}
	public static void setLastValue(LoginActivity_New paramLoginActivity_New,String s){
		paramLoginActivity_New.lastValue = s;
	}
	public static String getLoginType(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.loginType;
	}
	public static Handler getUpdateHandler(LoginActivity_New paramLoginActivity_New){
		return paramLoginActivity_New.updateHandler;
	}
	static { 
		// Runs once when the class is loaded; if the library cannot be found, System.loadLibrary
		// throws UnsatisfiedLinkError and the activity cannot start.
		System.loadLibrary("apkpatch"); 
	} 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//登录消息处理部分
		handler = new LoginMessageHandler(this);
	    // Registers this activity with the shared helper.
	    ActivityHelper.getInstance();
	    ActivityHelper.addActivity(this);
	    // The download dialog is built ahead of time with its message set, so downloadApk only has
	    // to show it.
	    loadingDialog = new CustomDialog(this);
	    messageView = (TextView) loadingDialog.findViewById(R.id.message);
	    messageView.setText("正在下载...");
	    userInfoLoader = new AppDatabaseHelper(this);
	    // Null when no user has been saved; the later branches check for this.
	    userInfo = userInfoLoader.getUserInfo();
		
		Intent intent = getIntent(); // 获取登陆信息
		telnum = intent.getStringExtra("telnum");
		password = intent.getStringExtra("password");
		// Defaults to "0" when the extra is absent; the value is forwarded to WelcomeActivity as
		// "type".
		loginType = (intent.getStringExtra("type") == null) ? "0" : intent.getStringExtra("type");
	
		// There are three paths. If both extras are present, login starts at once. Otherwise the
		// saved record decides: flag "0" logs in automatically, and any other flag or a missing
		// record shows the form.
		if (telnum == null || password == null) {
			if (userInfo != null) {
				telephone = userInfo.getTelphone();
				telnum = telephone;
				password = userInfo.getUserpwd();
				loginFlag = userInfo.getLogin();
				userPassword = userInfo.getUserpwd();
				System.out.println(loginFlag);
				// 判断是否自动登录
				if("0".equals(loginFlag)){
					// The layout is set but no views are looked up, so usernameEdit and
					// passwordEdit stay null on this path; onTouchEvent checks for that.
					setContentView(R.layout.login);
					progressDialog = CustomProgressDialog.createDialog(this);
					progressDialog.show();
					startLogin();
				}else{
					setupLoginView();
				}
			} else {
				setupLoginView();
			}

		} else {
			// On this path setContentView is never called; only the progress dialog is shown.
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.show();
			startLogin();
		}
	}
	/**
	 * Looks up and wires every control of the login form. The remember checkbox is checked for a
	 * saved flag "0" and cleared for "1" or when no record exists; any other value leaves the
	 * layout default.
	 */
	public final void setupLoginView(){
		setContentView(R.layout.login);
		loginButton = (Button) findViewById(R.id.loginbtn);
		registerButton = (Button) findViewById(R.id.userregbtn);
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		usernameEdit.setSelection(0);
		rememberCheckBox = (CheckBox) findViewById(R.id.check);
		findPasswordView = (TextView) this
				.findViewById(R.id.findpassword);
		usersCountView = (TextView) findViewById(R.id.textView_users_count);
		if(userInfo == null ){
			rememberCheckBox.setChecked(false);
		}else{
			String login = userInfo.getLogin();
			if(!login.equals("1")){
				if(login.equals("0")){
				rememberCheckBox.setChecked(true);
				}
			}else{
				rememberCheckBox.setChecked(false);
			}
		}
		rememberCheckBox
				.setOnCheckedChangeListener(new LoginCheckChangeListener(this));
		findPasswordView.setOnClickListener(new TelVerifyClickListener(this));
		this.findViewById(R.id.commhelp_image).setOnClickListener(
				new HelpClickListener(this));

		// telephone is null when no record was saved, which leaves the box empty.
		usernameEdit.setText(telephone);
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		passwordEdit
				.setOnEditorActionListener(new LoginEditorActionListener(this));
	}
	/**
	 * Gives listeners a way to reach the private startLogin.
	 */
	public static void triggerLogin(LoginActivity_New paramLoginActivity_New){
		paramLoginActivity_New.startLogin();
	}
	/**
	 * 登陆
	 */
	private void startLogin() {
		// Each call starts a new ResultFetchThread bound to this activity, so the login work runs
		// off the calling thread.
		new ResultFetchThread(LoginActivity_New.this).start();
	}
	public static void runBackgroundTask(LoginActivity_New paramLoginActivity_New,String s){
		new LoginThread(paramLoginActivity_New,s).start();
	}
	/**
	 * Sends the widget broadcast only when AppUtils reports that GPS is off.
	 */
	public static void prepareEnvironment(Context c){
		if(!AppUtils.isGpsEnabled(c))	{
			AppUtils.sendWidgetBroadcast(c);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back dismisses the progress dialog before finishing and returns true so the key counts
		// as handled; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 处理登录返回的版本信息：无需更新时进入主窗口，否则弹出更新提示
	 */
	public final void handleLoginInfo(final Logininfo logininfo) {
		
		// These fields are kept so that showUpdateDialog, recClick and the static getters can use
		// them after this method returns.
		updateFlag = logininfo.getQflag();
		versionCode = logininfo.getQverson_code();
		filePath = logininfo.getQfilepath(); //文件打包路径
		// Each semicolon in the server's description becomes a line break in the prompt.
		versionDesc = logininfo.getQverson_desc().replaceAll(";", "\n");
		System.out.println("updateFlag="+updateFlag);
		// "0" marks an optional update. The server version is compared with "newversioncode" in
		// the "updatecount" preferences, and a result of zero or less goes straight to
		// WelcomeActivity. For example, server "5" against stored "5" skips the prompt.
		if ("0".equals(updateFlag)) {
			SharedPreferences sp = getSharedPreferences("updatecount", Activity.MODE_PRIVATE);
			String newVC = sp.getString("newversioncode", "");
			if(AppInfoUtil.compareVersionCodes(versionCode, newVC) <= 0){
				//转向主窗口
				Intent intent = new Intent();
				intent.setClass(LoginActivity_New.this, WelcomeActivity.class);
				intent.putExtra("src", logininfo.getQsrc());
				intent.putExtra("id", logininfo.getFlag1());
				intent.putExtra("name", logininfo.getFlag2());
				intent.putExtra("type", loginType);
				LoginActivity_New.this.startActivity(intent);
				LoginActivity_New.this.finish();
			}else{
				//更新
				String versionDescription = versionDesc +((updateType == 1)?"\n增量升级" + Math.round(incrementalSize / (1024 * 1024f)*100)/100f + "MB\n\n您需要更新新版本吗？":"\n您需要更新新版本吗？");
				showUpdateDialog(versionDescription);
			}
			
		} else {
			// A non-"0" flag always prompts. For a full update the text asks the user to confirm,
			// without the optional question.
			String versionDescription = versionDesc +((updateType == 1)?"\n增量升级" + Math.round(incrementalSize / (1024 * 1024f)*100)/100f + "MB\n\n您需要更新新版本吗？":"\n请您确认更新！");
			showUpdateDialog(versionDescription);
		}
	}

	/**
	 * 下载新版本
	 */
	public final void downloadApk(String url) {
		// Shows the prebuilt loading dialog, then starts the download on its own thread with the
		// given URL.
		loadingDialog.show();
		new ApkDownloadThread2(this,url).start();
	}
	/**
	 * Only arg1 carries the code; LoginMessageHandler decides what each value means.
	 */
	public static void sendHandlerMessage(LoginActivity_New paramLoginActivity_New,int paramInt){
		Message message = new Message();
		message.arg1 = paramInt;
		paramLoginActivity_New.handler.sendMessage(message);
	}
	/**
	 * Runs DownloadEndTask on the handler's thread, which is the thread onCreate ran on.
	 */
	public final void postUpdateTask(){
		handler.post(new DownloadEndTask(this));
	}
	/**
	 * Opens the package installer on the fixed file wqsa.apk at the external storage root, not on
	 * oldApkName or newApkName. NEW_TASK lets the installer start in its own task.
	 */
	public final void installApk() {
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"wqsa.apk")), "application/vnd.android.package-archive");
		startActivity(in);
	}

	@Override
	protected void onDestroy() {
		// 销毁自动登陆框
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	// 触摸收起键盘
	@Override
	public boolean onTouchEvent(MotionEvent mtc) {
		// This callback gets only touches that no child view handled. The null checks cover the
		// auto-login paths, where the form fields are never looked up.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (usernameEdit != null) {
			usernameEdit.clearFocus();
			if (imm != null)
				imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
		}
		if (passwordEdit != null) {
			passwordEdit.clearFocus();
			if (imm != null)
				imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

		}
		return super.onTouchEvent(mtc);
	}

	@Override
	public void recClick(String dialogName, int clickBtn, Map<String, Object> data) {

		// In the update dialog, OK always downloads. A data "key" of "2" makes Cancel close the
		// activity; any other key makes Cancel continue into WelcomeActivity.
		if ("应用更新".equals(dialogName)) {
			if ("2".equals((String) data.get("key"))) {
				if (clickBtn == 0) {
					if (updateType == 1) {
						downloadApk(apkUrl);
					} else {
						downloadApk(AppInfoUtil.getBaseUrl() + filePath);
					}
				} else {
					finish();
				}
			} else {
				if (clickBtn == 0) {
					if (updateType == 1) {
						downloadApk(apkUrl);
					} else {
                         downloadApk(AppInfoUtil.getBaseUrl() + filePath);
					}

				} else {
					if (!autoLogin) {
						userInfoLoader.updateUserState("1");
					}
					// 转向主窗口
					Intent intent = new Intent();
					intent.setClass(LoginActivity_New.this, WelcomeActivity.class);
					// Uses the loginInfo field set through setLoginInfo, not the argument of
					// handleLoginInfo, and also passes Flag3 as "score".
					intent.putExtra("src", loginInfo.getQsrc());
					intent.putExtra("id", loginInfo.getFlag1());
					intent.putExtra("name", loginInfo.getFlag2());
					intent.putExtra("score", loginInfo.getFlag3());
					intent.putExtra("type", loginType);
					System.out.println("src>>>>>>>>" + loginInfo.getQsrc());
					System.out.println("id>>>>>>>>" + loginInfo.getFlag1());
					System.out.println("name>>>>>>>>" + loginInfo.getFlag2());
					System.out.println("score>>>>>>>>" + loginInfo.getFlag3());
					LoginActivity_New.this.startActivity(intent);
					LoginActivity_New.this.finish();
				}
			}
		}

		// In the notice dialog, OK passes mode "0" and any other button passes "1", together with
		// the Logininfo carried in data, to UpdateImsiThread.
		if ("提示信息".equals(dialogName)) {
			Logininfo logininfo = (Logininfo) data.get("logininfo");
			if (clickBtn == 0) {
				startLoginInfoTask(logininfo,"0");
			}else{
				startLoginInfoTask(logininfo,"1");
			}
			
		}

	}
	private void startLoginInfoTask(Logininfo logininfo, String mode) {
		new UpdateImsiThread(this, logininfo, mode).start();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns credentials and logs in at once. Request 2 only copies the number into
		// the username box, so the form must already be set up.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				telnum = data.getStringExtra("telnum");// 登陆号码
				password = data.getStringExtra("password");// 登陆密码
				progressDialog = CustomProgressDialog.createDialog(this);
				progressDialog.show();
				startLogin();

			}
			break;
		case 2: {
			if (resultCode == RESULT_OK) {
				String telnum1 = data.getStringExtra("telnum");
				usernameEdit.setText(telnum1);
			}
			break;
		}
		}

	}
	public static void startDownloadTask(LoginActivity_New paramLoginActivity_New,String s){
		new ContentLengthThread(paramLoginActivity_New,s).start();
	}
	/**
	 * Public entry point for the private copy routine.
	 */
	public static String extractApk(String pkgName, String toWhere, Activity activity) {
		return copyPackageApk(pkgName, toWhere,activity);
	}
	// 将已安装应用的apk复制到指定位置
	private static String copyPackageApk(String pkgName, String toWhere, Activity activity) {
		final int SIZE = 1024;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		String srcApkPath = "";
		String result = "illegal parameters";
		if (pkgName == null || pkgName.length() == 0 || toWhere == null
				|| toWhere.length() == 0) {
			return result;
		}
		try {
			srcApkPath = activity.getPackageManager().getApplicationInfo(pkgName, 0).sourceDir ;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		File file = new File(srcApkPath);
		if (!file.exists()) {
			return srcApkPath + " doesn't exist!";
			}
		try {
		fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
		e.printStackTrace();
		return e.getMessage();
		}
		// Parent directories are created from the part before the last '/'; a target without a
		// slash gets no directories.
		int index = toWhere.lastIndexOf('/');
		//create the folder
		if (index != -1) {
			String dirPath = toWhere.substring(0, index);
			file = new File(dirPath);
			file.mkdirs();
		}
		//create file and copy
		byte[] buf = new byte[SIZE];
		int numread = 0;
		try {
			fos = new FileOutputStream(toWhere);
			// read returns -1 at end of stream, which ends the loop; a 0-byte read writes nothing
			// and the loop continues.
			while (0 <= (numread = fis.read(buf, 0, buf.length))) {
				fos.write(buf, 0, numread);
			}
			result = srcApkPath + "success";
		} catch (IOException e) {
			e.printStackTrace();
			result = e.getMessage();
		} finally {
			// A failed close returns its message from the finally block, which replaces any
			// success or failure result set earlier.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					return e.getMessage();
				}
			}
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
				return e.getMessage();
			}
		}	
		return result;
	
	}
	public static void startBackgroundCheck(LoginActivity_New paramLoginActivity_New){
		new PatchThread(paramLoginActivity_New).start();
	}
	/**
	 * 版本更新提示框
	 */
	private void showUpdateDialog(String message) {
		// The prompt is added straight to the WindowManager rather than shown as a Dialog, and it
		// dims what is behind it by half. Listeners reach the view and the manager through
		// getDialogView and getWindowManager.
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.5f;
		dialogView = LayoutInflater.from(this).inflate(R.layout.clientupdate, null);
		((TextView) dialogView.findViewById(R.id.quit_meaasge)).setText(message);
		CheckBox versionCheckBox = (CheckBox) dialogView.findViewById(R.id.chbSelect_main);
		// 仅可选更新时显示更新选项
		if ("0".equals(updateFlag)) {
			versionCheckBox.setVisibility(View.VISIBLE);
			versionCheckBox.setOnCheckedChangeListener(new VersionCheckChangeListener(this));
		} else {
			versionCheckBox.setVisibility(View.GONE);
		}
		Button okButton = (Button) dialogView.findViewById(R.id.dialog_button_ok);
		Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
		// OK goes to ActionClickListener3 and Cancel to LoginWelcomeClickListener.
		okButton.setOnClickListener(new ActionClickListener3(this));
		cancelButton.setOnClickListener(new LoginWelcomeClickListener(this));
		windowManager.addView(dialogView, params);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("jjjjjjjjjjjjjjjjjjjjjjj");   
		// Unlike onCreate, no "0" default is applied here, so loginType becomes null when the new
		// intent has no "type" extra.
		loginType = intent.getStringExtra("type");
		System.out.println("jjjjjjjjjjjjjjjjjjjjjjj=======" + loginType);
	}
}
