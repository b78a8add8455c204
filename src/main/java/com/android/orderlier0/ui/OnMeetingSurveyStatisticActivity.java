/*
 * Shows a meeting survey form built from a field list, lets the user attach photos, videos and
 * voice recordings, and sends the answers as JSON requests run on worker threads. onCreate reads
 * the intent extras, hides the attachment buttons that are switched off, and starts LoadDataThread
 * with a request for the field list. buildFieldViews turns templates into one row per field inside
 * scrollView, then adds the attachment galleries and, when surveyState is "1", the save and submit
 * buttons. Attachments live in pictures as one entry per upload chunk: addPicture adds them using
 * splitFileChunks, removePicture drops them, and the three gallery adapters count only last-chunk
 * entries of their type. Many static accessors let helper classes that take this activity read and
 * replace its private state.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.ReportMessageHandler;
import unnamed.EditTextFocusListener;
import unnamed.EditTextFocusListener2;
import unnamed.VoiceReceiveClickListener2;
import unnamed.DateTimeTouchListener;
import unnamed.RadioGroupCheckListener;
import unnamed.CheckBoxCheckListener;
import unnamed.SaveButtonClickListener;
import unnamed.SurveySubmitListener;
import unnamed.TakePhotoListener;
import unnamed.LoadClickListener;
import unnamed.VoiceTextReceiver;
import unnamed.ViewRefreshListener;
import unnamed.LoadDataThread;
import unnamed.ReportInfoThread;
import unnamed.CloseClickListener2;
import unnamed.ScanClickListener;
import unnamed.HidePopupListener;
import unnamed.ModeSwitchListener;
import unnamed.TimerThread;
import unnamed.UpdateAttachmentThread;
import unnamed.GalleryImageClickListener;
import unnamed.GalleryImageTouchListener;
import unnamed.GalleryVideoTouchListener;
import unnamed.GalleryVoiceTouchListener;
import unnamed.VoiceRecordListener;
import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.ImageUtils;
import unnamed.ImageUtils2;
import unnamed.AudioRecorder;

public class OnMeetingSurveyStatisticActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {

    /**
     * Supplies the stored user: its user id goes into upload and submit requests, its company id
     * into submitSurvey, and the helper itself is handed to the photo watermarking step.
     */
    private AppDatabaseHelper userManager;
    private UserInfo userInfo;

    private ImageButton voiceInputButton;
    private Button submitButton;
    private Button saveButton;

    private TextView statusText;

    /**
     * Set from outside through setLocationInfo; submitSurvey sends its coordinates and
     * description, or literal '' placeholders while it is still null.
     */
    private LocationInfo locationInfo;
    private String surveyType;
    private String modelId;
    private String viewId;
    /**
     * These four flags default to "0" when the intent lacks them. Only "1" keeps the bottom bar
     * visible, and only an exact "0" hides the single button, so any other value leaves its button
     * shown.
     */
    private String isPhoto;
    private String isAudio;
    private String isVideo;
    private String isTwoCode;
    private String modelName;
    private String surveyState;
    private String optType;
    private String meetingId;
    private String surveyRemark;

    private Intent intent;

    private LinearLayout fieldsContainer;
    private LinearLayout rootLayout;
    private LinearLayout picContainer;
    private LinearLayout videoContainer;
    private LinearLayout voiceContainer;
    private LinearLayout galleryContainer;
    private TextView fieldTitle;
    private RadioGroup radioGroup;
    private EditText textAnswer;
    private EditText dateAnswer;
    private EditText titleAnswer;
    private EditText answerEdit;

    private View recordView;
    private PopupWindow recordPopup;
    private TextView recordTime;
    private Button recordButton;
    private ImageButton recordDelete;
    private AudioRecorder recorder;

    private BroadcastReceiver voiceReceiver;

    private CustomDialog uploadDialog;
    private TextView uploadMessage;

    private LinearLayout.LayoutParams wrapParams;
    private LinearLayout.LayoutParams wrapMatchParams;
    private LinearLayout.LayoutParams matchWrapParams;
    private LinearLayout.LayoutParams fullParams;
    /**
     * Says which answer field receives text coming back with request code 7. At -2 the text is
     * ignored; at -1 it goes to answerEdit; at 0 or more it is the index of a row inside
     * fieldsContainer.
     */
    public int focusedIndex;
    private ImageButton scanButton;

    private View titleView;
    private TextView titleText;
    private Button nextButton;

    private Button backButton;
    
    private ImageButton picButton;
    private ImageButton videoButton;
    private ImageButton voiceButton;
    private MyGalley picGallery;
    private MyGalley videoGallery;
    private MyGalley voiceGallery;

    /**
     * Created in buildFieldViews after the galleries and containers exist, because their getCount
     * calls read and change those containers.
     */
    private GalleryImageAdapter imageAdapter;
    private GalleryVideoAdapter videoAdapter;
    private GalleryVoiceAdapter voiceAdapter;
    /**
     * Absolute folder on external storage where voice recordings are written and which is passed
     * to the photo watermarking step.
     */
    private static final File templateDirectory = new File(Environment.getExternalStorageDirectory() + "/wqsa/template");

    /**
     * Every attached file appears here as several entries, one per upload chunk, in chunk order.
     * Type "0" is a photo, "1" a voice recording and "2" a video, and only the final chunk of each
     * file has islast "1".
     */
    private List<Picture> pictures;
    /**
     * onRecordFinished adds no recording while this is 2; it is reset to 0 after each finished
     * recording.
     */
    private int recordState;
    private boolean hasPictures;
    private boolean hasVideos;
    private boolean hasVoices;
    /**
     * Set when any row is an input, inputs or date field; buildFieldViews uses it to show or hide
     * the scan button.
     */
    boolean hasInputFields;
    /**
     * maxTotalSize is the limit handed to the AudioRecorder; maxFileSize is only copied into a
     * local in buildFieldViews.
     */
    long maxFileSize;
    int maxTotalSize;
    /**
     * selectedPosition and selectedIndex are only read and written through their static accessors
     * here.
     */
    private int selectedPosition;
    private int selectedIndex;
    private int recordSeconds;
    /**
     * uploadChunk reads the first element, so this must hold at least one id before any chunk is
     * sent.
     */
    private String[] uploadIds;
    /**
     * buildFieldViews builds one row per entry, in list order, so an entry's index is also its row
     * index in fieldsContainer.
     */
    private List<TemplateInfo> templates;
    /**
     * uploadParams and surveyParams are only read or swapped for new lists through the static
     * accessors in this class.
     */
    private List<Map<String, Object>> uploadParams;
    private List<Map<String, Object>> surveyParams;
    /**
     * Built with this activity in the constructor, so it exists before onCreate and before any
     * worker thread can post to it.
     */
    private Handler handler;
    private Location location;
    /**
     * Starts as the same relative folder as templateDirectory and can be replaced through
     * setTemplatePath; the photo case of onActivityResult passes it to the watermarking step.
     */
    private String templatePath;
    private LocationManager locationManager;
    private ProgressDialog loadingDialog;
    private ProgressDialog progressDialog;
    private ScrollView scrollView;
    private int screenWidth;
    private int screenHeight;

    private final String modelCode = "5";

    /**
     * fullParams is match by match,
     * and matchWrapParams is match width with wrap height. wrapMatchParams is wrap by wrap, and
     * wrapParams is wrap width with match height.
     */
    public OnMeetingSurveyStatisticActivity() {
        this.focusedIndex = -2;
        this.fullParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.matchWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.wrapMatchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.uploadParams = new ArrayList();
        this.surveyParams = new ArrayList();
        this.hasInputFields = false;
        // The handler and the voice receiver are made here so that onCreate can register, and
        // onDestroy unregister, the very same receiver instance.
        this.handler = new ReportMessageHandler(this);
        this.templates = new ArrayList();
        this.locationManager = null;
        this.location = null;
        this.templatePath = "/wqsa/template";
        this.loadingDialog = null;
        this.pictures = new ArrayList();
        this.recordState = 0;
        this.hasPictures = false;
        this.hasVideos = false;
        this.hasVoices = false;
        this.maxFileSize = 10240000L;
        this.maxTotalSize = 216000000;
        this.selectedPosition = 0;
        this.selectedIndex = 0;
        // Registered for the voice broadcast in onCreate and unregistered in onDestroy.
        this.voiceReceiver = new VoiceTextReceiver(this);
    }

    /**
     * Each static accessor below takes the activity as its argument and reads or replaces one
     * private field, giving code outside the class access to this state.
     */
    public static TextView getStatusText(OnMeetingSurveyStatisticActivity activity) {
        return activity.statusText;
    }

    public static Button getSaveButton(OnMeetingSurveyStatisticActivity activity) {
        return activity.saveButton;
    }

    public static Button getSubmitButton(OnMeetingSurveyStatisticActivity activity) {
        return activity.submitButton;
    }

    public static EditText getDateAnswer(OnMeetingSurveyStatisticActivity activity) {
        return activity.dateAnswer;
    }

    public static ProgressDialog getProgressDialog(OnMeetingSurveyStatisticActivity activity) {
        return activity.progressDialog;
    }

    public static LinearLayout getFieldsContainer(OnMeetingSurveyStatisticActivity activity) {
        return activity.fieldsContainer;
    }

    public static List<Map<String, Object>> getUploadParams(OnMeetingSurveyStatisticActivity activity) {
        return activity.uploadParams;
    }

    /**
     * Setters replace the list object itself, so anyone still holding the old list no longer sees
     * later changes.
     */
    public static void setUploadParams(OnMeetingSurveyStatisticActivity activity, List uploadParams) {
        activity.uploadParams = uploadParams;
    }

    public static List<Map<String, Object>> getSurveyParams(OnMeetingSurveyStatisticActivity activity) {
        return activity.surveyParams;
    }

    public static void setSurveyParams(OnMeetingSurveyStatisticActivity activity, List surveyParams) {
        activity.surveyParams = surveyParams;
    }

    public static Handler getHandler(OnMeetingSurveyStatisticActivity activity) {
        return activity.handler;
    }

    public static List<TemplateInfo> getTemplates(OnMeetingSurveyStatisticActivity activity) {
        return activity.templates;
    }

    public static void setLocationInfo(OnMeetingSurveyStatisticActivity activity, LocationInfo locationInfo) {
        activity.locationInfo = locationInfo;
    }

    public static LocationInfo getLocationInfo(OnMeetingSurveyStatisticActivity activity) {
        return activity.locationInfo;
    }

    public static ScrollView getScrollView(OnMeetingSurveyStatisticActivity activity) {
        return activity.scrollView;
    }

    public static AppDatabaseHelper getUserManager(OnMeetingSurveyStatisticActivity activity) {
        return activity.userManager;
    }

    public static String getModelId(OnMeetingSurveyStatisticActivity activity) {
        return activity.modelId;
    }

    public static String getViewId(OnMeetingSurveyStatisticActivity activity) {
        return activity.viewId;
    }

    public static String getModelName(OnMeetingSurveyStatisticActivity activity) {
        return activity.modelName;
    }

    public static String getIsPhoto(OnMeetingSurveyStatisticActivity activity) {
        return activity.isPhoto;
    }

    public static String getIsAudio(OnMeetingSurveyStatisticActivity activity) {
        return activity.isAudio;
    }

    public static String getIsVideo(OnMeetingSurveyStatisticActivity activity) {
        return activity.isVideo;
    }

    public static String getIsTwoCode(OnMeetingSurveyStatisticActivity activity) {
        return activity.isTwoCode;
    }

    public static String getTemplatePath(OnMeetingSurveyStatisticActivity activity) {
        return activity.templatePath;
    }

    public static void setTemplatePath(OnMeetingSurveyStatisticActivity activity, String templatePath) {
        activity.templatePath = templatePath;
    }

    public static void setUploadIds(OnMeetingSurveyStatisticActivity activity, String[] uploadIds) {
        activity.uploadIds = uploadIds;
    }

    public static String[] getUploadIds(OnMeetingSurveyStatisticActivity activity) {
        return activity.uploadIds;
    }

    public static ImageButton getVoiceButton(OnMeetingSurveyStatisticActivity activity) {
        return activity.voiceButton;
    }

    public static List<Picture> getPictures(OnMeetingSurveyStatisticActivity activity) {
        return activity.pictures;
    }

    public static void setRecordState(OnMeetingSurveyStatisticActivity activity, int state) {
        activity.recordState = state;
    }

    public static int getRecordState(OnMeetingSurveyStatisticActivity activity) {
        return activity.recordState;
    }

    public static PopupWindow getRecordPopup(OnMeetingSurveyStatisticActivity activity) {
        return activity.recordPopup;
    }

    /**
     * Nulling the popup makes the next initLayout call build and show a fresh one instead of
     * taking the dismiss branch.
     */
    public static void clearRecordPopup(OnMeetingSurveyStatisticActivity activity) {
        activity.recordPopup = null;
    }

    public static TextView getRecordTime(OnMeetingSurveyStatisticActivity activity) {
        return activity.recordTime;
    }

    public static AudioRecorder getRecorder(OnMeetingSurveyStatisticActivity activity) {
        return activity.recorder;
    }

    public static void setRecordSeconds(OnMeetingSurveyStatisticActivity activity, int seconds) {
        activity.recordSeconds = seconds;
    }

    public static int getRecordSeconds(OnMeetingSurveyStatisticActivity activity) {
        return activity.recordSeconds;
    }

    public static CustomDialog getUploadDialog(OnMeetingSurveyStatisticActivity activity) {
        return activity.uploadDialog;
    }

    public static TextView getUploadMessage(OnMeetingSurveyStatisticActivity activity) {
        return activity.uploadMessage;
    }

    public static void setSelectedPosition(OnMeetingSurveyStatisticActivity activity, int position) {
        activity.selectedPosition = position;
    }

    public static int getSelectedPosition(OnMeetingSurveyStatisticActivity activity) {
        return activity.selectedPosition;
    }

    public static void setSelectedIndex(OnMeetingSurveyStatisticActivity activity, int index) {
        activity.selectedIndex = index;
    }

    public static int getSelectedIndex(OnMeetingSurveyStatisticActivity activity) {
        return activity.selectedIndex;
    }

    public static File getTemplateDirectory() {
        return templateDirectory;
    }

    /**
     * Builds the screen shell and starts the field-list load. Screen size, scrollView and the
     * dialogs are all set before LoadDataThread starts, so work that follows the load can use
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display metrics are read first; screenWidth and screenHeight later size every row and
        // button that buildFieldViews makes.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reportfrominfo);
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);
        // Listens for the "action.voicesend" broadcast with the receiver made in the constructor;
        // onDestroy must unregister it or the activity leaks the registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.voicesend");
        this.registerReceiver(this.voiceReceiver, filter);
        // Starts a service by its action string; nothing here waits for it.
        startService(new Intent("getItaService"));
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // The upload dialog is prepared once with its message set and is only shown later by
        // submitSurvey.
        this.uploadDialog = new CustomDialog(this);
        this.uploadMessage = (TextView) this.uploadDialog.findViewById(R.id.message);
        this.uploadMessage.setText("正在上传数据...");
        this.intent = this.getIntent();
        this.modelId = this.intent.getStringExtra("model_id");
        this.viewId = this.intent.getStringExtra("view_id");
        this.modelName = this.intent.getStringExtra("modelname");
        this.surveyState = this.intent.getStringExtra("surveystate");
        // Missing survey type and remark become empty strings so the equals checks below never see
        // null.
        this.surveyType = this.intent.getStringExtra("survey_type") == null ? "" : this.intent.getStringExtra("survey_type");
        this.surveyRemark = this.intent.getStringExtra("survey_remark") == null ? "" : this.intent.getStringExtra("survey_remark");
        this.userManager = new AppDatabaseHelper(this);
        this.isPhoto = this.intent.getStringExtra("is_photo") == null ? "0" : this.intent.getStringExtra("is_photo");
        this.isAudio = this.intent.getStringExtra("is_aduio") == null ? "0" : this.intent.getStringExtra("is_aduio");
        this.isVideo = this.intent.getStringExtra("is_video") == null ? "0" : this.intent.getStringExtra("is_video");
        this.isTwoCode = this.intent.getStringExtra("is_two_code") == null ? "0" : this.intent.getStringExtra("is_two_code");
        this.optType = this.intent.getStringExtra("optType");
        this.meetingId = this.intent.getStringExtra("meeting_id");
        
        titleView = findViewById(R.id.title_view);
        titleText = (TextView) titleView.findViewById(R.id.title_text);
        nextButton = (Button) titleView.findViewById(R.id.btn_next);
        backButton = (Button) titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CloseClickListener2(this));
        this.rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(matchWrapParams);
        // Survey type "100" and "200" each set a label on the title's next button; any other type
        // keeps the layout's own text.
        if("100".equals(this.surveyType)){
        	nextButton.setText("实名");
        }else if("200".equals(this.surveyType)){
        	nextButton.setText("匿名");
        }
        backButton.setText(this.modelName);
        // scrollView must be looked up before the load starts, because buildFieldViews adds the
        // whole form into it.
        this.scrollView = (ScrollView) this.findViewById(R.id.ScrollView);
        this.userInfo = this.userManager.getUserInfo();
        LinearLayout bottomlayout = (LinearLayout) this.findViewById(R.id.bottomlayout);
        picButton = (ImageButton) this.findViewById(R.id.picbtn);
        videoButton = (ImageButton) this.findViewById(R.id.videobtn);
        voiceButton = (ImageButton) this.findViewById(R.id.voicebtn);
        scanButton = (ImageButton) this.findViewById(R.id.scanbtn);
        this.scanButton.setOnClickListener(new ScanClickListener(this));
        // Shown while the field list loads; getProgressDialog lets other classes dismiss it.
        progressDialog = new ProgressDialog(OnMeetingSurveyStatisticActivity.this);
        progressDialog.setTitle("获取报表详情");
        progressDialog.setMessage("正在获取报表详情,请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Request for the field list of this view, run as a stored procedure. data_id is sent
        // empty.
        Map<String, Object> maps = new HashMap();
        maps.put("view_id", this.viewId);
        maps.put("data_id", "");
        maps.put("appscope", "DEV_EDIT");
        maps.put("sqlType", "proc");
        maps.put("sqlKey", "get_custommenu_fieldlist_client");
        String key = JsonTool.maptojson(maps);
        // maptojson has already produced the JSON string, so clearing the map does not change key.
        maps.clear();
        new LoadDataThread(this, key).start();
        // The bar is hidden when no flag equals "1". For example, isPhoto "2" with the rest "0"
        // hides the whole bar even though the photo button itself stays visible.
        if(!"1".equals(this.isPhoto)&&!"1".equals(this.isAudio)&&!"1".equals(this.isVideo)&&!"1".equals(this.isTwoCode)){
        	bottomlayout.setVisibility(View.GONE);
        }else{
        	bottomlayout.setVisibility(View.VISIBLE);
        }
        if("0".equals(this.isPhoto)){
        	picButton.setVisibility(View.GONE);
        }
        if("0".equals(this.isAudio)){
        	voiceButton.setVisibility(View.GONE);
        }
        if("0".equals(this.isVideo)){
        	videoButton.setVisibility(View.GONE);
        }
        if("0".equals(this.isTwoCode)){
        	scanButton.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the recording popup anchored to parent. The first call creates and shows it, a call
     * while it shows dismisses it and drops the reference, and a call while it exists but is
     * hidden builds a new one.
     */
    public void initLayout(View parent) {
        if(this.recordView == null) {
            this.recordView = this.getLayoutInflater().inflate(R.layout.report_record, null);
        }

        // The record view is inflated once and reused, but its widgets are looked up again and the
        // timer text reset to 00:00 on every call.
        this.recordTime = (TextView)this.recordView.findViewById(R.id.time);
        this.recordButton = (Button)this.recordView.findViewById(R.id.recordbtn);
        this.recordDelete = (ImageButton)this.recordView.findViewById(R.id.recorddelete);
        this.recordTime.setText("00:00");
        this.recordButton.setOnClickListener(new HidePopupListener(this));
        this.recordDelete.setOnClickListener(new ModeSwitchListener(this));
        Object view = this.recordView;
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The new popup is focusable and ignores outside touches, so the user closes it through
        // its own buttons.
        if(this.recordPopup == null) {
            this.recordPopup = new PopupWindow((View)view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.recordPopup.setAnimationStyle(R.style.PopupAnimation);
            this.recordPopup.setOutsideTouchable(false);
            // Offsets are a twentieth of the screen, e.g. 54 px on a 1080-px
            // width.
            this.recordPopup.showAtLocation(parent, Gravity.CENTER, screenWidth / 20, screenHeight / 20);
            // The transparent background drawable is set after the popup is shown, and update then
            // applies it.
            this.recordPopup.setBackgroundDrawable(new ColorDrawable(0));
            this.recordPopup.update();
        } else if(this.recordPopup.isShowing()) {
            this.recordPopup.dismiss();
            this.recordPopup = null;
        } else {
            this.recordPopup = null;
            this.recordPopup = new PopupWindow((View)view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.recordPopup.setAnimationStyle(R.style.PopupAnimation);
            this.recordPopup.setOutsideTouchable(false);
            this.recordPopup.showAtLocation(parent, Gravity.CENTER, screenWidth / 20, screenHeight / 20);
            this.recordPopup.setBackgroundDrawable(new ColorDrawable(0));
            this.recordPopup.update();
        }

    }

    /**
     * Handles results by request code: 0 is a new photo, 3 a recorded video, 5 and 6 a voice or
     * video path to remove, and 7 text to append to an answer field. Results other than RESULT_OK
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String watermarkPath;
        String filePath;
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
            case 0:
                // The photo case never reads data; the watermarking step returns the path of the
                // image to attach, or null, in which case nothing is added.
                watermarkPath = ImageUtils2.watermarkPicture(this.userManager, templateDirectory, this.templatePath, "05", this);
                if(watermarkPath != null) {
                    // Photos get a random .png name and type "0"; the adapter is notified first,
                    // then each level of the photo gallery is made visible.
                    this.addPicture(watermarkPath, UUID.randomUUID().toString() + ".png", "png", "0", "0");
                    imageAdapter.notifyDataSetChanged();
                    if(galleryContainer.getVisibility() == View.GONE) {
                        galleryContainer.setVisibility(View.VISIBLE);
                    }
                    if(picContainer.getVisibility() == View.GONE) {
                        picContainer.setVisibility(View.VISIBLE);
                    }
                    if(picGallery.getVisibility() == View.GONE) {
                        picGallery.setVisibility(View.VISIBLE);
                    }
                    // Marks photos as present for updateGalleryBackgrounds; the image adapter's
                    // getCount resets it when no photos remain.
                    this.hasPictures = true;
                }
                break;
            case 3:
                if(resultCode == RESULT_OK) {
                    // The video comes back as a content Uri, and the file path is read from its
                    // "_data" column. Only the first row is used.
                    Uri videoUri = data.getData();
                    Cursor cursor = this.getContentResolver().query(videoUri, null, null, null, null);
                    if(cursor.moveToNext()) {
                        this.addPicture(cursor.getString(cursor.getColumnIndex("_data")), UUID.randomUUID().toString() + ".3gp", "3gp", "2", "0");
                        if(this.galleryContainer.getVisibility() == View.GONE) {
                            this.galleryContainer.setVisibility(View.VISIBLE);
                        }
                        if(this.videoContainer.getVisibility() == View.GONE) {
                            this.videoContainer.setVisibility(View.VISIBLE);
                        }
                        this.videoAdapter.notifyDataSetChanged();
                        this.hasVideos = true;
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
                break;
            case 5:
                // A returned path removes every chunk entry of that file and deletes the file; an
                // empty or missing path changes nothing.
                filePath = data.getStringExtra("path");
                System.out.println("tttt="+filePath);
                if(filePath != null && !"".equals(filePath)) {
                    this.removePicture(filePath);
                    voiceAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                filePath = data.getStringExtra("path");
                System.out.println("tttt="+filePath);
                if(filePath != null && !"".equals(filePath)) {
                    this.removePicture(filePath);
                    videoAdapter.notifyDataSetChanged();
                }
                break;
            case 7:
                // The text to insert comes in the "str" extra and is appended to whatever the
                // target field already holds.
                filePath = data.getExtras().getString("str");
                // Index -2 means no field is set and the text is dropped; -1 targets answerEdit.
                if(this.focusedIndex > -2) {
                    if(this.focusedIndex == -1) {
                        this.answerEdit.setText(this.answerEdit.getText().toString() + filePath);
                    } else {
                        System.out.println("isfouse_num========================" + this.focusedIndex);
                        System.out.println("layoutView.getChildCount()========================" + this.fieldsContainer.getChildCount());
                        // Child 0 of each row is the title, so child 1 is the field widget: the
                        // EditText itself, or for an inputs row the edit-with-button layout
                        // holding it.
                        LinearLayout layoutView1 = (LinearLayout)this.fieldsContainer.getChildAt(this.focusedIndex);
                        View field = layoutView1.getChildAt(1);
                        // An input row's child 1 is the EditText, while an inputs row's child 1 is
                        // the inflated layout, so the EditText is found inside it by id.
                        EditText editText1 = (EditText)(field instanceof EditText ? field : field.findViewById(R.id.reporttitle));
                        System.out.println("editText========================" + editText1);
                        editText1.setText(editText1.getText().toString() + filePath);
                    }
                }
                break;
            default:
                break;
            }
        }

    }
    
    /**
     * Starts a TimerThread for this activity each time it is called.
     */
    public final void startFileSync() {
        (new TimerThread(this)).start();
    }

    /**
     * Builds the request for one chunk of the file at path, starting at byte start, and posts it
     * on a new UpdateAttachmentThread tagged with id. Chunk bytes are encoded to text by
     * Base64 before going into the JSON.
     */
    public final void uploadChunk(String ext, String path, String name, int id, long start, String upId, String times) {
        // Errors while reading the file or building the request are passed to ExceptionReporter,
        // and then no upload thread starts.
        try {
            FileChunkReader e = new FileChunkReader(path);
            // A start offset at or past the file length sends nothing, so a call for a finished
            // file is a no-op.
            Long length = e.getLength();
            if(start < length.longValue()) {
                // The date is taken in the China locale only to build the server folder path
                // below.
                Calendar c = Calendar.getInstance(Locale.CHINA);
                int year   = c.get(Calendar.YEAR);
                int month  = c.get(Calendar.MONTH);
                int day    = c.get(Calendar.DATE);
                // readChunk decides how many bytes this request carries; chunk.count gives that
                // number.
                FileChunkReader.Chunk chunk = e.readChunk(start);
                long count = (long)chunk.count;
                HashMap params = new HashMap();
                
                params.put("FileName", name);            
                params.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
                params.put("start", start);
                params.put("ext", ext);
                // A chunk is last when it reaches the end of the file. For example, with length
                // 250000, start 204800 and count 45200, the sum is 250000, so islast is "1".
                if(count + start >= length.longValue()) {
                    params.put("islast", "1");
                    System.out.println("1"+"  "+upId);
                } else {
                	 params.put("islast", "0");
                	 System.out.println("0"+"  "+upId);

                }
                
                params.put("TIMES", times);
                params.put("OPTTYPE", "A");

                // Calendar.MONTH counts from 0, so a date in March produces 2 in this path.
                params.put("path", "/images/attachment/"+year+"/"+month+"/"+day);
                // Every chunk of every file goes out with the first upload id and the current
                // user's id.
                params.put("UPLOADID", this.uploadIds[0]);
                params.put("IN_EMPLOYEEID", userManager.getUserInfo().getUserId());                   
                params.put("sqlType","proc");
                params.put("sqlKey","sql_model_image_upload_new");
                // Each chunk gets its own UpdateAttachmentThread, tagged with id, so the sends may
                // finish in any order.
                String requestValue = JsonTool.maptojson(params);
                (new UpdateAttachmentThread(this, requestValue, id)).start();
            }        
        } catch (Exception ex) {
        	 ExceptionReporter er=new ExceptionReporter(OnMeetingSurveyStatisticActivity.this);
 			 er.reportException(ex);
        }

    }

    /**
     * Builds the whole form from templates and puts it into scrollView. It must run only once per
     * activity, because a ScrollView accepts a single child and rootLayout is added to it here.
     */
    public final void buildFieldViews() {
        this.fieldsContainer = new LinearLayout(this);
        this.fieldsContainer.setOrientation(LinearLayout.VERTICAL);
        this.fieldsContainer.setLayoutParams(this.matchWrapParams);
        // Each row is a vertical layout whose child 0 is the field title; the answer widget that
        // follows depends on the field type. A type not matched below leaves a row with only its
        // title.
        for(int num = 0; num < this.templates.size(); ++num) {
            LinearLayout layoutView = new LinearLayout(this);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, 0, 0, 0);
            layoutView.setLayoutParams(titleParams);
            layoutView.setOrientation(LinearLayout.VERTICAL);
            layoutView.setGravity(Gravity.CENTER_HORIZONTAL);
            // fieldTitle and the answer widget fields are overwritten on every row, so after the
            // loop they hold only the last widget of each kind.
            this.fieldTitle = new TextView(this);
            this.fieldTitle.setPadding(0, 0, 0, 0);
            this.fieldTitle.setText("  " + this.templates.get(num).getFieldName());
            // setGravity replaces the earlier value, so only CENTER_VERTICAL takes effect
            // here and in the same pairs below.
            this.fieldTitle.setGravity(Gravity.LEFT);
            this.fieldTitle.setGravity(Gravity.CENTER_VERTICAL);
            this.fieldTitle.setTextColor(-11969674);
            this.fieldTitle.setBackgroundResource(R.drawable.list_bg_press);
            this.fieldTitle.setTextSize(18.0F);
            layoutView.addView(this.fieldTitle, titleParams);
            String[] options;
            int optionArray;
            String[] optionOrder;
            String[] value;
            // Plain input rows get a single EditText tagged with the row index, with a minimum
            // height of one eighth of the screen.
            if("input".equals((this.templates.get(num)).getFieldType())) {
                this.hasInputFields = true;
                this.textAnswer = new EditText(this);
                this.textAnswer.setTag(Integer.valueOf(num));
                this.textAnswer.setPadding(20, 10, 20, 5);
                this.textAnswer.setMinHeight(this.screenHeight / 8);
                this.textAnswer.setHint("请输入答案");
                if(this.templates.get(num).getValue() != null) {
                    // Stored values hold a backslash followed by n where a line break belongs;
                    // this turns each pair back into a real line break before showing it.
                    this.textAnswer.setText(this.templates.get(num).getValue().replace("\\n", "\n"));
                }

                this.textAnswer.setGravity(Gravity.LEFT);
                this.textAnswer.setTextColor(-7829368);
                this.textAnswer.setBackgroundResource(R.drawable.list_bg);
                this.textAnswer.setOnFocusChangeListener(new EditTextFocusListener(this));
                layoutView.addView(this.textAnswer, titleParams);
            } else if("inputs".equals((this.templates.get(num)).getFieldType())) {
                View view = LayoutInflater.from(this).inflate(R.layout.edit_with_button, null);
                this.voiceInputButton = (ImageButton)view.findViewById(R.id.voice_xfbtn);
                this.voiceInputButton.setTag(Integer.valueOf(num));
                this.titleAnswer = (EditText) view.findViewById(R.id.reporttitle);
                this.hasInputFields = true;
                this.titleAnswer.setTag(Integer.valueOf(num));
                titleAnswer.setHint("请输入答案");
                if(this.templates.get(num).getValue() != null) {
                	titleAnswer.setText(this.templates.get(num).getValue().replace("\\n", "\n"));
                }
                titleAnswer.setTextColor(-7829368);
                this.titleAnswer.setOnFocusChangeListener(new EditTextFocusListener2(this));
                this.voiceInputButton.setOnClickListener(new VoiceReceiveClickListener2(this));
                layoutView.addView(view);
            } else if("date".equals((this.templates.get(num)).getFieldType())) {
                this.hasInputFields = true;
                this.dateAnswer = new EditText(this);
                this.dateAnswer.setTag(Integer.valueOf(num));
                this.dateAnswer.setPadding(20, 10, 20, 5);
                this.dateAnswer.setWidth(this.screenWidth);
                this.dateAnswer.setLines(2);
                this.dateAnswer.setMinLines(2);
                this.dateAnswer.setHeight(this.screenHeight / 8);
                this.dateAnswer.setHint("请选择时间");
                if(this.templates.get(num).getValue() != null) {
                	dateAnswer.setText(this.templates.get(num).getValue().replace("\\n", "\n"));
                }
                this.dateAnswer.setGravity(Gravity.LEFT);
                this.dateAnswer.setTextColor(-7829368);
                this.dateAnswer.setBackgroundResource(R.drawable.list_bg);
                this.dateAnswer.setOnTouchListener(new DateTimeTouchListener(this));
                layoutView.addView(this.dateAnswer);
            } else if("radio".equals((this.templates.get(num)).getFieldType())) {
                options = (this.templates.get(num)).getOptionName().split(";");
                optionArray = options.length;
                optionOrder = (this.templates.get(num)).getOptionOrder().split(";");
                this.radioGroup = new RadioGroup(this);
                LinearLayout.LayoutParams value11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.radioGroup.setLayoutParams(value11);
                this.radioGroup.setTag(Integer.valueOf(num));
                this.radioGroup.setPadding(0, 0, 0, 0);

                for(int k = 0; k < optionArray; ++k) {
                    RadioButton textView = new RadioButton(this);
                    textView.setText(options[k]);
                    textView.setBackgroundResource(R.drawable.list_bg);
                    // Each radio button id is parsed from optionOrder, so that list must hold a
                    // whole number for every label, or parseInt or the array index throws.
                    textView.setId(Integer.parseInt(optionOrder[k]));
                    textView.setPadding(85, 20, 20, 20);
                    textView.setLayoutParams(value11);
                    textView.setGravity(Gravity.LEFT);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTag(Integer.valueOf(k));
                    textView.setTextColor(-11969674);
                    textView.setButtonDrawable(R.drawable.icon_single_margin_selector);
                    // A saved answer checks the button whose label equals it exactly; no match
                    // leaves the group unchecked.
                    if(options[k].equals(this.templates.get(num).getValue())) {
                        textView.setChecked(true);
                    }

                    this.radioGroup.addView(textView, k);
                }

                // The listener receives the count, orders and labels, so it can map a checked id
                // back to its label.
                this.radioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this, optionArray, optionOrder, options));
                layoutView.addView(this.radioGroup);
            } else if("checkbox".equals((this.templates.get(num)).getFieldType())) {
                options = (this.templates.get(num)).getOptionName().split(";");
                optionOrder = (this.templates.get(num)).getOptionOrder().split(";");
                if(this.templates.get(num).getSaveValue() != null && !"".equals(this.templates.get(num).getSaveValue())) {
                    value = this.templates.get(num).getSaveValue().split(";");
                } else {
                    value = null;
                }

                // The loop count comes from optionOrder, so options must have at least as many
                // labels.
                optionArray = optionOrder.length;
                // value10 holds, at each option's index, the saved label that matched it, or null.
                // It is stored on the template as its temp value after the loop.
                String[] value10 = new String[optionArray];

                for(int e = 0; e < optionArray; ++e) {
                    LinearLayout boxLayout = new LinearLayout(this);
                    boxLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    boxLayout.setOrientation(LinearLayout.HORIZONTAL);
                    boxLayout.setBackgroundResource(R.drawable.list_bg);
                    CheckBox checkBox = new CheckBox(this);
                    LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    editParams.leftMargin = 25;
                    editParams.topMargin = 5;
                    editParams.bottomMargin = 5;
                    checkBox.setLayoutParams(editParams);
                    checkBox.setText(options[e]);
                    checkBox.setPadding(65, 20, 20, 20);
                    checkBox.setGravity(Gravity.LEFT);
                    checkBox.setGravity(Gravity.CENTER_VERTICAL);
                    checkBox.setId(Integer.parseInt(optionOrder[e]));
                    checkBox.setTag(Integer.valueOf(e));
                    checkBox.setTextColor(-11969674);
                    checkBox.setButtonDrawable(R.drawable.icon_multiple_selector);
                    // A box is checked when any saved label equals its own label, so repeated
                    // saved labels still check it only once.
                    if(value != null) {
                        for(int i = 0; i < value.length; ++i) {
                            if(options[e].equals(value[i])) {
                                checkBox.setChecked(true);
                                value10[e] = value[i];
                            }
                        }
                    }

                    checkBox.setOnCheckedChangeListener(new CheckBoxCheckListener(this, num, options));
                    boxLayout.addView(checkBox);
                    layoutView.addView(boxLayout);
                }

                (this.templates.get(num)).setTempValue(value10);
            }

            // Rows are added in template order with nothing before them, so the row index used in
            // tags is also the child index in fieldsContainer.
            this.fieldsContainer.addView(layoutView);
        }

        // Below the rows sit three hidden containers, for photos, videos and voice recordings in
        // that order, inside galleryContainer. The adapters and onActivityResult show them once
        // files exist.
        this.galleryContainer = new LinearLayout(this);
        this.galleryContainer.setOrientation(LinearLayout.VERTICAL);
        this.galleryContainer.setLayoutParams(this.matchWrapParams);
        this.galleryContainer.setVisibility(View.GONE);
        this.picContainer = new LinearLayout(this);
        this.picContainer.setOrientation(LinearLayout.VERTICAL);
        int picWeight = this.screenHeight / 5;
        LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, picWeight);
        // Each container is one fifth of the screen high and shifted left by three tenths of the
        // width. On a 1080-pixel-wide screen that is 1080 / 10 * 3 = 324, so the left margin is
        // -324.
        picParams.setMargins(-this.screenWidth / 10 * 3, -5, 0, 0);
        this.picContainer.setLayoutParams(picParams);
        this.picContainer.setVisibility(View.GONE);
        this.picGallery = new MyGalley(this);
        // The gallery and its container share the same LayoutParams object, so a change to one set
        // of params affects both.
        this.picGallery.setLayoutParams(picParams);
        
        this.galleryContainer.addView(this.picContainer);
        this.videoContainer = new LinearLayout(this);
        this.videoContainer.setOrientation(LinearLayout.VERTICAL);
        int videoWeight = this.screenHeight / 5;
        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoWeight);
        videoParams.setMargins(-this.screenWidth / 10 * 3, 0, 0, 0);
        this.videoContainer.setLayoutParams(videoParams);
        this.videoContainer.setVisibility(View.GONE);
        this.videoGallery = new MyGalley(this);
        this.videoGallery.setLayoutParams(videoParams);
        this.galleryContainer.addView(this.videoContainer);
        this.voiceContainer = new LinearLayout(this);
        this.voiceContainer.setOrientation(LinearLayout.VERTICAL);
        int weight = this.screenHeight / 5;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, weight);
        param.setMargins(-this.screenWidth / 10 * 3, 0, 0, 0);
        this.voiceContainer.setLayoutParams(param);
        this.voiceContainer.setVisibility(View.GONE);
        this.voiceGallery = new MyGalley(this);
        this.voiceGallery.setLayoutParams(param);
        this.galleryContainer.addView(this.voiceContainer);
        this.fieldsContainer.addView(this.galleryContainer);
        // Save and submit buttons are added only when surveyState is "1". Otherwise the form has
        // no button row.
        if("1".equals(this.surveyState)) {
            LinearLayout btnLayout = new LinearLayout(this);
            btnLayout.setOrientation(LinearLayout.HORIZONTAL);
            int btnWeight = this.screenHeight / 9;
            LinearLayout.LayoutParams btnweight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, btnWeight);
            btnweight.topMargin = this.screenHeight / 40;
            btnLayout.setLayoutParams(btnweight);
            this.saveButton = new Button(this);
            // On a 1080-pixel-wide screen the save button is (1080 - 40) / 2 = 520 pixels wide,
            // but it is hidden at once.
            int saveWeight = (this.screenWidth - 40) / 2;
            int saveHeight = this.screenHeight / 11;
            LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(saveWeight, saveHeight);
            saveParams.setMargins(15, 0, 10, 5);
            this.saveButton.setLayoutParams(saveParams);
            this.saveButton.setText("保  存");
            this.saveButton.setTextColor(-1);
            this.saveButton.setTextSize(18.0F);
            this.saveButton.setGravity(Gravity.CENTER);
            this.saveButton.setBackgroundResource(R.drawable.afterwork_btn);
            btnLayout.addView(this.saveButton);
            this.saveButton.setOnClickListener(new SaveButtonClickListener(this));
            this.saveButton.setVisibility(View.GONE);
            this.submitButton = new Button(this);
            // Submit spans the width minus 40 pixels and one eleventh of the height; on a
            // 1920-pixel-high screen that is 174 pixels.
            int submitWeight = this.screenWidth - 40;
            int submitHeight = this.screenHeight / 11;
            LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(submitWeight, submitHeight);
            submitParams.setMargins(15, 0, 15, 5);
            this.submitButton.setLayoutParams(submitParams);
            this.submitButton.setText("提  交");
            this.submitButton.setGravity(Gravity.CENTER);
            this.submitButton.setTextColor(-1);
            this.submitButton.setTextSize(18.0F);
            this.submitButton.setBackgroundResource(R.drawable.btn_green_selector);
            this.submitButton.setOnClickListener(new SurveySubmitListener(this));
            btnLayout.addView(this.submitButton);
            this.fieldsContainer.addView(btnLayout);
        }

        // rootLayout becomes the only child of scrollView; a second call would try to add another
        // child.
        this.rootLayout.addView(this.fieldsContainer);
        this.scrollView.addView(this.rootLayout);
        this.picButton.setOnClickListener(new TakePhotoListener(this));
        this.videoButton.setOnClickListener(new LoadClickListener(this));
        View videothis = this.getWindow().getDecorView();
        long fileSize  = this.maxFileSize;
        int totalSize  = this.maxTotalSize;
        String boxPath = templateDirectory.getAbsolutePath();
        // Recordings use maxTotalSize and are written under templateDirectory. This activity
        // receives onRecordFinished.
        this.recorder = new AudioRecorder(totalSize, boxPath);
        recorder.listener = this;
        // The voice button listener gets the window's decor view, which is the kind of parent
        // initLayout can anchor the popup to.
        this.voiceButton.setOnClickListener(new ViewRefreshListener(this, videothis));
        // Each adapter is set on its gallery before the gallery goes into its container; their
        // getCount reads all three containers, which exist by now.
        imageAdapter = new GalleryImageAdapter(this);
        this.picGallery.setAdapter(imageAdapter);
        this.picContainer.addView(this.picGallery);
        videoAdapter = new GalleryVideoAdapter(this);
        this.videoGallery.setAdapter(videoAdapter);
        this.videoContainer.addView(this.videoGallery);
        voiceAdapter = new GalleryVoiceAdapter(this);
        this.voiceGallery.setAdapter(voiceAdapter);
        this.voiceContainer.addView(this.voiceGallery);
        // This overrides the scan button visibility set in onCreate: without any text or date row
        // there is nothing for a scan result to fill.
        if(!this.hasInputFields) {
            this.scanButton.setVisibility(View.GONE);
        } else {
        	this.scanButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the answers as one stored-procedure request on a ReportInfoThread. The modelId
     * parameter, not the field of the same name, is what goes into the request; ids and values are
     * passed through as the caller formatted them.
     */
    public final void submitSurvey(String ids, String values,String modelId) {
        HashMap maps = new HashMap();
        System.out.println("model"+modelId);
        maps.put("in_employee_id", this.userManager.getUserInfo().getUserId());
        maps.put("in_model_id", modelId);
        maps.put("in_view_id", this.viewId);
        // Without a location every position field carries the literal two-quote text instead of a
        // value.
        if(this.locationInfo == null) {
            maps.put("LONGITTUDE", "''");
            maps.put("LATITUDE", "''");
            maps.put("CORLONGITUDE", "''");
            maps.put("CORLATITUDE", "''");
            maps.put("LOCDESC", "''");
        } else {
            maps.put("LONGITTUDE", this.locationInfo.getLongittude());
            maps.put("LATITUDE", this.locationInfo.getLatitude());
            maps.put("CORLONGITUDE", this.locationInfo.getCorLongitude());
            maps.put("CORLATITUDE", this.locationInfo.getCorLatitude());
            maps.put("LOCDESC", this.locationInfo.getLocDesc());
        }

        maps.put("in_compId", this.userManager.getUserInfo().getCompId());
        maps.put("field_ids", ids);
        maps.put("field_value", values);
        // Ties the answers to the meeting id read from the intent in onCreate.
        maps.put("IN_MEETING_ID", this.meetingId);
        maps.put("sqlType","proc");
        maps.put("sqlKey","proc_meeting_survey_data_upload_client");
        String key = JsonTool.maptojson(maps);
        maps.clear();
        // The upload dialog is shown before the thread starts; closing it is left to whatever
        // handles the thread's result.
        uploadDialog.show();
        ReportInfoThread rs = new ReportInfoThread(this, key);
        rs.start();
    }

    /**
     * Called by recorder, whose listener is set in buildFieldViews, when a recording ends at
     * path.
     */
    @Override
    public final void onRecordFinished(String path) {
    	String filename;
        // A recording is added only when recordState is not 2. It is stored as a single voice
        // attachment whose size holds the elapsed seconds in recordSeconds.
        if(this.recordState != 2) {
            if(this.recordPopup != null && this.recordPopup.isShowing()) {
                this.recordPopup.dismiss();
            }
            filename = UUID.randomUUID().toString() + ".amr";
            this.addPicture(path, filename, "amr", "1", String.valueOf(this.recordSeconds));
            this.hasVoices = true;
        }
        // The voice gallery is shown even if nothing was added; the voice adapter's getCount hides
        // it again when no recordings remain.
        if(this.galleryContainer.getVisibility() == View.GONE) {
            this.galleryContainer.setVisibility(View.VISIBLE);
        }
        if(this.voiceContainer.getVisibility() == View.GONE) {
            this.voiceContainer.setVisibility(View.VISIBLE);
        }

        // State and seconds are reset before the adapter is notified, so the next recording starts
        // from zero.
        this.recordState = 0;
        this.recordSeconds = 0;
        this.voiceAdapter.notifyDataSetChanged();
        if(this.recordState == 2) {
            List reports = this.getPicturesOfType("1");
            if(reports == null || reports.isEmpty()) {
                this.voiceContainer.setVisibility(View.GONE);
                this.hasVoices = false;
            }

            if(this.pictures == null || this.pictures.isEmpty()) {
                this.galleryContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns one entry per attached file of the given type, because only the last-chunk entry of
     * each file passes. For example, a photo in three chunks plus a photo in one chunk gives two
     * entries. The result is never null.
     */
    public final List<Picture> getPicturesOfType(String optType) {

        ArrayList result = new ArrayList();
        for(int i = 0; i < this.pictures.size(); ++i) {
            if(optType.equals(this.pictures.get(i).getType())){
            	if("1".equals(this.pictures.get(i).getIslast())){
            		result.add(this.pictures.get(i));
            	}
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back closes the screen directly, with no exit dialog and
        // without deleting attached files.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Uses request code 3, which onActivityResult handles as a new video; the quality extra is set
     * to 0.
     */
    public static void startVideoCapture(OnMeetingSurveyStatisticActivity activity) {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra("android.intent.extra.videoQuality", 0);
        activity.startActivityForResult(intent, 3);
    }
    /**
     * The seven branches cover every mix of the three flags except all false, and each sets
     * item_bg only on the containers whose flag is true. No branch ever clears a background, so a
     * container keeps item_bg after its files are gone.
     */
    public final void updateGalleryBackgrounds() {
        if(this.hasPictures && !this.hasVideos && !this.hasVoices) {
        	this.picContainer.setBackgroundResource(R.drawable.item_bg);
        } else if(this.hasPictures && this.hasVideos && !this.hasVoices) {
        	this.picContainer.setBackgroundResource(R.drawable.item_bg);
        	this.videoContainer.setBackgroundResource(R.drawable.item_bg);
        } else if(this.hasPictures && this.hasVideos && this.hasVoices) {
        	this.picContainer.setBackgroundResource(R.drawable.item_bg);
        	this.videoContainer.setBackgroundResource(R.drawable.item_bg);
        	this.voiceContainer.setBackgroundResource(R.drawable.item_bg);
        } else if(!this.hasPictures && this.hasVideos && this.hasVoices) {
        	this.videoContainer.setBackgroundResource(R.drawable.item_bg);
        	this.voiceContainer.setBackgroundResource(R.drawable.item_bg);
        } else if(!this.hasPictures && !this.hasVideos && this.hasVoices) {
        	this.voiceContainer.setBackgroundResource(R.drawable.item_bg);
        } else if(!this.hasPictures && this.hasVideos && !this.hasVoices) {
        	this.videoContainer.setBackgroundResource(R.drawable.item_bg);
        } else if(this.hasPictures && !this.hasVideos && this.hasVoices) {
        	this.picContainer.setBackgroundResource(R.drawable.item_bg);
        	this.voiceContainer.setBackgroundResource(R.drawable.item_bg);
        }

    }

    // Returns the start offset of every chunk the file is read in.
    private long[] splitFileChunks(String path) {
        // If the reader throws, the exception is reported and null is returned, so addPicture adds
        // nothing for that file.
        long[] result = null;
        try {
            FileChunkReader e = new FileChunkReader(path);
            Long offset = Long.valueOf(0L);
            Long contentLength = e.getLength();
            // Slot count is (length - 1) / 102400 + 1. For example, a 250000-byte file gives 249999 /
            // 102400 = 2, plus 1, so 3 slots. An empty file still gets one slot holding offset 0,
            // so addPicture records it as a single last entry.
            result = new long[(int)((contentLength.longValue() - 1) / 102400L) + 1];
            long totalCount = offset;
            int i = 0;

            // Each pass records the offset where a chunk begins and moves past the bytes readChunk
            // actually returned.
            while(totalCount < contentLength.longValue()) {
                result[i] = totalCount;
                FileChunkReader.Chunk chunk = e.readChunk(totalCount);
                totalCount += (long)chunk.count;
                ++i;
            }
        } catch (Exception ex) {
        	ExceptionReporter er=new ExceptionReporter(OnMeetingSurveyStatisticActivity.this);
			er.reportException(ex);
        }

        return result;
    }

    /**
     * Adds one Picture per chunk offset, all with the same path, name, type, extension and size
     * value. Only the entry for the final offset has islast "1", which is what the gallery
     * adapters count.
     */
    private void addPicture(String path, String name, String ext, String type, String time) {
        long[] poses = this.splitFileChunks(path);
        if(poses != null && poses.length > 0) {
            int length = poses.length;

            for(int i = 0; i < length; ++i) {
                Picture p = new Picture();
                // Both branches set the same fields and differ only in the islast flag.
                if(i != length - 1) {
                    p.setPicturePath(path);
                    p.setState("0");
                    p.setType(type);
                    p.setExt(ext);
                    p.setStartPos(poses[i]);
                    p.setIslast("0");
                    p.setSize(time);
                    if("3gp".equals(ext)){
                    }
                } else {
                    p.setPicturePath(path);
                    p.setState("0");
                    p.setType(type);
                    p.setExt(ext);
                    p.setStartPos(poses[i]);
                    p.setIslast("1");
                    p.setSize(time);
                    if("3gp".equals(ext)){
                    }
                }
                // The caller's random file name is shared by every chunk entry of this file.
                p.setPicturename(name);
                
                this.pictures.add(p);
            }
        }

    }

    /**
     * Removes every chunk entry of the file at path from pictures, after deleting that file on
     * disk through AppUtils.
     */
    private void removePicture(String path) {
        // The file is deleted before the list is filtered, so it is gone even if nothing in the
        // list matches.
        AppUtils.deleteFileTree(new File(path));
        ArrayList pictures = new ArrayList();

        for(int i = 0; i < this.pictures.size(); ++i) {
            if(!path.equals(this.pictures.get(i).getPicturePath())) {
                pictures.add(this.pictures.get(i));
            }
        }

        // The kept entries are copied back into the same list object, so code that got it through
        // getPictures sees the change.
        this.pictures.clear();

        for(int j = 0; j < pictures.size(); ++j) {
            this.pictures.add((Picture)pictures.get(j));
        }

    }

    /**
     * Callback from MyDialog, where path carries the dialog title that identifies which prompt
     * answered. For the three prompts that close the screen, a nonzero type deletes the file
     * behind every last-chunk entry and finishes the activity.
     */
    @Override
    public void recClick(String path, int type, Map<String, Object> map) {
        if("退出提示".equals(path)) {
            if(type != 0){
                for(int i = 0; i < pictures.size(); ++i) {
                    if("1".equals(this.pictures.get(i).getIslast())) {
                        AppUtils.deleteFileTree(new File(this.pictures.get(i).getPicturePath()));
                    }
                }
                finish();
                return;
            }
        }else if("删除提示".equals(path)){
            // The delete prompt from showDeleteDialog removes the file at map["pic"] when type is
            // 0, then refreshes only the photo gallery.
            if(type == 0) {
                int num = Integer.parseInt(map.get("position").toString());
                removePicture(map.get("pic").toString());
                imageAdapter.notifyDataSetChanged();
            }
        }else if("失败提示".equals(path)){
            if(type != 0){
                for(int i = 0; i < pictures.size(); ++i) {
                    if("1".equals(this.pictures.get(i).getIslast())) {
                        AppUtils.deleteFileTree(new File(this.pictures.get(i).getPicturePath()));
                    }
                }
                finish();
                return;
            }
        }else if("传输失败提示".equals(path)){
            if(type != 0){
                for(int i = 0; i < pictures.size(); ++i) {
                    if("1".equals(this.pictures.get(i).getIslast())) {
                        AppUtils.deleteFileTree(new File(this.pictures.get(i).getPicturePath()));
                    }
                }
                finish();
                return;
            }
        }

    }

    /**
     * Puts the index and the file path of pictures[num] into the map that recClick later receives.
     * The title string must match the one recClick checks.
     */
    public final void showDeleteDialog(int num, List<Picture> pictures) {
        Map map = new HashMap();
        map.put("position", num);
        Picture p = pictures.get(num);
        map.put("pic", p.getPicturePath());
        MyDialog c = new MyDialog(this, R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消", map);
        c.setCallfuc(this);
        c.show();
    }

    /**
     * Releases the receiver registered in onCreate before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        this.unregisterReceiver(this.voiceReceiver);
        super.onDestroy();
    }

    /**
     * Lists the voice recordings. getCount refreshes pic from pictures each time it runs, and
     * getView depends on that list.
     */
    public class GalleryVoiceAdapter extends BaseAdapter {
        public final OnMeetingSurveyStatisticActivity activity = OnMeetingSurveyStatisticActivity.this;
        private Context mContext;
        public List<Picture> pic = null;

        public GalleryVoiceAdapter(Context Ctx) {
            this.mContext = Ctx;
        }

        @Override
        public int getCount() {
        	// Besides counting, getCount sets hasVoices, redraws backgrounds and hides the voice
        	// container when it is empty. The whole gallery is hidden only when all three
        	// containers are hidden.
        	int n=0;
            pic = getPicturesOfType("1");
            if(pic == null || pic.isEmpty()) {
            	 hasVoices = false;
            	 updateGalleryBackgrounds();
            	 voiceContainer.setVisibility(View.GONE);
            	 if(picContainer.getVisibility() == View.GONE&&videoContainer.getVisibility() == View.GONE&&voiceContainer.getVisibility() == View.GONE) {
                     galleryContainer.setVisibility(View.GONE);
                 }
            }else{
            	hasVoices = true;
            	updateGalleryBackgrounds();
            	n = pic.size();
            }
           
            return n;
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every position, so row state is never carried over from
            // convertView.
            View l = LayoutInflater.from(this.mContext).inflate(R.layout.report_record_item, (ViewGroup)null);

            ImageButton voiceBtn = (ImageButton)l.findViewById(R.id.ItemImage);
            ImageButton voiceBtn1 = (ImageButton)l.findViewById(R.id.ItemImage1);
            voiceBtn1.setVisibility(View.GONE);
            TextView time = (TextView) l.findViewById(R.id.time);
            // The label shows the recording's seconds, stored in size by onRecordFinished,
            // followed by a mark; the button's tag holds the position for the touch listener.
            time.setText(pic.get(position).getSize()+"\u2033");
            voiceBtn.setTag(Integer.valueOf(position));
            voiceBtn.setOnTouchListener(new GalleryVoiceTouchListener(this));
            return l;
        }
    }

    /**
     * Lists the videos in the same way, through getPicturesOfType("2"), hiding the video container
     * when none remain.
     */
    public class GalleryVideoAdapter extends BaseAdapter {
        public final OnMeetingSurveyStatisticActivity activity = OnMeetingSurveyStatisticActivity.this;
        private Context mContext;
        public List<Picture> pic = null;

        public GalleryVideoAdapter(Context Ctx) {
            this.mContext = Ctx;
        }

        @Override
        public int getCount() {
        	int n = 0;
            pic = getPicturesOfType("2");            
            if(pic == null || pic.isEmpty()) {
            	hasVideos = false;
            	updateGalleryBackgrounds();
            	videoContainer.setVisibility(View.GONE);
            	 if(picContainer.getVisibility() == View.GONE&&videoContainer.getVisibility() == View.GONE&&voiceContainer.getVisibility() == View.GONE) {
                     galleryContainer.setVisibility(View.GONE);
                 }
            }else{
            	hasVideos = true;
            	updateGalleryBackgrounds();
            	n = pic.size();
            }
            return n;
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	View l = LayoutInflater.from(this.mContext).inflate(R.layout.report_record_item, (ViewGroup)null);
            ImageButton video = (ImageButton) l.findViewById(R.id.ItemImage);
            ImageButton videoBtn = (ImageButton) l.findViewById(R.id.ItemImage1);
            TextView time = (TextView) l.findViewById(R.id.time);
            // Video rows hide the time label and the first button, and use the second button with
            // a video icon instead.
            time.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            videoBtn.setTag(Integer.valueOf(position));
            videoBtn.setImageResource(R.drawable.btn_icon_video_new);
            videoBtn.setOnTouchListener(new GalleryVideoTouchListener(this));
            
            return l;
        }
    }

    /**
     * Lists the photos through getPicturesOfType("0"); getCount keeps hasPictures and the photo
     * container's visibility in step with the list.
     */
    public class GalleryImageAdapter extends BaseAdapter {
        public final OnMeetingSurveyStatisticActivity activity = OnMeetingSurveyStatisticActivity.this;
        private Context mContext;
        public List<Picture> pic = null;

        public GalleryImageAdapter(Context Ctx) {
            this.mContext = Ctx;
        }

        @Override
        public int getCount() {      
        	int n=0;
            pic = getPicturesOfType("0");            
            if(pic == null || pic.isEmpty()) {
            	hasPictures = false;
            	updateGalleryBackgrounds();
                picContainer.setVisibility(View.GONE);
                if(picContainer.getVisibility() == View.GONE&&videoContainer.getVisibility() == View.GONE&&voiceContainer.getVisibility() == View.GONE) {
                    galleryContainer.setVisibility(View.GONE);
                }
            }else{
            	hasPictures = true;
            	updateGalleryBackgrounds();            
            	n = pic.size();
            }
            return n;            
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View l = LayoutInflater.from(this.mContext).inflate(R.layout.report_image_item_new, (ViewGroup)null);
            ImageButton imageView = (ImageButton) l.findViewById(R.id.ItemImage);
            
            ImageButton delete = (ImageButton) l.findViewById(R.id.deletebtn);
            String imagePath = pic.get(position).getPicturePath();
            System.out.println("imagePath================" + imagePath);
            if(imagePath != null && !"".equals(imagePath)) {
            	// A thumbnail is loaded from the path and its corners rounded; an empty or null
            	// path leaves the layout's own background.
            	imageView.setBackgroundDrawable(new BitmapDrawable(ImageUtils.roundCorners(ImageUtils.loadThumbnail(OnMeetingSurveyStatisticActivity.this, imagePath))));
            }
            
            // The delete button and the image both carry the position as their tag, so their
            // listeners can find the photo in pic.
            delete.setTag(Integer.valueOf(position));
            delete.setOnClickListener(new GalleryImageClickListener(this));
            imageView.setTag(Integer.valueOf(position));
            imageView.setOnTouchListener(new GalleryImageTouchListener(this));
            System.out.println("jjjj");
            return l;
        }
    }
}
