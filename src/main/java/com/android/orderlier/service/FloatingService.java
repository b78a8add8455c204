/*
 * Shows a small overlay window above other apps with the number of bytes this app's uid has
 * received, and the user can drag it. Starting the service shows the view and launches a thread
 * that posts message 3 to a main-thread handler every 100 ms. On each tick the handler checks the
 * top activity. If it is one of three named screens, the counter is refreshed. If it is any other
 * screen of the app, the view is removed and polling stops. If it belongs to another app, only the
 * view is hidden. A shared-preference flag is true from creation until destruction.
 */
package com.android.orderlier.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

import java.text.DecimalFormat;
import java.util.List;

public class FloatingService extends Service {

	private TextView text;
	private View view;
	/**
	 * The touch listener, refreshView and refresh all share these params, so a drag changes the
	 * same object that addView and updateViewLayout use.
	 */
	WindowManager.LayoutParams layoutParams;
	private boolean viewAdded = false; //是否显示
	private WindowManager windowManager;
	private int statusBarHeight; //状态栏的高度
	/**
	 * isstart keeps the polling loop running and decides whether a tick updates the view or only
	 * asks for the service to stop.
	 */
	boolean isstart;
	private long sizeNum;

	int tickCount = 0;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		view = layoutInflater.inflate(R.layout.floating,null);
		text = (TextView) view.findViewById(R.id.flowing);
		// 获取WindowManager
		windowManager = (WindowManager) getSystemService("window");

		// TYPE_SYSTEM_ERROR puts the window above other apps. FLAG_NOT_FOCUSABLE passes key input
		// on to the windows beneath it.
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSPARENT);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		view.setOnTouchListener(new View.OnTouchListener() {
			//last x,y,   x,y
			float[] temp = new float[] { 0f, 0f };
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Switching to LEFT|TOP gravity makes x and y count from the screen's top-left
				// corner, so the raw touch coordinates can be used directly.
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					temp[0] = event.getX();
					temp[1] = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Subtracting the touch point inside the view keeps the grabbed spot under the
					// finger. For example, raw 300 with offset 20 puts the view's edge at 280.
					int x = (int) (event.getRawX() - temp[0]);
					int y = (int) (event.getRawY() - temp[1]);
					refreshView(x, y);
				default:
					break;
				}
				return true;
			}
		});

		tickCount = 0;

		SharedPreferences.Editor sharedata = this.getSharedPreferences("videooption", MODE_PRIVATE).edit();
		sharedata.putBoolean("videostatue", true);
		sharedata.commit();
	}

	/**
	 * 更新或者添加
	 */
	public void refreshView(int x, int y) {
		// The status bar height is measured once from the visible display frame and then cached.
		// If that frame's top is 0, it is measured again on every move.
		if (statusBarHeight == 0) {
			View rootView = view.getRootView();
			Rect r = new Rect();
			rootView.getWindowVisibleDisplayFrame(r);
			statusBarHeight = r.top;
		}

		layoutParams.x = x;
		// Raw Y includes the status bar, so its height is taken off to line the window up with the
		// finger.
		layoutParams.y = y - statusBarHeight;
		refresh();
	}

	/**
	 * 更新，如果未添加则添加
	 */
	final void refresh() {
		// addView runs only when the view is not attached; later calls only update the layout.
		// removeView resets the flag, so the next refresh adds the view again.
		if (viewAdded) {
			windowManager.updateViewLayout(view, layoutParams);
		} else {
			windowManager.addView(view, layoutParams);
			viewAdded = true;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The first refresh shows the view at the bottom-right corner, because LEFT|TOP gravity is
		// set only once a touch happens.
		refresh();
		isstart=true;
		TrafficNumThread();
	}
	/**
	 * 删除view
	 */
	public void removeView() {
		if (viewAdded) {
			windowManager.removeView(view);
			viewAdded = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedPreferences.Editor sharedata = this.getSharedPreferences("videooption", MODE_PRIVATE).edit();
		sharedata.putBoolean("videostatue", false);
		sharedata.commit();
		removeView();
		isstart=false;
		stopService(new Intent("getFloating"));
	}

	@SuppressLint("NewApi")
	public long getTrafficNum(){
		long rxBytes =0;
		try {
			// If the package is not found, the catch leaves the text unchanged and the method
			// returns 0.
			ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo("com.android.orderlier0.ui",PackageManager.GET_ACTIVITIES);
			final long  txBytes  = TrafficStats.getUidTxBytes(applicationInfo.uid);  
			DecimalFormat df = new DecimalFormat("##0.00"); 
			Double dd = Double.parseDouble(String.valueOf(txBytes));  
			if (dd < 1024) {  
				//字节(B)  
			}  else if (1024<=dd&&dd < 1024 * 1024) {  
				//千字节(KB)  
			} else {  
				//兆(MB)  
			} 
			rxBytes= TrafficStats.getUidRxBytes(applicationInfo.uid);
			// The first tick with a matching screen on top stores the cumulative uid counter as a
			// baseline; later ticks show the difference. Baseline 5,000,000 and counter 5,600,000
			// give 600,000 B, shown as " 585.94 KB ".
			if(tickCount == 1){
				sizeNum = rxBytes;
			}else{
				rxBytes=rxBytes - sizeNum;
			}
			double number = Double.parseDouble(String.valueOf(rxBytes));
			// Small counts are printed as an unformatted double, so 512 shows as " 512.0 B ".
			// Larger ones use two decimals, so 3,145,728 shows as " 3.00 M ".
			if (number< 1024) {  
				//字节(B)  
				text.setText(" "+number+" B ");
			}  else if (1024<=number && number < 1024 * 1024) {  
				//千字节(KB)  
				number = number / 1024;  
				text.setText(" "+ df.format(number) + " KB ");
			} else if(1024*1024<=number){  
				//兆(MB)  
				number = number /1024/1024;
				text.setText(" "+df.format(number)+" M ");
			}  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return rxBytes;
	}
	public void TrafficNumThread(){
		new Thread(){
			public void run() {
				// The loop re-checks isstart after each 100 ms sleep, so clearing it ends the
				// thread within one tick.
				while(isstart){
					try {
						sleep(100);
						Message msg = handler.obtainMessage();
						msg.what = 3;
						handler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}

	/**
	 * The handler is built on the thread that creates the service, so handleMessage can touch the
	 * view and window safely.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			case 3:
				if(isstart){
					int isCurrent = isRunningForeground();
					// tickCount goes up only on matching screens, so the baseline is taken on the
					// first tick where a matching screen is on top.
					if(isCurrent==1){// video or welcome activity on top
						tickCount = tickCount + 1;
						refresh();

						getTrafficNum();
					}else if(isCurrent==2){   // another activity of the app on top
						// Leaving for another screen of the app removes the view and clears
						// isstart, which also stops the polling thread.
						removeView();
						isstart=false;
						stopService(new Intent("getFloating"));
					}else{
						//remove view;
						removeView();

					}
				}else{
					stopService(new Intent("getFloating"));
				}
				break;
			}
		};
	};

	class StatusBarReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

		}

	}


	public int isRunningForeground(){
		String topActivity = getTopActivityName(FloatingService.this);

		// The three named screens give 1, any other class whose name starts with the app's ui
		// package gives 2, and everything else gives 3.
		if("com.android.orderlier0.ui.HIKVideoDetailActivity".equals(topActivity) || "com.android.orderlier0.ui.HIKVideoDetailMainActivity".equals(topActivity) || "com.android.orderlier0.ui.WelcomeActivity".equals(topActivity)){
			return 1;
		}else if(topActivity.startsWith("com.android.orderlier0.ui")){
			return 2;
		}else{
			return 3;
		}
	}

	/**
	 * 获取栈顶的activity名称
	 */
	public String getTopActivityName(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asking for one task returns only the task in front, and its topActivity is the screen
		// the user sees.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if (runningTaskInfos != null) {
			ComponentName f = runningTaskInfos.get(0).topActivity;
			String currentActivityName = f.getClassName();
			return currentActivityName;
		} else {
			return null;
		}
	}
}
