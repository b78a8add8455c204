/*
 * Dispatches the app's scheduled-task broadcasts by action. A daily trigger loads the day's
 * attendance configuration unless today's stored marker says it was already loaded. A start/end
 * pair starts AUTO_TASK_SERVICE for one schedule and stops it through an alarm eleven minutes
 * later. A network-available broadcast starts WifiLoadThread when Wi-Fi rows are stored for today,
 * and NFC tag reads are forwarded to the same service. The helper threads are handed this
 * receiver, and matchWifiTasks works from its wifiList and bssidList fields.
 */
package com.android.orderlier0.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.android.orderlier.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AttendanceSignThread;
import unnamed.AutoTaskHandler;
import unnamed.AppDatabaseHelper;
import unnamed.DateUtils;
import unnamed.NetworkUtils;
import unnamed.PurposeLoadThread3;
import unnamed.WifiLoadThread;
import unnamed.WifiLogThread;

public class AutoTaskReceiver extends BroadcastReceiver {
	
	/**
	 * Used as the log tag and as the wake lock tag.
	 */
	public String tag = AutoTaskReceiver.class.getSimpleName();
	
	public String typeCode = "001";
	
	public String statusFlag = "1";
	
	public List<Map<String, Object>> pendingTasks = new ArrayList<Map<String, Object>>();
	
	public List<Map<String, Object>> runningTasks = new ArrayList<Map<String, Object>>();
	
	public List<Map<String, Object>> finishedTasks = new ArrayList<Map<String, Object>>();
	
	public List<Map<String, Object>> failedTasks = new ArrayList<Map<String, Object>>();
	
	public Context context;
	
	public String userId;
	
	public String compId;
	
	/**
	 * Created on the first onReceive of this instance and bound to it; later broadcasts reuse it.
	 */
	public Handler handler;
	
	/**
	 * Created on the first onReceive; the user ids are read at the same moment, so they come from
	 * the database state at that first broadcast.
	 */
	AppDatabaseHelper dataService;
	
	/**
	 * Today's stored Wi-Fi rows, reloaded on each connectivity broadcast while the network is
	 * available; matchWifiTasks reads BSSID, SSID, RSID and CREATETIME from each row.
	 */
	List<Map<String, Object>> wifiList = null;
	
	/**
	 * Compared by its "wifiBssid" key against wifiList rows in matchWifiTasks; null or empty means
	 * no row can match.
	 */
	public List<Map<String, String>> bssidList = null;
	
	public UserInfo userInfo = null;
	

	/**
	 * Non-null only between acquireWakeLock and releaseWakeLock inside one onReceive branch.
	 */
	PowerManager.WakeLock wakeLock;
	

	/**
	 * 当接收到通知开始定时任务的广播的时候，启动自动考勤AUTO_TASK_SERVICE服务
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		
		if(handler == null){
			handler = new AutoTaskHandler(this);
		}
		if(dataService == null){
			dataService = new AppDatabaseHelper(context);
			userInfo = dataService.getUserInfo();
			// Missing user info gives empty strings rather than nulls, so PurposeLoadThread3 gets
			// non-null ids.
			compId = (userInfo == null ? "" : userInfo.getCompId());
			userId = (userInfo == null ? "" : userInfo.getUserId());
		}
		
		if("com.jxtii.msoft.util.AUTO_TASK_RECEIVER".equals(intent.getAction())){
			this.acquireWakeLock(context);		
			Log.w(tag, "com.jxtii.msoft.util.AUTO_TASK_RECEIVER");
			SharedPreferences settings = context.getApplicationContext().getSharedPreferences(
					"AUTO_TASK", Context.MODE_PRIVATE);
			String today = DateUtils.getTodayCompact();// 当前日期
			String lastSettingDate = settings.getString("AUTO_TASK_RECEIVER", today + "F");// 最后获取考勤配置日期
			Log.w(tag, lastSettingDate);
			reportEvent(lastSettingDate);			
			// With today written as D: a value from an earlier day fails the indexOf == 0 test and
			// loads; "DF" leaves "F" after replace and loads; D followed by any other suffix
			// skips. replace removes every occurrence of D.
			if ((lastSettingDate.indexOf(today) != 0)|| "F".equals(lastSettingDate.replace(today, ""))) {// 当日尚未获取考勤配置
				//加载考勤配置
				new PurposeLoadThread3(AutoTaskReceiver.this, userId, compId, today).start();	
			} else {
				Log.w(tag, "自动任务已获取过当日考勤配置"); 
			}
			// Released as soon as the thread starts, so the lock spans only this dispatch, not the
			// thread's work.
			releaseWakeLock();
		}
		if("com.jxtii.msoft.util.AUTO_TASK_START".equals(intent.getAction())){
			this.acquireWakeLock(context);		
			Log.w(tag, "com.jxtii.msoft.util.AUTO_TASK_START");
			reportEvent("com.jxtii.msoft.util.AUTO_TASK_START");
			String schduleId = intent.getStringExtra("SCHDULE_ID");
			
			// A missing or empty SCHDULE_ID skips both the service start and the end alarm; the
			// event is still reported.
			if(schduleId != null && !"".equals(schduleId)){
				Log.w(tag, "schduleId : " + schduleId + " START : " + DateUtils.getNowTime());
				Intent i = new Intent("com.jxtii.msoft.util.AUTO_TASK_SERVICE");
				// The service receives the id under "schduleId", a different key from the incoming
				// extra.
				i.putExtra("schduleId", schduleId);
				/* 启动AUTO_TASK_SERVICE服务 */
				context.startService(i);
				AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		        Intent intentEnd = new Intent("com.jxtii.msoft.util.AUTO_TASK_END");
		        // Request code 0 and no flags yield an equal PendingIntent on every start, so a
		        // later start's alarm replaces a pending one instead of adding another.
		        PendingIntent pentdingIntent = PendingIntent.getBroadcast(context, 0, intentEnd, 0);
		        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes,
		        // matching ELAPSED_REALTIME_WAKEUP; 11 * 60 * 1000 = 660000 ms.
		        long now = SystemClock.elapsedRealtime();
		        
				/* 十一分钟之后停止该服务 */
		        alarmManager.set(
		        		AlarmManager.ELAPSED_REALTIME_WAKEUP,
		        		now + ( 11 * 60 * 1000 ),
		        		pentdingIntent);
			}
			releaseWakeLock();
		}
		
		if("com.jxtii.msoft.util.AUTO_TASK_END".equals(intent.getAction())){
			this.acquireWakeLock(context);		
			Log.w(tag, "com.jxtii.msoft.util.AUTO_TASK_END");
			reportEvent("com.jxtii.msoft.util.AUTO_TASK_END");
			Intent i = new Intent("com.jxtii.msoft.util.AUTO_TASK_SERVICE");
			// The stop intent carries no schedule id, so it stops the service whichever schedule
			// started it.
			context.stopService(i);
			releaseWakeLock();
		}	
		if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){//网络状态改变
			this.acquireWakeLock(context);
			if(NetworkUtils.isNetworkAvailable(context)){
				wifiList = dataService.getAutoWifiByDate(DateUtils.getTodayCompact());
				if(wifiList != null && wifiList.size() > 0){
					new WifiLoadThread(this).start();
				}
			}
			releaseWakeLock();
		}
		// This branch takes no wake lock and sends no report.
		if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())){//NFC识别
			Log.w(tag, NfcAdapter.ACTION_NDEF_DISCOVERED);
			Parcelable[] rawMsg = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
	        if(rawMsg != null && rawMsg.length > 0){
	            // Only the first NDEF message is forwarded; any others are dropped.
	            Parcelable msg = rawMsg[0];
	            Intent i = new Intent("com.jxtii.msoft.util.AUTO_TASK_SERVICE");
	            Bundle bundle = new Bundle();
	            bundle.putParcelable("nfcParcelable", msg);
				i.putExtras(bundle);
				context.startService(i);
	        }
		}
	}
	
	/**
	 * Each call starts its own WifiLogThread.
	 */
	public final void reportEvent(String msg){
		new WifiLogThread(this, msg).start();
	}
	
	/**
	 * 组装wifi数据并匹配
	 */
	public final void matchWifiTasks(){
		// Every wifiList row is checked against every bssidList entry, and each match starts its
		// own AttendanceSignThread with the row's RSID, "1" and CREATETIME, so a row matching two
		// entries starts two threads. wifiList must be non-null here.
		for (Map<String, Object> map : wifiList) {
			if(bssidList != null && bssidList.size()>0){
				for (Map<String,String> wifibssid:bssidList) {
					// toString is called on BSSID, SSID, RSID and CREATETIME, so a matched row
					// needs all four non-null.
					String bssid = map.get("BSSID").toString();
					if(wifibssid.get("wifiBssid").equals(bssid)){
						Log.w(tag, "匹配到:" + map.get("SSID").toString());
						String rsidStr = map.get("RSID").toString();
						String addressStr = map.get("CREATETIME").toString();
						new AttendanceSignThread(this,rsidStr,"1",addressStr).start();
					}
				}
			}
		}
	}
	

	/**
	 * waitLock申请
	 * @param context
	 */
	private void acquireWakeLock(Context context)
	{
		// Only creates and acquires when this instance holds no lock, so a second call before
		// release does not stack.
		if (null == wakeLock)
		{
			PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, tag);
			wakeLock.acquire();
		}
	}
	
	/**
	 * 释放锁
	 */
	private void releaseWakeLock()
	{	
		if (null != wakeLock && wakeLock.isHeld())
		{
			// With reference counting off, this one release frees the lock whatever its acquire
			// count; nulling the field lets the next acquireWakeLock build a fresh lock.
			wakeLock.setReferenceCounted(false);
			wakeLock.release();
			wakeLock = null;
		}
	}
}
