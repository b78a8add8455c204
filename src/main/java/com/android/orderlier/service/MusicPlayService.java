/*
 * Plays short prompt sounds and shows a floating sign reminder, chosen by the "type" extra of each
 * start request. For a sound, onStart releases any current player, creates a MediaPlayer for the
 * chosen raw clip and calls playMusic. playMusic sets looping by type, starts the clip and starts
 * a timer thread in delay that later broadcasts the stopmusic action; this class never registers
 * for that broadcast itself. For "sign", printsignresult adds a window overlay whose two buttons
 * remove it and send the same broadcast. The fields mp, type, wm and view are shared across these
 * paths, and onDestroy frees the player and any overlay still attached.
 */
package com.android.orderlier.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;

import java.util.Map;

import unnamed.AppUtils;

/**
 * 提示音播放服务
 */
public class MusicPlayService extends Service implements MyDialog.Receive{
	private MediaPlayer mp; // 媒体播放器对象
	/**
	 * Overwritten by each start request, and read again by playMusic and by the timer thread when
	 * it begins, so the latest request decides looping and delay.
	 */
	String type;
	/**
	 * Starts true; MyBinder lets a bound client read and set it, and onDestroy clears it.
	 */
	private boolean started=true;
	/**
	 * wm is fetched in printsignresult; view holds the overlay currently added to it, or null once
	 * a button has removed it.
	 */
	WindowManager wm;
	View view;
	@Override
	public IBinder onBind(Intent intent) {
		/* 返回自定义的IBinder给客户端 */
		System.out.println("HeartService is Binded");
		// Each bind gets a new MyBinder, but every one of them reaches this same service instance
		// through getService.
		return new MyBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("Service is Created");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			type = intent.getStringExtra("type");
			// type picks the clip; "sign" shows the floating sign reminder. A missing or unknown
			// type leaves mp as it was and plays nothing.
			if ("start".equals(type)) {
				// Releasing first means a repeated start request neither leaves the previous clip
				// playing nor leaks its player.
				releasePlayer();
				mp = MediaPlayer.create(getApplicationContext(),
						R.raw.start); // 创建MediaPlayer
				playMusic();

			} else if ("end".equals(type)) {
				releasePlayer();
				mp = MediaPlayer.create(getApplicationContext(),
						R.raw.end); // 创建MediaPlayer
				playMusic();
			} else if ("diabolo".equals(type)) {
				releasePlayer();
				mp = MediaPlayer.create(getApplicationContext(), R.raw.bg); // 创建MediaPlayer
				playMusic();
			} else if ("sign".equals(type)) {
				printsignresult();
			}
		}
	}

	/**
	 * Stops, frees and nulls mp, so a second call does nothing and the next MediaPlayer.create
	 * starts from a clean state.
	 */
	private void releasePlayer() {
		if (null != mp) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("Service is Unbinded");
		// Returning true asks the system to call onRebind when clients bind again after all have
		// unbound.
		return true;
	}

	@Override
	public void onDestroy() {
		// Unlike releasePlayer, mp keeps its reference here because the service is going away.
		if (null != mp) {
			mp.stop();
			mp.release();
		}
		// view is set only by printsignresult and cleared once a button removes it. The guard avoids
		// removing an overlay that is not shown.
		if ((wm != null) && (view != null)) {
			wm.removeView(view);
		}
		super.onDestroy();
		started=false;
		System.out.println("Service is Destroyed");
	}

	/**
	 * Binder handed to bound clients: it exposes the service object and read/write access to the
	 * started flag.
	 */
	public class MyBinder extends Binder {

		// 声明一个方法,
		// getService。提供给客户程序调用
		public MusicPlayService getService() {

			// 返回 MusicPlayService 对象
			return MusicPlayService.this;
		}
		
		public boolean isStarted(){
			return started;
		}
		
		public void start(){
			started=true;
		}
		
		public void stop(){
			started=false;
		}

	}

	/**
	 * 播放音乐方法
	 */
	public void playMusic() {
		try {
			// Example: "start" and "end" play once, while "diabolo" loops and keeps sounding until
			// the player is stopped or released.
			if ("start".equals(type) || "end".equals(type)) {
				
				mp.setLooping(false);
			} else {
				mp.setLooping(true);
			}
			
			mp.start(); // 开始播放
			// Every playback schedules its own timer, so two quick requests produce two stopmusic
			// broadcasts.
			delay();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 自动停止音乐播放
	 */
	public void delay() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Only type "start" waits 5 s; "end", "diabolo" and any other value wait 30 s,
					// because the second test cannot change the result.
					if ("start".equals(type) && !"end".equals(type)) {
						sleep(5000);// 暂停5秒
					}else{
						sleep(30000);// 暂停30秒
					}
					// The thread holds no link to the player it was started for, so the broadcast
					// goes out even if a newer clip has replaced it.
					Intent intent=new Intent("com.androd.jxtii.nctelecom.stopmusic");
					sendBroadcast(intent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		};
		thread.start();
	}
	
	private void printsignresult() {
		ImageButton delete;
		Button certain;
		wm = (WindowManager) CrashApplication.getAppContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// 设置LayoutParams(全局变量）相关参数
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		// A system alert window draws over other apps; the platform allows it only with the
		// overlay permission.
		wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT ; // 系统提示类型,重要 ,没有焦点的悬浮窗口
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// 设置 FLAG_NOT_FOCUSABLE 悬浮窗口较小时，后面的应用图标由不可长按变为可长按不过悬浮窗口范围外超过应用图标范围
		// 以外的部分，应用图标不可长按，但可以点击 设置 FLAG_NOT_TOUCH_MODALFA 不设置这个弹出框的透明遮罩显示为半透明
		// 设置 FLAG_NOT_FOCUSABLE 不可聚焦
		// 设置 FLAG_NOT_TOUCHABLE 不可触摸

		wmParams.width =  WindowManager.LayoutParams.WRAP_CONTENT;// 大小
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		wmParams.format = PixelFormat.RGBA_8888;

		// An overlay left from an earlier sign request is removed first, so at most one is shown
		// and view always matches what is on screen.
		if (view != null) {
			wm.removeView(view);
		}
		view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.sign_remind, null);
		delete = (ImageButton) view.findViewById(R.id.delete);
		
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps that AppUtils.isFastClick flags are ignored, so a double tap cannot remove
				// the view twice.
				if (AppUtils.isFastClick()) return ;
				if ((wm != null) && (view != null)) {
					wm.removeView(view);
					// Nulling view stops onDestroy or a later sign request from removing a view
					// that is already gone.
					view = null;
				}

				Intent intent=new Intent("com.androd.jxtii.nctelecom.stopmusic");
				sendBroadcast(intent);
			}
		});

		certain = (Button) view.findViewById(R.id.certain);
		certain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppUtils.isFastClick()) return ;
				if ((wm != null) && (view != null)) {
					wm.removeView(view);
					view = null;
				}
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				ComponentName cn = new ComponentName(
						"com.android.orderlier0.ui",
						"com.android.orderlier0.ui.IndexActivity");
				intent.setComponent(cn);

				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

				startActivity(intent);
				
				Intent stopIntent=new Intent("com.androd.jxtii.nctelecom.stopmusic");
				sendBroadcast(stopIntent);
			}
		});
		// Added only after both listeners are set, so the overlay is never on screen without
		// working buttons.
		wm.addView(view, wmParams);
	}

	@Override
	public void recClick(String tag ,int which,Map<String, Object> param) {

		if (which == 0) {

			wm.removeView(view);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			ComponentName cn = new ComponentName(
					"com.android.orderlier0.ui",
					"com.android.orderlier0.ui.IndexActivity");
			intent.setComponent(cn);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			startActivity(intent);

			Intent stopIntent=new Intent("com.androd.jxtii.nctelecom.stopmusic");
			sendBroadcast(stopIntent);

		} else if (which == 1) {
			wm.removeView(view);

			Intent stopIntent=new Intent("com.androd.jxtii.nctelecom.stopmusic");
			sendBroadcast(stopIntent);

		}
	}

}
