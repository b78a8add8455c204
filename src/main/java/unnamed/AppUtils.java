package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class AppUtils {

	private static long lastClickTime;

	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		System.out
				.println("timeD====================="
						+ timeD);
		if (0 <= timeD && timeD <= 800) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		System.out
				.println("timeD====================="
						+ timeD);
		if (0 <= timeD && timeD <= 1500) {
			return true;
		} else {
			return false;

		}
	}

	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static long getAvailableSdSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		long availMb = availCount * blockSize / 1024 / 1024;
		return availMb;
	}

	public static String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		return dateFormat.format(date) + ".png";
	}

	public static String getCurrentTimeString() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		return dateFormat.format(date);
	}

	public static void deleteFileTree(File rootFile) {
		if (rootFile.exists() && rootFile.isFile()) {
			rootFile.delete();
		} else if (rootFile.isDirectory()) {
			File[] subFiles = rootFile.listFiles();
			if (subFiles == null || subFiles.length == 0) {
				rootFile.delete();
			} else {
				for (int i = 0; i < subFiles.length; i++) {
					deleteFileTree(subFiles[i]);
				}
				rootFile.delete();
			}
		}
	}

	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();

	}

	public static void deleteFileTreeRecursive(File rootFile) {
		if (rootFile.exists()) {
			if (rootFile.isFile()) {
				rootFile.delete();
			} else if (rootFile.isDirectory()) {
				File[] subFiles = rootFile.listFiles();
				for (int i = 0; i < subFiles.length; i++) {
					deleteFileTreeRecursive(subFiles[i]);
				}
			}
			rootFile.delete();
		}
	}

	/**
	 * Returns offsets for the start of each chunk.
	 */
	public static long[] getChunkOffsets(String fileName) {
		final Integer bufferSize = 100 * 1024; // 100KB
		long[] result = null;
		try {
			FileChunkReader reader = new FileChunkReader(fileName);

			Long length = reader.getLength();
			Long currentPosition = 0l;
			long numOfLoops = ((length.longValue() - 1) / bufferSize) + 1;
			result = new long[(int) numOfLoops];
			int currentChunk = 0;

			while (currentPosition < length) {
				result[currentChunk] = currentPosition;
				FileChunkReader.Chunk Chunk = reader.readChunk(currentPosition);
				currentPosition = currentPosition + Chunk.count;
				currentChunk++;
			}
		} catch (Exception ex) {

		}

		return result;
	}

	/** Closes a stream if there is one; a failure to close is ignored. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException ignored) {
		}
	}

	public static String getCurrentDate() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		return dateFormat.format(date);
	}

	public static boolean isGpsEnabled(Context c) {
		LocationManager locationManager = (LocationManager) c
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static void sendWidgetBroadcast(Context c) {
		/**
		 * 代码打开设置中的"使用GPS定位卫星"
		 */
		Intent intent = new Intent();
		intent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		intent.addCategory("android.intent.category.ALTERNATIVE");
		intent.setData(Uri.parse("custom:3"));
		try {
			PendingIntent.getBroadcast(c, 0, intent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap createMarkerBitmap(String title, Activity context) {
		Bitmap bitmap = null;
		try {

			LayoutInflater inflater = context.getLayoutInflater();
			View view = inflater.inflate(
					R.layout.map_marker_drawable_new, null);
			TextView titleTextView = (TextView) view
					.findViewById(R.id.textView_title);
			titleTextView.setText(title);
			view.setDrawingCacheEnabled(true);
			view.measure(MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			bitmap = view.getDrawingCache();
			if (title.length() <= 3) {
				bitmap = Bitmap.createScaledBitmap(bitmap, 140, 90, true);
			} else if (title.length() <= 6 && title.length() > 3) {
				bitmap = Bitmap.createScaledBitmap(bitmap, 145, 90, true);
				titleTextView.setTextSize(12);
			} else if (title.length() <= 8 && title.length() > 6) {
				bitmap = Bitmap.createScaledBitmap(bitmap, 150, 90, true);
				titleTextView.setTextSize(12);

			} else {
				bitmap = Bitmap.createScaledBitmap(bitmap, 155, 90, true);
				titleTextView.setTextSize(12);
			}

		} catch (Exception e) {

		}
		System.gc();
		return bitmap;

	}

	public static void setListViewHeightByChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);

	}

	public static void updateSignReminds(int state,
			List<Map<String, Object>> remindlist) {
		boolean remindstate = CrashApplication
				.getAppContext()
				.getSharedPreferences("signoption", Context.MODE_PRIVATE)
				.getBoolean("remindstate", false);
		AlarmManager am = (AlarmManager) CrashApplication.getAppContext()
				.getSystemService(Context.ALARM_SERVICE);// 创建一个AlarmManager，定时器
		Intent mIntent = new Intent("com.android.orderlier.signremind");
		AppDatabaseHelper mHelper = new AppDatabaseHelper(
				CrashApplication.getAppContext());
		if (state == 1 && !remindstate) {
			mHelper.saveSignReminds(remindlist);
		} else if (state == 1 && remindstate) {
			mHelper.saveSignReminds(remindlist);
			List<Map<String, Object>> mlist = mHelper.getSignReminds();
			for (int i = 0; i < mlist.size(); i++) {
				int remindid = 0;
				remindid = mlist.get(i).get("ID") == null ? 0 : (Integer) mlist
						.get(i).get("ID");
				String scheduleid = "";
				scheduleid = mlist.get(i).get("SCHEDULEID") == null ? ""
						: (String) mlist.get(i).get("SCHEDULEID");
				String time = "";
				time = mlist.get(i).get("TIME") == null ? "" : (String) mlist
						.get(i).get("TIME");
				String day = "";
				day = mlist.get(i).get("DAY") == null ? "" : (String) mlist
						.get(i).get("DAY");
				System.out.println("TIME>>>>>>>>>>>>" + time);
				String h = time.substring(0, 2);
				String m = time.substring(3, 5);

				String y = day.substring(0, 4);
				String month = day.substring(4, 6);
				String d = day.substring(6, 8);
				System.out
						.println("H>>>>>>>>>>>>" + h);
				System.out
						.println("M>>>>>>>>>>>>" + m);
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, Integer.parseInt(y));// 年
				cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);// 月
				cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(d));// 日期
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h));// 小时
				cal.set(Calendar.MINUTE, Integer.parseInt(m));// 分钟
				mIntent.putExtra("scheduleId", scheduleid);
				mIntent.putExtra("time", time);
				mIntent.putExtra("days", day);
				mIntent.putExtra("id", remindid);

				// 判断当前时间
				if (System.currentTimeMillis() < cal.getTimeInMillis()) {

					PendingIntent mI = PendingIntent.getBroadcast(
							CrashApplication.getAppContext(), remindid, mIntent,
							0);
					am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), mI);
				} else {
					am.cancel(PendingIntent.getBroadcast(
							CrashApplication.getAppContext(), remindid, mIntent,
							0));
					mHelper.deleteSignRemind(scheduleid, time, day);
				}
			}
		} else if (state == 2 && !remindstate) {
			List<Map<String, Object>> mlist = mHelper.getSignReminds();
			if (mlist != null && mlist.size() > 0) {
				for (int i = 0; i < mlist.size(); i++) {
					am.cancel(PendingIntent
							.getBroadcast(CrashApplication.getAppContext(),
									(Integer) mlist.get(i).get("ID"), mIntent,
									0));
				}
			}
		} else if (state == 2 && remindstate) {
			List<Map<String, Object>> mlist = mHelper.getSignReminds();
			if (mlist != null && mlist.size() > 0) {
				for (int i = 0; i < mlist.size(); i++) {
					int remindid = 0;
					remindid = mlist.get(i).get("ID") == null ? 0 : (Integer) mlist
							.get(i).get("ID");
					String scheduleid = "";
					scheduleid = mlist.get(i).get("SCHEDULEID") == null ? ""
							: (String) mlist.get(i).get("SCHEDULEID");
					String time = "";
					time = mlist.get(i).get("TIME") == null ? "" : (String) mlist
							.get(i).get("TIME");
					String day = "";
					day = mlist.get(i).get("DAY") == null ? "" : (String) mlist
							.get(i).get("DAY");
					System.out
							.println("TIME>>>>>>>>>>>>" + time);
					String h = time.substring(0, 2);
					String m = time.substring(3, 5);

					String y = day.substring(0, 4);
					String month = day.substring(4, 6);

					String d = day.substring(6, 8);
					System.out.println("Year>>>>>>>>>"
							+ y);
					System.out.println("Month>>>>>>>>"
							+ month);
					System.out.println("Day>>>>>>>>>>"
							+ d);
					System.out
							.println("H>>>>>>>>>>>>" + h);
					System.out
							.println("M>>>>>>>>>>>>" + m);
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, Integer.parseInt(y));// 年
					cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);// 月
					cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(d));// 日期
					cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h));// 小时
					cal.set(Calendar.MINUTE, Integer.parseInt(m));// 分钟
					mIntent.putExtra("scheduleId", scheduleid);
					mIntent.putExtra("time", time);
					mIntent.putExtra("days", day);
					mIntent.putExtra("id", remindid);
					// 判断当前时间
					if (System.currentTimeMillis() < cal.getTimeInMillis()) {

						PendingIntent mI = PendingIntent.getBroadcast(
								CrashApplication.getAppContext(), remindid,
								mIntent, 0);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), mI);
					} else {
						am.cancel(PendingIntent.getBroadcast(
								CrashApplication.getAppContext(), remindid,
								mIntent, 0));
						mHelper.deleteSignRemind(scheduleid,
								time, day);
					}
				}
			}
		}

	}

	public static boolean isServiceRunning(Context c, String classname) {
		boolean isRuning = false;
		ActivityManager activityManager = (ActivityManager) c
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(100);
		if (serviceList.size() > 0) {
			for (int i = 0; i < serviceList.size(); i++) {
				if (serviceList.get(i).service.getClassName().equals(classname)) {
					isRuning = true;
					return isRuning;
				}
			}
		}

		return isRuning;
	}
}
