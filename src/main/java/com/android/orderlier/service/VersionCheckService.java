/*
 * Checks a server for a newer build of the app and, when one is offered, downloads the package and
 * opens the system installer. onStart launches a background query, and its result goes to a
 * Handler on the thread that created the service, which decides whether to download. The download
 * runs on a second thread, writes to a fixed file in external storage and then signals the
 * Handler, which opens that same file. The message kind travels in arg1: 0 for the query result, 1
 * for each written chunk and 2 on completion.
 */
package com.android.orderlier.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.util.JsonTool;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.HashMap;

import unnamed.AppInfoUtil;

public class VersionCheckService extends Service {
	/**
	 * Bytes written so far in the current download; it is reset to 0 before each copy loop and
	 * increased by each read count.
	 */
	int downLoadFileSize;
	private String oldversioncode;
	private String newversioncode;
	private String desc;
	private String filePath;

	private static RemoteViews remoteViews;

	// 是否运行行
	private boolean started = true;
	private long size = 0;

	private String PATH = Environment.getExternalStorageDirectory()
			+ File.separator;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Each start request spawns a new query thread, even if an earlier check is still running.
		checkversion();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("Service is Unbinded");
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service is onDestroy");
	}

	private void checkversion() { // 检测版本

		new Thread() {
			@Override
			public void run() {

				// The query runs off the main thread, and its result, possibly null, is handed to
				// the Handler with arg1 0, so the download decision runs on the Handler's thread.
				Map<String, String> param = new HashMap<String, String>();
				param.put("versionname", AppInfoUtil.getAppName(VersionCheckService.this));// 应用名称
				param.put("locversioncode", "");// 版本号
				param.put("versiontype", "apk");// 版本类型
				param.put("sqlType", "proc");
				param.put("sqlKey", "sql_custom_version_detection_client");
				Message msg = handler.obtainMessage();
				msg.arg1 = 0;
				msg.obj = new PubCommonServiceImpl().loadDataList(JsonTool.maptojson(param));
				handler.sendMessage(msg);
			}
		}.start();
	}

	private void stopservice() {
		Intent inte = new Intent("versioncheck"); // 创建Intent.
		stopService(inte);
	}

	String filepath = "";

	/**
	 * Created during service construction, so it is bound to the thread that built the service and
	 * runs handleMessage there. Progress messages with arg1 1 fall to the default branch and are
	 * dropped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PubDataList data = null;
			switch (msg.arg1) {
			case 0:
				data = (PubDataList) msg.obj;

				// A download starts only when the result is non-null, its code is "00" and the
				// first data row's QCODE is not "00"; the URL is the base URL followed by that
				// row's QFILEPATH.
				if (data != null && !"01".equals(data.getCode())) {
					if (data != null) {
						if ("00".equals(data.getCode())) {
							if (!"00".equals(((Map) data.getData().get(0))
									.get("QCODE"))) {
								filepath = (String) ((Map) data.getData().get(0))
										.get("QFILEPATH");
								downFile(AppInfoUtil.getBaseUrl()
										+ filepath);
							}
						}
					}
				}

				break;
			case 2:
				update();
				break;
			default:
				break;
			}
		}
	};

	void downFile(final String url) {

		new Thread() {
			@Override
			public void run() {
				System.out.println("url>>>>>>>>>>>>" + url);
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet request = new HttpGet(url);
				HttpResponse response = null;
				try {
					response = httpClient.execute(request);
					HttpEntity entity = response.getEntity();
					// The content length can be -1 when the server sends none; it is stored, but
					// the copy loop does not depend on it.
					fileSize = entity.getContentLength();

					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					try {
						if (is != null) {
							// The file is named from the PINYIN meta-data value plus ".apk" in the
							// external storage root; update() rebuilds the same path, so both must
							// change together.
							File file = new File(
									Environment.getExternalStorageDirectory(),
									AppInfoUtil
											.getMetaData(getApplicationContext(),
													"PINYIN") + ".apk");
							fileOutputStream = new FileOutputStream(file);
							byte[] buf = new byte[2048];
							int ch = -1;
							downLoadFileSize = 0;
							// Copies in 2048-byte chunks: if each read fills the buffer, a
							// 5000-byte body takes reads of 2048, 2048 and 904, sends three arg1 1
							// messages and leaves downLoadFileSize at 5000.
							while ((ch = is.read(buf)) != -1) {
								fileOutputStream.write(buf, 0, ch);
								downLoadFileSize += ch;
								sendMsg(1);
							}
						}
						fileOutputStream.flush();
					} finally {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
						if (is != null) {
							is.close();
						}
					}
					// Reached only when the copy and both closes finish without an exception; an
					// IOException skips it, so the installer is not opened for a failed transfer.
					sendMsg(2);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	long fileSize;

	/**
	 * Sends a fresh Message whose arg1 carries the kind the Handler switches on: 1 for progress, 2
	 * for finished.
	 */
	final void sendMsg(int what) {
		Message msg = new Message();
		msg.arg1 = what;
		handler.sendMessage(msg);
	}

	void down() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
	}

	void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A service has no activity task of its own, so the new-task flag is needed to start an
		// activity from this context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), AppInfoUtil
						.getMetaData(getApplicationContext(), "PINYIN")
						+ ".apk")),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

}
