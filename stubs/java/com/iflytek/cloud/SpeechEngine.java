// Part of the iFlytek speech SDK stand-in: the parameters an engine is given, and its init report.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

abstract class SpeechEngine {
	final Handler handler = new Handler(Looper.getMainLooper());
	final Map<String, String> params = new HashMap<String, String>();
	boolean destroyed;

	SpeechEngine(final InitListener listener) {
		if (listener != null) handler.post(new Runnable() {
			public void run() {
				listener.onInit(ErrorCode.SUCCESS);
			}
		});
	}

	public boolean setParameter(String key, String value) {
		if (destroyed) return false;
		if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
		else if (value == null) params.remove(key);
		else params.put(key, value);
		return true;
	}

	int intParam(String key, int def) {
		try {
			return Integer.parseInt(params.get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
