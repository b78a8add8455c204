/*
 * Listens for connectivity broadcasts and reacts in one of two ways. When a usable network
 * appears, it starts the offline upload service unless the "offline_set" option is on. It then
 * reads and clears the saved outage time and builds a network-monitor record, which is turned into
 * JSON and run as an UpdateDataTask on this receiver's thread pool. When no usable network is
 * active, it stores the current time under "breaknetwork" so the next reconnect can report it.
 */
package com.android.orderlier0.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.android.orderlier.service.Offline_Upload_Service;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.UpdateDataTask;
import unnamed.UpdateTimeHandler;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	private ExecutorService executor;
	private Handler handler;
	private Context context;
	private String	telephone;
	private AppDatabaseHelper userInfoHelper;
	public ConnectionChangeReceiver() {
		           // The five-thread pool belongs to this receiver instance, and upload tasks
		           // submitted in onReceive run on it rather than on the broadcast thread.
		           executor = Executors.newFixedThreadPool(5);
		           handler = new UpdateTimeHandler(this);
    }
	
	//接收网络变化
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The helper, context and phone number are refreshed on every broadcast, before the action
		// is checked.
		userInfoHelper = new AppDatabaseHelper(context);
		this.context = context;
		// With no stored user the phone number is empty, and an empty number later blocks the
		// upload.
		telephone = userInfoHelper.getUserInfo() == null ? "" : userInfoHelper.getUserInfo().getTelphone();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Toast.makeText(context, "网络发生变化！",Toast.LENGTH_SHORT).show();
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo(); 
			//活动的网络模式处于能够发出或接受数据的状态
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				
				 //判断离线上传方式是否设置，若未设置则默认启动服务达到离线上传功能
				 if(!context.getSharedPreferences("option", Context.MODE_PRIVATE)
							.getBoolean("offline_set", false)){
					 	context.startService(new Intent(context, Offline_Upload_Service.class));	
					}
				 Map<String,Object> rows = new HashMap<String,Object>();
				 
				 /** 读取并清除断网时保存的时间*/
				 SharedPreferences share = context.getSharedPreferences("breaknetwork", Context.MODE_PRIVATE);
				 String lasttime =  share.getString("lasttime", "");
				 // The saved time is cleared on every reconnect, before the upload check below, so
				 // it is dropped even when no record is sent.
				 share.edit().clear().commit();
				 //创建存储查询语句参数的HashMap,开始上传网络监控记录
				 rows.put("teminal_code",telephone);
				 rows.put("imsi", AppUtils.getImsi(context));
				 rows.put("lastbreak_time", lasttime);
				 rows.put("sqlType", "proc");
				 rows.put("sqlKey", "proc_upload_networkmonitor_client");
				 if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					 	WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						rows.put("network_type", "wifi");
						if(wifiInfo!=null){
							rows.put("SSID", wifiInfo.getSSID().replace("\"", ""));//去除SSID包含的字符"
							rows.put("BSSID",wifiInfo.getBSSID());
						}
				} else  {
					 // Every active network that is not WiFi is labelled "3G", whatever its actual
					 // type.
					 rows.put("network_type", "3G");
				}
				 // The record is sent only when a phone number is known and network monitoring is
				 // on, and the map is cleared once it is serialized.
				 if (!"".equals(telephone) && CrashApplication.isNerwork_monitor()) {
					 	String jsonOrderLeaveSubmit = JsonTool.maptojson(rows);
					 	rows.clear();
					 	executor.submit(new UpdateDataTask(this, jsonOrderLeaveSubmit));
				  }	
	          }else { 
	        	 /** 保存断网时的时间*/
	    		 SharedPreferences share = context.getSharedPreferences("breaknetwork", Context.MODE_PRIVATE);
	    		 SharedPreferences.Editor editor = share.edit();	//取得编辑器  
	    		 editor.putString("lasttime", AppUtils.getCurrentTimeString());	    	
	    		 editor.commit();
	         }
			
		 }		
	   }
      /**
       * Returns the context stored by the most recent onReceive, which is null before the first
       * broadcast.
       */
      public static Context getContext(ConnectionChangeReceiver con){
		return con.context;
	     }
}
