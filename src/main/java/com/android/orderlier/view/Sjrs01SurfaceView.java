/*
 * Shows a live stream from a network video device on this SurfaceView, using the camera details
 * from setMonitorInfo. When the surface is created, startPlayMain runs startPlay on a background
 * thread. startPlay logs in, opens the stream and registers mRealPlayCallBack, which feeds the
 * header and then the stream data into the Player drawing on the holder. stopPlay undoes these
 * steps in reverse order. playPort, userId, m_iPlayID and playFlag are shared by the UI thread,
 * worker threads and SDK callbacks, with startPlay and stopPlay synchronized on the view.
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

public class Sjrs01SurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	ProgressBar loading;
	Player myPlayer = null;
	/**
	 * -1 means no player port; the data callback drops every packet while it is -1.
	 */
	int playPort = -1;
	/**
	 * Becomes true only after a stream header is accepted, and gates the feeding of later data
	 * packets.
	 */
	public boolean playFlag = false;
	private HCNetSDK videoCtr;
	private int userId = -1;
	MonitorCameraInfo cameraInfo = null;
	/**
	 * Live stream handle from NET_DVR_RealPlay_V30; a negative value makes stopPlay return without
	 * tearing anything down.
	 */
	private int m_iPlayID = -1;
	SurfaceHolder holder = null;
	private Context paramContext;

	public Sjrs01SurfaceView(Context paramContext) {
		super(paramContext);
		this.paramContext = paramContext;
		initSurfaceView();
	}

	public Sjrs01SurfaceView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.paramContext = paramContext;
		initSurfaceView();
	}

	public Sjrs01SurfaceView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.paramContext = paramContext;
		initSurfaceView();
	}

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

	/**
	 * Registering this view as the holder's callback is what lets surface creation and destruction
	 * start and stop playback.
	 */
	private void initSurfaceView() {
		setZOrderOnTop(false);
		this.holder = getHolder();
		this.holder.setFormat(PixelFormat.TRANSPARENT);
		this.holder.addCallback(this);
	}

	/**
	 * The class implements only SurfaceHolder.Callback, so these gesture-style methods run only
	 * when called directly; onScroll returns true, the others false.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		System.out.println("onScroll====================================");
		return true;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		System.out.println("Sjrs01SurfaceView  surfaceCreated");
		this.holder = getHolder();
		// Playback starts only if camera info was set before the surface exists; a delay of 0
		// starts the worker thread at once.
		if (null != this.cameraInfo) {
			startPlayMain(0,loading);
			if(null != loading) loading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		System.out.println("Sjrs01SurfaceView  surfaceDestroyed");
		// The stop runs before this method returns, while the surface is still valid.
		stopPlay();
	}

	/**
	 * 设置摄像头信息
	 * 
	 * @param cameraInfo
	 */
	public void setMonitorInfo(MonitorCameraInfo cameraInfo) {
		this.cameraInfo = cameraInfo;
	}


	/**
	 * myPlayer stays null until startPlay has run, so this must follow a started playback.
	 */
	public void pausePaly(int pausestatues) {
		myPlayer.a(playPort, pausestatues);
	}

	/**
	 * 0: 隐藏加载进度条, 1: 结束播放
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (null != loading)
					loading.setVisibility(View.GONE);
				break;
			case 1:
				stopPlay();
				break;
			}
		}
	};

	/**
	 * Posts message 0 from a new thread, so the progress bar is changed on the thread that owns
	 * the handler rather than the caller's.
	 */
	public void dissmissUI() {
		new Thread() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessage(message);
			}
		}.start();
	}

	public void stopPlayThread() {
		new Thread() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * The Looper is quit before loop() is entered, so loop() returns at once and the thread ends
	 * right after stopPlay.
	 */
	public void stopData() {
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				stopPlay();
				Looper.myLooper().quit();
				Looper.loop();
			}
		}.start();
	}

	/**
	 * 结束 主/子码流 发数据
	 */
	public synchronized void stopPlay() {

		// playFlag is cleared first so data packets stop being fed. Any failing step returns early
		// and leaves the handles as they were; for example, if NET_DVR_StopRealPlay fails,
		// m_iPlayID and userId remain set and a later call starts again from the top.
		try {
			playFlag = false;
			if (m_iPlayID < 0) {
				System.out.println("m_iPlayID3==" + m_iPlayID);
				return;
			}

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

			m_iPlayID = -1;
			playPort = -1;
			videoCtr.NET_DVR_Logout_V30(userId);
			userId = -1;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("jjjjjjjjjj" + e);
		}
	}

	/**
	 * Used when no stream handle was obtained. Each release is guarded and its field reset, so
	 * repeated calls do nothing more.
	 */
	private void releaseLogin() {
		if (-1 != playPort) {
			myPlayer.a(playPort);
			playPort = -1;
		}
		if (userId >= 0) {
			videoCtr.NET_DVR_Logout_V30(userId);
			userId = -1;
		}
	}

	/***************************** 线程播放主要代码 ******************************/

	public void startPlayMain(final int timess,final ProgressBar loading) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The delay is timess × 100 ms; the retry in playError passes 1, which gives
					// 100 ms.
					Thread.sleep(timess*100);
					startPlay(loading);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private ExceptionCallBack mExceptionCallBack = new ExceptionCallBack() {

		// Playback is stopped whenever a play handle is open, and it is restarted with no delay
		// whenever cameraInfo is set.
		public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
			System.out.println("异常回掉函数运行！");
			if (null != cameraInfo) {
				if (m_iPlayID >= 0) {
					stopPlay();
				}
				startPlayMain(0, loading);
			}

		}
	};

	public synchronized void startPlay(ProgressBar loading) {
		try {
			if(null != loading){
				this.loading = loading;
			}
			this.myPlayer = Player.a();
			this.videoCtr = HCNetSDK.getInstance();
			this.videoCtr.NET_DVR_SetExceptionCallBack(this.mExceptionCallBack);
			// Passes 60000 ms, that is 60 seconds, as the SDK connect time.
			this.videoCtr.NET_DVR_SetConnectTime(60000);// 设置延时
			this.playPort = this.myPlayer.b();
			NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();

			this.userId = videoCtr.NET_DVR_Login_V30(cameraInfo.serverip, cameraInfo.serverport, cameraInfo.username, cameraInfo.userpwd, deviceInfo);
			System.out.println("下面是设备信息************************");
			System.out.println("通道开始=" + deviceInfo.byStartChan);
			System.out.println("通道个数=" + deviceInfo.byChanNum);
			System.out.println("设备类型=" + deviceInfo.byDVRType);
			System.out.println("ip通道个数=" + deviceInfo.byIPChanNum);
			System.out.println("ip通道个数=" + cameraInfo.describe);
			String serialNumber = "";
			// Adding a byte to a String appends its decimal value, so bytes 65 and 66 give "6566".
			for (int i = 0; i < deviceInfo.sSerialNumber.length; i++) {
				serialNumber = serialNumber + deviceInfo.sSerialNumber[i];
			}
			System.out.println("设备序列号=" + serialNumber);
			System.out.println("************************");
			
			NET_DVR_CLIENTINFO netClientInfo = new NET_DVR_CLIENTINFO();
			netClientInfo.lChannel = cameraInfo.channel;
			netClientInfo.lLinkMode = 0x80000000;
			netClientInfo.sMultiCastIP = null;
			// Stream data arrives in mRealPlayCallBack; a negative handle means the open failed,
			// and only the login and port are released.
			this.m_iPlayID = this.videoCtr.NET_DVR_RealPlay_V30(this.userId, netClientInfo, mRealPlayCallBack, true);
			if (this.m_iPlayID < 0) {
				releaseLogin();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			// Undoes any partial setup. stopPlay tears down only when m_iPlayID was already set;
			// otherwise the login and player port are released here.
			stopPlay();
			if (this.m_iPlayID < 0) {
				releaseLogin();
			}
		}
	}

	private RealPlayCallBack mRealPlayCallBack = new RealPlayCallBack() {

		// Every packet calls dissmissUI, so each one starts a thread that posts message 0.
		public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
			if (-1 != Sjrs01SurfaceView.this.playPort) {
				dissmissUI();
				switch (iDataType) {
				// Header steps run in order d, a(key), a(buffer), a(holder); failures report codes
				// 2, 1 and 3, while a false key call returns without an error code.
				case HCNetSDK.NET_DVR_SYSHEAD:
					if (iDataSize > 0) {
						if (false == Sjrs01SurfaceView.this.myPlayer.d(Sjrs01SurfaceView.this.playPort)) {
							playError(2);
							return;
						}

						if (Sjrs01SurfaceView.this.myPlayer.a(Sjrs01SurfaceView.this.playPort, "STREAM_SECRET_KEY".getBytes())) {
							if (!Sjrs01SurfaceView.this.myPlayer.a(Sjrs01SurfaceView.this.playPort, pDataBuffer, iDataSize)) {
								playError(1);
								return;
							}
						} else {
							return;
						}

						if (!Sjrs01SurfaceView.this.myPlayer.a(Sjrs01SurfaceView.this.playPort, holder)) {
							playError(3);
							return;
						}

						if (null != loading && loading.getVisibility() == View.VISIBLE) {
							dissmissUI();
						}
						playFlag = true;
					}
					break;
				case 4:
					// Data is fed only after a header has set playFlag; a failed feed clears it,
					// so later packets are dropped until the next header.
					if (playFlag) {
						if (false == Sjrs01SurfaceView.this.myPlayer.b(Sjrs01SurfaceView.this.playPort, pDataBuffer, iDataSize)) {
							playError(4);
							playFlag = false;
							return;
						} else {
							playFlag = true;
						}
					}
					break;
				}
			}
		}
	};

	/**
	 * Codes 1 and 2 only log. Code 3 stops and retries after 100 ms. Code 4 matches no case and
	 * does nothing.
	 */
	final void playError(int errorCode) {
		switch (errorCode) {
		case 1:
			System.out.println("openStream error,step=" + errorCode);
			break;
		case 2:
			System.out.println("setStreamOpenMode error,step=" + errorCode);
			break;
		case 3:
			stopPlay();
			// 重试播放
			startPlayMain(1,loading);
			System.out.println("play error,step=" + errorCode);
			break;
		}
	}
}
