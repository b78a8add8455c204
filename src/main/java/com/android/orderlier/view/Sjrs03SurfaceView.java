/*
 * Shows a live camera stream in a SurfaceView, using the HCNetSDK device SDK for login and
 * streaming and the PlayM4 Player for decoding. When the surface is created and a
 * MonitorCameraInfo has been set, startPlayMain starts a thread that calls startPlay. startPlay
 * logs in, takes a player port and opens a live session whose data callback feeds the player. The
 * fields playPort, m_iPlayID, userId and playFlag are shared by the callbacks and by the
 * synchronized startPlay and stopPlay. Failures reported by the SDK exception callback, and
 * decoder step 3, stop playback and start it again.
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

public class Sjrs03SurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    Player myPlayer;
    /**
     * A value of -1 means no player port is held, and the data callback then drops every buffer.
     */
    int playPort;
    /**
     * Set true only after the stream header reaches the player, and stream data is decoded only
     * while it is true.
     */
    public boolean playFlag;
    private HCNetSDK videoCtr;
    private int userId;
    MonitorCameraInfo mci;
    /**
     * A negative id means no live session is open, and stopPlay then skips all teardown.
     */
    private int m_iPlayID;
    ProgressBar pb;

    SurfaceHolder holder;
    private Context paramContext;

    public ProgressBar getLoading() {
        return pb;
    }

    public void setLoading(ProgressBar pb) {
        this.pb = pb;
    }

    public boolean isPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(boolean playFlag) {
        this.playFlag = playFlag;
    }

    public Sjrs03SurfaceView(Context paramContext) {
        super(paramContext);
        myPlayer = null;
        playPort = -1;
        playFlag = false;
        userId = -1;
        mci = null;
        m_iPlayID = -1;
        holder = null;
        this.paramContext = paramContext;


        initSurfaceView();
    }

    public Sjrs03SurfaceView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        myPlayer = null;
        playPort = -1;
        playFlag = false;
        userId = -1;
        mci = null;
        m_iPlayID = -1;
        holder = null;
        this.paramContext = paramContext;


        initSurfaceView();
    }

    public Sjrs03SurfaceView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet);
        myPlayer = null;
        playPort = -1;
        playFlag = false;
        userId = -1;
        mci = null;
        m_iPlayID = -1;
        holder = null;
        this.paramContext = paramContext;


        initSurfaceView();
    }

    /**
     * Registering this view as the holder callback makes surfaceCreated and surfaceDestroyed start
     * and stop playback.
     */
    private void initSurfaceView() {

        setZOrderOnTop(false);
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

    }

    public boolean onDown(MotionEvent event) {
        return false;
    }


    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    public void onLongPress(MotionEvent event) {

    }


    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        System.out.println("onScroll====================================");
        return true;
    }


    public void onShowPress(MotionEvent event) {

    }


    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }


    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int format, int width
            , int height) {

    }


    public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
        // Nothing starts unless setMonitorInfo was called before the surface was created, because
        // mci is null until then.
        holder = getHolder();

        if (this.mci != null) {

            // A delay of 0 runs startPlay at once on a new thread. The loading bar is shown here
            // and hidden through dissmissUI once the stream header is accepted.
            startPlayMain(0,pb);

            if(pb!=null)
                pb.setVisibility(View.VISIBLE);

        }

    }


    /**
     * The stop runs before this callback returns, while the surface is still valid.
     */
    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
        stopPlay();
    }

    public void setMonitorInfo(MonitorCameraInfo paramMonitorCameraInfo) {
        mci = paramMonitorCameraInfo;
    }

    /**
     * The argument is passed unchanged to the player on the current port, so startPlay must
     * already have set myPlayer.
     */
    public void pausePaly(int paramInt) {
        myPlayer.a(playPort, paramInt);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the view. Message 0
     * hides the loading bar and message 1 runs stopPlay on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message paramMessage) {
            switch (paramMessage.what) {

                case 0:
                    if(pb!=null)
                        pb.setVisibility(View.GONE);
                    break;
                case 1:
                    stopPlay();
                    break;
            }
        }
    };


    /**
     * Posts message 0 from a short-lived thread, so code on SDK callback threads can reach the
     * view through the handler.
     */
    public void dissmissUI() {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Posts message 1 in the same way, so the stop runs on the handler's thread instead of the
     * caller's.
     */
    public void stopPlayThread() {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void stopData() {
        new Thread() {
            @Override
            public void run() {
                // Looper.loop does not return until the looper quits, so the looper is quit once
                // stopPlay finishes.
                Looper.prepare();
                stopPlay();
                Looper.myLooper().quit();
                Looper.loop();
            }
        }.start();

    }

    /**
     * Synchronized because it is reached from the SDK callbacks, the handler and stopData's
     * thread. Teardown runs as a chain: stop the live stream, log out, then three player calls.
     * The first failure ends the chain, except that a failed logout still lets the player calls
     * run. Only full success resets m_iPlayID and playPort to -1, so
     * a later call starts again from NET_DVR_StopRealPlay.
     */
    synchronized public void stopPlay() {
        try {
            boolean bool = false;
            playFlag = false;
            if (this.m_iPlayID < 0) {
                System.out.println("m_iPlayID3==" + this.m_iPlayID);
            } else {
                bool = this.videoCtr.NET_DVR_StopRealPlay(this.m_iPlayID);
                if (!bool) {
                    System.out.println("m_iPlayID31==" + this.m_iPlayID);
                } else {
                    bool = this.videoCtr.NET_DVR_Logout_V30(this.userId);

                    // The player calls are skipped only when logout fails and no port is held. For
                    // example, a failed logout with playPort 3 still releases port 3, but with
                    // playPort -1 they are skipped.
                    if (bool || this.playPort >= 0) {
                        if (!this.myPlayer.b(this.playPort)) {
                            System.out.println("playPort32==" + this.playPort);
                        } else if (!this.myPlayer.c(this.playPort)) {
                            System.out.println("playPort33==" + this.playPort);
                        } else if (!this.myPlayer.a(this.playPort)) {
                            System.out.println("playPort34==" + this.playPort);
                        } else {
                            this.m_iPlayID = -1;
                            this.playPort = -1;
                            this.videoCtr.NET_DVR_Logout_V30(this.userId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed so that callers on callback threads keep running, and any
            // field not yet reset keeps its value.
            e.printStackTrace();
            System.out.println("jjjjjjjjjj" + e);
        }
    }

    public void startPlayMain(final int x, final ProgressBar pb) {
        new Thread() {
            public void run() {

                try {
                    Thread.sleep(x * 100);

                    startPlay(pb);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    synchronized public void startPlay(ProgressBar pb) {
        try {
            if(pb!=null)
                this.pb = pb;

            // The player and the SDK instance are fetched again on every start, and the exception
            // callback is set before login.
            myPlayer = Player.a();
            videoCtr = HCNetSDK.getInstance();

            videoCtr.NET_DVR_SetExceptionCallBack(mExceptionCallBack);
            videoCtr.NET_DVR_SetConnectTime(60000);
            playPort = myPlayer.b();

            NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();


            userId = this.videoCtr.NET_DVR_Login_V30(mci.serverip, mci.serverport, mci.username, mci.userpwd, deviceInfo);
            // When login fails, the port just taken goes back to the player and playPort is reset,
            // so the data callback ignores any later data.
            if (userId < 0) {
                myPlayer.a(playPort);
                playPort = -1;
                return;
            }


            System.out.println("下面是设备信息************************");
            System.out.println("通道开始=" + deviceInfo.byStartChan);
            System.out.println("通道个数=" + deviceInfo.byChanNum);
            System.out.println("设备类型=" + deviceInfo.byDVRType);
            System.out.println("ip通道个数=" + deviceInfo.byIPChanNum);
            System.out.println("ip通道个数=" + mci.describe);

            String serialText = "";
            byte[] snum = deviceInfo.sSerialNumber;
            // Each byte's signed decimal value is appended with no separator, so bytes 49 and 50
            // give "4950".
            for (int i = 0; i < snum.length; i++)
                serialText = serialText + String.valueOf(snum[i]);

            System.out.println("设备序列号=" + serialText);
            System.out.println("************************");

            NET_DVR_CLIENTINFO cInfo = new NET_DVR_CLIENTINFO();
            // 通道索引号
            cInfo.lChannel = mci.channel;
            cInfo.lLinkMode = 0x80000000;
            cInfo.sMultiCastIP = null;

            // stopPlay treats a negative id as no live stream and skips logout and player release,
            // so a failed start releases them here.
            this.m_iPlayID = this.videoCtr.NET_DVR_RealPlay_V30(this.userId, cInfo, this.mRealPlayCallBack, true);
            if (this.m_iPlayID < 0) {
                myPlayer.a(playPort);
                playPort = -1;
                this.videoCtr.NET_DVR_Logout_V30(this.userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the exception comes before the live session opens, m_iPlayID is still negative
            // and stopPlay only clears playFlag.
            stopPlay();
        }


    }

    /**
     * Only step 3 restarts playback, through stopPlay and then startPlayMain with a 100 ms delay.
     * Steps 1 and 2 only log, and any other value, such as 4, does nothing.
     */
    final void playError(int errorType) {
        switch (errorType) {
            case 1:
                System.out.println("openStream error,step=" + errorType);
                break;
            case 2:
                System.out.println("setStreamOpenMode error,step=" + errorType);
                break;
            case 3:

                stopPlay();

                startPlayMain(1,pb);
                System.out.println("play error,step=" + errorType);
                break;
        }
    }

    private RealPlayCallBack mRealPlayCallBack = new RealPlayCallBack() {
        // Returns early while playPort is -1, for example after a full stopPlay or a failed login.
        public void fRealDataCallBack(int lRealHandle, int dataType, byte[] buffer, int position) {
            if (playPort == -1)
                return;
            switch (dataType) {
                case HCNetSDK.NET_DVR_SYSHEAD:
                    // The header is used only with a positive length and a live holder. Otherwise
                    // playFlag is cleared, so later data buffers are rejected.
                    if (position > 0 && holder != null) {

                        // The four player calls run in order. A failed step leaves the switch
                        // before playFlag is touched, so playFlag keeps its previous value.
                        boolean b = myPlayer.d(playPort);
                        if (!b) {
                            playError(2);
                            break;
                        }

                        // stream decryption key
                        b = myPlayer.a(playPort, "STREAM_SECRET_KEY_PLACEHOLDER".getBytes());

                        // A failure here only ends the header step, with no call to playError.
                        if (!b) {
                            break;
                        }


                        b = myPlayer.a(playPort, buffer, position);
                        if (!b) {
                            playError(1);
                            break;
                        }

                        b = myPlayer.a(playPort, holder);
                        if (!b) {
                            playError(3);
                            break;
                        }

                        // The loading bar is hidden only if it is still visible, which avoids
                        // posting a message for every header.
                        if (pb!= null && pb.getVisibility()==View.VISIBLE) {
                            dissmissUI();
                        }

                        playFlag = true;
                        break;
                    }

                    playFlag = false;
                    break;

                // Type 4 buffers go to the player only after the header succeeded and while the
                // holder exists.
                case 4:
                    if ((playFlag) && (holder != null)) {
                        boolean b = myPlayer.b(playPort, buffer, position);
                        if (b) {
                            playFlag = true;

                        } else {
                            // playError(4) matches no case, so the only effect here is clearing
                            // playFlag.
                            playError(4);
                            playFlag = false;

                        }
                    } else {
                        // Data that arrives before a successful header is dropped in the same way,
                        // and playFlag stays false.
                        playError(4);
                        playFlag = false;
                    }
                    break;
            }
        }

    };

    private ExceptionCallBack mExceptionCallBack = new ExceptionCallBack() {

        // Runs on an SDK thread. It stops an open session and then starts a new one with no delay,
        // and it restarts even when no session was open.
        public void fExceptionCallBack(int errorHandler, int userId, int errorType) {

            System.out.println("异常回掉函数运行！");

            if (mci != null) {

                if (m_iPlayID >= 0) {
                    stopPlay();
                }
                startPlayMain(0,pb);
            }
        }
    };

}
