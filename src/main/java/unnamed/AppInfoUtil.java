package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.IPConfig;

/**
 * Facts about the app, the device and the server: the app's name and version, the manifest's
 * meta-data, resource ids by name, the server's base URL and the MIME type of a file extension.
 */
public final class AppInfoUtil {

	/** File extension (with its dot, lower case) and its MIME type. */
	public static final String[][] MIME_TABLE = {
		{".3gp", "video/3gpp"}, {".amr", "audio/amr"}, {".apk", "application/vnd.android.package-archive"},
		{".bmp", "image/bmp"}, {".doc", "application/msword"},
		{".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
		{".gif", "image/gif"}, {".htm", "text/html"}, {".html", "text/html"}, {".jpeg", "image/jpeg"},
		{".jpg", "image/jpeg"}, {".mp3", "audio/x-mpeg"}, {".mp4", "video/mp4"}, {".pdf", "application/pdf"},
		{".png", "image/png"}, {".ppt", "application/vnd.ms-powerpoint"},
		{".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
		{".rar", "application/x-rar-compressed"}, {".txt", "text/plain"}, {".wav", "audio/x-wav"},
		{".xls", "application/vnd.ms-excel"},
		{".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
		{".zip", "application/zip"}
	};

	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		return pm.getApplicationLabel(context.getApplicationInfo()).toString();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** A value of the application's meta-data in the manifest, or null when it has none. */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = ai.metaData == null ? null : ai.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Orders two version codes (whole numbers as text) by value: a longer code is the newer one. */
	public static int compareVersionCodes(String a, String b) {
		return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** The server's base URL, that files, images and attachments are paths under. */
	public static String getBaseUrl() {
		return CrashApplication.getUrl();
	}

	/** A path on the update server. */
	public static String resolveUrl(String path) {
		return IPConfig.updateServerUrl + path;
	}

	/** Whether this app has an activity of the given class name. */
	public static boolean isActivityAvailable(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), className);
		return context.getPackageManager().resolveActivity(intent, 0) != null;
	}
}
