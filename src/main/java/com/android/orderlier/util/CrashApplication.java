/*
 * Application subclass that initialises app-wide helpers on creation and publishes the application
 * context and a database helper in static fields for the rest of the code. Static getters and
 * setters hold app-wide switches and screen metrics. The static helpers getTrafficNum and getUrl
 * read that shared context and database, so they depend on onCreate having run first. PageCount
 * depends on height having been set.
 */
package com.android.orderlier.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;

import com.baidu.frontia.FrontiaApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppDatabaseHelper;
import unnamed.AppInitializer;
import unnamed.AppInfoUtil;
import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.HostResolveThread;
import unnamed.UrlHandler;

public class CrashApplication extends FrontiaApplication {
	/**
	 * Built with this application as its argument during construction, before onCreate runs.
	 */
	public Handler handler = new UrlHandler(this);

	public static boolean isStartpic() {
		return startpic;
	}

	public static void setStartpic(boolean startpic) {
		CrashApplication.startpic = startpic;
	}

	private static boolean startpic = true;
	
	public static boolean isNerwork_monitor() {
		return nerwork_monitor;
	}

	public static void setNerwork_monitor(boolean nerwork_monitor) {
		CrashApplication.nerwork_monitor = nerwork_monitor;
	}

	private static boolean nerwork_monitor = true;

	public static boolean isNativebar() {
		return nativebar;
	}

	public static void setNativebar(boolean nativebar) {
		CrashApplication.nativebar = nativebar;
	}

	private static boolean nativebar = true;

	public static boolean isMusic() {
		return music;
	}

	public static void setMusic(boolean music) {
		CrashApplication.music = music;
	}

	/**
	 * Screen height read by PageCount, which truncates it to int, so 1280.7 counts as 1280.
	 */
	public static float height;
	public static float width;

	public static double getSize() {
		return size;
	}

	public static void setSize(double size) {
		CrashApplication.size = size;
	}

	private static boolean music = true;

	private static double size = 0;

	public static AppDatabaseHelper db;
	public static Context context;

	public static Context getAppContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The static helpers below read context and db, which stay null until these assignments
		// run.
		AppInitializer.getInstance().init(getApplicationContext());
		context = getApplicationContext();
		db = new AppDatabaseHelper(this);
	}

	@SuppressLint("NewApi")
	public static Map<String, Object> getTrafficNum() {
		Map<String, Object> map = new HashMap<String, Object>();
		double rxTraffic = 0;
		double txTraffic = 0;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					"com.android.orderlier0.ui", PackageManager.GET_ACTIVITIES);
			int UId = appInfo.uid;
			txTraffic = TrafficStats.getUidTxBytes(UId);
			DecimalFormat df = new DecimalFormat("##0.00");
			// The round trip through String.valueOf and parseDouble leaves the value unchanged, so
			// 1024.0 stays 1024.0.
			txTraffic = Double.parseDouble(String.valueOf(txTraffic));
			rxTraffic = TrafficStats.getUidRxBytes(UId);
			rxTraffic = Double.parseDouble(String.valueOf(rxTraffic));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String imsi = AppUtils.getImsi(context);
		imsi = imsi == null ? "00000000" : imsi;
		map.put("size", txTraffic + rxTraffic);
		map.put("user", db.getUserInfo());
		map.put("device", AppInfoUtil.getDeviceModel());
		map.put("time", DateUtils.getTodayCompact());
		map.put("imsi", imsi);
		map.put("appname", AppInfoUtil.getAppName(context));
		return map;
	}

	public static String getUrl() {
		// Returns the empty string when no url has been saved under url_basic.
		SharedPreferences prefs = getAppContext().getSharedPreferences("url_basic", Context.MODE_PRIVATE); // 获取基本的SharedPreference
		return prefs.getString("url", "");
	}


	/**
	 * Blocking name lookup that returns the resolved address in text form, or the empty string
	 * when the host cannot be resolved.
	 */
	public static String GetInetAddress(String host) {
		String IPAddress = "";
		InetAddress ReturnStr1 = null;
		try {
			ReturnStr1 = java.net.InetAddress.getByName(host);
			IPAddress = ReturnStr1.getHostAddress();
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
		}
		return IPAddress;
	}
	public void get_info(final String addr) {
		new HostResolveThread(this,addr).start();
	}

    /**
     * Maps the integer screen height to an item count: 960, 800 and 854 give 8, 480 gives 4, 1280
     * gives 11 and 1920 gives 18. Anything else, such as 720 or an unset 0, gives 5.
     */
    public static int PageCount(){
        int pageCount=0;
        switch ((int)height) {
            case 960:
                pageCount=8;
                break;
            case 480:
                pageCount=4;
                break;
            case 800:
                pageCount=8;
                break;
            case 854:
                pageCount=8;
                break;
            case 1280:
                pageCount=11;
                break;
            case 1920:
                pageCount=18;
                break;
            default:
                pageCount=5;
                break;
        }
        return pageCount;
    }
}
