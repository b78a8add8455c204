/*
 * Shows a survey form built from field templates, lets the user fill it in and attach photos,
 * videos and voice recordings, and sends the answers and attachment chunks to a server on
 * background threads. onCreate reads the survey parameters from the launching intent. It then
 * either restores a stored report from the local database and calls buildFieldViews at once, or
 * starts a loader thread to fetch the field list. Each attachment is split into segment entries in
 * the shared pictures list, and the three gallery adapters show only the last-segment entry of
 * each file, hiding their sections when empty. Results such as watermarked pictures, captured
 * videos, deletions and returned text arrive through onActivityResult by request code, and static
 * accessors expose most private fields to outside code.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.ReportForm;
import com.android.orderlier.entity.SurveyOption;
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

import unnamed.ReportMessageHandler2;
import unnamed.EditFocusSaveListener;
import unnamed.TextFocusSaveListener;
import unnamed.VoiceRecordClickListener;
import unnamed.DateTimePickTouchListener;
import unnamed.RadioGroupCheckListener2;
import unnamed.CheckBoxChangeListener;
import unnamed.SaveReportClickListener;
import unnamed.SurveySubmitListener2;
import unnamed.CameraCaptureListener;
import unnamed.ReportLoadClickListener;
import unnamed.VoiceTextReceiver2;
import unnamed.LayoutResetClickListener;
import unnamed.PubDataLoadThread2;
import unnamed.SurveyUploadThread;
import unnamed.ActivityCloseListener;
import unnamed.QrScanClickListener2;
import unnamed.PopupDismissClickListener;
import unnamed.PopupCancelClickListener;
import unnamed.StatusPollThread;
import unnamed.AttachmentUpdateThread;
import unnamed.GalleryImageClickListener2;
import unnamed.GalleryImageTouchListener2;
import unnamed.GalleryVideoTouchListener2;
import unnamed.GalleryVoiceTouchListener2;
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

/**
 * Acts as the recorder's listener, so onRecordFinished is its completion callback, and as the
 * MyDialog callback target, receiving recClick with the dialog's title and the index of the button
 * pressed.
 */
public class OnlineSurveyReportActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {

    /**
     * Chooses where a text result for request code 7 goes: -2 means no field, -1 the survey remark
     * box, and 0 or more the row at that index inside fieldLayout. Row indexes match template
     * indexes because buildFieldViews adds exactly one row per template, in order, before the
     * gallery and button bar.
     */
    public int focusedFieldIndex = -2;
    /* 保存所有选择项的map对象 */
    private List<Map<String, Object>> itemMaps = new ArrayList<Map<String, Object>>();

    /* 保存未选择项的list列表 */
    private List<Map<String, Object>> otherItemMaps = new ArrayList<Map<String, Object>>();

    /**
     * Built at construction with this activity, so it exists before onCreate and can be handed out
     * through getHandler.
     */
    private Handler handler = new ReportMessageHandler2(this);
    /**
     * Field definitions that drive buildFieldViews; replaced by the database copy when onCreate
     * finds a stored report, and checkbox rows store their per-option checked values on these
     * entries.
     */
    private List<TemplateInfo> templateInfos = new ArrayList<TemplateInfo>();

    /**
     * Created only in buildFieldViews when surveyState is "1"; otherwise both stay null and their
     * accessors return null.
     */
    private Button saveButton, submitButton;

    private EditText remarkEdit;
    /**
     * Holds only the most recently built date row's EditText; with several date rows the earlier
     * ones stay on screen but are no longer referenced here.
     */
    private EditText dateEdit;

    private String modelName;
    private LinearLayout fieldLayout;
    /**
     * suggestGroup, titleEdit, fieldVoiceButton, fieldEdit and fieldLabel likewise keep only the
     * widget of the last row of their kind that buildFieldViews created.
     */
    private RadioGroup suggestGroup;
    private EditText titleEdit;
    private ImageButton fieldVoiceButton;

    private EditText fieldEdit;
    private TextView fieldLabel;
    private TextView statusText;

    /**
     * Only created when the field list has to be fetched; it stays null when the form is built
     * from the database.
     */
    private ProgressDialog loadingDialog;

    // moudle id
    private String modelId;
    /**
     * Read from the launching intent and sent with the field-list request and with every survey
     * upload.
     */
    private String viewId;
    private AppDatabaseHelper dataManager;

    private UserInfo userInfo;
    private ProgressDialog uploadDialog = null;

    private LocationInfo location;

    /**
     * Attachment segments: each file contributes one entry per upload segment, all sharing its
     * path and name, and only the last is marked islast "1".
     */
    private List<Picture> pictures = new ArrayList<Picture>();

    /**
     * Server upload ids; uploadChunk always sends element 0, so this must be set through
     * setUploadIds before any chunk is sent.
     */
    private String[] uploadIds;
    /**
     * Feature flags kept as strings: any "1" shows the bottom bar, and only an exact "0" hides a
     * button, so null or any other value leaves that button visible.
     */
    private String isPhoto, isAudio, isVideo, isTwoCode;

    /**
     * Capture buttons from the layout; picButton, videoButton and voiceButton only get listeners
     * in buildFieldViews, so they do nothing until the form has been built.
     */
    private ImageButton picButton, videoButton, voiceButton, scanButton;

    /**
     * Adapters and galleries exist only after buildFieldViews; onActivityResult and
     * onRecordFinished dereference them and so rely on the form having been built first.
     */
    private GalleryImageAdapter imageAdapter;

    private GalleryVideoAdapter videoAdapter;

    private GalleryVoiceAdapter voiceAdapter;

    private MyGalley picGallery, videoGallery, voiceGallery;

    private LinearLayout imageLayout, videoLayout, voiceLayout;

    /**
     * A value of 2 makes onRecordFinished skip adding the recording as an attachment; that method
     * resets it to 0 after every recording.
     */
    private int pendingType = 0;

    private LinearLayout galleryContainer;
    /**
     * Which attachment kinds currently have files; each adapter's getCount rewrites its own flag
     * and refreshBackgrounds reads all three.
     */
    private boolean hasImage = false, hasVideo = false, hasVoice = false;

    /**
     * Views inside the recording popup, looked up again on every initLayout call.
     */
    private TextView recordTime;

    private ImageButton recordDeleteButton;

    private View recordView;

    /**
     * Evaluates to 1,024,000.
     */
    long maxFileSize = 1024 * 100 * 100;

    /**
     * Evaluates to 216,000,000, within int range, and becomes the first AudioRecorder constructor
     * argument.
     */
    int maxRecordMillis = 1000 * 60 * 60 * 60;

    private AudioRecorder recorder;

    private Button recordButton;

    /**
     * Toggled by initLayout, dismissed in onRecordFinished and dropped by clearRecordPopup.
     */
    private PopupWindow recordPopup;

    /**
     * Elapsed recording length; stored as the voice entry's size in onRecordFinished and then
     * reset to 0.
     */
    private int recordSeconds;

    /**
     * Created in onCreate with its message preset to the upload text; submitSurveyData shows it
     * before starting the upload thread.
     */
    private CustomDialog waitDialog;

    private ScrollView scrollView;

    private String optType;

    /**
     * Only "1" makes buildFieldViews add the save and submit bar.
     */
    private String surveyState;
    private TextView waitText;
    /**
     * Vertical container holding the remark block and, once built, the form; it is the
     * ScrollView's only child.
     */
    private LinearLayout rootLayout;

    /**
     * Only read and written through the static accessors.
     */
    private int pictureIndex = 0, videoIndex = 0;
    /**
     * Screen size in pixels captured once in onCreate; row heights, gallery margins and button
     * widths are derived from it.
     */
    private int screenWidth, screenHeight;

    private String surveyRemark;

    /**
     * "100" and "200" each set a label on the title bar's next button; any other value, including
     * the "" default, keeps the layout's text.
     */
    private String surveyType;

    /**
     * Resolved once when the class loads, from the external storage directory; used as the
     * recorder's save directory and passed to watermarkPicture.
     */
    private static final File templateDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/template");

    private View titleView;
    private TextView titleText;
    private Button nextButton, backButton;
    
    private final String menuType = "5";
    

    /**
     * These params objects are shared: matchWidthParams is given to several views and has its
     * margins changed in onCreate, which affects every view holding it.
     */
    private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.FILL_PARENT);
    private LinearLayout.LayoutParams matchWidthParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams matchHeightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.FILL_PARENT);

    private Location lastLocation = null;

    private LocationManager locationManager = null;
    private Intent intent;

    /**
     * Relative path passed to watermarkPicture for picture results; replaceable through
     * setSavePath.
     */
    private String savePath = "/wqsa/template";

    /**
     * Registered for "action.voicesend" in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver voiceReceiver = new VoiceTextReceiver2(this);

    /**
     * Set when any input, inputs or date row is built; it decides the scan button's visibility at
     * the end of buildFieldViews.
     */
    boolean hasInputFields = false;

    /**
     * Static accessors give code outside the class direct access to private fields; the list
     * setters replace the field reference itself, so anyone holding the old list keeps an object
     * the activity no longer uses.
     */
    public static TextView getStatusText(OnlineSurveyReportActivity act) {
        return act.statusText;
    }

    public static Button getSaveButton(OnlineSurveyReportActivity act) {
        return act.saveButton;
    }

    public static Button getSubmitButton(OnlineSurveyReportActivity act) {
        return act.submitButton;
    }

    public static EditText getDateEdit(OnlineSurveyReportActivity act) {
        return act.dateEdit;
    }

    public static ProgressDialog getLoadingDialog(OnlineSurveyReportActivity act) {
        return act.loadingDialog;
    }

    public static LinearLayout getFieldLayout(OnlineSurveyReportActivity act) {
        return act.fieldLayout;
    }

    public static List getItemMaps(OnlineSurveyReportActivity act) {
        return act.itemMaps;
    }

    public static void setItemMaps(OnlineSurveyReportActivity act, List itemMaps) {
        act.itemMaps = itemMaps;
    }

    public static List getOtherItemMaps(OnlineSurveyReportActivity act) {
        return act.otherItemMaps;
    }

    public static void setOtherItemMaps(OnlineSurveyReportActivity act, List itemMaps) {
        act.otherItemMaps = itemMaps;
    }

    public static Handler getHandler(OnlineSurveyReportActivity act) {
        return act.handler;
    }

    public static List getTemplateInfos(OnlineSurveyReportActivity act) {
        return act.templateInfos;
    }
    
    public static void setLocation(OnlineSurveyReportActivity act, LocationInfo location) {
        act.location = location;
    }

    public static LocationInfo getLocation(OnlineSurveyReportActivity act) {
        return act.location;
    }

    public static ScrollView getScrollView(OnlineSurveyReportActivity act) {
        return act.scrollView;
    }

    public static AppDatabaseHelper getDataManager(OnlineSurveyReportActivity act) {
        return act.dataManager;
    }

    public static String getModelId(OnlineSurveyReportActivity act) {
        return act.modelId;
    }

    public static String getViewId(OnlineSurveyReportActivity act) {
        return act.viewId;
    }

    public static String getModelName(OnlineSurveyReportActivity act) {
        return act.modelName;
    }

    public static String getIsPhoto(OnlineSurveyReportActivity act) {
        return act.isPhoto;
    }

    public static String getIsAudio(OnlineSurveyReportActivity act) {
        return act.isAudio;
    }

    public static String getIsVideo(OnlineSurveyReportActivity act) {
        return act.isVideo;
    }

    public static String getIsTwoCode(OnlineSurveyReportActivity act) {
        return act.isTwoCode;
    }

    public static String getSavePath(OnlineSurveyReportActivity act) {
        return act.savePath;
    }

    public static void setSavePath(OnlineSurveyReportActivity act, String path) {
        act.savePath = path;
    }

    public static void setUploadIds(OnlineSurveyReportActivity act, String[] uploadIds) {
        act.uploadIds = uploadIds;
    }

    public static String[] getUploadIds(OnlineSurveyReportActivity act) {
        return act.uploadIds;
    }

    public static ImageButton getVoiceButton(OnlineSurveyReportActivity act) {
        return act.voiceButton;
    }

    public static List getPictures(OnlineSurveyReportActivity act) {
        return act.pictures;
    }

    public static void setPendingType(OnlineSurveyReportActivity act, int pendingType) {
        act.pendingType = pendingType;
    }

    public static int getPendingType(OnlineSurveyReportActivity act) {
        return act.pendingType;
    }

    public static PopupWindow getRecordPopup(OnlineSurveyReportActivity act) {
        return act.recordPopup;
    }

    /**
     * Only drops the reference; a popup that is still showing is not dismissed by this.
     */
    public static void clearRecordPopup(OnlineSurveyReportActivity act) {
        act.recordPopup = null;
    }

    public static TextView getRecordTime(OnlineSurveyReportActivity act) {
        return act.recordTime;
    }

    public static AudioRecorder getRecorder(OnlineSurveyReportActivity act) {
        return act.recorder;
    }

    public static void setRecordSeconds(OnlineSurveyReportActivity act, int seconds) {
        act.recordSeconds = seconds;
    }

    public static int getRecordSeconds(OnlineSurveyReportActivity act) {
        return act.recordSeconds;
    }

    public static CustomDialog getWaitDialog(OnlineSurveyReportActivity act) {
        return act.waitDialog;
    }

    public static TextView getWaitText(OnlineSurveyReportActivity act) {
        return act.waitText;
    }

    public static void setPictureIndex(OnlineSurveyReportActivity act, int index) {
        act.pictureIndex = index;
    }

    public static int getPictureIndex(OnlineSurveyReportActivity act) {
        return act.pictureIndex;
    }

    public static void setVideoIndex(OnlineSurveyReportActivity act, int index) {
        act.videoIndex = index;
    }

    public static int getVideoIndex(OnlineSurveyReportActivity act) {
        return act.videoIndex;
    }

    public static File getTemplateDir() {
        return templateDir;
    }
    
    /**
     * Toggles the recording popup. The record view is inflated once and reused, but its timer is
     * reset to "00:00" and its buttons rebound on every call. With no popup one is created and
     * shown; a showing popup is dismissed and dropped; an existing but hidden popup is replaced by
     * a new one that is shown. The last constructor argument true makes the popup focusable, so it
     * takes input while open.
     */
    public void initLayout(View parent) {
        if (recordView == null) {
            recordView = getLayoutInflater().inflate(R.layout.report_record, null);
        }
        recordTime = (TextView) recordView.findViewById(R.id.time);
        recordButton = (Button) recordView.findViewById(R.id.recordbtn);
        recordDeleteButton = (ImageButton) recordView.findViewById(R.id.recorddelete);
        recordTime.setText("00:00");
        recordButton.setOnClickListener(new PopupDismissClickListener(this));
        recordDeleteButton.setOnClickListener(new PopupCancelClickListener(this));
        View popV = recordView;
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // The centered popup is offset by one twentieth of the screen in each direction: on a 1080
        // by 1920 display it moves 54 px right and 96 px down.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (recordPopup == null) {
            recordPopup = new PopupWindow(popV, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            recordPopup.setAnimationStyle(R.style.PopupAnimation); // 设置动画
            recordPopup.setOutsideTouchable(false);
            recordPopup.showAtLocation(parent, Gravity.CENTER, (screenWidth) / 20, (screenHeight) / 20);
            // Setting the transparent background and calling update after showAtLocation applies
            // them to the already shown popup.
            recordPopup.setBackgroundDrawable(new ColorDrawable(0));
            recordPopup.update();
        } else {
            // A second call while the popup is up therefore closes it.
            if (recordPopup.isShowing()) {
                recordPopup.dismiss();
                recordPopup = null;
            } else {
                recordPopup = null;
                recordPopup = new PopupWindow(popV, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                recordPopup.setAnimationStyle(R.style.PopupAnimation); // 设置动画
                recordPopup.setOutsideTouchable(false);
                recordPopup.showAtLocation(parent, Gravity.CENTER, (screenWidth) / 20, (screenHeight) / 20);
                recordPopup.setBackgroundDrawable(new ColorDrawable(0));
                recordPopup.update();
            }
        }
    }
    
    /**
     * Builds the title bar and the read-only remark block, reads the survey parameters from the
     * intent, then either restores a stored report and builds the form at once or starts a
     * background fetch of the field list. Attachment button visibility is applied last, after
     * either path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();// 实例化一个对象
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 取得窗口属性
        // requestWindowFeature must come before setContentView; the platform throws if content has
        // already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置布局
        setContentView(R.layout.reportfrominfo);

        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);

        //关联广播
        IntentFilter intentFilter = new IntentFilter();
        // Registration here is paired with unregisterReceiver in onDestroy, so broadcasts are
        // received for the activity's whole life.
        intentFilter.addAction("action.voicesend");
        registerReceiver(voiceReceiver, intentFilter);
        Intent service = new Intent("getItaService");
        this.startService(service);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        waitDialog = new CustomDialog(this);
        waitText = (TextView) waitDialog.findViewById(R.id.message);
        waitText.setText("正在上传数据...");
        intent = getIntent();
        modelId = intent.getStringExtra("model_id");
        viewId = intent.getStringExtra("view_id");
        modelName = intent.getStringExtra("modelname");
        surveyState = intent.getStringExtra("surveystate");
        // Missing extras become "" here and "0" for the four feature flags below, so later equals
        // checks never see null coming from the intent.
        surveyType = intent.getStringExtra("survey_type") == null ? "" : intent.getStringExtra("survey_type");
        surveyRemark = intent.getStringExtra("survey_remark") == null ? "" : intent.getStringExtra("survey_remark");

        dataManager = new AppDatabaseHelper(this);
        isPhoto = intent.getStringExtra("is_photo") == null ? "0" : intent.getStringExtra("is_photo");
        isAudio = intent.getStringExtra("is_aduio") == null ? "0" : intent.getStringExtra("is_aduio");
        isVideo = intent.getStringExtra("is_video") == null ? "0" : intent.getStringExtra("is_video");
        isTwoCode = intent.getStringExtra("is_two_code") == null ? "0" : intent.getStringExtra("is_two_code");
        optType = intent.getStringExtra("optType");

        titleView = findViewById(R.id.title_view);
        titleText = (TextView) titleView.findViewById(R.id.title_text);
        nextButton = (Button) titleView.findViewById(R.id.btn_next);
        backButton = (Button) titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ActivityCloseListener(this));
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(matchWidthParams);

        LinearLayout remarkLayout = new LinearLayout(this);
        remarkLayout.setLayoutParams(matchWidthParams);
        // Changing margins on matchWidthParams after rootLayout and remarkLayout received it still
        // affects them, since they hold the same object; fieldLayout and galleryContainer get it
        // later, so all four carry 20 px top and bottom margins.
        matchWidthParams.setMargins(0, 20, 0, 20);
        remarkLayout.setOrientation(LinearLayout.VERTICAL);
        remarkLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView remarkTextView = new TextView(this);
        // 调查说明标题
        remarkTextView.setWidth(wrapParams.width);
        remarkTextView.setHeight(screenHeight / 16);
        remarkTextView.setText("  调查说明");
        remarkTextView.setGravity(Gravity.LEFT);
        remarkTextView.setGravity(Gravity.CENTER_VERTICAL);
        remarkTextView.setTextColor(0xff495B76);
        remarkTextView.setBackgroundResource(R.drawable.list_bg_press);
        remarkTextView.setTextSize(18);
        remarkLayout.addView(remarkTextView);
        // 调查说明内容
        remarkEdit = new EditText(this);
        remarkEdit.setPadding(30, 5, 20, 5);
        remarkEdit.setWidth(screenWidth);
        remarkEdit.setMinHeight(screenHeight / 14);
        remarkEdit.setText("  " + surveyRemark);
        remarkEdit.requestFocus();
        remarkEdit.setMaxLines(10);
        remarkEdit.setGravity(Gravity.LEFT);
        remarkEdit.setTextColor(0xff000000);
        remarkEdit.setBackgroundResource(R.drawable.list_bg);
        // Disabled so the remark is display only; a text result with focusedFieldIndex -1 is still
        // appended to it in code.
        remarkEdit.setEnabled(false);
        remarkLayout.addView(remarkEdit);
        rootLayout.addView(remarkLayout);

        if ("100".equals(surveyType)) {
            nextButton.setText("实名");
        } else if ("200".equals(surveyType)) {
            nextButton.setText("匿名");
        }

        backButton.setText(modelName);
        scrollView = (ScrollView) findViewById(R.id.ScrollView);
        userInfo = dataManager.getUserInfo();
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
        picButton = (ImageButton) findViewById(R.id.picbtn);
        videoButton = (ImageButton) findViewById(R.id.videobtn);
        voiceButton = (ImageButton) findViewById(R.id.voicebtn);
        scanButton = (ImageButton) findViewById(R.id.scanbtn);

        // 扫描按钮
        scanButton.setOnClickListener(new QrScanClickListener2(this));

        // A stored report for this model, looked up with the second argument "3", decides between
        // the local and the network path.
        List<ReportForm> reportForms = dataManager.getReportForms(modelId, "3");

        // 如果没有则解析获取
        if (reportForms == null || reportForms.size() == 0) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setTitle("获取报表详情");
            loadingDialog.setMessage("正在获取报表详情,请稍候...");
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
            // 请求参数

            Map argument = new HashMap();
            argument.put("view_id", viewId);
            argument.put("data_id", "");
            argument.put("appscope", "DEV_EDIT");
            argument.put("sqlType", "proc");
            argument.put("sqlKey", "get_custommenu_fieldlist_client");

            String jsonString = JsonTool.maptojson(argument);
            argument.clear();
            PubDataLoadThread2 loadThread = new PubDataLoadThread2(this, jsonString);
            loadThread.start();
        } else {

            // Only the first stored report is used: its id keys the survey options, the templates
            // and the stored attachments.
            SurveyOption surveyOption = dataManager.getSurveyOption(reportForms.get(0).getId());

            // These overwrite the intent's flags and are not defaulted, so a null here leaves the
            // matching button visible below.
            isPhoto = surveyOption.getIs_photo();
            isAudio = surveyOption.getIs_aduio();
            isVideo = surveyOption.getIs_video();
            isTwoCode = surveyOption.getIs_two_code();

            templateInfos = dataManager.getTemplateInfos(reportForms.get(0).getId());
            pictures = dataManager.getReportPictures(reportForms.get(0).getId());
            // Builds the form before the flag checks below, so an isTwoCode of "0" still hides the
            // scan button that buildFieldViews may have shown.
            buildFieldViews();

        }
        // Example: isPhoto "1" with the other three "0" shows the bottom bar holding only the
        // picture button.
        if (("1".equals(isPhoto)) || ("1".equals(isAudio)) || ("1".equals(isVideo)) || ("1".equals(isTwoCode))) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        if ("0".equals(isPhoto)) {
            picButton.setVisibility(View.GONE);
        }
        if ("0".equals(isAudio)) {
            voiceButton.setVisibility(View.GONE);
        }
        if ("0".equals(isVideo)) {
            videoButton.setVisibility(View.GONE);
        }
        if ("0".equals(isTwoCode)) {
            scanButton.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only on RESULT_OK and dispatches by request code: 0 adds a watermarked picture, 3 adds
     * a captured video, 5 and 6 remove a voice or video file by its returned path, and 7 appends
     * returned text to the field chosen by focusedFieldIndex.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0: // default
                // A null path means no picture was produced, so nothing is added or shown.
                String resultImagePath = ImageUtils2.watermarkPicture(dataManager, templateDir, savePath, "05", this);
                if (resultImagePath != null) {
                    // Each picture gets a random UUID name; type "0" marks images for
                    // getPicturesByType, and size "0" is what uploadChunk later sends as TIMES.
                    String pictureName = UUID.randomUUID().toString() + ".png";
                    addPictureEntries(resultImagePath, pictureName, "png", "0", "0");
                    imageAdapter.notifyDataSetChanged();
                    if (galleryContainer.getVisibility() == View.GONE) {
                        galleryContainer.setVisibility(View.VISIBLE);
                    }
                    // Each level is checked on its own because the image adapter's getCount hides
                    // the image section whenever it finds no images, even while the container
                    // stays visible for another kind.
                    if (imageLayout.getVisibility() == View.GONE) {
                        imageLayout.setVisibility(View.VISIBLE);
                    }
                    if (picGallery.getVisibility() == View.GONE) {
                        picGallery.setVisibility(View.VISIBLE);
                    }
                    hasImage = true;
                }

                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The returned content Uri is resolved through the media store to a file path
                    // from its DATA column; only the first row is read, and the cursor is closed
                    // whether or not a row was found.
                    Uri uri = data.getData();

                    ContentResolver cr = this.getContentResolver();

                    Cursor cursor = cr.query(uri, null, null, null, null);

                    if (cursor.moveToNext()) {

                        String videoPath = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                        // Stored under a random ".3gp" name with type "2", the type
                        // GalleryVideoAdapter filters on.
                        addPictureEntries(videoPath, UUID.randomUUID().toString() + ".3gp", "3gp",
                                "2","0");
                        if (galleryContainer.getVisibility() == View.GONE) {
                            galleryContainer.setVisibility(View.VISIBLE);
                        }
                        if (videoLayout.getVisibility() == View.GONE) {
                            videoLayout.setVisibility(View.VISIBLE);
                        }
                        videoAdapter.notifyDataSetChanged();
                        hasVideo = true;

                    }
                    cursor.close();
                }
                break;
            case 5:
                // removePicture deletes the file on disk and drops every segment entry with that
                // path before the voice gallery recounts.
                String path = data.getStringExtra("path");
                System.out.println("tttt=" + path);
                if (path != null && !"".equals(path)) {
                    removePicture(path);
                    voiceAdapter.notifyDataSetChanged();
                }

                break;
            // Same as request 5 but refreshes the video gallery.
            case 6:
                String path6 = data.getStringExtra("path");
                System.out.println("tttt=" + path6);
                if (path6 != null && !"".equals(path6)) {
                    removePicture(path6);
                    videoAdapter.notifyDataSetChanged();
                }

                break;
            case 7:
                // The returned text sits under the "str" extra.
                Bundle bundle = data.getExtras();
                String backMessage = bundle.getString("str");
                // At -2 no field is selected and the returned text is dropped.
                if (focusedFieldIndex > -2) {
                    if (focusedFieldIndex == -1) {
                        remarkEdit.setText(remarkEdit.getText().toString() + backMessage);
                    } else {
                        System.out.println("isfouse_num========================" + focusedFieldIndex);
                        System.out.println("layoutView.getChildCount()========================"
                                + fieldLayout.getChildCount());
                        // Child 0 of each row is the label, so child 1 is the field widget: the
                        // EditText itself, or for an inputs row the edit-with-button layout
                        // holding it.
                        View field = ((LinearLayout) fieldLayout.getChildAt(focusedFieldIndex)).getChildAt(1);
                        EditText editText = (EditText) (field instanceof EditText ? field : field.findViewById(R.id.reporttitle));
                        System.out.println("editText========================" + editText);

                        // The text is appended rather than replaced, so repeated results
                        // accumulate in the field.
                        editText.setText(editText.getText().toString() + backMessage);
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    

    /**
     * 上传附件
     */
    public final void startUpload() {
        // The work is delegated to a StatusPollThread given this activity; the method returns at
        // once.
        StatusPollThread spThread = new StatusPollThread(this);
        spThread.start();
    }

    /**
     * 上传分片
     */
    public final void uploadChunk(String uuid, String picPath, String picName, int position, long startPos,
            String islast, String size) {

        // Sends one segment of a file: reads the chunk at startPos, Base64-encodes it without line
        // breaks, and hands the JSON request to an AttachmentUpdateThread tagged with the entry's
        // position. Nothing is sent when startPos is at or past the file length, and any
        // exception, for example from uploadIds still being null, is reported instead of thrown.
        try {
            FileChunkReader reader = new FileChunkReader(picPath);
            Long fileLen = reader.getLength();
            // 未完成读取继续
            if (startPos < fileLen) {
                Calendar calen = Calendar.getInstance(Locale.CHINA);
                int year = calen.get(Calendar.YEAR);
                int month = calen.get(Calendar.MONTH);
                int day = calen.get(Calendar.DATE);
                // The reader decides the chunk length; chunk.count is the number of bytes actually
                // read.
                FileChunkReader.Chunk chunk = reader.readChunk(startPos);
                long realsize = chunk.count;
                Map map = new HashMap();
                map.put("FileName", picName);
                map.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
                map.put("start", startPos);
                map.put("ext", uuid);
                // islast is recomputed from the file rather than taken from the islast argument,
                // which is only printed. Example: for a 250,000-byte file, if the read at start
                // 204,800 returns the remaining 45,200 bytes, 204,800 + 45,200 reaches the length,
                // so "1" is sent.
                if (realsize + startPos >= fileLen) {
                    map.put("islast", "1");
                    System.out.println("1  " + islast);
                } else {
                    map.put("islast", "0");
                    System.out.println("0  " + islast);
                }
                // The entry's size string: recorded seconds for voice, "0" for pictures and
                // videos.
                map.put("TIMES", size);
                map.put("OPTTYPE", "A");
                // Server folder built from the date in the China locale; Calendar.MONTH counts
                // from zero, so a January upload goes under month 0.
                map.put("path", "/images/attachment/" + year + "/" + month + "/" + day);
                map.put("UPLOADID", uploadIds[0]);
                map.put("IN_EMPLOYEEID", dataManager.getUserInfo().getUserId());
                map.put("sqlType", "proc");
                map.put("sqlKey", "sql_model_image_upload_new");
                String jsonString = JsonTool.maptojson(map);

                AttachmentUpdateThread bg = new AttachmentUpdateThread(this, jsonString, position);
                bg.start();

            }
        } catch (Exception e) {
            ExceptionReporter reporter = new ExceptionReporter(this);
            reporter.reportException(e);
        }

    }

    /**
     * Builds one vertical row per template, each a label followed by a widget chosen by field type
     * (input, inputs, date, radio, checkbox); other types get only the label. It then appends the
     * three hidden attachment sections, the save and submit bar when surveyState is "1", and
     * mounts everything in the ScrollView. It also binds the capture buttons and creates the
     * recorder and the three adapters, so these exist only after this has run.
     */
    @SuppressWarnings({ "deprecation", "deprecation" })

    public final void buildFieldViews() {
        // 初始化布局对象

        fieldLayout = new LinearLayout(this);
        fieldLayout.setOrientation(LinearLayout.VERTICAL);
        // 设置报表明细
        fieldLayout.setLayoutParams(matchWidthParams);

        // 遍历模板并构建相应视图
        for (int i = 0; i < templateInfos.size(); i++) {
            // 每个细节行对象
            LinearLayout itemLayout = new LinearLayout(this);
            // Each row has its own params with zero margins; the same object is reused for the
            // label and for input EditTexts in that row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            itemLayout.setLayoutParams(params);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            fieldLabel = new TextView(this);
            fieldLabel.setPadding(0, 0, 0, 0);

            fieldLabel.setText("  " + templateInfos.get(i).getFieldName());
            fieldLabel.setGravity(Gravity.LEFT);
            fieldLabel.setGravity(Gravity.CENTER_VERTICAL);
            fieldLabel.setTextColor(0xff495B76);
            fieldLabel.setBackgroundResource(R.drawable.list_bg_press);
            fieldLabel.setTextSize(18);

            itemLayout.addView(fieldLabel, params);


            if ("input".equals(templateInfos.get(i).getFieldType())) {
                this.hasInputFields = true;

                fieldEdit = new EditText(this);
                fieldEdit.setTag(i);
                fieldEdit.setPadding(20, 10, 20, 5);
                fieldEdit.setMinHeight(screenHeight / 8);
                fieldEdit.setHint("请输入答案");
                if (templateInfos.get(i).getValue() != null) {
                    // Stored values keep line breaks as a backslash followed by n; these are
                    // turned back into real line breaks for display, and the same happens for
                    // inputs and date rows.
                    fieldEdit.setText(templateInfos.get(i).getValue().replace("\\n", "\n"));
                }

                fieldEdit.setGravity(Gravity.LEFT);
                fieldEdit.setTextColor(Color.GRAY);
                fieldEdit.setBackgroundResource(R.drawable.list_bg);
                fieldEdit.setOnFocusChangeListener(new EditFocusSaveListener(this));
                itemLayout.addView(fieldEdit, params);
            } else if ("inputs".equals(templateInfos.get(i).getFieldType())) {
                // inputs rows use an inflated layout holding an EditText and a voice button, both
                // tagged with the template index, and the whole layout becomes child 1 of the row.
                View editLayout = LayoutInflater.from(this).inflate(R.layout.edit_with_button, null);
                fieldVoiceButton = (ImageButton) editLayout.findViewById(R.id.voice_xfbtn);
                titleEdit = (EditText) editLayout.findViewById(R.id.reporttitle);
                this.hasInputFields = true;
                titleEdit.setTag(i);
                fieldVoiceButton.setTag(i);
                                titleEdit.setHint("请输入答案");
                if (templateInfos.get(i).getValue() != null) {
                    titleEdit.setText(templateInfos.get(i).getValue().replace("\\n", "\n"));
                }
                titleEdit.setTextColor(Color.GRAY);
                titleEdit.setOnFocusChangeListener(new TextFocusSaveListener(this));
                fieldVoiceButton.setOnClickListener(new VoiceRecordClickListener(this));
                itemLayout.addView(editLayout);
            }
            else if ("date".equals(templateInfos.get(i).getFieldType())) {
                this.hasInputFields = true;

                dateEdit = new EditText(this);
                dateEdit.setTag(i);
                dateEdit.setPadding(20, 10, 20, 5);
                dateEdit.setWidth(screenWidth);
                dateEdit.setLines(2);
                dateEdit.setMinLines(2);
                dateEdit.setHeight(screenHeight / 8);
                dateEdit.setHint("请选择时间");
                if (templateInfos.get(i).getValue() != null) {
                    dateEdit.setText(templateInfos.get(i).getValue().replace("\\n", "\n"));
                }
                dateEdit.setGravity(Gravity.LEFT);
                dateEdit.setTextColor(Color.GRAY);
                dateEdit.setBackgroundResource(R.drawable.list_bg);
                // Date rows get a touch listener instead of the focus listener that the two text
                // row types use.
                dateEdit.setOnTouchListener(new DateTimePickTouchListener(this));
                itemLayout.addView(dateEdit);
            }
            else if ("radio".equals(templateInfos.get(i).getFieldType())) {
                // radio 此处初始化建议选项
                String[] optionNames = templateInfos.get(i).getOptionName().split(";");
                int optionCount = optionNames.length;
                String[] optionValues = templateInfos.get(i).getOptionOrder().split(";");
                suggestGroup = new RadioGroup(this);
                LinearLayout.LayoutParams widthW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT);
                suggestGroup.setLayoutParams(widthW);
                suggestGroup.setTag(i);
                suggestGroup.setPadding(0, 0, 0, 0);
                for (int a = 0; a < optionCount; a++) {
                    RadioButton radio = new RadioButton(this);
                    radio.setText(optionNames[a]);
                    radio.setBackgroundResource(R.drawable.list_bg);
                    // 将值插入到id
                    radio.setId(Integer.parseInt(optionValues[a]));
                    radio.setPadding(85, 20, 20, 20);
                    radio.setLayoutParams(widthW);
                    radio.setGravity(Gravity.LEFT);
                    radio.setGravity(Gravity.CENTER_VERTICAL);
                    radio.setTag(a);
                    radio.setTextColor(0xff495B76);
                    radio.setButtonDrawable(R.drawable.icon_single_margin_selector);
                    // The saved value is matched against the option name, not the order value, to
                    // pre-check one button.
                    if (optionNames[a].equals(templateInfos.get(i).getValue())) {
                        radio.setChecked(true);
                    }
                    suggestGroup.addView(radio, a);
                }
                // 添加事件
                suggestGroup.setOnCheckedChangeListener(new RadioGroupCheckListener2(this, optionCount, optionValues,
                        optionNames));
                itemLayout.addView(suggestGroup);
            }
            
            else if ("checkbox".equals(templateInfos.get(i).getFieldType())) {
                // checkbox 此处初始化选项
                String[] optionNames = templateInfos.get(i).getOptionName().split(";");

                String[] optionValues = templateInfos.get(i).getOptionOrder().split(";");
                // The saved selection is a ";"-separated list of option names; null or "" means
                // nothing is pre-checked.
                String[] optionSelected = templateInfos.get(i).getSaveValue() != null
                        && !"".equals(templateInfos.get(i).getSaveValue()) ? templateInfos.get(i).getSaveValue()
                        .split(";") : null;
                // The count comes from the order values while names are read with the same index,
                // so the name list must have at least as many entries.
                int optionCount = optionValues.length;
                
                // One slot per option, holding the option name when pre-checked and null
                // otherwise; for example names "A;B;C" with saved "A;C" yield [A, null, C], which
                // is stored on the template through setTempValue once the row is built.
                String[] checkedValues = new String[optionCount];
                for (int a = 0; a < optionCount; a++) {
                    LinearLayout checkBoxLinearLayout = new LinearLayout(this);
                    LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    checkBoxLinearLayout.setLayoutParams(param);
                    checkBoxLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    checkBoxLinearLayout.setBackgroundResource(R.drawable.list_bg);
                    CheckBox checkboxRadio = new CheckBox(this);
                    LinearLayout.LayoutParams widthW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    widthW.leftMargin = 25;
                    widthW.topMargin = 5;
                    widthW.bottomMargin = 5;
                    checkboxRadio.setLayoutParams(widthW);
                    checkboxRadio.setText(optionNames[a]);
                    checkboxRadio.setPadding(65, 20, 20, 20);
                    checkboxRadio.setGravity(Gravity.LEFT);
                    checkboxRadio.setGravity(Gravity.CENTER_VERTICAL);
                    // 将值插入到id
                    checkboxRadio.setId(Integer.parseInt(optionValues[a]));
                    checkboxRadio.setTag(a);
                    checkboxRadio.setTextColor(0xff495B76);
                    checkboxRadio.setButtonDrawable(R.drawable.icon_multiple_selector);
                    if (optionSelected != null) {
                        for (int x = 0; x < optionSelected.length; x++) {
                            if (optionNames[a].equals(optionSelected[x])) {
                                checkboxRadio.setChecked(true);
                                checkedValues[a] = optionSelected[x];
                            }
                        }
                    }
                    // 事件绑定 保存value至list
                    checkboxRadio.setOnCheckedChangeListener(new CheckBoxChangeListener(this, i, optionNames));
                    checkBoxLinearLayout.addView(checkboxRadio);
                    itemLayout.addView(checkBoxLinearLayout);
                }
                templateInfos.get(i).setTempValue(checkedValues);
            }
            
            // 为父布局添加子布局
            fieldLayout.addView(itemLayout);
        }
        // The container and its three sections start hidden; onActivityResult, onRecordFinished
        // and the adapters' getCount switch them on and off.
        galleryContainer = new LinearLayout(this);
        galleryContainer.setOrientation(LinearLayout.VERTICAL);
        // 设置报表明细
        galleryContainer.setLayoutParams(matchWidthParams);
        galleryContainer.setVisibility(View.GONE);
        imageLayout = new LinearLayout(this);
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams galleryParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                screenHeight / 5);
        // Left margin of minus three tenths of the width, with integer division first: a 1080 px
        // screen gives 1080 / 10 * 3 = 324, so -324 px.
        galleryParams.setMargins(-screenWidth / 10 * 3, -5, 0, 0);
        imageLayout.setLayoutParams(galleryParams);
        imageLayout.setVisibility(View.GONE);
        picGallery = new MyGalley(this);
        // picGallery shares this params object with imageLayout, while the video and voice
        // sections each get a fresh object.
        picGallery.setLayoutParams(galleryParams);
        galleryContainer.addView(imageLayout);
        videoLayout = new LinearLayout(this);
        videoLayout.setOrientation(LinearLayout.VERTICAL);
        galleryParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight / 5);
        galleryParams.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
        videoLayout.setLayoutParams(galleryParams);
        videoLayout.setVisibility(View.GONE);
        videoGallery = new MyGalley(this);
        videoGallery.setLayoutParams(galleryParams);
        galleryContainer.addView(videoLayout);
        voiceLayout = new LinearLayout(this);
        voiceLayout.setOrientation(LinearLayout.VERTICAL);
        galleryParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight / 5);
        galleryParams.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
        voiceLayout.setLayoutParams(galleryParams);
        voiceLayout.setVisibility(View.GONE);
        voiceGallery = new MyGalley(this);
        voiceGallery.setLayoutParams(galleryParams);
        galleryContainer.addView(voiceLayout);
        fieldLayout.addView(galleryContainer);
        // Without surveyState "1" no bar is built and saveButton and submitButton stay null.
        if ("1".equals(surveyState)) {
            LinearLayout bottomContainer = new LinearLayout(this);
            bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    screenHeight / 9);
            bottomParams.topMargin = screenHeight / 40;
            bottomContainer.setLayoutParams(bottomParams);

            saveButton = new Button(this);
            // The two buttons split the width less 40 px: on a 1080 px screen each is 520 px wide
            // and screenHeight / 11 tall.
            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams((screenWidth - 40) / 2,
                    screenHeight / 11);
            btnParam.setMargins(15, 0, 10, 5);
            saveButton.setLayoutParams(btnParam);
            saveButton.setText("保  存");
            saveButton.setTextColor(0xffffffff);
            saveButton.setTextSize(18);
            saveButton.setGravity(Gravity.CENTER);
            saveButton.setBackgroundResource(R.drawable.afterwork_btn);
            bottomContainer.addView(saveButton);
            saveButton.setOnClickListener(new SaveReportClickListener(this));
            saveButton.setVisibility(View.VISIBLE);
            submitButton = new Button(this);
            btnParam = new LinearLayout.LayoutParams((screenWidth - 40) / 2, screenHeight / 11);
            btnParam.setMargins(0, 0, 15, 5);
            submitButton.setLayoutParams(btnParam);
            submitButton.setText("提  交");
            submitButton.setGravity(Gravity.CENTER);
            submitButton.setTextColor(0xffffffff);
            submitButton.setTextSize(18);
            submitButton.setBackgroundResource(R.drawable.btn_green_selector);
            submitButton.setOnClickListener(new SurveySubmitListener2(this));
            bottomContainer.addView(submitButton);
            fieldLayout.addView(bottomContainer);
        }
        // rootLayout becomes the ScrollView's child here; a ScrollView takes only one child and a
        // view only one parent, so this method must run only once per activity.
        rootLayout.addView(fieldLayout);
        scrollView.addView(rootLayout);
        picButton.setOnClickListener(new CameraCaptureListener(this));
        videoButton.setOnClickListener(new ReportLoadClickListener(this));
        View parent = this.getWindow().getDecorView();
        
        long maxFileSize2 = maxFileSize;
        int maxRecordMillis2 = maxRecordMillis;
        String saveDir = templateDir.getAbsolutePath();
        // The recorder gets the recording limit and the template directory; its listener field
        // points back to this activity, whose onRecordFinished implements VoiceRecordListener.
        recorder = new AudioRecorder(maxRecordMillis2, saveDir);
        
        recorder.listener = this;
        // The voice button's listener receives the window's decor view, the kind of anchor view
        // that initLayout's showAtLocation needs.
        voiceButton.setOnClickListener(new LayoutResetClickListener(this, parent));
        // Adapters are attached after their galleries exist; each recounts the pictures list on
        // every getCount call.
        imageAdapter = new GalleryImageAdapter(this);
        picGallery.setAdapter(imageAdapter);
        imageLayout.addView(picGallery);
        videoAdapter = new GalleryVideoAdapter(this);
        videoGallery.setAdapter(videoAdapter);
        videoLayout.addView(videoGallery);
        voiceAdapter = new GalleryVoiceAdapter(this);
        voiceGallery.setAdapter(voiceAdapter);
        voiceLayout.addView(voiceGallery);
        // Forms with only radio or checkbox rows, or with no rows at all, hide the scan button.
        if (!this.hasInputFields) {
            scanButton.setVisibility(View.GONE);
        } else {
            scanButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 提交调查数据
     * 
     * @param fieldIds
     * @param fieldValues
     */
    
    public final void submitSurveyData(String fieldIds, String fieldValues, String modelId) {
        // Builds one JSON request with the user, model, view, company, location and the field id
        // and value strings, shows the wait dialog, then starts SurveyUploadThread; the dialog is
        // still showing when this method returns.
        Map map = new HashMap();
        // The modelId parameter hides the field of the same name, so the value sent is the
        // argument, which can differ from the one read from the intent.
        System.out.println("model" + modelId);
        map.put("in_employee_id", dataManager.getUserInfo().getUserId());
        map.put("in_model_id", modelId);
        map.put("in_view_id", viewId);
        // Without a location every location field is sent as a string of two single quotes, not as
        // an empty or null value.
        if (location == null) {
            map.put("LONGITTUDE", "''");
            map.put("LATITUDE", "''");
            map.put("CORLONGITUDE", "''");
            map.put("CORLATITUDE", "''");
            map.put("LOCDESC", "''");
        } else {
            map.put("LONGITTUDE", location.getLongittude());
            map.put("LATITUDE", location.getLatitude());
            map.put("CORLONGITUDE", location.getCorLongitude());
            map.put("CORLATITUDE", location.getCorLatitude());
            map.put("LOCDESC", location.getLocDesc());
        }

        map.put("in_compId", dataManager.getUserInfo().getCompId());
        map.put("field_ids", fieldIds);
        map.put("field_value", fieldValues);
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_survey_data_upload_client");

        String jsonString = JsonTool.maptojson(map);
        map.clear();
        waitDialog.show();
        SurveyUploadThread bg = new SurveyUploadThread(this, jsonString);
        bg.start();

    }
    
    // 录音结束后添加录音附件
    @Override
    public final void onRecordFinished(String mSampleFile) {

        // A pendingType of 2 skips adding the file; otherwise the popup closes and the recording
        // is added as type "1" entries whose size is the elapsed seconds, so 12 seconds gives size
        // "12", shown as 12″ in the voice gallery.
        if (pendingType != 2) {
            if (recordPopup != null && recordPopup.isShowing()) {
                recordPopup.dismiss();
            }
            String size = recordSeconds + "";
            addPictureEntries(mSampleFile, UUID.randomUUID().toString() + ".amr", "amr", "1", size);
            hasVoice = true;
        }
        if (galleryContainer.getVisibility() == View.GONE) {
            galleryContainer.setVisibility(View.VISIBLE);
        }
        if (voiceLayout.getVisibility() == View.GONE) {
            voiceLayout.setVisibility(View.VISIBLE);
        }
        // Both counters reset after every recording, whether or not it was kept.
        pendingType = 0;
        recordSeconds = 0;
        // The voice adapter's recount hides the voice section again when there are no voice
        // entries, such as after a skipped recording.
        voiceAdapter.notifyDataSetChanged();

        if (pendingType == 2) {
            List<Picture> templist = getPicturesByType("1");
            // 如果不含录音文件进行隐藏
            if (templist == null || templist.isEmpty()) {
                voiceLayout.setVisibility(View.GONE);
                hasVoice = false;
            }

            if (pictures == null || pictures.isEmpty()) {
                // 隐藏主布局
                galleryContainer.setVisibility(View.GONE);
            }
        }

    }

    // 获取指定类型的附件
    public final List<Picture> getPicturesByType(String type) {
        // Filtering on islast "1" yields one entry per file, since addPictureEntries marks only
        // each file's last segment; the add sites use "0" for images, "1" for voice and "2" for
        // video.
        List<Picture> voicelist = new ArrayList<Picture>();
        for (int i = 0; i < pictures.size(); i++) {

            if (type.equals(pictures.get(i).getType()) && "1".equals(pictures.get(i).getIslast())) {
                voicelist.add(pictures.get(i));
            }
        }
        return voicelist;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back finishes the activity at once, with no confirmation dialog and no file deletion;
        // other keys keep the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) // 如果按下的是回退键
        {
            this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
    
    public static void startVideoCapture(OnlineSurveyReportActivity parent){
        // Uses request code 3, which onActivityResult turns into a video attachment; the
        // platform's video quality extra set to 0 asks the capture app for low quality.
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra("android.intent.extra.videoQuality", 0);
        parent.startActivityForResult(intent, 3);
    }

    

    /**
     * Lists video files: getCount re-reads the type "2" entries on every call, updates hasVideo
     * and the backgrounds, and when there are none hides the video section, plus the whole
     * container once all three sections are hidden.
     */
    public class GalleryVideoAdapter extends BaseAdapter {
        /**
         * Exposes the outer activity to the touch listeners built with this adapter.
         */
        public final OnlineSurveyReportActivity activity = OnlineSurveyReportActivity.this;

        public List<Picture> pic = null;

        private Context mContext;

        public int getCount() {

            pic = getPicturesByType("2");

            if (pic != null && !pic.isEmpty()) {
                hasVideo = true;
                refreshBackgrounds();
                return pic.size();
            } else {
                hasVideo = false;
                refreshBackgrounds();
                videoLayout.setVisibility(View.GONE);
                // The container hides only when all three sections are hidden, so removing the
                // last video leaves photos and recordings on screen.
                if (imageLayout.getVisibility() == View.GONE && videoLayout.getVisibility() == View.GONE
                        && voiceLayout.getVisibility() == View.GONE) {
                    galleryContainer.setVisibility(View.GONE);
                }
                return 0;
            }

        }

        public GalleryVideoAdapter(Context c) {
            mContext = c;
        }

        /**
         * Returns the position itself, not a Picture.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new item on every call without reusing convertView; the time label and first
         * image are hidden and the play button carries the position as its tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);

            View reportVideoLayout = mInflater.inflate(R.layout.report_record_item, null);
            ImageButton itemImage = (ImageButton) reportVideoLayout.findViewById(R.id.ItemImage);
            ImageButton voiceplay = (ImageButton) reportVideoLayout.findViewById(R.id.ItemImage1);
            TextView time = (TextView) reportVideoLayout.findViewById(R.id.time);
            time.setVisibility(View.GONE);
            itemImage.setVisibility(View.GONE);
            voiceplay.setTag(position);
            voiceplay.setImageResource(R.drawable.btn_icon_video_new);
            // 添加滑动事件
            voiceplay.setOnTouchListener(new GalleryVideoTouchListener2(this));

            return reportVideoLayout;

        }
    }
    public class GalleryImageAdapter extends BaseAdapter {
        public final OnlineSurveyReportActivity activity = OnlineSurveyReportActivity.this;

        /**
         * Set on every getCount call; getView reads the entry at position from it, so it reflects
         * pictures as of the latest count.
         */
        public List<Picture> pic = null;

        private Context mContext;

        public int getCount() {

            pic = getPicturesByType("0");
            // Same recount as the video adapter, for type "0" entries.
            if (pic != null && !pic.isEmpty()) {
                hasImage = true;
                refreshBackgrounds();
                return pic.size();
            } else {
                hasImage = false;
                refreshBackgrounds();
                imageLayout.setVisibility(View.GONE);
                if (imageLayout.getVisibility() == View.GONE && videoLayout.getVisibility() == View.GONE
                        && voiceLayout.getVisibility() == View.GONE) {
                    galleryContainer.setVisibility(View.GONE);
                }
                return 0;
            }

        }

        public GalleryImageAdapter(Context c) {
            mContext = c;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A thumbnail is loaded and rounded only for a non-empty path; both the delete button and
         * the image carry the position as their tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);

            View reportImageLayout = mInflater.inflate(R.layout.report_image_item_new, null);
            ImageButton itemImage = (ImageButton) reportImageLayout.findViewById(R.id.ItemImage);
            ImageButton deleteImgButton = (ImageButton) reportImageLayout.findViewById(R.id.deletebtn);
            String picPath = pic.get(position).getPicturePath();
            System.out.println("imagePath================" + picPath);

            if (picPath != null && !"".equals(picPath)) {
                itemImage.setBackgroundDrawable(new BitmapDrawable(ImageUtils.roundCorners(ImageUtils
                        .loadThumbnail(OnlineSurveyReportActivity.this, picPath))));
            }
            deleteImgButton.setTag(position);
            deleteImgButton.setOnClickListener(new GalleryImageClickListener2(this));

            itemImage.setTag(position);
            itemImage.setOnTouchListener(new GalleryImageTouchListener2(this));
            System.out.println("jjjj");
            return reportImageLayout;

        }
    }
    public class GalleryVoiceAdapter extends BaseAdapter {
        public final OnlineSurveyReportActivity activity = OnlineSurveyReportActivity.this;

        public List<Picture> pic = null;

        private Context mContext;

        public int getCount() {

            // Type "1" entries are the recordings added by onRecordFinished.
            pic = getPicturesByType("1");

            if (pic != null && !pic.isEmpty()) {
                hasVoice = true;
                refreshBackgrounds();
                return pic.size();
            } else {
                hasVoice = false;
                refreshBackgrounds();
                voiceLayout.setVisibility(View.GONE);
                if (imageLayout.getVisibility() == View.GONE && videoLayout.getVisibility() == View.GONE
                        && voiceLayout.getVisibility() == View.GONE) {
                    galleryContainer.setVisibility(View.GONE);
                }
                return 0;
            }

        }

        public GalleryVoiceAdapter(Context c) {
            mContext = c;

        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);

            // Reuses the record item layout with the second image button hidden, the reverse of
            // the video adapter.
            View reportVoiceLayout = mInflater.inflate(R.layout.report_record_item, null);
            ImageButton itemImage = (ImageButton) reportVoiceLayout.findViewById(R.id.ItemImage);
            ImageButton im1 = (ImageButton) reportVoiceLayout.findViewById(R.id.ItemImage1);
            im1.setVisibility(View.GONE);
            TextView time = (TextView) reportVoiceLayout.findViewById(R.id.time);
            // Shows the stored size followed by a double-prime sign, so size "12" displays as 12″.
            time.setText(pic.get(position).getSize() + "″");
            itemImage.setTag(position);
            itemImage.setOnTouchListener(new GalleryVoiceTouchListener2(this));

            return reportVoiceLayout;

        }
    }


    /**
     * Sets the item background on every section whose flag is true; the seven branches cover each
     * non-empty combination of the three flags, and no branch clears a background, so with all
     * flags false nothing changes.
     */
    public final void refreshBackgrounds() {
        if (hasImage && !hasVideo && !hasVoice) {
            imageLayout.setBackgroundResource(R.drawable.item_bg);
        } else if (hasImage && hasVideo && !hasVoice) {
            imageLayout.setBackgroundResource(R.drawable.item_bg);
            videoLayout.setBackgroundResource(R.drawable.item_bg);
        } else if (hasImage && hasVideo && hasVoice) {
            imageLayout.setBackgroundResource(R.drawable.item_bg);
            videoLayout.setBackgroundResource(R.drawable.item_bg);
            voiceLayout.setBackgroundResource(R.drawable.item_bg);
        } else if (!hasImage && hasVideo && hasVoice) {
            videoLayout.setBackgroundResource(R.drawable.item_bg);
            voiceLayout.setBackgroundResource(R.drawable.item_bg);
        } else if (!hasImage && !hasVideo && hasVoice) {
            voiceLayout.setBackgroundResource(R.drawable.item_bg);
        } else if (!hasImage && hasVideo && !hasVoice) {
            videoLayout.setBackgroundResource(R.drawable.item_bg);
        } else if (hasImage && !hasVideo && hasVoice) {
            imageLayout.setBackgroundResource(R.drawable.item_bg);
            voiceLayout.setBackgroundResource(R.drawable.item_bg);
        }
    }

    /**
     * Splits the file into upload segments and returns each segment's start offset. The array is
     * sized as if every chunk were 102400 bytes, so a 250,000-byte file gets 249999 / 102400 + 1 =
     * 3 slots. The slots are then filled with the offsets the reader actually moves through. On
     * any exception it reports the error and returns null, or the array as far as it was filled.
     */
    private long[] computeSegmentOffsets(String filePath) {
        long[] offsets = null;
        try {
            FileChunkReader reader = new FileChunkReader(filePath);
            Long fileLen = reader.getLength();

            // 按每片 102400 字节估算片段数
            int segments = (int) ((fileLen - 1) / 102400L) + 1;
            offsets = new long[segments];
            Long segmentStart = 0L;
            // 计算各个片段的起始位置
            int i = 0;
            // Offsets follow the reader's actual chunk sizes, so they match what uploadChunk reads
            // when called with each start position.
            while (segmentStart < fileLen) {
                offsets[i] = segmentStart;
                FileChunkReader.Chunk chunk = reader.readChunk(segmentStart);
                segmentStart += chunk.count;
                i++;
            }
            return offsets;
        } catch (Exception e) {
            ExceptionReporter reporter = new ExceptionReporter(this);
            reporter.reportException(e);
        }
        return offsets;
    }

    /**
     * 添加图片列表
     * 
     * @param filePath
     */
    private void addPictureEntries(String filePath, String pictureName, String picType, String type, String size) {
        // Adds one Picture per segment offset, all with the same path, name, type, extension and
        // size, and marks only the last one islast "1", the flag the galleries and the exit
        // cleanup look at. Example: offsets [0, 102400, 204800] yield three entries with islast
        // "0", "0", "1". A null or empty offset array adds nothing.
        long[] offsets = computeSegmentOffsets(filePath);
        if (offsets != null && offsets.length > 0) {
        	int segCount = offsets.length;
            for (int i = 0; i < segCount; i++) {
                Picture pic = new Picture();
                if (i == segCount - 1) {
                    pic.setPicturePath(filePath);
                    pic.setState("0");
                    pic.setType(type);
                    pic.setExt(picType);
                    // 起始位置
                    pic.setStartPos(offsets[i]);
                    // 是否最后
                    pic.setIslast("1");
                    if ("3gp".equals(picType)) {
                    } else {
                    }
                    pic.setSize(size);
                } else {
                    pic.setPicturePath(filePath);
                    pic.setState("0");
                    pic.setType(type);
                    pic.setExt(picType);
                    pic.setStartPos(offsets[i]);
                    // 是否最后
                    pic.setIslast("0");
                    pic.setSize(size);
                    if ("3gp".equals(picType)) {
                    } else {
                    }
                }

                pic.setPicturename(pictureName);

                pictures.add(pic);
            }
        }

    }

    /**
     * Deletes the file or directory tree at path first, then rebuilds pictures in place without
     * any entry sharing that path, so every segment of the file goes while the list object itself
     * is kept.
     */
    private void removePicture(String path) {
        AppUtils.deleteFileTree(new File(path));
        List<Picture> pics = new ArrayList<Picture>();
        for (int i = 0; i < pictures.size(); i++) {
            if (!path.equals(pictures.get(i).getPicturePath())) {
                pics.add(pictures.get(i));
            }
        }
        pictures.clear();
        for (int i = 0; i < pics.size(); i++) {
            pictures.add(pics.get(i));
        }
    }

    /**
     * Handles MyDialog answers by the dialog's title. For the exit, failure and transfer-failure
     * titles, any button index other than 0 deletes each attached file and finishes the activity;
     * for the delete title, index 0 removes the chosen file and refreshes the image gallery.
     */
    @Override
    public void recClick(String title, int which, Map<String, Object> param) {
        if ("退出提示".equals(title)) {
            if (which != 0) {
                // Only last-segment entries are visited, so each file is deleted once even though
                // it has several entries.
                for (int i = 0; i < pictures.size(); i++) {
                    if ("1".equals(pictures.get(i).getIslast())) {
                        AppUtils.deleteFileTree(new File(pictures.get(i).getPicturePath()));
                    }
                }
                this.finish();
            }
        } else if ("删除提示".equals(title)) {
            if (which == 0) {
                int position = (Integer.parseInt(param.get("position").toString()));
                // Removal goes by the stored path, so every entry of that file is dropped.
                removePicture(param.get("pic").toString());
                imageAdapter.notifyDataSetChanged();
            }
        } else if ("失败提示".equals(title)) {
            if (which != 0) {
                for (int i = 0; i < pictures.size(); i++) {
                    if ("1".equals(pictures.get(i).getIslast())) {
                        AppUtils.deleteFileTree(new File(pictures.get(i).getPicturePath()));
                    }
                }
                this.finish();
            }

        }

        else if ("传输失败提示".equals(title)) {
            if (which != 0) {
                for (int i = 0; i < pictures.size(); i++) {
                    if ("1".equals(pictures.get(i).getIslast())) {
                        AppUtils.deleteFileTree(new File(pictures.get(i).getPicturePath()));
                    }
                }
                this.finish();
            }

        }

    }
    public final void showDeleteDialog(int position, List<Picture> list) {
        // Packs the position and the path of list[position] into the dialog parameters; recClick
        // receives them back and removes that file when the answer index is 0.
        Map map = new HashMap();
        map.put("position", position);
        map.put("pic", list.get(position).getPicturePath());
        MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消", map);
        dialog.setCallfuc(this);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(voiceReceiver);
        super.onDestroy();
    }
    
    

}
