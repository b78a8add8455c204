/*
 * A full-screen player for a list of cameras handed in through the launching Intent. onCreate
 * reads the camera list, the start index and the share type, and passes the list and index to the
 * VideoRelativeLayout. It then registers this activity as the layout's callback and calls the
 * layout's onCreate. The three radio buttons act as one exclusive set, with the third checked
 * first. The Back key is consumed, and the static accessors hand the list, the layout and the
 * share type to helper classes that receive this instance.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.view.VideoRelativeLayout;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.DelayedOpenThread;
import unnamed.MainStopListener;

/**
 * RebackVideo lets the video layout report back through recClick, which is registered on
 * videoview01 in onCreate.
 */
public class HIKVideoDetailMainActivity extends Activity implements CompoundButton.OnCheckedChangeListener,VideoRelativeLayout.RebackVideo{
     private RadioGroup group;
    private RadioButton radioButton1, radioButton2, radioButton3;
    private LinearLayout toplayout;
    private VideoRelativeLayout videoview01;
    private List<MonitorCameraInfo> cameraInfoList = null;
    /**
     * Index into cameraInfoList of the camera being shown. It comes from the "current" extra (0
     * when absent) and is later replaced by whatever recClick receives.
     */
    public int  current = 0;
    private String share_type;
    private Button cut;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_relativelayout_h);     
        // The instance returned here is discarded; addActivity is called statically to register
        // this activity with the helper.
        ActivityHelper.getInstance();
    	  ActivityHelper.addActivity(this);		
    	 //去系统搞定状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        toplayout=(LinearLayout) findViewById(R.id.top) ;
        toplayout.setVisibility(View.GONE); 
        //初始化一些所需的数值
        Intent intent=getIntent();
        // Null if the "list" extra is missing; the value is passed to the layout unchecked.
        cameraInfoList = intent.getParcelableArrayListExtra("list");     
        current=intent.getIntExtra("current", 0);	
        share_type=intent.getStringExtra("share_type");
        videoview01 = (VideoRelativeLayout) findViewById(R.id.FaceRelativeLayout);
        videoview01.setCameraInfoList(cameraInfoList);
        videoview01.setCurrent(current);
        // The list, index, play type 1 and callback are all set on the layout before its
        // onCreate() is called below.
        videoview01.setPlayType(1);
        videoview01.RebackVideo(this);
        videoview01.onCreate();
        group = (RadioGroup) findViewById(R.id.tab_radiogroup);
        radioButton1 = (RadioButton) findViewById(R.id.rb_tab1);
        radioButton2 = (RadioButton) findViewById(R.id.rb_tab2);
        radioButton3 = (RadioButton) findViewById(R.id.rb_tab3);
        radioButton1.setOnCheckedChangeListener(this);
        radioButton2.setOnCheckedChangeListener(this);
        radioButton3.setOnCheckedChangeListener(this);
        // This fires onCheckedChanged for button 3, which only unchecks buttons 1 and 2 and does
        // not call setPlay.
        radioButton3.setChecked(true);
        cut = (Button) findViewById(R.id.cut);
        cut.setOnClickListener(new MainStopListener(this));
        
    }
    
	//拦截返回键,不退出播放界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks Back as handled, so the default finish never runs; every other key
		// goes to Activity.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a sibling fires this listener again with isChecked false, which falls
		// through, so the setChecked(false) calls below do not cascade.
		if(isChecked){
		    if (buttonView == radioButton1) {
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
	    		// Buttons 1 and 2 both request play mode 1 on the layout; only the order of the
	    		// calls differs.
	    		videoview01.setPlay((byte)1);

            } else if (buttonView == radioButton2) {
	    		videoview01.setPlay((byte)1);
                radioButton1.setChecked(false);
                radioButton3.setChecked(false);           

            } else if (buttonView == radioButton3) {
               radioButton1.setChecked(false);
               radioButton2.setChecked(false);              

            }
		}
		
	}
	 /**
	  * Starts a new DelayedOpenThread with this activity and returns without waiting for it.
	  */
	 public final void startCutTask(){
			new DelayedOpenThread(this).start();
	 }
    public static List getCameraInfoList(HIKVideoDetailMainActivity ins){
    	return ins.cameraInfoList;
    }
    public static VideoRelativeLayout getVideoLayout(HIKVideoDetailMainActivity ins){
    	return ins.videoview01;
    }
    public static String getShareType(HIKVideoDetailMainActivity ins){
    	return ins.share_type;
    }


	@Override
	public void recClick(int flag, byte playtype) {
		// The index sent by the layout becomes current; playtype is not used here.
		this.current=flag;
		
	}

}
