/*
 * Streams live video from a networked camera onto this surface. When the surface is created and a
 * camera has been set through setMonitorInfo, startPlayMain starts a thread that runs startPlay.
 * startPlay logs in, registers the exception callback and opens real-time play with
 * mRealPlayCallBack, which feeds header and stream data into a player bound to the surface holder.
 * stopPlay ends the stream, releases the player port and logs out; it is reached from surface
 * destruction, the handler, error paths and the helper threads. startPlay and stopPlay are both
 * synchronized on the view, so a restart waits for a running stop.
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
import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_AUDIO;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_INFO_V30;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

public class Sjrs08SurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	Player myPlayer = null;
	/**
	 * Player port; -1 means none is held, and the data callback drops everything while it is -1.
	 */
	int playPort = -1;
    ProgressBar loading;//进度条
    public boolean playFlag = false;//播放状态
    /**
     * Login handle from NET_DVR_Login_V30, used by the config, play and logout calls; -1 until the
     * first login.
     */
    private int userId=-1;
    /**
     * Resolution byte, read at the end of startPlay and written to the device by setDVRConfig.
     */
    public byte config;
    MonitorCameraInfo cameraInfo=null;
    private int m_iPlayID = -1; //播放句柄
    SurfaceHolder holder = null;
    private HCNetSDK videoCtr;
    private Context paramContext;
    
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

	public Sjrs08SurfaceView(Context context) {
        super(context); 
        this.paramContext = context;
        initSurfaceView();
	} 
	public Sjrs08SurfaceView(Context context, AttributeSet attrs, int defStyle){    
		super(context,attrs);  
		this.paramContext = context;
		initSurfaceView();
	}
	
	public Sjrs08SurfaceView(Context context, AttributeSet attrs) { 
	      super(context, attrs); 
	      this.paramContext = context;
	      initSurfaceView();
	  } 
	  
	private void initSurfaceView(){
		    //设置背景透明
		    this.setZOrderOnTop(false);
	        holder = getHolder();
	        holder.setFormat(PixelFormat.TRANSPARENT);
	        holder.addCallback(this);
	}
    
    public boolean onDown(MotionEvent e) {
		System.out.println("onDown====================================");
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		System.out.println("onFling====================================");
		return false;
	}

	public void onLongPress(MotionEvent e) {
		System.out.println("onLongPress====================================");
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		System.out.println("onScroll====================================");
		return true;
	}

	public void onShowPress(MotionEvent e) {
		System.out.println("onShowPress====================================");
	}

	public boolean onSingleTapUp(MotionEvent e) {
		System.out.println("onSingleTapUp====================================");
		return false;
	}

    //SurfaceView大小改变时触发
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		System.out.println("surfaceChanged===================================="+width +" "+height);
		
	}
	 //创建SurfaceView时触发
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("surfaceCreated====================================");
		//绑定视图
	    this.holder = this.getHolder();

		// Playback starts only once a camera has been set; otherwise the surface stays empty. A
		// delay of 0 starts the background thread at once.
		if (cameraInfo!=null) {
			this.startPlayMain(0,loading);

			if (loading!=null) {
				loading.setVisibility(View.VISIBLE);
			}
			
		}
	}

	//SurfaceView大消失时触发
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("surfaceDestroyed====================================");
		// The stop runs before this method returns, while the surface is still valid.
		stopPlay();// 停止视频播放
	}
	
    public void setMonitorInfo(MonitorCameraInfo cameraInfo){
    	this.cameraInfo = cameraInfo;
    }
    
    public void CreateView(){
    	this.initSurfaceView();
        holder = this.getHolder();
    }
     
    public void pausePaly(int pause){
    	
    	// Requires startPlay to have run, because myPlayer and playPort are assigned there.
    	myPlayer.a(playPort, pause);//暂停 
    	
    }
    
	  public void setDVRConfig(byte cfg){
			config = cfg;
			// Reads the channel's compression settings, replaces only the resolution byte and
			// writes them back, then restarts the stream so the change is picked up. Nothing
			// happens before the first startPlay, because videoCtr is set there, and nothing
			// happens if the read fails.
			NET_DVR_COMPRESSIONCFG_V30 NET_DVR_PICCFG_V30=new NET_DVR_COMPRESSIONCFG_V30(); 
			System.out.println("config========"+this.config);
			if (this.videoCtr!=null) {
				if (this.videoCtr.NET_DVR_GetDVRConfig(userId, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, cameraInfo.channel,NET_DVR_PICCFG_V30)) {
					
					NET_DVR_PICCFG_V30.struNetPara.byResolution=config;
					boolean type =this.videoCtr.NET_DVR_SetDVRConfig(userId, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, cameraInfo.channel, NET_DVR_PICCFG_V30);
					System.out.println("settype+"+type);
					// The restart runs whether or not the write succeeded; its result is only
					// logged.
					this.stopPlay();
				    if (loading!=null) {
						loading.setVisibility(View.VISIBLE);
					}

					this.startPlayMain(0,loading);
				}
			}
	}
	  
	 //隐藏进度条
	public void dissmissUI(){
		Thread thread=new Thread(){
      		public void run() {
    			// The message goes through handler, so the progress bar is changed on the
    			// handler's thread and not on the SDK callback thread that calls this.
    			Message msg=handler.obtainMessage();
    			msg.what = 0;//发送信息
    			handler.sendMessage(msg);
			}
   	 	};  
   	 	thread.start();
	}
	//停止播线程 
	public void stopPlayThread(){
		Thread thread=new Thread(){
      		public void run() {
      			// Runs off the caller's thread; because stopPlay is synchronized, it waits for any
      			// startPlay still in progress.
      			stopPlay();
			}
   	 	};  
   	 	thread.start();
   	 	
	}
	 //停止播放
	public synchronized void stopPlay(){
		try{
			
			//停止播放和关闭相应的通道
			playFlag=false;
			// The player is released and the session logged out once the stream has stopped. A
			// failed stop leaves m_iPlayID and playPort set and skips logout.
			if (m_iPlayID < 0) {
				System.out.println("m_iPlayID=="+m_iPlayID);
				// No stream handle, so only the port, if one was taken, is passed to the player;
				// the port is cleared only when that call returns true.
				if (playPort >= 0 && myPlayer.a(playPort)) {
					playPort = -1;
				}
			}else if (!videoCtr.NET_DVR_StopRealPlay(m_iPlayID)) {
				System.out.println("m_iPlayID1=="+m_iPlayID);
			}else {
				// Three player calls on the port run in order. A failure in any of them is only
				// logged, and the remaining calls still run before the handles are reset.
				if (!myPlayer.b(playPort)) {
					System.out.println("playPort=="+playPort);
				}
				if (!myPlayer.c(playPort)) {
					System.out.println("playPort1=="+playPort);
				}
				if (!myPlayer.a(playPort)) {
					System.out.println("playPort2=="+playPort);
				}
				m_iPlayID = -1;
				playPort = -1;
				// Logout uses the handle from the last login; userId itself keeps its value.
				videoCtr.NET_DVR_Logout_V30(userId);
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("jjjjjjjjjj"+e);
		}
	}
	/**
	 * Bound to the looper of the thread that constructs the view. Code 0 hides the progress bar,
	 * code 1 runs stopPlay, and other codes are ignored.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				  case 0: //隐藏进度条
					  if (loading!=null) {
						  loading.setVisibility(View.GONE);
					  }
					  break;
				  case 1: //各种恢复现场
					  stopPlay();
					  break;
				  default:
					  break;
			}
		}
	};
	//回调函数定义如下
	private ExceptionCallBack mExceptionCallBack = new ExceptionCallBack()
	{
	@Override
	public void fExceptionCallBack(int iType, int iUserID, int iHandle) 
	{
		System.out.println("异常回掉函数运行！");
		// This runs on an SDK thread for any exception type. It restarts whenever a camera is set,
		// and always stops the previous session first.
		if (cameraInfo!=null) {
			stopPlay();
			startPlayMain(0,loading);//有异常退出后自动重启播放
		}	
	}
	};
	//回调数据
	private RealPlayCallBack mRealPlayCallBack = new RealPlayCallBack()
	{
	@Override
	public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] bDataBuff, int iDataSize)
	{
		// Data that arrives before a port was taken, or after stopPlay cleared it, is dropped.
		if (playPort==-1) {
			return;
		}
		switch (iDataType) 
		{
		case HCNetSDK.NET_DVR_SYSHEAD: //系统头数据
			// Header data runs four player calls in order on the port. A false result from the
			// first, third or fourth call reports step 2, 1 or 3 to playError and stops there. A
			// false result from the second call skips the rest without reporting.
			if (iDataSize > 0)
			{   
				if(myPlayer.d(playPort)==false)//设置流模式
				{
					playError(2);
					break;
				}
				if(myPlayer.a(playPort,"STREAM_SECRET_KEY_PLACEHOLDER".getBytes()))
				{
					if(myPlayer.a(playPort,bDataBuff,iDataSize)==false)//打开流
					{
						playError(1);
						break;
					}
					if (!myPlayer.a(playPort, holder)) {//播放
						playError(3);
						break;
					}
					if (loading!=null && loading.getVisibility()==View.VISIBLE) {
						dissmissUI();
					}
			   		playFlag = true;//说明连上了，在播放
				}
			}
			break;
		case 4: //码流数据
			// Packets reach the player only while playFlag is true. A packet that arrives with the
			// flag false, or that the player rejects, sends step 4 to playError, which does
			// nothing with it, and clears the flag, so every later packet also fails until a new
			// header succeeds.
			if (playFlag&&myPlayer.b(playPort, bDataBuff, iDataSize)) {
				    playFlag = true;
			}else {
				playError(4);//播放数据出错
				playFlag = false;
			}
			
			break;
		default:
			break;
		}
	}
}; 		  
	public void stopData(){
		Thread thread=new Thread(){
      		public void run() {
      			// Prepares a Looper on the new thread. Because quit is requested before loop, loop
      			// returns at once and the thread ends after stopPlay.
      			Looper.prepare(); 
      			stopPlay();
      			Looper.myLooper().quit();
      			Looper.loop();
			}
   	 	};
   	 	thread.start();
	}
    public void startPlayMain(final int cou,final ProgressBar load){
    	Thread thread=new Thread(){
      		public void run() {
				try {
					// cou is a delay in tenths of a second: 1 waits 100 ms, as the play-error
					// retry does, and 0 starts at once.
					sleep(cou*100);
	      			startPlay(load);       			     
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
 			}
   	 	};
   	 	
   	 	thread.start();
    }
	public synchronized void startPlay(ProgressBar load){
		try{
				// A null argument keeps the progress bar already stored.
				if (load!=null) {
					this.loading = load;
				}
				//获取控制对象
				    myPlayer  = Player.a();
					videoCtr = HCNetSDK.getInstance();
					videoCtr.NET_DVR_SetExceptionCallBack(mExceptionCallBack);
					//注册
						videoCtr.NET_DVR_SetConnectTime(60000);
						playPort = myPlayer.b();
						System.out.println("playPort="+playPort);
						NET_DVR_DEVICEINFO_V30 m_oDeviceInfo = new NET_DVR_DEVICEINFO_V30();
						userId = videoCtr.NET_DVR_Login_V30(cameraInfo.serverip, cameraInfo.serverport, cameraInfo.username, cameraInfo.userpwd, m_oDeviceInfo);
					System.out.println("userId=="+userId);
					System.out.println(cameraInfo.serverip+" "+cameraInfo.serverport+" "+cameraInfo.username);
					System.out.println("下面是设备信息************************");  
					System.out.println("通道开始="+m_oDeviceInfo.byStartChan);  
					System.out.println("通道个数="+m_oDeviceInfo.byChanNum);  
					System.out.println("设备类型="+m_oDeviceInfo.byDVRType);  
					System.out.println("ip通道个数="+m_oDeviceInfo.byIPChanNum);
					System.out.println("ip通道个数="+cameraInfo.describe);
   
					// Set before the stream opens, so the first stream packets are passed to the
					// player instead of being counted as errors.
					playFlag = true; 
					byte[] ss = m_oDeviceInfo.sSerialNumber;
					String serialText ="";
					// Each byte is appended as its signed decimal value with no separator; for
					// example, bytes 68 and 83 give "6883".
					for (int i=0;i<ss.length;i++) {
						 serialText+=String.valueOf(ss[i]);
					}
					System.out.println("设备序列号="+serialText);
					System.out.println("************************");  
					//注册通道
					NET_DVR_CLIENTINFO ClientInfo = new NET_DVR_CLIENTINFO();
					ClientInfo.lChannel     =  cameraInfo.channel; //Channel number
					ClientInfo.lLinkMode    = 0x80000000;
					ClientInfo.sMultiCastIP = null;///Multicast IP Address
					// The SDK delivers data through mRealPlayCallBack, and stopPlay later stops
					// this handle.
					m_iPlayID=videoCtr.NET_DVR_RealPlay_V30(userId, ClientInfo, mRealPlayCallBack, false);
					System.out.println("m_iPlayID=="+m_iPlayID);
					NET_DVR_COMPRESSION_AUDIO compression_audio = new NET_DVR_COMPRESSION_AUDIO();
					videoCtr.NET_DVR_GetCurrentAudioCompress(userId, compression_audio);
					new NET_DVR_COMPRESSION_INFO_V30(); 
					NET_DVR_COMPRESSIONCFG_V30 NET_DVR_PICCFG_V30=new NET_DVR_COMPRESSIONCFG_V30(); 
					videoCtr.NET_DVR_GetDVRConfig(userId, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, cameraInfo.channel,NET_DVR_PICCFG_V30);
					// If the read fails, config takes whatever the fresh structure holds.
					config = NET_DVR_PICCFG_V30.struNetPara.byResolution;
		}catch(Exception e){
			e.printStackTrace();
			stopPlay();
		}
	}
	 /**
	 * 媒体播放库返回错误信息
	 * 
	 * @param step 播放操作步骤
	 */
	final void playError(int step) 
	{
		// Only step 3 acts: it stops the session and restarts it after 100 ms. Steps 1 and 2 only
		// log, and any other step, including 4, does nothing.
		switch (step) 
		{
		case 1:
			System.out.println("openStream error,step="+step);
			break;
		case 2:
			System.out.println("setStreamOpenMode error,step="+step);
			break;
		case 3:
			this.stopPlay();
			this.startPlayMain(1,loading);
			System.out.println("play error,step="+step);
			break;
		default:
			break;
		}
	}
	
}
