/*
 * Shows a live video stream from a network camera on this surface and manages the session behind
 * it. When the surface is created and camera info is set, startPlay runs on a worker thread: it
 * logs in, takes a player port and opens a preview. The preview's data callback gives the stream
 * header and then frames to the player. stopPlay releases the preview, the port and the login, in
 * that order. The ids, the port and playFlag are shared between the SDK callback threads and the
 * callers, and the handler moves view changes onto the looper thread.
 */
package com.android.orderlier.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

public class Sjrs00SurfaceView extends SurfaceView implements  SurfaceHolder.Callback{

	ProgressBar loading;
	Player myPlayer = null;
	/**
	 * -1 means no player port is held; the data callback drops all data while it is -1.
	 */
	int playPort = -1;
	/**
	 * Becomes true only after the stream header has passed every player step; frame data is
	 * accepted only while it is true.
	 */
	public boolean playFlag = false;
	private int userId = -1;
	MonitorCameraInfo cameraInfo = null;
	/**
	 * Preview handle; stopPlay takes it as negative to mean no preview is open.
	 */
	private int m_iPlayID = -1; 
	private HCNetSDK videoCtr;
	private Context paramContext; 
	SurfaceHolder holder = null;

	public ProgressBar getLoading() {
		return loading;
	}

	public void setLoading(ProgressBar loading) {
		this.loading = loading;
	}

	public boolean isPlayFlag() {
		return playFlag;
	}

	public void setPlayFlag(boolean playFlag) {
		this.playFlag = playFlag;
	}
	
	public Sjrs00SurfaceView(Context paramContext) {
		super(paramContext);
		this.paramContext = paramContext;
		initSurfaceView();
	}
	
	public Sjrs00SurfaceView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet);
		this.paramContext = paramContext;
		initSurfaceView();
	}
	
	public Sjrs00SurfaceView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.paramContext = paramContext;
		initSurfaceView();
	}

	private void initSurfaceView() {
		this.setZOrderOnTop(false);
		// 获取holder
		holder = this.getHolder();
		holder.setFormat(PixelFormat.TRANSPARENT);
		// Registering the callback lets surface creation and destruction start and stop playback.
		holder.addCallback(this);
	}

	/**
	 * 添加手指按住屏幕的处理方法
	 */
	public boolean onDown(MotionEvent event) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent event) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		System.out.println("onScroll====================================");
		return true;
	}

	public void onShowPress(MotionEvent event) {

	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	public void surfaceChanged(SurfaceHolder arg0, int format, int width, int height) {
		System.out.println("Sjrs00SurfaceView  surfaceChanged");
	}

	public void surfaceCreated(SurfaceHolder arg0) {
		System.out.println("Sjrs00SurfaceView  surfaceCreated");
		holder = this.getHolder();
		// Without camera info nothing starts here, because startPlay reads cameraInfo directly.
		if (cameraInfo != null) {
			startPlayMain(0, loading);
			if(loading!=null)
				loading.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Teardown runs before this method returns, while the surface is still valid.
	 */
	public void surfaceDestroyed(SurfaceHolder arg0) {
		System.out.println("Sjrs00SurfaceView  surfaceDestroyed");
		stopPlay();
	}

	public void setMonitorInfo(MonitorCameraInfo info) {
		this.cameraInfo = info;
	}

	public void pausePaly(int paramInt) {
		// Needs myPlayer to be set, so it must be called only after startPlay has run.
		myPlayer.a(playPort, paramInt);
	}

	public void dissmissUI() { 
		// The callback thread cannot touch views, so it only sends message 0 and the handler hides
		// the bar.
		new Thread() {
			public void run() {
				Message m = handler.obtainMessage();
				m.what = 0;
				handler.sendMessage(m);
			}
		}.start();
	}	
	
	public void stopPlayThread() { 
		new Thread() {
			public void run() {
				Message m = handler.obtainMessage();
				m.what = 1;
				handler.sendMessage(m);
			}
		}.start();
	}

	public synchronized void stopPlay() {
		try {
			// Cleared first so that frames arriving during teardown are refused in the data
			// callback.
			playFlag = false;
			// A negative id means no preview was ever opened or it was already stopped; a port or
			// login left by a failed start is released.
			if (m_iPlayID < 0) {
				// play not yet started
				System.out.println("m_iPlayID3==" + m_iPlayID);
				if (playPort >= 0) {
					myPlayer.a(playPort);
					playPort = -1;
				}
				if (userId >= 0) {
					videoCtr.NET_DVR_Logout_V30(userId);
					userId = -1;
				}
				return;
			}
			// stop play
			if (!videoCtr.NET_DVR_StopRealPlay(m_iPlayID)) {
				System.out.println("m_iPlayID31==" + m_iPlayID);
				return;
			}

			if (!myPlayer.b(playPort)) {
				System.out.println("playPort32==" + playPort);
				return;
			}
			if (!myPlayer.c(playPort)) {
				System.out.println("playPort33==" + playPort);
				return;
			}
			if (!myPlayer.a(playPort)) {
				System.out.println("playPort34==" + playPort);
				return;
			}

			// The ids are reset only after every release step has passed, so the logout comes
			// last.
			m_iPlayID = -1;
			playPort = -1;
			videoCtr.NET_DVR_Logout_V30( userId);
			userId = -1;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("jjjjjjjjjj" + e);
		}

	}
	
	public void stopData(){
		new Thread(){
			public void run(){
				// The looper is quit before loop() is called, so loop() returns at once and the
				// thread ends after stopPlay.
				Looper.prepare();
				stopPlay();
				Looper.myLooper().quit();
				Looper.loop();
			}
		}.start();
	}
	

	/**
	 * The delay is 100 ms per step of delaySteps, so 3 waits 300 ms. It runs on a new thread so the
	 * caller never waits through the sleep or the start.
	 */
	public void startPlayMain(final int delaySteps,final ProgressBar loading) {
		new Thread() {
			public void run() {
				try {
					// For example, delaySteps 0 sleeps 0 ms and starts at once.
					Thread.sleep(100 * delaySteps);
					startPlay(loading);
				} catch (InterruptedException localInterruptedException) {
					localInterruptedException.printStackTrace();
				}
			}
		}.start();
	}

	public synchronized void startPlay(ProgressBar loading) {
		try { 
			if(loading!=null)
				this.loading = loading;
			// The player and the SDK instance are obtained on every start, and the exception
			// callback is registered before login.
			myPlayer = Player.a(); 
			videoCtr = HCNetSDK.getInstance(); 
			videoCtr.NET_DVR_SetExceptionCallBack(mExceptionCallBack);
			// The connect timeout is 60000 ms, that is 60 seconds.
			videoCtr.NET_DVR_SetConnectTime(60000);
			playPort = myPlayer.b(); 
			NET_DVR_DEVICEINFO_V30 netDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30(); 
			//loginid
			userId = videoCtr.NET_DVR_Login_V30(cameraInfo.serverip, cameraInfo.serverport, cameraInfo.username, cameraInfo.userpwd, netDeviceInfoV30);
			System.out.println(cameraInfo.serverip + " " + cameraInfo.serverport  	+ " " + cameraInfo.username);
			//序列号
			byte[] serialNumber = netDeviceInfoV30.sSerialNumber;
			// Joins the decimal values of the bytes, so the bytes {68, 83} give "6883".
			String serialText = "";
			for (int i1 = 0; i1 < serialNumber.length; i1++) {
				serialText = serialText + String.valueOf(serialNumber[i1]);
			}

			NET_DVR_CLIENTINFO netDvrClientInfo = new NET_DVR_CLIENTINFO();
			netDvrClientInfo.lChannel = this.cameraInfo.channel;
			netDvrClientInfo.lLinkMode = 0x80000000;
			netDvrClientInfo.sMultiCastIP = null;

			// 开启预览
			m_iPlayID = videoCtr.NET_DVR_RealPlay_V30( userId, netDvrClientInfo, mRealPlayCallBack, true); 
			System.out.println( m_iPlayID);
		} catch (Exception localException) { 
			localException.printStackTrace();
			// If the failure comes before the preview opens, m_iPlayID is still -1, so stopPlay
			// frees only the port and the login.
			stopPlay();
		}
	}

	/**
	 * The step numbers match the callback's checks: 2 for the first port check on the header, 1
	 * for passing the header buffer, 3 for binding the holder and 4 for a rejected frame.
	 */
	final void playError(int step) {
		System.out.println("Sjrs00SurfaceView  "+  step);
		switch (step) {
		case 1:
			System.out.println("Sjrs00SurfaceViewopenStream error,step="+ step);
			break;
		case 2:
			System.out.println("Sjrs00SurfaceViewsetStreamOpenMode error,step="	+  step);
			break;
		// Step 3 restarts playback: it stops the open session, then starts again with no delay.
		case 3:
			if (this.cameraInfo != null) {
				stopPlay();
				startPlayMain(0, loading);
				// Message 2 shows the progress bar again on the handler's thread while the restart
				// runs.
				handler.sendEmptyMessage(2);
			}
			System.out.println("play error,step=" +  step);
			break;
		case 4: 
			System.out.println("inputData error,step="	+  step);
		}
	}
	
	
	/**
	 * This handler is bound to the looper of the thread that created the view. Messages 0, 1 and 2
	 * let worker threads and the SDK callbacks hide the progress bar, stop playback or show the
	 * progress bar again on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(loading!=null){
					loading.setVisibility(View.GONE);
				}
				break;
			case 1:
				// Message 1 comes from stopPlayThread and runs stopPlay on the handler's thread.
				stopPlay();
				break;
			case 2:
				if(loading!=null){
					loading.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	
	/**
	 * An SDK exception stops the open session and restarts playback the same way as playError(3),
	 * but only once camera info has been set.
	 */
	private ExceptionCallBack mExceptionCallBack = new ExceptionCallBack() {
		 
		@Override
		public void fExceptionCallBack(int arg0, int arg1, int arg2) {
			 
			System.out.println("异常回掉函数运行！");
			if (cameraInfo != null) {
				stopPlay();
				startPlayMain(0, loading);
				handler.sendEmptyMessage(2);
			}		
		}
	};
	
	private RealPlayCallBack mRealPlayCallBack = new RealPlayCallBack() { 
		@Override
		public void fRealDataCallBack(int iRealHandle, int iDataType,
				byte[] pDataBuffer, int iDataSize) {	
			// After stopPlay has reset the port, data that is still arriving is ignored.
			if (playPort==-1) 
				return; 
			switch (iDataType) {
			case HCNetSDK.NET_DVR_SYSHEAD:
				// An empty header or a missing holder clears playFlag, so the frames that follow
				// go to playError(4).
				if(iDataSize > 0 && holder !=null){
					if (!myPlayer.d(playPort)){
						playError(2);
						return;
					}
					// If this check returns false, no error is raised and playFlag stays false, so
					// every later frame ends in playError(4).
					if(myPlayer.a(playPort, "STREAM_SECRET_KEY".getBytes())){
						if (!myPlayer.a(playPort, pDataBuffer, iDataSize)) {
							playError(1);
							return;
						}
						if(!myPlayer.a(playPort,holder)){ 
							playError(3);
							return;
						} 
						// Hides the bar only while it is visible, so repeated headers do not start
						// extra threads.
						if(loading!=null && loading.getVisibility() == View.VISIBLE){
							dissmissUI();
						}
						playFlag = true;
					}
				}else{
					playFlag =false;
				} 
				break;	
			case 4:	// 相应设备发送过来的数据帧
				// A refused frame, or a frame that arrives while playFlag is false, clears the
				// flag. Every frame after it is then refused until a new header sets the flag
				// again.
				if (playFlag && holder != null && myPlayer.b(playPort,pDataBuffer, iDataSize)) {
					playFlag = true;
				} else { 
					playError(4);
					playFlag =false;
				}
				break;
			default: 
				break;
			}
		} };

}
