/*
 * Shows a saved report again as a read-only form. onCreate measures the screen, sets up the title
 * bar, shows a progress dialog and starts a LoadReportDataThread with a JSON request built from
 * the intent's dataId and model_id. populateFields builds the views: the work name comes from the
 * first contentList row, there is one block per fieldList entry, and the attachment galleries are
 * fed from annexList. The three inner adapters re-filter annexList by file extension through
 * filterAnnexByType on every getCount and show or hide their layouts to match; the voice and video
 * adapters call downloadFile when a file is missing under messageDir. The static accessors give
 * code outside the class the handlers, the lists and the progress dialog.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyGalley;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ImageLoader;
import unnamed.ArchiveHistoryHandler;
import unnamed.LoadTemplateInfoHandler;
import unnamed.FinishClickListener12;
import unnamed.LoadReportDataThread;
import unnamed.DownloadFileThread2;
import unnamed.GalleryImageTouchListener7;
import unnamed.GalleryVideoTouchListener6;
import unnamed.VoiceItemTouchListener2;
import unnamed.AppInfoUtil;

/**
 * 为保存的数据重新填入表单
 *
 */
public class ArchiveHistoryInfoActivity extends Activity {
    /**
     * Created and shown in onCreate. It is not dismissed anywhere in this class; other code
     * reaches it through getProgressDialog.
     */
    private CustomProgressDialog progressDialog;// 进度条
    /**
     * These params objects are shared between views. matchWidthParams in particular is the same
     * instance for contentLayout, the title block, fieldsLayout and galleryLayout, so the margins
     * set on it in populateFields apply to all of them.
     */
    private LayoutParams matchParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private LayoutParams matchWidthParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    private LayoutParams wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    private LayoutParams matchHeightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    private ScrollView scrollView = null; // 表格滚动界面
    private LinearLayout fieldsLayout = null; // 从内容布局
    private LinearLayout galleryLayout;// 媒体布局（gallery）
    private View titleView;// 标题
    private Button backButton; // 返回
    private Button nextButton; // 下一步
    private TextView titleText; // 标题文字
    /**
     * Static, so it is computed once when the class loads. It is the local cache for voice and
     * video files (existence checks and download names) and the directory handed to the image
     * loader.
     */
    private static String messageDir = Environment.getExternalStorageDirectory() + "/wqsa/message";// SD卡路径
    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度
    private UserInfo userInfo = null;// 用户信息
    private TextView labelView;// 显示label
    private EditText titleEdit;// 标题输入框
    private EditText reportEdit; // 语音栏目输入框
    private EditText dateEdit; // 时间输入框
    private RadioGroup radioGroup;// 单选框
    private ImageButton voiceButton;// 语音按钮
    private LinearLayout contentLayout; // 主内容布局
    private String dataId; // 填报id
    private String modelId; // 模板id
    /**
     * Expected to hold at least one row before populateFields runs, because the work name is read
     * from its first element.
     */
    private List<Map<String, Object>> contentList = new ArrayList<Map<String, Object>>(); // 主表内容List
    private List<Map<String, Object>> secondList = new ArrayList<Map<String, Object>>(); // 主表关系人List
    /**
     * Each map needs an ANNXBYTE path. populateFields adds SaveUrl and overwrites ANNXTYPE in
     * place, and the adapters later add STORESNAME to the same maps.
     */
    private List<Map<String, Object>> annexList = new ArrayList<Map<String, Object>>(); // 主表附件List
    /**
     * One TemplateInfo per form field. getFieldType selects the widget, and getValue supplies the
     * saved answer.
     */
    private List<TemplateInfo> fieldList = new ArrayList<TemplateInfo>(); // 附表填报栏目List

    private AppDatabaseHelper userHelper = null;
    private LinearLayout imageLayout; // 图片区域
    private LinearLayout voiceLayout; // 语音区域
    private LinearLayout videoLayout; // 视频区域
    private MyGalley imageGallery; // 图片gallery
    private MyGalley voiceGallery; // 录音gallery
    private MyGalley videoGallery; // 视频gallery
    /**
     * Set in populateFields from the attachment extensions: 3gp sets hasVideo, amr sets hasVoice,
     * png sets hasImage.
     */
    private boolean hasVideo = false;// 是否有视频
    private boolean hasImage = false; // 是否有图片
    private boolean hasVoice = false; // 是否有录音
    private GalleryImageAdapter imageAdapter;// 图片adapter
    private GalleryVoiceAdapter voiceAdapter;// 录音adapter
    private GalleryVideoAdapter videoAdapter;// 视频adapter
    private String templateDir = "/wqsa/template";// 模板路径
    long fileSizeLimit = 10240 * 1000;
    int totalSizeLimit = 216000000;
    int wrapContentFlag = LayoutParams.WRAP_CONTENT;
    /**
     * Set to true when a field of type input, inputs or date is built.
     */
    boolean hasInput = false; // 附表是否有文本框和日期框
    /**
     * Both lists stay null until the matching adapter's getCount runs. Each getCount then replaces
     * the list with a fresh filtered list, and getView indexes into that latest list by position.
     */
    private List<Map<String, Object>> voiceList = null;// 录音list
    private List<Map<String, Object>> videoList = null; //视频list
    /**
     * Both handlers are built when the activity is constructed and take this instance. The static
     * getters below are the only way code outside the class reaches them.
     */
    private Handler handler = new ArchiveHistoryHandler(this);// handler
    private Handler secondHandler = new LoadTemplateInfoHandler(this);

    /**
     * Every accessor takes the activity as an explicit argument so that outside classes can reach
     * private state.
     */
    public static Handler getHandler(ArchiveHistoryInfoActivity element) {
        return element.handler;
    }

    public static Handler getSecondHandler(ArchiveHistoryInfoActivity element) {
        return element.secondHandler;
    }

    public static List getVoiceList(ArchiveHistoryInfoActivity element) {
        return element.voiceList;
    }

    public static List getVideoList(ArchiveHistoryInfoActivity element) {
        return element.videoList;
    }

    public static String getMessageDir() {
        return messageDir;
    }

    public static List getFieldList(ArchiveHistoryInfoActivity element) {
        return element.fieldList;
    }

    /**
     * Replaces the list reference, not its contents. A reference obtained earlier through a getter
     * keeps pointing at the old list, and populateFields reads whatever list is current when it
     * runs.
     */
    public static void setAnnexList(ArchiveHistoryInfoActivity element, List annexList) {
        element.annexList = annexList;
    }

    public static List getSecondList(ArchiveHistoryInfoActivity element) {
        return element.secondList;
    }

    /**
     * Like setAnnexList, this swaps the reference held by the activity.
     */
    public static void setSecondList(ArchiveHistoryInfoActivity element, List secondList) {
        element.secondList = secondList;
    }

    public static List getContentList(ArchiveHistoryInfoActivity element) {
        return element.contentList;
    }

    /**
     * populateFields reads the first element of whichever list was set last.
     */
    public static void setContentList(ArchiveHistoryInfoActivity element, List contentList) {
        element.contentList = contentList;
    }

    public static CustomProgressDialog getProgressDialog(ArchiveHistoryInfoActivity element) {
        return element.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The display metrics are read here and used by populateFields to size widgets as
        // fractions of the screen.
        super.onCreate(savedInstanceState);
        // 获取屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, which is why the content view is
        // set only after the title bar is removed.
        setContentView(R.layout.reportfrominfo);

        // 加入activitys集合
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);

        // These two values are read only after this point. populateFields divides them, for
        // example screenHeight / 16 for the title row height.
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // 接收传递进来意图
        Intent intent = getIntent();
        // A missing extra yields null, and the null goes into the request map unchanged.
        dataId = intent.getStringExtra("dataId");
        modelId = intent.getStringExtra("model_id");
        // opt_type only chooses the heading. "1" gives the work-report label, and any other value,
        // including null, gives the survey-task label.
        String optType = intent.getStringExtra("opt_type");// 来自哪里
        // 标题
        this.titleView = this.findViewById(R.id.title_view);
        this.titleText = (TextView) this.titleView.findViewById(R.id.title_text);
        this.nextButton = (Button) this.titleView.findViewById(R.id.btn_next);
        this.backButton = (Button) this.titleView.findViewById(R.id.btn_back);
        // 返回
        this.backButton.setOnClickListener(new FinishClickListener12(this));
        // 下一步
        nextButton.setVisibility(View.GONE);
        // The bottom bar and the next button are hidden because this screen only displays data.
        LinearLayout bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
        bottomlayout.setVisibility(View.GONE);

        // 滚动表格页面布局
        scrollView = (ScrollView) this.findViewById(R.id.ScrollView);
        userHelper = new AppDatabaseHelper(this);
        userInfo = userHelper.getUserInfo();
        // 主显示内容布局
        this.contentLayout = new LinearLayout(this);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // contentLayout stays detached here; populateFields fills it and puts it into scrollView.
        this.contentLayout.setLayoutParams(this.matchWidthParams);

        // 工作详情状态进入，标题改成工作详情。其他进入标题为调查任务详情
        if ("1".equals(optType)) {
            // The heading is written on the back button's text; titleText is left unchanged.
            backButton.setText("工作上报详情");
        } else {
            backButton.setText("调查任务详情");
        }

        // 显示进度条
        this.progressDialog = CustomProgressDialog.createDialog(this);
        // The dialog is shown before the loader thread starts, so it covers the whole background
        // load.
        this.progressDialog.show();

        // 为保存的数据重新抓取后台数据
        Map<String, Object> valuesMap = new HashMap<String, Object>();
        // The request names a stored procedure through sqlKey and sqlType="proc". model_id and
        // data_id are its inputs.
        valuesMap.put("model_id", modelId);
        valuesMap.put("data_id", dataId);
        valuesMap.put("appscope", "DEV_ADD");
        valuesMap.put("sqlType", "proc");
        valuesMap.put("sqlKey", "proc_getarchivehistoryInfo_client");
        // The map is serialized first, so clearing it afterwards does not affect the JSON string
        // passed to the thread.
        String json = JsonTool.maptojson(valuesMap);
        valuesMap.clear();

        // The load runs on its own thread, with this activity and the JSON request as its inputs.
        Thread druThread = new LoadReportDataThread(this,json);
        druThread.start();
    }

    /**
     * 根据抓取的数据填充界面
     */
    public final void populateFields() {
        // 表格标题字段外层布局
        LinearLayout itemLayout = new LinearLayout(this);
        // Builds the whole read-only form from contentList, fieldList and annexList. It ends by
        // adding contentLayout to scrollView, and because a ScrollView takes a single direct
        // child, a second call would throw. This setMargins call changes the shared
        // matchWidthParams, so the 20 px top and -5 px bottom margins also reach every other view
        // that uses that instance.
        this.matchWidthParams.setMargins(0, 20, 0, -5);
        itemLayout.setLayoutParams(this.matchWidthParams);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 主附表标题
        String titleName = "";
        // An empty contentList throws IndexOutOfBoundsException here. A null CONTENT shows an
        // empty title.
        if (contentList.get(0).get("CONTENT") == null) {
            titleName = "";
        } else {
            titleName = (String)contentList.get(0).get("CONTENT");
        }

        // 标题框布局
        TextView titleLabel = new TextView(this);
        titleLabel.setWidth(wrapParams.width);
        titleLabel.setHeight(screenHeight / 16);
        titleLabel.setText("  工作名称");
        titleLabel.setGravity(Gravity.LEFT);
        titleLabel.setGravity(Gravity.CENTER_VERTICAL);
        titleLabel.setTextColor(0xff495b76);
        titleLabel.setBackgroundResource(R.drawable.list_bg_press);
        titleLabel.setTextSize(18);
        itemLayout.addView(titleLabel);

        // 标题输入框布局
        titleEdit = new EditText(this);
        titleEdit.setPadding(20, 5, 20, 5);
        titleEdit.setWidth(screenWidth);
        titleEdit.setHeight(screenHeight / 14);
        titleEdit.setMaxLines(10);
        titleEdit.setText(titleName);
        titleEdit.setGravity(Gravity.LEFT);
        titleEdit.setBackgroundResource(R.drawable.list_bg);
        titleEdit.setEnabled(false);
        itemLayout.addView(titleEdit);
        // 添加到内容界面
        this.contentLayout.addView(itemLayout);

        // Holds one block per field and, at its end, the attachment area.
        fieldsLayout = new LinearLayout(this);
        fieldsLayout.setOrientation(LinearLayout.VERTICAL);
        fieldsLayout.setLayoutParams(this.matchWidthParams);
        // 定义标题栏目布局
        for (int i = 0; i < fieldList.size(); i++) {
            // 表格字段外层布局
            LinearLayout itemLayout2 = new LinearLayout(this);
            // Each row gets its own params instance. It is used for both the row and its label
            // and, for input fields, also for the value view.
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            itemLayout2.setLayoutParams(layoutParams);
            itemLayout2.setOrientation(LinearLayout.VERTICAL);
            itemLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
            // 标题label
            this.labelView = new TextView(this);
            labelView.setPadding(0, 0, 0, 0);
            // Field types other than input, inputs, date, radio and checkbox get only this label,
            // with no value view.
            labelView.setText("  " + fieldList.get(i).getFieldName()); // 标题名称
            labelView.setGravity(Gravity.LEFT);
            labelView.setGravity(Gravity.CENTER_VERTICAL);
            labelView.setTextColor(0xff495b76);
            labelView.setBackgroundResource(R.drawable.list_bg_press);
            labelView.setTextSize(18);
            itemLayout2.addView(labelView, layoutParams);

            // 文本框
            if ("input".equals(fieldList.get(i).getFieldType())) {
                hasInput = true;
                // 文本框
                this.labelView = new TextView(this);
                // Every value widget is tagged with its field index i, linking it back to the
                // entry in fieldList.
                labelView.setTag(i);
                labelView.setPadding(20, 10, 20, 5);
                labelView.setMinHeight(screenHeight / 8);
                labelView.setGravity(Gravity.LEFT);
                // Web URLs in the saved text are turned into links. The LinkMovementMethod set
                // below makes them tappable even though the text cannot be edited.
                labelView.setAutoLinkMask(Linkify.WEB_URLS);
                labelView.setTextColor(0xff888888);
                labelView.setBackgroundResource(R.drawable.list_bg);
                labelView.setText(fieldList.get(i).getValue());
                labelView.setTextSize(16);
                labelView.setMovementMethod(LinkMovementMethod.getInstance());
                itemLayout2.addView(labelView, layoutParams);
            }
            // 语音
            else if ("inputs".equals(fieldList.get(i).getFieldType())) {
                // The inflated layout supplies the voice button and the text box together. The
                // text box is disabled, and no click listener is attached to the button here.
                View audiosView = LayoutInflater.from(this).inflate(R.layout.edit_with_button, null);
                voiceButton = (ImageButton) audiosView.findViewById(R.id.voice_xfbtn);
                reportEdit = (EditText) audiosView.findViewById(R.id.reporttitle);
                this.hasInput = true;
                reportEdit.setTag(i);
                // The button carries the same field index as its text box.
                voiceButton.setTag(i);// 语音按钮设置标签
                reportEdit.setTextColor(0xff888888);
                reportEdit.setText(fieldList.get(i).getValue());
                reportEdit.setEnabled(false);
                itemLayout2.addView(audiosView);
            }
            // 时间
            else if ("date".equals(fieldList.get(i).getFieldType())) {
                hasInput = true;
                dateEdit = new EditText(this);
                dateEdit.setTag(i);
                dateEdit.setPadding(20, 10, 20, 5);
                dateEdit.setWidth(screenWidth);
                dateEdit.setLines(2);
                dateEdit.setMinLines(2);
                dateEdit.setHeight(screenHeight / 8);
                dateEdit.setGravity(Gravity.LEFT);
                dateEdit.setTextColor(0xff888888);
                dateEdit.setBackgroundResource(R.drawable.list_bg);
                dateEdit.setText(fieldList.get(i).getValue());
                dateEdit.setEnabled(false);
                itemLayout2.addView(dateEdit);
            }
            // 单选框
            else if ("radio".equals(fieldList.get(i).getFieldType())) {
                // 单选框
                String sRadioTexts[] = fieldList.get(i).getOptionName().split(";");
                // The option names and ids are parallel ';'-separated lists matched by position.
                // The count comes from the names, so an id list with fewer entries throws at
                // sRadioIds[j]. Example: names "Yes;No" with order "1;2" gives two buttons with
                // view ids 1 and 2.
                int cnt = sRadioTexts.length;
                String sRadioIds[] = fieldList.get(i).getOptionOrder().split(";");
                radioGroup = new RadioGroup(this);
                LayoutParams rprams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                radioGroup.setLayoutParams(rprams);
                radioGroup.setTag(i);
                radioGroup.setPadding(0, 0, 0, 0);
                for (int j = 0; j < cnt; j++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setBackgroundResource(R.drawable.list_bg);
                    rb.setText(sRadioTexts[j]);
                    // Each id must parse as an integer, or NumberFormatException is thrown. The
                    // parsed value becomes the button's view id.
                    rb.setId(Integer.parseInt(sRadioIds[j]));
                    rb.setPadding(85, 20, 20, 20);
                    rb.setLayoutParams(rprams);
                    rb.setGravity(Gravity.LEFT);
                    rb.setGravity(Gravity.CENTER_VERTICAL);
                    rb.setTag(j);// 单选按钮设置标签
                    rb.setTextColor(0xff495b76);
                    rb.setButtonDrawable(R.drawable.icon_single_margin_selector);
                    // 填充已选数据
                    if (fieldList.get(i).getValue().equals(sRadioTexts[j])) {
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                    }
                    // Buttons are disabled after their checked state is set, so the choice can be
                    // seen but not changed.
                    rb.setEnabled(false);
                    // Inserting at index j keeps the on-screen order the same as the option order.
                    radioGroup.addView(rb, j);
                }
                itemLayout2.addView(radioGroup);
            }
            // 多选框
            else if ("checkbox".equals(fieldList.get(i).getFieldType())) {
                // 多选框
                String checkBoxTexts[] = fieldList.get(i).getOptionName().split(";");
                String checkBoxIds[] = fieldList.get(i).getOptionOrder().split(";");
                // Unlike the radio case, the count comes from the id list, so a name list with
                // fewer entries throws at checkBoxTexts[j].
                int cnt = checkBoxIds.length;
                // The array has one null slot per option, and it is stored on the field after the
                // loop.
                String[] tempValue = new String[cnt];
                for (int j = 0; j < cnt; j++) {
                    // 每个多选框布局
                    LinearLayout checkboxLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams totleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    checkboxLayout.setLayoutParams(totleParams);
                    checkboxLayout.setOrientation(LinearLayout.HORIZONTAL);
                    checkboxLayout.setBackgroundResource(R.drawable.list_bg);
                    // 多选框
                    CheckBox cb = new CheckBox(this);
                    LinearLayout.LayoutParams cbParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    cbParams.leftMargin = 25;
                    cbParams.topMargin = 5;
                    cbParams.bottomMargin = 5;
                    cb.setLayoutParams(cbParams);
                    cb.setText(checkBoxTexts[j]);
                    cb.setPadding(70, 20, 20, 20);
                    cb.setGravity(Gravity.LEFT);
                    cb.setGravity(Gravity.CENTER_VERTICAL);
                    cb.setId(Integer.parseInt(checkBoxIds[j]));
                    cb.setTag(j);// 多选框设置标签
                    cb.setTextColor(0xff495b76);
                    // 填充已选数据
                    if ((";" + fieldList.get(i).getValue() + ";").indexOf(";" + checkBoxTexts[j] + ";") >= 0) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                    cb.setEnabled(false);
                    cb.setButtonDrawable(R.drawable.icon_multiple_selector);
                    checkboxLayout.addView(cb);
                    // Every checkbox sits in its own horizontal row that carries the list
                    // background, one row per option.
                    itemLayout2.addView(checkboxLayout);
                }
                fieldList.get(i).setTempValue(tempValue);
            }
            // 将整体栏目添加到表格主界面的栏目列表布局中
            fieldsLayout.addView(itemLayout2);
        }

        // The attachment area starts hidden and stays hidden unless an adapter's getCount finds
        // items of its type.
        galleryLayout = new LinearLayout(this);
        galleryLayout.setOrientation(LinearLayout.VERTICAL);
        galleryLayout.setLayoutParams(this.matchWidthParams);
        galleryLayout.setVisibility(View.GONE);
        imageLayout = new LinearLayout(this);
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams imageParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, screenHeight / 5);
        // The integer division runs before the multiply. With a 1080 px screen, 1080 / 10 * 3 =
        // 324, so the image block is shifted 324 px to the left. The same params object is shared
        // with imageGallery.
        imageParams.setMargins(-screenWidth / 10 * 3, -5, 0, 0);
        imageLayout.setLayoutParams(imageParams);
        imageLayout.setVisibility(View.GONE);
        // The gallery is built here, but it is placed in its layout only when attachments exist.
        imageGallery = new MyGalley(this);
        imageGallery.setLayoutParams(imageParams);
        galleryLayout.addView(imageLayout);
        videoLayout = new LinearLayout(this);
        videoLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams videoParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, screenHeight / 5);
        videoParams.setMargins(-screenWidth / 10 * 3, 0, 0, 0);

        videoLayout.setLayoutParams(videoParams);
        videoLayout.setVisibility(View.GONE);
        videoGallery = new MyGalley(this);
        videoGallery.setLayoutParams(videoParams);
        galleryLayout.addView(videoLayout);
        voiceLayout = new LinearLayout(this);
        voiceLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams voiceParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, screenHeight / 5);
        voiceParams.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
        voiceLayout.setLayoutParams(voiceParams);
        voiceLayout.setVisibility(View.GONE);
        voiceGallery = new MyGalley(this);
        voiceGallery.setLayoutParams(voiceParams);
        galleryLayout.addView(voiceLayout);
        if (annexList != null && !annexList.isEmpty()) {
            for (int i = 0; i < annexList.size(); i++) {
                // SaveUrl keeps the original path for the adapters. ANNXTYPE is then replaced by
                // the text after the last '.'. For example, "x/y/rec.amr" gives "amr", and a path
                // with no dot gives the whole string. A null ANNXBYTE throws.
                annexList.get(i).put("SaveUrl", annexList.get(i).get("ANNXBYTE"));
                String urlExt = ((String) annexList.get(i).get("ANNXBYTE"))
                        .substring(((String) annexList.get(i).get("ANNXBYTE"))
                                .lastIndexOf(".") + 1);
                System.out.println(" urlImage===" + urlExt);
                annexList.get(i).put( "ANNXTYPE", urlExt);
                System.out.println(" urlImage"
                        + annexList.get(i).get("ANNXTYPE"));
                // The extension checks are case-sensitive, and only 3gp, amr and png are
                // recognised. Other attachments stay in annexList but appear in no gallery.
                if ("3gp".equals((String)annexList.get(i).get("ANNXTYPE"))) {
                    videoLayout.setVisibility(View.VISIBLE);
                    hasVideo = true;
                }
                if ("amr".equals((String)annexList.get(i).get("ANNXTYPE"))) {
                    voiceLayout.setVisibility(View.VISIBLE);
                    hasVoice = true;
                }
                if ("png".equals((String)annexList.get(i).get("ANNXTYPE"))) {
                    imageLayout.setVisibility(View.VISIBLE);
                    hasImage = true;
                }
            }
            // The adapters and galleries are attached only when annexList is non-empty; otherwise
            // all three gallery layouts remain empty and hidden.
            imageLayout.setBackgroundResource(R.drawable.item_bg);
            videoLayout.setBackgroundResource(R.drawable.item_bg);
            voiceLayout.setBackgroundResource(R.drawable.item_bg);

            // Each adapter recomputes its own subset of annexList in getCount, so the three
            // galleries share one source list.
            imageAdapter = new GalleryImageAdapter(this);
            imageGallery.setAdapter(imageAdapter);
            voiceAdapter = new GalleryVoiceAdapter(this);
            voiceGallery.setAdapter(voiceAdapter);
            videoAdapter = new GalleryVideoAdapter(this);
            videoGallery.setAdapter(videoAdapter);

            imageLayout.addView(imageGallery);

            videoLayout.addView(videoGallery);
            voiceLayout.addView(voiceGallery);
        }

        // The attachment area always comes after the last field, even when it is hidden.
        fieldsLayout.addView(galleryLayout);

        // 添加到内容界面
        this.contentLayout.addView(fieldsLayout);
        // This is the only child added to scrollView, and a ScrollView takes a single direct
        // child.
        scrollView.addView(contentLayout);
    }

    /**
     * Feeds the image gallery with the png entries of annexList. Images come from the server path
     * prefixed by AppInfoUtil.getBaseUrl, through an ImageLoader that is given messageDir and a
     * loading drawable.
     */
    public class GalleryImageAdapter extends BaseAdapter {
        public final ArchiveHistoryInfoActivity activity = ArchiveHistoryInfoActivity.this;
        private Context mContext;
        public List<Map<String, Object>> pic = null;
        ImageLoader asyncImageLoader;
        /**
         * One holder field is shared by the adapter and overwritten on each getView call. It
         * always points at the row being bound at that moment.
         */
        ViewHolder holder = null;

        public GalleryImageAdapter(Context context) {
            mContext = context;
            this.asyncImageLoader = new ImageLoader(ArchiveHistoryInfoActivity.this, messageDir, R.drawable.new_pic_loading,
                    false, true);
        }

        /**
         * pic is rebuilt on every call, so later changes to annexList show up the next time the
         * gallery asks for its count. An empty result hides this gallery and its layout, and hides
         * the whole attachment area once all three layouts are gone. Any image makes the area
         * visible.
         */
        public int getCount() {
            int size = 0;
            pic = filterAnnexByType("png");
            System.out.println("png " + pic.size());

            if (pic == null || pic.isEmpty()) { // 如果没有数据，隐藏图层
                imageLayout.setVisibility(View.GONE);
                imageGallery.setVisibility(View.GONE);
                if (imageLayout.getVisibility() == View.GONE
                        && videoLayout.getVisibility() == View.GONE
                        && voiceLayout.getVisibility() == View.GONE) {
                    galleryLayout.setVisibility(View.GONE);
                }
            } else {
                galleryLayout.setVisibility(View.VISIBLE);
                size = pic.size();
            }
            return size;

        }

        /**
         * The position itself is returned as the item and as the item id.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in the view tag, so inflation and the findViewById
            // calls run only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.report_image_item_new, null);
                holder = new ViewHolder();
                holder.itemImage = (ImageButton) convertView.findViewById(R.id.ItemImage);
                holder.deleteButton = (ImageButton) convertView.findViewById(R.id.deletebtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // SaveUrl is a server-relative path; the base URL is prepended when the image is
            // displayed.
            String picUrl = (String)pic.get(position).get("SaveUrl");
            String imageFileName = (String)pic.get(position).get("SaveUrl");
            imageFileName = imageFileName.substring(imageFileName.lastIndexOf("/") + 1);

            // The image is tagged with its position in pic before the touch listener is attached.
            holder.itemImage.setTag(position);
            asyncImageLoader.display(AppInfoUtil.getBaseUrl() + picUrl, holder.itemImage, ArchiveHistoryInfoActivity.this);
            // The delete button is hidden because attachments cannot be removed on this screen.
            holder.deleteButton.setVisibility(View.GONE);
            holder.itemImage.setOnTouchListener(new GalleryImageTouchListener7(this));
            return convertView;
        }

        final class ViewHolder {
            ImageButton itemImage;
            ImageButton deleteButton;
        }
    }

    /**
     * Feeds the voice gallery with the amr entries. It writes the activity's voiceList, which
     * getVoiceList exposes, and starts a download for any file not yet in messageDir.
     */
    public class GalleryVoiceAdapter extends BaseAdapter {
        public final ArchiveHistoryInfoActivity activity = ArchiveHistoryInfoActivity.this;
        private Context context;

        public GalleryVoiceAdapter(Context context) {
            this.context = context;
        }

        /**
         * The filtered list is stored in the activity field rather than in the adapter, so code
         * outside the class that reads voiceList sees the result of the latest getCount.
         */
        public int getCount() {
            int size = 0;
            voiceList = filterAnnexByType("amr");
            System.out.println("amr " + voiceList.size());

            if (voiceList == null || voiceList.isEmpty()) { // 如果没有语音，隐藏图层
                voiceLayout.setVisibility(View.GONE);
                voiceGallery.setVisibility(View.GONE);
                if (imageLayout.getVisibility() == View.GONE
                        && videoLayout.getVisibility() == View.GONE
                        && voiceLayout.getVisibility() == View.GONE) {
                    galleryLayout.setVisibility(View.GONE);
                }
            } else {
                galleryLayout.setVisibility(View.VISIBLE);
                size = voiceList.size();
            }
            return size;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are not recycled. Each call inflates a fresh view and runs the file check again.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            System.out.println("vvvvvvvvvvvvvvvvv");
            System.out.println(imageLayout.getVisibility() + " "
                    + videoLayout.getVisibility() + " "
                    + voiceLayout.getVisibility() + " "
                    + galleryLayout.getVisibility());
            View view = LayoutInflater.from(context).inflate(
                    R.layout.report_record_item, null);
            ImageButton imageButton = (ImageButton) view
                    .findViewById(R.id.ItemImage);
            ImageButton imageButton1 = (ImageButton) view
                    .findViewById(R.id.ItemImage1);
            imageButton1.setVisibility(View.GONE);
            TextView textView = (TextView) view.findViewById(R.id.time);
            // ANNXDESC is shown with a ″ suffix; a null value shows as "null″".
            textView.setText((String) voiceList.get(position).get("ANNXDESC")
                    + "″");

            // The local name is the part after the last '/'. For example, "a/b/c.amr" is looked
            // for as messageDir + "/c.amr".
            String url = (String) voiceList.get(position).get("SaveUrl");
            String fileName = (String) voiceList.get(position).get("SaveUrl");

            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            // 判断文件是否存在
            if (!new File(messageDir + "/" + fileName).exists()) {
                // A missing file is fetched from CrashApplication.getUrl() plus the relative path,
                // with type 1 and this position. A file that already exists is only marked with
                // STORESNAME "1".
                downloadFile(CrashApplication.getUrl() + url, fileName, 1, position);
            } else {
                voiceList.get(position).put("STORESNAME","1");
            }

            imageButton.setTag(position);
            imageButton.setOnTouchListener(new VoiceItemTouchListener2(this));
            return view;
        }

    }

    /**
     * Feeds the video gallery with the 3gp entries. It works like the voice adapter: it stores its
     * list in videoList and downloads missing files with type 2.
     */
    public class GalleryVideoAdapter extends BaseAdapter {
        public final ArchiveHistoryInfoActivity activity = ArchiveHistoryInfoActivity.this;
        private Context context;

        public GalleryVideoAdapter(Context context) {
            this.context = context;
        }

        /**
         * videoList is reassigned on every call and then read back through getVideoList.
         */
        public int getCount() {
            int size = 0;
            videoList = filterAnnexByType("3gp");
            System.out.println("3gp " + getVideoList(ArchiveHistoryInfoActivity.this).size());

            if (getVideoList(ArchiveHistoryInfoActivity.this) == null
                    || getVideoList(ArchiveHistoryInfoActivity.this).isEmpty()) { // 如果没有视频，隐藏图层
                videoLayout.setVisibility(View.GONE);
                videoGallery.setVisibility(View.GONE);
                if (imageLayout.getVisibility() == View.GONE
                        && videoLayout.getVisibility() == View.GONE
                        && voiceLayout.getVisibility() == View.GONE) {
                    galleryLayout.setVisibility(View.GONE);
                }
            } else {
                galleryLayout.setVisibility(View.VISIBLE);
                size = getVideoList(ArchiveHistoryInfoActivity.this).size();
            }
            return size;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The row layout is the one used for voice. Here the duration text and the first button
         * are hidden, and the second button serves as the video item.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            System.out.println("jjjjjjjjjjjjj");
            System.out.println(imageLayout.getVisibility() + " "
                    + videoLayout.getVisibility() + " "
                    + voiceLayout.getVisibility() + " "
                    + galleryLayout.getVisibility());
            View view = LayoutInflater.from(context).inflate(
                    R.layout.report_record_item, null);
            ImageButton imageButton = (ImageButton) view
                    .findViewById(R.id.ItemImage);
            ImageButton imageButton1 = (ImageButton) view
                    .findViewById(R.id.ItemImage1);
            TextView textView = (TextView) view.findViewById(R.id.time);

            textView.setVisibility(View.GONE);
            imageButton.setVisibility(View.GONE);
            // The cast to Map is needed because getVideoList returns a raw List.
            String url = (String) ((Map) getVideoList(ArchiveHistoryInfoActivity.this).get(position)).get("SaveUrl");
            String fileName = (String) ((Map) getVideoList(ArchiveHistoryInfoActivity.this).get(position)).get("SaveUrl");
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            // 判断文件是否存在
            if (!new File(getMessageDir() + "/" + fileName).exists()) {
                // A missing file is fetched from CrashApplication.getUrl() plus the relative path
                // with type 2. Otherwise the entry gets STORESNAME "1", the same marker the voice
                // adapter uses.
                downloadFile(CrashApplication.getUrl() + url, fileName, 2, position);
            } else {
                ((Map) getVideoList(ArchiveHistoryInfoActivity.this).get(position)).put("STORESNAME","1");
            }
            System.out.println("jjjj" + url);

            imageButton1.setTag(position);
            imageButton1.setOnTouchListener(new GalleryVideoTouchListener6(this));
            return view;
        }
    }

    /**
     * 根据annexList及类型封装相关数据
     */
    public final List<Map<String, Object>> filterAnnexByType(String type) {
        // A new list is always returned, empty when annexList is null or empty, so callers never
        // receive null.
        List<Map<String, Object>> annexByTypeList = new ArrayList<Map<String, Object>>();
        if (annexList == null || annexList.isEmpty()) {
            return annexByTypeList;
        }
        for (int i = 0; i < annexList.size(); i++) {
            // The match is exact and case-sensitive against the ANNXTYPE that populateFields
            // derived. The returned list holds the same map objects as annexList, so values the
            // adapters put into them also appear in annexList.
            if (type.equals((String) annexList.get(i).get("ANNXTYPE"))) {
                annexByTypeList.add(this.annexList.get(i));
            }
        }
        return annexByTypeList;
    }

    /**
     * 下载文件
     */
    final void downloadFile(String url, String fileName, int type, int position) {
        // Each call starts its own thread. The call sites pass type 1 for voice and 2 for video,
        // along with the file name and the gallery position.
        Thread audioThread = new DownloadFileThread2(this, url, fileName, type, position);
        audioThread.start();
    }

}
