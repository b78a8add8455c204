/*
 * Drives a meeting sign-in screen. onCreate reads the meeting id, set id and list position from
 * the launching intent and loads the user from the local database. It also registers a receiver
 * for the "action.nfc.meetingsign" broadcast and shows one of three NFC hints. A sign string, such
 * as the one returned for request code 10, goes to runSignCheck, which hands it to a new
 * SignRequestThread. showSignResult turns a result code into a dimmed popup added through the
 * WindowManager. Static accessors take the activity as an argument, so helper classes can read and
 * change its private state.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier0.R;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.MeetingSignHandler;
import unnamed.NfcSignReceiver;
import unnamed.SignDoneClickListener;
import unnamed.QrScanClickListener;
import unnamed.SignRequestThread;
import unnamed.VoiceReceiveClickListener;
import unnamed.RemoveViewFinishClickListener;
import unnamed.RetryClickListener;

public class MeetingSignActivity extends Activity{
	
	private Button backButton;
	private Button nextButton;
	private TextView titleText;
	private View titleView;
	private RelativeLayout rightLayout;
	private RelativeLayout leftLayout;
	private View rightView;
	private View leftView;
	private LinearLayout shareLayout;
	private TextView flowingText;
	private LinearLayout nfcLayout;
	private TextView nfcHintText;
	private Handler handler;
	private AppDatabaseHelper userLoader;
	private UserInfo userInfo;
	/**
	 * Set to true only through setNfcSign and cleared when a request-code-10 result arrives;
	 * showSignResult uses it to pick the hint text for invalid results.
	 */
	private boolean nfcSign;
	/**
	 * Pixel width captured in onCreate; showSignResult sizes the popup from it, so it must not run
	 * before onCreate.
	 */
	private int screenWidth;
	private int screenHeight;
	private WindowManager popupManager;
	/**
	 * The popup last added to popupManager, or null before the first showSignResult; its parent is
	 * checked before any removal, so a view that was never attached is not removed.
	 */
	private View resultView;
	/**
	 * Copied from the popup's hint text after the result code is matched; if no code matches, it
	 * holds whatever text the layout gives that view.
	 */
	private String resultHint;
	private ImageButton voiceButton;
	private BroadcastReceiver receiver;
	private ShareUtil shareUtil;
	private String setId;
	private String meetingId;
	/**
	 * Defaults to 0 when the "pos" extra is absent; on back it is returned together with
	 * meetingId.
	 */
	private int position;
	/**
	 * Starts false and is set only through markResultChanged; it decides whether the back key
	 * reports RESULT_OK.
	 */
	private boolean resultChanged;
	private String statusText;

	/**
	 * Handler and receiver are built here, before onCreate, so the receiver already exists when
	 * onCreate registers it.
	 */
	public MeetingSignActivity(){
		resultChanged = false;
		handler = new MeetingSignHandler(this);
		receiver = new NfcSignReceiver(this);
	}
	
	/**
	 * Each accessor takes the activity explicitly, which lets classes holding the activity reach
	 * its private fields; setNfcSign can only set the flag, and clearing it happens in
	 * onActivityResult.
	 */
	public static void setStatusText(MeetingSignActivity activity, String statusText){
		activity.statusText = statusText;
	}
	
	public static String getStatusText(MeetingSignActivity activity){
		return activity.statusText;
	}
	
	public static void setNfcSign(MeetingSignActivity activity){
		activity.nfcSign = true;
	}
	
	public static View getResultView(MeetingSignActivity activity){
		return activity.resultView;
	}
	
	public static ShareUtil getShareUtil(MeetingSignActivity activity){
		return activity.shareUtil;
	}
	
	public static String getResultHint(MeetingSignActivity activity){
		return activity.resultHint;
	}
	
	public static WindowManager getPopupManager(MeetingSignActivity activity){
		return activity.popupManager;
	}
	
	public static String getSetId(MeetingSignActivity activity){
		return activity.setId;
	}
	
	public static String getMeetingId(MeetingSignActivity activity){
		return activity.meetingId;
	}
	
	public static UserInfo getUserInfo(MeetingSignActivity activity){
		return activity.userInfo;
	}
	
	public static int getPosition(MeetingSignActivity activity){
		return activity.position;
	}
	
	public static void markResultChanged(MeetingSignActivity activity){
		activity.resultChanged = true;
	}
	
	public static boolean isResultChanged(MeetingSignActivity activity){
		return activity.resultChanged;
	}
	
	public static Handler getHandler(MeetingSignActivity activity){
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_sign);
		
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// Screen size is read once here; a later rotation does not update it.
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        screenWidth = dm.widthPixels;  
        screenHeight = dm.heightPixels;  
        
		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		// A missing "ID" or "set_id" extra leaves the field null.
		meetingId = getIntent().getStringExtra("ID");
		setId = getIntent().getStringExtra("set_id");
		position = getIntent().getIntExtra("pos", 0);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new SignDoneClickListener(this));
		
		backButton.setText("会议签到");
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("保存");
		nextButton.setVisibility(View.GONE);
		shareLayout = (LinearLayout) findViewById(R.id.linear_share);
		flowingText = (TextView) findViewById(R.id.flowing);
		// shareUtil must exist before any activity result arrives, because onActivityResult
		// forwards every result to its tencent field.
		shareUtil = new ShareUtil(this, shareLayout, flowingText, "001");
		
		
		leftLayout = (RelativeLayout) findViewById(R.id.left);
		rightLayout = (RelativeLayout) findViewById(R.id.right);
		leftView = findViewById(R.id.left_view);
		rightView = findViewById(R.id.right_view);
		
		nfcLayout = (LinearLayout) findViewById(R.id.nfc);
		nfcHintText = (TextView) findViewById(R.id.text);
		// From API 33 the receiver is registered as not exported, so it only gets broadcasts from
		// this app; in every case onDestroy unregisters it.
		IntentFilter filter=new IntentFilter("action.nfc.meetingsign");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(receiver, filter);
		}
		userLoader = new AppDatabaseHelper(this);
		// The user record is loaded once here and exposed through getUserInfo.
		userInfo = userLoader.getUserInfo();
		System.out.println("uuuuuuuuuuuuuuuuuuuuu");
		// Taps on the right-hand area go to QrScanClickListener.
		rightLayout.setOnClickListener(new QrScanClickListener(this));

		
		// Three cases: with no NFC feature, the no-NFC image and a hint to scan the QR code; with
		// the feature but a null or disabled adapter, a hint to turn NFC on; with an enabled
		// adapter, a hint to touch the tag. The last two use the same background.
		if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)){
			NfcAdapter nfcAdapter = ((NfcManager)getSystemService(NFC_SERVICE)).getDefaultAdapter();
			if((nfcAdapter == null) || !nfcAdapter.isEnabled()){
				nfcLayout.setBackgroundResource(R.drawable.sign_nfc);
				nfcHintText.setText("请开启NFC开关再进行签到");
			}else{
				nfcLayout.setBackgroundResource(R.drawable.sign_nfc);
				nfcHintText.setText("请接触NFC标签");
			}
		}else{
			nfcLayout.setBackgroundResource(R.drawable.sign_no_nfc);
			nfcHintText.setText("该手机暂不支持此功能,请扫描二维码签到");
		}
		
	}
	
	/**
	 * Returns at once after starting a new thread per call, with no limit on how many run
	 * together; the "00" type is what onActivityResult passes for a scanned string.
	 */
	public final void runSignCheck(String sign, String type){
		
		SignRequestThread requestThread = new SignRequestThread(this,sign, type);
		requestThread.start();

	}
	
	/**
	 * Requires onCreate to have run, because the popup width is taken from screenWidth. Each call
	 * removes a popup still shown, then inflates and adds a new view as resultView, which the
	 * dismiss listener removes.
	 */
	public static void showSignResult(final MeetingSignActivity activity, String result, String resultTime){
		
		WindowManager.LayoutParams wmParams;
		
		// "window" is the WINDOW_SERVICE name.
		activity. popupManager = (WindowManager) activity.getSystemService("window");
		// The old popup is removed before resultView is replaced; otherwise it would stay attached
		// with no field left pointing at it.
		if(activity.resultView != null && activity.resultView.getParent() != null){
			activity.popupManager.removeView(activity.resultView);
		}
		wmParams = new WindowManager.LayoutParams();
		// The width set here is overwritten below; only the height keeps WRAP_CONTENT.
		wmParams.type = LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		  wmParams.width = LayoutParams.WRAP_CONTENT; //宽高可设置具体大小       
		        wmParams.height = LayoutParams.WRAP_CONTENT;   //宽高可设置具体大小      
		        wmParams.format = PixelFormat.RGBA_8888;        
		        // FLAG_DIM_BEHIND with dimAmount 0.5 half-darkens the activity behind the popup.
		        wmParams.flags = LayoutParams.FLAG_DIM_BEHIND;        
		        wmParams.dimAmount = (float) 0.5;     //0.0f完全不暗,1.0f全暗         
		        // Integer arithmetic: on a 1080-pixel-wide screen, 1080 * 6 = 6480, and 6480 / 7 =
		        // 925 pixels.
		        wmParams.width = activity.screenWidth * 6 / 7;
		        activity.resultView = LayoutInflater.from(activity).inflate(R.layout.user_sign_result_new, null);
		        
		      //弹出窗口内容：
				TextView signTime = (TextView) activity.resultView.findViewById(R.id.time_signresult);
				TextView signResult = (TextView) activity.resultView.findViewById(R.id.result_signresult);
				//会议时间和地点
				RelativeLayout placeLayout = (RelativeLayout) activity.resultView.findViewById(R.id.direction);
				// The place, time, checker and reason sections of the shared layout are all hidden
				// for meeting sign-in.
				placeLayout.setVisibility(View.GONE);
				RelativeLayout timeLayout = (RelativeLayout) activity.resultView.findViewById(R.id.schedule);
				timeLayout.setVisibility(View.GONE);
				activity.resultView.findViewById(R.id.picresult);
				ImageView hintImage = (ImageView)activity.resultView.findViewById(R.id.result_image);
				TextView hintText = (TextView) activity.resultView.findViewById(R.id.hint_text);
				signTime.setText(resultTime);
				Button reasonButton = (Button) activity.resultView.findViewById(R.id.reason);
				activity.voiceButton = (ImageButton) activity.resultView.findViewById(R.id.voice_btn);
				activity.voiceButton.setOnClickListener(new VoiceReceiveClickListener(activity));
				RelativeLayout personLayout = (RelativeLayout) activity.resultView.findViewById(R.id.check_per_layout);
				personLayout.setVisibility(View.GONE);
				RelativeLayout reasonLayout= (RelativeLayout) activity.resultView.findViewById(R.id.reason_layout);
				reasonLayout.setVisibility(View.GONE);
				
				// "1" (late) and "2" (left early) show red; "3" and "6" both show normal in green;
				// "4" and "x" both show invalid in red. For a non-NFC sign the two invalid codes
				// share the expired-QR hint. For NFC, "4" says the time is out of range and "x"
				// says the tag is invalid. Any other code leaves the layout's default texts and
				// image.
				if("1".equals(result)){
					signResult.setText("迟到");
					hintText.setText("OMG~您迟到了！");
					hintImage.setImageResource(R.drawable.cry);
					signResult.setTextColor(Color.RED);
					reasonButton.setVisibility(View.VISIBLE);
				}else if("2".equals(result)){
					signResult.setText("早退");
					hintText.setText("啊哟~早退！");
					hintImage.setImageResource(R.drawable.startle);
					signResult.setTextColor(Color.RED);
					reasonButton.setVisibility(View.VISIBLE);
				}else if("3".equals(result)){
					hintText.setText("您正常签到！");
					hintImage.setImageResource(R.drawable.smile);
					signResult.setText("正常");
					signResult.setTextColor(Color.GREEN);
				}else if("4".equals(result)){
					signResult.setText("无效");
					if(!activity.nfcSign){
						hintText.setText("当前二维码失效,本次打卡无效,请重新打卡！");
					}else{
						hintText.setText("当前签到时间不在有效范围内，请重新打卡！");
					}
					hintImage.setImageResource(R.drawable.sweat);
					signResult.setTextColor(Color.RED);
				}else if("6".equals(result)){
					signResult.setText("正常");
					hintText.setText("正常签到！");
					signResult.setTextColor(Color.GREEN);
					hintImage.setImageResource(R.drawable.smile);
				}else if("x".equals(result)){
					signResult.setText("无效");
					if(!activity.nfcSign){
						hintText.setText("当前二维码失效,本次打卡无效,请重新打卡！");
					}else{
						hintText.setText("当前NFC贴片无效，请更换NFC贴片重新打卡！");
					}
					hintImage.setImageResource(R.drawable.sweat);
					signResult.setTextColor(Color.RED);
				}
				
				
				// Read after the branch so it holds the hint text chosen above.
				activity. resultHint = hintText.getText().toString();
				
				Button share = (Button) activity.resultView.findViewById(R.id.share);	
				Button certain = (Button) activity.resultView.findViewById(R.id.certain);
				// "certain" goes to RemoveViewFinishClickListener and "share" goes to
				// RetryClickListener.
				certain.setOnClickListener(new RemoveViewFinishClickListener(activity));
				share.setOnClickListener(new RetryClickListener(activity));
				reasonButton.setVisibility(View.GONE);
				
		  // Each call attaches exactly one new view, after any earlier one was removed above.
		  activity.popupManager.addView(activity.resultView, wmParams);
		
	}
	
	@Override        
	public boolean onKeyDown(int keyCode, KeyEvent event) {        
	    // Back always finishes; the extras are written onto the activity's own launch intent, and
	    // RESULT_OK is set only when resultChanged is true.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {  
	    	if(resultChanged){
	    		Intent intent=getIntent();	
	    		intent.putExtra("ID", meetingId);
	    		intent.putExtra("pos", position);
	    	  	setResult(RESULT_OK, intent);
	    	}
	    	this.finish();
	    	return true;
	    } else { 
	    	return super.onKeyDown(keyCode, event);
	    }	     
	}
	
	@Override
	public void onDestroy(){
		// The popup is removed synchronously before the activity's window goes away, so the added
		// view does not outlive it.
		if(resultView != null && resultView.getParent() != null){
			popupManager.removeViewImmediate(resultView);
		}
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Every result, whatever its request code, reaches shareUtil.tencent first.
	        shareUtil.tencent.onActivityResult(requestCode, resultCode, data);
	        if (resultCode == RESULT_OK) {
	            switch (requestCode) {
	              
	            // Request 10 with RESULT_OK is a non-NFC sign: nfcSign is cleared so invalid
	            // results show the QR hint, and the "str" extra is checked with type "00".
	            case 10:
	            	nfcSign=false;
	            	Bundle bundle = data.getExtras();
	            	String sign = bundle.getString("str");
	                runSignCheck(sign, "00");
	                break;
	            default:
	                break;
	        }
		}
	 }
	
}
