/*
 * Acts as the launch screen: it picks a splash background, prepares NFC foreground dispatch and,
 * when it is the only activity in its task, starts background work and probes a server. A launch
 * carrying an NDEF tag is handed to AutoTaskService, and the activity closes without doing the
 * rest of the startup work. Otherwise onCreate schedules repeating broadcasts, starts the push and
 * battery services, orders the backup server URLs with the preferred one first, and passes the
 * first one's WSDL address to connectServer. Later steps run on UrlProbeThread, StartupHandler,
 * StartupRunnable and the festival threads, which reach this activity's state through its static
 * accessors and public members.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.android.jxtii.localizer.utils.ConstantUtil;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.AutoTaskService;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.IPConfig;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.BindFlagStore;
import unnamed.ActivityHelper;
import unnamed.FestivalImageThread;
import unnamed.FestivalDownloadThread;
import unnamed.StartupHandler;
import unnamed.StartupRunnable;
import unnamed.UrlProbeThread;

public class IndexActivity extends Activity {

	/**
	 * Folder for festival splash images; onCreate shows the first file it lists, and
	 * downloadFestival writes into the same path.
	 */
	private static final File festivalDir = new File(
			Environment.getExternalStorageDirectory() + "/wqsa/festival");

	private String telNum;
	private String password;
	private String type = "0";
	private String nfcPayload = "";

	private NfcAdapter nfcAdapter = null;
	private IntentFilter ndefFilter;
	private String[][] techLists;
	private IntentFilter[] intentFilters;
	private PendingIntent pendingIntent;
	private boolean firstLaunch = true;

	private boolean started = false;

	/**
	 * Ordered candidate server base URLs; index 0 is the preferred one, and its WSDL address is
	 * the one passed to connectServer.
	 */
	private List<String> serverUrls = new ArrayList<String>();

	public static String getTelNum(IndexActivity indexActivity) {
		return indexActivity.telNum;
	}

	public static String getPassword(IndexActivity indexActivity) {
		return indexActivity.password;
	}

	public static String getType(IndexActivity indexActivity) {
		return indexActivity.type;
	}

	public static File getFestivalDir() {
		return festivalDir;
	}

	public static void setStarted(IndexActivity indexActivity, boolean started) {
		indexActivity.started = started;
	}

	public static boolean isStarted(IndexActivity indexActivity) {
		return indexActivity.started;
	}

	public static List getServerUrls(IndexActivity indexActivity) {
		return indexActivity.serverUrls;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final File[] file = festivalDir.listFiles();
		Bitmap bmp = null;
		// The custom splash is used only when the flag is set and the folder lists at least one
		// file. listFiles gives null when the folder is missing, which falls through to the
		// default layout.
		if (CrashApplication.isStartpic()
				&& (file != null && !(file != null && file.length == 0))) {
			if (file[0].exists()) {
				Uri uri = Uri.fromFile(file[0]);

				try {
					bmp = MediaStore.Images.Media.getBitmap(getContentResolver(),
							uri);
				} catch (OutOfMemoryError e) {
					System.gc();
					System.out.println(e + "=OutOfMemoryError");
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 2;
					bmp = BitmapFactory.decodeFile(uri.getPath(), opts);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				setContentView(R.layout.index_temp);
				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.index_background);
				linearLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
			} else {
				setContentView(R.layout.index);
			}
		} else {
			setContentView(R.layout.index);
		}
		// 是否支持nfc
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		if (nfcAdapter == null) {
			Log.w("nfcIndex", "设备不支持NFC！");
		}
		if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
			Log.w("nfcIndex", "请在系统设置中先启用NFC功能！");
		}

		// With SINGLE_TOP, a tag read while this activity is on top arrives through onNewIntent
		// instead of creating another instance.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		ndefFilter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
		try {
			ndefFilter.addDataType("*/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException("fail", e);
		}
		intentFilters = new IntentFilter[] { ndefFilter, };
		// The tech lists are passed along with the NDEF filter when foreground dispatch is enabled
		// in onResume, so tags of these four types are routed here as well.
		techLists = new String[][] { new String[] { NfcA.class.getName() },
				new String[] { NfcF.class.getName() },
				new String[] { NfcB.class.getName() },
				new String[] { NfcV.class.getName() }, };
		// firstLaunch is an instance field that starts as true, so this launch-intent check runs
		// once per activity instance.
		if (firstLaunch) {
			// 扫描程序启动nfc扫描
			if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(this.getIntent()
					.getAction())) {
				System.out.println(this.getIntent().getAction());
				// A tag that launched the app is only forwarded to the service; returning here
				// skips registration, alarms and server probing.
				if (handleNfcIntent(this.getIntent())) {
					Log.w("nfcIndex", "readResult:" + nfcPayload);
					finish();
					return;
				}
			}
			firstLaunch = false;
		}

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

		ActivityManager.RunningTaskInfo cinfo = runningTasks.get(0);

		System.out.println("activitycounts>>>>>>>>>>" + cinfo.numActivities);
		// More than one activity in the current task means the app is already running, so this
		// copy closes instead of repeating the startup work.
		if (cinfo.numActivities > 1) {
			System.out.println("应用已经启动》》》》》》》》》");
			this.finish();
		} else {
			Intent intent = this.getIntent();
			this.telNum = intent.getStringExtra("telnum");
			this.password = intent.getStringExtra("password");

			// 读取语音提示选项，语音提示选项未开启时播放音乐
			SharedPreferences settings = getSharedPreferences("option",
					MODE_PRIVATE);
			boolean voiceprompt = settings.getBoolean("voiceprompt", false);

			if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent()
					.getAction())) {
				if (!voiceprompt) {
					if (CrashApplication.isMusic()) {
						Intent playIntent = new Intent(
								"com.android.orderlier.ui.MusicPlayService");
						playIntent.putExtra("type", "start");
						startService(playIntent);
					}
				}
			}
			SharedPreferences messageoptions = getSharedPreferences(
					"messageoption", MODE_PRIVATE);
			SharedPreferences.Editor editor = messageoptions.edit();
			// Every value stored under the messageoption preferences is wiped on each full
			// startup.
			editor.clear();
			editor.commit();

			// 创建Alarm
			AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent baiduIntent = new Intent(
					"com.jxtii.msoft.util.BAIDU_RECEVIER");
			PendingIntent mPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 0, baiduIntent, 0);
			// All four alarms first fire 10 seconds from now and then repeat every 600000 ms,
			// which is 10 minutes. They share request code 0 but differ by action, so each gets
			// its own PendingIntent.
			long firstTime = System.currentTimeMillis();
			firstTime += 10 * 1000;
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime,
					600000L, mPendingIntent);

			// 创建Alarm
			Intent term = new Intent(
					"com.jxtii.msoft.util.ALARM_RECEVIER");
			PendingIntent termPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 0, term, 0);
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime,
					600000L, termPendingIntent);

			// 创建Alarm
			Intent push = new Intent(
					"com.jxtii.msoft.util.PUSH_RECEVIER");
			PendingIntent pushPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 0, push, 0);
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime,
					600000L, pushPendingIntent);

			Intent autotask = new Intent(
					"com.jxtii.msoft.util.AUTO_TASK_RECEIVER");
			PendingIntent autotaskPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 0, autotask, 0);
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					firstTime, 600000L, autotaskPendingIntent);

			Boolean pushServiceRunning = AppUtils
					.isServiceRunning(getApplicationContext(), "com.baidu.android.pushservice.PushService");
			// Push registration is repeated when the stored bind flag is not set or the push
			// service is not found running.
			if (!BindFlagStore.isBound(getApplicationContext())
					|| !pushServiceRunning) {
				PushManager.startWork(getApplicationContext(),
						PushConstants.LOGIN_TYPE_API_KEY,
						ConstantUtil.getPushStr());
			}
			startService(new Intent("com.jxtii.msoft.util.BATTERY_SERVICE"));

			// 允许在主线程中访问网络
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
				// Permits network calls on the main thread from here on, so blocking calls such as
				// resolveHost do not throw NetworkOnMainThreadException when made from it.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			type = intent.getStringExtra("type");
			SharedPreferences url_backup = getSharedPreferences("url_backups",
					MODE_PRIVATE);
			Set<String> url_backups_tmp = url_backup
					.getStringSet("url", null);
			System.out.println("url_backups_tmp  ===============" + url_backups_tmp);
			if (url_backups_tmp != null) {
				int size = url_backups_tmp.size();
				System.out.println("size=====" + size);
				// 根据手机号或IMEI取hash值
				AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(this);
				UserInfo userInfo = appDatabaseHelper.getUserInfo();
				String szImei = "";
				// The key that spreads devices across servers is the saved telephone number, or
				// the device ID when no user is stored, with a fixed fallback when that ID is
				// empty or null.
				if(userInfo != null) {
					szImei = userInfo.getTelphone();
				} else {
					TelephonyManager tm = (TelephonyManager) this
							.getSystemService(Context.TELEPHONY_SERVICE);
					szImei = tm.getDeviceId();
					if("".equals(szImei) || null == szImei) {
						szImei = "1111111111";
					}
				}
				
				System.out.println("szImei ==================" + szImei);
				// Java's remainder keeps the sign of the hash, so the result lies between
				// -(size-1) and size-1 and is negated below. A hash of -7 with 3 URLs gives -1, so
				// index 1 is chosen.
				int pos = szImei.hashCode() % size;
				System.out.println("szImei.hashCode() ==================" + szImei.hashCode());
				System.out.println("pos=====" + pos);
				if (pos < 0) {
					pos = -pos;
				}
				// The chosen URL goes first, and the rest follow in the set's iteration order,
				// skipping any entry equal to it.
				String[] urls = url_backups_tmp
						.toArray(new String[url_backups_tmp.size()]);
				String url = urls[pos];
				this.serverUrls.add(url);
				for (int i = 0; i < urls.length; i++) {
					if (!url.equals(urls[i])) {
						this.serverUrls.add(urls[i]);
					}
				}

				// Only the first candidate is probed here; the remaining ones stay in serverUrls,
				// which getServerUrls exposes.
				String wsdlUrl = this.serverUrls.get(0) + "PubService.ws?wsdl";
				connectServer(wsdlUrl);
			} else {
				// Without a stored backup set, the built-in IPConfig address is the only
				// candidate.
				this.serverUrls.add(IPConfig.SERVER_URL);
				connectServer(IPConfig.SERVER_URL + "PubService.ws?wsdl");
			}
		}
	}

	// 根据nfc标签内容
	private boolean handleNfcIntent(Intent intent) {
		// Reads only the first record of the first NDEF message, decodes its payload as UTF-8 and
		// sends it to AutoTaskService as nfcId. It returns true once the service is started, and
		// false when the intent carries no NDEF messages.
		Parcelable[] rawMsgs = intent
				.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		NdefMessage msg = null;
		if (rawMsgs != null) {
			msg = (NdefMessage) rawMsgs[0];
			NdefRecord record = msg.getRecords()[0];
			if (record != null) {
				try {
					nfcPayload = new String(record.getPayload(), "UTF-8");
					String nfcresult = nfcPayload;
					Intent i = new Intent();
					i.setClass(this, AutoTaskService.class);
					i.putExtra("nfcId", nfcresult);
					startService(i);
					return true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 启动UrlProbeThread处理指定的url
	 * 
	 * @param url
	 */
	public void connectServer(String url) {
		new UrlProbeThread(this, url).start();
	}

	String[] urlArray = null;
	int counter = 0;
	public int attempt = 0;
	boolean loaded = false;

	public Handler handler = new StartupHandler(this);

	/**
	 * 3秒后执行StartupRunnable
	 */
	public final void scheduleCheck() {
		// Each call posts another StartupRunnable to the activity's handler to run 3000 ms later;
		// earlier posts are not removed.
		final Runnable checkRunnable = new StartupRunnable(this);
		handler.postDelayed(checkRunnable, 3000);
	}

	public static void runStartupCheck(IndexActivity indexActivity) {
		// Starts FestivalImageThread for the given activity and returns at once, so the work runs
		// off the caller's thread.
		FestivalImageThread thread = new FestivalImageThread(indexActivity);
		thread.start();
	}

	public static void downloadFestival(IndexActivity indexActivity,
			String remoteUrl, String localFileName) {
		// Creates the festival folder if it is missing, then starts a download only when the
		// target file is absent, so a file already present under that name is never fetched again.
		File writeFile = new File(Environment.getExternalStorageDirectory()
				+ "/wqsa/festival/");
		if (!writeFile.exists()) {
			writeFile.mkdirs();
		}

		final File file = new File(Environment.getExternalStorageDirectory()
				+ "/wqsa/festival/" + localFileName);
		System.out.println("file>>>>>>>>>" + file);
		System.out.println("file.exists>>>>>>>>>" + file.exists());
		if (!file.exists()) {
			Thread thread = new FestivalDownloadThread(indexActivity, remoteUrl,
					file);
			thread.start();
		}
	}

	protected void onPause() {
		super.onPause();
		if (nfcAdapter != null) {
			// Foreground dispatch has to be turned off before the activity leaves the foreground;
			// onResume turns it back on with the same pending intent, filters and tech lists.
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	/**
	 * receive nfc intent
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// type is overwritten from every new intent, so an intent without that extra sets it to
		// null.
		this.type = intent.getStringExtra("type");

		System.out.println("onNewIntent" + "1" + "...");
		System.out.println(intent.getAction());
		// Unlike the launch check in onCreate, TECH_DISCOVERED intents are accepted here too, but
		// handleNfcIntent still needs NDEF messages in the intent to act.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
				|| NfcAdapter.ACTION_TECH_DISCOVERED
						.equals(intent.getAction())) {
			System.out.println("onNewIntent" + 2 + "...");
			if (handleNfcIntent(intent)) {
				Log.w("nfcIndex", "readResult:" + nfcPayload);
				finish();
			}
		}
	}

	protected void onResume() {
		super.onResume();
		if (nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent,
					intentFilters, techLists);
		}
	}

	public static String resolveHost(String ip) {
		// Returns the numeric address for a host name, or an empty string when the lookup fails.
		String ipAddress = "";
		try {
			InetAddress addr = InetAddress.getByName(ip);
			ipAddress = addr.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ipAddress;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the user cannot leave this screen with it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
