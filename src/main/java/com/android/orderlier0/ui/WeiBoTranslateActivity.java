/*
 * Shows one post received in the intent extra "name" and lets the user write a forwarding message
 * for it, then builds a JSON request from that message. onCreate fills the header from the post's
 * own fields or from its ORGIN_ fields, depending on IS_ORIGINAL, and attaches click listeners
 * defined in separate classes. Those listeners, the handler and the worker threads reach this
 * activity's private state through the static accessor methods. Contacts picked in another screen
 * return through onActivityResult and are added to the editor as spans and to mentionedUsers, and
 * taps in the face panel arrive through recClick. sendWeibo merges user, text, visibility and
 * location values into one map and hands the resulting JSON string to a WeiBoForwardThread.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.FaceRelativeLayout;
import com.android.orderlier.view.KeyboardListenRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WeiBoForwardHandler;
import unnamed.WeiBoLocationTextListener;
import unnamed.WeiBoLocateThread;
import unnamed.WeiBoPublicVisibilityListener;
import unnamed.WeiBoPrivateVisibilityListener;
import unnamed.WeiBoForwardThread;
import unnamed.WeiBoCancelListener;
import unnamed.WeiBoSendListener;
import unnamed.WeiBoKeyboardStateListener;
import unnamed.WeiBoContactPickListener;
import unnamed.WeiBoToggleMenuListener;
import unnamed.WeiBoShowPopupListener;
import unnamed.WeiBoLocationPopupListener;
import unnamed.WeiBoLocationRetryListener;
import unnamed.ActivityHelper;
import unnamed.LocationHelper;
import unnamed.AppDatabaseHelper;
import unnamed.EmojiManager;
import unnamed.ImageLoader;
import unnamed.NoUnderlineClickableSpan;

public class WeiBoTranslateActivity extends Activity implements FaceRelativeLayout.Rebackface {
    private AppDatabaseHelper userInfoLoader;
    private DisplayMetrics displayMetrics;
    private UserInfo userInfo;
    private KeyboardListenRelativeLayout keyboardLayout;
    /**
     * Built with a reference to this activity when the instance is created, so any code holding
     * the activity can post to it.
     */
    public Handler handler = new WeiBoForwardHandler(this);
    /**
     * A two-element buffer exposed through getLocation; nothing in this class writes to it.
     */
    private int[] location = new int[2];
    /**
     * Fixed at 480 and only read through getDefaultKeyboardHeight.
     */
    private int defaultKeyboardHeight = 480;
    private EditText messageEdit;
    private Button nextButton;
    private Button backButton;

    /**
     * Starts at 5 and is changed only through setMaxAttachCount; this class never reads it.
     */
    private int maxAttachCount = 5;

    private PopupWindow popupWindow;
    private View popupAnchor = null;

    /**
     * A boxed flag that starts true and is read and written only through isEnabled and setEnabled.
     */
    private Boolean enabled = true;
    private Boolean busy = false;

    private ImageView deleteImage;
    private CustomProgressDialog progressDialog = null;

    private View faceChooseView;
    private FaceRelativeLayout faceLayout;

    /**
     * Grows by addAll on each successful contact pick and is never cleared here, so picking the
     * same contact twice stores it twice.
     */
    private List<Map<String, Object>> mentionedUsers = new ArrayList<Map<String, Object>>();

    private TextView addrText;
    private LocationHelper helper;
    /**
     * All three values are filled through the static setters, and sendWeibo reads them unless the
     * location label shows 显示位置.
     */
    private String address, latitude, longitude;
    /**
     * Sent as is_open; it stays "00" until setIsOpen replaces it.
     */
    private String isOpen = "00";

    private ImageView backgroundImage;
    private View titleView;

    private ImageLoader imageLoader;
    private TextView tipsText;
    /**
     * This empty map is replaced in onCreate by the intent extra, which must be a Map with the
     * upper-case keys read there.
     */
    private Map<String, Object> weiboData = new HashMap<String, Object>();

    /**
     * Created in onCreate when missing, then passed to the ImageLoader as its directory.
     */
    private String picturePath = Environment.getExternalStorageDirectory() + "/wqsa/" + "weibopic";

    private LinearLayout messageLayout;

    private TextView nameText;
    private TextView commentText;

    private TextView openText;

    private LinearLayout emotionLinear;
    private LinearLayout specialLinear;
    private LinearLayout openLinear;

    private ProgressBar progressBar;
    private ImageView idImage;
    private TextView allText;
    private TextView specialText;

    /**
     * These static accessors let the helper classes, which receive only the activity instance,
     * read and write its private fields.
     */
    public static EditText getMessageEdit(WeiBoTranslateActivity activity) {
        return activity.messageEdit;
    }

    public static View getFaceChooseView(WeiBoTranslateActivity activity) {
        return activity.faceChooseView;
    }

    public static TextView getAddrText(WeiBoTranslateActivity activity) {
        return activity.addrText;
    }

    public static TextView getOpenText(WeiBoTranslateActivity activity) {
        return activity.openText;
    }

    public static void setHelper(WeiBoTranslateActivity activity, LocationHelper helper) {
        activity.helper = helper;
    }

    public static LocationHelper getHelper(WeiBoTranslateActivity activity) {
        return activity.helper;
    }

    public static int[] getLocation(WeiBoTranslateActivity activity) {
        return activity.location;
    }

    public static int getDefaultKeyboardHeight(WeiBoTranslateActivity activity) {
        return activity.defaultKeyboardHeight;
    }

    public static void setPopupAnchor(WeiBoTranslateActivity activity, View popupAnchor) {
        activity.popupAnchor = popupAnchor;
    }

    public static View getPopupAnchor(WeiBoTranslateActivity activity) {
        return activity.popupAnchor;
    }

    public static PopupWindow getPopupWindow(WeiBoTranslateActivity activity) {
        return activity.popupWindow;
    }

    /**
     * Drops the reference without dismissing the window, so the next togglePopup call builds a new
     * one.
     */
    public static void clearPopupWindow(WeiBoTranslateActivity activity) {
        activity.popupWindow = null;
    }

    public static DisplayMetrics getDisplayMetrics(WeiBoTranslateActivity activity) {
        return activity.displayMetrics;
    }

    public static void setMaxAttachCount(WeiBoTranslateActivity activity, int maxAttachCount) {
        activity.maxAttachCount = maxAttachCount;
    }

    public static void setEnabled(WeiBoTranslateActivity activity, Boolean enabled) {
        activity.enabled = enabled;
    }

    public static Boolean isEnabled(WeiBoTranslateActivity activity) {
        return activity.enabled;
    }

    /**
     * Raw cast of the same live list: callers see later additions, and the stored values are
     * really whatever the picker returned.
     */
    public static List<Map<String, String>> getMentionedUsers(WeiBoTranslateActivity activity) {
        return (List) activity.mentionedUsers;
    }

    public static void setAddress(WeiBoTranslateActivity activity, String address) {
        activity.address = address;
    }

    public static void setLatitude(WeiBoTranslateActivity activity, String latitude) {
        activity.latitude = latitude;
    }

    public static void setLongitude(WeiBoTranslateActivity activity, String longitude) {
        activity.longitude = longitude;
    }

    public static String getAddress(WeiBoTranslateActivity activity) {
        return activity.address;
    }

    public static void setIsOpen(WeiBoTranslateActivity activity, String isOpen) {
        activity.isOpen = isOpen;
    }

    public static String getIsOpen(WeiBoTranslateActivity activity) {
        return activity.isOpen;
    }

    public static ProgressBar getProgressBar(WeiBoTranslateActivity activity) {
        return activity.progressBar;
    }

    public static ImageView getIdImage(WeiBoTranslateActivity activity) {
        return activity.idImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_translate);
        ActivityHelper.getInstance();
        // Registers this screen with the shared ActivityHelper as soon as the layout is set.
        ActivityHelper.addActivity(this);
        titleView = findViewById(R.id.title_view);
        nextButton = (Button) titleView.findViewById(R.id.btn_next);
        backButton = (Button) titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new WeiBoCancelListener(this));
        backButton.setText("转发微博");

        File f = new File(picturePath);
        // The directory has to exist before the ImageLoader below is given this path.
        if (!f.exists()) {
            f.mkdirs();
        }
        // Unchecked cast; if the extra is absent this is null, and the get calls below throw a
        // NullPointerException.
        weiboData = (Map<String, Object>) getIntent().getSerializableExtra("name");
        imageLoader = new ImageLoader(this, picturePath, 0, true, false);
        nextButton.setOnClickListener(new WeiBoSendListener(this));
        nextButton.setText("发送");
        userInfoLoader = new AppDatabaseHelper(this);
        userInfo = userInfoLoader.getUserInfo();
        keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboardRelativeLayout);
        backgroundImage = (ImageView) findViewById(R.id.image_bg);
        nameText = (TextView) findViewById(R.id.weibo_name);
        commentText = (TextView) findViewById(R.id.weibo_comment);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        idImage = (ImageView) findViewById(R.id.image_id);
        messageLayout = (LinearLayout) findViewById(R.id.message);

        tipsText = (TextView) findViewById(R.id.tips);
        // Created empty and not filled here; getDisplayMetrics hands out this same object.
        displayMetrics = new DisplayMetrics();
        keyboardLayout.setOnKeyboardStateChangedListener(new WeiBoKeyboardStateListener(this));
        specialLinear = (LinearLayout) findViewById(R.id.special_linear);
        emotionLinear = (LinearLayout) findViewById(R.id.emotion_linear);
        openLinear = (LinearLayout) findViewById(R.id.open_linear);

        messageEdit = (EditText) findViewById(R.id.msgview);
        faceChooseView = findViewById(R.id.facechoose);
        faceLayout = (FaceRelativeLayout) faceChooseView.findViewById(R.id.FaceRelativeLayout);
        faceLayout.setChgLsn(this);
        addrText = (TextView) findViewById(R.id.addr);
        deleteImage = (ImageView) findViewById(R.id.delete);
        openText = (TextView) findViewById(R.id.open);

        // Only "00" takes the branch that uses the post's own fields; any other value, including a
        // missing key read as "", uses the ORGIN_ fields.
        String isOriginal = weiboData.get("IS_ORIGINAL") == null ? "" : weiboData.get("IS_ORIGINAL").toString();
        if ("00".equals(isOriginal)) {
            String photopic = weiboData.get("PHOTOPIC") == null ? "" : weiboData.get("PHOTOPIC").toString();
            imageLoader.display(CrashApplication.getUrl() + photopic, backgroundImage, this);
            String name = weiboData.get("EMPLOYEE_NAME") == null ? "" : weiboData.get("EMPLOYEE_NAME").toString();
            String content = weiboData.get("CONTENT") == null ? "" : weiboData.get("CONTENT").toString();
            String objectName = weiboData.get("OBJECTNAME") == null ? "" : weiboData.get("OBJECTNAME").toString();

            //表情解析
            SpannableString spannableString = new SpannableString(EmojiManager.getInstance().expressionToSpannable(this,content));

            if (!objectName.equals("")) {
                //@名字的高亮处理
                String[] names = objectName.split(",");
                // Each comma-separated name is marked only at its first occurrence. For example,
                // with "Ann,Bo" and content "hi @Ann, @Bo", Ann gets a span at 4..7 and Bo at
                // 10..12, and names not found in the content are skipped.
                for (int i = 0; i < names.length; i++) {
                    int start = content.indexOf(names[i]);
                    if (start >= 0) {
                        spannableString.setSpan(new NoUnderlineClickableSpan(), start, start
                                + names[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            nameText.setText(name);
            commentText.setText(spannableString);
        } else {

            String photopic = weiboData.get("ORGIN_PHOTOPIC") == null ? "" : weiboData.get("ORGIN_PHOTOPIC").toString();
            imageLoader.display(CrashApplication.getUrl() + photopic, backgroundImage, this);
            String name = weiboData.get("ORGIN_NAME") == null ? "" : weiboData.get("ORGIN_NAME").toString();
            String content = weiboData.get("ORGIN_CONTENT") == null ? "" : weiboData.get("ORGIN_CONTENT").toString();

            // When the original content is empty, the post body and image are hidden and the tips
            // text is shown instead.
            if ("".equals(content)) {
                tipsText.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.GONE);
            } else {
                tipsText.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                backgroundImage.setVisibility(View.VISIBLE);
            }
            String objectName = weiboData.get("ORGIN_OBJECTNAME") == null ? "" : weiboData.get("ORGIN_OBJECTNAME").toString();
            //表情解析
            SpannableString spannableString = new SpannableString(EmojiManager.getInstance().expressionToSpannable(this,content));

            if (!objectName.equals("")) {
                String[] names = objectName.split(",");
                for (int i = 0; i < names.length; i++) {
                    int start = content.indexOf(names[i]);
                    if (start >= 0) {
                        spannableString.setSpan(new NoUnderlineClickableSpan(), start, start
                                + names[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            nameText.setText(name);
            commentText.setText(spannableString);

            String praiseInfo = weiboData.get("PRAISE_INFO") == null ? "" : weiboData.get("PRAISE_INFO").toString();
            // Only forwarded posts prefill the editor, using their PRAISE_INFO text.
            messageEdit.setText(praiseInfo);
        }
        // These listeners are attached after the content is filled. Each one receives the activity
        // and works through the static accessors.
        specialLinear.setOnClickListener(new WeiBoContactPickListener(this));
        emotionLinear.setOnClickListener(new WeiBoToggleMenuListener(this));
        openLinear.setOnClickListener(new WeiBoShowPopupListener(this));
        idImage.setOnClickListener(new WeiBoLocationPopupListener(this));
        addrText.setOnClickListener(new WeiBoLocationRetryListener(this));
        deleteImage.setOnClickListener(new WeiBoLocationTextListener(this));

    }

    public final void loadData() {
        // Each call starts a separate WeiBoLocateThread.
        new WeiBoLocateThread(this).start();
    }

    public final void bindPopupViews() {
        // popupAnchor must already be set through setPopupAnchor, or these lookups throw a
        // NullPointerException.
        allText = (TextView) popupAnchor.findViewById(R.id.all);
        specialText = (TextView) popupAnchor.findViewById(R.id.special);
        allText.setOnClickListener(new WeiBoPublicVisibilityListener(this));
        specialText.setOnClickListener(new WeiBoPrivateVisibilityListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request 33 is handled, and results for any other request code are ignored.
                case 33:
                    List<Map<String, Object>> list = (List<Map<String, Object>>) data.getSerializableExtra("data");
                    SpannableStringBuilder spanStr = new SpannableStringBuilder();
                    // Each picked name becomes " @name", with the span covering the leading space.
                    // For names A and B, the builder becomes " @A @B" with spans 0..3 and 3..6.
                    for (int i = 0; i < list.size(); i++) {
                        int start = spanStr.length();
                        spanStr.append(" @" + list.get(i).get("name"));
                        spanStr.setSpan(new NoUnderlineClickableSpan(), start, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The mentions are added at the end of the text, not at the cursor.
                    messageEdit.append(spanStr);
                    mentionedUsers.addAll(list);
                    break;
            }
        }
    }

    /**
     * The local map shadows the weiboData field, which supplies only the post ids here. Both ids
     * are cast to String, so a non-String value throws a ClassCastException.
     */
    public static void sendWeibo(final WeiBoTranslateActivity activity, String idsString) {
        String jsonString;
        Map<String, Object> weiboData = new HashMap<String, Object>();
        weiboData.put("compId", activity.userInfo.getCompId());
        weiboData.put("empId", activity.userInfo.getUserId());
        weiboData.put("content", activity.messageEdit.getText().toString());
        weiboData.put("ids", idsString);
        weiboData.put("weibo_id", (String) activity.weiboData.get("ID"));
        weiboData.put("orginal_weibo_id", (String) activity.weiboData.get("LAST_ORIGINAL_ID"));
        weiboData.put("is_open", activity.isOpen);
        // While the label reads 显示位置, empty coordinates and address are sent; otherwise the stored
        // location values are used.
        if ("显示位置".equals(activity.openText.getText().toString())) {
            weiboData.put("lat", "");
            weiboData.put("lon", "");
            weiboData.put("addr", "");
        } else {
            weiboData.put("lat", activity.latitude);
            weiboData.put("lon", activity.longitude);
            weiboData.put("addr", activity.address);
        }
        // These two entries name the server-side procedure that the request is routed to.
        weiboData.put("sqlType", "proc");
        weiboData.put("sqlKey", "proc_weibo_write_trans_client");
        jsonString = JsonTool.maptojson(weiboData);
        // The JSON string is already built, so clearing the map does not affect what the thread
        // sends.
        weiboData.clear();
        new WeiBoForwardThread(activity, jsonString).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void recClick(String tag, SpannableString text) {

        if ("1".equals(tag)) {
            // Appends at the end of the text, whatever the cursor position.
            messageEdit.append(text);
            Log.e("arg2>>>>>>>>>>>>>>>>>", "" + text);
        } else if ("2".equals(tag)) {
            int idx = messageEdit.getSelectionStart();
            String content = messageEdit.getText().toString();
            // With the cursor at position 0 there is nothing to delete, so nothing happens.
            if (idx > 0) {
                // the character just before the cursor decides whether a whole expression is removed
                String prevChar = content.substring(idx - 1, idx);
                // A closing bracket removes everything back to the nearest earlier "[". For
                // "ok[smile]" with the cursor at 9, the "[" is found at 2, the range 2..9 is
                // deleted and "ok" remains; without a "[", only one character is removed.
                if ("]".equals(prevChar) && content.lastIndexOf("[", idx - 1) >= 0) {
                    int index = content.lastIndexOf("[", idx - 1);
                    messageEdit.getText().delete(index, idx);
                } else {
                    messageEdit.getText().delete(idx - 1, idx);
                }
            }
        }
    }

    /**
     * Handles three states: with no window, it builds one that can be closed by an outside touch;
     * with a showing window, it dismisses and drops it; with a window that exists but is hidden,
     * it builds a new one that cannot be closed by an outside touch.
     */
    public final void togglePopup(View v, View anchor) {

        if (popupWindow == null) {
            // The last argument makes the window focusable, and it is sized to its content.
            popupWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            // A transparent background drawable is set, while the animation comes from the
            // PopupAnimation style.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setOutsideTouchable(true);
            // The window is placed 1 pixel right of and 10 pixels below the anchor's bottom-left
            // corner.
            popupWindow.showAsDropDown(anchor, 1, 10);
            popupWindow.update();
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                // The reference is cleared so that the next call takes the creation branch.
                popupWindow = null;
            } else {
                popupWindow = null;
                popupWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAsDropDown(anchor, 1, 10);
                popupWindow.update();
            }
        }
    }

}
