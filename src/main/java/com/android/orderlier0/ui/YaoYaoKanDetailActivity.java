/*
 * Runs one round of the landscape shake game, mostly by handing its private state to outside
 * helper classes through static accessors. onCreate builds the views, registers a receiver for
 * "action.yykpush" and "action.shareback", loads user and push ids, then calls startGame.
 * startGame shows a progress dialog and starts a request thread. From there, worker threads
 * started by startTaskOne to startTaskFour and a ShakeHandler bound to this activity update fields
 * such as resultText, leftIndex, rightIndex and finished. refreshGameView draws the current pair
 * of images and either shakes the centre image again or, once finished is true, shows the result
 * dialog. onDestroy clears the alive flag, closes the progress dialog and unregisters the
 * receiver.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.YykPhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.BackKeyListener;
import unnamed.CloseClickListener6;
import unnamed.CountdownThread2;
import unnamed.DismissDelayThread;
import unnamed.ResetClickListener;
import unnamed.AppInfoUtil;
import unnamed.ShakeAnimationEndListener;
import unnamed.ShakeBroadcastReceiver;
import unnamed.ShakeDetector;
import unnamed.ShakeHandler;
import unnamed.ShakeListLoader;
import unnamed.ShakePollThread;
import unnamed.ShakeRequestThread;
import unnamed.ShakeVibrateListener;
import unnamed.StartClickListener;

/**
 * 摇一摇游戏详细界面
 *
 */
public class YaoYaoKanDetailActivity extends Activity {

	private Dialog startDialog;//启动游戏时的提示框
	private Dialog scoresDialog;//结果提示框
	private ShakeDetector gameHelper;
	private LinearLayout linearContainer;
	private TextView flowingText;//跑马灯文字
	private Button shareButton;
	private Button againButton;//再次游戏
	private Button noPlayButton;//不再游戏
	private ShareUtil shareUtil;
	private WindowManager windowManager;   
	private int screenWidth;//屏幕宽度
	private int screenHeight;//屏幕高度
	private View itemView;//当前显示的view
	private YykPhotoView photoView1;//控制照片一的显隐
	private YykPhotoView photoView2;
	private YykPhotoView photoView3;
	private YykPhotoView photoView4;
	private YykPhotoView photoView5;
	private YykPhotoView photoView6;
	private AppDatabaseHelper userInfoLoader;
	private UserInfo userInfo;
	
	private String channelId;//推送相关
	private String userId;//推送相关
	private String userScore;//用户积分
	private String gameType;//游戏类型
	/**
	 * Static get/set pairs expose private state to the helper threads, handler and listeners, each
	 * of which holds a reference to this activity.
	 */
	public static WindowManager getWindowMgr(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.windowManager;
	}
	public static View getItemView(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.itemView;
	}
	public static YykPhotoView getPhotoView1(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.photoView1;
	}
	public static YykPhotoView getPhotoView3(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.photoView3;
	}
	public static YykPhotoView getPhotoView4(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.photoView4;
	}
	public static YykPhotoView getPhotoView2(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.photoView2;
	}
	public static YykPhotoView getPhotoView6(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.photoView6;
	}
	public static YykPhotoView getPhotoView5(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.photoView5;
	}
	public static UserInfo getUserInfo(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.userInfo;
	}
	public static String getChannelId(YaoYaoKanDetailActivity instance){
		return instance.channelId;
	}
	public static String getUserId(YaoYaoKanDetailActivity instance){
		return instance.userId;
	}
	public static String getActiveId(YaoYaoKanDetailActivity instance){
		return instance.activeId;
	}
	public static String getGameType(YaoYaoKanDetailActivity instance){
		return instance.gameType;
	}

	public static String getUserScore(YaoYaoKanDetailActivity instance){
		return instance.userScore;
	}

	private String activeId;//游戏的Id
	private String lastResult;
	public static void setLastResult(YaoYaoKanDetailActivity current,String lastResult){
		current.lastResult = lastResult;
	}
	public static String getLastResult(YaoYaoKanDetailActivity current){
		return current.lastResult;
	}
	/**
	 * Starts empty; setResultList replaces the whole list rather than copying into it, and it
	 * accepts a raw List.
	 */
	private List<Map<String,Object>> resultList = new ArrayList<>();
	public static void setResultList(YaoYaoKanDetailActivity currentActivity,List resultList){
		currentActivity.resultList = resultList;
	}
	public static List getResultList(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.resultList;
	}
	/**
	 * Round counter that starts at 0; it is read and written only through the static accessors.
	 */
	private int roundIndex = 0;
	public static void setRoundIndex(YaoYaoKanDetailActivity currentActivity,int roundIndex){
		currentActivity.roundIndex = roundIndex;
	}
	public static int getRoundIndex(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.roundIndex;
	}
	private ImageView centerImage;//中间图片
	
	private ImageView leftImage;//左侧图片
	private ImageView rightImage;//右侧图片 
	private LinearLayout numberLayout;
	private TextView timeText;
	
	public static ImageView getCenterImage(YaoYaoKanDetailActivity current){
		return current.centerImage;
	}
	public static LinearLayout getNumberLayout(YaoYaoKanDetailActivity current){
		return current.numberLayout;		
	}
	public static TextView getTimeText(YaoYaoKanDetailActivity current){
		return current.timeText;
	}
	public static void setLeftIndex(YaoYaoKanDetailActivity current,int leftIndex){
		current.leftIndex = leftIndex;
	}
	public static void setRightIndex(YaoYaoKanDetailActivity current,int rightIndex){
		current.rightIndex = rightIndex;
	}
	public static void setPhase(YaoYaoKanDetailActivity current,int phase){
		current.phase = phase;
	}
	public static int getLeftIndex(YaoYaoKanDetailActivity current){
		return current.leftIndex;
	}
	public static int getRightIndex(YaoYaoKanDetailActivity current){
		return current.rightIndex;
	}
	public static Dialog getStartDialog(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.startDialog;
	}
	public static Dialog getScoresDialog(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.scoresDialog;
	}
	//游戏结果
	private String resultText="0";
	/**
	 * resultText starts at "0". onKeyDown treats "0" as the state where leaving is still allowed,
	 * and showScoresDialog shows this text and checks it for a loss marker.
	 */
	public static void setResultText(YaoYaoKanDetailActivity currentActivity,String resultText){
		currentActivity.resultText = resultText;
	}
	public static String getResultText(YaoYaoKanDetailActivity currentActivity){
		return currentActivity.resultText;
	}
	//当前Activity是否存活
	private boolean alive = true;
	public static void setAlive(YaoYaoKanDetailActivity current,boolean alive){
		current.alive = alive;
	}
	public static boolean isAlive(YaoYaoKanDetailActivity current){
		return current.alive;
	}
	public static  ShakeDetector getGameHelper( YaoYaoKanDetailActivity currentActivity){
		return currentActivity.gameHelper;
	}
	private  CustomProgressDialog progressDialog = null;
	public static CustomProgressDialog getProgressDialog(YaoYaoKanDetailActivity current ){
		return current.progressDialog;
	}
	public static Button getShareButton(YaoYaoKanDetailActivity current){
		return current.shareButton;
	}
	public static Button getAgainButton(YaoYaoKanDetailActivity current){
		return current.againButton;
	}
	public static Button getNoPlayButton(YaoYaoKanDetailActivity current){
		return current.noPlayButton;
	}
	/**
	 * A boxed Boolean, so refreshGameView unboxes it; setFinished must never be given null.
	 */
	private Boolean finished = false;
	public static void setFinished(YaoYaoKanDetailActivity current,Boolean finished){
		current.finished = finished;
	}
	public static ShareUtil getShareUtil(YaoYaoKanDetailActivity current){
		return current.shareUtil;
	}
	//动画图片的id
	
	private int leftIndex = 1;
	private int rightIndex = 1;
	/**
	 * Written only through setPhase.
	 */
	private int phase = 2;
	/**
	 * Created during field initialisation, so the handler already exists before onCreate starts
	 * any thread that might post to it.
	 */
	private Handler handler  = new ShakeHandler(this);
	
	public static  Handler getHandler(YaoYaoKanDetailActivity current){
		return current.handler;
	}
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private BroadcastReceiver receiver = new ShakeBroadcastReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//强制为横屏 
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);    
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		setContentView(R.layout.yaoyaokan_detail);
		//加入队列中
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// The shake detector gets a listener built from this activity, so detected shakes reach
		// code that can use the accessors above.
		gameHelper = new ShakeDetector(this);
 		gameHelper.addListener(new ShakeVibrateListener(this));
		//初始化控件，变量
		shareButton = (Button)findViewById(R.id.btn_share );
		shareButton.setOnClickListener(new StartClickListener(this));
		
		againButton = (Button)findViewById(R.id.btn_again );
		againButton.setOnClickListener(new ResetClickListener(this));
		
		noPlayButton = (Button)findViewById(R.id.no_play );
		noPlayButton.setOnClickListener(new CloseClickListener6(this));
		
		  // The share, again and stop buttons stay hidden until showScoresDialog makes them
		  // visible at the end of a round.
		  shareButton.setVisibility(View.GONE);
		  againButton.setVisibility(View.GONE);
		  noPlayButton.setVisibility(View.GONE);
		//注册广播
		  IntentFilter intentFilter = new IntentFilter();
		  intentFilter.addAction("action.yykpush");
		  intentFilter.addAction("action.shareback");
		  registerReceiver(receiver, intentFilter);
		linearContainer = (LinearLayout)findViewById(R.id.linear);
		flowingText = (TextView)findViewById(R.id.flowing);
		userInfoLoader = new AppDatabaseHelper(this);
		//用户信息
	    userInfo = userInfoLoader.getUserInfo();
	    //游戏参数
	    Intent intent = this.getIntent();
	    activeId = intent.getStringExtra("active_id");
	    gameType = intent.getStringExtra("game_type");
	    userScore = intent.getStringExtra("user_score");
		// All six photo views start hidden, and refreshGameView's finished branch brings them back
		// through isVisit.
		photoView1 = (YykPhotoView)findViewById(R.id.photo1);
		photoView2 = (YykPhotoView)findViewById(R.id.photo2);
		photoView3 = (YykPhotoView)findViewById(R.id.photo3);
		photoView4 = (YykPhotoView)findViewById(R.id.photo4);
		photoView5 = (YykPhotoView)findViewById(R.id.photo5);
		photoView6 = (YykPhotoView)findViewById(R.id.photo6);
		
		centerImage = (ImageView)findViewById(R.id.center);
		leftImage = (ImageView)findViewById(R.id.left);
		rightImage = (ImageView)findViewById(R.id.right);
		
		timeText = (TextView)findViewById(R.id.text_time);
		numberLayout = (LinearLayout)findViewById(R.id.number_linear);

		photoView1.setVisibility(View.GONE);
		photoView2.setVisibility(View.GONE);
		photoView3.setVisibility(View.GONE);
		photoView4.setVisibility(View.GONE);
		photoView5.setVisibility(View.GONE);
		photoView6.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);

		
		// Push ids fall back to "00000" when nothing has been stored under "push_info".
		SharedPreferences sp = this.getApplicationContext().getSharedPreferences("push_info", Context.MODE_PRIVATE);
		channelId = sp.getString("channelId", "00000");
		userId = sp.getString("userId", "00000");
		 shareUtil = new ShareUtil(this,linearContainer,flowingText,"005");
		 
		 // The first request uses result "0", flag "0" and type 0; onKeyDown later sends
		 // (lastResult, "1", 1) when the player backs out of the start dialog.
		 startGame("0","0",0);
	}
	/**
	 * 展示dialog
	 * @param current
	 */
	public static void showStartDialog(YaoYaoKanDetailActivity current){
		// Replaces itemView, which getItemView exposes to helper classes.
		current.itemView = current.getLayoutInflater().inflate(R.layout.yaoyaokan_detail_item, null);
		TextView titleTextView = (TextView)current.itemView.findViewById(R.id.title);
		// userScore comes from the Intent, and string concatenation prints "null" if the
		// "user_score" extra was missing.
		titleTextView.setText("开启此局将消耗您"+current.userScore+"积分\n 游戏开始后请在5秒内摇动");
		current.startDialog = new Dialog(current,R.style.transparentFrameWindowStyle);
        current.startDialog.setContentView(current.itemView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        current.startDialog.setCancelable(false); 
        Window dialogWindow = current.startDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp  = dialogWindow.getAttributes();
        
        // Same 3/7-of-width sizing as the result dialog, for example 1920px gives 822px.
        // onWindowAttributesChanged below pushes the edited attributes to the window.
        lp.width = current.screenWidth*3/7;
        lp.height = LayoutParams.WRAP_CONTENT;
        current.startDialog.onWindowAttributesChanged(lp);
        current.startDialog.setCanceledOnTouchOutside(false);
        // Skips showing when the activity is already finishing, since a dialog needs a live
        // activity window.
        if(!current.isFinishing()){
            current.startDialog.show();
        }
        // The key listener is set after show(); because the dialog is not cancelable, it is the
        // only handler for keys pressed while the dialog has focus.
        OnKeyListener key =new BackKeyListener(current);
        current.startDialog.setOnKeyListener(key);
	}
	/**
	 * 开始游戏
	 */
	public final  void startGame(String resultTemp,String falgTemp,int typeTemp){
		//获取当前的进度条
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		//获取摇一摇
		ShakeRequestThread startThread = new ShakeRequestThread(this,falgTemp,resultTemp,typeTemp);
		startThread.start();
	}
	/**
	 * Each startTask method starts a brand-new thread bound to this activity on every call and
	 * keeps no reference to it.
	 */
	public final void startTaskOne(){
		ShakeListLoader taskOneThread = new ShakeListLoader(this);
		taskOneThread.start();
	}
	public final void startTaskTwo(){
		ShakePollThread taskTwoThread = new ShakePollThread(this);
		taskTwoThread.start();
	}
	public final void startTaskThree(){
		CountdownThread2 countdownThread = new CountdownThread2(this);
		countdownThread.start();
	}
	public final void startTaskFour(){
		DismissDelayThread dismissThread = new DismissDelayThread(this);
		dismissThread.start();
	}
	
	/**
	 * Static entry point so outside classes can open the private result dialog.
	 */
	public static void triggerScoresDialog(YaoYaoKanDetailActivity current){
		current.showScoresDialog();
	}
	
	/**
	 * 显示结果dialog
	 */
	private void showScoresDialog(){
		// Overwrites itemView, which the start dialog also used, so getItemView returns the result
		// layout from here on.
		itemView = getLayoutInflater().inflate(R.layout.yyk_scores_new, null);
		scoresDialog = new Dialog(this,R.style.transparentFrameWindowStyle);
        scoresDialog.setContentView(itemView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scoresDialog.setCancelable(false); 
        Window dialogWindow = scoresDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp  = dialogWindow.getAttributes();
        
        lp.width = screenWidth*3/7;
        // A 10px offset down from the top edge chosen by Gravity.TOP.
        lp.y = 10; 
        lp.height = LayoutParams.WRAP_CONTENT;
        scoresDialog.onWindowAttributesChanged(lp);
        scoresDialog.setCanceledOnTouchOutside(false);
        scoresDialog.show();
        ImageView scoreImage = (ImageView)itemView.findViewById(R.id.imageId);
		TextView contentTextView = (TextView)itemView.findViewById(R.id.text);
		TextView scoresText = (TextView)itemView.findViewById(R.id.score);
		// The score line comes from the first photo view's score, not from userScore.
		scoresText.setText("积分"+photoView1.getScore());
		contentTextView.setText(resultText);
		// Text containing 输 shows the shu drawable; any other text, including the default "0",
		// shows ying.
		if(resultText.contains("输")){
			scoreImage.setImageResource(R.drawable.shu);
		}else{
			scoreImage.setImageResource(R.drawable.ying);			
		}

		// The result buttons appear only together with the result dialog.
		shareButton.setVisibility(View.VISIBLE);
		againButton.setVisibility(View.VISIBLE);
		noPlayButton.setVisibility(View.VISIBLE);
		
	
	}
	/**
	 * 重载按返回按钮事件
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back: with no start dialog the key is consumed and nothing else happens. With the
        // start dialog showing and resultText still "0", a request goes out with flag "1" and type
        // 1, the dialog closes and the activity finishes. With the start dialog showing and any
        // other result, a toast appears and the screen stays. In every other case it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(startDialog != null){
        		//开始提示框正在显示
        		if(startDialog.isShowing()){
        			System.out.println("jjjjjjjjjjjjjjjjj");
        			if(resultText.equals("0")){
        				System.out.println("uuuuuuuuuuuuuu");
        				startGame(lastResult,"1",1);
        				startDialog.dismiss();
        			}else{
        				Toast.makeText(this, "当前已满桌,不能退出该游戏", 1000).show();
        				return true;
        			}
        		}
        		finish();
        	}
        } else {
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	// Cleared after super.onDestroy so background threads can see that the views are gone.
    	this.alive = false;
    	// Dismisses a progress dialog still showing so its window is not left open after the
    	// activity is destroyed.
    	if(progressDialog != null && progressDialog.isShowing()){
    		progressDialog.dismiss();
    	}
		unregisterReceiver(receiver);

    }
	
	/**
	 * Touches views, so it has to run on the main thread, for example from the handler. Drawables
	 * are looked up by name, so leftIndex 3 loads "p3"; a name with no drawable fails inside the
	 * lookup helper.
	 */
	public final void refreshGameView(){
		int resId = AppInfoUtil.getResourceId(this, "p"+leftIndex, "drawable");
		leftImage.setBackgroundResource(resId);
		leftImage.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.VISIBLE);
		int resIdRight = AppInfoUtil.getResourceId(this, "p"+rightIndex, "drawable");
		rightImage.setBackgroundResource(resIdRight);
	//游戏结束后停止抖动
	    if(finished){
	    	timeText.setVisibility(View.GONE);
	    	centerImage.setVisibility(View.GONE);
	    	numberLayout.setVisibility(View.VISIBLE);
	    	photoView1.isVisit(true, true);
	    	photoView2.isVisit(true, false);
		    photoView3.isVisit(true, false);
		    photoView4.isVisit(true, false);
		    photoView5.isVisit(true, false);
		    photoView6.isVisit(true, false);
	    	showScoresDialog();
	    	startTaskFour();
	    	}else{
	    	//震动
    	Vibrator vb = (Vibrator)(getSystemService(Context.VIBRATOR_SERVICE));
    	// By the Vibrator pattern rules this waits 100ms, buzzes 400ms, pauses 100ms and buzzes
    	// 400ms, one second in total.
    	vb.vibrate(new long[] {100,400,100,400},-1);// -1不重复，非-1为从pattern的指定下标开始重复
    	//抖动
		timeText.setVisibility(View.GONE);
    	// Moves the centre image up to 20px along x. CycleInterpolator(5) runs five back-and-forth
    	// cycles over the 800ms duration, about 160ms each, swinging between -20 and +20px.
    	TranslateAnimation translateAnima = new TranslateAnimation(0, 20, 0, 0);  
    	CycleInterpolator cycleInterpolator = new CycleInterpolator(5);  
    	translateAnima.setInterpolator(cycleInterpolator);  
    	translateAnima.setDuration(800); 
    	centerImage.startAnimation(translateAnima);  
    	// The listener is attached after startAnimation, which still works because the animation
    	// only begins on the next frame.
    	translateAnima.setAnimationListener(new ShakeAnimationEndListener(this));
	    }
	
	}
	
}
