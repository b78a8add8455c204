// Stand-in for the localizer library's ConstantUtil: its values are settings, read from a System
// property or else an environment variable, with plain defaults (the location REST service on
// this machine, no account, no push key).
package com.android.jxtii.localizer.utils;

public class ConstantUtil {
	private static String setting(String property, String env, String def) {
		String v = System.getProperty(property);
		if (v == null) v = System.getenv(env);
		return v != null ? v : def;
	}

	/** The Baidu push API key (push.apikey / PUSH_API_KEY). */
	public static String getPushStr() {
		return setting("push.apikey", "PUSH_API_KEY", "");
	}

	/** Host of the location REST service, port 8080 (rest.ip / REST_IP). */
	public static String getRestIp() {
		return setting("rest.ip", "REST_IP", "127.0.0.1");
	}

	/** Account of the location REST service (rest.account / REST_ACCOUNT). */
	public static String getRestAccount() {
		return setting("rest.account", "REST_ACCOUNT", "");
	}

	/** Password of the location REST service (rest.password / REST_PASSWORD). */
	public static String getRestPassword() {
		return setting("rest.password", "REST_PASSWORD", "");
	}
}
