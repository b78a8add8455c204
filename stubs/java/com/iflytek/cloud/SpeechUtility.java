// Stand-in for the iFlytek speech SDK's SpeechUtility: keeps the application context and the
// "key=value,..." parameters it is created with; no speech cloud is contacted.
package com.iflytek.cloud;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {
	private static SpeechUtility utility;
	private final Context context;
	private final Map<String, String> params = new HashMap<String, String>();

	private SpeechUtility(Context context, String params) {
		this.context = context;
		for (String pair : params.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
		}
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(context.getApplicationContext(), params);
		Setting.log("speech utility for " + utility.context.getPackageName() + ", appid " + utility.params.get("appid"));
		return utility;
	}
}
