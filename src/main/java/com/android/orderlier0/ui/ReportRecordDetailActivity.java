/*
 * Shows one saved record read-only, lets the user attach photos and voice clips, and lists its
 * reviews, with most logic living in helper classes that reach back through the static get/set
 * accessors at the end. onCreate fills the views from the map in the "data" intent extra, then
 * starts three workers with start(), two of them given reportId. Each attachment is stored in
 * pictureList as one Picture per upload chunk, built by computeChunkOffsets and addPictures. The
 * two gallery adapters see only the final-chunk entries through getPicturesByType, and uploadChunk
 * turns one chunk into a JSON request. Dialog buttons return through recClick and finished
 * recordings through onRecordFinished.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.VoiceRecordListener;
import unnamed.ReportRecordDetailHandler;
import unnamed.CommentTextWatcher;
import unnamed.SendCommentClickListener;
import unnamed.ConfirmDismissClickListener;
import unnamed.ResetModeClickListener;
import unnamed.AttachmentMd5Thread2;
import unnamed.AttachmentListThread;
import unnamed.CustomerTypeThread;
import unnamed.RecordModifyThread;
import unnamed.FileDownloadThread2;
import unnamed.RecordTimerThread;
import unnamed.UploadMessageHandler;
import unnamed.ImageUploadThread;
import unnamed.SelectItemClickListener;
import unnamed.DialogCancelListener2;
import unnamed.DialogDismissListener;
import unnamed.AttrTypeConfirmListener;
import unnamed.AttrValueSelectListener;
import unnamed.ReviewInfoLoader;
import unnamed.ReviewItemClickListener;
import unnamed.ReviewReplySubmitter;
import unnamed.CameraCaptureClickListener2;
import unnamed.ExitClickListener;
import unnamed.LocImageListClickListener;
import unnamed.DialogCancelClickListener2;
import unnamed.EditToggleClickListener;
import unnamed.NoOpClickListener;
import unnamed.ContactPickClickListener;
import unnamed.ModeSwitchClickListener;
import unnamed.ActionClickListener;
import unnamed.ReplyFocusClickListener;
import unnamed.GalleryImageClickListener5;
import unnamed.GalleryImageTouchListener5;
import unnamed.GalleryVoiceTouchListener6;
import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.ImageLoader;
import unnamed.Md5Util;
import unnamed.ImageUtils2;
import unnamed.AudioRecorder;
import unnamed.AppInfoUtil;

/**
 * Implements VoiceRecordListener so the recorder built in onCreate can report back to
 * onRecordFinished, and MyDialog.Receive so the delete and exit dialogs report their pressed
 * button index to recClick.
 */
public class ReportRecordDetailActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {
	private Button backButton;
	private Button nextButton;
	/**
	 * Static, so it is resolved once when the class loads, under external storage. It is handed to
	 * the recorder, the photo loader and the watermark step, and the voice adapter looks up
	 * downloaded clips in it by file name.
	 */
	private static final File reportDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");
	private GalleryImageAdapter imageAdapter;
	private GalleryVoiceAdapter voiceAdapter;
	private AppDatabaseHelper dbHelper;
	private AudioRecorder recorder;
	private ImageButton deleteButton;
	private TextView timeView;

	private LinearLayout attachLayout;
	private LinearLayout picLayout;
	private LinearLayout recordLayout;
	private LinearLayout bottomLayout;
	private View recordView;
	private Button recordButton;
	private PopupWindow popupWindow;
	private ImageButton picButton;
	private ImageButton voiceButton;
	private Button uploadButton; 
	private CustomDialog uploadDialog;
	private TextView messageView;
	private TextView custNameView;
	private TextView relationNameView;
	private TextView typeView;
	private EditText projectEdit;
	private EditText moneyEdit;
	private EditText percentEdit;
	private EditText contentEdit;
	private LinearLayout paymentLayout;
	private LinearLayout contentLayout;
	private ImageView arrowView;
	private LinearLayout sendReviewLayout;
	private LinearLayout praiseLayout;
	private TextView praiseNamesView;
	private MyListViewForScorllView instructList;
	private EditText replyEdit;
	private Button sendButton;
	private View titleBarView;
	private MyGalley picGallery;
	private MyGalley voiceGallery;

    /**
     * Both handlers are built during field initialisation with this activity. getDownloadHandler
     * returns this one and getHandler the upload one, so worker code posts to them through those
     * accessors.
     */
    private Handler handler = new ReportRecordDetailHandler(this);
	private UserInfo userInfo;
	private Handler uploadHandler = new UploadMessageHandler(this);
	/**
	 * Replaced in onCreate by the ID value of the intent map. It is passed to the attachment and
	 * review loaders and returned by getInfoId.
	 */
	private String reportId = "";
	/**
	 * fillReviews appends to both lists without clearing them first, so feeding it the same
	 * reviews twice lists each one twice.
	 */
	public List<Map<String, Object>> replyList = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> praiseList = new ArrayList<Map<String, Object>>();
	/**
	 * After onCreate this holds the intent's map itself, and getAttrMap hands out that same
	 * object, so changes made through it are seen here.
	 */
	private Map<String,Object> dataMap = new HashMap<String,Object>();
	
	private String currentState;
	private String custId;
	private String contactId;
	private String ownerId;
	private String replyText;
	private String ownerName;
	private String[] uploadInfo;
	private String pendingPath;
	/**
	 * Seconds of the current recording, written through setRecordSeconds. onRecordFinished stores
	 * it as the clip's size and then resets it to zero.
	 */
	private int recordSeconds;
	
	private int attachState;

	/**
	 * setMode and setReplyMode write this field, and getRecordState and getSelectType read it.
	 * onRecordFinished adds no clip while it is 2 and sets it back to 0 after every recording.
	 */
	private int recordMode = 0;

	/**
	 * Holds one Picture per upload chunk, not one per file. addPictures appends a run of entries
	 * with the same path, and only the last of them has islast "1". getPicturesByType and
	 * removePicture both depend on this layout.
	 */
	private List<Picture> pictureList = new ArrayList<Picture>();

	/**
	 * Handed out by getPendingPictures; this class itself never adds to it or reads it.
	 */
	private List<Picture> extraPictureList = new ArrayList<Picture>();

	/**
	 * The adapters' getCount and the attach paths in onActivityResult and onRecordFinished set
	 * these flags. refreshBackgrounds uses both of them to decide which attachment rows get the
	 * item background.
	 */
	private boolean hasPictures = false; 

	private boolean hasVoice = false; 
	
	private CustomProgressDialog loadingDialog = null;
	private CustomProgressDialog progressDialog;
	/**
	 * Name of the captured file that onActivityResult code 0 watermarks. setTempPicName can change
	 * it. getPicturesByType drops any list entry whose path contains temp.png.
	 */
	private String tempPicName = "temp.png";

	/**
	 * 10*1024*1000 evaluates to 10,240,000 bytes.
	 */
	long maxFileSize = 10*1024*1000;//10M 

	/**
	 * 60*60*60*1000 evaluates to 216,000,000, which still fits in an int. onCreate passes it to
	 * the AudioRecorder constructor.
	 */
	int maxRecordTime = 60*60*60*1000;

	private int uploadIndex = 0;

	private int retryCount = 0;

	private int failCount = 0;

	private int pictureCount = 0;

	private int voiceCount = 0;

	private List<Map<String,Object>> customerContactList = new ArrayList<Map<String,Object>>();
	
	private List<Map<String,Object>> customerList = new ArrayList<Map<String,Object>>();
	
	private List<Map<String,Object>> contactList = new ArrayList<Map<String,Object>>();
	
	private List<Map<String,Object>> attrValueList = new ArrayList<Map<String,Object>>();

	private String attrValueName;

	private String attrValue;

	/**
	 * Paths from a request code 2 result. They are exposed to other code through getFilePaths.
	 */
	private ArrayList<String> selectedFiles = new ArrayList<String>();
	
	/**
	 * The order matters here. Views are looked up before they are disabled and filled, and the
	 * three workers start last, after every view, dataMap and userInfo are set, so the accessors
	 * they can use are no longer null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportrecorddetail); 
		
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		titleBarView = findViewById(R.id.title_view);
		nextButton = (Button) titleBarView.findViewById(R.id.btn_next);
		backButton = (Button) titleBarView.findViewById(R.id.btn_back);
		
		backButton.setOnClickListener(new ExitClickListener(this));
		// onKeyDown reads this button's label. When it reads 完成, the back key asks for
		// confirmation; otherwise back finishes at once.
		nextButton.setText("编辑");
		nextButton.setOnClickListener(new EditToggleClickListener(this));
		backButton.setText("记一笔详情");


		/**读取选中的报告信息数据*/
		dataMap = (Map<String, Object>) getIntent().getSerializableExtra("data");
		// dataMap must hold the "data" extra as a Map with string values under the keys read
		// below; without the extra this lookup throws.
		reportId = (String) dataMap.get("ID");

		dbHelper = new AppDatabaseHelper(this);
		    custNameView = (TextView) findViewById(R.id.cust_name); 
		    relationNameView = (TextView) findViewById(R.id.relation_name);
		    typeView = (TextView) findViewById(R.id.type);
		    projectEdit = (EditText) findViewById(R.id.editText_project);
		    moneyEdit = (EditText) findViewById(R.id.editText_money);
		    percentEdit = (EditText) findViewById(R.id.editText_percent);
		    contentEdit = (EditText) findViewById(R.id.content);

			picButton = (ImageButton) findViewById(R.id.picbtn);
			voiceButton = (ImageButton) findViewById(R.id.voicebtn);
			uploadButton = (Button) findViewById(R.id.uploadbtn);
			attachLayout = (LinearLayout) findViewById(R.id.layout);
			picLayout = (LinearLayout) findViewById(R.id.piclayout);
			recordLayout = (LinearLayout) findViewById(R.id.recordlayout);
			bottomLayout=(LinearLayout)findViewById(R.id.bottomlayout);

			uploadDialog = new CustomDialog(this);
			  uploadDialog.setCancelable(false);
			  messageView = (TextView) uploadDialog.findViewById(R.id.message);
			  messageView.setText("正在上传数据...");

			picGallery = (MyGalley) this.findViewById(R.id.picgallery);
			imageAdapter = new GalleryImageAdapter(this);
			picGallery.setAdapter(imageAdapter);  
			paymentLayout = (LinearLayout) findViewById(R.id.huikuan);
			contentLayout = (LinearLayout) findViewById(R.id.content_linear);
			arrowView = (ImageView) findViewById(R.id.arrow);
			
			voiceGallery = (MyGalley) this.findViewById(R.id.recordgallery);
			voiceAdapter = new GalleryVoiceAdapter(this);
			voiceGallery.setAdapter(voiceAdapter);

			instructList = (MyListViewForScorllView) findViewById(R.id.listView_instruct);
			praiseLayout = (LinearLayout) findViewById(R.id.praiselayout);
			sendReviewLayout = (LinearLayout) findViewById(R.id.sendreviewlayout);
			praiseNamesView = (TextView) findViewById(R.id.praisenames);
			replyEdit = (EditText) findViewById(R.id.reviewcontent_edit);
			sendButton = (Button) findViewById(R.id.sendreivew_btn);
			
		// Every input view starts disabled, so the record first appears read-only. bottomLayout is
		// hidden below for the same state.
		custNameView.setEnabled(false);
		relationNameView.setEnabled(false);
		typeView.setEnabled(false);
		moneyEdit.setEnabled(false);
		percentEdit.setEnabled(false);
		projectEdit.setEnabled(false);
		contentEdit.setEnabled(false);
		
		bottomLayout.setVisibility(View.GONE);
		typeView.setText(dataMap.get("ATTR_VALUE_NAME")+"");

		currentState = (String) dataMap.get("CURRENT_STATE");
		// ATTR_VALUE_NAME must be present, because equals is called on it. Only the type 项目回款
		// shows the payment row and arrow, filled with the project name, amount and progress.
		// Every other type hides them, and both branches show the remark.
		if(((String)dataMap.get("ATTR_VALUE_NAME")).equals("项目回款")){
			paymentLayout.setVisibility(View.VISIBLE);
			arrowView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
		    attachLayout.setVisibility(View.VISIBLE);
		    
			projectEdit.setText(dataMap.get("PROJECT_NAME")+"");
			moneyEdit.setText(dataMap.get("PROJECT_AMOUNT")+"");
			percentEdit.setText(dataMap.get("PROJECT_PROGRESS")+"");
			
			// A null REMARK becomes empty text instead of the word null.
			String remark = dataMap.get("REMARK") == null ? "" : (String) dataMap.get("REMARK");
			contentEdit.setText(remark);
			
		}else{
			paymentLayout.setVisibility(View.GONE);
			arrowView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		    attachLayout.setVisibility(View.VISIBLE);
		    
			String remark = dataMap.get("REMARK") == null ? "" : (String) dataMap.get("REMARK");
			contentEdit.setText(remark);
		}
		
		String custName = dataMap.get("CUST_NAME") == null ? "" : (String) dataMap.get("CUST_NAME");
		this.custNameView.setText(custName);
		
		String contactName = dataMap.get("CONTACT_NAME") == null ? "" : (String) dataMap.get("CONTACT_NAME");
		this.relationNameView.setText(contactName);
		// String concatenation turns a missing CUST_ID or CONTACT_ID into the text "null", unlike
		// the two names above, which fall back to empty.
		this.custId = dataMap.get("CUST_ID")+"";
		this.contactId = dataMap.get("CONTACT_ID")+"";

		dbHelper = new AppDatabaseHelper(this);
		// userInfo is read from the local database helper. Both getCurrentUser and getUserInfo
		// return it.
		userInfo = dbHelper.getUserInfo();

		custNameView.setOnClickListener(new NoOpClickListener(this));
		relationNameView.setOnClickListener(new ContactPickClickListener(this));
		
		typeView.setOnClickListener(new ModeSwitchClickListener(this));
		picButton.setOnClickListener(new ActionClickListener(this));
		View rootView = getWindow().getDecorView();
		
		long maxFileSize1 = maxFileSize;
		int maxRecordTime1 = maxRecordTime;
		
		String reportDir1 = reportDir.getAbsolutePath();
		
		// The recorder gets the time limit and the directory path. Setting its listener to this
		// activity routes the end of each recording to onRecordFinished.
		recorder = new AudioRecorder(maxRecordTime1, reportDir1);
		recorder.listener = this;

		voiceButton.setOnClickListener(new ReplyFocusClickListener(this, rootView));

		replyEdit.addTextChangedListener(new CommentTextWatcher(this));
		sendButton.setOnClickListener(new SendCommentClickListener(this));
		
		// CustomerTypeThread gets only the activity, while AttachmentListThread and
		// ReviewInfoLoader also get reportId. All three start after the views exist.
		new CustomerTypeThread(this).start();
		
		String reportId2 = reportId;
		new AttachmentListThread(this,reportId2).start();
		
		String reportId3 = reportId;
		new ReviewInfoLoader(this, reportId3).start();
	}

	/**
	 * Toggles the recording popup on each call. With no popup it creates and shows one; with one
	 * showing it dismisses it and drops the reference; with a hidden one it builds a fresh one.
	 * recordView is inflated once and reused, so each call resets the timer text to 00:00 and
	 * rebinds both buttons.
	 */
	public void initLayout(View parent){

		if( recordView == null) {
		recordView = this.getLayoutInflater().inflate(R.layout.report_record, null);
		}
		timeView = (TextView)recordView.findViewById(R.id.time);
		recordButton = (Button) recordView.findViewById(R.id.recordbtn);
		deleteButton = (ImageButton)recordView.findViewById(R.id.recorddelete);

		timeView.setText("00:00");
		recordButton.setOnClickListener(new ConfirmDismissClickListener(this));
		deleteButton.setOnClickListener(new ResetModeClickListener(this));

		final  View view=recordView;
	

		  // The popup is shown offset from the centre by one twentieth of the screen each way. On
		  // a 1080 by 1920 display that is 54 and 96 pixels.
		  DisplayMetrics mDisplayMetrics = new DisplayMetrics(); 
		  getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics); 
		  /*记录屏幕宽*/
		  int widthPixels = mDisplayMetrics.widthPixels;
		  /*记录屏幕高*/
		  int heightPixels = mDisplayMetrics.heightPixels;

		if (popupWindow == null) {
			// true makes the popup focusable.
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setOutsideTouchable(false);
			popupWindow.showAtLocation(parent,Gravity.CENTER, widthPixels/20, heightPixels/20);
			// 0x0000000 has alpha zero, so the background drawable is fully transparent.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
			popupWindow.update();
		}else if (popupWindow.isShowing()){
			popupWindow.dismiss();
			popupWindow = null;
		}else{
			// clearConfirmDialog can also null this field from outside. The next call then takes
			// the first branch and shows a new popup.
			popupWindow = null;
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setOutsideTouchable(false);
			popupWindow.showAtLocation(parent,Gravity.CENTER, widthPixels/20, heightPixels/20);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
			popupWindow.update();
		}
	}

	/**
	 * Feeds the voice gallery from the type "1" entries of pictureList. getCount refreshes pic as
	 * well as the layout, so getView depends on getCount having run first, which AdapterView does
	 * before it asks for views.
	 */
	public class GalleryVoiceAdapter
	extends BaseAdapter {
		public final ReportRecordDetailActivity activity = ReportRecordDetailActivity.this;
		private Context mContext;
		public List<Picture> pic = null;

		public GalleryVoiceAdapter(Context c) {
			this.mContext = c;


		}

		/**
		 * With no clips it clears hasVoice, hides the voice row, and hides the whole attachment
		 * area when the photo row is hidden too. Otherwise it sets hasVoice. refreshBackgrounds
		 * runs in both cases, so every adapter refresh also restyles the rows.
		 */
		public int getCount() {
			int count = 0;
			pic = getPicturesByType("1");
			if (pic==null||pic.isEmpty()) {
				hasVoice = false;
				refreshBackgrounds();
				recordLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE && recordLayout.getVisibility() == View.GONE)
				{
					attachLayout.setVisibility(View.GONE);
				}
			} else {
				count =pic.size();
				hasVoice = true;
				refreshBackgrounds();
			}


			return count;
		}

		public Object getItem(int position)
		{
			return Integer.valueOf(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Inflates a new row on every call and ignores convertView. The label is the stored size,
		 * which for recordings is the seconds count, followed by ″.
		 */
		public View getView(final int position, View convertView, android.view.ViewGroup viewGroup)
		{

			View view = LayoutInflater.from(this.mContext).inflate(R.layout.report_record_item, null);
			ImageButton previewButton = (ImageButton)view.findViewById(R.id.ItemImage);
			((ImageButton)view.findViewById(R.id.ItemImage1)).setVisibility(View.GONE);
			((TextView)view.findViewById(R.id.time)).setText(pic.get(position).getSize()+"″");

			previewButton.setTag(Integer.valueOf(position));
			// For an uploaded clip (isupload "1"), the local copy is the last path segment looked
			// up in reportDir; for example "/a/b/x.amr" becomes x.amr. If that file is missing, a
			// download of CrashApplication.getUrl() plus the path starts with the position. If it
			// exists, info_id is set to "1".
			if("1".equals(pic.get(position).getIsupload())){
				String path = pic.get(position).getPicturePath();
				String name = path.substring(path.lastIndexOf("/")+1);
				File file = new File( reportDir.getPath()+ "/"+ name);
				if(!file.exists()){
				String url = CrashApplication.getUrl()+path;
				downloadFile(url,name,position);
				}else{
					pic.get(position).setInfo_id("1");
				}

			}


			// The listener gets the adapter, and through its public activity field the outer
			// activity; the Integer tag set above carries the position.
			previewButton.setOnTouchListener(new GalleryVoiceTouchListener6(this));

			return view;
		}


	}

	/**
	 * Feeds the photo gallery from the type "0" entries. As in the voice adapter, getCount
	 * refreshes pic and sets hasPictures and the row visibility, and getView inflates a new row
	 * every time.
	 */
	@SuppressLint("NewApi")
	public class GalleryImageAdapter extends BaseAdapter {
		public final ReportRecordDetailActivity activity = ReportRecordDetailActivity.this;
		public List<Picture> pic = null;
		private Context mContext;
		ImageLoader asyncImageLoader;

		public GalleryImageAdapter(Context c) {
			this.mContext = c;
			// The loader gets the activity, reportDir and a loading placeholder; the two boolean
			// flags are passed as they stand.
			asyncImageLoader = new ImageLoader(ReportRecordDetailActivity.this, reportDir.getPath(),R.drawable.new_pic_loading, false, true);
		}

		@Override
		public int getCount() {
			int count = 0;
			pic = getPicturesByType("0");
			if (pic==null||pic.isEmpty()) {
				hasPictures = false;
				refreshBackgrounds();
				picLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE && recordLayout.getVisibility() == View.GONE)
				{
					attachLayout.setVisibility(View.GONE);
				}
			}else {
				count =pic.size(); 
				hasPictures = true;
				refreshBackgrounds();
			}


			return count;
		}

		@Override
		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(this.mContext).inflate(R.layout.report_image_item_new, null);
			ImageButton previewButton = (ImageButton)view.findViewById(R.id.ItemImage);
			ImageButton deleteButton = (ImageButton)view.findViewById(R.id.deletebtn);
			//文件路径
			String path = pic.get(position).getPicturePath();

			// A null or empty path leaves the button without an image. Local photos (isupload "0")
			// get a rounded thumbnail read from the file. Uploaded photos are fetched from
			// AppInfoUtil.getBaseUrl() plus the path by the async loader.
			if(path!=null&&!"".equals(path)){
				if("0".equals(pic.get(position).getIsupload())){
					previewButton.setBackgroundDrawable(new BitmapDrawable(ImageUtils.roundCorners(ImageUtils.loadThumbnail(ReportRecordDetailActivity.this, path))));
				}else{
					previewButton.setTag(Integer.valueOf(position));
					asyncImageLoader.display(AppInfoUtil.getBaseUrl()+path, previewButton,ReportRecordDetailActivity.this);
				}
			}

			// Both buttons carry their position as an Integer tag for the listeners attached to
			// them.
			deleteButton.setTag(Integer.valueOf(position));
			deleteButton.setOnClickListener(new GalleryImageClickListener5(this));


			previewButton.setTag(Integer.valueOf(position));
			previewButton.setOnTouchListener(new GalleryImageTouchListener5(this));


			return view;
		}
	}

	/**
	 * Sends one chunk of a file, starting at startPos. An islast of "0" reads one chunk; any other
	 * value reads from startPos to the end. The islast sent to the server comes from the byte
	 * count, not from this argument. When startPos is at or past the file length, nothing is sent.
	 */
	public final void uploadChunk(String ext,String path,String name,String UUID,int position,long startPos,String islast, String TIMES)
	{
		Log.e("aaaaaaaaaaaaaaaaaaaaa","" + ext + " " + path + " " + name + " " + UUID + " " + position + " " + startPos + " " + islast+" "+TIMES);
		try{
			FileChunkReader reader = new FileChunkReader(path);
			Long start;//开始读取文件的起始位置
            Long fileLength;//整个文件的大小
			start = startPos;
			fileLength = reader.getLength();//整个文件的大小
			if(start<fileLength)
			{
				long count;
				//读取的长度
				FileChunkReader.Chunk chunk;
				// Calendar.MONTH is zero-based, so an upload in March puts 2 in the month part of
				// the path.
				Calendar cal = Calendar.getInstance(Locale.CHINA);
				int y = cal.get(Calendar.YEAR);
				int mm = cal.get(Calendar.MONTH);
				int d = cal.get(Calendar.DATE);
				
				if("0".equals(islast)){
				chunk = reader.readChunk(start);
				count = chunk.count;
				}else{
				chunk = reader.readToEnd(start);
				count = chunk.count;
				}
				Map<String,Object> params = new HashMap<String,Object>();
				params.put("FileName",name);
				// The chunk bytes are sent Base64-encoded, without line breaks, under the VEDIO
				// key.
				params.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				params.put("start",start);
				params.put("ext",ext);
				
				//判断是不是最后一块文件
				if ((start+count)>=fileLength)
				{
					// When start plus the bytes read reaches the length, this is the final request
					// and it carries the whole file's MD5. For example, a 250,000-byte file read
					// from 204800 that returns 45,200 bytes reaches exactly 250,000. Any earlier
					// chunk sends "0" and a null MD5.
					params.put("islast", "1");
					System.out.println("1  "+islast);
					params.put("MD5Str", Md5Util.getFileMd5(new File(path)));
				}else{
					params.put("islast", "0");
					System.out.println("0  "+islast);
					params.put("MD5Str", null);
				}
				
				// TIMES, the UPLOADID passed in, the dated path and the fixed OPTTYPE and sql keys
				// go with every chunk. The JSON and the gallery position are then handed to
				// AttachmentMd5Thread2.
				params.put("TIMES",TIMES);
				params.put("OPTTYPE", "A");
				params.put("path", "/images/attachment/"+y+"/"+mm+"/"+d);
				params.put("UPLOADID", UUID);
				params.put("sqlType","sql");
				params.put("sqlKey","sql_upload_picorvideo_client");
				String json = JsonTool.maptojson(params);

				new AttachmentMd5Thread2(this, json, position).start();
			} 

		}
		catch (Exception e)
		{
			// A failure while opening, reading or hashing the file is passed to ExceptionReporter,
			// and no request thread is started.
			new ExceptionReporter(this).reportException(e);
		}




	}

	/**
	 * Starts RecordModifyThread with just the activity, so everything it needs must come from this
	 * activity and its accessors.
	 */
	public final void modifyRecord() 
    {
		new RecordModifyThread(this).start();     
    }

    /**
     * Gives item_bg to each row that has content: photos only, both rows, or voice only. With
     * neither flag set it changes nothing, so a row that already had the background keeps it.
     */
    public final void  refreshBackgrounds()
    {
      if ((this.hasPictures) && (!this.hasVoice))
      {
        this.picLayout.setBackgroundResource(R.drawable.item_bg);
      }
      else if ((this.hasPictures) && (this.hasVoice))
      {
        this.picLayout.setBackgroundResource(R.drawable.item_bg);
        this.recordLayout.setBackgroundResource(R.drawable.item_bg);
      }
      else if ((!this.hasPictures) && (this.hasVoice))
      {
        this.recordLayout.setBackgroundResource(R.drawable.item_bg);
      }
    }

    /**
     * Returns one entry per attachment of the given type by keeping only final chunks (islast
     * "1"). As a side effect it removes from pictureList every entry whose path contains temp.png,
     * so even a count query changes the shared list. For example, a photo split into three chunks
     * plus one clip gives one item for "0" and one for "1".
     */
    public final List<Picture> getPicturesByType(String type)
    {
      List<Picture> list = new ArrayList<Picture>();
      
      Iterator iterator=pictureList.iterator();
      System.out.println("message.size()>>>>>>"+pictureList.size());
      for(;iterator.hasNext();){

    	  Picture picture= (Picture)iterator.next();
    	  // Every entry needs a non-null path, because indexOf is called on it just below.
    	  Log.e("PicturePath>>>>>>>>>>>",picture.getPicturePath());
		  
    	 if ((picture.getPicturePath().indexOf("temp.png")>=0))
		  {
			  iterator.remove();
		  }else
		  {
			  if ((type.equals(picture.getType()))&&("1".equals(picture.getIslast())))
			     {
			        list.add(picture);
			     }
		  }
      }
      System.out.println("message.size()22222>>>>>>"+pictureList.size());
      return list;
    }


	  /**
	   * Called by the voice adapter for uploaded clips that have no local copy. The worker gets
	   * the full URL, the bare file name and the gallery position.
	   */
	  final void downloadFile(String url,String fileName,int index)
	  {
		  new FileDownloadThread2(this, url, fileName,index).start();		
	  }

	  /**
	   * Packs the position, path and upload flag into the map that MyDialog carries, so recClick
	   * gets them back together with the pressed button. recClick matches on the title 删除提示, so
	   * the two must change together.
	   */
	  public final void showDeleteDialog(int position, List<Picture> pictures)
	  {
		  Map<String, Object> map = new HashMap<String, Object>();
		  map.put("position", Integer.valueOf(position));
		  map.put("pic", pictures.get(position).getPicturePath());
		  map.put("isupload",pictures.get(position).getIsupload());
		  MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "删除提示",
				  "确认删除吗？", "确认", "取消", map);
		  dialog.setCallfuc(this);
		  dialog.show();
	  }
  
	/**
	 * Deletes the file tree at that path, then rebuilds pictureList without any entry that has the
	 * same path, which removes every chunk entry of that attachment at once. The list is cleared
	 * and refilled rather than replaced, so a reference obtained from getPictures still sees the
	 * current contents.
	 */
	private void removePicture(String picPath)
	{
		AppUtils.deleteFileTree(new File(picPath));
		List<Picture> list = new ArrayList<Picture>();
		for(int i=0;i<pictureList.size();i++){
			if (!picPath.equals(pictureList.get(i).getPicturePath()))
				list.add(pictureList.get(i));
		}
		pictureList.clear();
		for(int i=0;i<list.size();i++){
			pictureList.add(list.get(i));
		}
	}


	  
	  /**
	   * Starts RecordTimerThread with the activity. recordSeconds and the timer text are reachable
	   * from it through setRecordSeconds and getTimerText.
	   */
	  public final void startRecordTimer()
	  {
		  new RecordTimerThread(this).start();
	  }

	  
	  /**
	   * Dispatches on the dialog title. For 删除提示 with button 0, it removes the attachment and
	   * refreshes the photo adapter. For 退出 with button 0, it finishes the activity. 失败提示, 传输失败提示
	   * and any other title change nothing.
	   */
	  @Override
	  public void recClick(String title, int position, Map<String,Object> data)
	  {
		  if ("删除提示".equals(title))
		  {
			  if (position == 0)
			  {
				  int pos = Integer.parseInt(data.get("position").toString());
				  String pic = data.get("pic").toString();
				  String isupload = data.get("isupload").toString();
					  removePicture(pic);
					  imageAdapter.notifyDataSetChanged();
			  }
		  }
		  else if (!"失败提示".equals(title))
		  {
			  if ("传输失败提示".equals(title)) {
				  
			  } else if ("退出".equals(title)) {
				  if (position == 0) {
					  finish();
				  }
			  }
		  }
	  }

	/** Start offsets of the chunks the file is read in. */
	private long[] computeChunkOffsets(String pathName)
	{
		// The array is sized as if each chunk were 102400 bytes. A 250,000-byte file gets
		// 250000/102400+1 = 3 slots, filled with 0, 102400 and 204800. A 204,800-byte file also
		// gets 3 slots but fills 2, so the copy trims it to 2. An empty file keeps its single 0
		// slot. Any exception returns what was built so far, or null if the failure came before
		// the array existed.
		long[] offsets = (long[])null;

		try
		{
			FileChunkReader reader = new FileChunkReader(pathName);
			Long start = Long.valueOf(0L);
			Long fileLength = Long.valueOf(reader.getLength());
			
			offsets = new long[(int)(fileLength.longValue() / 102400L) + 1];
			
			int index = 0;
			while ((start.longValue() < fileLength.longValue()))
			{
				offsets[index] = start.longValue();
				start = Long.valueOf(start.longValue() + reader.readChunk(start.longValue()).count);
				index++;
			}
			if (index > 0 && index < offsets.length)
			{
				offsets = Arrays.copyOf(offsets, index);
			}
			return offsets;
		}
		catch (Exception e)
		{
			new ExceptionReporter(this).reportException(e);
		}
		return offsets;


	}

	/**
	 * Appends one Picture per chunk offset. All of them share the path, name, type, extension,
	 * size and upload flag, and only the last gets islast "1", which is what getPicturesByType
	 * counts. For example, offsets 0, 102400 and 204800 give three entries with islast 0, 0 and 1.
	 * A null or empty offset array adds nothing.
	 */
	public final void addPictures(String pathName, String shortName, String ext,String type,String size,String isupload)
	{
		long[] chunkOffsets = this.computeChunkOffsets(pathName);

		if ((chunkOffsets != null) && (chunkOffsets.length > 0))
		{
			int size1 = chunkOffsets.length;
			for (int i = 0; i < size1; i++)
			{
				Picture picture = new Picture();
				if (i == size1 - 1)
				{
					picture.setPicturePath(pathName);
					picture.setState("0");
					picture.setType(type);
					picture.setExt(ext);
					picture.setStartPos(chunkOffsets[i]);
					picture.setIslast("1");
					picture.setSize(size);
					picture.setIsupload(isupload);
				}
				else
				{
					picture.setPicturePath(pathName);
					picture.setState("0");
					picture.setType(type);
					picture.setExt(ext);
					picture.setStartPos(chunkOffsets[i]);
					picture.setIslast("0");
					picture.setSize(size);
					picture.setIsupload(isupload);
				}
				picture.setPicturename(shortName);
				pictureList.add(picture);
			}
		}
	}

	
	
	  /**
	   * Acts only on RESULT_OK. Code 0 handles the captured temp photo, code 2 a list of chosen
	   * files, and code 5 a path to remove from the voice list.
	   */
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
		  super.onActivityResult(requestCode, resultCode, data);
		  if (resultCode == RESULT_OK) {
			  switch (requestCode)
			  {
			  case 0: 
				  // The temp file is watermarked into reportDir, and a null result adds nothing.
				  // Otherwise the photo gets a random .png name, type "0", size "0" and isupload
				  // "0", so the gallery draws it from the local file.
				  String newTempPath = ImageUtils2.watermarkPicture(dbHelper,reportDir, tempPicName, "01", this);
				 
				  if (newTempPath != null)
				  {
					 addPictures(newTempPath, UUID.randomUUID().toString() + ".png", "png", "0","0","0");
					 this.imageAdapter.notifyDataSetChanged(); 
					 if (this.attachLayout.getVisibility() == View.GONE)
					 {
						 this.attachLayout.setVisibility(View.VISIBLE);
					 }
					 if (this.picLayout.getVisibility() == View.GONE)
					 {
						 this.picLayout.setVisibility(View.VISIBLE);
					 }
					 this.hasPictures = true;
				 
				  }


				  break;
			  case 2: 
				 
				  Bundle extras = data.getExtras();

				  // The current list is cleared first. If the result carries a "files" list, the
				  // field then points at that list instead.
				  this.selectedFiles.clear();
				  if ((extras != null) && (extras.getStringArrayList("files") != null)) {
					  this.selectedFiles = extras.getStringArrayList("files");
				  }
				  if ((this.selectedFiles != null) && (this.selectedFiles.size() > 0))
				  {
					  if (this.attachLayout.getVisibility() == View.GONE)
					  {
						  this.attachLayout.setVisibility(View.VISIBLE);
					  }
					  if (this.picLayout.getVisibility() == View.GONE)
					  {
						  this.picLayout.setVisibility(View.VISIBLE);
					  }
					  this.hasPictures = true;
					  
					  // The dialog is stored in progressDialog, which getLoadingDialog returns to
					  // other code while ImageUploadThread runs.
					  this.progressDialog = CustomProgressDialog.createDialog(this);
				      	progressDialog.show();
					  
					  new ImageUploadThread(this).start();
				  }
				  
				  break;
			  case 5: 
				  // Removes every entry with that path, then refreshes only the voice adapter.
				  final String path = data.getStringExtra("path");
				  System.out.println("tttt=" + path );
				  if ((path != null) && (!"".equals(path))){
						  removePicture(path);
						  this.voiceAdapter.notifyDataSetChanged();
				  }
				  break;
			  }
		  }
		  
	  }
	  /**
	   * Opens a full-width dialog with the window's y offset set to the screen height, listing
	   * each map in list by its value under key. Item taps go to SelectItemClickListener with the
	   * dialog, and a tap on the outer layout goes to DialogCancelListener2.
	   */
	  public static void showSearchDialog(final ReportRecordDetailActivity context, List list, String key)
	  {
	    final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
	    View contentView = LayoutInflater.from(context).inflate(R.layout.recordreportsearch, null);

	    dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    Window window = dialog.getWindow();
	    window.setWindowAnimations(R.style.main_menu_animstyle);
	    WindowManager.LayoutParams lp = window.getAttributes();
	    lp.x = 0;
	    lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
	    lp.width = LayoutParams.FILL_PARENT;
	    lp.height = LayoutParams.WRAP_CONTENT;
	    dialog.onWindowAttributesChanged(lp);
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.show();

	    LinearLayout outsideLayout = (LinearLayout)contentView.findViewById(R.id.layout);
	    final Button searchButton = (Button)contentView.findViewById(R.id.btn_search);
	    contentView.findViewById(R.id.next);
     
		    // The search button is hidden, so the dialog works as a plain pick list.
		    searchButton.setVisibility(View.INVISIBLE);
		    
	    ListView lview = (ListView)contentView.findViewById(R.id.listView_class);
	    SimpleAdapter adapter = new SimpleAdapter(context, list, R.layout.user_sign_item, new String[] { key }, new int[] { R.id.usersignitem });
	    lview.setAdapter(adapter);
	    lview.setOnItemClickListener(new SelectItemClickListener(context, dialog));

	    outsideLayout.setOnClickListener(new DialogCancelListener2(context, dialog));
	  }
	
	
	  /**
	   * Clears attrValue and attrValueName first, so a dialog closed without a choice leaves no
	   * earlier pick behind. attrValueList is split on EXP_FLAG2: entries where it is null or
	   * empty fill the first wheel, and the rest go with the second wheel to
	   * AttrValueSelectListener.
	   */
	  public static void showTypeSearchDialog(final ReportRecordDetailActivity activity)
	  {
	    activity.attrValue = null;
	    activity.attrValueName = null;
	    final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
	    View layoutView = LayoutInflater.from(activity).inflate(R.layout.recordreporttypesearch, null);

	    dialog.setContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    Window window = dialog.getWindow();
	    window.setWindowAnimations(R.style.main_menu_animstyle);
	    WindowManager.LayoutParams lp = window.getAttributes();
	    lp.x = 0;
	    lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
	    lp.width = LayoutParams.FILL_PARENT;
	    lp.height = LayoutParams.WRAP_CONTENT;
	    dialog.onWindowAttributesChanged(lp);
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.show();

	    LinearLayout outsideLayout = (LinearLayout)layoutView.findViewById(R.id.layout);
	    outsideLayout.setOnClickListener(new DialogDismissListener(activity, dialog));
	    Button nextButton = (Button)layoutView.findViewById(R.id.next);
	    nextButton.setOnClickListener(new AttrTypeConfirmListener(activity, dialog));

	    WheelView expValueGallery = (WheelView)layoutView.findViewById(R.id.wheel_01);
	    WheelView attrValueGallery = (WheelView)layoutView.findViewById(R.id.wheel_02);

	    List expValueList = new ArrayList();
	    List attrValueList = new ArrayList();
	    for (int i = 0; i < activity.attrValueList.size(); i++) {
	      String expFlag = activity.attrValueList.get(i).get("EXP_FLAG2") == null ? "" : (String)((Map)activity.attrValueList.get(i)).get("EXP_FLAG2");
	      if ("".equals(expFlag))
	        expValueList.add((Map)activity.attrValueList.get(i));
	      else {
	        attrValueList.add((Map)activity.attrValueList.get(i));
	      }
	    }
	    expValueGallery.setAdapter(activity.new WheelAdapter(expValueList));

	    expValueGallery.setOnItemSelectedListener(new AttrValueSelectListener(activity, expValueList, attrValueList, attrValueGallery));

	    expValueGallery.setSelection(0);
	  }

	/** Reviews scored 100 are likes, the others are listed as replies. */
	public static void fillReviews(ReportRecordDetailActivity activity, List list)
	{
		// REVIEWSCORE must be a Double, because it is cast before the comparison, and exactly
		// 100.0 counts as a like. Likers are joined with commas, so names A and B show as A,B, and
		// the praise row is shown; with no likes the row is hidden. The reply list is rebound in
		// both cases.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (((Double) ((Map) list.get(i)).get("REVIEWSCORE")).doubleValue() == 100.0) {
				activity.praiseList.add((Map) list.get(i));
			} else {
				activity.replyList.add((Map) list.get(i));
			}
		}
		activity.showReplyList();
		if (activity.praiseList.size() != 0) {
			activity.praiseLayout.setVisibility(View.VISIBLE);
			String names = null;
			for (int i = 0; i < activity.praiseList.size(); i++) {
				if (names == null) {
					names = activity.praiseList.get(i).get("REVIEWNAME").toString();
				} else {
					names = names + "," + activity.praiseList.get(i).get("REVIEWNAME").toString();
				}
			}
			activity.praiseNamesView.setText(names);
			return;
		}
		activity.praiseLayout.setVisibility(View.GONE);
	}

	/**
	 * Each call builds a new adapter over the current replyList. refreshReviewList reaches this
	 * from outside the class.
	 */
	private void showReplyList()
	{
		instructList.setAdapter(new InstructAdapter(this, replyList));
		instructList.setOnItemClickListener(new ReviewItemClickListener(this));
	}
	


  /**
   * Shows the ATTR_VALUE_NAME of each map as a centred row in a wheel. getItem and getItemId
   * return null and 0 for every position, so selection code must index the list the adapter was
   * built from.
   */
  public final class WheelAdapter extends BaseAdapter
  {
    private List<Map<String, Object>> items;
    int itemHeight = 50;

    public WheelAdapter(List<Map<String, Object>> lis)
    {
      this.items = lis;
      // 50 is in dp and is scaled by the screen density; at density 2.0 each row is 100 pixels
      // high.
      this.itemHeight = ((int)(this.itemHeight * ReportRecordDetailActivity.this.getResources().getDisplayMetrics().density));
    }

    /**
     * Expects a non-null list, because size() is called for the log before the emptiness check.
     */
    @Override
	public final int getCount()
    {
      System.out.println("size>>>>>>>>>>>>>>>>>" + this.items.size());
      if ((this.items != null) && (!this.items.isEmpty()))
      {
        return this.items.size();
      }
      return 0;
    }

    @Override
	public final Object getItem(int position)
    {
      return null;
    }

    @Override
	public final long getItemId(int position)
    {
      return 0L;
    }

    /**
     * A new TextView is set up once per view; a recycled one only gets new text. A null
     * ATTR_VALUE_NAME shows as empty.
     */
    @Override
	public final View getView(int position, View convertView, ViewGroup parent)
    {
      TextView textView = null;
      if (convertView == null)
      {
        TextView tv = new TextView(ReportRecordDetailActivity.this);
        convertView = tv;
        convertView.setLayoutParams(new TosGallery.b(ViewGroup.LayoutParams.MATCH_PARENT, this.itemHeight));
        textView = (TextView)convertView;

        // The text is 20 dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);

        // -16777216 is 0xFF000000, opaque black.
        textView.setTextColor(-16777216);

        textView.setGravity(Gravity.CENTER);
      }
      else {
        textView = (TextView)convertView;
      }
      if (this.items.size() == 0)
      {
        if (textView == null)
        {
          ((TextView)convertView).setText("");
        }
        else
        {
          textView.setText("");
        }
      }
      else
      {
        String name = this.items.get(position).get("ATTR_VALUE_NAME") == null ? "" : (String)this.items.get(position).get("ATTR_VALUE_NAME");
        if (textView == null)
        {
          ((TextView)convertView).setText(name);
        }
        else
        {
          textView.setText(name);
        }
      }
      return convertView;
    }
  }



	/**
	 * Unless recordMode is 2, it closes the popup and stores the clip as a type "1" .amr
	 * attachment. The clip's size is recordSeconds, read before the reset below. The attachment
	 * and voice rows are then made visible and the voice adapter is refreshed.
	 */
	@Override
	public final void onRecordFinished(String path)
	{
		if(recordMode != 2){
			if(popupWindow!=null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}

				this.addPictures(path, UUID.randomUUID().toString() + ".amr", "amr", "1",String.valueOf(recordSeconds),"0");
				this.hasVoice = true;
		}
	
		  if (this.attachLayout.getVisibility() == View.GONE)
		  {
			  this.attachLayout.setVisibility(View.VISIBLE);
		  }
		  if (this.recordLayout.getVisibility() == View.GONE)
		  {
			  this.recordLayout.setVisibility(View.VISIBLE);
		  }
		// Both are reset after every recording, so the next one starts from mode 0 and a zero
		// count.
		this.recordMode = 0;
		this.recordSeconds = 0;
			this.voiceAdapter.notifyDataSetChanged();

			if (recordMode == 2) {
				List voiceList = getPicturesByType("1");
				if ((voiceList == null) || (voiceList.isEmpty())) {
					this.recordLayout.setVisibility(View.GONE);
					this.hasVoice = false;
				}
				if ((this.pictureList == null) || (this.pictureList.isEmpty())) {
					this.attachLayout.setVisibility(View.GONE);
				}
			}
		}

	/**
	 * The back key always returns true, so the default handling is skipped. With the title button
	 * reading 完成, it opens a 退出 dialog whose button 0 finishes the activity in recClick; otherwise
	 * it finishes at once. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean  bool;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			
			if("完成".equals(nextButton.getText().toString())){
				MyDialog dialog = new MyDialog(ReportRecordDetailActivity.this, R.style.Theme_dialog, "退出",
		                   "退出会丢失已经编辑的数据，确定退出吗？", "确定", "取消", null);
				
                   dialog.setCallfuc(ReportRecordDetailActivity.this);
                    dialog.show();
			}else{
			finish();
			}
			bool = true;
		}else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	  /**
	   * Lists replies, keeping a ViewHolder in each row's tag so recycled rows skip the
	   * findViewById lookups.
	   */
	  final class InstructAdapter extends BaseAdapter
	  {
		private Context context;
	    private List<Map<String, Object>> list  = new ArrayList<Map<String, Object>>();
	 
	    /**
	     * Keeps the caller's list object rather than the default one, so it shows whatever
	     * replyList holds when it is drawn.
	     */
	    public InstructAdapter(Context context, List<Map<String, Object>> list) {
	      this.context = context;
	      this.list = list;
	    }

	    @Override
		public final int getCount()
	    {
	      return this.list.size();
	    }

	    @Override
		public final Object getItem(int position)
	    {
	      return this.list.get(position);
	    }

	    @Override
		public final long getItemId(int position)
	    {
	      return position;
	    }
	    @Override
		public final View getView(int position, View convertView, ViewGroup parent)
	    {
	      LayoutInflater inflater = LayoutInflater.from(this.context);
	      ViewHolder holder=null ;

	      if (convertView == null) {
	    	  holder = new ViewHolder();
	        convertView = inflater.inflate(R.layout.instruct_item, null);
	        holder.replayitem = ((TextView)convertView.findViewById(R.id.replayitem));
	        holder.replyText = ((TextView)convertView.findViewById(R.id.reply));
	        holder.reviewparent = ((TextView)convertView.findViewById(R.id.reviewparentname));
	        holder.reviewContent = ((TextView)convertView.findViewById(R.id.reviewcontent));
	        convertView.setTag(holder);
	      }
	        else {
	        holder = (ViewHolder)convertView.getTag();
	      }

	      String name = this.list.get(position).get("REVIEWNAME") == null ? "" : (String)this.list.get(position).get("REVIEWNAME");
	      // Content is prefixed with ": " so it reads after the name; null content still shows the
	      // colon.
	      String content = ": " + (this.list.get(position).get("REVIEWCONTENT") == null ? "" : (String)this.list.get(position).get("REVIEWCONTENT"));
	      String parentName = this.list.get(position).get("PARENTNAME") == null ? "" : (String)this.list.get(position).get("PARENTNAME");

	      holder.replayitem.setText(name);
	      // The reply marker and parent name appear only when PARENTNAME holds something other
	      // than empty text or the text "null".
	      if (("".equals(parentName)) || ("null".equals(parentName)))
	      {
	        holder.replyText.setVisibility(View.GONE);
	        holder.reviewparent.setVisibility(View.GONE);
	      }
	      else {
	        holder.replyText.setVisibility(View.VISIBLE);
	        holder.reviewparent.setVisibility(View.VISIBLE);
	        holder.reviewparent.setText(parentName);
	      }
	      holder.reviewContent.setText(content);
	      return convertView;
	    }

		final class ViewHolder {
			TextView replayitem;
			TextView replyText;
			TextView reviewparent;
			TextView reviewContent;
			ViewHolder() {
			}
		}
	}

	/**
	 * Starts ReviewReplySubmitter with the activity and review id. The text and parent stored
	 * through saveComment, setReviewId and setReviewName can be read back with getReviewContent,
	 * getParentReviewId and getParentName.
	 */
	public static void sendReview(ReportRecordDetailActivity activity,  String reviewId){
		new ReviewReplySubmitter(activity, reviewId).start();
	}

	/**弹入相机和图库选择框*/
	public static void showPhotoChooser(final ReportRecordDetailActivity context)
	 {

		 // Uses the same full-width dialog setup as the search dialogs. Each of the three buttons
		 // gets the activity and the dialog.
		 final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);

		 View contentView = LayoutInflater.from(context).inflate(R.layout.photo_choose, null);

		 dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		 Window window = dialog.getWindow();

		 window.setWindowAnimations(R.style.main_menu_animstyle);
		 WindowManager.LayoutParams lp = window.getAttributes();
		 lp.x = 0;
		 lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
		 lp.width = LayoutParams.FILL_PARENT;
		 lp.height = LayoutParams.WRAP_CONTENT;
		 dialog.onWindowAttributesChanged(lp);

		 dialog.setCanceledOnTouchOutside(true);
		 dialog.show();
		 Button cameraButton = (Button)contentView.findViewById(R.id.take_pic);
		 Button photoButton = (Button)contentView.findViewById(R.id.loc_pic);
		 Button cancelButton = (Button)contentView.findViewById(R.id.cancle);

		 cameraButton.setOnClickListener(new CameraCaptureClickListener2(context, dialog));
		 photoButton.setOnClickListener(new LocImageListClickListener(context, dialog));
		 cancelButton.setOnClickListener(new DialogCancelClickListener2(context, dialog));
	 }

	/**
	 * Changes the file name that onActivityResult code 0 watermarks.
	 */
	public static void setTempPicName(ReportRecordDetailActivity activity, String value) {
		activity.tempPicName = value;
	}

	/**
	 * Only drops the popup reference and does not dismiss it; the next initLayout then creates a
	 * new popup.
	 */
	public static void clearConfirmDialog(ReportRecordDetailActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * getActionLayout and getBottomLayout return the same bottomLayout, which onCreate hides.
	 */
	public static LinearLayout getActionLayout(ReportRecordDetailActivity activity) {
		return activity.bottomLayout;
	}

	/**
	 * getAttrEdit and getAttrNameView both return typeView.
	 */
	public static TextView getAttrEdit(ReportRecordDetailActivity activity) {
		return activity.typeView;
	}

	public static List getAttrValueList(ReportRecordDetailActivity activity) {
		return activity.attrValueList;
	}

	public static Map<String, Object> getAttrMap(ReportRecordDetailActivity activity) {
		return activity.dataMap;
	}

	public static TextView getAttrNameView(ReportRecordDetailActivity activity) {
		return activity.typeView;
	}

	public static LinearLayout getBottomLayout(ReportRecordDetailActivity activity) {
		return activity.bottomLayout;
	}

	public static EditText getCommentEdit(ReportRecordDetailActivity activity) {
		return activity.replyEdit;
	}

	/**
	 * Returns null after initLayout dismisses the popup or clearConfirmDialog clears it.
	 */
	public static PopupWindow getConfirmDialog(ReportRecordDetailActivity activity) {
		return activity.popupWindow;
	}

	public static String getContactId(ReportRecordDetailActivity activity) {
		return activity.contactId;
	}

	public static List getContactList(ReportRecordDetailActivity activity) {
		return activity.contactList;
	}

	public static TextView getContactNameView(ReportRecordDetailActivity activity) {
		return activity.relationNameView;
	}

	public static String getCurrentState(ReportRecordDetailActivity activity) {
		return activity.currentState;
	}

	public static String getTempPicName(ReportRecordDetailActivity activity) {
		return activity.tempPicName;
	}

	public static UserInfo getCurrentUser(ReportRecordDetailActivity activity) {
		return activity.userInfo;
	}

	public static String getCustId(ReportRecordDetailActivity activity) {
		return activity.custId;
	}

	public static TextView getCustomerEdit(ReportRecordDetailActivity activity) {
		return activity.custNameView;
	}

	public static String getCustomerId(ReportRecordDetailActivity activity) {
		return activity.custId;
	}

	public static List getCustomerList(ReportRecordDetailActivity activity) {
		return activity.customerList;
	}

	public static TextView getCustomerNameView(ReportRecordDetailActivity activity) {
		return activity.custNameView;
	}

	public static AppDatabaseHelper getDbHelper(ReportRecordDetailActivity activity) {
		return activity.dbHelper;
	}

	/**
	 * getDownloadDir, getOutputDir and getPicDir all return the same static reportDir.
	 */
	public static File getDownloadDir() {
		return reportDir;
	}

	public static Handler getDownloadHandler(ReportRecordDetailActivity activity) {
		return activity.handler;
	}

	public static Button getEditButton(ReportRecordDetailActivity activity) {
		return activity.nextButton;
	}

	/**
	 * failCount and retryCount start at 0 and change only through their setters.
	 */
	public static int getFailCount(ReportRecordDetailActivity activity) {
		return activity.failCount;
	}

	public static List getFilePaths(ReportRecordDetailActivity activity) {
		return activity.selectedFiles;
	}

	public static Handler getHandler(ReportRecordDetailActivity activity) {
		return activity.uploadHandler;
	}

	public static String getInfoId(ReportRecordDetailActivity activity) {
		return activity.reportId;
	}

	public static LinearLayout getInputPanel(ReportRecordDetailActivity activity) {
		return activity.sendReviewLayout;
	}

	/**
	 * Null until a request code 2 result first creates the dialog.
	 */
	public static CustomProgressDialog getLoadingDialog(ReportRecordDetailActivity activity) {
		return activity.progressDialog;
	}

	public static File getOutputDir() {
		return reportDir;
	}

	public static String getParentName(ReportRecordDetailActivity activity) {
		return activity.ownerName;
	}

	public static String getParentReviewId(ReportRecordDetailActivity activity) {
		return activity.ownerId;
	}

	public static LinearLayout getPayAmountLayout(ReportRecordDetailActivity activity) {
		return activity.paymentLayout;
	}

	public static ImageView getArrowView(ReportRecordDetailActivity activity) {
		return activity.arrowView;
	}

	public static LinearLayout getContentLayout(ReportRecordDetailActivity activity) {
		return activity.contentLayout;
	}

	public static LinearLayout getPaymentLayout(ReportRecordDetailActivity activity) {
		return activity.paymentLayout;
	}

	public static List getPendingPictures(ReportRecordDetailActivity activity) {
		return activity.extraPictureList;
	}

	public static GalleryImageAdapter getPhotoAdapter(ReportRecordDetailActivity activity) {
		return activity.imageAdapter;
	}

	public static MyGalley getPhotoGallery(ReportRecordDetailActivity activity) {
		return activity.picGallery;
	}

	public static LinearLayout getPhotoLayout(ReportRecordDetailActivity activity) {
		return activity.picLayout;
	}

	public static String getPhotoPath(ReportRecordDetailActivity activity) {
		return activity.pendingPath;
	}

	public static File getPicDir() {
		return reportDir;
	}

	public static ImageButton getVoiceButton(ReportRecordDetailActivity activity) {
		return activity.voiceButton;
	}

	/**
	 * Returns the live pictureList, with one entry per chunk; removePicture refills this same
	 * object, so the reference stays valid.
	 */
	public static List getPictures(ReportRecordDetailActivity activity) {
		return activity.pictureList;
	}

	/**
	 * getProgressDialog and getSaveDialog return the same uploadDialog, which onCreate made
	 * non-cancelable.
	 */
	public static CustomDialog getProgressDialog(ReportRecordDetailActivity activity) {
		return activity.uploadDialog;
	}

	public static EditText getProgressEdit(ReportRecordDetailActivity activity) {
		return activity.percentEdit;
	}

	public static EditText getProjectAmountEdit(ReportRecordDetailActivity activity) {
		return activity.moneyEdit;
	}

	public static EditText getProjectNameEdit(ReportRecordDetailActivity activity) {
		return activity.projectEdit;
	}

	public static int getRecordSeconds(ReportRecordDetailActivity activity) {
		return activity.recordSeconds;
	}

	/**
	 * getRecordState and getSelectType both read recordMode.
	 */
	public static int getRecordState(ReportRecordDetailActivity activity) {
		return activity.recordMode;
	}

	public static AudioRecorder getRecorder(ReportRecordDetailActivity activity) {
		return activity.recorder;
	}

	public static EditText getRemarkEdit(ReportRecordDetailActivity activity) {
		return activity.contentEdit;
	}

	public static LinearLayout getAttachLayout(ReportRecordDetailActivity activity) {
		return activity.attachLayout;
	}

	public static EditText getReplyEdit(ReportRecordDetailActivity activity) {
		return activity.replyEdit;
	}

	public static LinearLayout getReplyLayout(ReportRecordDetailActivity activity) {
		return activity.sendReviewLayout;
	}

	public static List getCustomerContactList(ReportRecordDetailActivity activity) {
		return activity.customerContactList;
	}

	public static int getRetryCount(ReportRecordDetailActivity activity) {
		return activity.retryCount;
	}

	public static String getReviewContent(ReportRecordDetailActivity activity) {
		return activity.replyText;
	}

	public static CustomDialog getSaveDialog(ReportRecordDetailActivity activity) {
		return activity.uploadDialog;
	}

	public static int getSelectType(ReportRecordDetailActivity activity) {
		return activity.recordMode;
	}

	public static String getSelectedAttrValueName(ReportRecordDetailActivity activity) {
		return activity.attrValueName;
	}

	public static String getSelectedAttrValue(ReportRecordDetailActivity activity) {
		return activity.attrValue;
	}

	public static Button getSendButton(ReportRecordDetailActivity activity) {
		return activity.sendButton;
	}

	public static TextView getStatusText(ReportRecordDetailActivity activity) {
		return activity.messageView;
	}

	public static TextView getTimerText(ReportRecordDetailActivity activity) {
		return activity.timeView;
	}

	/**
	 * Null until setUploadInfo is called.
	 */
	public static String[] getUploadInfo(ReportRecordDetailActivity activity) {
		return activity.uploadInfo;
	}

	public static UserInfo getUserInfo(ReportRecordDetailActivity activity) {
		return activity.userInfo;
	}

	public static AppDatabaseHelper getUserSession(ReportRecordDetailActivity activity) {
		return activity.dbHelper;
	}

	public static GalleryVoiceAdapter getVoiceAdapter(ReportRecordDetailActivity activity) {
		return activity.voiceAdapter;
	}

	public static MyGalley getVoiceGallery(ReportRecordDetailActivity activity) {
		return activity.voiceGallery;
	}

	public static LinearLayout getVoiceLayout(ReportRecordDetailActivity activity) {
		return activity.recordLayout;
	}

	/**
	 * These return hasPictures and hasVoice, which say whether the galleries currently hold photos
	 * or clips, as set by getCount and the attach paths.
	 */
	public static boolean isPhotoUploaded(ReportRecordDetailActivity activity) {
		return activity.hasPictures;
	}

	public static boolean isVoiceUploaded(ReportRecordDetailActivity activity) {
		return activity.hasVoice;
	}

	public static void saveComment(ReportRecordDetailActivity activity, String value) {
		activity.replyText = value;
	}

	public static void setAttrValue(ReportRecordDetailActivity activity, String value) {
		activity.attrValue = value;
	}

	public static void setAttrValueName(ReportRecordDetailActivity activity, String value) {
		activity.attrValueName = value;
	}

	public static void setContactId(ReportRecordDetailActivity activity, String value) {
		activity.contactId = value;
	}

	public static void setCustomerId(ReportRecordDetailActivity activity, String value) {
		activity.custId = value;
	}

	public static void setFailCount(ReportRecordDetailActivity activity, int value) {
		activity.failCount = value;
	}

	/**
	 * setMode and setReplyMode write the same recordMode field.
	 */
	public static void setMode(ReportRecordDetailActivity activity, int value) {
		activity.recordMode = value;
	}

	public static void setPhotoAdapter(ReportRecordDetailActivity activity, GalleryImageAdapter value) {
		activity.imageAdapter = value;
	}

	public static void setPhotoGallery(ReportRecordDetailActivity activity, MyGalley value) {
		activity.picGallery = value;
	}

	public static void setPhotoPath(ReportRecordDetailActivity activity, String value) {
		activity.pendingPath = value;
	}

	public static void setPhotoUploaded(ReportRecordDetailActivity activity, boolean value) {
		activity.hasPictures = value;
	}

	public static void setRecordSeconds(ReportRecordDetailActivity activity, int value) {
		activity.recordSeconds = value;
	}

	public static void setReplyMode(ReportRecordDetailActivity activity, int value) {
		activity.recordMode = value;
	}

	public static void setRetryCount(ReportRecordDetailActivity activity, int value) {
		activity.retryCount = value;
	}

	public static void setReviewId(ReportRecordDetailActivity activity, String value) {
		activity.ownerId = value;
	}

	public static void setReviewName(ReportRecordDetailActivity activity, String value) {
		activity.ownerName = value;
	}

	public static void setUploadInfo(ReportRecordDetailActivity activity, String[] value) {
		activity.uploadInfo = value;
	}

	public static void setVoiceAdapter(ReportRecordDetailActivity activity, GalleryVoiceAdapter value) {
		activity.voiceAdapter = value;
	}

	public static void setVoiceGallery(ReportRecordDetailActivity activity, MyGalley value) {
		activity.voiceGallery = value;
	}

	public static void setVoiceUploaded(ReportRecordDetailActivity activity, boolean value) {
		activity.hasVoice = value;
	}

	/**
	 * Rebinds the reply list over the current contents of replyList.
	 */
	public static void refreshReviewList(ReportRecordDetailActivity activity) {
		activity.showReplyList();
	}
}
