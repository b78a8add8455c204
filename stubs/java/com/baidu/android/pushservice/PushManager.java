// Stand-in for the Baidu push SDK's PushManager: there is no push server here, so startWork only
// records the request (login type and API key) in this process and binds nothing.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
	private static int loginType = -1;
	private static String apiKey;

	public static synchronized void startWork(Context context, int type, String key) {
		loginType = type;
		apiKey = key;
		Log.i("PushManager", "push work requested by " + context.getPackageName() + ", login type " + loginType
				+ (apiKey == null || apiKey.isEmpty() ? ", no API key" : ", API key set"));
	}
}
