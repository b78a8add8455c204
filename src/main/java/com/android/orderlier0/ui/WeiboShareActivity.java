/*
 * Runs a compose-and-share screen for a short post. It starts with text and an optional image path
 * taken from the launching intent. The user can then add pictures from the camera or a picker,
 * mentions of selected people, emoji tokens, a visibility setting and a location before sending.
 * addPictures splits each image into several Picture entries, one per chunk offset, and only the
 * entry flagged as the last chunk stands for the image. PictureAdapter shows those entries plus a
 * trailing add tile. uploadChunk turns one chunk into a JSON request for UpdateAttachmentThread2,
 * and postBlog turns the finished post into a JSON request for LoadPubDataThread2. The many static
 * accessors pass this activity's live fields to the listener, handler and thread classes that
 * receive it, so state such as the picture list, indexes, mentions and location is shared through
 * them.
 */
package com.android.orderlier0.ui;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.FaceRelativeLayout;
import unnamed.ImageUtils;
import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.UploadResultHandler2;
import unnamed.ShowLocationClickListener2;
import unnamed.ResetLocationButtonListener;
import unnamed.LocationStartThread;
import unnamed.PublicVisibilityClickListener2;
import unnamed.PrivateVisibilityClickListener2;
import unnamed.TakePhotoClickListener2;
import unnamed.PickLocalImageClickListener2;
import unnamed.DismissDialogClickListener2;
import unnamed.ImageUploadThread2;
import unnamed.LoadPubDataThread2;
import unnamed.FinishActivityClickListener;
import unnamed.UpdateAttachmentThread2;
import unnamed.SendWeiboClickListener;
import unnamed.KeyboardStateListener3;
import unnamed.CloseInputPanelClickListener2;
import unnamed.SelectContactClickListener;
import unnamed.TogglePanelClickListener2;
import unnamed.ShowDetailPopupClickListener;
import unnamed.LocationToggleListener;
import unnamed.ThumbnailClickListener;
import unnamed.PictureRemoveListener;
import unnamed.PictureTouchListener3;
import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.LocationHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.Md5Util;
import unnamed.ImageUtils2;
import unnamed.NoUnderlineClickableSpan;

/**
 * 微博分享.
 */
public class WeiboShareActivity extends Activity implements FaceRelativeLayout.Rebackface, MyDialog.Receive{
    
    /** 菜单入口view. */
    private View titleView;
    /** 定位图标. */
    private TextView addrView;
    /** 删除图标. */
    private ImageView deleteView;
    /** 定位图标. */
    private TextView openView;
    /** 图片显示缩略图. */
    private ImageView imageView;
    /** 微博内容Edit.*/
    private EditText messageEdit;
    /** 微博发表提交 下一步Button. */
    private Button nextButton;
    /** 微博发表返回 取消Button. */
    private Button backButton;
    /** 照片选择. */
    private LinearLayout picLayout;
    /** 选择图片弹出菜单. */
    private LinearLayout picDetailLayout;
    /** 提醒专人. */
    private LinearLayout specialLayout;
    /** 选择表情 LinearLayout. */
    private LinearLayout emotionLayout;
    /** 可见范围 LinearLayout. */
    private LinearLayout openLayout;
    /** 全公司 TextView.*/
    private TextView allView;
    /** 指定提醒人 TextView.*/
    private TextView specialView;
    /** 缩略图列表.*/
    private MyGridView picGrid;
    /** 缩略图 adapter.*/
    private PictureAdapter picAdapter;
    /** 缩略图 集合.*/
    private List<Picture> pictures = new ArrayList<Picture>();
    /** 用户信息. */
    private UserInfo userInfo;
    /** 存储位置. */
    private int [] location = new int[2];
    /** 表情选择view.*/
    private View faceView;
    /** 表情列表. */
    private FaceRelativeLayout faceLayout;
    /** 屏幕高. */
    private int screenHeight = 480;
    /** 屏幕信息.*/
    private DisplayMetrics displayMetrics;
    /** 系统键盘展开布局.  */
    private KeyboardListenRelativeLayout keyboardLayout;
    /** 覆盖在目标View之上,屏幕其余部分是透明的.   */
    private View filterView = null;  /* 实现整个窗口是透明的,只显示一个菜单的区域. */
    /** 弹出窗口.*/
    private PopupWindow popupWindow;
    /** 微博可见控制字段. */
    private String openState = "00";
    /** 位置信息. */
    private String address;
    /** 纬度. */
    private String lat;
    /** 经度. */
    private String lon;

    /** 图片选择请求响应.  */
    private static final int ACTIVITY_PICK_PRIZE = 113;
    /** 拍照请求响应.  */
    private static final int ACTIVITY_TAKE_ZHAOPIAN = 49;
    
    /** 最大可选择数量.  */
    private int maxSelect = 5;
    //是否重复点击
    private Boolean enabled = true;
    /** 提示. */
    private TextView messageView;
    /** 显示进度条对话框.  */
    private CustomProgressDialog progressDialog = null;
    /**
     * Built in onCreate with setCancelable(false), so the back key does not close it; its message
     * TextView is cached in messageView and is only reached from outside through getUploadDialog.
     */
    private CustomDialog uploadDialog;  /* 上传数据对话框. */
    /**
     * Holds the maps chosen by the contact picker (result code 33). Within this class it only
     * grows through addAll, so choosing the same person twice stores two maps.
     */
    private List<Map<String, Object>> mentions = new ArrayList<Map<String, Object>>();
    /**
     * Within this class this is read and written only through setUploadIndex/getUploadIndex, so
     * its meaning is set by the classes that call them.
     */
    private int uploadIndex = 0;
    /**
     * Like uploadIndex, this is touched here only through setSelectIndex/getSelectIndex.
     */
    private int selectIndex = 0;
    /**
     * Public and built with this activity, so the thread and listener classes that get the
     * activity can post their results through it.
     */
    public Handler handler = new UploadResultHandler2(this);
    /**
     * Replaced wholesale by the picker result list. Callers of getSelectedFiles holding the old
     * object will see it emptied, because it is cleared first.
     */
    private ArrayList<String> selectedFiles = new ArrayList<String>();
    /**
     * Null until setLocationHelper is called from outside; getLocationHelper returns whatever was
     * last set.
     */
    private LocationHelper locationHelper; /* 坐标采集及上传. */
    /**
     * Written through setSavedPath before the camera is launched, and read when the camera result
     * arrives so the photo at this path can be watermarked.
     */
    private String savedPath;  /* 保存微博在SDCard上的路径. */
    /**
     * Static, so it is resolved once when the class loads; onCreate creates the directory if it
     * does not exist.
     */
    private static final File weiboDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/weibo"); /* 微博在SDCard上的根路径. */
    private ProgressBar progressBar; /* 进度条. */
    private AppDatabaseHelper userHelper; /* 数据库帮助类. */
    private String filePath;  /* 文件路径. */
    private Boolean pendingFlag = false; /* 待展现标识. */
    /**
     * Read and written only through getPendingPath/setPendingPath.
     */
    private String pendingPath; /* 待展现路径. */
    
    /**
     * Each static accessor below takes the activity and returns or assigns a private field
     * directly. Lists, arrays and views come back as the same objects the activity uses, so
     * changes made by callers show up here.
     */
    public static EditText getMessageEdit(WeiboShareActivity smallshareactivity){
        return smallshareactivity.messageEdit;
    }
    public static LinearLayout getPicDetailLayout(WeiboShareActivity smallshareactivity){
        return smallshareactivity.picDetailLayout;
    }
    public static File getWeiboDir(){
        return weiboDir;
    }
    public static String getSavedPath(WeiboShareActivity smallshareactivity){
        return smallshareactivity.savedPath;
    }
    public static void setSavedPath(WeiboShareActivity smallshareactivity, String savedPath){
        smallshareactivity.savedPath = savedPath;
    }
    public static List<Picture> getPictures(WeiboShareActivity smallshareactivity){
        return smallshareactivity.pictures;
    }
    public static MyGridView getPicGrid(WeiboShareActivity smallshareactivity){
        return smallshareactivity.picGrid;
    }
    public static void setPicAdapter(WeiboShareActivity smallshareactivity, PictureAdapter pictureadapter){
        smallshareactivity.picAdapter = pictureadapter;
    }
    public static PictureAdapter getPicAdapter(WeiboShareActivity smallshareactivity){
        return smallshareactivity.picAdapter;
    }
    public static View getFaceView(WeiboShareActivity smallshareactivity){
        return smallshareactivity.faceView;
    }
    public static TextView getOpenView(WeiboShareActivity smallshareactivity){
        return smallshareactivity.openView;
    }
    public static TextView getAddrView(WeiboShareActivity smallshareactivity){
        return smallshareactivity.addrView;
    }
    public static LocationHelper getLocationHelper(WeiboShareActivity smallshareactivity){
        return smallshareactivity.locationHelper;
    }
    public static void setLocationHelper(WeiboShareActivity smallshareactivity, LocationHelper locationHelper){
        smallshareactivity.locationHelper = locationHelper;
    }
    /**
     * Returns the activity's own two-element array, so values a caller writes into it are what the
     * activity holds.
     */
    public static int[] getLocation(WeiboShareActivity smallshareactivity){
        return smallshareactivity.location;
    }
    /**
     * Defaults to 480; nothing shown here assigns a new value.
     */
    public static int getScreenHeight(WeiboShareActivity smallshareactivity){
        return smallshareactivity.screenHeight;
    }
    public static void setFilterView(WeiboShareActivity smallshareactivity, View view){
        smallshareactivity.filterView = view;
    }
    public static View getFilterView(WeiboShareActivity smallshareactivity){
        return smallshareactivity.filterView;
    }
    public static PopupWindow getPopupWindow(WeiboShareActivity smallshareactivity){
        return smallshareactivity.popupWindow;
    }
    /**
     * Only drops the reference without dismissing anything; showPopup treats null as "no popup
     * yet" and builds a fresh one on the next call.
     */
    public static void clearPopupWindow(WeiboShareActivity smallshareactivity){
        smallshareactivity.popupWindow = null;
    }
    public static DisplayMetrics getDisplayMetrics(WeiboShareActivity smallshareactivity){
        // This metrics object is created empty in onCreate and is not filled by the code here.
        return smallshareactivity.displayMetrics;
    }
    public static void setMaxSelect(WeiboShareActivity smallshareactivity, int maxselect){
        smallshareactivity.maxSelect = maxselect;
    }
    public static void setEnabled(WeiboShareActivity smallshareactivity, Boolean value){
        smallshareactivity.enabled = value;
    }
    public static Boolean isEnabled(WeiboShareActivity smallshareactivity){
        return smallshareactivity.enabled;
    }
    public static CustomProgressDialog getProgressDialog(WeiboShareActivity smallshareactivity){
        return smallshareactivity.progressDialog;
    }
    /**
     * Casts the raw mentions list without copying, so this is the same list whose values were
     * stored as Object.
     */
    public static List<Map<String, String>> getMentions(WeiboShareActivity smallshareactivity){
        return (List) smallshareactivity.mentions;
    }
    public static AppDatabaseHelper getUserHelper(WeiboShareActivity smallshareactivity){
        return smallshareactivity.userHelper;
    }
    public static void setAddress(WeiboShareActivity smallshareactivity, String address){
        smallshareactivity.address = address;
    }
    public static void setLat(WeiboShareActivity smallshareactivity, String lat){
        smallshareactivity.lat = lat;
    }
    public static void setLon(WeiboShareActivity smallshareactivity, String lon){
        smallshareactivity.lon = lon;
    }
    public static void setOpenState(WeiboShareActivity smallshareactivity, String openstate){
        smallshareactivity.openState = openstate;
    }
    public static String getAddress(WeiboShareActivity smallshareactivity){
        return smallshareactivity.address;
    }
    public static String getOpenState(WeiboShareActivity smallshareactivity){
        return smallshareactivity.openState;
    }
    public static TextView getMessageView(WeiboShareActivity smallshareactivity){
        return smallshareactivity.messageView;
    }
    public static CustomDialog getUploadDialog(WeiboShareActivity smallshareactivity){
        return smallshareactivity.uploadDialog;
    }
    public static String getPendingPath(WeiboShareActivity smallshareactivity){
        return smallshareactivity.pendingPath;
    }
    public static void setPendingPath(WeiboShareActivity smallshareactivity, String s){
        smallshareactivity.pendingPath = s;
    }
    public static void setUploadIndex(WeiboShareActivity smallshareactivity, int i){
        smallshareactivity.uploadIndex = i;
    }
    public static void setSelectIndex(WeiboShareActivity smallshareactivity, int i){
        smallshareactivity.selectIndex = i;
    }
    public static int getSelectIndex(WeiboShareActivity smallshareactivity){
        return smallshareactivity.selectIndex;
    }
    public static int getUploadIndex(WeiboShareActivity smallshareactivity){
        return smallshareactivity.uploadIndex;
    }
    public static ProgressBar getProgressBar(WeiboShareActivity smallshareactivity){
        return smallshareactivity.progressBar;
    }
    public static ImageView getImageView(WeiboShareActivity smallshareactivity){
        return smallshareactivity.imageView;
    }
    public static ArrayList<String> getSelectedFiles(WeiboShareActivity smallshareactivity){
        return smallshareactivity.selectedFiles;
    }

    /* 删除确认框回调. */
    @Override
    public void recClick(String title, int button, Map<String, Object> map) {
        // Reacts only to the confirm button (0) of the dialog titled "删除提示", which confirmDelete
        // opens. The map carries "position" and "pic" (the image path); any other title or button
        // does nothing.
        if("删除提示".equals(title) && button == 0){
            Integer.parseInt(map.get("position").toString());
            // Deletion goes by path, not by position. All chunk entries that addPictures made for
            // one image share that path, so every one of them is dropped. For example, an image
            // with offsets {0, 100, 200} has three entries, and all three are removed.
            String pic = map.get("pic").toString(); /* 要删除的文件. */
            File delete = new File(pic);     /* 删除文件. */
            // The file on disk is removed before the list is changed; this runs only for the
            // "删除提示" dialog when button is 0.
            AppUtils.deleteFileTree(delete);
            // The kept entries are gathered first and then copied back into the same list object,
            // so anyone holding it through getPictures sees the smaller list.
            List newpicitems = new ArrayList();
            /* 保留未删除的图片. */
            for (int j = 0; j < getPictures(this).size(); j++) {
                String path = getPictures(this).get(j).getPicturePath();
                if (!pic.equals(path)) {/** 不是删除的项**/
                    newpicitems.add(getPictures(this).get(j));
                }
            }
            
            getPictures(this).clear();
            for (int j = 0; j < newpicitems.size(); j++) {
                 getPictures(this).add((Picture) newpicitems.get(j));
            }
            // getCount re-reads the picture list on every refresh, so this notification is what
            // makes the grid drop the deleted thumbnail.
            picAdapter.notifyDataSetChanged();
        }
    }

    /* 表情面板回调: 1 添加表情, 2 删除. */
    @Override
    public void recClick(String type, SpannableString text) {
        // Type "1" appends the emoji span at the end of the text, not at the cursor.
        if("1".equals(type)) {
            messageEdit.append(text);
            Log.e("arg2>>>>>>>>>>>>>>>>>",text + "");
        } else if("2".equals(type)) {
            // Deletion is anchored at the selection start; a value of 0 or less means nothing
            // comes before the cursor, so nothing is deleted.
            int iCursorEnd = messageEdit.getSelectionStart();
            String tmp = messageEdit.getText().toString();
            if(iCursorEnd > 0) {
                // This compares the character before the cursor; when it is "]" and a "[" comes
                // before it, the token is removed from the last such "[" up to the cursor.
                if("]".equals(tmp.substring(iCursorEnd - 1, iCursorEnd)) && tmp.lastIndexOf("[", iCursorEnd - 1) >= 0) {
                    // Example: in "hi[ab]" with the cursor at 6, the character before is "]" and
                    // the last "[" before index 5 is at 2, so 2..6 is deleted and "hi" remains. In
                    // "hi" with the cursor at 2, only "i" is deleted.
                    int end = tmp.lastIndexOf("[", iCursorEnd - 1);
                    messageEdit.getText().delete(end, iCursorEnd);
                } else
                    messageEdit.getText().delete(iCursorEnd - 1, iCursorEnd);
            }
        }

    }

    /** 显示popupWindow. */
    public final void showPopup(View contentView, View parent) { /* 显示popupWindow. */
        // The popup behaves as a toggle with three states: with no popup, one is built and shown;
        // if it is showing, it is dismissed and forgotten; if it exists but is hidden, it is
        // rebuilt and shown again.
        if (popupWindow == null) {
            // The last argument makes the popup focusable, and the transparent ColorDrawable gives
            // it an invisible background.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setOutsideTouchable(true);         /* 当点击其他区域关闭popup. */
            // Dropped below the anchor view, shifted 1 px right and 10 px down.
            popupWindow.showAsDropDown(parent, 1, 10);
            popupWindow.update();
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            } else {
                popupWindow = null;
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                // Unlike the first build, this rebuilt popup is not outside-touchable, so taps
                // outside it are not delivered to it.
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAsDropDown(parent, 1, 10);
                popupWindow.update();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {  /* 创建微博 */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_detail);
        
        ActivityHelper.getInstance();
        // The activity is registered with ActivityHelper before any views are bound.
        ActivityHelper.addActivity(this);

        /* 左上角 按钮响应事件 */
        titleView = findViewById(R.id.title_view);
        // Both title buttons live inside the title view. Their listeners receive this activity,
        // and the next button's text is set to "发送".
        nextButton = (Button) titleView.findViewById(R.id.btn_next);
        backButton = (Button) titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FinishActivityClickListener(this));
        backButton.setText("微博分享");
        nextButton.setOnClickListener(new SendWeiboClickListener(this));
        nextButton.setText("发送");

        // Makes sure the shared photo directory exists before any camera or watermark step writes
        // into it; the result of mkdirs is not checked.
        if(!weiboDir.exists()) {
            weiboDir.mkdirs();
        }
        userHelper = new AppDatabaseHelper(this);
        // Read once here. postBlog later reads the company and user ids from this object.
        userInfo = userHelper.getUserInfo();
        keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboardRelativeLayout);
        displayMetrics = new DisplayMetrics();
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener3(this));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        imageView = (ImageView) findViewById(R.id.image_id);   /* 选择图片显示缩略图. */
        picLayout = (LinearLayout) findViewById(R.id.pic_linear);  /* 照片选择. */
        specialLayout = (LinearLayout) findViewById(R.id.special_linear);/* 设置提醒专人. */
        emotionLayout = (LinearLayout) findViewById(R.id.emotion_linear);/* 点击表情后面板显示. */
        openLayout = (LinearLayout) findViewById(R.id.open_linear);/* 设置可见范围. */
        picDetailLayout = (LinearLayout) findViewById(R.id.pic_layout_detail);
        // Hidden until at least one picture has been added.
        picDetailLayout.setVisibility(View.GONE);
        picGrid = (MyGridView) findViewById(R.id.picgridview_detail); /* 缩略图显示区. */
        messageEdit = (EditText) findViewById(R.id.msgview); /* 编辑内容. */
        faceView = findViewById(R.id.facechoose);
        faceLayout = (FaceRelativeLayout) faceView.findViewById(R.id.FaceRelativeLayout);/* 表情面板. */
        faceLayout.setChgLsn(this);         /* 设置表情监听事件 */
        addrView = (TextView) findViewById(R.id.addr); /* 位置显示.*/
        deleteView = (ImageView) findViewById(R.id.delete); /* 删除有效范围.*/
        openView = (TextView) findViewById(R.id.open); /* 有效范围 现状.*/
        uploadDialog = new CustomDialog(this);
       /** 设置进度对话框的样式.  */
        uploadDialog.setCancelable(false) ;
        // The message view lives inside the upload dialog's layout, not the activity's, which is
        // why it is looked up on uploadDialog.
        messageView = (TextView) uploadDialog.findViewById(R.id.message);
        messageView.setText("正在上传数据...");
        
        picLayout.setOnClickListener(new CloseInputPanelClickListener2(this));
        specialLayout.setOnClickListener(new SelectContactClickListener(this));/* 提醒专人. */
        emotionLayout.setOnClickListener(new TogglePanelClickListener2(this));/* 点击表情后面板显示. */
        openLayout.setOnClickListener(new ShowDetailPopupClickListener(this));/* 设置可见范围. */
        imageView.setOnClickListener(new LocationToggleListener(this));/* 重新定位.*/
        addrView.setOnClickListener(new ShowLocationClickListener2(this));/* 显示位置.*/
        deleteView.setOnClickListener(new ResetLocationButtonListener(this));/* 删除有效范围.*/

        // A missing extra or the value "0" both mean there is no starting image, and that path
        // ends in the toast below.
        filePath = getIntent().getStringExtra("path");
        String content = getIntent().getStringExtra("content");
        
        // The content extra may be absent; its value is placed into the editor as it is.
        messageEdit.setText(content);

        if(filePath != null && !"0".equals(filePath)) {
            // The starting image is recorded as type "A" under a random UUID name with a .png
            // extension, whatever its real format. The grid's adapter shows only type "A".
            addPictures(filePath, UUID.randomUUID().toString() + ".png", "png", "A");
            picDetailLayout.setVisibility(View.VISIBLE);
            // The adapter is built on first use and reused afterwards; later additions just notify
            // it.
            if(picAdapter == null) {
                picAdapter = new PictureAdapter(this);
                picGrid.setAdapter(picAdapter);
            } else {
                picAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, "获取屏幕截图失败~", 1000).show();
        }

    }

    public final void startUpload() {
         // start() returns at once, so the upload work continues on the started thread and its
         // outcome arrives through other classes.
         new LocationStartThread(this).start();
    }

    /** 重新绑定控件.*/
    public final void bindFilterViews() {
        // filterView must already be set through setFilterView; these lookups are repeated each
        // time a new filter view is installed, so the listeners attach to the current one.
        allView = (TextView) filterView.findViewById(R.id.all);
        specialView = (TextView) filterView.findViewById(R.id.special);
        allView.setOnClickListener(new PublicVisibilityClickListener2(this)); /* 设置可见范围为完全公开. */
        specialView.setOnClickListener(new PrivateVisibilityClickListener2(this));/* 设置可见范围为指定人. */
    }

    /* 显示图片选择器. */
    public static void showPhotoChooser(WeiboShareActivity activity) {
        /* 取得相机菜单 */
        View weidgetItem = activity.getLayoutInflater().inflate(R.layout.photo_choose, null);
        /* 创建Widget对象, 自定义样式 */
        Dialog cameraMenu = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // The menu fills the width and wraps its height, on a transparent frame style.
        cameraMenu.setContentView(weidgetItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = cameraMenu.getWindow(); /* 得到窗口 */
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        /* 设置显示位置 */
        wl.x = 0;
        // Setting y to the full display height pushes the dialog toward the bottom edge.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        /* 设置显示大小 */
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /* 应用窗口属性 */
        cameraMenu.onWindowAttributesChanged(wl);
        /* 设置点击外围解散 */
        cameraMenu.setCanceledOnTouchOutside(true);
        // Outside taps cancel the dialog. Each button's listener receives the dialog so it can
        // close it after acting.
        cameraMenu.show();

        /* 得到Widget内各个组件对象 */
        Button take_pic = (Button) weidgetItem.findViewById(R.id.take_pic);
        Button loc_pic = (Button) weidgetItem.findViewById(R.id.loc_pic);
        Button cancle = (Button) weidgetItem.findViewById(R.id.cancle);

        take_pic.setOnClickListener(new TakePhotoClickListener2(activity, cameraMenu));
        loc_pic.setOnClickListener(new PickLocalImageClickListener2(activity, cameraMenu));
        cancle.setOnClickListener(new DismissDialogClickListener2(activity, cameraMenu));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* 返回后处理. */
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, so a cancelled camera or picker adds nothing.
        if(Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
        case 33: /* 选择人 列表. */
            // The picker returns a serializable list of maps, each with a "name" entry.
            List<Map<String, Object>> selects = (List<Map<String, Object>>) data
                    .getSerializableExtra("data"); /* 选中数据. */
            SpannableStringBuilder style = new SpannableStringBuilder();
            for(int i = 0; i < selects.size(); i++) { /* 控制显示样式. */
                int start = style.length();
                style.append("@" + selects.get(i).get("name"));
                // Each mention is its own non-underlined clickable span, with no separator between
                // mentions. For selections "A" and "BC", the text "@A@BC" is appended with spans
                // over 0..2 and 2..5 of the appended block. The exclusive-exclusive flag keeps
                // text typed at a span's edge outside it.
                style.setSpan(new NoUnderlineClickableSpan(), start, style.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageEdit.append(style);
            mentions.addAll(selects);
            break;

        case ACTIVITY_TAKE_ZHAOPIAN: { /* 拍照后，添加图片到显示列表. */
            // The photo at savedPath is watermarked, with the user data from userHelper and the
            // "06" argument. A null result adds nothing, so the grid stays unchanged.
            String watermarkedPath = ImageUtils2.watermarkPictureInPlace(userHelper, weiboDir, savedPath, "06", this);
            if(watermarkedPath != null) {
                addPictures(watermarkedPath, UUID.randomUUID().toString() + ".png", "png", "A");
                picDetailLayout.setVisibility(View.VISIBLE);
                if(picAdapter == null) {
                    picAdapter = new PictureAdapter(this);
                    picGrid.setAdapter(picAdapter);
                } else {
                    picAdapter.notifyDataSetChanged();
                }
            }
        }
            // Returns straight after the camera block; the effect is the same as the break used
            // for case 33.
            return;
        case ACTIVITY_PICK_PRIZE: { /* 保存需要上传的文件地址. */
            Bundle bundle = data.getExtras();
            // The old list is cleared before the bundle's list replaces it. If "files" is missing,
            // the field stays as that emptied list and nothing is uploaded.
            selectedFiles.clear();
            if(bundle != null && bundle.getStringArrayList("files") != null) {
                selectedFiles = bundle.getStringArrayList("files");
            }

            if(null != selectedFiles && selectedFiles.size() > 0) {
                System.out.println("listfile.size()" + selectedFiles.size());
                // A new progress dialog is created and shown before the upload thread starts, so
                // it is on screen while the thread runs; the thread can reach it through
                // getProgressDialog.
                progressDialog = CustomProgressDialog.createDialog(this);
                progressDialog.show();
                new ImageUploadThread2(this).start();
            }
            return;
        }

        default:
            return;
        }

    }

    /* 上传信息. */
    public static void postBlog(WeiboShareActivity activity, String attachmentIds) {

        Map<String, Object> params = new HashMap<String, Object>();
        // userInfo must be loaded, because the company and user ids are read from it without a
        // check.
        params.put("compId", activity.userInfo.getCompId());/* 公司编码. */
        params.put("empId", activity.userInfo.getUserId());/* 员工编码. */
        params.put("content", activity.messageEdit.getText().toString());/* 编辑内容. */
        params.put("ids", attachmentIds);/* 所有文件ID. */
        params.put("is_open", activity.openState);/* 可见范围. */
        // The text of openView decides whether a location is sent. While it reads "显示位置", empty
        // strings go out for lat, lon and addr; otherwise the stored lat, lon and address values
        // go out, even if they are null.
        if("显示位置".equals(activity.openView.getText().toString())) {
            params.put("lat", "");
            params.put("lon", "");
            params.put("addr", "");
        } else {
            params.put("lat", activity.lat);
            params.put("lon", activity.lon);
            params.put("addr", activity.address);
        }
        // The request names a stored procedure by key; the server picks the action from sqlType
        // plus sqlKey.
        params.put("sqlType", "proc");/* Sql类型为存储过程. */
        params.put("sqlKey", "proc_write_blog_client");
        String json = JsonTool.maptojson(params);
        // The JSON string is already built, so clearing the map afterwards does not change what is
        // sent.
        params.clear();
        new LoadPubDataThread2(activity, json).start();
    }

    /** 按类型提取最后一个片段的缩略图List.
     * @param type 提取图片的类型. */
    public final List<Picture> getPicturesByType(String type) {
        // Returns a new list each call, holding one entry per image: the entry whose islast is
        // "1". For example, two type-"A" images with 3 and 2 chunks give 5 entries in pictures but
        // 2 here. Callers can append to the result without touching pictures.
        List<Picture> temppicturelist = new ArrayList<Picture>();
        for(int i = 0; i < this.pictures.size(); i++) {
            String type1 = this.pictures.get(i).getType();
            if(type.equals(type1) && "1".equals(this.pictures.get(i).getIslast())) {
                temppicturelist.add(this.pictures.get(i));
            }
        }
        return temppicturelist;
    }

    /** 添加图片文件(含分割).
     * @param path 绝对路径.
     * @param filename 文件名.
     * @param ext 文件后缀名.
     * @param type 类型. */
    public final void addPictures(String path, String filename, String ext, String type) {
        // A null or empty offset array adds nothing and reports nothing.
        long[] chunkOffsets = AppUtils.getChunkOffsets(path);/** 获得分段偏移信息. */
        if(chunkOffsets != null && chunkOffsets.length > 0) {
            int length = chunkOffsets.length;
            // One Picture per offset. All of them share the path, name, extension, type and state
            // "0"; they differ only in start offset and in the islast flag, which is "1" only on
            // the final one. For example, offsets {0, 100, 200} give starts 0, 100 and 200 with
            // flags "0", "0" and "1".
            for(int i = 0; i < length; i++) {
                Picture newpicture = new Picture();
                if(i == length - 1) {
                    newpicture.setPicturePath(path);
                    newpicture.setState("0");/** 添加进来作为初始状态 ***/
                    newpicture.setExt(ext);
                    newpicture.setStartPos(chunkOffsets[i]);
                    newpicture.setIslast("1");/** 标识其是否为最后一个分段 ***/
                    newpicture.setPicturename(filename);/** 主文件名 ***/
                    newpicture.setType(type);
                } else {
                    newpicture.setPicturePath(path);
                    newpicture.setState("0");/** 添加进来作为初始状态 ***/
                    newpicture.setExt(ext);
                    newpicture.setStartPos(chunkOffsets[i]);
                    newpicture.setIslast("0");/** 标识其是否为最后一个分段 ***/
                    newpicture.setPicturename(filename);/** 主文件名 ***/
                    newpicture.setType(type);
                }
                this.pictures.add(newpicture);
            }
        }
    }

    /**
     * 上传单个片段.
     * @param ext 文件扩展名
     * @param source 源文件绝对路径
     * @param target 目标文件名(含相对路径)
     * @param uploadId 文件组标识
     * @param index 当前文件在集合中的下标
     * @param start 分块开始位置
     * @param islast "0" 读取一块, 否则读到文件末尾
     * @param timesUpload 上传次数标识*/
    public final void uploadChunk(String ext, String source, String target, String uploadId, int index, long start, String islast, String timesUpload) {
        try {
            FileChunkReader reader = new FileChunkReader(source);
            Long length = reader.getLength();
            // A start at or past the file length sends nothing.
            if(start < length) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                int year = calendar.get(calendar.YEAR); /* 取得年. */
                // The day-based server path below is built from these three values as read from
                // the calendar.
                int month = calendar.get(calendar.MONTH);/** 取得月(月份从0开始计数) **/
                int day = calendar.get(calendar.DAY_OF_MONTH);/** 取得日 **/
                long totalLength;
                FileChunkReader.Chunk chunk;
                // "0" reads a single chunk from start; any other value reads everything from start
                // to the end of the file.
                if("0".equals(islast)) {
                    chunk = reader.readChunk(start);
                    totalLength = chunk.count;
                } else {
                    chunk = reader.readToEnd(start);
                    totalLength = chunk.count;
                }

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("FileName", target);/* 文件名称. */
                // NO_WRAP keeps the Base64 text on one line, so no line breaks end up inside the
                // JSON value.
                params.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));/* 文件流. */
                params.put("start", start);/* 文件开始位置. */
                params.put("ext", ext);/* 文件扩展名. */
                // Whether this is the last piece is worked out again from the bytes actually read,
                // not from the islast argument. For example, with a 250-byte file, start 200 and
                // 50 bytes read, 250 >= 250 gives "1" plus the MD5 of the whole file, even if "0"
                // was passed in. Earlier pieces send a null MD5.
                if(totalLength + start >= length) {/** 是不是最后一个分片 **/
                    params.put("islast", "1");
                    System.out.println("1  " + islast);
                     params.put("MD5Str", Md5Util.getFileMd5(new File(source)));/** 添加md5值 **/
                } else {
                    params.put("islast", "0");
                    System.out.println("0  " + islast);
                    params.put("MD5Str", null);
                }
                params.put("TIMES", timesUpload);/** 当前为第几次上传的标识 ***/
                params.put("OPTTYPE", "W");/* 操作类型. */
                params.put("path", "/images/attachment/" + year + "/" + month + "/" + day);/* 服务器端路径. */
                params.put("UPLOADID", uploadId);/* 文件组标识. */
                params.put("sqlType", "sql");/* Sql类型为sql语句. */
                params.put("sqlKey", "sql_upload_picorvideo_client");
                String json = JsonTool.maptojson(params);
                // The index is passed along so the result of this request can be tied back to its
                // position in the collection.
                UpdateAttachmentThread2 uploadmedia = new UpdateAttachmentThread2(this, json, index);
                uploadmedia.start();
            }
        } catch(Exception exception) {
            // Any failure while reading or encoding is passed to ExceptionReporter, and no request
            // is started.
            new ExceptionReporter(this).reportException(exception);
        }
    }

    /** 确认删除框. */
    public final void confirmDelete(int index, List<Picture> newpicitems) {
         // The index is a position in the list the caller passes in; only the path at that
         // position is carried in the map to recClick.
         Map<String, Object> map = new HashMap<String, Object>();
         map.put("position", index);
         map.put("pic", newpicitems.get(index).getPicturePath());
         // The title "删除提示" is the key that recClick matches, so both places must use the same
         // string.
         MyDialog mdialog = new MyDialog(WeiboShareActivity.this, R.style.Theme_dialog,"删除提示", "确认删除吗？", "确认", "取消", map);
         mdialog.setCallfuc(this);
         mdialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** 删除图片，选择图片.*/
    public static final class PictureAdapter extends BaseAdapter {
        /**
         * One holder field shared by every getView call and reassigned on each call.
         */
        private ViewHolder holder = null;
        /**
         * Rebuilt on every getCount call; getView indexes into the list from the most recent
         * rebuild.
         */
        private List<Picture> items = null;
        private Context context;
        private final WeiboShareActivity outer;

        public static WeiboShareActivity getActivity(PictureAdapter adapter) {
            return adapter.getOuterActivity();
        }

        public PictureAdapter(Context context) {
            this.context = context;
            // The context must be a WeiboShareActivity, or this cast throws ClassCastException.
            this.outer = (WeiboShareActivity) context;
        }

        public static List getItems(PictureAdapter adapter) {
            return adapter.items;
        }

        @Override
        public final int getCount() {
            // When at least one image exists, a placeholder with islast "2" is appended as the add
            // tile. For example, 2 images give a count of 3. With no images the count is 0 and no
            // add tile is shown.
            items = outer.getPicturesByType("A");
            if(items != null && !items.isEmpty()) { /* 最后一个空图片. */
                 Picture pic = new Picture();
                 pic.setIslast("2");
                 items.add(pic);
             }
            
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns the position itself rather than a Picture.
            return position;
        }

        @Override
        public final long getItemId(int index) {
            return index;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is made on every call, but for a recycled view it is swapped for the
            // holder stored in the view's tag.
            LayoutInflater inflater = LayoutInflater.from(context);
            holder = new ViewHolder();
            if(null == convertView) {
                convertView = inflater.inflate(R.layout.weibo_image_item, null);
                holder.itemImage = (ImageButton) convertView.findViewById(R.id.ItemImage);
                holder.deleteButton = (ImageButton) convertView.findViewById(R.id.deletebtn);/* 删除按钮. */
                holder.picLayout = (LinearLayout) convertView.findViewById(R.id.pic_linear); /* 图片布局. */
                holder.takeButton = (ImageButton) convertView.findViewById(R.id.take_pic); /* 选择图片布局. */
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set both visibilities, so a recycled view that showed the add tile is
            // reset correctly for a thumbnail, and the other way around.
            if("1".equals(items.get(position).getIslast())) {
                String imagePath = items.get(position).getPicturePath();
                if(null != imagePath && !"".equals(imagePath)) {
                    // The thumbnail is loaded and its corners rounded on every bind; nothing is
                    // cached between calls.
                    Bitmap bit = ImageUtils.loadThumbnail(outer,imagePath); /** 得到原图 **/
                    BitmapDrawable bitmap = new BitmapDrawable(ImageUtils.roundCorners(bit));
                    holder.itemImage.setBackgroundDrawable(bitmap);
                }
                holder.picLayout.setVisibility(View.VISIBLE); /* 图片显示布局 */
                holder.takeButton.setVisibility(View.GONE);
            } else if("2".equals(items.get(position).getIslast())) {
                holder.picLayout.setVisibility(View.GONE); /* 图片显示布局 */
                holder.takeButton.setVisibility(View.VISIBLE);
            }

            // Tagging the buttons with the position lets the shared listener classes find the item
            // that was tapped. New listener objects are attached on every bind.
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.deleteButton.setOnClickListener(new ThumbnailClickListener(this));/* 删除. */
            holder.takeButton.setOnClickListener(new PictureRemoveListener(this));/* 添加图片. */
            holder.itemImage.setTag(Integer.valueOf(position));
            holder.itemImage.setOnTouchListener(new PictureTouchListener3(this));
            return convertView;
        }

        private WeiboShareActivity getOuterActivity() {
            return outer;
        }

        /**
         * Caches the four child views of one grid cell so they are not looked up again when the
         * view is recycled.
         */
        final class ViewHolder {
            ImageButton itemImage;
            ImageButton deleteButton;
            ImageButton takeButton;
            LinearLayout picLayout;
        }

    }

}
