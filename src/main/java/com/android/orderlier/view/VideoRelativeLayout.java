/*
 * Hosts a ViewPager of camera surfaces with a row of dots. After the camera list and callback are
 * set, onCreate builds a blank page, one surface per camera and another blank page, plus one dot
 * per page with the two end dots hidden. A page selection moves the highlight and snaps off the
 * blank ends; after a delay, PlayPageHandler starts the selected surface and reports it through
 * RebackVideo. current is the zero-based camera index; lastPage is the page last started.
 */
package com.android.orderlier.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewListAdapter;

public class VideoRelativeLayout  extends RelativeLayout {
	private Context context;
	private View view;
	ViewPager vp_face;
	ArrayList<View> pageViews;
	ArrayList<ImageView> pointViews;
	private ViewListAdapter adapter;
	private LinearLayout layout_point;
	RebackVideo changeListener;
	/**
	 * Set through setCameraInfoList before onCreate; pages are built from its size once, so later
	 * changes add no pages.
	 */
	List<MonitorCameraInfo> cameraInfoList=new ArrayList<MonitorCameraInfo>();
	public int  playType;
	ProgressBar loading;
	
	public RebackVideo getChgLsn() {
		return changeListener;
	}

	/**
	 * Stores the callback PlayPageHandler invokes without a null check, so it must be set before
	 * the first delayed start fires.
	 */
	public void RebackVideo(RebackVideo rebackVideo) {
		this.changeListener = rebackVideo;
	}

	public List<MonitorCameraInfo> getCameraInfoList() {
		return cameraInfoList;
	}

	public void setCameraInfoList(List<MonitorCameraInfo> cameraInfoList) {
		this.cameraInfoList = cameraInfoList;
	}

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	int current = 0;
	int lastPage = 0;
	/**
	 * Created on the constructing thread, normally the UI thread, so delayed start messages run
	 * view code there.
	 */
	Handler handler = new PlayPageHandler(this);
	
	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public VideoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public VideoRelativeLayout(Context context) {
		super(context);
		this.context=context;
	}
	
	@Override
	protected void onFinishInflate() {
		 super.onFinishInflate();
		 current=0;
	}
	
	/**
	 * The views must be found before pages and dots are built, and the first camera starts two
	 * seconds later.
	 */
	public void onCreate() {
		Init_View();
		Init_viewPager();
		Init_Point();
		Init_Data();
		
		invalidateUI(2);
		
	}

	private void Init_View() {
		vp_face = (ViewPager) this.findViewById(R.id.vp_contains);
		layout_point = (LinearLayout) this.findViewById(R.id.iv_image);
		view = findViewById(R.id.ll_facechoose);
		loading = (ProgressBar) this.findViewById(R.id.loading);
	}

	private void Init_viewPager() {
		pageViews = new ArrayList<View>();
		
		View placeholder = new View(context);
		placeholder.setBackgroundColor(0);
		pageViews.add(placeholder);
		
		for (int i = 0; i < cameraInfoList.size(); i++) {
			Sjrs08SurfaceView surfaceView= new Sjrs08SurfaceView(context);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 150);
			surfaceView.setLayoutParams(params);
			pageViews.add(surfaceView);
		}
		
		View  viewN=new View (context);
		viewN.setBackgroundColor(0);
		pageViews.add(viewN);
	}

	private void Init_Point() {
		pointViews = new ArrayList<ImageView>();
		ImageView imageView;
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 4;
			layoutParams.rightMargin = 4;
			layoutParams.width = 8;
			layoutParams.height = 8;
			layout_point.addView(imageView, layoutParams);
			// For example, two cameras give four pages and four dots: dots 0 and 3 are hidden, and
			// dot 1, the first camera, starts highlighted.
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}
			pointViews.add(imageView);
		}
	}

	private void Init_Data() {
		adapter = new ViewListAdapter(pageViews);
		vp_face.setAdapter(adapter);
		// current is 0 here, so the pager opens on page 1, the first camera.
		vp_face.setCurrentItem(current + 1);
		vp_face.setOnPageChangeListener(new PageChangeListener(this));
	}
	
    /**
     * Selects page current + 1, the page of camera index current; for example, current 2 selects
     * page 3 and leaves current at 2. Blank ends snap back; other pages start after one second.
     */
    public void setCurrentPage(){  
    	int next = current + 1;
    	
    	vp_face.setCurrentItem(next, true);
    	current=next-1;
    	draw_Point(next);
    	
    	if (next == pointViews.size() - 1 || next == 0) {
    		// 首尾是占位页，跳回相邻的真实页
    		if(next==0){
    			vp_face.setCurrentItem(next + 1);
                pointViews.get(1).setBackgroundResource(R.drawable.d2);
    			
    			
    		}else{
    			vp_face.setCurrentItem(next - 1);
                pointViews.get(next-1).setBackgroundResource(R.drawable.d2);
    		}
			
    	} else {
    		if (!((Sjrs08SurfaceView)pageViews.get(next)).playFlag) {
    			loading.setVisibility(View.VISIBLE);
			}
    		invalidateUI(1);
    	}
	}
	
	//设置选中的tip的背景
        public  void  draw_Point(int j) {
		
		// Starts at 1 so the leading blank dot is untouched; a j of 0 highlights no dot.
		for (int i =  1; i < pointViews.size(); i++) {
			if (j  == i) {
				pointViews.get(i).setBackgroundResource(R.drawable.d2);
			}  else  {
				pointViews.get(i).setBackgroundResource(R.drawable.d1);
			}  
		}
	}
	
	 /**
	  * time is in seconds; each call starts its own thread and posts its own start message.
	  */
	 public  void  invalidateUI( int  time) { 
	        new  DelayedSwitchThread( this, time).start();  
	} 
    
	public void stopView(){
		if(lastPage>0){
			((Sjrs08SurfaceView) pageViews.get(lastPage)).stopData();
		}
	}
	
	/**
	 * The pager's current page must be a camera surface for the cast to succeed.
	 */
	public void setPlay(byte type){
		this.playType=type;
		int page = vp_face.getCurrentItem();
		((Sjrs08SurfaceView) pageViews.get(page)).setDVRConfig(type);
	}
	
	public interface RebackVideo {
		/** 反馈回调 */
		public void recClick(int index,byte playtype);
	}
	
	
}
