/*
 * Shows a saved report draft, with its title, content, address and attached photos, videos and
 * voice recordings, and lets the user add or remove attachments, save, delete or submit it. Each
 * attachment is kept in one shared `pictures` list as one entry per upload chunk. Three gallery
 * adapters read that list through `getPicturesByType`, and `uploadChunk` sends one entry's bytes
 * at a time. An `infoId` of "0" marks an editable draft; any other value makes the screen
 * read-only, and submitting then only resumes the attachment upload. Dialog answers come back to
 * `recClick`, which picks the save, delete or retry path from the dialog's title string.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import unnamed.ImageUtils;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.VoiceRecordListener;
import unnamed.ReportDraftHandler;
import unnamed.CameraCaptureClickListener;
import unnamed.ReportDraftCancelClickListener;
import unnamed.ScanQrClickListener;
import unnamed.LayoutResetClickListener2;
import unnamed.ReportInfoUploadThread;
import unnamed.DialogDismissClickListener;
import unnamed.ReportSaveDraftClickListener;
import unnamed.ScrollToBottomRunnable;
import unnamed.AttachmentMd5UploadThread;
import unnamed.ElapsedTimerThread;
import unnamed.VoiceInputReceiver;
import unnamed.DeleteDraftClickListener;
import unnamed.VoiceStartBroadcastClickListener;
import unnamed.VoiceStopBroadcastClickListener;
import unnamed.FirstFieldFocusListener;
import unnamed.SecondFieldFocusListener;
import unnamed.ExitConfirmClickListener;
import unnamed.ReportDraftClickListener;
import unnamed.GalleryImageClickListener3;
import unnamed.GalleryImageTouchListener3;
import unnamed.GalleryVideoTouchListener3;
import unnamed.GalleryVoiceTouchListener4;
import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.Md5Util;
import unnamed.ImageUtils2;
import unnamed.AudioRecorder;

/**
 * Implements `VoiceRecordListener` so the recorder can call back into `onRecordFinished`, and
 * `MyDialog.Receive` so every dialog this screen opens reports its button choice to `recClick`.
 */
public class ReportDraftActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {
    private ScrollView scrollView;
    private String address;
    private String filePath;
    private AppDatabaseHelper reportDao;
    private String saveId;
    private String title;
    private String content;
    private String mark;
    private String infoId;
    /**
     * Absolute storage folder for captured media; the recorder writes its files here and the
     * camera result is watermarked against it, while `reportPath` holds the same relative path as
     * a separately changeable string.
     */
    private static final File reportDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");
    private String locType;
    /**
     * Set by `submitReport` to a two-slot array whose first slot is `infoId`; the "传输失败提示" branch
     * of `recClick` saves the draft under `ids[0]`, so it depends on this having been set first.
     */
    private String[] ids;
    private CustomDialog progressDialog;
    private TextView messageText;
    private String compId;
    private String userId;
    private UserInfo userInfo;
    private EditText titleEdit;
    private EditText contentEdit;
    private Button uploadButton;
    private LinearLayout layout;
    private LinearLayout picLayout;
    private LinearLayout recordLayout;
    private LinearLayout videoLayout;
    private int picCount = 0;
    private int videoCount = 0;
    private GalleryImageAdapter picAdapter;
    private GalleryVoiceAdapter voiceAdapter;
    private MyGalley picGallery;
    private MyGalley videoGallery;
    private MyGalley recordGallery;
    private GalleryVideoAdapter videoAdapter;
    private PopupWindow recordPopup;
    private View recordView;
    private TextView timeText;
    /**
     * Length of the last recording, copied into the new voice entry's size field by
     * `onRecordFinished` and then reset to 0.
     */
    private int recordTimes;
    private Button recordButton;
    private ImageButton recordDelete;
    private AudioRecorder recorder;
    private LinearLayout bottomLayout;
    /**
     * When this is 2, `onRecordFinished` adds no voice entry; every finished recording resets it
     * to 0.
     */
    private int pendingType = 0;
    private String lat;
    private String lon;
    private ImageButton picButton;
    private ImageButton videoButton;
    private ImageButton voiceButton;
    /**
     * These three flags are written by the adapters' `getCount` methods and read only by
     * `updateBackgrounds`.
     */
    private boolean hasPic = false;
    private boolean hasVideo = false;
    private boolean hasVoice = false;
    private ImageButton voiceXfButton;
    private ImageButton voiceXfContentButton;
    private ImageButton scanButton;
    /**
     * "1" sends voice-input text (request 10) to the title field; any other value sends it to the
     * content field.
     */
    private String focusField = "1";
    private Handler handler = new ReportDraftHandler(this);
    private RelativeLayout addrLayout;
    private TextView addrText;
    private StringBuilder textBuffer = null;
    private String reportPath = "/wqsa/InfoReport";
    /**
     * 1024 * 100 = 102400, the same chunk size that `computeChunkOffsets` writes as a literal to
     * size its offset array.
     */
    long chunkSize = 1024 * 100;
    /**
     * 1000 * 60 * 60 = 3,600,000, passed as the first `AudioRecorder` constructor argument in
     * `onCreate`.
     */
    int timeout2 = 1000 * 60 * 60;
    private View titleView;
    private TextView titleText;
    private Button nextButton;
    private Button backButton;
    /**
     * Registered for "action.voicesend" in `onCreate` and unregistered in `onDestroy`; the two
     * calls must stay paired.
     */
    private BroadcastReceiver voiceReceiver = new VoiceInputReceiver(this);

    /**
     * Holds one entry per upload chunk, not one per file; only the entry with islast "1" stands
     * for the file in the galleries.
     */
    private List<Picture> pictures = new ArrayList<Picture>();  //照片和视频集合

    /**
     * These static accessors give the listener, handler and thread classes access to this
     * activity's private state; they read or write the field directly, with no checks.
     */
    public static EditText getTitleEdit(ReportDraftActivity activity) {
        return activity.titleEdit;
    }

    public static EditText getContentEdit(ReportDraftActivity activity) {
        return activity.contentEdit;
    }

    public static Button getUploadButton(ReportDraftActivity activity) {
        return activity.uploadButton;
    }

    public static ImageButton getVoiceButton(ReportDraftActivity activity) {
        return activity.voiceButton;
    }

    public static List<Picture> getPictures(ReportDraftActivity activity) {
        return activity.pictures;
    }

    public static void setRecordTimes(ReportDraftActivity activity, int recordTimes) {
        activity.recordTimes = recordTimes;
    }

    public static int getRecordTimes(ReportDraftActivity activity) {
        return activity.recordTimes;
    }

    public static void setPicCount(ReportDraftActivity activity, int picCount) {
        activity.picCount = picCount;
    }

    public static void setVideoCount(ReportDraftActivity activity, int videoCount) {
        activity.videoCount = videoCount;
    }

    public static int getVideoCount(ReportDraftActivity activity) {
        return activity.videoCount;
    }

    public static int getPicCount(ReportDraftActivity activity) {
        return activity.picCount;
    }

    public static int getPendingType(ReportDraftActivity activity) {
        return activity.pendingType;
    }

    public static void setPendingType(ReportDraftActivity activity, int pendingType) {
        activity.pendingType = pendingType;
    }

    public static void setFocusField(ReportDraftActivity activity, String focusField) {
        activity.focusField = focusField;
    }

    public static ScrollView getScrollView(ReportDraftActivity activity) {
        return activity.scrollView;
    }

    public static String getAddress(ReportDraftActivity activity) {
        return activity.address;
    }

    public static void setFilePath(ReportDraftActivity activity, String filePath) {
        activity.filePath = filePath;
    }

    public static String getFilePath(ReportDraftActivity activity) {
        return activity.filePath;
    }

    public static Handler getHandler(ReportDraftActivity activity) {
        return activity.handler;
    }

    public static AppDatabaseHelper getReportDao(ReportDraftActivity activity) {
        return activity.reportDao;
    }

    public static void setInfoId(ReportDraftActivity activity, String infoId) {
        activity.infoId = infoId;
    }

    public static void setReportTitle(ReportDraftActivity activity, String title) {
        activity.title = title;
    }

    public static void setReportContent(ReportDraftActivity activity, String content) {
        activity.content = content;
    }

    public static String getSaveId(ReportDraftActivity activity) {
        return activity.saveId;
    }

    public static String getInfoId(ReportDraftActivity activity) {
        return activity.infoId;
    }

    public static String getReportTitle(ReportDraftActivity activity) {
        return activity.title;
    }

    public static String getReportContent(ReportDraftActivity activity) {
        return activity.content;
    }

    public static void setIds(ReportDraftActivity activity, String[] ids) {
        activity.ids = ids;
    }

    public static String[] getIds(ReportDraftActivity activity) {
        return activity.ids;
    }

    public static CustomDialog getProgressDialog(ReportDraftActivity activity) {
        return activity.progressDialog;
    }

    public static TextView getMessageText(ReportDraftActivity activity) {
        return activity.messageText;
    }

    public static String getCompId(ReportDraftActivity activity) {
        return activity.compId;
    }

    public static String getUserId(ReportDraftActivity activity) {
        return activity.userId;
    }

    public static void setReportPath(ReportDraftActivity activity, String reportPath) {
        activity.reportPath = reportPath;
    }

    public static String getReportPath(ReportDraftActivity activity) {
        return activity.reportPath;
    }

    /**
     * Static because `reportDir` is static; callers need no activity instance to reach it.
     */
    public static File getReportDir() {
        return reportDir;
    }

    public static PopupWindow getRecordPopup(ReportDraftActivity activity) {
        return activity.recordPopup;
    }

    /**
     * Dropping the reference makes the next `initLayout` call build a fresh popup instead of
     * toggling the old one.
     */
    public static void clearRecordPopup(ReportDraftActivity activity) {
        activity.recordPopup = null;
    }

    public static TextView getTimeText(ReportDraftActivity activity) {
        return activity.timeText;
    }

    public static AudioRecorder getRecorder(ReportDraftActivity activity) {
        return activity.recorder;
    }

    /**
     * Builds the screen from the intent extras and local user info, then fills the attachment
     * list. It reveals the galleries that have entries and wires every button to its listener
     * class. The saved instance state is checked first, so a restored list wins over the database.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // After a restart the entry list and the last capture path come back from the saved
         // state; a pending photo is added by its camera result (request code 0), which comes after.
         if (savedInstanceState != null) {
             pictures = savedInstanceState.getParcelableArrayList("message");
             if (pictures == null) {
                 pictures = new ArrayList<Picture>();
             }
             filePath = savedInstanceState.getString("path");
             System.out.println("path_tmp>>>>>>>>back" + filePath);
         }
        // The window feature must be requested before `setContentView`, or Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reportdraft);
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);

        titleView = findViewById(R.id.title_view);
        titleText = (TextView) titleView.findViewById(R.id.title_text);
        nextButton = (Button) titleView.findViewById(R.id.btn_next);
        backButton = (Button) titleView.findViewById(R.id.btn_back);
        backButton.setText("草稿上报");
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText("删除");
        nextButton.setOnClickListener(new DeleteDraftClickListener(this));
        // Voice recognition results arrive as this broadcast; it is registered before the buttons
        // that start voice input are wired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.voicesend");
        this.registerReceiver(voiceReceiver, intentFilter);
        Intent serviceIntent = new Intent("getItaService");
        startService(serviceIntent);
        voiceXfButton = (ImageButton) findViewById(R.id.voice_xfbtn);
        voiceXfContentButton = (ImageButton) findViewById(R.id.voice_xfbtn_content);
        addrText = (TextView) findViewById(R.id.addr_txt);
        addrLayout = (RelativeLayout)findViewById(R.id.addrlayout);
        // The locally stored user supplies `locType` for `updateReportAddress`, and
        // `compId`/`userId` for the accessor callers.
        reportDao = new AppDatabaseHelper(this);
        userInfo = reportDao.getUserInfo();
        locType = userInfo.getLoctype();
        compId = userInfo.getCompId();
        userId = userInfo.getUserId();
        // All draft fields come from the launching intent; a missing `infoId` extra leaves it
        // null, and null counts as not "0", so the screen opens read-only.
        Intent myIntent = getIntent();
        title = myIntent.getStringExtra("title");
        content = myIntent.getStringExtra("content");
        saveId = myIntent.getStringExtra("saveId");
        mark = myIntent.getStringExtra("mark");
        infoId = myIntent.getStringExtra("infoId");
        lat = myIntent.getStringExtra("lat");
        lon = myIntent.getStringExtra("lon");
        address = myIntent.getStringExtra("addr");
        contentEdit = (EditText) findViewById(R.id.reportcontent);
        titleEdit = (EditText) findViewById(R.id.reporttitle);
        contentEdit.setText(content);
        titleEdit.setText(title);
        // The address row is shown only for a non-null, non-empty address.
        if(address!=null&&!"".equals(address)) {
            addrText.setText(address);
            addrLayout.setVisibility(View.VISIBLE);
        } else {
            addrLayout.setVisibility(View.GONE);
        }

        bottomLayout = (LinearLayout)findViewById(R.id.bottomlayout);
        uploadButton = (Button) findViewById(R.id.uploadbtn);
        // Read-only mode for any `infoId` other than "0": both text fields are disabled, and the
        // delete button, bottom toolbar and upload button are hidden. The offline notice is shown
        // instead.
        if(!"0".equals(infoId)){
            contentEdit.setEnabled(false);
            titleEdit.setEnabled(false);
            nextButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            TextView textView=(TextView)findViewById(R.id.offline_text);
            textView.setVisibility(View.VISIBLE);
        }

        voiceXfButton.setOnClickListener(new VoiceStartBroadcastClickListener(this));
        voiceXfContentButton.setOnClickListener(new VoiceStopBroadcastClickListener(this));
        titleEdit.setOnFocusChangeListener(new FirstFieldFocusListener(this));
        contentEdit.setOnFocusChangeListener(new SecondFieldFocusListener(this));
        // The stored entries for this draft fill the list on a fresh start only.
        if (savedInstanceState == null)
            pictures = reportDao.getReportPictures(saveId);
        // A null list from the database becomes an empty list, so later code can call `size()` and
        // `add()` without null checks.
        if(pictures==null){
            pictures = new ArrayList<Picture>();
        } else {
            System.out.println("message.size()="+pictures.size());
        }
        picButton = (ImageButton) findViewById(R.id.picbtn);
        videoButton = (ImageButton) findViewById(R.id.videobtn);
        voiceButton = (ImageButton) findViewById(R.id.voicebtn);
        scanButton = (ImageButton) findViewById(R.id.scanbtn);
        layout = (LinearLayout) findViewById(R.id.layout);
        picLayout = (LinearLayout) findViewById(R.id.piclayout);
        recordLayout = (LinearLayout) findViewById(R.id.recordlayout);
        videoLayout = (LinearLayout) findViewById(R.id.videolayout);
        scrollView = (ScrollView) findViewById(R.id.ScrollView);
        // The progress dialog is built once here and shown by `submitReport`; `messageText` is
        // exposed so other classes can change its wording.
        progressDialog = new CustomDialog(this);
        messageText = (TextView) progressDialog.findViewById(R.id.message);
        messageText.setText("正在上传数据...");
        // Each gallery row is shown by the file extension of any of its entries: "3gp" for video,
        // "amr" for voice, "png" for photo. Each adapter's `getCount` later hides its row again if
        // it finds no last-chunk entries.
        if (pictures != null && !pictures.isEmpty()) {
            layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < pictures.size(); i++) {
                if ("3gp".equals(pictures.get(i).getExt())) {
                    videoLayout.setVisibility(View.VISIBLE);
                }
                if ("amr".equals(pictures.get(i).getExt())) {
                    recordLayout.setVisibility(View.VISIBLE);
                }
                if ("png".equals(pictures.get(i).getExt())) {
                    picLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        //照片画廊
        picGallery = (MyGalley) findViewById(R.id.picgallery);
        picAdapter = new GalleryImageAdapter(this);
        picGallery.setAdapter(picAdapter);
        //录音画廊
        recordGallery = (MyGalley) findViewById(R.id.recordgallery);
        voiceAdapter = new GalleryVoiceAdapter(this);
        recordGallery.setAdapter(voiceAdapter);
        //视频画廊
        videoGallery = (MyGalley) findViewById(R.id.videogallery);
        videoAdapter = new GalleryVideoAdapter(this);
        videoGallery.setAdapter(videoAdapter);
        backButton.setOnClickListener(new ExitConfirmClickListener(this));
        uploadButton.setOnClickListener(new ReportDraftClickListener(this));
        //照片
        picButton.setOnClickListener(new CameraCaptureClickListener(this));
        //视频
        videoButton.setOnClickListener(new ReportDraftCancelClickListener(this));
        //扫描
        scanButton.setOnClickListener(new ScanQrClickListener(this));

        // The window's decor view is handed to the voice button's listener; `initLayout` needs
        // such a root view to anchor the recording popup.
        final View view = this.getWindow().getDecorView();
        // The recorder writes under `reportDir`, and setting its listener to this activity routes
        // finished recordings to `onRecordFinished`.
        recorder = new AudioRecorder(timeout2, reportDir.getAbsolutePath());
        recorder.listener = this;
        //录音
        voiceButton.setOnClickListener(new LayoutResetClickListener2(this, view));
    }
    /**
     * Stores the last capture path and the entry list under "path" and "message", the keys
     * `onCreate` reads back after a restart.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        System.out.println("ccccccccccccccccccccccccccccccccccccc");
        state.putString("path",this.filePath);
        state.putParcelableArrayList("message", (ArrayList<Picture>)pictures);
    }

    /**
     * Undoes the receiver registration made in `onCreate`.
     */
    @Override
    protected void onDestroy() {
        this.unregisterReceiver(voiceReceiver);
        super.onDestroy();
    }


    /**
     * Starts the system video recorder with quality extra 0, the low-quality setting. The result
     * comes back to `onActivityResult` with request code 3.
     */
    public static void startVideoCapture(ReportDraftActivity activity) {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Hands the validated title and content to a new `ReportInfoUploadThread`; `submitReport`
     * calls this only after its checks pass.
     */
    public void prepareMedia(String s, String s1) {
        ReportInfoUploadThread reportinfouploadthread = new ReportInfoUploadThread(this, s, s1);
        reportinfouploadthread.start();
    }
    /**
     * Toggles the recording popup. `recordView` is inflated only once, but its buttons are rewired
     * and the timer text reset to "00:00" on every call, even one that only closes the popup. With
     * no popup, one is built and shown; with one showing, it is dismissed and dropped. With one
     * hidden, it is replaced by a new one.
     */
    public void initLayout(View root){
        if (recordView == null) {
            recordView = getLayoutInflater().inflate(R.layout.report_record, null);
        }
        timeText = (TextView) recordView.findViewById(R.id.time);
        recordButton = (Button) recordView.findViewById(R.id.recordbtn);
        recordDelete = (ImageButton) recordView.findViewById(R.id.recorddelete);
        timeText.setText("00:00");
        recordButton.setOnClickListener(new DialogDismissClickListener(this));
        recordDelete.setOnClickListener(new ReportSaveDraftClickListener(this));

        View view = recordView;

        // The offset from the centre is one twentieth of the screen size; on a 1080x1920 screen
        // that is 54 px right and 96 px down.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;

        if (recordPopup == null) {
            // The fourth argument makes the popup focusable, so it takes key and touch input while
            // open.
            recordPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            recordPopup.setAnimationStyle(R.style.PopupAnimation);
            recordPopup.setOutsideTouchable(false);
            recordPopup.showAtLocation(root, Gravity.CENTER, mScreenWidth / 20, mScreenHeight / 20);
            // The transparent background is set after `showAtLocation`, and `update()` then
            // applies it to the popup already on screen.
            recordPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            recordPopup.update();
        } else {
            if (recordPopup.isShowing()) {
                recordPopup.dismiss();
                recordPopup = null;
            } else {
                recordPopup = null;
                recordPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                recordPopup.setAnimationStyle(R.style.PopupAnimation);
                recordPopup.setOutsideTouchable(false);
                recordPopup.showAtLocation(root, Gravity.CENTER, mScreenWidth / 20, mScreenHeight / 20);
                recordPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
                recordPopup.update();
            }
        }
    }
    /**
     * Handles five request codes: 0 photo, 3 video, 5 and 6 removal by path, and 10 voice text.
     * Any result other than `RESULT_OK` is ignored for every code, so cancelled captures add
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Photo result. `watermarkPicture` returns the final file path or null; only a
            // non-null path becomes entries. These have type "0", a random UUID name with ".png"
            // and size "0".
            case 0:
                String filePath1 = ImageUtils2.watermarkPicture(reportDao, reportDir, reportPath, "01", this);
                if (filePath1 != null) {
                    String name = String.valueOf(UUID.randomUUID().toString());
                    addPictures(filePath1,name+".png","png","0","0");
                    picAdapter.notifyDataSetChanged();
                    if (layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (picLayout.getVisibility() == View.GONE) {
                        picLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Video result. The returned content Uri is queried for its DATA column to get a file
            // path. The entries get type "2" and a random ".3gp" name that is independent of the
            // file's own name.
            case 3:
                if (resultCode == RESULT_OK) {
                    Uri uriVideo = data.getData();
                    Cursor cursor = this.getContentResolver().query(uriVideo, null, null, null, null);
                    if (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        String filePath = cursor.getString(columnIndex);
                        String name = String.valueOf(UUID.randomUUID().toString());
                        addPictures(filePath,name+".3gp","3gp","2","0");
                        if (layout.getVisibility() == View.GONE) {
                            layout.setVisibility(View.VISIBLE);
                        }
                        if (videoLayout.getVisibility() == View.GONE) {
                            videoLayout.setVisibility(View.VISIBLE);
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                    cursor.close();
                }
                break;
            // Request 5 returns a "path" extra; every entry with that path is removed, its file
            // deleted, and the voice gallery refreshed. Request 6 does the same for the video
            // gallery.
            case 5:
                String path = data.getStringExtra("path");
                System.out.println("tttt=" + path);
                if (path != null && !"".equals(path)) {
                    removePicture(path);
                    voiceAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                String path2 = data.getStringExtra("path");
                System.out.println("tttt=" + path2);
                if (path2 != null && !"".equals(path2)) {
                    removePicture(path2);
                    videoAdapter.notifyDataSetChanged();
                }
                break;
            // Request 10 appends the recognised text to whichever field `focusField` names. The
            // cursor is placed at the old text's length, so with "abc" plus "de" it sits at 3,
            // before the appended text. The scroll to the bottom is posted so it runs after the
            // layout updates.
            case 10:
                Bundle bundle = data.getExtras();
                String voiceStr = bundle.getString("str");
                String contentStr = "";
                if ("1".equals(focusField)) {
                    contentStr = titleEdit.getText().toString();
                    titleEdit.setText(contentStr + voiceStr);
                    titleEdit.setSelection(contentStr.length());
                } else {
                    contentStr = contentEdit.getText().toString();
                    contentEdit.setText(contentStr + voiceStr);
                    contentEdit.setSelection(contentStr.length());
                }
                handler.post(new ScrollToBottomRunnable(this));
                break;
        }
    }

    /**
     * The back key records the current field text into `title` and `content`, which `recClick`
     * saves from. The exit dialog opens only when the upload button is visible (editable mode) and
     * the title, content or entry list is non-empty. Otherwise the screen closes with `RESULT_OK`.
     * Returning true consumes the key either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int hasContent = 0;
            this.title = titleEdit.getText().toString();
            this.content = contentEdit.getText().toString();
            if (!"".equals(title)) {
                hasContent = 1;
            } else if (!"".equals(content)) {
                hasContent = 1;
            } else if (pictures != null && !pictures.isEmpty()) {
                hasContent = 1;
            }
            if ((uploadButton.getVisibility() == View.VISIBLE) && hasContent == 1) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("delete", "delete");
                MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "提示", "退出当前界面", "保存返回", "删除退出", params);
                dialog.setCallfuc(this);
                dialog.show();
            } else {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Adds a voice entry of type "1" whose size is the recorded length, unless `pendingType` is 2.
     * In both cases it shows the voice row, resets `pendingType` and `recordTimes` to 0 and
     * refreshes the voice gallery.
     */
    @Override
    public void onRecordFinished(String path) {
        String name;
        if (pendingType != 2) {
            name = String.valueOf(UUID.randomUUID().toString());
            addPictures(path,name+".amr","amr","1",recordTimes+"");
        }
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        }
        if (recordLayout.getVisibility() == View.GONE) {
            recordLayout.setVisibility(View.VISIBLE);
        }
        pendingType = 0;
        recordTimes = 0;
        voiceAdapter.notifyDataSetChanged();
    }

    /**
     * 获得上传文件的块每一块起始位置
     *
     * @param filePath 文件路径
     * @return 块每一块的起始位置
     */
    private long[] computeChunkOffsets(String filePath) {
        // Walks the file chunk by chunk from offset 0 and records each chunk's start. The next
        // start is the previous start plus the byte count that `readChunk` returned. Any exception
        // is reported and null is returned, and `addPictures` then adds nothing.
        long[] starts = null;
        try {

            FileChunkReader chunkReader = new FileChunkReader(filePath);
            long startIndex = 0;
            long fileSize = chunkReader.getLength();
            // The array is sized for 102400-byte chunks: a 250000-byte file gets (250000-1)/102400+1
            // = 3 slots, holding 0, 102400 and 204800 when each read returns a full chunk. An empty
            // file still gets one slot, left at offset 0.
            starts = new long[(int)((fileSize-1)/102400L)+1];
            int count = 0;
            while (startIndex < fileSize) {
                starts[count] = startIndex;
                //每次读取块的数据
                FileChunkReader.Chunk chunk = chunkReader.readChunk(startIndex);

                //块的开始位置为块的数据的长度加上其实位置
                startIndex = startIndex + chunk.count;
                count++;
            }
        } catch (Exception e) {
            //异常信息控制
            ExceptionReporter exr = new ExceptionReporter(this);
            exr.reportException(e);
        }
        return starts;
    }

    /**
     * Turns one file into one entry per chunk offset; all entries share path, name, type,
     * extension and size. Only the last entry has islast "1". A 250000-byte file gives three
     * entries starting at 0, 102400 and 204800 with islast "0", "0", "1". The `state` parameter is
     * stored as the type code, and every new entry's own state starts at "0".
     */
    private void addPictures(String filePath, String name,String ext,String state,String size) {
        long[] jo = computeChunkOffsets(filePath);
        if(jo==null||jo.length<=0){
            return;
        }
        int sign = jo.length;
        Picture p;
        for (int i = 0; i < sign; i++) {
            p = new Picture();
            if(i==(sign-1)){
                p.setPicturePath(filePath);
                p.setState("0");
                p.setType(state);
                p.setExt(ext);
                p.setStartPos(jo[i]);
                p.setIslast("1");
                p.setSize(size);
                p.setPicturename(name);
                System.out.println("jjjjjj");
                System.out.println(filePath);
            } else {
                p.setPicturePath(filePath);
                p.setState("0");
                p.setType(state);
                p.setExt(ext);
                p.setStartPos(jo[i]);
                p.setIslast("0");
                p.setSize(size);
                p.setPicturename(name);
            }
            pictures.add(p);
        }
    }


    /**
     * 附件分包上传接口
     *
     * @param ext       扩展名称
     * @param filePath  文件路径
     * @param state     文件名称
     * @param saveId    文件在本地数据库中ID
     * @param sign      文件标志
     * @param fileStart 文件位置
     * @param islast    是否是最后一块
     * @param recordLength     录音时长
     */
    public void uploadChunk(String ext, String filePath, String state, String saveId, int sign, long fileStart, String islast,String recordLength) {
        // Sends one entry's bytes as JSON on a new `AttachmentMd5UploadThread`, together with
        // `sign`. If `fileStart` is at or beyond the file length, no thread is started. Any read
        // or encoding exception is reported rather than thrown.
        Log.e("aaaaaaaaaaaaaaaaaaaaa",ext+" "+filePath+" "+state+" "+saveId+" "+sign+" "+fileStart+" "+islast+" "+recordLength);
        try {
            FileChunkReader chunkReader = new FileChunkReader(filePath);
            //得到文件的大小
            Long fileSize = chunkReader.getLength();
            System.out.println(Long.valueOf(fileStart)+"  "+fileSize);
            if (fileStart < fileSize) {
                FileChunkReader.Chunk chunk;
                long startIndex;
                String fileName;
                String md5Str;
                // `Calendar.MONTH` counts from 0 for January, and that raw value goes into the
                // server path below.
                Calendar cal = Calendar.getInstance(Locale.CHINA);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DATE);
                // An entry with islast "0" sends one chunk from `fileStart`; any other entry sends
                // everything from `fileStart` to the end of the file.
                if ("0".equals(islast)) {
                    chunk = chunkReader.readChunk(fileStart);
                    startIndex = chunk.count;
                } else {
                    chunk = chunkReader.readToEnd(fileStart);
                    startIndex = chunk.count;
                }

                fileName = state;
                String picturePath="/images/attachment/" + year + "/" + month + "/" + day;
                Map<String, Object> inmap = new HashMap<String, Object>();
                inmap.put("FileName", fileName);
                inmap.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
                inmap.put("start", fileStart);
                inmap.put("ext", ext);
                // The final flag sent is decided by the bytes actually read, not by the islast
                // argument. With a 250000-byte file, a read of 45200 bytes from 204800 reaches
                // 250000 and is marked "1". Only that final piece carries the MD5 of the whole
                // file.
                if (startIndex + fileStart >= fileSize) {
                    inmap.put("islast", "1");
                    System.out.println("1  "+islast);
                     md5Str =  Md5Util.getFileMd5(new File(filePath));
                    inmap.put("MD5Str", md5Str);
                } else {
                    inmap.put("islast", "0");
                    System.out.println("0  "+islast);
                    inmap.put("MD5Str", null);
                }
                // A null recording length, or the string "null", is sent as "0".
                if (!"null".equals(recordLength)&&recordLength!=null) {
                    inmap.put("TIMES", recordLength);
                } else {
                    inmap.put("TIMES", "0");
                }
                inmap.put("OPTTYPE","A");
                inmap.put("path", picturePath);
                inmap.put("UPLOADID", saveId);
                inmap.put("sqlType","sql");
                inmap.put("sqlKey","sql_upload_picorvideo_client");
                String jsonString = JsonTool.maptojson(inmap);
               System.out.println(jsonString);
                AttachmentMd5UploadThread attachmentMd5UploadThread = new AttachmentMd5UploadThread(this, jsonString, sign);
                attachmentMd5UploadThread.start();
            }

        } catch (Exception e) {
            //异常信息控制
            ExceptionReporter exr = new ExceptionReporter(this);
            exr.reportException(e);
        }
    }

    /**
     * Returns only entries of the given type that have islast "1", so each file appears once. It
     * also removes from the shared list any entry whose path contains "temp.png". Because every
     * adapter's `getCount` calls this, each gallery refresh also prunes those entries. Removal
     * goes through the iterator, so the loop keeps its place.
     */
    public List<Picture> getPicturesByType(String type) {
        List<Picture> newlist = new ArrayList<Picture>();
        Iterator<Picture> it = pictures.iterator();
        Picture temp = null;
        System.out.println("message.size()>>>>>>"+pictures.size());
        while (it.hasNext()) {
            temp = it.next();
            if(temp.getPicturePath().indexOf("temp.png")>=0){
                it.remove();
                continue;
            }
            if (type.equals(temp.getType())&&"1".equals(temp.getIslast())) {
                newlist.add(temp);
            }
        }
        System.out.println("message.size()22222>>>>>>"+pictures.size());
        return newlist;
    }

    /**
     * Opens the confirm dialog titled "删除提示". It carries the position and the chosen entry's path,
     * and `recClick` removes by that path.
     */
    public void showDeleteDialog(int position, List<Picture> pictures) {
        Map<String,Object> params=new HashMap<String,Object>();
        params.put("position",position);
        params.put("pic",pictures.get(position).getPicturePath());
        MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消",params);
        dialog.setCallfuc(this);
        dialog.show();
    }

    /**
     * Deletes the file on disk first, then keeps every entry whose path differs, in order, which
     * drops all chunk entries of that file. Clearing and refilling keeps the same list object, so
     * references obtained through `getPictures` see the change.
     */
    private void removePicture(String picpath) {
        File file = new File(picpath);
        AppUtils.deleteFileTree(file);
        List<Picture> newList = new ArrayList<Picture>();
        for (int i = 0; i < pictures.size(); i++) {
            if (!picpath.equals(pictures.get(i).getPicturePath())) {
                newList.add(pictures.get(i));
            }
        }
        pictures.clear();
        for (int i = 0; i < newList.size(); i++) {
            pictures.add(newList.get(i));
        }
    }

    /**
     * Starts an `ElapsedTimerThread` with this activity; no other method here calls it.
     */
    public void startSendTask() {
        ElapsedTimerThread elapsedtimerthread = new ElapsedTimerThread(this);
        elapsedtimerthread.start();
    }

    /**
     * Picks the branch by dialog title. For the exit dialog ("提示"), code 0 saves the current text
     * and entries over this draft, storing a null `infoId` as "0". Any other code deletes the
     * draft record and each file once, through its last-chunk entry. "删除提示" removes a photo only
     * on code 0. The two failure dialogs save on code 0 and otherwise retry `submitReport`.
     */
    @Override
    public void recClick(String msg, int code, Map<String, Object> params) {
        if ("提示".equals(msg)) {
            if (code != 0) {
                reportDao.deleteReportAndPictures(saveId);
                for (int i = 0; i < pictures.size(); i++) {
                    if ("1".equals(pictures.get(i).getIslast())) {
                        File file = new File(pictures.get(i).getPicturePath());
                        AppUtils.deleteFileTree(file);
                    }
                }
                this.setResult(Activity.RESULT_OK);
                this.finish();
            } else {
                reportDao.updateReport(title, content, infoId == null ? "0" : infoId, pictures, saveId,lat,lon,address);
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        } else if ("删除提示".equals(msg)) {
            if (code == 0) {
                int position = Integer.parseInt(params.get("position").toString());
                String pic = params.get("pic").toString();
                removePicture(pic);
                picAdapter.notifyDataSetChanged();
            }
        } else if ("失败提示".equals(msg)) {
            if (code == 0) {
                reportDao.deleteReportAndPictures(saveId);
                reportDao.saveReport(title, content,"0", pictures,lat,lon,address);
                this.setResult(Activity.RESULT_OK);
                this.finish();
            } else {
                submitReport();
            }
        } else if ("传输失败提示".equals(msg)) {
            if (code == 0) {
                reportDao.deleteReportAndPictures(saveId);
                reportDao.saveReport(title, content,ids[0], pictures,lat,lon,address);
                for (int i = 0; i < pictures.size(); i++) {
                    if ("1".equals(pictures.get(i).getState())&&"1".equals(pictures.get(i).getIslast())) {
                        File file = new File(pictures.get(i).getPicturePath());
                        AppUtils.deleteFileTree(file);
                    }
                }
                this.setResult(Activity.RESULT_OK);
                this.finish();
            } else {
                submitReport();
            }
        } else if("删除草稿提示".equals(msg)){
            if(code == 0) {
                reportDao.deleteReportAndPictures(saveId);
                for(int i = 0; i < pictures.size(); i++) {
                    if("1".equals(pictures.get(i).getIslast())) {
                        File file = new File(pictures.get(i).getPicturePath());
                        AppUtils.deleteFileTree(file);
                    }
                }
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }
    /**
     * 提交上报信息
     */
    private void submitReport() {
        // For a record that already has an info id, only the attachments are resent. `ids` becomes
        // {infoId, null}, and the first entry is uploaded with sign 0. The progress dialog appears
        // only when there is at least one entry. An editable draft is instead checked and handed
        // to `prepareMedia`.
        if(!"0".equals(infoId)){
            ids=new String[2];
            ids[0]=infoId;
            if(pictures.size()>0) {
                uploadChunk(pictures.get(0).getExt(),pictures.get(0).getPicturePath(), pictures.get(0).getPicturename(), ids[0], 0, pictures.get(0).getStartPos(), pictures.get(0).getIslast(),pictures.get(0).getSize());
                progressDialog.show();
            }

        } else {
            title = titleEdit.getText().toString();
            content = contentEdit.getText().toString();
            // Empty title or content stops the submit with a toast; nothing is saved or sent.
            if ("".equals(title)) {
                Toast.makeText(ReportDraftActivity.this, "请输入标题！", Toast.LENGTH_LONG).show();
                return;
            }
            if ("".equals(content)) {
                Toast.makeText(ReportDraftActivity.this, "请输入内容！", Toast.LENGTH_LONG).show();
                return;
            }
            // The check uses >=, so at most 99 title characters and 499 content characters pass.
            if (title.length() >= 100) {
                Toast toast = Toast.makeText(ReportDraftActivity.this, "标题超过限定长度(100个字)!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            if (content.length() >= 500) {
                Toast toast = Toast.makeText(ReportDraftActivity.this, "内容超过限定长度(500个字)!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            progressDialog.show();
            prepareMedia(title, content);
        }
    }
    /**
     * 更新画廊的背景颜色
     */
    public void updateBackgrounds(){
        // Gives each row whose flag is true the `item_bg` background. The seven branches cover
        // every combination except all false, which changes nothing, and no branch removes a
        // background once set.
        if(hasPic==true&&hasVideo==false&&hasVoice==false){
            picLayout.setBackgroundResource(R.drawable.item_bg);
        } else if(hasPic==true&&hasVideo==true&&hasVoice==false){
            picLayout.setBackgroundResource(R.drawable.item_bg);
            videoLayout.setBackgroundResource(R.drawable.item_bg);
        } else if(hasPic==true&&hasVideo==true&&hasVoice==true){
            picLayout.setBackgroundResource(R.drawable.item_bg);
            videoLayout.setBackgroundResource(R.drawable.item_bg);
            recordLayout.setBackgroundResource(R.drawable.item_bg);
        }else if(hasPic==false&&hasVideo==true&&hasVoice==true){
            videoLayout.setBackgroundResource(R.drawable.item_bg);
            recordLayout.setBackgroundResource(R.drawable.item_bg);
        } else if(hasPic==false&&hasVideo==false&&hasVoice==true){
            recordLayout.setBackgroundResource(R.drawable.item_bg);
        } else if(hasPic==false&&hasVideo==true&&hasVoice==false){
            videoLayout.setBackgroundResource(R.drawable.item_bg);
        } else if(hasPic==true&&hasVideo==false&&hasVoice==true){
            picLayout.setBackgroundResource(R.drawable.item_bg);
            recordLayout.setBackgroundResource(R.drawable.item_bg);
        }
    }
    /**
     * 更新数据库上报地址
     * @param guid 上报信息编号
     */
    public void updateReportAddress(String guid){
        // Sends the stored latitude and longitude twice, as the raw and the "COR" values, together
        // with the address text and `locType`. `updateData` is called directly on the calling
        // thread. The map is cleared only after it has been turned into JSON.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sqlType","proc");
        params.put("sqlKey","proc_report_address_client");
        params.put("code", guid);
        params.put("LATITUDE", lat);
        params.put("LONGITTUDE", lon);
        params.put("LOCDESC", address);
        params.put("CORLATITUDE", lat);
        params.put("CORLONGITUDE", lon);
        params.put("locType", locType);
        String userString = JsonTool.maptojson(params);
        System.out.println(userString);
        params.clear();
        new PubCommonServiceImpl().updateData(userString);
    }
    /**
     * Photo gallery adapter; its `getCount` also keeps the row's visibility, the shared flags and
     * the outer container in step with the list.
     */
    public class GalleryImageAdapter extends BaseAdapter {
        /**
         * Public so the listener classes, which receive the adapter, can reach the outer activity.
         */
        public final ReportDraftActivity activity = ReportDraftActivity.this;
        private Context mContext;
        public List<Picture> pic = null;

        public GalleryImageAdapter(Context c) {
            mContext = c;
        }

        // ---返回ImageView的个数---
        public int getCount() {
            // Refreshes `pic` with the last-chunk photo entries. When there are none, it hides the
            // photo row and also the outer container if the video and voice rows are hidden too.
            // `getView` indexes `pic`, which only this method fills.
            pic = getPicturesByType("0");
            int count=0;
            if (pic == null || pic.isEmpty()) {
                hasPic=false;
                updateBackgrounds();
                picLayout.setVisibility(View.GONE);
                if(picLayout.getVisibility() == View.GONE&&videoLayout.getVisibility() == View.GONE&&recordLayout.getVisibility() == View.GONE){
                    layout.setVisibility(View.GONE);
                }
            } else {
                hasPic=true;
                updateBackgrounds();
                count=pic.size();
            }
            return count;
        }

        // ---返回位置---
        public Object getItem(int position) {
            return position;
        }

        // ---返回位置作为Id---
        public long getItemId(int position) {
            return position;
        }

        // ---返回一个ImageView对象---
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call instead of reusing `convertView`. The
            // thumbnail is loaded from the entry's path and given rounded corners.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_image_item_new, null);
            ImageButton imageView = (ImageButton) convertView.findViewById(R.id.ItemImage);
            ImageButton deleteButton = (ImageButton)convertView.findViewById(R.id.deletebtn);
            String picturePath = pic.get(position).getPicturePath();
            if (picturePath != null && !"".equals(picturePath)) {
                imageView.setBackgroundDrawable(new BitmapDrawable(ImageUtils.roundCorners(ImageUtils.loadThumbnail(ReportDraftActivity.this, picturePath))));
            }
            // Both buttons carry the item position as their tag, which their listeners read. The
            // delete button is hidden in read-only mode.
            deleteButton.setTag(position);
            deleteButton.setOnClickListener(new GalleryImageClickListener3(this));
            if(!"0".equals(ReportDraftActivity.getInfoId(ReportDraftActivity.this))){
                deleteButton.setVisibility(View.GONE);
            }
            imageView.setTag(position);
            imageView.setOnTouchListener(new GalleryImageTouchListener3(this));
            System.out.println("jjjj");
            return convertView;
        }
    }
    /**
     * Video gallery adapter over type "2" entries, following the same visibility rules as the
     * photo adapter.
     */
    public class GalleryVideoAdapter extends BaseAdapter {
        public final ReportDraftActivity activity = ReportDraftActivity.this;
        private Context mContext;
        public List<Picture> pic = null;

        public GalleryVideoAdapter(Context c) {
            mContext = c;
        }

        // ---返回ImageView的个数---
        public int getCount() {
            pic = getPicturesByType("2");
            int count=0;
            if (pic == null || pic.isEmpty()) {
                hasVideo=false;
                updateBackgrounds();
                videoLayout.setVisibility(View.GONE);
                if(picLayout.getVisibility() == View.GONE&&videoLayout.getVisibility() == View.GONE&&recordLayout.getVisibility() == View.GONE){
                    layout.setVisibility(View.GONE);
                }
            } else {
                hasVideo=true;
                updateBackgrounds();
                count=pic.size();
            }
            return count;
        }

        // ---返回位置---
        public Object getItem(int position) {
            return position;
        }

        // ---返回位置作为Id---
        public long getItemId(int position) {
            return position;
        }

        // ---返回一个ImageView对象---
        public View getView(int position, View convertView, ViewGroup parent) {
            // Video items use the shared record item layout with its time text and image hidden,
            // leaving only the play button with the video icon.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_record_item, null);
            ImageButton imageView = (ImageButton) convertView.findViewById(R.id.ItemImage);
            ImageButton playButton = (ImageButton) convertView.findViewById(R.id.ItemImage1);
            TextView timeText1 = (TextView) convertView.findViewById(R.id.time);
            timeText1.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            playButton.setTag(position);
            playButton.setImageResource(R.drawable.btn_icon_video_new);
            playButton.setOnTouchListener(new GalleryVideoTouchListener3(this));
            return convertView;
        }
    }

    /**
     * Voice gallery adapter over type "1" entries, following the same visibility rules as the
     * photo adapter.
     */
    public class GalleryVoiceAdapter extends BaseAdapter {

        public final ReportDraftActivity activity = ReportDraftActivity.this;
        private Context mContext;
        public List<Picture> pic = null;

        public GalleryVoiceAdapter(Context c) {
            mContext = c;
        }

        // ---返回ImageView的个数---
        public int getCount() {
            pic = getPicturesByType("1");
            int count=0;
            if (pic == null || pic.isEmpty()) {
                hasVoice=false;
                updateBackgrounds();
                recordLayout.setVisibility(View.GONE);
                if(picLayout.getVisibility() == View.GONE&&videoLayout.getVisibility() == View.GONE&&recordLayout.getVisibility() == View.GONE){
                    layout.setVisibility(View.GONE);
                }
            } else {
                hasVoice=true;
                updateBackgrounds();
                count=pic.size();
            }
            return count;
        }

        // ---返回位置---
        public Object getItem(int position) {
            return position;
        }

        // ---返回位置作为Id---
        public long getItemId(int position) {
            return position;
        }

        // ---返回一个ImageView对象---
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_record_item, null);
            ImageButton imageView = (ImageButton) convertView.findViewById(R.id.ItemImage);
            ImageButton playButton = (ImageButton) convertView.findViewById(R.id.ItemImage1);
            playButton.setVisibility(View.GONE);
            TextView timeText1 = (TextView) convertView.findViewById(R.id.time);
            // The entry's size field holds the recorded length, so a size of "12" shows as 12″.
            // The image button carries the position for its touch listener, and the play button is
            // hidden.
            timeText1.setText(pic.get(position).getSize() + "″");
            imageView.setTag(position);
            imageView.setOnTouchListener(new GalleryVoiceTouchListener4(this));
            return convertView;
        }
    }


}
