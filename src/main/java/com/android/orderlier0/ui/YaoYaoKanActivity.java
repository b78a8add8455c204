/*
 * Shows the shake game's entry screen and pops a dimmed result panel over it. onCreate reads the
 * screen size, the user's score and the active id from the launching Intent. It then passes this
 * activity to the listeners on the back, normal and big buttons. The static accessors let those
 * outside listener classes read the private score and id. showScorePanel adds a separate sub-panel
 * window holding one confirm button, and onDestroy removes that window while it is still attached.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import unnamed.ActivityHelper;
import unnamed.YaoYaoKanCloseClickListener;
import unnamed.YaoYaoKanGuardedCloseClickListener;
import unnamed.YaoYaoKanScore10ClickListener;
import unnamed.YaoYaoKanScore50ClickListener;

/**
 * 摇一摇看
 *
 */
public class YaoYaoKanActivity extends Activity{
	private ImageButton  backButton;
	private ImageButton normalButton;//普通游戏
	private ImageButton bigButton;
	private int scores;//用户的总的积分
	private WindowManager windowManager;   
	private int screenWidth;//屏幕宽度
	private int screenHeight;//屏幕高度
	private View scoreView;//结果提示视图
	private String activeId;
	/**
	 * Static accessors take the instance as an argument, so helper classes can read private fields
	 * without instance getters.
	 */
	public static int getScores(YaoYaoKanActivity current){
		return current.scores;
	}
	public static String getActiveId(YaoYaoKanActivity current){
		return current.activeId;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);    
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		setContentView(R.layout.yaoyaolan);
		//加入队列中
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		//获取用户积分
	    scores = this.getIntent().getIntExtra("scores", 0);
	    // Null when the Intent has no "active_id" extra.
	    activeId  = this.getIntent().getStringExtra("active_id");
	    backButton = (ImageButton) findViewById(R.id.btn_back);	
		normalButton = (ImageButton) findViewById(R.id.nomal);
		bigButton = (ImageButton) findViewById(R.id.big);
		backButton.setOnClickListener( new YaoYaoKanCloseClickListener(this));
		normalButton.setOnClickListener( new YaoYaoKanScore10ClickListener(this));
		bigButton.setOnClickListener( new YaoYaoKanScore50ClickListener(this));
	}
	/**
	 * Relies on onCreate having run, because the panel width is derived from screenWidth. Each
	 * call inflates a fresh view and stores it in scoreView, which onDestroy later uses to remove
	 * it.
	 */
	public static void showScorePanel(YaoYaoKanActivity activity){
		activity.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	    WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
		// A sub-panel window is layered above this activity's window, and FLAG_DIM_BEHIND with
		// dimAmount 0.5 half-darkens everything beneath it.
		windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL; 
		windowManagerParams.width = LayoutParams.WRAP_CONTENT;
		windowManagerParams.height = LayoutParams.WRAP_CONTENT;
		windowManagerParams.format = PixelFormat.RGBA_8888;
		windowManagerParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		windowManagerParams.dimAmount = 0.5f;
		
		// Overrides the WRAP_CONTENT width set above using integer division; a 1080px-wide screen
		// gives 1080*3/7 = 462px.
		windowManagerParams.width = activity.screenWidth*3/7;
		LayoutInflater inflater = LayoutInflater.from(activity);
		 activity.scoreView = inflater.inflate(R.layout.yyk_scores, null);
		activity.scoreView.findViewById(R.id.imageId);
		activity.scoreView.findViewById(R.id.text);
		
		Button leftButton = (Button)activity.scoreView.findViewById(R.id.btn_left);	
		Button rightButton = (Button)activity.scoreView.findViewById(R.id.btn_right);	
		// Only the left button stays in the panel, relabelled as the confirm button.
		rightButton.setVisibility(View.GONE);
		leftButton.setText("确定");
		
		leftButton.setOnClickListener(new YaoYaoKanGuardedCloseClickListener(activity));
		activity.windowManager.addView(activity.scoreView, windowManagerParams);

	}
	
    @Override
    protected void onDestroy() {
        // A non-null parent means the view is still attached; WindowManager throws if asked to
        // remove a view it does not hold.
        if (windowManager != null && scoreView != null && scoreView.getParent() != null) {
            windowManager.removeViewImmediate(scoreView);
        }
        scoreView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back is consumed here, so the activity always finishes with RESULT_OK rather than
	        // the default cancelled result.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return true;
            } else {
                    return super.onKeyDown(keyCode, event);
            }
	    }
}
