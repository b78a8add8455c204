/*
 * Builds a settings screen as two tables of rows, one from mainItems and one from aboutItems,
 * inflating one row layout per name and attaching a SlipButton toggle to six of the main rows.
 * Each toggle is preset from a SharedPreferences file or from the user record loaded through
 * AppDatabaseHelper, and is registered with this activity under a string code. OnChanged maps that
 * code back to the same store and writes the new state. Row clicks go to SettingItemClickListener,
 * and MyDialog choices come back through recClick, which either starts attachment cleanup on a
 * worker thread or shuts the SDK down and finishes with RESULT_OK.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.SlipButton;
import com.hikvision.netsdk.HCNetSDK;

import java.io.File;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.CleanAttachmentsThread;
import unnamed.CloseClickListener3;
import unnamed.SettingItemClickListener;
import unnamed.SettingsHandler;

public class SetingListActivity extends Activity implements
		MyDialog.Receive,SlipButton.OnChangedListener{
	/**
	 * Loop counter for buildMenu, kept as a field rather than a local. After onCreate it holds the
	 * length of the last array built, aboutItems, which is 2.
	 */
	int currentIndex;
	/**
	 * Rows of the second table; the row matching aboutItems[0] is the only one that can show the
	 * new-version flag.
	 */
	private static final String[] aboutItems = new String[] { "关于产品","退出" };
	/**
	 * Order matters: buildMenu attaches toggles by comparing row names with mainItems[0], [2],
	 * [4], [5], [6] and [7]. Reordering or renaming entries moves or drops a toggle.
	 */
	private static final String[] mainItems = new String[] { "自动登录", "密码设置","语音提示",
			"清理附件","备选定位通道","推送服务","断线续传","签到提醒"};
	private LinearLayout contentLayout;
	private android.widget.LinearLayout.LayoutParams itemParams;
	private  Handler handler = null;
	private AppDatabaseHelper userManager;
	private UserInfo userInfo = null;
	private String selectedItem = null;
	/**
	 * Read from the "newversions" extra with a default of 1; only the value 0 makes the
	 * aboutItems[0] row show its new flag.
	 */
	private int newVersions=1;
	private TableLayout menuTable;
	/**
	 * Stays empty when the "activityNames" extra is missing; otherwise the extra is appended to
	 * the empty initial value.
	 */
	String activityNames = "";
	public  static String[] getMainItems() {
		return mainItems;
	}
	
	public static String[] getAboutItems() {
		return aboutItems;
	}

	/**
	 * Static accessors take the instance as a parameter so that code outside the class can reach
	 * its private state.
	 */
	public  static Handler getHandler(SetingListActivity set) {
		return set.handler;
	}
	
	public static int getNewVersions(SetingListActivity set) {
		return set.newVersions;
	}
	
	/**
	 * Order matters here. userManager must exist before buildMenu runs, because the mainItems[0]
	 * row reads the login state through it. itemParams must also be set first, because buildMenu
	 * applies it to each table.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		Intent intent = getIntent();
		newVersions = intent.getIntExtra("newversions",1);
		if (intent.getStringExtra("activityNames")==null) {
			activityNames = "";
		}else {
			activityNames += intent.getStringExtra("activityNames");
		}
		String testLog = "菜单对应的类名" + activityNames;
		handler = new SettingsHandler(this);
		View headView = this.findViewById(R.id.headview);
		headView.findViewById(R.id.title_text);
		userManager = new AppDatabaseHelper(this);
		userInfo = userManager.getUserInfo();
		Button btnBack=(Button)headView.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new CloseClickListener3(this));
		btnBack.setText("系统设置");
		Button btnNext=(Button)headView.findViewById(R.id.btn_next);
		btnNext.setVisibility(View.GONE);
		contentLayout = (LinearLayout) this.findViewById(R.id.ll_main);
		itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each of the two tables gets a 10 margin above and a 30 margin below, which separates the
		// main block from the about block.
		itemParams.bottomMargin = 30;
		itemParams.topMargin = 10;
		// mainItems is added first, so the settings rows appear above the about rows.
		contentLayout.addView(this.buildMenu(mainItems), itemParams);
		contentLayout.addView(this.buildMenu(aboutItems), itemParams);

	}
	/**
	 * Creates a fresh TableLayout, stores it in menuTable and adds one row per name in array
	 * order. The second call overwrites the menuTable reference, and each call returns the table
	 * it just built. Rows whose name matches a toggle entry show and preset their SlipButton; all
	 * other rows hide it.
	 */
	private TableLayout buildMenu(final String[] names) {
		menuTable = new TableLayout(this);
		menuTable.setLayoutParams(itemParams);
		menuTable.setStretchAllColumns(true);
		for (this.currentIndex = 0; this.currentIndex < names.length; this.currentIndex++) {
			TableRow itemRow = new TableRow(this);
			final String name = names[this.currentIndex];
			// Final copies are needed because the loop variable is a field. index and finalSize
			// decide which dividers are shown.
			final int index =this.currentIndex;
			final int finalSize = names.length;
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			View layoutView = layoutInflater.inflate(
					R.layout.settingitem_lib2, null);
			layoutView.setFocusable(true);
			layoutView.setClickable(true);
			View line1 = layoutView.findViewById(R.id.line1);
			View line2 = layoutView.findViewById(R.id.line2);
			TextView listItem = (TextView) layoutView
					.findViewById(R.id.tv_list_item);
			SlipButton sb = (SlipButton) layoutView.findViewById(R.id.slipbtn);									
			final TextView newFlag = (TextView)layoutView.findViewById(R.id.new_flag);
			// Every row shows the first divider, and only the last row also shows the second. With
			// eight items, rows 0 to 6 get line1 only and row 7 gets both.
			if(index<finalSize-1){
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.GONE);
			}else if(index==finalSize-1){
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.VISIBLE);
			}
			// Matching is by string content, and the code passed to SetOnChangedListener picks the
			// branch in OnChanged that stores the switch's state.
			if (name.equals(mainItems[7])) {
				layoutView.setFocusable(false);
				layoutView.setClickable(false);
				sb.setVisibility(View.VISIBLE);
				SharedPreferences signSp = getSharedPreferences("signoption", Activity.MODE_PRIVATE);
				boolean ch=signSp.getBoolean("remindstate", false);
				if(ch){
					sb.setCheck(true);
				}else{
					sb.setCheck(false);
				}
				sb.SetOnChangedListener("6",this);
			} else if (name.equals(mainItems[6])) {
				layoutView.setFocusable(false);
				layoutView.setClickable(false);
				sb.setVisibility(View.VISIBLE);
				SharedPreferences signSp = getSharedPreferences("option", Activity.MODE_PRIVATE);
				// offline_set defaults to true, so the switch starts on when the value was never
				// stored.
				boolean ch=signSp.getBoolean("offline_set", true);
				if(ch){
					sb.setCheck(true);
				}else{
					sb.setCheck(false);
				}
				sb.SetOnChangedListener("9",this);
			} else if (name.equals(mainItems[5])) {
				layoutView.setFocusable(false);
				layoutView.setClickable(false);
				sb.setVisibility(View.VISIBLE);
				SharedPreferences signSp = getSharedPreferences("option", Activity.MODE_PRIVATE);
				// push_set also defaults to true when absent.
				boolean ch=signSp.getBoolean("push_set", true);
				if(ch){
					sb.setCheck(true);
				}else{
					sb.setCheck(false);
				}
				sb.SetOnChangedListener("8",this);
			} else if (name.equals(mainItems[4])) {
				layoutView.setFocusable(false);
				layoutView.setClickable(false);
				sb.setVisibility(View.VISIBLE);
				SharedPreferences signSp = getSharedPreferences("loc_channel", Activity.MODE_PRIVATE);
				// The channel defaults to "baidu". The switch is on only when the stored value is
				// exactly "amap", and OnChanged "7" writes one of those two strings back.
				String channel= signSp.getString("channel_set", "baidu");
				if("amap".equals(channel)){
					sb.setCheck(true);
				}else{
					sb.setCheck(false);
				}
				sb.SetOnChangedListener("7",this);
			}else if (name.equals(mainItems[2])) {
					layoutView.setFocusable(false);
					layoutView.setClickable(false);
					sb.setVisibility(View.VISIBLE);
					SharedPreferences signSp1 = getSharedPreferences("option", Activity.MODE_PRIVATE);
					// The switch is inverted relative to the preference. voiceprompt false, which
					// is the default, shows the switch on, and OnChanged "5" stores the negation,
					// so switching it on stores false.
					boolean ch=signSp1.getBoolean("voiceprompt", false);
					if(!ch){
						sb.setCheck(true);
					}else{
						sb.setCheck(false);
					}
					sb.SetOnChangedListener("5",this);
			}else if (name.equals(mainItems[0])) {
				layoutView.setFocusable(false);
				layoutView.setClickable(false);
				sb.setVisibility(View.VISIBLE);
				// getLogin must be non-null, since equals is called on it. "1" shows the switch
				// off and "0" shows it on; any other value leaves the SlipButton in its own
				// initial state.
				String login =userManager.getUserInfo().getLogin();
				if(login.equals("1")){
					sb.setCheck(false);
				}else if(login.equals("0")){
					sb.setCheck(true);
				}
				sb.SetOnChangedListener("2",this);
			}else if (name.equals(aboutItems[0])) {
				if(newVersions==0){
					newFlag.setVisibility(View.VISIBLE);
				}else{
			     	newFlag.setVisibility(View.GONE);
				}
				sb.setVisibility(View.GONE);
			}else {
				sb.setVisibility(View.GONE);
			}
			listItem.setText(name);
			// Every row, toggle or not, gets a SettingItemClickListener keyed by its display name.
			layoutView.setOnClickListener(new SettingItemClickListener(this,name));
			ll.addView(layoutView);
			itemRow.addView(ll);
			menuTable.addView(itemRow);
		}
		return menuTable;
	}

	/**
	 * Dispatches on the code each SlipButton registered in buildMenu. The codes are "2" login, "5"
	 * voice, "6" reminder, "7" location channel, "8" push and "9" offline. Each preference branch
	 * writes with commit, so the value is stored synchronously before any follow-up step.
	 */
	public void OnChanged(String strName, boolean CheckState) {
		if (strName.equals("6")) {
			SharedPreferences share = SetingListActivity.this.getSharedPreferences(
					"signoption", MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			if (CheckState) {
				editor.putBoolean("remindstate", true);
			} else {
				editor.putBoolean("remindstate", false);
			}
			editor.commit();
			// The commit above completes before AppUtils.updateSignReminds is called with 2 and
			// null.
			AppUtils.updateSignReminds(2,null);
		}else if(strName.equals("7")){
			SharedPreferences signSp = getSharedPreferences("loc_channel", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = signSp.edit();
			if (CheckState) {
				editor.putString("channel_set", "amap");
			}else{
				editor.putString("channel_set", "baidu");
			}
			editor.commit();
			
			// A channel change schedules a broadcast of the RESTART_SERVICE action 5000 ms of
			// elapsed real time later, waking the device if needed. Toggling again before it fires
			// matches the same PendingIntent (request code 0, flags 0), so the pending alarm is
			// replaced.
			AlarmManager aMgr =(AlarmManager)getSystemService(ALARM_SERVICE);
			// 重启服务
			Intent intent = new Intent("com.jxtii.msoft.util.RESTART_SERVICE");
			PendingIntent pIntent =PendingIntent.getBroadcast(SetingListActivity.this, 0,
					intent, 0);
			aMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
					+ 5000,pIntent);
			
		}else if(strName.equals("4")){
			SharedPreferences share = SetingListActivity.this.getSharedPreferences(
					"option", MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			if (CheckState) {
				editor.putBoolean("callreminder", true);
			} else {
				editor.putBoolean("callreminder", false);
			}
			editor.commit();
		}else if(strName.equals("5")){
			SharedPreferences share = SetingListActivity.this.getSharedPreferences(
					"option", MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			if (CheckState) {
				editor.putBoolean("voiceprompt", false);
			} else {
				editor.putBoolean("voiceprompt", true);
			}
			editor.commit();
		}else if(strName.equals("2")){
			if (CheckState) {
				// Checked stores "0" and unchecked stores "1", the inverse of the mapping used
				// when buildMenu presets the switch from getLogin.
				userManager.updateSignType("0");
			} else {
				userManager.updateSignType("1");
			}
		}else if(strName.equals("8")){
			//推送
			SharedPreferences share = SetingListActivity.this.getSharedPreferences(
					"option", MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			if (CheckState) {
				editor.putBoolean("push_set", true);
			} else {
				editor.putBoolean("push_set", false);
			}
			editor.commit();
		}else if(strName.equals("9")){
			SharedPreferences share = SetingListActivity.this.getSharedPreferences(
					"option", MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			if (CheckState) {
				editor.putBoolean("offline_set", true);
			} else {
				editor.putBoolean("offline_set", false);
			}
			editor.commit();
		}
	}
	
	/** 回调时刻,点击系统返回键退出 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting a result; every other key falls through to the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 菜单点击实现类
	 * @see com.android.orderlier.view.MyDialog.Receive#recClick(java.lang.String, int, java.util.Map)
	 */
	@Override
	public void recClick(String indexItem, int selectIndex, Map<String, Object> itemData) {
		// Dispatches MyDialog choices by the dialog's title string. In both cases only selectIndex
		// 0 acts, and any other choice does nothing.
		if("附件清理".equals(indexItem)){
			if(selectIndex==0){
				//清理本地保存的图片
				File rootDir=new File(Environment.getExternalStorageDirectory() + "/wqsa");
				File downLoadDir = new File(Environment.getExternalStorageDirectory() + "/WqsaDownLoad");
				CleanAttachmentsThread cat = new CleanAttachmentsThread(SetingListActivity.this,rootDir,downLoadDir);
				cat.start();
			}
		}else if("系统退出".equals(indexItem)){
			if(selectIndex==0){
				// The widget broadcast is sent only when GPS is enabled. HCNetSDK cleanup then
				// runs before RESULT_OK is set and the activity finishes, so the caller sees the
				// exit result.
				if(AppUtils.isGpsEnabled(getApplicationContext())){
					AppUtils.sendWidgetBroadcast(getApplicationContext());
				}
				HCNetSDK.getInstance().NET_DVR_Cleanup();
				this.setResult(RESULT_OK);
				this.finish();
			}
		}
	}

}
