// Stand-in for the Baidu push SDK's PushConstants (no push service is rebuilt here).
package com.baidu.android.pushservice;

public class PushConstants {
	/** Login by API key; IndexActivity passes the same value as 0. */
	public static final int LOGIN_TYPE_API_KEY = 0;
}
