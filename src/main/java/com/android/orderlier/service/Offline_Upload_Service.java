/*
 * Uploads attachments saved while offline, one part per request, with each request started by the
 * handler once the previous result arrives. onCreate sets the "offline_set" preference to true,
 * loads the pending Picture records through AppDatabaseHelper and sends the first.
 * cutFileUploaddetail reads a chunk, or the rest of the file, from the record's offset,
 * Base64-encodes it into a JSON map and passes it to upAttachment. upAttachment calls the server
 * on a worker thread and posts the result code to handler. The handler then retries, moves on or
 * stops the service, and onDestroy sets the preference back to false.
 */
package com.android.orderlier.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.util.JsonTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppDatabaseHelper;
import android.util.Base64;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.Md5Util;

public class Offline_Upload_Service extends Service {
	AppDatabaseHelper dbhelper = null;
	/**
	 * Pending parts from the database; handler positions index into this list, and a record's
	 * state becomes "1" once its file's last part succeeds.
	 */
	List<Picture> message = new ArrayList<Picture>();
	/**
	 * Counts consecutive "99" results; any result other than "99" or "04" resets it to 0.
	 */
	int failueNum = 0;
	/**
	 * Counts restarts caused by "04"; reset to 0 when a file's last part succeeds.
	 */
	int Num = 0;
	/**
	 * Built on the service's main thread, so results are handled there and every chained
	 * cutFileUploaddetail call runs on that thread too.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:
				int position  = msg.arg1;
				String result = (String) msg.obj;
				// Only "99" and "04" count as failures; every other string, and null, take the
				// success branch below.
				if ("99".equals(result) || "04".equals(result)) {
					
					if("99".equals(result)){
					failueNum++;
					// Example: two "99" results in a row resend the same part twice; a third stops
					// the service.
					if(failueNum>2){
						// 连续3次上传失败则停止服务
						Intent serviceUp = new Intent(Offline_Upload_Service.this,Offline_Upload_Service.class);
						stopService(serviceUp);
					}else{
						cutFileUploaddetail(message.get(position).getExt(),
								message.get(position).getPicturePath(), message
								.get(position).getPicturename(),
								message.get(position).getInfo_id(), position,
								message.get(position).getStartPos(), message
								.get(position).getIslast(), message
								.get(position).getSize());
					}
						
					}
					
					
					
					// On "04", the first record in list order still in state "0" is resent, up to
					// three times in total; the fourth "04" stops the service.
					if ("04".equals(result)) {
						if (Num < 3) {
							Num++;
							for (int i = 0; i < message.size(); i++) {
								if ("0".equals(message.get(i).getState())) {
									cutFileUploaddetail(message.get(i).getExt(),
											message.get(i).getPicturePath(), message
											.get(i).getPicturename(), message
											.get(i).getInfo_id(),
											i, message.get(i).getStartPos(), message
											.get(i).getIslast(),
											message.get(i).getSize());
									break;
								}
							}
						} else {
							Intent serviceUp = new Intent(Offline_Upload_Service.this,Offline_Upload_Service.class);
							stopService(serviceUp);
						}
					}
					break;
				} else {
					failueNum = 0;
					// When a file's final part succeeds, every record with the same picture name
					// is marked "1" and its database entry is deleted by path.
					if("1".equals(message.get(position).getIslast())){
						//删除文件
						Num = 0;
						for (int i = 0; i < message.size(); i++) {
							if (message.get(i).getPicturename()
									.equals(message.get(position).getPicturename())) {
								message.get(i).setState("1");
							}
						}
						dbhelper.deletePictureByName(message.get(position).getPicturePath());
					}
					// Stops after the last list entry; otherwise the next entry in list order is
					// sent.
					if(position==message.size()-1){
						Intent serviceUp = new Intent(Offline_Upload_Service.this,Offline_Upload_Service.class);
						stopService(serviceUp);
					}else{
						cutFileUploaddetail(message.get(position+1).getExt(),
								message.get(position+1).getPicturePath(), message
								.get(position+1).getPicturename(),
								message.get(position+1).getInfo_id(), position+1,
								message.get(position+1).getStartPos(), message
								.get(position+1).getIslast(), message
								.get(position+1).getSize());
					}
					break;
				}

			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("Service is Created");
		/* 标记离线上传正在进行 */
		SharedPreferences options = getSharedPreferences("option",
				Context.MODE_PRIVATE);
		Editor editor = options.edit();
		editor.putBoolean("offline_set", true);
		editor.commit();
		if (dbhelper == null) {
			dbhelper = new AppDatabaseHelper(Offline_Upload_Service.this);
		}
		// With a null or empty list, the service stops at once and onDestroy sets the flag back to
		// false.
		message = dbhelper.getExistingPictures();
		if (message != null && !message.isEmpty()) {
				cutFileUploaddetail(message.get(0).getExt(), message
						.get(0).getPicturePath(), message.get(0)
						.getPicturename(), message.get(0).getInfo_id(), 0, message
						.get(0).getStartPos(), message.get(0).getIslast(),message
						.get(0).getSize());
		} else {
			Intent serviceUp = new Intent(Offline_Upload_Service.this,Offline_Upload_Service.class);
			stopService(serviceUp);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("Service is Unbinded");
		return true;
	}

	@Override
	public void onDestroy() {

		// Reached on every stop (finished list, repeated failures or an exception), so the
		// preference always falls back to false.
		super.onDestroy();
		System.out.println("Service is Destroyed");
		/* 标记离线上传已结束 */
		SharedPreferences options = getSharedPreferences("option",
				Context.MODE_PRIVATE);
		Editor editor = options.edit();
		editor.putBoolean("offline_set", false);
		editor.commit();
	}

	/**
	 * 分块上传离线保存的附件文件
	 */
	public void cutFileUploaddetail(String ext,String filePath, String name,String UPLOADID,int position,
			long startPos, String islast, String size) {
		Log.e("aaaaaaaaaaaaaaaaaaaaa", ext+" "+filePath+" "+name+" "+UPLOADID+" "+position+" "+startPos+" "+islast+" "+size);
		try {
			FileChunkReader fcr = new FileChunkReader(filePath);
			Long length = fcr.getLength();
			System.out.println(startPos+"  "+length);
			// An offset at or past the file length sends nothing and posts a result-less handler
			// message, so the chain moves on as if this part had succeeded.
			if(startPos<length){
			Calendar cal = Calendar.getInstance(Locale.CHINA);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DATE);
			FileChunkReader.Chunk c;
			long count;
			// islast "0" reads one chunk from startPos; any other value reads to the end of the
			// file, and count is the number of bytes read.
			if("0".equals(islast)){
			 c = fcr.readChunk(startPos);
			count = c.count;
			}else{
				 c = fcr.readToEnd(startPos);
				count = c.count;
			}
			String upfile = new String(Base64.encode(c.data, Base64.NO_WRAP));
			// Calendar.MONTH counts from zero, so an upload in January goes under
			// /images/attachment/year/0/day.
			String path = "/images/attachment/" + year + "/" + month  + "/" + day;
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("FileName", name);
			map.put("VEDIO", upfile);
			// 将记录偏移位置存储
			map.put("start", startPos);
			map.put("ext", ext);
			// The flag sent is computed from offsets, not taken from islast. Example: for length
			// 1000 and startPos 600, count 400 reaches the end, so the request is marked last and
			// carries the whole file's MD5 and the sql keys; count 200 would send "0".
			if (count + startPos >= length) {
				map.put("islast", "1");
				System.out.println("1  "+islast);
				String md5 = Md5Util.getFileMd5(new File(filePath));
				map.put("MD5Str", md5);
				map.put("sqlType", "sql");
				map.put("sqlKey", "sql_upload_picorvideo_client");
			} else {
				map.put("islast", "0");
				System.out.println("0  "+islast);
				
				map.put("MD5Str", null);
			}
			// size may arrive as the text "null" or as null; both send TIMES "0".
			if ("null".equals(size) || size == null) {
				map.put("TIMES", "0");
			} else {
				map.put("TIMES", size);
			}
			map.put("OPTTYPE", "A");
			map.put("path", path);
			map.put("UPLOADID", UPLOADID);
			String xml = JsonTool.maptojson(map);
			System.out.println(xml);
			upAttachment(xml,position);
			}else{
				handler.sendMessage(handler.obtainMessage(1, position, 0, null));
			}
		} catch (Exception e) {
			// Any exception is reported and the service stops, so no further chunk is
			// sent.
			new ExceptionReporter(this).reportException(e);
			Intent serviceUp = new Intent(Offline_Upload_Service.this,Offline_Upload_Service.class);
			stopService(serviceUp);
		}
	}
	
    /**
     * The server call runs off the main thread, and its result returns through handler with what 1
     * and the part's position in arg1.
     */
    public void upAttachment(final String xml,final int position) {
		new Thread() {
			@Override
			public void run() {
				PubCommonServiceImpl impl = new PubCommonServiceImpl();
				String result = impl.updateInfoAttachment_MD5(xml);
				
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = 1;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		}.start();
	}
}
