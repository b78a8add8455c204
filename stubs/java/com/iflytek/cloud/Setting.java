// Stand-in for the iFlytek speech SDK's Setting: whether the engines log what they do.
package com.iflytek.cloud;

import android.util.Log;

public class Setting {
	private static boolean logcat = true;

	public static void showLogcat(boolean show) {
		logcat = show;
	}

	static void log(String message) {
		if (logcat) Log.d("Speech", message);
	}
}
