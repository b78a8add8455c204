/*
 * Builds and runs a form screen whose fields come from a model definition: onCreate requests the
 * definition through LoadDataListThread2, and once templateFields is filled, buildFieldViews turns
 * each entry into a text box, radio group or checkbox list, followed by photo, video and voice
 * galleries. Captured media goes into the shared pictures list as one Picture per upload chunk.
 * The three gallery adapters filter that list down to last-chunk entries, so each file shows once.
 * submitFieldData packs field values, location and identifiers into a JSON request for
 * ReportInfoThread2, and uploadChunk sends one file piece at a time, adding an MD5 to the final
 * piece. Listeners and threads in other classes read and change the activity's state through the
 * static accessors and report back through the Handler and the MyDialog.Receive callback.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import unnamed.ImageUtils;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.ActivityHelper;
import unnamed.AttachmentMd5Thread4;
import unnamed.AudioRecorder;
import android.util.Base64;
import unnamed.CancelClickListener2;
import unnamed.CheckboxListener;
import unnamed.ClosePopupClickListener;
import unnamed.DataSyncThread;
import unnamed.EditFocusListener;
import unnamed.EditTextFocusListener3;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.FinishClickListener9;
import unnamed.GalleryItemClickListener2;
import unnamed.GalleryImageTouchListener6;
import unnamed.GalleryVideoTouchListener5;
import unnamed.GalleryVoiceTouchListener7;
import unnamed.ImageUtils2;
import unnamed.LoadDataListThread2;
import unnamed.LocationHelper;
import unnamed.Md5Util;
import unnamed.PickLocalImageDialogListener;
import unnamed.PopupModeClickListener;
import unnamed.ProgressPollThread2;
import unnamed.RadioCheckListener;
import unnamed.ReloadClickListener5;
import unnamed.ResetLayoutClickListener;
import unnamed.SaveDraftClickListener;
import unnamed.ScanCodeClickListener2;
import unnamed.SubmitClickListener5;
import unnamed.TakePhotoDialogListener;
import unnamed.TemplateHandler;
import unnamed.UpdateInfoThread;
import unnamed.UploadImagesThread;
import unnamed.ReportInfoThread2;
import unnamed.VoiceRecordListener;

/**
 * Implements VoiceRecordListener so the AudioRecorder built in buildFieldViews can deliver
 * finished recordings to onRecordFinished, and MyDialog.Receive so every MyDialog opened here
 * routes the chosen button to recClick.
 */
public class TemplateActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {

	private UserInfo userInfo;
	private AppDatabaseHelper loginHelper;
	private LinearLayout fieldsLayout;
	private int screenWidth;
	private int screenHeight;
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * One LayoutParams instance shared by many views; margins set on it later apply to every view
	 * that already holds it.
	 */
	private LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams wrapFillParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Passed to LocationHelper in onCreate and exposed to other classes through getHandler.
	 */
	private Handler handler = new TemplateHandler(this);
	/**
	 * Field definitions for the form, replaced from outside through setTemplateFields;
	 * buildFieldViews reads it, so it must be filled before that call.
	 */
	private List<TemplateInfo> templateFields = new ArrayList<TemplateInfo>();
	/**
	 * Static and resolved once per class load, under external storage; photos and recordings are
	 * placed relative to it.
	 */
	private static final File templateDir = new File(
			Environment.getExternalStorageDirectory() + "/wqsa/template");
	private Location lastLocation = null;
	private LocationManager locationManager = null;
	private LocationInfo location;
	private LocationHelper locationClient;
	private String formTitle = "";
	/**
	 * Starts as a path string and can be replaced through setUploadDir; passed to the photo
	 * watermark step in onActivityResult.
	 */
	private String uploadDir = "/wqsa/template";
	/**
	 * Only element 0 is read, as UPLOADID in uploadChunk when optType is "1".
	 */
	private String[] uploadIds;
	private String modelId;
	/**
	 * When this is "1", the name row and the draft button are shown, the back key finishes with
	 * RESULT_OK, and uploads use uploadIds[0] instead of taskResultId.
	 */
	private String optType;
	private String taskResultId;
	private String taskItem;
	/**
	 * When this is "1", submitFieldData refuses to send until a location has been set.
	 */
	private String isLocationRequired;
	private String modelName;
	private String taskTime;
	private CustomProgressDialog progressDialog;// 等待提示框
	
	
	private Button submitButton;
	private Button draftButton;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	// 页面控件
	private ImageButton scanButton;
	private View titleView;
	private TextView titleText;
	private Button backButton;
	private Button nextButton;
	private ImageButton picButton;
	private ImageButton videoButton;
	private ImageButton voiceButton;

	private Intent intent;

	// 图片更新
	private LinearLayout galleryContainer;
	private LinearLayout imageContainer;
	private LinearLayout videoContainer;
	private LinearLayout voiceContainer;
	private MyGalley picGallery;
	private MyGalley videoGallery;
	private MyGalley voiceGallery;
	/**
	 * Holds one entry per chunk of every attached file, not one entry per file; getPicturesByType
	 * and removePicture both depend on that layout.
	 */
	private List<Picture> pictures = new ArrayList<Picture>();
	/**
	 * Replaced by the list returned from the local picker (request code 2) before
	 * UploadImagesThread starts.
	 */
	private ArrayList<String> selectedFiles = new ArrayList<String>();
	private GalleryImageAdapter imageAdapter;
	private GalleryVideoAdapter videoAdapter;
	private GalleryVoiceAdapter voiceAdapter;
	/**
	 * When it equals 2, onRecordFinished skips adding the recording; it is reset to 0 after every
	 * recording.
	 */
	private int mediaState = 0;
	/**
	 * These three flags decide which gallery containers get a background in
	 * refreshGalleryBackgrounds; each adapter's getCount recomputes its own flag.
	 */
	private boolean hasImages = false;
	private boolean hasVideos = false;
	private boolean hasVoices = false;
	/**
	 * 录音控件
	 */
	private ImageButton recordDeleteButton;
	private View recordView;
	private Button recordButton;
	private AudioRecorder recorder;
	private TextView recordTime;
	private int recordSeconds;
	private PopupWindow recordPopup;
	long maxUploadSize = 10240000;
	/**
	 * Passed as the first argument of the AudioRecorder constructor.
	 */
	int storageLimit = 216000000;

	// 提示信息
	private TextView headerText;
	private TextView fieldNameView;
	private EditText fieldInput;
	private RadioGroup radioGroup;
	private EditText nameInput;
	private CustomDialog uploadDialog;
	private TextView dialogMessage;
	/**
	 * Stored and read only through the static accessors.
	 */
	private int uploadIndexValue = 0;
	private int uploadTotalValue = 0;

	/**
	 * Picks where a scan result goes in onActivityResult: -2 nowhere, -1 the name box, 0 or more
	 * the field row at that index in fieldsLayout.
	 */
	public int isfouse_num = -2;

	/**
	 * Turns on in two cases, optType "1" or any "input" field, and decides at the end of
	 * buildFieldViews whether the scan button shows.
	 */
	boolean hasInputFields = false;

	// 供外部监听器和线程访问的成员
	public static TextView getHeaderText(TemplateActivity activity) {
		// These accessors return the live objects, not copies, so callers share and change this
		// activity's state directly.
		return activity.headerText;
	}

	public static Button getDraftButton(TemplateActivity activity) {
		return activity.draftButton;
	}

	public static Button getSubmitButton(TemplateActivity activity) {
		return activity.submitButton;
	}

	public static CustomProgressDialog getProgressDialog(TemplateActivity activity) {
		return activity.progressDialog;
	}

	public static Handler getHandler(TemplateActivity activity) {
		return activity.handler;
	}

	public static List<TemplateInfo> getTemplateFields(TemplateActivity activity) {
		// The caller gets the same list the form reads, so changes to its items show up in later
		// submissions and in confirmExit.
		return activity.templateFields;
	}

	public static void setTemplateFields(TemplateActivity activity, List<TemplateInfo> fields) {
		activity.templateFields = fields;
	}

	public static void setLocation(TemplateActivity activity, LocationInfo location) {
		activity.location = location;
	}

	public static LocationInfo getLocation(TemplateActivity activity) {
		return activity.location;
	}

	public static ScrollView getScrollView(TemplateActivity activity) {
		return activity.scrollView;
	}

	public static AppDatabaseHelper getLoginHelper(TemplateActivity activity) {
		return activity.loginHelper;
	}

	public static UserInfo getUserInfo(TemplateActivity activity) {
		return activity.userInfo;
	}

	public static String getFormTitle(TemplateActivity activity) {
		return activity.formTitle;
	}

	public static String getTaskItem(TemplateActivity activity) {
		return activity.taskItem;
	}

	public static String getTaskTime(TemplateActivity activity) {
		return activity.taskTime;
	}

	public static void setFormTitle(TemplateActivity activity, String title) {
		activity.formTitle = title;
	}

	public static String getOptType(TemplateActivity activity) {
		return activity.optType;
	}

	public static String getTaskResultId(TemplateActivity activity) {
		return activity.taskResultId;
	}

	public static String getUploadDir(TemplateActivity activity) {
		return activity.uploadDir;
	}

	public static void setUploadDir(TemplateActivity activity, String dir) {
		activity.uploadDir = dir;
	}

	public static void setUploadIds(TemplateActivity activity, String[] ids) {
		activity.uploadIds = ids;
	}

	public static String[] getUploadIds(TemplateActivity activity) {
		return activity.uploadIds;
	}

	public static Button getBackButton(TemplateActivity activity) {
		return activity.backButton;
	}

	public static ImageButton getVoiceButton(TemplateActivity activity) {
		return activity.voiceButton;
	}

	public static List<Picture> getPictures(TemplateActivity activity) {
		// Returns the chunk-level list itself; adapters must be notified after outside changes.
		return activity.pictures;
	}

	public static ArrayList<String> getSelectedFiles(TemplateActivity activity) {
		return activity.selectedFiles;
	}

	public static int getMediaState(TemplateActivity activity) {
		return activity.mediaState;
	}

	public static void setMediaState(TemplateActivity activity, int state) {
		activity.mediaState = state;
	}

	public static GalleryImageAdapter getImageAdapter(TemplateActivity activity) {
		return activity.imageAdapter;
	}

	public static PopupWindow getRecordPopup(TemplateActivity activity) {
		return activity.recordPopup;
	}

	public static void clearRecordPopup(TemplateActivity activity) {
		// Clearing this makes the next initLayout call build a fresh popup.
		activity.recordPopup = null;
	}

	public static TextView getRecordTime(TemplateActivity activity) {
		return activity.recordTime;
	}

	public static AudioRecorder getRecorder(TemplateActivity activity) {
		return activity.recorder;
	}

	public static void setRecordSeconds(TemplateActivity activity, int seconds) {
		activity.recordSeconds = seconds;
	}

	public static int getRecordSeconds(TemplateActivity activity) {
		return activity.recordSeconds;
	}

	public static CustomDialog getUploadDialog(TemplateActivity activity) {
		return activity.uploadDialog;
	}

	public static TextView getDialogMessage(TemplateActivity activity) {
		return activity.dialogMessage;
	}

	public static void setUploadIndex(TemplateActivity activity, int index) {
		activity.uploadIndexValue = index;
	}

	public static void setUploadTotal(TemplateActivity activity, int total) {
		activity.uploadTotalValue = total;
	}

	public static int getUploadTotal(TemplateActivity activity) {
		return activity.uploadTotalValue;
	}

	public static int getUploadIndex(TemplateActivity activity) {
		return activity.uploadIndexValue;
	}

	public static LocationHelper getLocationClient(TemplateActivity activity) {
		return activity.locationClient;
	}

	public static File getTemplateDir() {
		return templateDir;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Screen size is read once here and used to size the title row, the name box, galleries
		// and buttons.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Must come before setContentView, or the platform throws when the feature is requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.templateinfo);
		
		
		// Registers the activity with ActivityHelper's static list.
		ActivityHelper.getInstance();
		// 加入到堆栈队列
		ActivityHelper.addActivity(this);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Built once and shown later by submitFieldData while the report thread runs.
		uploadDialog = new CustomDialog(this);
		dialogMessage = (TextView) uploadDialog
				.findViewById(R.id.message);
		dialogMessage.setText("正在上传数据...");

		intent = this.getIntent();
		modelId = intent.getStringExtra("id");
		optType = intent.getStringExtra("optType");
		taskResultId = intent.getStringExtra("taskResultId");
		taskItem = intent.getStringExtra("taskItem");
		taskTime = intent.getStringExtra("tasktime");
		isLocationRequired = intent.getStringExtra("islocation");
		// Defaults to an empty string so the name box text below never starts with "null".
		modelName = intent.getStringExtra("modelname") == null ? "" : intent
				.getStringExtra("modelname");

		// 顶部标题栏
		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		// The back button's text is set below from optType; its click is handled by
		// FinishClickListener9.
		backButton.setOnClickListener(new FinishClickListener9(this));
		nextButton.setText("存档");
		nextButton.setVisibility(View.GONE);

		scrollView = (ScrollView) this.findViewById(R.id.ScrollView);
		loginHelper = new AppDatabaseHelper(this);
		userInfo = loginHelper.getUserInfo();

		// 开始定位
		locationClient = new LocationHelper(this, handler, 6, "bd09ll");

		// Runs alongside the model request started at the end of this method; the two threads do
		// not wait for each other.
		new DataSyncThread(this).start();
		/**
		 * 初始化对应的按钮
		 */
		picButton = (ImageButton) findViewById(R.id.picbtn);
		videoButton = (ImageButton) findViewById(R.id.videobtn);
		voiceButton = (ImageButton) findViewById(R.id.voicebtn);
		scanButton = (ImageButton) findViewById(R.id.scanbtn);
		scanButton.setOnClickListener(new ScanCodeClickListener2(this));  
		
		/**
		 * 内容框
		 */
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(fullWidthParams);
		/**
		 * 表单标题
		 */
		LinearLayout fieldLayout = new LinearLayout(this);
		fieldLayout.setLayoutParams(fullWidthParams);
		// Because fullWidthParams is shared, these margins also apply to contentLayout, which
		// already holds it, until buildFieldViews sets them back to zero.
		fullWidthParams.setMargins(0, 20, 0, -5);
		fieldLayout.setOrientation(LinearLayout.VERTICAL);
		fieldLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView tv = new TextView(this);
		tv.setWidth(wrapParams.width);
		tv.setHeight(screenHeight / 16);
		tv.setText("  工作名称");
		tv.setGravity(Gravity.LEFT);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(0xFF495B76);
		tv.setBackgroundResource(R.drawable.list_bg_press);
		tv.setTextSize(18);
		fieldLayout.addView(tv);

		nameInput = new EditText(this);
		nameInput.setPadding(30, 5, 20, 5);
		nameInput.setWidth(screenWidth);
		nameInput.setHeight(screenHeight / 14);
		// Prefills the name with the model name followed by the current date from AppUtils, e.g.
		// model "Visit" gives "Visit" plus the date text.
		nameInput.setText(modelName + AppUtils.getCurrentDate());
		nameInput.requestFocus();
		nameInput.setMaxLines(10);
		nameInput.setHint("请输入工作名称");
		nameInput.setGravity(Gravity.LEFT);
		nameInput.setBackgroundResource(R.drawable.list_bg);
		nameInput.setOnFocusChangeListener(new EditTextFocusListener3(this));

		// Only optType "1" adds the name row to the page; otherwise nameInput exists but is never
		// shown.
		if ("1".equals(optType)) {
			hasInputFields = true;
			backButton.setText("工作日志");
			fieldLayout.addView(nameInput);
			contentLayout.addView(fieldLayout);
		} else {
			backButton.setText("我的任务");
		}

		// Shown until the model definition arrives; other classes close it through
		// getProgressDialog.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();

		// Request for the model's field definitions, keyed by model id and the user's company id,
		// sent as JSON.
		Map<String, Object> postmap = new HashMap();
		postmap.put("in_model_id", modelId);
		postmap.put("in_company_id", loginHelper.getUserInfo().getCompId());
		postmap.put("sqlType", "proc");
		postmap.put("sqlKey", "sql_model_info_client");

		String jsonStr = "";
		jsonStr = JsonTool.maptojson(postmap);

		// Clearing is done after serialization, so jsonStr already holds the full request.
		postmap.clear();

		new LoadDataListThread2(this, jsonStr).start();
	}

	public void initLayout(final View view) {
		/**
		 * 录音弹出框控件
		 */
		if (recordView == null) {
			recordView = getLayoutInflater().inflate(R.layout.report_record,
					null);
		}
		recordTime = (TextView) recordView.findViewById(R.id.time);
		recordButton = (Button) recordView.findViewById(R.id.recordbtn);
		recordDeleteButton = (ImageButton) recordView
				.findViewById(R.id.recorddelete);
		// Each call resets the visible timer to zero before the popup is shown or hidden.
		recordTime.setText("00:00");
		// 设置按钮的点击事件
		recordButton.setOnClickListener(new ClosePopupClickListener(this));
		recordDeleteButton.setOnClickListener(new PopupModeClickListener(this));

		final View layout = recordView;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;
		// Acts as a toggle: with no popup, create and show one; if one is showing, dismiss and
		// drop it; if one exists but is hidden, replace it with a new one. The offsets are screen
		// width and height divided by 20, e.g. 36 px on a 720 px wide screen.
		if (recordPopup == null) {
			recordPopup = new PopupWindow(layout,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			recordPopup.setAnimationStyle(R.style.PopupAnimation);
			recordPopup.setOutsideTouchable(false);
			recordPopup.showAtLocation(view, Gravity.CENTER,
					mScreenWidth / 20, mScreenHeight / 20);
			recordPopup.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			recordPopup.update();
		} else if (recordPopup.isShowing()) {
			recordPopup.dismiss();
			recordPopup = null;
		} else {
			recordPopup = null;
			recordPopup = new PopupWindow(layout,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			recordPopup.setAnimationStyle(R.style.PopupAnimation);
			recordPopup.setOutsideTouchable(false);
			recordPopup.showAtLocation(view, Gravity.CENTER,
					mScreenWidth / 20, mScreenHeight / 20);
			recordPopup.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			recordPopup.update();
		}
	}

	// 获取执行拍照、录像、录音事件返回结果
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Canceled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 拍照
				final String picFileName;
				// watermarkPicture returns the stored file name, or null when there is nothing to
				// add; in that case no entry is made and the galleries stay as they are.
				if ((picFileName = ImageUtils2.watermarkPicture(loginHelper,
						templateDir, uploadDir, "05", this)) != null) {
					addPicture(picFileName, UUID.randomUUID().toString()
							+ ".png", "png", "0", "0");
					imageAdapter.notifyDataSetChanged();
					if (galleryContainer.getVisibility() == View.GONE) {
						galleryContainer.setVisibility(View.VISIBLE);
					}
					if (imageContainer.getVisibility() == View.GONE) {
						imageContainer.setVisibility(View.VISIBLE);
					}
					if (picGallery.getVisibility() == View.GONE) {
						picGallery.setVisibility(View.VISIBLE);
					}
					hasImages = true;
				}
				break;
			// Request code 2 comes from the local picker; the returned "files" list replaces
			// selectedFiles, and uploading starts only if it has entries.
			case 2:// select from local
				Bundle localFiles = data.getExtras();
				selectedFiles.clear();
				// If the extras or the "files" list are missing, selectedFiles stays cleared and
				// nothing is uploaded.
				if (localFiles != null && localFiles.getStringArrayList("files") != null)
					selectedFiles = localFiles
							.getStringArrayList("files");
				if (selectedFiles != null && selectedFiles.size() > 0) {
					if (galleryContainer.getVisibility() == View.GONE) {
						galleryContainer.setVisibility(View.VISIBLE);
					}
					if (imageContainer.getVisibility() == View.GONE) {
						imageContainer.setVisibility(View.VISIBLE);
					}
					if (picGallery.getVisibility() == View.GONE) {
						picGallery.setVisibility(View.VISIBLE);
					}
					hasImages = true;
					progressDialog = CustomProgressDialog.createDialog(this);
					progressDialog.show();
					new UploadImagesThread(this).start();
				}
				break;
			// The video path is read from the MediaStore DATA column of the returned content URI;
			// only the first row is used.
			case 3:// 录视频
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Cursor cursor = this.getContentResolver().query(uri, null,
							null, null, null);
					// If the cursor is empty, no picture is added and the cursor is still closed
					// below.
					if (cursor.moveToNext()) {
						String path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Video.Media.DATA));
						addPicture(path,
								UUID.randomUUID().toString() + ".3gp", "3gp",
								"2", "0");

						if (galleryContainer.getVisibility() == View.GONE) {
							galleryContainer.setVisibility(View.VISIBLE);
						}
						if (videoContainer.getVisibility() == View.GONE) {
							videoContainer.setVisibility(View.VISIBLE);
						}
						videoAdapter.notifyDataSetChanged();
						hasVideos = true;
					}
					cursor.close();
				}
				break;
			// Codes 5 and 6 hand back a path to delete; removePicture drops every chunk entry with
			// that path and deletes the file.
			case 5:// 播放完毕
				String newName = data.getStringExtra("path");
				System.out.println("tttt=" + newName);
				if (newName != null && !"".equals(newName)) {
					this.removePicture(newName);
					voiceAdapter.notifyDataSetChanged();
				}
				break;
			case 6:// 播放完毕
				String viName = data.getStringExtra("path");
				System.out.println("tttt=" + viName);
				if (viName != null && !"".equals(viName)) {
					this.removePicture(viName);
					videoAdapter.notifyDataSetChanged();
				}
				break;
			// Code 7 carries a scanned text under "str"; it is appended to, not written over, the
			// text of the field that isfouse_num points at.
			case 7:// 二维码
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("str");
				
				// Values below -1 mean no field has been picked, so the scan result is dropped.
				if(isfouse_num>-2 )
				{
					if(isfouse_num==-1){
						nameInput.setText(nameInput.getText().toString()+scanResult);
					}else{
					System.out.println("isfouse_num========================"+isfouse_num);
					System.out.println("layoutView.getChildCount()========================"+fieldsLayout.getChildCount());	
					
					// Each field row is a vertical LinearLayout with the label at index 0 and the
					// input at index 1, so only rows built for "input" fields have an EditText
					// there.
					LinearLayout layoutView=(LinearLayout) fieldsLayout.getChildAt(isfouse_num);
					EditText editText=(EditText)layoutView.getChildAt(1);
					System.out.println("editText========================"+editText);
					editText.setText(editText.getText().toString()+scanResult);
					}
				}
				break;
			}
		}
	}
	

	/**
	 * Starts one ProgressPollThread2 per call; calling again starts another thread.
	 */
	public final void syncPendingUploads() {
		ProgressPollThread2 progressPollThread = new ProgressPollThread2(this);
		progressPollThread.start();
	}

	/**
	 * Builds and sends one upload request for the piece of path starting at chunkOffset.
	 * Nothing is sent when chunkOffset is at or past the file length. Type "0" reads a single
	 * chunk; any other type reads from chunkOffset to the end of the file. Failures go to
	 * ExceptionReporter and are not rethrown.
	 */
	public final void uploadChunk(final String ext, final String path,
			final String name, final int chunkSize, final long chunkOffset,
			final String type, final String times) {
		try {
			final FileChunkReader fileChunkReader = new FileChunkReader(
					path);
			final Long length = fileChunkReader.getLength();
			if (chunkOffset < length) {
				// Date parts feed the server path below; Calendar.MONTH is zero-based, so January
				// yields 0.
				final Calendar calendar = Calendar.getInstance(Locale.CHINA);
				final int year = calendar.get(Calendar.YEAR);
				final int month = calendar.get(Calendar.MONTH);
				final int date = calendar.get(Calendar.DATE);

				FileChunkReader.Chunk readChunk;
				long count;
				// Type "0" reads one chunk from the offset; any other type reads from the offset
				// to the end of the file.
				if ("0".equals(type)) {
					readChunk = fileChunkReader.readChunk(chunkOffset);
					count = readChunk.count;
				} else {
					readChunk = fileChunkReader.readToEnd(chunkOffset);
					count = readChunk.count;
				}

				Map postmap = new HashMap();
				postmap.put("FileName", name);
				// The chunk bytes travel as a single-line Base64 string under the "VEDIO" key.
				String data = new String(
						Base64.encode(readChunk.data, Base64.NO_WRAP));
				postmap.put("VEDIO", data);

				postmap.put("start", chunkOffset);
				postmap.put("ext", ext);

				// A piece is last when it reaches the file's end. For example, with a 250000 byte
				// file and offset 204800, a 45200 byte read makes 250000, so islast is "1" and the
				// MD5 of the whole file is sent.
				if (count + chunkOffset >= length) {
					postmap.put("islast", "1");// 1为最后一个数据
					System.out.println("1  "+type);
					postmap.put("MD5Str",
							Md5Util.getFileMd5(new File(path)));
				} else {
					postmap.put("islast", "0");
					System.out.println("0  "+type);
					postmap.put("MD5Str", null);
				}

				postmap.put("TIMES", times);
				postmap.put("OPTTYPE", "A");
				// Builds a date-based path, e.g. a March 5 upload gives
				// "/images/attachment/<year>/2/5".
				postmap.put("path", "/images/attachment/" + year + "/" + month
						+ "/" + date);
				// Field reports (optType "1") attach files to uploadIds[0]; task reports attach
				// them to taskResultId.
				if ("1".equals(optType)) {
					postmap.put("UPLOADID", uploadIds[0]);

				} else {
					postmap.put("UPLOADID", taskResultId);
				}

				postmap.put("IN_EMPLOYEEID", loginHelper.getUserInfo()
						.getUserId());
				postmap.put("sqlType", "proc");
				postmap.put("sqlKey", "sql_model_image_upload_new");

				String jsonStr = JsonTool.maptojson(postmap);

				// The request is sent by AttachmentMd5Thread4, which also receives chunkSize.
				AttachmentMd5Thread4 uploadAttachmentThread = new AttachmentMd5Thread4(
						this, jsonStr, chunkSize);
				uploadAttachmentThread.start();
			}
		} catch (final Exception e) {
			ExceptionReporter exceptionReporter = new ExceptionReporter(this);
			exceptionReporter.reportException(e);
		}
	}

	/**
	 * 生成表单页面
	 */
	public final void buildFieldViews() {
		// Builds a fresh fieldsLayout each call, but the contentLayout it goes into is added to
		// the single-child ScrollView, so a second call would throw.
		fieldsLayout = new LinearLayout(this);
		fieldsLayout.setOrientation(LinearLayout.VERTICAL);
		fieldsLayout.setLayoutParams(fullWidthParams);

		// Resets the shared params, which also removes the margins onCreate set on the name row
		// and contentLayout.
		fullWidthParams.setMargins(0, 0, 0, 0);
		// Creates one vertical row per field in list order, so the row index in fieldsLayout
		// matches the field's index in templateFields.
		for (int i = 0; i < templateFields.size(); i++) {
			LinearLayout fieldLayout = new LinearLayout(this);
			fieldLayout.setLayoutParams(fullWidthParams);
			fieldLayout.setOrientation(LinearLayout.VERTICAL);
			fieldLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			// Each row asks for focus as it is built, so focus ends on the last row built rather
			// than on nameInput.
			fieldLayout.requestFocus();
			fieldLayout.requestFocusFromTouch();
			
			// 字段标签
			fieldNameView = new TextView(this);
			fieldNameView.setText("  " + templateFields.get(i).getFieldName());
			fieldNameView.setGravity(Gravity.LEFT);
			fieldNameView.setGravity(Gravity.CENTER_VERTICAL);
			fieldNameView.setTextColor(0xFF495B76);
			fieldNameView.setBackgroundResource(R.drawable.list_bg_press);
			fieldNameView.setTextSize(18);
			fieldLayout.addView(fieldNameView, fullWidthParams);
			// 可接收手动输入的字段类型
			
			if ("input".equals(templateFields.get(i).getFieldType())) {
				hasInputFields = true;
				fieldInput = new EditText(this);
				// The tag stores the field index so focus listeners can find which field the box
				// belongs to.
				fieldInput.setTag(i);
				fieldInput.setPadding(30, 10, 20, 5);
				fieldInput.setMinHeight(screenHeight / 8);
				fieldInput.setHint("请输入...");
				fieldInput.setGravity(Gravity.LEFT);
				fieldInput.setAutoLinkMask(Linkify.WEB_URLS);
		        fieldInput.setTextColor(Color.GRAY); 
				fieldInput.setBackgroundResource(R.drawable.list_bg);
				
				fieldInput.setOnFocusChangeListener(new EditFocusListener(this));
				fieldLayout.addView(fieldInput, fullWidthParams);
			} else if ("radio".equals(templateFields.get(i).getFieldType())) { // 单选按钮
				// Names and order values are parallel ";"-separated lists, e.g. names "Yes;No"
				// with order "1;2" give two radios whose view ids are 1 and 2. Order values must
				// parse as integers, and the order list needs at least as many entries as the
				// names list.
				String optionName = templateFields.get(i).getOptionName();
				String[] optionNames = optionName.split(";");
				int length = optionNames.length;
				String optionOrder = templateFields.get(i).getOptionOrder();
				String[] orderNames = optionOrder.split(";");
				// 创建RadioGroup
				radioGroup = new RadioGroup(this);
				LinearLayout.LayoutParams radLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				radioGroup.setLayoutParams(radLayout);
				radioGroup.setTag(i);
				radioGroup.setPadding(0, 0, 0, 0);
				radioGroup.setBackgroundResource(R.drawable.item_no_line);
				// 创建radio
				for (int j = 0; j < length; j++) {
					RadioButton radio = new RadioButton(this);
					radio.setBackgroundResource(R.drawable.list_bg);
					radio.setText(optionNames[j]);
					// The view id carries the option's order value, so a checked-change listener
					// receives that value as the checked id.
					radio.setId(Integer.parseInt(orderNames[j]));
					radio.setPadding(85, 20, 20, 20);
					radio.setLayoutParams(radLayout);
					radio.setGravity(Gravity.LEFT);
					radio.setGravity(Gravity.CENTER_VERTICAL);
					radio.setTag(j);
					radio.setTextColor(0xFF495B76);
					// 标记是否选中
					radio.setButtonDrawable(R.drawable.icon_single_margin_selector);
					// 添加到RadioGroup中
					radioGroup.addView(radio, j);
				}
				// 添加监听事件
				radioGroup
				.setOnCheckedChangeListener(new RadioCheckListener(
						this, length, orderNames, optionNames));
				fieldLayout.addView(radioGroup);
			} else if ("checkbox".equals(templateFields.get(i).getFieldType())) {
				// 多选按钮
				String optionName = templateFields.get(i).getOptionName();
				String[] optionNames = optionName.split(";");
				String optionOrder = templateFields.get(i).getOptionOrder();
				String[] orderNames = optionOrder.split(";");
				// 创建checkbox
				int length = orderNames.length;
				String[] checkArray = new String[length];
				for (int j = 0; j < length; j++) {
					LinearLayout checkLayout = new LinearLayout(this);
					checkLayout
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					checkLayout.setOrientation(LinearLayout.HORIZONTAL);
					checkLayout.setBackgroundResource(R.drawable.list_bg);
					final CheckBox check = new CheckBox(this);
					LinearLayout.LayoutParams checkParam = new 
					LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					checkParam.leftMargin = 25;
					checkParam.topMargin = 5;
					checkParam.bottomMargin = 5;
					check.setLayoutParams(checkParam);
					check.setText(optionNames[j]);
					check.setPadding(60, 20, 20, 20);
					check.setGravity(Gravity.LEFT);
					check.setGravity(Gravity.CENTER_VERTICAL);
					check.setId(Integer.parseInt(orderNames[j]));
					check.setTag(j);
					check.setTextColor(0xFF495B76);
					// 标记是否选中
					check.setButtonDrawable(R.drawable.icon_multiple_selector);
					check.setOnCheckedChangeListener(new CheckboxListener(this,
							i, optionNames));
					checkLayout.addView(check);
					fieldLayout.addView(checkLayout);
				}
				// Starts each checkbox field with an array of nulls, one slot per option, stored
				// as the field's temp value.
				templateFields.get(i).setTempValue(checkArray);
			}
			fieldsLayout.addView(fieldLayout);
		}

		/**
		 * 添加照片Gallery,视频Gallery到页面
		 */
		galleryContainer = new LinearLayout(this);
		galleryContainer.setOrientation(LinearLayout.VERTICAL);
		galleryContainer.setLayoutParams(fullWidthParams);
		galleryContainer.setVisibility(View.GONE);
		// 添加图片gallery
		imageContainer = new LinearLayout(this);
		imageContainer.setOrientation(LinearLayout.VERTICAL);
		int megleryheight = screenHeight / 5;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, megleryheight);
		// Integer division runs first: on a 720 px wide screen 720 / 10 * 3 gives 216, so the left
		// margin is -216.
		params.setMargins(-screenWidth / 10 * 3, -5, 0, 0);
		imageContainer.setLayoutParams(params);
		imageContainer.setVisibility(View.GONE);
		picGallery = new MyGalley(this);
		picGallery.setLayoutParams(params);
		galleryContainer.addView(imageContainer);
		// 添加视频gallery
		videoContainer = new LinearLayout(this);
		videoContainer.setOrientation(LinearLayout.VERTICAL);
		int megleryheight1 = screenHeight / 5;
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, megleryheight1);
		params1.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
		videoContainer.setLayoutParams(params1);
		videoContainer.setVisibility(View.GONE);
		videoGallery = new MyGalley(this);
		videoGallery.setLayoutParams(params1);
		galleryContainer.addView(videoContainer);
		
		// 添加音频gallery
		voiceContainer = new LinearLayout(this);
		voiceContainer.setOrientation(LinearLayout.VERTICAL);
		int megleryheight2 = screenHeight / 5;
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, megleryheight2);
		params2.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
		voiceContainer.setLayoutParams(params2);
		voiceContainer.setVisibility(View.GONE);
		voiceGallery = new MyGalley(this);
		voiceGallery.setLayoutParams(params2);
		galleryContainer.addView(voiceContainer);

		// Galleries sit below all field rows and above the buttons.
		fieldsLayout.addView(galleryContainer);

		// 底部提交按钮
		LinearLayout buttongrouLayout = new LinearLayout(this);
		buttongrouLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams buttonlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonlayout.topMargin = (screenHeight/40);
		
		buttongrouLayout.setLayoutParams(buttonlayout);
		draftButton = new Button(this);
		
		LinearLayout.LayoutParams draftbuttonlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, screenHeight/12);
		draftbuttonlayout.setMargins(20, 0, 20, 0);
		draftButton.setLayoutParams(draftbuttonlayout);
		draftButton.setText("草  稿");
		draftButton.setTextColor(Color.WHITE);
		draftButton.setTextSize(22);
		draftButton.setGravity(Gravity.CENTER);
		draftButton.setBackgroundResource(R.drawable.afterwork_btn);
		// The draft button is always built and gets a listener, but only optType "1" puts it on
		// screen.
		if ("1".equals(optType)) {
			buttongrouLayout.addView(draftButton);
		}
		draftButton.setOnClickListener(new SaveDraftClickListener(this));
		
		
		submitButton = new Button(this);
		// With the draft button present above it, the submit button gets a 30 px top margin;
		// otherwise the top margin is zero.
		if ("1".equals(optType)) {
			LinearLayout.LayoutParams mlayout1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, screenHeight/12);
			mlayout1.setMargins(20, 30, 20, 10);
			submitButton.setLayoutParams(mlayout1);
		} else {
			LinearLayout.LayoutParams mlayout2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, screenHeight/12);
			mlayout2.setMargins(20, 0, 20, 10);
			submitButton.setLayoutParams(mlayout2);
		}
		submitButton.setText("上  报");
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setTextColor(Color.WHITE);
		submitButton.setTextSize(22);
		submitButton.setBackgroundResource(R.drawable.btn_green_selector);
		submitButton.setOnClickListener(new SubmitClickListener5(this));
		buttongrouLayout.addView(submitButton);
		// The button group is the last child of fieldsLayout; contentLayout then receives
		// fieldsLayout and the ScrollView receives contentLayout.
		fieldsLayout.addView(buttongrouLayout);

		/**
		 * 添加Layout到页面
		 */
		contentLayout.addView(fieldsLayout);
		/**
		 * 添加到滚动窗口
		 */
		scrollView.addView(contentLayout);
		/**
		 * 设置拍照点击事件
		 */
		picButton.setOnClickListener(new ReloadClickListener5(this));

		/**
		 * 设置录像点击事件
		 */
		videoButton.setOnClickListener(new CancelClickListener2(this));

		/**
		 * 设置录音点击事件
		 */
		final View detailView = getWindow().getDecorView();
		// 初始化录音
		recorder = new AudioRecorder(storageLimit, templateDir.getAbsolutePath());
		// Makes this activity the recorder's listener, so finished recordings reach
		// onRecordFinished.
		recorder.listener = (this);

		voiceButton.setOnClickListener(new ResetLayoutClickListener(this, detailView));

		/**
		 * 图片Gallery
		 */
		imageAdapter = new GalleryImageAdapter(this);
		// Adapters are created only here, so onActivityResult and onRecordFinished must not run
		// before this method, or their notify calls hit null adapters.
		picGallery.setAdapter(imageAdapter);
		imageContainer.addView(picGallery);
		/**
		 * 视频Gallery
		 */
		videoAdapter = new GalleryVideoAdapter(this);
		videoGallery.setAdapter(videoAdapter);
		videoContainer.addView(videoGallery);

		/**
		 * 音频Gallery
		 */
		voiceAdapter = new GalleryVoiceAdapter(this);
		voiceGallery.setAdapter(voiceAdapter);
		voiceContainer.addView(voiceGallery);

		// The scan button is shown only when there is somewhere to put a scan result: the name box
		// or at least one input field.
		if (!hasInputFields) {
			scanButton.setVisibility(View.GONE);
		} else {
			scanButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交数据
	 */
	public final void submitFieldData(final String fieldIds,
			final String fieldValue, final String modelId) {
		// If location is required and none has arrived yet, only a toast is shown and nothing is
		// sent.
		if ("1".equals(isLocationRequired) && location == null) {
			final Toast msg = Toast.makeText(this, "请获取位置信息",
					Toast.LENGTH_SHORT);
			msg.setGravity(Gravity.CENTER, 0, 0);
			msg.show();
		} else {
			final Map postmap = new HashMap();
			System.out.println("model" + modelId);
			postmap.put("in_employee_id", loginHelper.getUserInfo().getUserId());
			postmap.put("in_model_id", modelId);// 表单id
			postmap.put("title", formTitle);// 表单title

			// Without a location, each location key gets the two-character text '' rather than a
			// missing value.
			if (location == null) {
				postmap.put("LONGITTUDE", "''");
				postmap.put("LATITUDE", "''");
				postmap.put("CORLONGITUDE", "''");
				postmap.put("CORLATITUDE", "''");
				postmap.put("LOCDESC", "''");
			} else {
				postmap.put("LONGITTUDE", location.getLongittude());
				postmap.put("LATITUDE", location.getLatitude());
				postmap.put("CORLONGITUDE", location.getCorLongitude());
				postmap.put("CORLATITUDE", location.getCorLatitude());
				postmap.put("LOCDESC", location.getLocDesc());
			}
			postmap.put("in_task_id", taskResultId);
			postmap.put("optType", optType);
			postmap.put("in_compId", loginHelper.getUserInfo().getCompId());
			postmap.put("field_ids", fieldIds);
			postmap.put("field_value", fieldValue);
			postmap.put("sqlType", "proc");
			postmap.put("sqlKey", "sql_model_data_upload_client");

			String jsonStr = "";
			jsonStr = JsonTool.maptojson(postmap);
			postmap.clear();
			// The upload dialog is shown before the report thread starts; other classes close it
			// through getUploadDialog.
			uploadDialog.show();
			new ReportInfoThread2(this, jsonStr).start();
		}
	}

	@Override
	public final void onRecordFinished(final String localpath) {
		// When mediaState is 2 the recording is not added; otherwise the popup is closed and the
		// file becomes a voice entry (type "1"), with the recorded seconds stored as its size.
		if (mediaState != 2) {
			if (recordPopup != null && recordPopup.isShowing()) {
				recordPopup.dismiss();
			}
			addPicture(localpath, UUID.randomUUID().toString() + ".amr",
					"amr", "1", String.valueOf(recordSeconds));
			hasVoices = true;
		}
		if (galleryContainer.getVisibility() == View.GONE) {
			galleryContainer.setVisibility(View.VISIBLE);
		}
		if (voiceContainer.getVisibility() == View.GONE) {
			voiceContainer.setVisibility(View.VISIBLE);
		}
		// Both counters are reset after every recording, added or not.
		mediaState = 0;
		recordSeconds = 0;
		voiceAdapter.notifyDataSetChanged();
		if (mediaState == 2) {
			List<Picture> voices = getPicturesByType("1");
			if (voices == null || voices.isEmpty()) {
				voiceContainer.setVisibility(View.GONE);
				hasVoices = false;
			}
			if (pictures == null || pictures.isEmpty()) {
				galleryContainer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Keeps only entries of the given type that are last chunks ("1"), giving one entry per file
	 * in the order the files were added.
	 */
	public final List<Picture> getPicturesByType(final String type) {
		final List<Picture> pics = new ArrayList<Picture>();
		for (int i = 0; i < pictures.size(); i++) {
			if (type.equals(pictures.get(i).getType()) &&  "1".equals(pictures.get(i).getIslast())) {
				pics.add(pictures.get(i));
			}
		}
		return pics;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here: with optType "1" it finishes at once with
		// RESULT_OK, otherwise confirmExit decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("1".equals(optType)) {
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				confirmExit();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 上传语音
	 * 
	 * @param path
	 */
	public final void uploadVoiceFile(final String path) {
		// Each call starts a separate UpdateInfoThread for the given path.
		new UpdateInfoThread(this, path).start();
	}

	public static final void startVideoCapture(
			final TemplateActivity templateActivity) {
		final Intent videoCamera = new Intent(
				MediaStore.ACTION_VIDEO_CAPTURE);
		// EXTRA_VIDEO_QUALITY 0 asks the camera app for low quality; request code 3 routes the
		// result to the video case in onActivityResult.
		videoCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // 控制视频质量
		templateActivity.startActivityForResult(videoCamera, 3);
	}

	/**
	 * Gives item_bg to each container whose flag is true; all seven non-empty combinations are
	 * listed, and with no flags set nothing changes. Backgrounds are only set here, never cleared.
	 */
	public final void refreshGalleryBackgrounds() {
		if (hasImages && !hasVideos && !hasVoices) {
			imageContainer.setBackgroundResource(R.drawable.item_bg);
		} else if (hasImages && hasVideos && !hasVoices) {
			imageContainer.setBackgroundResource(R.drawable.item_bg);
			videoContainer.setBackgroundResource(R.drawable.item_bg);
		} else if (hasImages && hasVideos && hasVoices) {
			imageContainer.setBackgroundResource(R.drawable.item_bg);
			videoContainer.setBackgroundResource(R.drawable.item_bg);
			voiceContainer.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasImages && hasVideos && hasVoices) {
			videoContainer.setBackgroundResource(R.drawable.item_bg);
			voiceContainer.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasImages && !hasVideos && hasVoices) {
			voiceContainer.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasImages && hasVideos && !hasVoices) {
			videoContainer.setBackgroundResource(R.drawable.item_bg);
		} else if (hasImages && !hasVideos && hasVoices) {
			imageContainer.setBackgroundResource(R.drawable.item_bg);
			voiceContainer.setBackgroundResource(R.drawable.item_bg);
		}
	}
	
	// 记录每个分块的起始位置
	private long[] splitIntoChunks(final String filename) {
		long[] array = null;

		try {
			final FileChunkReader fileChunkReader = new FileChunkReader(
					filename);
			Long offset = Long.valueOf(0L);
			Long fileLength = fileChunkReader.getLength();
			// Slots are sized for 102400-byte pieces: 250000 bytes gives 250000 / 102400 + 1 = 3
			// slots. An empty file still gets one slot holding offset 0.
			array = new long[(int) (fileLength / 102400L) + 1];
			int n = 0;
			// Each step records the current offset, then moves forward by the bytes actually read,
			// so the offsets follow the reader's real chunk sizes.
			while (offset < fileLength) {
				array[n] = offset;
				offset += fileChunkReader.readChunk(offset).count;
				++n;
			}
			// Drops unused trailing slots, e.g. a file of exactly 204800 bytes read in 102400-byte
			// pieces fills 2 of 3 slots and is trimmed to 2.
			if (n > 0 && n < array.length) {
				array = Arrays.copyOf(array, n);
			}
		} catch (Exception ex) {
			final ExceptionReporter exceptionReporter = new ExceptionReporter(
					this);
			exceptionReporter.reportException(ex);
		}
		// Returns null if the reader failed before the array was made; the failure is reported,
		// not thrown.
		return array;
	}
	
	public final void addPicture(final String picName, final String filename,
			final String ext, final String type, final String size) {
		// Each chunk offset becomes its own Picture sharing one path, type, ext, size and
		// generated file name; nothing is added when splitting fails.
		final long[] splitIntoChunks = splitIntoChunks(picName);
		if (splitIntoChunks != null && splitIntoChunks.length > 0) {
			final int length = splitIntoChunks.length;
			for (int i = 0; i < length; ++i) {
				final Picture picture = new Picture();
				// Only the final offset is marked islast "1"; galleries and deletion clean-up key
				// on that mark.
				if (i == length - 1) {
					picture.setPicturePath(picName);
					picture.setState("0");
					picture.setType(type);
					picture.setExt(ext);
					picture.setStartPos(splitIntoChunks[i]);
					picture.setIslast("1");
					picture.setSize(size);
					if ("3gp".equals(ext)) {
						
					}
				} else {
					picture.setPicturePath(picName);
					picture.setState("0");
					picture.setType(type);
					picture.setExt(ext);
					picture.setStartPos(splitIntoChunks[i]);
					picture.setIslast("0");
					picture.setSize(size);
					if ("3gp".equals(ext)) {
						
					}
				}
				picture.setPicturename(filename);
				pictures.add(picture);
			}
		}
	}

	/**
	 * Deletes the file on disk, then rebuilds pictures without any entry for that path, which
	 * removes all chunks of the file at once.
	 */
	private void removePicture(String path) {
		AppUtils.deleteFileTree(new File (path));
		List<Picture> pic = new ArrayList<Picture>();
		for (int i = 0; i < pictures.size(); i++) {
			if (!path.equals(pictures.get(i).getPicturePath())) {
				pic.add(pictures.get(i));
			}
		}
		// The same list object is refilled rather than replaced, so references held through
		// getPictures stay valid.
		pictures.clear();
		for (int i = 0; i < pic.size(); i++) {
			pictures.add(pic.get(i));
		}
	}
	
	/**
	 * 照片列表适配器
	 *
	 */
	public class GalleryImageAdapter extends BaseAdapter {
		/**
		 * Exposes the enclosing activity to the touch and click listeners, which receive the
		 * adapter itself.
		 */
		public final TemplateActivity activity = TemplateActivity.this;
		private Context mContext;
		public List<Picture> pic = null;

		public GalleryImageAdapter(final Context c) {

			mContext = c;
		}
		
		@Override
		public int getCount() {
			// Recomputed on every call and also updates hasImages, backgrounds and visibility.
			// getView reads pic, so it depends on the list from the latest count.
			pic = getPicturesByType("0");
			if (pic != null && !pic.isEmpty()) {
				hasImages = true;
				refreshGalleryBackgrounds();
			} else {
				hasImages = false;
				refreshGalleryBackgrounds();
				// When no photos remain, the photo row hides, and the whole gallery area hides too
				// once all three rows are hidden.
				imageContainer.setVisibility(View.GONE);
				if (imageContainer.getVisibility() == View.GONE
						&& videoContainer.getVisibility() == View.GONE
						&& voiceContainer.getVisibility() == View.GONE) {
					galleryContainer.setVisibility(View.GONE);
				}
				return 0;
			}
			return pic.size();
		}

		@Override
		public Object getItem(final int position) {
			// Items are identified only by position; listeners look up the Picture through pic.
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// A new view is inflated for every position; convertView is never reused.
			final View detailView = LayoutInflater.from(mContext)
					.inflate(R.layout.report_image_item_new, null);
			final ImageButton imageButton = (ImageButton) detailView
					.findViewById(R.id.ItemImage);
			final ImageButton deletebtn = (ImageButton) detailView
					.findViewById(R.id.deletebtn);
			// 图片path
			final String imagePath = pic.get(position).getPicturePath();
			System.out.println("imagePath================" + imagePath);
			
			if (imagePath != null && !"".equals(imagePath)) {
				// The thumbnail comes from ImageUtils, is given rounded corners, and is used as
				// the button background; an empty path leaves the button plain.
				imageButton.setBackgroundDrawable(new BitmapDrawable(
						ImageUtils.roundCorners(ImageUtils
								.loadThumbnail(TemplateActivity.this, imagePath))));
			}

			// Both buttons carry the position so their listeners can find the matching entry in
			// pic.
			deletebtn.setTag(position);
			deletebtn.setOnClickListener(new GalleryItemClickListener2(this));
			imageButton.setTag(position);
			imageButton
					.setOnTouchListener(new GalleryImageTouchListener6(this));
			System.out.println("jjjj");
			return detailView;
		}
	}

	/**
	 * 视频列表适配器
	 *
	 */
	public class GalleryVideoAdapter extends BaseAdapter {
		/**
		 * Same pattern as the photo adapter, filtered to type "2".
		 */
		public final TemplateActivity activity = TemplateActivity.this;
		private Context mContext;
		public List<Picture> pic = null;

		public GalleryVideoAdapter(final Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// Recomputes pic and hasVideos on every count, hiding the video row and possibly the
			// gallery area when empty.
			pic = getPicturesByType("2");
			if (pic != null && !pic.isEmpty()) {
				hasVideos = true;
				refreshGalleryBackgrounds();
			} else {
				hasVideos = false;
				refreshGalleryBackgrounds();
				videoContainer.setVisibility(View.GONE);
				if (imageContainer.getVisibility() == View.GONE
						&& videoContainer.getVisibility() == View.GONE
						&& voiceContainer.getVisibility() == View.GONE) {
					galleryContainer.setVisibility(View.GONE);
				}
				return 0;
			}
			return pic.size();
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			final View detailView = LayoutInflater.from(mContext)
					.inflate(R.layout.report_record_item, null);
			final ImageButton imageButton = (ImageButton) detailView
					.findViewById(R.id.ItemImage);
			final ImageButton videoplayButton = (ImageButton) detailView
					.findViewById(R.id.ItemImage1);
			final TextView time = (TextView) detailView.findViewById(R.id.time);
			// Video items show only the play icon; the time label and image button from the shared
			// layout are hidden.
			time.setVisibility(View.GONE);
			imageButton.setVisibility(View.GONE);
			videoplayButton.setTag(position);
			videoplayButton
					.setImageResource(R.drawable.btn_icon_video_new);
			videoplayButton
					.setOnTouchListener(new GalleryVideoTouchListener5(this));
			return detailView;
		}
	}

	/**
	 * 音频列表适配器
	 *
	 */
	public class GalleryVoiceAdapter extends BaseAdapter {
		/**
		 * Same pattern, filtered to type "1" voice entries.
		 */
		public final TemplateActivity activity = TemplateActivity.this;
		private Context mContext;
		public List<Picture> pic = null;

		public GalleryVoiceAdapter(final Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// Recomputes pic and hasVoices on each count, hiding the voice row and possibly the
			// gallery area when empty.
			pic = getPicturesByType("1");
			if (pic != null && !pic.isEmpty()) {
				hasVoices = true;
				refreshGalleryBackgrounds();
			} else {
				hasVoices = false;
				refreshGalleryBackgrounds();
				voiceContainer.setVisibility(View.GONE);
				if (imageContainer.getVisibility() == View.GONE
						&& videoContainer.getVisibility() == View.GONE
						&& voiceContainer.getVisibility() == View.GONE) {
					galleryContainer.setVisibility(View.GONE);
				}
				return 0;
			}
			return pic.size();
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			final View detailView = LayoutInflater.from(mContext)
					.inflate(R.layout.report_record_item, null);
			final ImageButton imageButton = (ImageButton) detailView
					.findViewById(R.id.ItemImage);
			final ImageButton videoplayButton = (ImageButton) detailView
					.findViewById(R.id.ItemImage1);
			videoplayButton.setVisibility(View.GONE);
			final TextView time = (TextView) detailView.findViewById(R.id.time);
			// The size field of a voice entry holds the recorded seconds, shown with a seconds
			// mark, e.g. "12″".
			time.setText(pic.get(position).getSize() + "″");
			imageButton.setTag(position);
			imageButton
					.setOnTouchListener(new GalleryVoiceTouchListener7(this));
			return detailView;
		}
	}
	
	/**
	 * Dispatches on the dialog title. Exit with choice 0 cancels and finishes. Delete with choice
	 * 0 removes the file. For the two failure titles, any choice but 0 deletes each attached file
	 * once (through its last-chunk entry) and finishes.
	 */
	@Override
	public void recClick(String title, int pos, Map<String, Object> vars) {
		if ("退出提示".equals(title)) {
			if (pos == 0) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		} else if ("删除提示".equals(title)) {
			// Deletion goes by the stored path, so every chunk entry of that file is removed, not
			// just the shown item.
			if (pos == 0) {
				int position = Integer.parseInt(vars.get("position")
						.toString());
				removePicture(vars.get("pic").toString());
				imageAdapter.notifyDataSetChanged();
				return;
			}
		} else if ("失败提示".equals(title)) {
			// Finishes with RESULT_OK after clean-up; the "传输失败提示" branch below finishes without
			// setting a result.
			if (pos != 0) {
				for (int i = 0; i < pictures.size(); i++) {
					if ("1".equals(pictures.get(i).getIslast())) {
						AppUtils.deleteFileTree(new File (pictures.get(i).getPicturePath()));
					}
				}
				setResult(Activity.RESULT_OK);
				finish();
			}
		} else if ("传输失败提示".equals(title)) {
			if (pos == 0) {
				return;
			} else {
				for (int i = 0; i < pictures.size(); i++) {
					if ("1".equals(pictures.get(i).getIslast())) {
						AppUtils.deleteFileTree(new File (pictures.get(i).getPicturePath()));
					}
				}
				finish();
			}
		}
	}

	
	/**
	 * Stores the path in the dialog vars so recClick can delete by path once the choice comes
	 * back.
	 */
	public final void confirmDeletePicture(final int position,
			final List<Picture> pics) {
		final Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("position", position);
		vars.put("pic", pics.get(position).getPicturePath());
		final MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "删除提示",
				"确认删除吗？", "确认", "取消", vars);
		dialog.setCallfuc(this);
		dialog.show();
	}

	/**
	 * 图片来源弹出框
	 */
	public static void showPickDialog(TemplateActivity templateActivity) {
		// Offers the album through the negative button and the camera through the positive one,
		// each with its own listener.
		new AlertDialog.Builder(templateActivity)
				.setTitle("上传图片...")
				.setNegativeButton("相册",
						new PickLocalImageDialogListener(templateActivity))
				.setPositiveButton("拍照",
						new TakePhotoDialogListener(templateActivity))
				.show();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 退出前判断是否有数据输入
	 */
	public final void confirmExit() {
		// Looks for any field with a non-empty value; if one is found, a "退出提示" dialog asks for
		// confirmation through recClick, and otherwise the activity finishes with RESULT_CANCELED
		// at once.
		boolean hasValue = false;
		if (templateFields != null) {
			for (int i = 0, templateFieldssize = templateFields.size(); i < templateFieldssize; i++) {
				String value = templateFields.get(i).getValue();
				// Only getValue is checked, so checkbox arrays stored as temp values and the name
				// box do not count as entered data.
				if (value != null && !"".equals(value) && value.length() > 0) {
					hasValue = true;
					break;
				} else {
					continue;
				}
			}
		}
		if (hasValue) {
			final MyDialog dialog = new MyDialog(this, R.style.Theme_dialog,
					"退出提示", "界面有数据，确定要退出当前界面吗?", "确定", "取消", null);
			dialog.setCallfuc(this);
			dialog.show();
		} else {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

}
