/*
 * Plays a camera's live video on this surface: when the surface is created, startPlayMain spawns a
 * StartPlayThread that calls startPlay to log in to the device through HCNetSDK and open a
 * real-time preview. The preview's data callback hands the stream header, the holder and then
 * stream packets to Player calls on playPort, and hides the progress bar once the header step
 * succeeds. stopPlay releases the preview, the port and the login. The exception callback and
 * playError restart by calling stopPlay and then startPlayMain. startPlay and stopPlay are
 * synchronized because userId, playPort, m_iPlayID and playFlag are shared by the UI, worker and
 * callback threads.
 */
package com.android.orderlier.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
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

/**
 * 
 *此类对surfaceview与key值进行绑定 从而播放视频
 * 
 */
public class Sjrs02SurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Set only by startPlay, so pausePaly and the release calls in stopPlay need a start to have
	 * run first.
	 */
	Player myPlayer = null;
	/**
	 * -1 means no port is held; startPlay assigns it and stopPlay resets it to -1, and while it is
	 * -1 the data callback drops every packet.
	 */
	int playPort = -1;
	/**
	 * Set true by the data callback only after the whole header sequence succeeds; stream packets
	 * are passed on only while it is true.
	 */
	public boolean playFlag = false; //标识是否在播放中
	private HCNetSDK videoCtr;
	/**
	 * Login handle; -1 means not logged in, and stopPlay resets it after logout.
	 */
	private int userId = -1;
	MonitorCameraInfo cameraInfo = null;
	/**
	 * A value below 0 tells stopPlay that no preview is open, so only the port and the login are
	 * released.
	 */
	private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V30
	/**
	 * May be null; every use checks it first.
	 */
	ProgressBar loading;
	SurfaceHolder holder = null; // 播放视频控件
	private Context context;
	public boolean isPlayFlag() {
		return playFlag;
	}

	public void setPlayFlag(boolean playFlag) {
		this.playFlag = playFlag;
	}

	//初始化surfaceview，format为 PixelFormat.TRANSPARENT 透明模式
	private void initSurfaceView(){
		// Called from every constructor; registering this view as its holder's callback lets
		// surfaceCreated and surfaceDestroyed start and stop playback.
		setZOrderOnTop(false);
		holder = getHolder();
		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
	}
	
	public Sjrs02SurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSurfaceView();
	}

	public Sjrs02SurfaceView(Context context) {
		super(context);
		this.context = context;
		initSurfaceView();
	}

	/**
	 * defStyle is not passed to the superclass, so this constructor behaves like the two-argument
	 * one.
	 */
	public Sjrs02SurfaceView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.context = context;
		initSurfaceView();
		
	}

	/**
	 * These gesture-style methods return fixed values; only onScroll reports the event as
	 * consumed.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		System.out.println("onScroll====================================");
		return true;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = this.getHolder();
		// Playback starts automatically only if setMonitorInfo ran before the surface existed; the
		// start itself runs on a worker thread while the bar is shown.
		if(cameraInfo != null){
			startPlayMain(0, loading);
			if(loading != null){
				loading.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The stop runs before this method returns, while the surface is still valid.
		stopPlay();
	}

	public void setMonitorInfo(MonitorCameraInfo cameraInfo) {
		this.cameraInfo = cameraInfo;
	}

	/**
	 * The speed value is passed unchanged, together with the current port.
	 */
	public void pausePaly(int speed){
		// 设置播放的速度
		myPlayer.a(playPort, speed);
	}
	
	/**
	 * 
	*@Description 启动一个线程移除进度条
	 */
	public void dissmissUI(){
		// Posting message 0 makes the visibility change run on the handler's thread rather than
		// inside the data callback.
		DismissUiThread dismissUI = new DismissUiThread(this);
		dismissUI.start();
	}
	
	/**
	 * 
	*@Description 启动一个线程通过handler停止播放
	 */
	public void stopPlayThread(){
		// Posting message 1 makes stopPlay run on the handler's thread.
		StopPlayThread stopPlayThread = new StopPlayThread(this);
		stopPlayThread.start();
	}
	
	
	/**
	 * 
	*@Description 在新线程中停止播放
	 */
	public void stopData(){
		// Unlike stopPlayThread, this runs stopPlay directly on a new thread.
		StopDataThread stopDataThread = new StopDataThread(this);
		stopDataThread.start();
	}
	
	/**
	 * 
	*@Description 停止播放
	 */
	public synchronized void stopPlay() {
		try {
			// Cleared first so the data callback stops passing stream packets even when a later
			// step returns early.
			playFlag = false;
			// No preview was started; only the port and the login are released.
			if (m_iPlayID < 0) {
				System.out.println("m_iPlayID3==" + m_iPlayID);
				// Each handle is reset to -1 after release, so a repeated call does not release it
				// twice.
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
			// net sdk stop preview
			if (!videoCtr.NET_DVR_StopRealPlay(m_iPlayID)) {
				// A failing step returns at once, leaving the remaining handles and IDs set, so a
				// later call starts again from this preview stop.
				System.out.println("m_iPlayID31==" + m_iPlayID);
				return;
			}
			// player stop play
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
			// The handles are reset only after every preceding step has succeeded.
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
	 * 
	*@Description 延时后在新线程中开始播放
	 */
	public void startPlayMain(int count ,ProgressBar loading){
		// StartPlayThread sleeps count times 100 ms before starting: 0 starts at once and 1 waits
		// 100 ms.
		StartPlayThread play = new StartPlayThread(this, count, loading);
		play.start();
	}
	
	/**
	 * 
	*@Description 登录设备并开始预览视频
	 */
	public synchronized void startPlay(ProgressBar loading) {
		try {
			// A null argument keeps the bar that was set earlier.
			if (loading != null) {
				this.loading = loading;
			}
			// 准备
			myPlayer = Player.a();
			videoCtr = HCNetSDK.getInstance();
			videoCtr.NET_DVR_SetExceptionCallBack(mExceptionCallBack);
			// 设置超时时间
			videoCtr.NET_DVR_SetConnectTime(2 * 30000);
			playPort = myPlayer.b();

			// 设置device的用户名密码ip 端口
			NET_DVR_DEVICEINFO_V30 DeviceInfo = new NET_DVR_DEVICEINFO_V30();
			// The login fills DeviceInfo, which is only printed below.
			userId = videoCtr.NET_DVR_Login_V30(cameraInfo.serverip, cameraInfo.serverport, cameraInfo.username,
					cameraInfo.userpwd, DeviceInfo);
			System.out.println("下面是设备信息************************");
			System.out.println("通道开始="
					+ DeviceInfo.byStartChan);
			System.out.println("通道个数="
					+ DeviceInfo.byChanNum);
			System.out.println("设备类型="
					+ DeviceInfo.byDVRType);
			System.out.println("ip通道个数="
					+ DeviceInfo.byIPChanNum);
			
			System.out.println("ip通道个数=" + cameraInfo.describe);
			
			byte[] sserialNumber = DeviceInfo.sSerialNumber;
			String serialString = "";
			// Each byte is appended as its signed decimal value with no separator; for example,
			// bytes 1 and 12 give "112".
			for (int i = 0; i < sserialNumber.length; i++) {
				serialString += String.valueOf(sserialNumber[i]);
			}
			System.out.println("设备序列号=" + serialString);
			System.out.println("************************");
			// 设置预览参数
			NET_DVR_CLIENTINFO ClientInfo = new NET_DVR_CLIENTINFO();
			ClientInfo.lChannel = cameraInfo.channel; // 设置播放通道
			ClientInfo.lLinkMode = 0x80000000;
			ClientInfo.sMultiCastIP = null;

			// 打开视频的界面，预览
			m_iPlayID = videoCtr.NET_DVR_RealPlay_V30(userId, ClientInfo,
					mRealPlayCallBack, true);
		} catch (Exception e) {
			e.printStackTrace();
			stopPlay();
		}	
	}

	/**
	 * 
	*@Description 监控异常回调函数
	 */
	private ExceptionCallBack mExceptionCallBack = new ExceptionCallBack() {
		
		@Override
		public void fExceptionCallBack(int icommand, int iuserid,
				int ihandle) {
			System.out.println("异常回掉函数运行！");
			if(cameraInfo != null){
				// Anything still held (playing, previewing or logged in) is stopped before the
				// restart, which begins without delay on a new thread.
				if (playFlag || m_iPlayID >= 0 || userId >= 0) {
						stopPlay();
				}
				startPlayMain(0, loading);
			}
		}
	};

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs this
	 * view.
	 */
	final Handler handler = new MainHandler(this);
	
	class MainHandler extends Handler {
		final Sjrs02SurfaceView surfaceView;

		MainHandler(Sjrs02SurfaceView surfaceView) {
			this.surfaceView = surfaceView;
		}

		public void handleMessage(Message msg) {
			// what 0 hides the bar, what 1 stops playback, and any other value is ignored.
			switch (msg.what) {
			case 0: // 隐藏进度条
				 if (surfaceView.loading != null) {
					surfaceView.loading.setVisibility(View.GONE);
				}
				break;
			case 1:
				surfaceView.stopPlay();
				break;
			}
		}
	}

	/**
	 * 播放库的错误处理
	 * 
	 * @param step
	 * 
	 *            错误出现的步骤
	 */
	final void playError(int step) {
		// Only step 3 acts: it stops and then restarts after a 100 ms delay. Steps 1 and 2 only
		// print, and step 4 does nothing.
		switch (step) {
		case 1:
			System.out.println("openStream error,step="+ step);
			break;
		case 2:
			System.out.println("setStreamOpenMode error,step="
					+ step);
			break;
		case 3:
			stopPlay();
			startPlayMain(1, loading);
			System.out.println("play error,step="+ step);
			break;
		case 4:
			break;
		}
	}
	
	private RealPlayCallBack mRealPlayCallBack = new RealPlayCallBack() {

		@Override
		public void fRealDataCallBack(int iRealHandle, int iDataType,
				byte[] pDataBuffer, int iDataSize) {
			
			// Packets that arrive before startPlay assigns the port, or after stopPlay resets it,
			// are dropped.
			if(playPort == -1){
				return;
			}
			switch (iDataType) {
			// The header goes through four Player calls in order, and any failure ends the chain
			// without setting playFlag, so case 4 keeps dropping packets.
			case HCNetSDK.NET_DVR_SYSHEAD: // sys head
				if (iDataSize <= 0) {
					break;
				}

				if (!myPlayer.d(playPort)) { // 设置流播放模式
					playError(2);
					break;
				}

				// A false result here ends the chain without calling playError.
				if (!myPlayer.a(playPort, "STREAM_SECRET_KEY".getBytes())) {
					break;
				}


				if (!myPlayer.a(playPort, pDataBuffer, iDataSize)) {
					// 当打开头数据时
					playError(1);
					break;
				}
				if (!myPlayer.a(playPort, holder)) {
					playError(3);
					break;
				}
				// Hidden only while visible, so later headers do not spawn extra threads.
				if(loading != null && loading.getVisibility() == View.VISIBLE){
					dissmissUI();
				}
				playFlag = true;
				break;
			// A failure clears playFlag, so later packets are dropped until a new header succeeds.
			case 4: // stream data
				if(playFlag){
				if (!myPlayer.b(playPort, pDataBuffer, iDataSize)) {

					playError(4);
					playFlag = false;
					break;
				}else{
					playFlag = true;
				}}
				break;
			default:
				break;
			}
		}
	};
	public ProgressBar getLoading() {
		return loading;
	}

	public void setLoading(ProgressBar loading) {
		this.loading = loading;
	}
}
