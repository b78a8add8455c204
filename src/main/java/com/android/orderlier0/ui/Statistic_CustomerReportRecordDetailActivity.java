/*
 * Shows one saved record passed in the "data" intent extra as a map: read-only fields, attached
 * pictures and voice clips, and the reviews and praises left on it. Each attachment is held in
 * `pictures` as one entry per 100 KB chunk. The two gallery adapters rebuild their lists from it
 * on every count, keeping only final-chunk entries of type "0" (picture) or "1" (voice). onCreate
 * binds the views and then starts three worker threads, which call back through the static
 * accessors and the two handlers. Review rows go through splitReviews, which sorts them by score
 * into the praise line and the reply list.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import unnamed.ImageUtils;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier.view.MyListViewForScorllView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.AppUtils;
import unnamed.AudioRecorder;
import unnamed.AttachmentListThread2;
import unnamed.AttrSelectClickListener;
import android.util.Base64;
import unnamed.CapturePhotoClickListener2;
import unnamed.CloseInputClickListener;
import unnamed.ContactSelectClickListener;
import unnamed.CustomerSelectClickListener;
import unnamed.CustomerTypeThread2;
import unnamed.DetailMessageHandler;
import unnamed.DialogItemClickListener;
import unnamed.DismissDialogListener;
import unnamed.EditToggleClickListener2;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.FileDownloadThread4;
import unnamed.FinishClickListener6;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryItemTouchListener;
import unnamed.HideInputClickListener;
import unnamed.ImageLoader;
import unnamed.ImageUtils2;
import unnamed.LoadReviewInfoThread2;
import unnamed.Md5Thread;
import unnamed.Md5Util;
import unnamed.PictureTouchListener;
import unnamed.PraiseClickListener5;
import unnamed.ProgressTickThread;
import unnamed.RecordModifyThread2;
import unnamed.RefreshLayoutClickListener;
import unnamed.ReplyTextWatcher2;
import unnamed.ReportHandler;
import unnamed.SendCommentClickListener2;
import unnamed.ShowInputClickListener;
import unnamed.UpdateDataThread4;
import unnamed.UploadReviewThread2;
import unnamed.VoiceRecordListener;

/**
 * Receives voice-recorder completions through onRecordFinished and confirm-dialog results through
 * recClick. Its private state is reached from the helper listener, handler and thread classes only
 * through the static accessors below.
 */
public class Statistic_CustomerReportRecordDetailActivity extends Activity implements VoiceRecordListener, MyDialog.Receive{
    
    private Button backButton;
    private Button nextButton;
    private TextView custNameView;
    private TextView relationNameView;
    private TextView typeView;
    private EditText projectEdit;
    private EditText moneyEdit;
    private EditText percentEdit;
    private EditText contentEdit;
    private Button uploadButton;
    private AppDatabaseHelper userInfoLoader;
    private MyGalley picGallery;
    private ImageButton picButton;
    private LinearLayout pictureLayout;
    private CheckBox goodBox;
    private View titleView;
    private LinearLayout mainLayout;
    /**
     * Both handlers are built with this activity during field initialisation. Worker threads fetch
     * them through getUploadHandler and getReportHandler.
     */
    private Handler uploadHandler = new DetailMessageHandler(this);
    private Handler reportHandler = new ReportHandler(this);
    private GalleryImageAdapter imageAdapter;
    /**
     * Resolved once when the class loads. It serves as the recorder's output directory, the image
     * loader's directory, and the place getView looks for downloaded voice files.
     */
    private static final File infoReportDir = new File(Environment.getExternalStorageDirectory()+"/wqsa/InfoReport");
    private PopupWindow recordPopup;
    private View recordView;
    private Button recordButton;
    private TextView timeView;
    private ImageButton recordDeleteButton;
    private ImageButton voiceButton;
    private LinearLayout recordLayout;
    private MyGalley recordGallery;
    private GalleryVoiceAdapter voiceAdapter;
    private LinearLayout repaymentLayout;
    private AudioRecorder recorder;
    private String pendingPath;
    private int selectedPosition;
    private ImageView arrowView;
    private UserInfo currentUser;
    private String contactId;
    /**
     * Holds one Picture per chunk of every attachment, so a three-chunk image appears three times.
     * Only the entry whose islast is "1" stands for the whole file in the galleries.
     */
    private List<Picture> pictures=new ArrayList<Picture>(); 
    private List<Picture> pendingPictures=new ArrayList<Picture>(); 
    /**
     * onRecordFinished adds no new voice entry while this is 2, and then resets it to 0.
     */
    private int uploadState = 0;
    private boolean hasPictures=false;
    private String currentReviewId;
    private String currentState;
    private Button sendReviewButton;
    private EditText reviewEdit;
    private LinearLayout praiseLayout;
    private TextView praiseNamesView;
    private MyListViewForScorllView replyList;
    private CustomDialog progressDialog;
    private TextView messageView;
    private boolean hasVoice=false;
    private CustomProgressDialog loadingDialog = null;
    private String tempImageName = "temp.png";
    long maxFileSize=10240000;
    /**
     * Passed as the first constructor argument of AudioRecorder in onCreate.
     */
    int maxRecordBytes=216000000;
    private Button replayButton;
    private String reportId="";
    private String custId;
    private LinearLayout sendReviewLayout;
    /**
     * splitReviews appends rows to these two lists by REVIEWSCORE. Each call adds to what is
     * already there rather than replacing it.
     */
    public List<Map<String, Object>> normalReviews = new ArrayList<Map<String, Object>>();
    public List<Map<String, Object>> fullScoreReviews = new ArrayList<Map<String, Object>>();
    private String lastReviewText;

    /**
     * These four lists back the selection dialogs. They are filled and read by helper classes
     * through the getters.
     */
    private List<Map<String, Object>> customerItems=new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> customerContactItems=new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> contactItems=new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> stateItems=new ArrayList<Map<String, Object>>();
    private int pictureCount=0;
    private int startIndex =0;	
    private int endIndex =0;
    private LinearLayout contentLayout;
    private String[] imagePaths;
    private String sendReviewText;
    /**
     * Replaced in onCreate by the map from the intent extra. The empty map here is never read.
     */
    private Map<String, Object> reportData=new HashMap<String, Object>();
    /**
     * Position in fullScoreReviews of the current user's own praise, set by refreshPraiseNames.
     */
    private int currentReviewIndex = 0;

	private LinearLayout bottomLayout;
	private int recordSeconds;

	// Accessors used by the listener, handler and worker classes.
	public static Button getNextButton(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.nextButton;
	}
	public static TextView getCustNameView(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.custNameView;
	}
	public static TextView getRelationNameView(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.relationNameView;
	}
	public static TextView getTypeView(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.typeView;
	}
	public static EditText getMoneyEdit(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.moneyEdit;
	}
	public static EditText getPercentEdit(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.percentEdit;
	}
	public static EditText getProjectEdit(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.projectEdit;
	}
	public static EditText getContentEdit(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.contentEdit;
	}
	public static CheckBox getGoodBox(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.goodBox;
	}
	public static void setCurrentReviewId(Statistic_CustomerReportRecordDetailActivity activity,String reviewId){
		activity.currentReviewId=reviewId;
	}
	public static String getCurrentReviewId(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.currentReviewId;
	}
	public static int getCurrentReviewIndex(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.currentReviewIndex;
	}
	public static List getPictures(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.pictures;
	}
	public static List getPendingPictures(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.pendingPictures;
	}
	public static MyGalley getRecordGallery(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.recordGallery;
	}
	public static void setPicGallery(Statistic_CustomerReportRecordDetailActivity activity,MyGalley gallery){
		activity.picGallery=gallery;
	}
	public static void setRecordGallery(Statistic_CustomerReportRecordDetailActivity activity,MyGalley gallery){
		activity.recordGallery=gallery;
	}
	public static MyGalley getPicGallery(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.picGallery;
	}
	public static void setVoiceAdapter(Statistic_CustomerReportRecordDetailActivity activity,GalleryVoiceAdapter adapter){
		activity.voiceAdapter=adapter;
	}
	public static GalleryVoiceAdapter getVoiceAdapter(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.voiceAdapter;
	}
	public static int getUploadState(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.uploadState;
	}
	public static void setUploadState(Statistic_CustomerReportRecordDetailActivity activity,int state){
		activity.uploadState=state;
	}
	public static void setHasVoice(Statistic_CustomerReportRecordDetailActivity activity,boolean value){
		activity.hasVoice=value;
	}
	public static void setHasPictures(Statistic_CustomerReportRecordDetailActivity activity,boolean value){
		activity.hasPictures=value;
	}
	public static boolean getHasPictures(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.hasPictures;
	}
	public static boolean getHasVoice(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.hasVoice;
	}
	public static CustomDialog getProgressDialog(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.progressDialog;
	}
	public static TextView getMessageView(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.messageView;
	}
	public static String getTempImageName(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.tempImageName;
	}
	public static void setTempImageName(Statistic_CustomerReportRecordDetailActivity activity,String name){
		activity.tempImageName=name;
	}
	public static File getInfoReportDir(){
		return infoReportDir;
	}
	public static void setImageAdapter(Statistic_CustomerReportRecordDetailActivity activity,GalleryImageAdapter adapter){
		activity.imageAdapter=adapter;
	}
	public static GalleryImageAdapter getImageAdapter(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.imageAdapter;
	}
	public static PopupWindow getRecordPopup(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.recordPopup;
	}
	/**
	 * Dropping the reference makes the next initLayout call build and show a fresh popup instead
	 * of toggling the old one.
	 */
	public static void clearRecordPopup(Statistic_CustomerReportRecordDetailActivity activity){
		activity.recordPopup=null;
	}
	public static TextView getTimeView(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.timeView;
	}
	public static AudioRecorder getRecorder(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.recorder;
	}
	public static LinearLayout getMainLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.mainLayout;
	}
	public static LinearLayout getBottomLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.bottomLayout;
	}
	public static LinearLayout getRecordLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.recordLayout;
	}
	public static LinearLayout getPictureLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.pictureLayout;
	}
	public static LinearLayout getContentLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.contentLayout;
	}
	public static void setRecordSeconds(Statistic_CustomerReportRecordDetailActivity activity,int seconds){
		activity.recordSeconds=seconds;
	}
	public static int getRecordSeconds(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.recordSeconds;
	}
	public static void setStartIndex(Statistic_CustomerReportRecordDetailActivity activity,int index){
		activity.startIndex=index;
	}
	public static void setEndIndex(Statistic_CustomerReportRecordDetailActivity activity,int index){
		activity.endIndex=index;
	}
	public static int getEndIndex(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.endIndex;
	}
	public static int getStartIndex(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.startIndex;
	}
	public static void setImagePaths(Statistic_CustomerReportRecordDetailActivity activity,String[] paths){
		activity.imagePaths=paths;
	}
	public static String[] getImagePaths(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.imagePaths;
	}
	public static ImageButton getVoiceButton(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.voiceButton;
	}
	public static String getPendingPath(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.pendingPath;
	}
	public static void setPendingPath(Statistic_CustomerReportRecordDetailActivity activity,String path){
		activity.pendingPath=path;
	}
	public static AppDatabaseHelper getUserInfoLoader(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.userInfoLoader;
	}
	public static int getSelectedPosition(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.selectedPosition;
	}
	public static void setSelectedPosition(Statistic_CustomerReportRecordDetailActivity activity,int position){
		activity.selectedPosition=position;
	}
	public static LinearLayout getRepaymentLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.repaymentLayout;
	}
	public static ImageView getArrowView(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.arrowView;
	}
	public static UserInfo getCurrentUser(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.currentUser;
	}
	public static String getCustId(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.custId;
	}
	public static String getContactId(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.contactId;
	}
	public static String getCurrentState(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.currentState;
	}
	public static void setCustId(Statistic_CustomerReportRecordDetailActivity activity,String id){
		activity.custId=id;
	}
	public static void setContactId(Statistic_CustomerReportRecordDetailActivity activity,String id){
		activity.contactId=id;
	}
	public static void setCurrentState(Statistic_CustomerReportRecordDetailActivity activity,String state){
		activity.currentState=state;
	}
	public static List getCustomerItems(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.customerItems;
	}
	public static List getCustomerContactItems(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.customerContactItems;
	}
	public static List getContactItems(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.contactItems;
	}
	public static List getStateItems(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.stateItems;
	}
	public static String getReportId(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.reportId;
	}
	public static Button getSendReviewButton(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.sendReviewButton;
	}
	public static LinearLayout getSendReviewLayout(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.sendReviewLayout;
	}
	public static EditText getReviewEdit(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.reviewEdit;
	}
	public static String getLastReviewText(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.lastReviewText;
	}
	public static String getSendReviewText(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.sendReviewText;
	}
	public static void setLastReviewText(Statistic_CustomerReportRecordDetailActivity activity,String text){
		activity.lastReviewText=text;
	}
	public static Handler getUploadHandler(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.uploadHandler;
	}
	public static Handler getReportHandler(Statistic_CustomerReportRecordDetailActivity activity){
		return activity.reportHandler;
	}

    /** Called when the activity is first created. */
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be inflated before any findViewById below, or every lookup returns
			// null.
			setContentView(R.layout.statistic_customer_reportrecorddetail);
			ActivityHelper.getInstance();
			ActivityHelper.addActivity(this);
			titleView =  findViewById(R.id.title_view);
			nextButton = (Button) titleView.findViewById(R.id.btn_next);
		    backButton = (Button) titleView.findViewById(R.id.btn_back);
			backButton.setOnClickListener(new FinishClickListener6(this));
			// The edit button starts hidden. It is exposed through getNextButton so helper classes
			// can change it, and its click handler toggles editing.
			nextButton.setText("编辑");
			nextButton.setVisibility(Button.GONE);
			nextButton.setOnClickListener(new EditToggleClickListener2(this));
			backButton.setText("记一笔详情");
			
			// The launching intent must carry a Serializable map under "data" containing "ID".
			// Without it, the next line fails before any view is set up.
			reportData =(Map<String, Object>) getIntent().getSerializableExtra("data");
			reportId=(String) reportData.get("ID");

			userInfoLoader=new AppDatabaseHelper(this);

			custNameView=(TextView) findViewById(R.id.cust_name);
			relationNameView = (TextView) findViewById(R.id.relation_name);
			typeView = (TextView) findViewById(R.id.type);
			projectEdit = (EditText) findViewById(R.id.editText_project);
			moneyEdit = (EditText) findViewById(R.id.editText_money);
			percentEdit = (EditText) findViewById(R.id.editText_percent);
			contentEdit = (EditText) findViewById(R.id.content);
			picButton = (ImageButton) findViewById(R.id.picbtn);
	        voiceButton = (ImageButton) findViewById(R.id.voicebtn);
			uploadButton = (Button) findViewById(R.id.uploadbtn);
			mainLayout = (LinearLayout) findViewById(R.id.layout);
			pictureLayout = (LinearLayout) findViewById(R.id.piclayout);
	        recordLayout = (LinearLayout) findViewById(R.id.recordlayout);
	        bottomLayout=(LinearLayout) findViewById(R.id.bottomlayout);
			goodBox = (CheckBox) findViewById(R.id.good);
			replayButton = (Button) findViewById(R.id.replay);//回复按钮
			progressDialog = new CustomDialog(this);
			progressDialog.setCancelable(false);
			// The message view lives inside the dialog's own layout, so it is found on
			// progressDialog rather than on the activity.
			messageView = (TextView) progressDialog.findViewById(R.id.message);
			messageView.setText("正在上传数据...");
			picGallery = (MyGalley) findViewById(R.id.picgallery);
			imageAdapter = new GalleryImageAdapter(this);
			picGallery.setAdapter(imageAdapter);
            repaymentLayout = (LinearLayout) findViewById(R.id.huikuan);
            contentLayout = (LinearLayout) findViewById(R.id.content_linear);
            arrowView = (ImageView) findViewById(R.id.arrow);
	        recordGallery = (MyGalley) findViewById(R.id.recordgallery);
	        voiceAdapter = new GalleryVoiceAdapter(this); 
	        
	        recordGallery.setAdapter(voiceAdapter);
	        replyList = (MyListViewForScorllView) findViewById(R.id.listView_instruct);
	        praiseLayout = (LinearLayout) findViewById(R.id.praiselayout);
	        sendReviewLayout = (LinearLayout) findViewById(R.id.sendreviewlayout);
	        praiseNamesView = (TextView) findViewById(R.id.praisenames);
	        reviewEdit = (EditText) findViewById(R.id.reviewcontent_edit);
	        sendReviewButton  = (Button) findViewById(R.id.sendreivew_btn);
	        // Every record field starts disabled, so the screen opens read-only until the edit
	        // toggle changes it.
	        custNameView.setEnabled(false);
	        relationNameView.setEnabled(false);
	        typeView.setEnabled(false);
	        moneyEdit.setEnabled(false);
	        percentEdit.setEnabled(false);
			projectEdit.setEnabled(false);
			contentEdit.setEnabled(false);
			// The bottom bar with the picture and voice buttons stays hidden in view mode.
			bottomLayout.setVisibility(View.GONE);
			
			// String concatenation turns a missing ATTR_VALUE_NAME into the text "null". The next
			// read maps a missing value to "" instead.
			typeView.setText("" +reportData.get("ATTR_VALUE_NAME"));
			
			currentState = (String) reportData.get("CURRENT_STATE");
			
			String temp =reportData.get("ATTR_VALUE_NAME")==null?"":(String) reportData.get("ATTR_VALUE_NAME");
			// Only this exact attribute name shows the project, amount and progress fields. Every
			// other type shows just the remark.
			if(temp.equals("项目回款")){
				repaymentLayout.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
				mainLayout.setVisibility(View.VISIBLE);
				
				// These three fields use "" + value, so a missing key shows as "null". REMARK
				// below maps null to "".
				projectEdit.setText("" + reportData.get("PROJECT_NAME"));
				
				moneyEdit.setText("" + reportData.get("PROJECT_AMOUNT"));
			
				percentEdit.setText("" + reportData.get("PROJECT_PROGRESS"));

				temp=reportData.get("REMARK")==null?"":(String) reportData.get("REMARK");
				contentEdit.setText(temp);
			}else{
				repaymentLayout.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				mainLayout.setVisibility(View.VISIBLE);
				temp=reportData.get("REMARK")==null?"":(String) reportData.get("REMARK");
				contentEdit.setText(temp);
			}

			temp=reportData.get("CUST_NAME")==null?"":(String) reportData.get("CUST_NAME");
			custNameView.setText(temp);
			
			temp=reportData.get("CONTACT_NAME")==null?"":(String) reportData.get("CONTACT_NAME");
			relationNameView.setText(temp);

			// A missing CUST_ID or CONTACT_ID becomes the string "null" here, not a Java null.
			custId=""+reportData.get("CUST_ID");
			contactId=""+reportData.get("CONTACT_ID");
			userInfoLoader=new AppDatabaseHelper(this);
			// currentUser must be set before the review thread's results reach refreshPraiseNames,
			// which compares its user id to each praise's USERID.
			currentUser=userInfoLoader.getUserInfo();

			custNameView.setOnClickListener(new CustomerSelectClickListener(this));
			relationNameView.setOnClickListener(new ContactSelectClickListener(this));
			typeView.setOnClickListener(new AttrSelectClickListener(this));

			picButton.setOnClickListener(new CapturePhotoClickListener2(this));

	        final View v = getWindow().getDecorView();
	        // The local size copy is not passed on. Only maxRecordBytes and the directory path
	        // reach the recorder.
	        long size=maxFileSize;
			int second=maxRecordBytes;
			recorder = new AudioRecorder(second,infoReportDir.getAbsolutePath());
	        // Registering this activity is what routes a finished recording to onRecordFinished.
	        recorder.listener=this;
	        voiceButton.setOnClickListener(new RefreshLayoutClickListener(this, v));
	        reviewEdit.addTextChangedListener(new ReplyTextWatcher2(this));
	        sendReviewButton.setOnClickListener(new SendCommentClickListener2(this));
	        goodBox.setOnClickListener(new PraiseClickListener5(this));
	        replayButton.setOnClickListener(new ShowInputClickListener(this));

			// These threads start last, after every view, adapter and field they may read through
			// the accessors has been assigned.
			CustomerTypeThread2 customerTypeThread=new CustomerTypeThread2(this);
			customerTypeThread.start();
			AttachmentListThread2 attachmentListThread=new AttachmentListThread2(this,reportId);
			attachmentListThread.start();
			LoadReviewInfoThread2 loadReviewInfoThread=new LoadReviewInfoThread2(this,reportId);
			loadReviewInfoThread.start();
		}
	
	
	/**
	 * Opens or closes the recording popup anchored to view; calling it twice in a row closes what
	 * the first call opened. The inflated recordView is kept and reused, but its child views,
	 * listeners and timer text are rebound on each call.
	 */
	public void initLayout(View view){
        if (recordView == null) {
            recordView = getLayoutInflater().inflate(R.layout.report_record, null);
        }
        timeView=(TextView) recordView.findViewById(R.id.time);
        recordButton=(Button) recordView.findViewById(R.id.recordbtn);
        recordDeleteButton=(ImageButton) recordView.findViewById(R.id.recorddelete);
        
        // Resets the timer display each time the popup is prepared.
        timeView.setText("00:00");
        
        //添加点击录制按钮监听事件
        recordButton.setOnClickListener(new HideInputClickListener(this));
        //删除
        recordDeleteButton.setOnClickListener(new CloseInputClickListener(this));
        
        View root = recordView;
        
            
            // Offsets are a twentieth of the screen size from centre. For example, on a 1080×1920
            // display the popup is shifted 54 px horizontally and 96 px vertically.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int h = dm.heightPixels;
            // With no popup, build and show one. If one exists and is showing, dismiss it and drop
            // it. If it exists but is hidden, rebuild it and show it again.
            if (recordPopup == null) {
                // The final true makes the popup focusable, so it takes key and touch input while
                // shown.
                recordPopup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                		true);
                recordPopup.setAnimationStyle(R.style.PopupAnimation);
               
                recordPopup.setOutsideTouchable(false);//是否能触及外面
                recordPopup.showAtLocation(view, Gravity.CENTER, screenWidth/20, 
                        h/20);//居中
                recordPopup.setBackgroundDrawable(new ColorDrawable(00000000));//透明
                recordPopup.update();
            } else {
                if (recordPopup.isShowing()) {
                    recordPopup.dismiss();
                    recordPopup = null;
                } else {
                	recordPopup = null;
                    recordPopup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    		true);
                    recordPopup.setAnimationStyle(R.style.PopupAnimation);
                   
                    recordPopup.setOutsideTouchable(false);//是否能触及外面
                    recordPopup.showAtLocation(view, Gravity.CENTER, screenWidth/20, 
                            h/20);//居中
                    recordPopup.setBackgroundDrawable(new ColorDrawable(00000000));//透明
                    recordPopup.update();
                }
            }
    }
	
	/**
	 * Starts ProgressTickThread with this activity; the thread does its work off the UI thread.
	 */
	public final void startSync() {
		new ProgressTickThread(this).start();
	}

	 /**
	  * Bitmaps for attached pictures. getCount rebuilds `pic` from the shared list and also
	  * updates hasPictures, the section backgrounds and visibility. getView therefore relies on
	  * getCount having run first for the same data.
	  */
	 @SuppressLint("NewApi") public class GalleryImageAdapter extends BaseAdapter { 
	        /**
	         * Exposes the enclosing activity to the gallery listener classes, which receive this
	         * adapter.
	         */
	        public final Statistic_CustomerReportRecordDetailActivity activity = Statistic_CustomerReportRecordDetailActivity.this;
		   
	        private Context mContext;
	        public List<Picture> pic=null;
	        ImageLoader asyncImageLoader;
	        public  GalleryImageAdapter(Context c) {
	            mContext = c;
	        	// The loader caches into the attachment directory and shows new_pic_loading as a
	        	// placeholder while a remote image loads.
	        	asyncImageLoader = new ImageLoader(Statistic_CustomerReportRecordDetailActivity.this, Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().getPath(), R.drawable.new_pic_loading,false,true);
	        }
	     
	        public int getCount() { 
	        	// Re-filters on every call. It also drops any temp.png entries from the shared
	        	// list as a side effect of getPicturesByType.
	        	pic=getPicturesByType("0");
	        	if(pic==null||pic.isEmpty()){
	        		hasPictures=false;
	        		updateBackground();
	                pictureLayout.setVisibility(View.GONE);
	                // The whole attachment area is hidden only when both the picture and voice
	                // sections are gone.
	                if(pictureLayout.getVisibility()==View.GONE&&((recordLayout.getVisibility()==View.GONE))){
	            		mainLayout.setVisibility(View.GONE);
	            	}
	        		return 0;
	        	}
	        	hasPictures=true;
	        	updateBackground();
	        	return pic.size(); 
	        } 
	     
	        public Object getItem(int position) { 
	            return position; 
	        } 
	     
	        public long getItemId(int position) { 
	            return position; 
	        } 
	     
	        //这里会在每个Item展示的时候被调用 
	        @SuppressWarnings("deprecation")
			public View getView(final int position, View convertView, ViewGroup parent) { 
	        	LayoutInflater mInflater= LayoutInflater.from(mContext);
	        	// A new item view is inflated on every call; convertView is not reused.
	        	View conpView = mInflater.inflate(R.layout.report_image_item_new, null);
	            ImageButton imageButton = (ImageButton)conpView.findViewById(R.id.ItemImage);
	            ImageButton deleteButton=(ImageButton) conpView.findViewById(R.id.deletebtn);
	            String pathString=pic.get(position).getPicturePath();
	            if(pathString!=null&&!"".equals(pathString)){
	            	// isupload "0" marks a picture still on the device, drawn from a local
	            	// thumbnail with rounded corners. Anything else is fetched from the base URL
	            	// plus its stored path.
	            	if("0".equals(pic.get(position).getIsupload())){
	            		Bitmap bitmap=ImageUtils.loadThumbnail(Statistic_CustomerReportRecordDetailActivity.this, pathString);
		            	imageButton.setBackgroundDrawable(new BitmapDrawable(ImageUtils.roundCorners(bitmap)));
	                }else{
	                	imageButton.setTag(position); 
	                	asyncImageLoader.display(AppInfoUtil.getBaseUrl()+""+pathString, imageButton, Statistic_CustomerReportRecordDetailActivity.this);
	                }
	            	
	            }
	            // The delete button carries its position for GalleryItemClickListener, but it is
	            // hidden here, so it does not show in this view.
	            deleteButton.setTag(position);
	            deleteButton.setVisibility(View.GONE);
	            deleteButton.setOnClickListener(new GalleryItemClickListener(this));

				imageButton.setTag(position);
	            imageButton.setOnTouchListener(new GalleryItemTouchListener(this));

	            return conpView; 
	        } 
	    } 
	
	 /**
	  * Voice clips from entries of type "1". getCount has the same side effects as the image
	  * adapter, using hasVoice and the record section.
	  */
	 public class GalleryVoiceAdapter extends BaseAdapter { 
	        public final Statistic_CustomerReportRecordDetailActivity activity = Statistic_CustomerReportRecordDetailActivity.this;
		   
	        private Context mContext;
	        public List<Picture> pic=null;
	 
	        public  GalleryVoiceAdapter(Context c) {
	            mContext = c;
	        }
	     
	        public int getCount() { 
	        	pic=getPicturesByType("1");
	        	if(pic==null||pic.isEmpty()){
	        		hasVoice=false;
	        		updateBackground();
	        		recordLayout.setVisibility(View.GONE);
	        		if(pictureLayout.getVisibility()==View.GONE&&((recordLayout.getVisibility()==View.GONE))){
	            		mainLayout.setVisibility(View.GONE);
	            	}
	        		return 0;
	        	}
	        	hasVoice=true;
	        	updateBackground();
	        	return pic.size(); 
	        } 
	     
	        public Object getItem(int position) { 
	            return position; 
	        } 
	     
	        public long getItemId(int position) { 
	            return position; 
	        } 
	     
	        //这里会在每个Item展示的时候被调用 
	        public View getView(final int position, View convertView, ViewGroup parent) { 
	        	LayoutInflater mInflater= LayoutInflater.from(mContext);
	        	View conpView = mInflater.inflate(R.layout.report_record_item, null);
	            ImageButton imageButton = (ImageButton)conpView.findViewById(R.id.ItemImage);
	            ImageButton imageButton1=(ImageButton) conpView.findViewById(R.id.ItemImage1);
	            TextView txt = (TextView)conpView.findViewById(R.id.time);
	            imageButton1.setVisibility(View.GONE);
	            // The size field holds the recording length in seconds, shown with a seconds mark,
	            // for example "12″".
	            txt.setText(pic.get(position).getSize()+"″");
	            imageButton.setTag(position);
	            // For an uploaded clip, only the file name after the last slash is used to look
	            // for a local copy. For example, "/a/b/x.amr" is checked as infoReportDir/x.amr.
	            if("1".equals(pic.get(position).getIsupload())){
	            	String pathTemp=pic.get(position).getPicturePath();
	            	String fileName= pathTemp.substring(pathTemp.lastIndexOf("/")+1);
	            	File file=new File(Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().getPath()+"/"+fileName);
	            	if(!file.exists()){
	            		String url=CrashApplication.getUrl()+""+pathTemp;
	                    // Each getView call for a clip that is missing locally starts another
	                    // FileDownloadThread4, passing the full URL, the name and the row
	                    // position.
	                    startFileUpload(url, fileName, position);
	            	}else{
	            		// A local copy already exists, so the entry is marked with info id "1".
	            		pic.get(position).setInfo_id("1");
	            	}
	            }
	            imageButton.setOnTouchListener(new PictureTouchListener(this));
	            return conpView; 
	        } 
	    } 
	
	/**
	 * Returns one entry per attachment of the given type, namely its final chunk. For example, a
	 * 250000-byte picture stored as three chunk entries yields only the third. It also removes
	 * every entry whose path contains temp.png from `pictures` itself, not just from the result.
	 */
	public final List<Picture> getPicturesByType(String type){
		List<Picture> mess=new ArrayList<Picture>();
		Iterator<Picture> it=pictures.iterator();
		System.out.println("message.size()>>>>>>"+pictures.size());
		while(it.hasNext()){
			Picture key=it.next();
			Log.e("PicturePath>>>>>>>>>>>", key.getPicturePath());
			if(key.getPicturePath().indexOf("temp.png")>=0){
				it.remove();
				continue;
			}
			if(type.equals(key.getType())){
				if("1".equals(key.getIslast())){
					
					mess.add(key);
				}
			}
		}
		System.out.println("message.size()22222>>>>>>"+pictures.size());
		return mess;
	}
	
	/**
	 * Hands the URL, local file name and gallery position to a FileDownloadThread4.
	 */
	final void startFileUpload(String url,String fileName,int position){
		new FileDownloadThread4(this, url, fileName, position).start();
	}
	
	/**
	 * When both flags are false, neither background is changed.
	 */
	public final void updateBackground(){
		if(hasPictures&&!hasVoice){
			pictureLayout.setBackgroundResource(R.drawable.item_bg);
		}else
		if(hasPictures&&hasVoice){
			pictureLayout.setBackgroundResource(R.drawable.item_bg);
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		}else if(!hasPictures&&hasVoice){
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		}
	}
	
	/**
	 * Packs the row's position, path and isupload into the map that MyDialog returns to recClick
	 * through setCallfuc. piclist must be the same filtered list the gallery shows, so the
	 * position matches.
	 */
	public final void showDeleteDialog(int position,List<Picture> piclist){
		MyDialog dialog;
		Map<String, Object> temp = new HashMap<String, Object>();
		temp.put("position", position);
		temp.put("pic", piclist.get(position).getPicturePath());
		temp.put("isupload", piclist.get(position).getIsupload());
		dialog = new MyDialog(this,R.style.Theme_dialog,"删除提示","确认删除吗？","确认","取消",temp);
		dialog.setCallfuc(this);
		dialog.show();
	}
	
	/**
	 * Deletes the file on disk with AppUtils.deleteFileTree, then removes every chunk entry with
	 * that exact path. The list is refilled in place rather than replaced, so references obtained
	 * through getPictures keep seeing the current contents.
	 */
	private void removePicture(String pic){
		File file=new File(pic);
		AppUtils.deleteFileTree(file);
		List<Picture> longImagePaths=new ArrayList<Picture>();
		for (int i = 0; i < pictures.size(); i++) {
			if (!pic.equals(pictures.get(i).getPicturePath())) {
				longImagePaths.add(pictures.get(i));
			}
		}
		pictures.clear();
		for (int j = 0; j < longImagePaths.size(); j++) {
			pictures.add(longImagePaths.get(j));
		}
	}
	
	/**
	 * Starts RecordModifyThread2 with this activity.
	 */
	public final void startSubmit(){
		new RecordModifyThread2(this).start();	
	}
	
	@Override
	public void recClick(String msg, int res, Map<String, Object> temp) {
		String isupload;
		String path;
		if ("删除提示".equals(msg)) {
			if (res==0) {
				@SuppressWarnings("unused")
				int position = Integer.parseInt(temp.get("position").toString());
				// The path, not the position, identifies what to delete, because removePicture
				// matches all chunk entries by path.
				path=temp.get("pic").toString();
				isupload=temp.get("isupload").toString();
				if("1".equals(isupload)){
					removePicture(path);
					imageAdapter.notifyDataSetChanged();
				}else{
					removePicture(path);
					imageAdapter.notifyDataSetChanged();
				}
			}
		} else if("失败提示".equals(msg)){
		}else if("传输失败提示".equals(msg)){
		}
	}
	/**
	 * Returns the start offset of every 100 KB chunk of the file, or null if the file cannot be
	 * read; the exception is reported, not thrown. The array has (length-1)/102400 + 1 slots. A
	 * 250000-byte file gives 3 slots and, when each read returns a full chunk, offsets 0, 102400
	 * and 204800. An empty file gives a single slot holding 0.
	 */
	private long[] computeChunkOffsets(String path){
		long[] res=null;
		try {
			FileChunkReader reader=new FileChunkReader(path);
			Long startOffset=Long.valueOf(0);
			long defaultSize=100*1024;
			Long length=reader.getLength();
			// With 100 KB chunks, a 102400-byte file gives (102399/102400)+1 = 1 slot, and 102401
			// bytes gives 2.
			res=new long[(int) ((length-1)/defaultSize)+1];
			//按100k计算出分了多少块
			int count=0;
			for(long i=startOffset;i<length;){
				res[count++]=i;
				// Advances by the byte count actually read, so each offset follows on from the
				// previous chunk's real length.
				i=i+reader.readChunk(i).count;	
			}
		} catch (Exception e) {
			new ExceptionReporter(this).reportException(e);
		}
		return res;
	}
	
	/**
	 * Splits a new local file into chunk entries and adds them to `pictures`. When
	 * computeChunkOffsets returns null, nothing is added and the file never appears in a gallery.
	 */
	private void addPictureChunks(String filePath, String pictureName,
			String ext,String type,String size,String isupload){
		long[] startPositions=computeChunkOffsets(filePath);
		
		if(startPositions!=null&&startPositions.length>0){
			int length=startPositions.length;
			Picture message;
			for(int i=0;i<length;i++){
				message = new Picture();
				// Only the final offset gets islast "1". For example, offsets 0, 102400 and 204800
				// produce islast values "0", "0" and "1". Every entry shares the same path, name,
				// type, extension, size and isupload.
				if(i==(length-1)){
					message.setPicturePath(filePath);
					message.setState("0");
					message.setType(type);
					message.setExt(ext);
					message.setStartPos(startPositions[i]);
					message.setIslast("1");
					message.setSize(size);
					message.setIsupload(isupload);
					if("3gp".equals(ext)){
					}
				}else{
					message.setPicturePath(filePath);
					message.setState("0");
					message.setType(type);
					message.setExt(ext);
					message.setStartPos(startPositions[i]);
					message.setIslast("0");
					message.setSize(size);
					message.setIsupload(isupload);
					if("3gp".equals(ext)){
					}
				}
				message.setPicturename(pictureName);
				pictures.add(message);
			}
		}
	}
	/**
	 * Sends one chunk of filePath starting at byte `start` as a JSON map to an Md5Thread, tagged
	 * with No. When start is at or past the file length, nothing is sent. Failures are reported
	 * through ExceptionReporter, not thrown.
	 */
	public final void uploadChunk(String ext, String filePath,String fileName,String UPLOADID,int No,long start,String isLast,String TIMES){
		Log.e("aaaaaaaaaaaaaaaaaaaaa", ext+" "+filePath+" "+fileName+" "+UPLOADID+" "+No+" "+start+" "+isLast+" "+TIMES);
		try {
			FileChunkReader reader=new FileChunkReader(filePath);
			Long fileSize=reader.getLength();
			if(start<fileSize){
				FileChunkReader.Chunk chunk=null;
				long size=0;
				// The upload folder is built from today's year, month and day. Calendar.MONTH is
				// zero-based, so March yields month 2 in the path.
				Calendar today = Calendar.getInstance(Locale.CHINA);
				int year=today.get(Calendar.YEAR);
				int m=today.get(Calendar.MONTH);
				int day=today.get(Calendar.DAY_OF_MONTH);
				
				// A non-final chunk reads one chunk from start. A final one reads everything from
				// start to the end of the file.
				if("0".equals(isLast)){
					chunk=reader.readChunk(start);
					size=chunk.count;
				}else{
					chunk=reader.readToEnd(start);
					size=chunk.count;
				}
				Map<String, Object> chunkParams=new HashMap<String, Object>();
				chunkParams.put("FileName", fileName);
				// The chunk bytes are Base64-encoded on a single line, because NO_WRAP adds no
				// line breaks.
				chunkParams.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				chunkParams.put("start", start);
				chunkParams.put("ext", ext);
				// The islast flag sent is recomputed from the bytes actually read, not taken from
				// the isLast argument. The file's MD5 is attached only with the chunk that reaches
				// the end.
				if(start+size>=fileSize){//最后一块
					chunkParams.put("islast", "1");
					System.out.println("1  "+isLast);
					chunkParams.put("MD5Str", Md5Util.getFileMd5(new File(filePath)));
				}else{
					chunkParams.put("islast", "0");
					System.out.println("0  "+isLast);
					chunkParams.put("MD5Str", null);
				}
				chunkParams.put("TIMES", TIMES);
				chunkParams.put("OPTTYPE", "A");
				chunkParams.put("path", "/images/attachment/"+year+"/"+m+"/"+day);
				chunkParams.put("UPLOADID", UPLOADID);
				chunkParams.put("sqlType", "sql");
				chunkParams.put("sqlKey", "sql_upload_picorvideo_client");
				String jstr=JsonTool.maptojson(chunkParams);
				new Md5Thread(this, jstr, No).start();	
			}
		} catch (Exception e) {
			new ExceptionReporter(this).reportException(e);
		}
	}
	
	/**
	 * Starts UpdateDataThread4 with the given JSON.
	 */
	public static void startUpdateData(Statistic_CustomerReportRecordDetailActivity activity,String json) {
		new UpdateDataThread4(activity, json).start();
	}
	
	/**
	 * Shows `data` in a full-width dialog at the bottom of the screen, one row per map, displaying
	 * the value under KEY. Item clicks go to DialogItemClickListener along with the dialog. A tap
	 * on the outer layout or outside the dialog dismisses it.
	 */
	public static void showSearchDialog(final Statistic_CustomerReportRecordDetailActivity instance,List data,String KEY){  
		LayoutInflater inflater = instance.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.recordreportsearch, null);
		Dialog searchDialog = new Dialog(instance, R.style.transparentFrameWindowStyle);
		searchDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = searchDialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the screen height pushes the dialog window to the bottom edge.
		wl.y = instance.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		// 设置显示位置
		searchDialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		searchDialog.setCanceledOnTouchOutside(true);
		searchDialog.show();
		
		LinearLayout layout=(LinearLayout) dialogView.findViewById(R.id.layout);
		dialogView.findViewById(R.id.btn_search);
        dialogView.findViewById(R.id.next);
		ListView listView_class = (ListView)dialogView.findViewById(R.id.listView_class);
		SimpleAdapter listadapter2=new SimpleAdapter(instance,data,R.layout.user_sign_item,new String[]{KEY},new int[]{R.id.usersignitem});
		listView_class.setAdapter(listadapter2);
		listView_class.setOnItemClickListener(new DialogItemClickListener(instance,searchDialog));
		layout.setOnClickListener(new DismissDialogListener(instance, searchDialog));
	}	
	
	/**
	 * Each row's REVIEWSCORE must be a Double, or the cast throws. A score of exactly 100 counts
	 * as a praise; any other value, such as 99.5, is a reply. Both displays are refreshed
	 * afterwards.
	 */
	public static void splitReviews(Statistic_CustomerReportRecordDetailActivity activity,List data){

		for(int i=0,length=data.size();i<length;i++){
			if(((Double)((Map) data.get(i)).get("REVIEWSCORE")).doubleValue()==100d){
				activity.fullScoreReviews.add((Map) data.get(i));
			}else{
				activity.normalReviews.add((Map) data.get(i));
			}
		}
		activity.refreshReplyList();
		activity.refreshPraiseNames();
	}
	
	public static void reloadPraise(Statistic_CustomerReportRecordDetailActivity activity){
		activity.refreshPraiseNames();
	}
	/**
	 * Joins the praisers' REVIEWNAME values with commas, for example "A,B,C". If the current user
	 * is among them, it checks the praise box and records that review's id and index. The box is
	 * not unchecked when the user is absent.
	 */
	private void refreshPraiseNames(){
		String names=null;
		// With no praises at all, the whole praise row is hidden.
		if(fullScoreReviews.size()!=0){
			praiseLayout.setVisibility(View.VISIBLE);
			for (int i=0,length=fullScoreReviews.size();i<length;i++) {
				if(currentUser.getUserId().equals(fullScoreReviews.get(i).get("USERID").toString())){
					currentReviewId=fullScoreReviews.get(i).get("REVIEWID").toString();
					goodBox.setChecked(true);
					goodBox.setText(" 取消");
					currentReviewIndex = i;
				}
				if(names==null){
					names=fullScoreReviews.get(i).get("REVIEWNAME").toString();
				}else{
					names+=","+fullScoreReviews.get(i).get("REVIEWNAME").toString();
				}
			}
			praiseNamesView.setText(names);
		}else{
			praiseLayout.setVisibility(View.GONE);
		}
	}
	
	public static void reloadReplies(Statistic_CustomerReportRecordDetailActivity activity) {
		activity.refreshReplyList();
	}
	
	/**
	 * Rebinds the reply list with a new adapter over normalReviews on every call. The no-reply
	 * label is hidden once replies exist; nothing here shows it again.
	 */
	private void refreshReplyList(){
		List<Map<String, Object>> temps = normalReviews;
		if (!temps.isEmpty()&&temps.size()>0) {
			((TextView) findViewById(R.id.noreplay)).setVisibility(View.GONE);
		}
		ReplyAdapter replayAdapter = new ReplyAdapter(this, temps);
		replyList.setAdapter(replayAdapter);
		
	}
	/**
	 * Starts UploadReviewThread2 with the given JSON.
	 */
	public static void startDownload(Statistic_CustomerReportRecordDetailActivity activity,String json) {
		new UploadReviewThread2(activity, json).start();
	}
	
	/**
	 * Renders reply rows as "name [reply marker + parent name]: content". It keeps the list it was
	 * given rather than a copy.
	 */
	final class ReplyAdapter extends BaseAdapter {
		private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		private Context context;

		public ReplyAdapter(Context context, List<Map<String, Object>> data) {
			super();
			this.context = context;
			this.data = data;
		}

		public final int getCount() {
			return data.size();
		}

		public final Object getItem(int position) {
			return data.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView, ViewGroup mparent) {
			ReplyViewHolder replyViewHolder;
			LayoutInflater inflater = LayoutInflater.from(context);
			// Rows are recycled through a view holder, so each TextView is looked up once per
			// inflated row.
			if (convertView == null) {
				replyViewHolder = new ReplyViewHolder();
				convertView = inflater.inflate(R.layout.instruct_item, null);
				replyViewHolder.nameView = (TextView) convertView.findViewById(R.id.replayitem);
				replyViewHolder.replyView=(TextView) convertView.findViewById(R.id.reply);
				replyViewHolder.parentNameView=(TextView) convertView.findViewById(R.id.reviewparentname);
				replyViewHolder.contentTextView = (TextView) convertView.findViewById(R.id.reviewcontent);
				convertView.setTag(replyViewHolder);
			} else {
				replyViewHolder = (ReplyViewHolder) convertView.getTag();
			}
			
			String reviewName;
			String reviewContent; 
			String parentName;
			
			if(data.get(position).get("REVIEWNAME")==null){
				reviewName="";
			}else{
				reviewName=(String) data.get(position).get("REVIEWNAME");
			}
			
			// The ": " separator is always present, so a missing content still shows the colon
			// after the name.
			if(data.get(position).get("REVIEWCONTENT")==null){
				reviewContent=": ";
			}else{
				reviewContent=": "+(String) data.get(position).get("REVIEWCONTENT");
			}
			
			if(data.get(position).get("PARENTNAME")==null){
				parentName="";
			}else{
				parentName=(String) data.get(position).get("PARENTNAME");				
			}
			
			replyViewHolder.nameView.setText(reviewName);
			
			// A parent name of "" or the literal text "null" means a top-level reply, so the reply
			// marker and parent name are hidden.
			if("".equals(parentName)  || "null".equals(parentName)){
				replyViewHolder.replyView.setVisibility(View.GONE);
				replyViewHolder.parentNameView.setVisibility(View.GONE);
			}else {
				replyViewHolder.replyView.setVisibility(View.VISIBLE);
				replyViewHolder.parentNameView.setVisibility(View.VISIBLE);
				replyViewHolder.parentNameView.setText(parentName);
			}
			replyViewHolder.contentTextView.setText(reviewContent);
			
			
			return convertView;
		}

		final class ReplyViewHolder {
			TextView nameView;
			TextView replyView;
			TextView parentNameView;
			TextView contentTextView;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity directly and consumes the key. Any other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// A null result means no watermarked picture was produced, and nothing is added.
				String temp = ImageUtils2.watermarkPicture(userInfoLoader, infoReportDir, tempImageName, "01", this);
				if (temp != null) {
					UUID uuid = UUID.randomUUID();
					// The photo is added as type "0", size "0" and isupload "0" under a random
					// .png name. The picture section is then shown, since getCount may have hidden
					// it.
					addPictureChunks(temp, uuid.toString()+".png","png","0","0","0");
					imageAdapter.notifyDataSetChanged();
					if(mainLayout.getVisibility()==View.GONE)
						mainLayout.setVisibility(View.VISIBLE);
					if(pictureLayout.getVisibility()==View.GONE)
						pictureLayout.setVisibility(View.VISIBLE);
					hasPictures=true;
					
				} else {
				}
				break;
			case 5:
				// Removes every chunk entry for the returned path and deletes the file, then lets
				// the voice gallery recount.
				String tt=data.getStringExtra("path");
				System.out.println("tttt="+tt);
				if(tt!=null&&!"".equals(tt)){
					removePicture(tt);
					voiceAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public final void onRecordFinished(String path) {
		if(uploadState!=2){
			if(recordPopup!=null&&recordPopup.isShowing())
			recordPopup.dismiss();
			UUID uuid = UUID.randomUUID();
			addPictureChunks(path, uuid.toString()+".amr","amr","1",String.valueOf(recordSeconds),"0");
			hasVoice=true;
		}
		if(mainLayout.getVisibility()==View.GONE)
			mainLayout.setVisibility(View.VISIBLE);
		if(recordLayout.getVisibility()==View.GONE)
			recordLayout.setVisibility(View.VISIBLE);
		uploadState = 0;
		recordSeconds=0;

		// Notifying the adapter makes it recount from `pictures`, which updates hasVoice and the
		// section backgrounds.
		voiceAdapter.notifyDataSetChanged();
		if(uploadState == 2){
			List<Picture> voices=getPicturesByType("1");
			if(voices==null||voices.isEmpty()){
				recordLayout.setVisibility(View.GONE);
				hasVoice=false;
			}
			if(pictures==null||pictures.isEmpty()){
				mainLayout.setVisibility(View.GONE);
			}
		}
	}
	 
}
