/*
 * Holds two probes that report whether a URL answers with HTTP 200, and a classifier that maps the
 * active connection to one of the NETWORK_ constants. checkUrl prints the exception message on
 * failure, while checkUrlQuietly returns the same codes silently.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class NetworkUtils
{
	// 网络
	public static int NETWORK_NONE = -1;
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	public static int NETWORK_CMNET = 3;
	
	/**
	 * 网络链接检测
	 * @param urlPath
	 * @return 0：成功
	 */
	public static int checkUrl(String urlPath) 
	{
		HttpURLConnection conn = null;
		try 
		{
			URL url = new URL(urlPath);
			conn = (HttpURLConnection)url.openConnection(); 
			if(conn == null) 
				return 1;
			//设置超时间为5秒
			conn.setConnectTimeout(5*1000);
			//设置从主机读取数据超时
			conn.setReadTimeout(5*1000);
			// 判断请求Url是否成功
			if (conn != null && HttpURLConnection.HTTP_OK == conn.getResponseCode()) 
			{
				// Only status 200 returns 0; any other status, such as 204 or 404, or any I/O
				// error or 5-second timeout ends at return 1.
				return 0;
			} 
		} 
		catch (MalformedURLException e)
		{
			System.out.println("检查连接到["+ urlPath + "]出现异常,异常信息为："+ e.getMessage());
			return 1;
		} 
		catch (IOException e)
		{
			System.out.println("检查连接到["+ urlPath + "]出现异常,异常信息为："+ e.getMessage());
		}
		finally
		{
			// Releases the connection on every exit, including the early returns.
			if (conn != null)
				conn.disconnect();
		}
		return 1;
	}
	
	/**
	 * 静默的网络链接检测
	 * @param urlPath
	 * @return 0：成功
	 */
	public static int checkUrlQuietly(String urlPath) 
	{
		HttpURLConnection conn = null;
		try 
		{
			URL url = new URL(urlPath);
			conn = (HttpURLConnection)url.openConnection(); 
			if(conn == null) 
				return 1;
			//设置超时间为5秒
			conn.setConnectTimeout(5*1000);
			//设置从主机读取数据超时
			conn.setReadTimeout(5*1000);
			// 判断请求Url是否成功
			if (conn != null && HttpURLConnection.HTTP_OK == conn.getResponseCode()) 
			{
				return 0;
			} 
		} 
		catch (MalformedURLException e) 
		{}
		catch (IOException e) 
		{}
		finally
		{
			if (conn != null)
				conn.disconnect();
		}
		return 1;
	}
	
	public static int getNetworkType(Context context) 
	{
		int netType = NETWORK_NONE;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null)
		{
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) 
		{
			String extraInfo = networkInfo.getExtraInfo();
			// Mobile with extra info "cmnet" in any letter case maps to NETWORK_CMNET; null extra
			// info counts as plain mobile.
			if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet"))
			{
				netType = NETWORK_CMNET;
			}
			else
			{
				netType = NETWORK_MOBILE;
			}
		} 
		else if (nType == ConnectivityManager.TYPE_WIFI) 
		{
			netType = NETWORK_WIFI;
		}
		// Any other active type, such as Ethernet, keeps NETWORK_NONE.
		return netType;
	}
	

	/** Whether any network is connected. */
	public static boolean isNetworkAvailable(Context context)
	{
		// True only for Wi-Fi or mobile, since every other type maps to NETWORK_NONE.
		return getNetworkType(context) != NETWORK_NONE;
	}

}
