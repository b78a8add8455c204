package com.android.orderlier0.ui;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.HashMap;
import java.util.Map;

/** The phone's per-app count of bytes received, which the kernel keeps; Robolectric has none. */
@Implements(TrafficStats.class)
public class ShadowUidTrafficStats extends ShadowTrafficStats {
	private static final Map<Integer, Long> RECEIVED = new HashMap<Integer, Long>();

	public static synchronized void setUidRxBytes(int uid, long bytes) {
		RECEIVED.put(uid, bytes);
	}

	@Implementation
	protected static synchronized long getUidRxBytes(int uid) {
		Long bytes = RECEIVED.get(uid);
		return bytes == null ? TrafficStats.UNSUPPORTED : bytes;
	}
}
