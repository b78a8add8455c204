/*
 * Plays a list of cameras in a VideoRelativeLayout, starting at the index given in the intent, and
 * lets the user pick stream quality with three tabs kept mutually exclusive by hand. The layout
 * reports camera and quality changes back through recClick, which updates the tabs and the title.
 * A filter dialog lists every camera through MyAdapter. The favorite icon, FavoriteUpdater and
 * VideoFavoriteHandler handle favorites, and the back key stops the video before finishing.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.view.VideoRelativeLayout;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.FavoriteDialogListener;
import unnamed.FavoriteRefreshThread;
import unnamed.FavoriteToggleListener;
import unnamed.FavoriteUpdater;
import unnamed.DelayedSwitchThread;
import unnamed.StopAndFinishListener;
import unnamed.StopViewListener;
import unnamed.VideoFavoriteHandler;
import unnamed.VideoItemClickListener;

public class HIKVideoDetailActivity extends Activity implements CompoundButton.OnCheckedChangeListener,
        VideoRelativeLayout.RebackVideo {
    private VideoRelativeLayout videoLayout;
    private List<MonitorCameraInfo> cameraInfoList =null;
    /**
     * Public and rewritten by recClick, so it follows the camera the layout reports.
     */
    public int currentIndex=0;
    private LinearLayout topLayout;
    private View titleView;
    private TextView titleText;
    private Button nextButton;
    private Button backButton;
    private RadioGroup tabGroup;
    private RadioButton tab1;
    private RadioButton tab2;
    private RadioButton tab3;
    private AppDatabaseHelper userSession;
    private String shareType;
    // 暂停按钮
 	private Button cutButton;
 	private TextView videoTitle;
 	// 收藏图标
 	private ImageView favoriteIcon;
 	private String shareText;
 	private ListView shareList;
 	private MyAdapter shareAdapter;
 	private ProgressDialog progressDialog=null;
 	private Handler handler = new VideoFavoriteHandler(this);
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_relativelayout);
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);
        topLayout = (LinearLayout) this.findViewById(R.id.top);
        titleView = this.findViewById(R.id.title_view);
        titleText = (TextView) titleView.findViewById(R.id.title_text);
        nextButton = (Button) titleView.findViewById(R.id.btn_next);
        backButton = (Button) titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new StopAndFinishListener(this));
		backButton.setText("视频详情");
		nextButton.setOnClickListener(new FavoriteDialogListener(this));
		nextButton.setText("筛选");
		userSession = new AppDatabaseHelper(this);
        Intent i = getIntent();
        // The "list" extra must be present and must contain currentIndex, since the favorite check
        // below indexes it directly.
        cameraInfoList = i.getParcelableArrayListExtra("list");
        currentIndex = i.getIntExtra("current", 0);
        shareType = i.getStringExtra("share_type");
        videoLayout = (VideoRelativeLayout) super.findViewById(R.id.FaceRelativeLayout);
		videoLayout.setCameraInfoList(cameraInfoList);
		videoLayout.setCurrent(currentIndex);
		videoLayout.setPlayType(1);
		videoLayout.RebackVideo(this);
		// The list, start index, play type and callback are all set before the layout's onCreate
		// runs.
		videoLayout.onCreate();
        
        tabGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
        tab1 = (RadioButton) findViewById(R.id.rb_tab1);
        tab2 = (RadioButton) findViewById(R.id.rb_tab2);
        tab3 = (RadioButton) findViewById(R.id.rb_tab3);
        tab1.setOnCheckedChangeListener(HIKVideoDetailActivity.this);
        tab2.setOnCheckedChangeListener(HIKVideoDetailActivity.this);
        tab3.setOnCheckedChangeListener(HIKVideoDetailActivity.this);
        
        cutButton = (Button) findViewById(R.id.cut);
        cutButton.setOnClickListener(new StopViewListener(this));
        videoTitle = (TextView) findViewById(R.id.video_title);
        favoriteIcon = (ImageView) findViewById(R.id.favorites);
		// 读取摄像头收藏进行页面的显示
		if(cameraInfoList.get(currentIndex).getOrder_number()==1000){
			favoriteIcon.setImageResource(R.drawable.favorites_a);
		}else{
			favoriteIcon.setImageResource(R.drawable.favorites_b);
		}
		favoriteIcon.setOnClickListener(new FavoriteToggleListener(this));
        new FavoriteRefreshThread(this).start(); 
    } 
    
    /**
     * 激活更新收藏线程
     */
	public final void startCameraShare(final String cameramonitorId,final String status){
		// Each call starts a new FavoriteUpdater with the camera id and status; nothing here waits
		// for it.
		new FavoriteUpdater(this,cameramonitorId,status).start();
        
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked tab acts, and unchecking events are ignored; clearing the other
		// two by hand keeps at most one checked. Tabs 1 and 2 both call setPlay(1), and tab 3
		// calls setPlay(2).
		if(isChecked){
			if(buttonView == tab1){
				videoLayout.setPlay((byte)1);
				tab2.setChecked(false);
				tab3.setChecked(false);
				// The title keeps everything before its first "(" and appends the new label. For
				// example, "Gate(流畅)" becomes "Gate(清晰)" and plain "Gate" becomes "Gate(清晰)".
				if(videoTitle.getText().toString().indexOf("(")>=0)
					videoTitle.setText(videoTitle.getText().toString().substring(0,videoTitle.getText().toString().indexOf("("))+"(清晰)");
				else
					videoTitle.setText(videoTitle.getText().toString()+"(清晰)");
			}else if(buttonView == tab2){
				videoLayout.setPlay((byte)1);
				tab1.setChecked(false);
				tab3.setChecked(false);
				if(videoTitle.getText().toString().indexOf("(")>=0)
					videoTitle.setText(videoTitle.getText().toString().substring(0,videoTitle.getText().toString().indexOf("("))+"(均衡)");
				else
					videoTitle.setText(videoTitle.getText().toString()+"(均衡)");
			}else if(buttonView == tab3){
				tab1.setChecked(false);
				tab2.setChecked(false);
				videoLayout.setPlay((byte)2);
				if(videoTitle.getText().toString().indexOf("(")>=0)
					videoTitle.setText(videoTitle.getText().toString().substring(0,videoTitle.getText().toString().indexOf("("))+"(流畅)");
				else
					videoTitle.setText(videoTitle.getText().toString()+"(流畅)");
			}
        }
	}

	@Override
	public void recClick(int current, byte type) {
		// A type of 0 maps to tab1, 1 to tab2 and any other value to tab3. Checking a tab fires
		// onCheckedChanged only if it was unchecked, and the title is then rebuilt from the camera
		// alias either way.
		currentIndex = current;
		String qualityLabel = null;
		if(type == 0){
			tab1.setChecked(true);
			qualityLabel="(清晰)";
		}else if(type == 1){
			tab2.setChecked(true);
			qualityLabel="(均衡)";
		}else{
			tab3.setChecked(true);
			qualityLabel="(流畅)";
		}
		videoTitle.setText(cameraInfoList.get(current).getCamena_alias()+qualityLabel);
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// After stopping, RESULT_OK goes to the caller, and returning true consumes the key so
        	// the default back handling does not also run.
        	videoLayout.stopView();
        	// The video is stopped before finishing.
        	setResult(RESULT_OK);
        	finish();
        	return true;
        }else{
        	return super.onKeyDown(keyCode, event);            
        } 
    }
	/**
	 * 展示分享列表对话框
	 */
	public static void showFilterDialog(HIKVideoDetailActivity act){
    	View view = act.getLayoutInflater().inflate(R.layout.videosearch, null);
    	Dialog dialog = new Dialog(act, R.style.transparentFrameWindowStyle);//定义一个dialog
    	//指定dialog对应的view
    	dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    	//得到dialog对应的window对象
    	Window window = dialog.getWindow();
    	//设置dialog显示的位置以及其宽度等信息
    	window.setWindowAnimations(R.style.main_menu_animstyle);
    	WindowManager.LayoutParams lp = window.getAttributes();
    	lp.x = 0;
    	lp.y = act.getWindowManager().getDefaultDisplay().getHeight();
    	lp.width = ViewGroup.LayoutParams.FILL_PARENT;
    	lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    	// Applies the edited attributes (zero x, y equal to the display height, full width,
    	// wrapped height) to the dialog's window.
    	dialog.onWindowAttributesChanged(lp);
    	dialog.setCanceledOnTouchOutside(true);
    	dialog.show();
    	// Each call builds a new dialog and adapter and overwrites shareList and shareAdapter; no
    	// Dialog reference is kept here, and touching outside closes it.
    	act.shareList = (ListView) view.findViewById(R.id.sharelists);
    	act.shareAdapter = act.new MyAdapter(act);
    	act.shareList.setAdapter(act.shareAdapter);
    }
	/**
	 * 启动延时切换线程
	 */
	public final void startDelayedSwitch(){
		new DelayedSwitchThread(this).start();
	}
	/**
	 * 列表对话框适配器方法
	 */
	public class MyAdapter extends BaseAdapter{

		/**
		 * Exposes the enclosing activity to code that holds only the adapter, such as the listener
		 * built with this adapter in getView.
		 */
		public final HIKVideoDetailActivity activity = HIKVideoDetailActivity.this;
		private Context mContext;

		public MyAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// Zero rows when the list is null or empty.
			return cameraInfoList==null||cameraInfoList.isEmpty()?0:cameraInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the camera object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			MonitorCameraInfo itemStr = cameraInfoList.get(position);
			ViewHolder holder;
			// 分享列表子项
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(HIKVideoDetailActivity.this).inflate(R.layout.hikvideolistitem,null);
				holder.itemLayout = (LinearLayout) view.findViewById(R.id.item);
				holder.msgLayout = (LinearLayout) view.findViewById(R.id.msgitem);
				holder.msgText = (TextView) view.findViewById(R.id.msg);
				holder.favoriteIcon = (ImageView) view.findViewById(R.id.favorites);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.msgText.setText(itemStr.getCamena_alias());
			// Position tags are rewritten on every bind because a recycled row can show a
			// different position; a new VideoItemClickListener is attached each time as well.
			holder.msgLayout.setTag(position);
			holder.favoriteIcon.setTag(position);
			holder.msgLayout.setOnClickListener(new VideoItemClickListener(this));
			// The favorite icon is hidden in every row of this list.
			holder.favoriteIcon.setVisibility(View.GONE);
			// Even positions get item_bg and odd ones get list_bg_gray, which gives alternating
			// stripes.
			if(position%2==0) {   
				holder.itemLayout.setBackgroundResource(R.drawable.item_bg);
	       }else {   
	        	holder.itemLayout.setBackgroundResource(R.drawable.list_bg_gray);
	       }
			return view;
		}

	}
	/**
	 * 列表对话框子项封装对象
	 */
	final class ViewHolder {
		public TextView msgText;
		public LinearLayout itemLayout;
		public LinearLayout msgLayout;
		public ImageView favoriteIcon;
	}

	/**
	 * These static accessors expose private fields to other classes that hold an activity
	 * reference.
	 */
	public static List getCameraInfoList(HIKVideoDetailActivity act) {
		return act.cameraInfoList;
	}

	public static VideoRelativeLayout getVideoLayout(HIKVideoDetailActivity act) {
		return act.videoLayout;
	}

	public static AppDatabaseHelper getUserSession(HIKVideoDetailActivity act) {
		return act.userSession;
	}

	public static String getShareType(HIKVideoDetailActivity act) {
		return act.shareType;
	}

	public static ImageView getFavoriteIcon(HIKVideoDetailActivity act) {
		return act.favoriteIcon;
	}

	public static void setShareText(HIKVideoDetailActivity act, String string) {
		act.shareText = string;
	}

	public static String getShareText(HIKVideoDetailActivity act) {
		return act.shareText;
	}

	public static void setProgressDialog(HIKVideoDetailActivity act, ProgressDialog progressDialog2) {
		act.progressDialog = progressDialog2;
	}

	public static ProgressDialog getProgressDialog(HIKVideoDetailActivity act) {
		return act.progressDialog;
	}

	public static Handler getHandler(HIKVideoDetailActivity act) {
		return act.handler;
	}
}
