/*
 * Exposes server addresses as static fields, each read from a native library when the class
 * initialises.
 */
package com.android.orderlier.util;

public class IPConfig {
	static {
		// Static initialisers run in source order, so the library loads before the field
		// initialisers below call its native getters.
		System.loadLibrary("Wq");
	}
	/**
	 * 命名空间
	 */
	public static final String nameSpace = getNameSpace();
	/**
	 * online服务器
	 */
	public static String hmwyUrl = getHMWYUrl();
	public static String onlineUrl = getOnline();

	/**
	 * 业务IP服务器
	 */
	public static String serviceUrl = getServiceUrl();
	/** 启动时探测的默认服务器地址 "http://host/" */
	public static final String SERVER_URL = serviceUrl;

	/**
	 * 升级url
	 */

	public static final String updateServerUrl = getUpdateServerUrl();

	/**
	 * 分享url
	 */
	public static final String shareUrl = getShare();

	public native static String getNameSpace();
	public native static String getHMWYUrl();
	public native static String getOnline();
	public native static String getServiceUrl();
	public native static String getUpdateServerUrl();
	public native static String getShare();
}
