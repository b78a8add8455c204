/*
 * Runs as a started service that records one location request and starts a location client for it.
 * When the service is created it reads the company id, user id and location type from the stored
 * user info. Each start request copies its intent extras into fields, with "0" or false for any
 * that are missing, and then starts the single LocationHelper. That client is given this service's
 * handler. Static helpers take the service as an argument so other classes can read or replace its
 * private fields.
 */
package com.android.orderlier.gps;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.GpsResultHandler;
import unnamed.LocationHelper;
import unnamed.LocationRequestThread;
import unnamed.AppDatabaseHelper;

public class ActiveGpsService extends Service {


	private boolean active = true; // 服务是否激活状态
	private String userId;
	private String compId;
	/**
	 * code, scheduleId, sqlKey and sqlType hold "0" until a start request arrives, and onStart
	 * writes "0" again for any of these extras that the intent lacks.
	 */
	private String code = "0";
	private String scheduleId = "0";
	private String locType, sqlKey, sqlType;
	private LocationHelper locClient;
	private AppDatabaseHelper helper = null;
	public String extraText1 = "";
	public String extraText2 = "";
	public String extraText3 = "";
	public String extraText4 = "";
	private boolean sign = false;
	/**
	 * The handler is built with this service. The same instance is given to the location client in
	 * onStart and returned by getHandler.
	 */
	private Handler handler = new GpsResultHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("Service is Created");
		if (helper == null) {
			helper = new AppDatabaseHelper(this);
		}
		// These values are read once for each service instance, so a later change to the stored
		// user info is not seen. The only exception is locType, which setLocType can overwrite.
		compId = helper.getUserInfo().getCompId(); // 获取公司ID
		userId = helper.getUserInfo().getUserId(); // 获取用户ID
		locType = helper.getUserInfo().getLoctype(); // 获取定位方式
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		System.out.println("1111");
		// A null intent skips the whole block, so no extras are read and the location client is
		// neither created nor started.
		if (intent != null) {
			code = intent.getStringExtra("code") == null ? "0" : intent
					.getStringExtra("code");
			sign = intent.getBooleanExtra("issign", false);
			scheduleId = intent.getStringExtra("scheduleId") == null ? "0"
					: intent.getStringExtra("scheduleId");
			sqlKey = intent.getStringExtra("sqlKey") == null ? "0" : intent
					.getStringExtra("sqlKey");
			sqlType = intent.getStringExtra("sqlType") == null ? "0" : intent
					.getStringExtra("sqlType");

			System.out.println("locType=" + locType);
			// The client is created once for each service instance, but start() runs on every
			// start request that carries an intent.
			if (locClient == null) {
				locClient = new LocationHelper(getApplicationContext(),
						handler, 1, "gcj02");
			}
			locClient.start();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("Service is Unbinded");
		// Returning true makes the system call onRebind when a client binds again.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		active = false;
		if (locClient != null) {
			locClient = null;
		}
		if (helper != null) {
			helper = null;
		}
		System.out.println("Service is Destroyed");
	}

	/**
	 * Each static helper reaches a private field through the service passed in. This lets other
	 * classes read the request values, overwrite locType, or drop the location client reference
	 * without holding instance getters.
	 */
	public static void startLocationThread(ActiveGpsService service) {
		new LocationRequestThread(service).start();
	}

	public static String getSqlType(ActiveGpsService service) {
		return service.sqlType;
	}

	public static void setLocType(ActiveGpsService service, String temp) {
		service.locType = temp;
	}

	public static String getSqlKey(ActiveGpsService service) {
		return service.sqlKey;
	}

	public static String getCode(ActiveGpsService service) {
		return service.code;
	}

	public static String getLocType(ActiveGpsService service) {
		return service.locType;
	}

	public static String getScheduleId(ActiveGpsService service) {
		return service.scheduleId;
	}

	public static String getCompId(ActiveGpsService service) {
		return service.compId;
	}

	public static AppDatabaseHelper getHelper(ActiveGpsService service) {
		return service.helper;
	}

	public static LocationHelper getLocClient(ActiveGpsService service) {
		return service.locClient;
	}

	public static void clearLocClient(ActiveGpsService service) {
		service.locClient = null;
	}

	public static boolean isSign(ActiveGpsService service) {
		return service.sign;
	}

	public static Handler getHandler(ActiveGpsService service) {
		return service.handler;
	}
}
