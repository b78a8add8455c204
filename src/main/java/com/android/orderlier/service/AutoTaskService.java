/*
 * Runs attendance check-ins in the background. It is started with an NFC tag id, from an NDEF
 * parcelable or an "nfcId" extra, or with a "schduleId" extra for Wi-Fi check-ins. Each server
 * request runs on its own thread and posts its result to the shared handler, tagged by arg1, and
 * the handler starts the next request, so each flow is a chain: tag lookup, today's schedule,
 * sign-in, location record, then stopping the service. A 30-second timer drives the Wi-Fi flow: it
 * fetches the day's schedule and the user's attendance BSSIDs until each succeeds, scans nearby
 * networks and signs in on the first BSSID match. The handler writes fields such as bssidList,
 * wifiCon, nfcDesc and schduleId, which later steps or the timer thread read, and a single shared
 * wake lock is held around timer runs and shutdown.
 */
package com.android.orderlier.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DateUtils;
import unnamed.AppDatabaseHelper;
import unnamed.NetworkUtils;
import unnamed.LogWriter;

public class AutoTaskService extends Service
{
	/**
	 * Set to the service itself in onCreate; the timer task, notifications and wake lock helpers
	 * all use it.
	 */
	Context ctx;
	String TAG = "AutoTaskService";
	
	/**
	 * Overwritten in onStartCommand from the NDEF payload or the nfcId extra; getNfcInfo's thread
	 * reads it when the thread runs, and the meeting-sign broadcast sends it.
	 */
	String nfcId;  //nfc芯片id信息
	// nfc芯片内容
	String nfcContent;
	/**
	 * Built in onCreate: a PendingIntent that relaunches this class with FLAG_ACTIVITY_SINGLE_TOP,
	 * an NDEF-discovered filter, and tech lists for NfcA, NfcF, NfcB and NfcV tags.
	 */
	PendingIntent pendingIntent;
	NfcAdapter nfcAdapter;
	IntentFilter ndef;
	IntentFilter[] mFilters;
	String[][] mTechLists;
	/**
	 * Read once from the stored UserInfo in onCreate; both are empty strings when no user is
	 * stored, and every request sends them unchanged.
	 */
	String userId,compId;
	
	String flag = "001"; // 001:正常（上班日）；002:当日请假；003:未配置考勤
	String is_free = "1"; // 1:自由签到（启用）；0:非自由签到（启用）
	int timecardtype; // 签到类型（1：上班卡，2：下班卡，3：自由签到）
	/**
	 * Label of the time zone chosen in case 1; when non-empty, case 3 shows an NFC success
	 * notification built from it.
	 */
	String nfcDesc;

	/**
	 * Schedule responses in cases 1 and 6 replace these lists as a whole; any of them becomes null
	 * if the response lacks its key.
	 */
	List<Map<String, Object>> shiftList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> purposeList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> signList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> check_list = new ArrayList<Map<String, Object>>();
	/**
	 * Sent as qdirection with each sign-in; case 1 replaces it with the PURPOSE of the first
	 * purposeList entry.
	 */
	String defaultPurpose = "公司办公";
	/**
	 * Shift id chosen in case 1; it is reset to empty before each choice, so an empty value
	 * afterwards means no zone matched.
	 */
	String schduleId = "";

	// 保持cpu运行相关
	PowerManager.WakeLock m_wakeLockObj;

	// 定时器 及 线程
	Timer mTimer;
	/**
	 * Both stay null until the first start that carries a schduleId, and stopTimer nulls them
	 * again so that a later start builds a fresh pair.
	 */
	TimerTask mTimerTask;
	AppDatabaseHelper dbHelper;
	
	/**
	 * Shift id from the latest start intent; the running timer task reads this field, so a later
	 * start with another id redirects the same task.
	 */
	String receiverSchduleId;
	/**
	 * CONTENT of the matched BSSID entry; it is sent as the location description and shown in the
	 * Wi-Fi success notification.
	 */
	String wifiCon;
	// 用户考勤wifi
	List<Map<String, String>> bssidList = null;

	UserInfo userInfo = null;
	
	/**
	 * Each flag stays true until its request returns usable data (case 6 and case 4), so the timer
	 * retries that fetch on every tick until then.
	 */
	Boolean getScheduleWifiFlag = true;
	Boolean getUserValidWifiFlag = true;
	
	/**
	 * The service is only started, never bound, so binding returns no interface.
	 */
	@Override
	public IBinder onBind(Intent intent)						
	{
		return null;
	}

	/**
	 * Gets the NFC adapter, which is null on devices without NFC, builds the NFC dispatch objects
	 * and loads the stored user once, so userId and compId stay fixed for the life of the service.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();

		ctx = this;

		// 获取默认nfc设备类
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);

		// 定义pendingIntent
		// 调用本身，以获取NFCTagInfo信息
		pendingIntent = PendingIntent.getActivity(
				this,
				0,
				new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
				0);

		// 定义intentFiter
		ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
		ndef.addCategory("*/*");
		mFilters = new IntentFilter[] { ndef };// 过滤器

		mTechLists = new String[][] { new String[] { NfcA.class.getName() },
				new String[] { NfcF.class.getName() },
				new String[] { NfcB.class.getName() },
				new String[] { NfcV.class.getName() } };// 允许扫描的标签类型
		
		dbHelper = new AppDatabaseHelper(ctx);
		
		userInfo = dbHelper.getUserInfo();
		compId = userInfo == null ? "" : userInfo.getCompId();
		userId = userInfo == null ? "" : userInfo.getUserId();
	}

	/**
	 * Handles both start kinds on one intent: a tag id starts the NFC chain, and a schduleId sets
	 * up or redirects the Wi-Fi timer. Either way START_STICKY is returned.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Under START_STICKY the system can restart the service with a null intent; the service
		// then stops itself instead of running without a task.
		if (intent == null) {
			Log.w(TAG, "AutoTaskService onStartCommand intent is null");
			stopSelfSevice();
			return Service.START_STICKY;
		}
		// 来自ndef方式
		Parcelable msg = intent.getExtras().getParcelable("nfcParcelable");
		// Only the first NDEF record is read, and its whole payload is decoded as UTF-8 to form
		// the tag id.
		if (msg != null) {
			NdefMessage s = (NdefMessage) msg;
			NdefRecord[] records = s.getRecords();
			NdefRecord record = records[0];
			if (record != null) {
				try {
					nfcId = new String(record.getPayload(), "UTF-8");
					System.out.println("NFC INFO : " + nfcId);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		}
		
		// 自动NFC打卡启动时
		if (msg == null || intent.hasExtra("nfcId")) {
			// Runs when no NDEF message came or when an explicit nfcId extra is present; the extra
			// then replaces the NDEF payload, and nfcId becomes null if the extra is absent.
			nfcId = intent.getStringExtra("nfcId");
		}
		// A missing or empty id skips the NFC chain, so an intent that carries only a schduleId
		// goes straight to the Wi-Fi setup below.
		if (nfcId != null && !"".equals(nfcId)) {
			Log.w(TAG, "NFC INFO : " + nfcId);
			getNfcInfo();
			writeLog("NFC INFO : " + nfcId);
		}

		// 自动wifi打卡启动时
		receiverSchduleId = intent.getStringExtra("schduleId");
		if (receiverSchduleId != null && !"".equals(receiverSchduleId)) {
			Log.w(TAG, "Schdule INFO : " + receiverSchduleId);
			writeLog("Schdule INFO : " + receiverSchduleId);
			// 定时器任务
			if (mTimer == null) {
				mTimer = new Timer();
		    }
		    // The task is created only once; later starts reuse it and change only
		    // receiverSchduleId.
		    if (mTimerTask == null) {
		    	//定时30秒执行的任务
		    	mTimerTask = new TimerTask() {
					@Override
					public void run() {
						// The wake lock keeps the CPU on while the fetch threads are started and
						// the scan results are read; it is released at the end of each run, even
						// if the fetch threads have not finished.
						acquireWakeLock(ctx);
						if (NetworkUtils.isNetworkAvailable(ctx)) {
							writeLog("getScheduleWifiFlag="+getScheduleWifiFlag + ";getUserValidWifiFlag=" + getUserValidWifiFlag);
							// Both flags turn off after successful fetches, after which each tick
							// only scans.
							if (getScheduleWifiFlag) {
								getScheduleWifi(userId, compId, DateUtils.getTodayCompact());
							}
							if (getUserValidWifiFlag) {
								getUserValidWifi();
							}
						} else {
							writeLog("mTimerTask执行时无网络！");
						}
						// 扫描wifi设备
						scanWifi();
						releaseWakeLock();
					}
				};
			    // 30秒后开始执行，每30秒执行一次
			    mTimer.scheduleAtFixedRate(mTimerTask, 1000*30, 1000*30);
		    }
		    // Clears the stored offline Wi-Fi rows for this shift at start; scanWifi refills them
		    // while there is no network.
		    dbHelper.deleteAutoWifi(receiverSchduleId);
		}
		return Service.START_STICKY;
	}
	
	// 扫描wifi设备
	void scanWifi() {
		// Reads the last scan results, without starting a new scan, and either matches them
		// against bssidList or, without network, stores new SSIDs. A match triggers a Wi-Fi
		// sign-in for receiverSchduleId. This runs on the Timer thread while bssidList is replaced
		// on the handler's thread.
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		Boolean wifiState = wifi.isWifiEnabled();
		// Set once a scanned BSSID matches one in bssidList.
		Boolean matched = false;
		writeLog("扫描wifi开关："+wifiState+"\t联网状况："+ NetworkUtils.isNetworkAvailable(ctx));
		if (wifiState) {
			// 返回周边wifi结果集
			List<ScanResult> wifiList = wifi.getScanResults();

			String now = DateUtils.getNowTime();
			Log.w(TAG, now);
			// Network availability is checked again for each scan result, so a connection change
			// during the loop switches later results between matching and storing.
			for (ScanResult localScanResult : wifiList) {
				// 获取周围可用BSSID信息集
				if (NetworkUtils.isNetworkAvailable(ctx)) {
					if (bssidList != null && bssidList.size() > 0) {
						for (Map<String, String> bssid : bssidList) {
							// The outer loop also breaks after a match, so wifiCon comes from the
							// first scan result that matches any list entry.
							if (bssid.get("wifiBssid").equals(localScanResult.BSSID)) {
								Log.w(TAG, "匹配到:"+localScanResult.SSID);
								writeLog("自动考勤wifi匹配到:"+localScanResult.SSID);
								wifiCon = bssid.get("wifiContent");
								matched = true;
								break;
							}
						}
						if (matched) {
							break;
						}
					}
				} else {
					// Without network, when isNewWifi reports true for the SSID and today's date,
					// the SSID and BSSID are saved under the current shift id.
					Boolean exists = dbHelper.isNewWifi(localScanResult.SSID, DateUtils.getTodayCompact());
					if (exists) {
						dbHelper.saveAutoWifi(localScanResult.SSID,localScanResult.BSSID, receiverSchduleId);
					}
				}
			}
		} else {
			Log.w(TAG, "请打开wifi开关！");
		}
		
		// 开始wifi自动考勤
		if (matched) {
				// Wi-Fi sign-ins always send timecard type "1"; the result comes back as arg1 5.
				doSignWifi(receiverSchduleId,"1");
		}
	}
	
	// 写日志
	void writeLog(final String content) {
		// Each entry is written from its own new thread, so entries written close together may
		// reach the log out of order.
		new Thread() {
			public void run() {
				LogWriter.getInstance().write("auto_wifi_log", content);
			};
		}.start();
	}
	
	// 获取考勤wifi数据
	void getScheduleWifi(final String userId,final String compId, final String currday ) {
		// Same request as getSchedule but with procedure new4 and result tag 6. Case 6 checks
		// whether the current shift is already signed and stops the service if so.
		writeLog("getScheduleWifi begin");
		new Thread(){

			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				prop.put("userId", userId);
				prop.put("compId", compId);
				prop.put("currday", currday);
				prop.put("sqlType", "proc");
				prop.put("sqlKey",
						"proc_schedule_purpose_info_client_new4");
				String xml = JsonTool.maptojson(prop);
				PubCommonServiceImpl serivce = new PubCommonServiceImpl();
				PubData data = serivce.loadData(xml);
				Message message = handler.obtainMessage();
				message.arg1 = 6;
				message.obj = data;
				handler.sendMessage(message);

			}

		}.start();
	}
	
	// 获取考勤数据
	void getSchedule(final String userId,final String compId, final String currday ) {
		// Fetches today's schedule for the NFC flow and posts it as arg1 1; the response carries
		// flag, Qis_free and the shift, purpose, sign and leave lists.
		new Thread(){

			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				prop.put("userId", userId);
				prop.put("compId", compId);
				prop.put("currday", currday);
				prop.put("sqlType", "proc");
				prop.put("sqlKey",
						"proc_schedule_purpose_info_client_new2");
				String xml = JsonTool.maptojson(prop);
				PubCommonServiceImpl serivce = new PubCommonServiceImpl();
				PubData data = serivce.loadData(xml);
				Message message = handler.obtainMessage();
				message.arg1 = 1;
				message.obj = data;
				handler.sendMessage(message);

			}

		}.start();
	}
	
	// 获取nfc芯片信息
	void getNfcInfo() {
		// Reads the nfcId field when the thread runs, not when it is started, and posts the tag
		// lookup as arg1 0.
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				prop.put("nfcId", nfcId);
				prop.put("sqlType", "sql");
				prop.put("sqlKey", "nfc_get_chip_info");
				String xml = JsonTool.maptojson(prop);

				PubCommonServiceImpl serivce = new PubCommonServiceImpl();
				PubData data = serivce.loadData(xml);
				Message message = handler.obtainMessage();
				message.arg1 = 0;
				message.obj = data;
				handler.sendMessage(message);

			}
		}.start();
	}
	
	/**
	 * 签到
	 */
	void doSign(final String scheduleId) {
		// Sends the NFC sign-in with the timecardtype field chosen by case 1. Serialization or
		// request errors are only printed, so no message is posted and the chain ends there.
		new Thread() {

			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				Map<String, String> interfaceConfig = new HashMap<String, String>();
				interfaceConfig.put("interfaceName", "checkWorkAttendance");
				prop.put("interfaceConfig", interfaceConfig);

				prop.put("quserId", userId);
				prop.put("qemployeename", userInfo == null ? "" : userInfo.getName());
				prop.put("qterminalCode", userInfo == null ? "" : userInfo.getTelphone());
				prop.put("sqlType", "proc");
				prop.put("sqlKey",
						"proc_android_sign_client_intelligence"
						);
				prop.put("qcompId", compId);
				prop.put("qscheduleId", scheduleId);
				prop.put("qdaterecord", DateUtils.getTodayCompact());
				prop.put("qtimecardType", timecardtype);
				prop.put("qreason", "无");
				prop.put("qdirection", defaultPurpose);
				try {
					String xml = JsonTool.obj2JSON(prop);
					// The map is cleared only after serialization, so the JSON keeps every field.
					prop.clear();
					// 发送请求
					PubCommonServiceImpl serivce = new PubCommonServiceImpl();
					PubData data = serivce.loadData(xml);
					Message message = handler.obtainMessage();
					message.obj = data;
					message.arg1 = 2;
					handler.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}.start();
	}
	
	// 签到成功时纪录项目位置信息
	void getlocation(final String code, final String locType, final String wifiCon) {
		// Records where a successful sign-in happened: code is PROJECTID from the sign-in
		// response, locType is "7" for NFC and "8" for Wi-Fi, and the description is the tag
		// content or the Wi-Fi content. It calls updateData and posts the result as arg1 3, which
		// ends the service.
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				prop.put("code", code);
				prop.put("sqlType", "proc");
				prop.put("LOCDESC", wifiCon);
				prop.put("locType", locType);
				prop.put("sqlKey", "proc_sign_address_client_new");
				String xml = JsonTool.maptojson(prop);
				prop.clear();
				System.out.println(xml+"xml=");
				try {

					// 发送请求
					PubCommonServiceImpl serivce = new PubCommonServiceImpl();
					PubData data = serivce.updateData(xml);
					Message message = handler.obtainMessage();
					message.obj = data;
					message.arg1 = 3;
					handler.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}
	
	// 获取用户可用WIFI
	void getUserValidWifi() {
		// Loads the user's attendance Wi-Fi entries as a PubDataList and posts them as arg1 4,
		// where they become bssidList.
		writeLog("获取用户考勤wifi");
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				prop.put("userId", userId);
				prop.put("compId", compId);
				prop.put("sqlType", "sql");
				prop.put("sqlKey", "sql_get_user_valid_wifi");
				String xml = JsonTool.maptojson(prop);
				PubCommonServiceImpl serivce = new PubCommonServiceImpl();
				PubDataList data = serivce.loadDataList(xml);
				Message message = handler.obtainMessage();
				message.arg1 = 4;
				message.obj = data;
				handler.sendMessage(message);

			}
		}.start();
	}
	
	/**
	 * wifi签到
	 */
	void doSignWifi(final String scheduleId,final String timecaType) {
		// Builds the same payload as doSign, but the timecard type is passed in as a string and
		// the result is posted as arg1 5 instead of 2.
		new Thread() {

			@Override
			public void run() {
				Map<String, Object> prop = new HashMap<String, Object>();
				Map<String, String> interfaceConfig = new HashMap<String, String>();
				interfaceConfig.put("interfaceName", "checkWorkAttendance");
				prop.put("interfaceConfig", interfaceConfig);

				prop.put("quserId", userId);
				prop.put("qemployeename", userInfo == null ? "" : userInfo.getName());
				prop.put("qterminalCode", userInfo == null ? "" : userInfo.getTelphone());
				prop.put("sqlType", "proc");
				prop.put("sqlKey",
						"proc_android_sign_client_intelligence");
				prop.put("qcompId", compId);
				prop.put("qscheduleId", scheduleId);
				prop.put("qdaterecord", DateUtils.getTodayCompact());
				prop.put("qtimecardType", timecaType);
				prop.put("qreason", "无");
				prop.put("qdirection", defaultPurpose);
				try {
					String xml = JsonTool.obj2JSON(prop);
					prop.clear();
					// 发送请求
					PubCommonServiceImpl serivce = new PubCommonServiceImpl();
					PubData data = serivce.loadData(xml);
					Message message = handler.obtainMessage();
					message.obj = data;
					message.arg1 = 5;
					handler.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}.start();
	}

	// 停止定时器
	void stopTimer() {
		// Cancels and drops both timer objects. The null checks let onDestroy and onLowMemory both
		// call this, and a later start with a schduleId creates a new pair.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Posts a notification when the device has no NFC adapter or when NFC is turned off; the two
	 * conditions exclude each other, so at most one notification results.
	 */
	void ifNFCUse() {
		if (nfcAdapter == null) {
			showNotification("设备不支持NFC！", "考勤提醒", ctx);
		}

		if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
			showNotification("请在系统设置中先启用NFC功能！", "考勤提醒", ctx);
		}
	}

	// 状态栏显示提示
	void showNotification(String title, String context, Context ctx) {
		// 创建一个NotificationManager的引用
		NotificationManager notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 定义Notification的各种属性
		Notification notification = new Notification(R.drawable.qicon,
				title, System.currentTimeMillis());

		// The title argument becomes the ticker and the body text, and the argument named context
		// becomes the notification title. Every call uses id 0, so each notification replaces the
		// previous one.
		notification.flags |= Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
		notification.flags |= Notification.FLAG_SHOW_LIGHTS; // 启用LED灯
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击通知后自动清除
		notification.defaults = Notification.DEFAULT_LIGHTS;

		// LED灯
		notification.ledARGB = Color.BLUE;
		// The blue LED stays lit for 5000 ms per cycle.
		notification.ledOnMS = 5000;

		// 定义Notification的铃声及其属性
		notification.sound = Uri.parse("android.resource://" + ctx.getPackageName()
				+ "/" + R.raw.beep);

		// 创建PendingIntent作为设置递延运行的Activity
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Tapping the notification launches IndexActivity of the UI package by explicit component,
		// as a launcher start in a new task.
		intent.setComponent(new ComponentName("com.android.orderlier0.ui",
				"com.android.orderlier0.ui.IndexActivity"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// 点击通知将使用该Intent
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent,
				0);

		// 设置该notification的事件消息提示
		notification.setLatestEventInfo(ctx, context, title,
				contentIntent);

		// 显示在状态栏的Notification
		notificationManager.notify(0, notification);
	}

	// 停止服务 auto
	void stopSelfSevice() {
		// stopSelf only requests the stop. Because the wake lock is shared, releaseWakeLock here
		// also frees a lock that a running timer task acquired.
		stopSelf();
		acquireWakeLock(ctx);
		Log.e(TAG, "stopSelfSevice");
		releaseWakeLock();
	}

	@Override
	public void onDestroy() {
		// Stopping the timer here ends the 30-second Wi-Fi loop, whose Timer thread would
		// otherwise keep firing after the service is destroyed.
		super.onDestroy();
		acquireWakeLock(ctx);
		stopTimer();
		Log.e(TAG, "onDestroy");
		releaseWakeLock();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		acquireWakeLock(ctx);

		// 5秒内再次重启此服务
		AlarmManager localAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Fires 5 seconds of elapsed real time from now, waking the device, and sends the
		// AUTO_TASK_RECEIVER broadcast; request code 2 keeps this PendingIntent apart from the
		// others, which use code 0.
		long triggerAt = 5000L + SystemClock.elapsedRealtime();
		Intent localIntent = new Intent(
				"com.jxtii.msoft.util.AUTO_TASK_RECEIVER");
		PendingIntent localPendingIntent = PendingIntent
				.getBroadcast(this, 2, localIntent, 0);
		localAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt,
				localPendingIntent);
		stopTimer();
		Log.e(TAG, "onLowMemory");
		releaseWakeLock();
	}

	// 保持CPU运行状态
	void acquireWakeLock(Context ctx) {
		// Creates and acquires a lock only when none exists, so overlapping callers share one lock
		// and a single release ends it.
		if (null == m_wakeLockObj) {
			PowerManager powerManager = (PowerManager) ctx
					.getSystemService(Context.POWER_SERVICE);
			m_wakeLockObj = powerManager
					.newWakeLock(
							(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE),
							TAG);
			m_wakeLockObj.acquire();
		}
	}

	// 关闭wakelock
	void releaseWakeLock() {
		if (null != m_wakeLockObj) {
			if (m_wakeLockObj.isHeld()) {
				// With reference counting off, this one release frees the lock even if acquire ran
				// more than once; nulling the field lets the next acquireWakeLock create a new
				// lock.
				m_wakeLockObj.setReferenceCounted(false);
				m_wakeLockObj.release();
				m_wakeLockObj = null;
			}
		}
	}

	/**
	 * Returns 1 when MeetingSignActivity is on top, 2 for any other activity of the UI package,
	 * and 3 otherwise; case 0 forwards meeting sign-in only for 1.
	 */
	public int isRunningForeground() {
		String topActivityName = getTopActivityName(getApplication());
		if (topActivityName.equals("com.android.orderlier0.ui.MeetingSignActivity")) {
			return 1;// "在会议页面";
		} else if (topActivityName.startsWith("com.android.orderlier0.ui")) {
			return 2;// "在应用其他页面";
		} else {
			return 3;// "不在应用界面";
		}
	}
	public String getTopActivityName(Context context){
		String topActivityClassName=null;
		ActivityManager activityManager = (ActivityManager)
				(context.getSystemService(android.content.Context.ACTIVITY_SERVICE )) ;
		// Asks for the single most recent task and returns its top activity class name, or null
		// when the task list is null.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1) ;
		if(runningTaskInfos != null){
			ComponentName f = runningTaskInfos.get(0).topActivity;
			topActivityClassName=f.getClassName();
		}
		return topActivityClassName;
	}
	
	/**
	 * Created on the thread that constructs the service, so it handles the worker results one at a
	 * time by arg1: 0 tag lookup, 1 NFC schedule, 2 NFC sign-in, 3 location record, 4 Wi-Fi list,
	 * 5 Wi-Fi sign-in, 6 Wi-Fi schedule check.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				PubData data = (PubData) msg.obj;
				// Code "00" marks a usable response. PURP "000" starts the attendance chain and
				// "001" the meeting sign-in, and any other value does nothing.
				if (data != null && data.getCode().equals("00")) {
					nfcContent =(String) (data.getData().get("CONTENT"));
					String nfcPurpinfo = (String)(data.getData().get("PURP")); // 000：考勤打卡  001：会议签到
					if (nfcPurpinfo != null) {
						if ("000".equals(nfcPurpinfo)) {
							// 获取考勤数据
							getSchedule(userId, compId, DateUtils.getTodayCompact());
						} else if ("001".equals(nfcPurpinfo)) {
							// The meeting broadcast carries the tag id as msg, and it is sent only
							// when the meeting page is on top.
							int topIndex = isRunningForeground();
							if (topIndex == 1) {
								// 会议签到
								Intent i = new Intent();
								i.setAction("action.nfc.meetingsign");
								i.putExtra("msg",  nfcId);
								sendBroadcast(i);
							}else {
								System.out.println("当前不在会议页面无法进入会议");
							}
						}
					}
				} else {
					Log.w(TAG, "网络异常，未取到NFC芯片信息！");
					showNotification("网络异常，未取到NFC芯片信息！", "考勤提醒", ctx);
				}
				break;
			// 取数
			case 1:
				data = (PubData) msg.obj;
				if (data != null && data.getCode().equals("00")) {
					flag = (String) (data.getData().get("flag"));
					is_free = (String) (data.getData().get("Qis_free"));
					// A leave day ("002") or an unconfigured day ("003") ends the NFC check-in
					// only when free sign-in is off ("0"); with is_free "1" the code goes on to
					// the shift lists.
					if ("002".equals(flag) && "0".equals(is_free)) {
						Log.w(TAG, "本日已请假，无需打考勤！");
						showNotification("本日已请假，无需打考勤！", "考勤提醒", ctx);
					} else if ("003".equals(flag) && "0".equals(is_free)) {
						Log.w(TAG, "本日未配置考勤信息！");
						showNotification("本日未配置考勤信息！", "考勤提醒", ctx);
					} else {
						shiftList = (List<Map<String, Object>>) data.getData().get(
								"SHIFTLIST");
						purposeList = (List<Map<String, Object>>) data.getData().get(
								"PURPOSELIST");
						signList = (List<Map<String, Object>>) data.getData().get(
								"SIGNLIST");
						check_list = (List<Map<String, Object>>) data.getData()
								.get("VACATION_PERS");
						
						if (purposeList != null && purposeList.size() > 0) {
							defaultPurpose = purposeList.get(0).get("PURPOSE").toString();
						}
						
						boolean flagOrder = false;
						String compact = DateUtils.getNowCompact();
						if (shiftList != null && shiftList.size() > 0) {
							for (Map<String,Object> mapInner : shiftList) {
								String schdultime = mapInner.get("SCHDULETIMME").toString();
								// ORDER is the five characters before the last '-' in SCHDULETIMME
								// with the colons removed. For "08:30-17:30", lastIndexOf gives 5,
								// the slice is "08:30" and ORDER is "0830", so the string sort
								// below orders shifts by start time.
								String order = schdultime.substring(-5 + schdultime.lastIndexOf("-"), schdultime.lastIndexOf("-"));
								order = order.replace(":", "");
								mapInner.put("ORDER", order);
							}
							// 时间从小到大排序
							Collections.sort(shiftList, new Comparator<Map<String,Object>>(){
								@Override
								public int compare(Map<String, Object> o1, Map<String, Object> o2) {
									String order1 = o1.get("ORDER").toString();
									String order2 = o2.get("ORDER").toString();
									return order1.compareTo(order2);
								}
							});
							// 时间配置是否正确的校验
							Double endTmp = 0.0;
							// Each shift's window must open before it closes and must open after
							// the previous shift's window closed, comparing characters 8 to 13 of
							// the timestamps as numbers. With 070000/120000 for the first shift, a
							// second shift opening at 113000 fails because 120000 >= 113000.
							flagOrder = true;
							for (Map<String,Object> all : shiftList) {
								String vbb = all.get("VALIDBEFOREBEGIN").toString();
								String vae = all.get("VALIDAFTEREND").toString();
								Double vbbd =Double.valueOf(vbb.substring(8, 14));
								Double vaed =Double.valueOf(vae.substring(8, 14));
								if (vbbd >= vaed) {
									// 跳出
									flagOrder = false;
									break;
								}
								if ((endTmp != 0.0) && (endTmp >= vbbd)) {
									// 跳出
									flagOrder = false;
									break;
								}
								endTmp = vaed;
							}
							Log.w(TAG,"flagOrder = " + flagOrder);
							if (flagOrder) {
								Boolean late = false;
								AutoTaskService.this.schduleId = "";
								// 考勤配置时间是否在当前时间范围内
								for (Map<String,Object> mapInner : shiftList) {
									// The local schduleId shadows the field, so the field is
									// written through AutoTaskService.this. The three zones are
									// [before-begin, after-begin) for an on-duty card,
									// [after-begin, before-end) for an on-duty card marked late,
									// and [before-end, after-end) for an off-duty card, and the
									// first shift in sorted order that contains now wins. Example:
									// 070000, 090000, 170000, 200000 with now 093000 gives zone 2,
									// so timecardtype is 1.
									String schduleId = mapInner.get("ID").toString();
									String validbefstr = mapInner.get("VALIDBEFOREBEGIN").toString();
									String validbefend = mapInner.get("VALIDAFTERBEGIN").toString();
									String validbegend = mapInner.get("VALIDBEFOREEND").toString();
									String validbegbeg = mapInner.get("VALIDAFTEREND").toString();
									Double validbefstrint =Double.valueOf(validbefstr.substring(8, 14));
									Double validbefendint =Double.valueOf(validbefend.substring(8, 14));
									Double validbegendint =Double.valueOf(validbegend.substring(8, 14));
									Double validbegbegint =Double.valueOf(validbegbeg.substring(8, 14));
									// The current time is cut from the same six characters, so
									// every comparison is between numbers of one form.
									Double nowint = Double.valueOf(compact.substring(8, 14));
									
									if (validbefstrint <= nowint && nowint < validbefendint) {
										Log.w(TAG, "time zone 1");
										// 上班卡
										timecardtype = 1;
										AutoTaskService.this.schduleId = schduleId;
										nfcDesc = "上班";
										break;
									}
									if (validbefendint <= nowint && nowint < validbegendint) {
										Log.w(TAG, "time zone 2");
										// 上班卡
										timecardtype = 1;
										AutoTaskService.this.schduleId = schduleId;
										late = true;
										nfcDesc = "签到";
										break;
									}
									if (validbegendint <= nowint && nowint < validbegbegint) {
										Log.w(TAG, "time zone 3");
										// 下班卡
										timecardtype = 2;
										AutoTaskService.this.schduleId = schduleId;
										nfcDesc = "下班";
										break;
									}
								}
								
								// schduleId is a field, reset above, so only an id matched by this
								// message counts here.
								if ("".equals(AutoTaskService.this.schduleId)) {
									Log.w(TAG, "未匹配到考勤时间段！");
									if (late) {
										// 已经迟到了
										Log.w(TAG, "已经迟到！");
										showNotification("您已迟到！", "nfc考勤失败", ctx);
									}else {
										Log.w(TAG, "未匹配到考勤时间段，考勤失败！");
										showNotification("未匹配到考勤时间段，考勤失败！", "nfc考勤失败", ctx);
									}
								} else {
									// 自动考勤打卡
									doSign(AutoTaskService.this.schduleId);
								}
							} else {
								Log.e(TAG, "考勤配置有效时间不满足自动判断班次，nfc考勤失败！");
								showNotification("考勤配置有效时间不满足自动判断班次！", "nfc考勤失败", ctx);
							}
						} else {
							Log.e(TAG, "当日没有考勤班次时调用自由签到！");
							// With no shifts and free sign-in on, a fixed schedule id and
							// timecardtype 3 are sent; with any other is_free only the log line is
							// written.
							if ("1".equals(is_free)) {
								// 可以打无班次的考勤
								AutoTaskService.this.schduleId = "00000000000000000000000000000000";
								showNotification("未匹配到考勤时间段，使用自由签到！", "考勤提醒", ctx);
								// 执行打卡操作
								timecardtype = 3;
								doSign(AutoTaskService.this.schduleId);
							}
						}
					}
				} else {
					Log.w(TAG, "网络异常，未取到考勤配置项！");
					showNotification("网络异常，未取到考勤配置项！", "考勤提醒", ctx);
				}
				break;
			case 2:
				data = (PubData) msg.obj;
				// Only code "00" leads to the type "7" location record with the tag content; a
				// failed sign-in leaves the service running without a notification.
				if (data != null && data.getCode().equals("00")) {
					// 纪录考勤位置
					getlocation((String) data.getData().get("PROJECTID"), "7", nfcContent);
				}
				break;
			case 3:
				data = (PubData) msg.obj;
				Log.w(TAG, "data3 != null >>" + (data != null));
				if (data != null) {
					// Any non-null response counts, whatever its code. The stored Wi-Fi rows for
					// the shift are removed, and each success notification whose label (nfcDesc or
					// wifiCon) is set is shown before the service stops.
					dbHelper.deleteAutoWifi(receiverSchduleId);
					if (nfcDesc != null && !"".equals(nfcDesc)) {
						showNotification("nfc" + nfcDesc + "考勤成功！", "考勤提醒", ctx);
					}
					if (wifiCon != null && !"".equals(wifiCon)) {
						showNotification("\"" + wifiCon + "\"考勤成功！", "考勤提醒", ctx);
						writeLog("\"" + wifiCon + "\"考勤成功！");
					}
					stopSelfSevice();
				}
				break;
			case 4:
				PubDataList dataList = (PubDataList) msg.obj;
				if (dataList != null && dataList.getCode().equals("00")) {
					List<Map<String, Object>> list = dataList.getData();
					if (list != null && list.size() > 0) {
						// The flag is cleared only for a non-empty list, so an empty or failed
						// fetch is retried on the next tick; the new list replaces bssidList as a
						// whole.
						getUserValidWifiFlag = false;
						writeLog("写入关联用户的自动考勤wifi！");
						bssidList = new ArrayList<Map<String, String>>();
						for (Map<String, Object> wifiMap : list) {
							String wifiContent = wifiMap.get("CONTENT").toString();
							String wifiBssid = wifiMap.get("BSSID").toString();
							writeLog("wifiContent:" + wifiContent + " wifiBssid:" + wifiBssid);
							Map<String, String> wifi = new HashMap<String, String>();
							wifi.put("wifiContent", wifiContent);
							wifi.put("wifiBssid", wifiBssid);
							bssidList.add(wifi);
						}
					} else {
						writeLog("用户没配置关联的自动考勤wifi！");
						Log.w(TAG, "WIFI自动考勤信息为空！");
					}
				} else {
					Log.w(TAG, "网络异常，未获取到WIFI自动考勤信息！");
				}
				break;
			case 5:
				// wifi自动考勤
				data = (PubData) msg.obj;
				// A failed Wi-Fi sign-in is only logged; the timer keeps scanning, and a later
				// match sends another sign-in.
				if (data != null && data.getCode().equals("00")) {
					// 考勤成功
					writeLog("自动wifi考勤成功！");
					// 纪录考勤位置
					getlocation((String) data.getData().get("PROJECTID"), "8", wifiCon);
				} else {
					writeLog("自动wifi考勤失败！");
				}
				break;
			case 6:
				data = (PubData) msg.obj;
				if (data != null && data.getCode().equals("00")) {
					// After the first "00" response the schedule is not fetched again. A leave
					// day, an unconfigured day or a SIGNLIST entry for receiverSchduleId all end
					// the service; a SIGNLIST match calls stopSelfSevice inside the loop and again
					// through chufa.
					getScheduleWifiFlag = false;
					flag = (String) (data.getData().get("flag"));
					is_free = (String) (data.getData().get("Qis_free"));
					// 判断场合以及是否打过卡
					Boolean chufa = false;
					if ("002".equals(flag) && "0".equals(is_free)) {
						Log.w(TAG, "本日已请假，无需打考勤！");
						writeLog("本日已请假，无需打考勤！");
						showNotification("本日已请假，无需打考勤！", "考勤提醒", ctx);
						chufa = true;
					} else if ("003".equals(flag) && "0".equals(is_free)) {
						Log.w(TAG, "本日未配置考勤信息！");
						writeLog("本日未配置考勤信息！");
						showNotification("本日未配置考勤信息！", "考勤提醒", ctx);
						chufa = true;
					} else {
						writeLog("准备考勤数据！");
						// These lists are stored, but case 6 inspects only signList.
						shiftList = (List<Map<String, Object>>) data.getData().get("SHIFTLIST");
						purposeList = (List<Map<String, Object>>) data.getData().get("PURPOSELIST");
						signList = (List<Map<String, Object>>) data.getData().get("SIGNLIST");
						check_list = (List<Map<String, Object>>) data.getData().get("VACATION_PERS");
						
						if (signList != null && signList.size() > 0) {
							for (Map<String, Object> mapInner : signList) {
								String scheduleId = mapInner.get("SCHEDULE_ID").toString();
								if (scheduleId.equals(receiverSchduleId)) {
									writeLog("当前班次已打考勤，退出wifi自动考勤！");
									Log.w(TAG, "scheduleId = "+ scheduleId);
									stopSelfSevice();
									chufa = true;
								}
							}
						}
					}
					if (chufa) {
						stopSelfSevice();
					}
				} else {
					Log.w(TAG, "网络异常，未取到当日考勤记录！");
					showNotification("网络异常，未取到当日考勤记录！", "考勤提醒", ctx);
				}
				break;
			}
		}
	};

}
