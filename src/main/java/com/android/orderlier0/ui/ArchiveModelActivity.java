/*
 * Shows a stored work-log model as a form built at runtime from its template fields, with photo,
 * video and voice attachments, and packs the entered data and file chunks into JSON for background
 * threads. onCreate reads the model from the intent and loads its template fields and saved
 * attachments from AppDatabaseHelper. buildFormFields then creates one row per field (free text,
 * single choice or multiple choice) and three galleries whose adapters read the shared
 * pictureList. Each attachment file is kept in pictureList as one Picture per upload chunk, and
 * only the entry flagged as last stands for the file in galleries and deletions. Listener, handler
 * and thread classes declared elsewhere reach the private state through the static accessors, and
 * a model state other than "0" makes every control read-only.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup.LayoutParams;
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
import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import unnamed.ImageUtils;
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

import unnamed.AppDatabaseHelper;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AudioRecorder;
import android.util.Base64;
import unnamed.CloseClickListener7;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.ImageUtils2;
import unnamed.ModelRefreshClickListener;
import unnamed.Md5Util;
import unnamed.PickAlbumListener;
import unnamed.PhotoCaptureListener;
import unnamed.ResetClickListener2;
import unnamed.SubmitClickListener6;
import unnamed.ReportInfoThread3;
import unnamed.DialogDismissListener3;
import unnamed.ExitClickListener5;
import unnamed.UploadHandler2;
import unnamed.TimerThread2;
import unnamed.UpdateAttachmentThread3;
import unnamed.ScanClickListener2;
import unnamed.EditTextFocusListener4;
import unnamed.TemplateFocusListener;
import unnamed.RadioGroupCheckListener4;
import unnamed.CheckBoxCheckListener3;
import unnamed.SaveClickListener3;
import unnamed.ArchiveSubmitListener;
import unnamed.GalleryImageClickListener6;
import unnamed.GalleryImageTouchListener8;
import unnamed.GalleryVideoTouchListener7;
import unnamed.GalleryVoiceTouchListener8;
import unnamed.VoiceRecordListener;

public class ArchiveModelActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {

	/**
	 * Fixed folder under external storage, built once per process. It is the base directory handed
	 * to AudioRecorder and to both watermark helpers; templatePath below is a separate string that
	 * only setTemplatePath changes.
	 */
	private final static File templateDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/template");
	private LinearLayout rootLayout;
	private int screenWidth, screenHeight;
	private LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	/**
	 * One LayoutParams object shared by the title block, the form, every field row, the field
	 * titles and the attachment block. The margins onCreate sets on it (0, 20, 0, -5) therefore
	 * apply to all of those views; give a view its own params before changing any of them.
	 */
	private LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams fullHeightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	/**
	 * Stays null until onCreate assigns an UploadHandler2, so getHandler returns null if it is
	 * called before onCreate.
	 */
	private Handler handler = null;
	private ModelInfo modelInfo;
	private List<TemplateInfo> templateList = new ArrayList<TemplateInfo>();// 模板列表
	private String titleText = "";// 工作名称
	private LocationInfo locationInfo;// 当前地理位置信息
	private String templatePath = "/wqsa/template";// 处理后的图片保存路径
	private CustomDialog loadingDialog;
	private TextView messageView;
	private CustomProgressDialog progressDialog = null;
	private AppDatabaseHelper sessionHelper;
	/**
	 * Holds one Picture per chunk of each file rather than one per file; getPicturesByType keeps
	 * only the last-chunk entries when the galleries need one item per file.
	 */
	private List<Picture> pictureList = new ArrayList<Picture>();// 用于存放工作写实附件（包括照片，视频，录音）
	private TextView titleBarText;
	private View titleBarView;
	private Button editButton;
	private TextView fieldTitleText;// 表单字段标题
	private TextView infoText;

	/**
	 * Each gallery is created in buildFormFields and wrapped in its own row layout inside
	 * attachLayout, in the order photo, video, voice.
	 */
	private MyGalley picGallery,videoGallery,voiceGallery;
	private ImageButton picButton, videoButton, voiceButton;// 工作写实附件按钮
	private LinearLayout picLayout,videoLayout,voiceLayout;
	private Button submitButton;// 提交按钮
	private ImageButton scanButton;// 扫描按钮
	private GalleryImageAdapter imageAdapter;
	private GalleryVoiceAdapter voiceAdapter;
	private GalleryVideoAdapter videoAdapter;
	private LinearLayout attachLayout;// 附件布局
	private LinearLayout formLayout;// 表单布局
	private Button nextButton;
	private Button backButton;
	private EditText inputEdit, titleEdit;// 输入框
	private RadioGroup radioGroup;// 单选框组
	private AudioRecorder audioRecorder;
	private int recordSeconds;
	private View recordView;
	private PopupWindow popupWindow;
	private TextView timeView;
	private Button recordButton;
	private ImageButton recordDeleteButton;
	private ScrollView scrollView;
	/**
	 * Reset to 0 at the end of every onRecordFinished call; while it holds 2, onRecordFinished
	 * does not add the finished file to pictureList.
	 */
	private int recordState = 0;
	/**
	 * Set when an attachment of that kind is added and recomputed by each adapter's getCount;
	 * updateAttachmentVisibility reads all three.
	 */
	private boolean hasPic = false, hasVideo = false, hasVoice = false;
	/**
	 * Neither counter is read or written in this class except through the static accessors.
	 */
	private int sentCount = 0;
	private int totalCount = 0;
	// 录入结果回填的输入框下标，-1为工作名称
	public int selectedIndex = -2;

	/**
	 * The static accessors give the listener, handler and thread classes created here direct
	 * access to private fields. They return the field objects themselves, so a caller that changes
	 * the returned pictureList or templateList changes the activity's own list.
	 */
	public static TextView getInfoText(ArchiveModelActivity activity) {
		return activity.infoText;
	}

	public static Button getEditButton(ArchiveModelActivity activity) {
		return activity.editButton;
	}

	public static Button getSubmitButton(ArchiveModelActivity activity) {
		return activity.submitButton;
	}

	public static Handler getHandler(ArchiveModelActivity activity) {
		return activity.handler;
	}

	public static List<TemplateInfo> getTemplateList(ArchiveModelActivity activity) {
		return activity.templateList;
	}

	public static void setLocationInfo(ArchiveModelActivity activity, LocationInfo locationInfo) {
		activity.locationInfo = locationInfo;
	}

	public static LocationInfo getLocationInfo(ArchiveModelActivity activity) {
		return activity.locationInfo;
	}

	public static ScrollView getScrollView(ArchiveModelActivity activity) {
		return activity.scrollView;
	}

	public static AppDatabaseHelper getSessionHelper(ArchiveModelActivity activity) {
		return activity.sessionHelper;
	}

	public static void setTitleText(ArchiveModelActivity activity, String titleText) {
		activity.titleText = titleText;
	}

	public static String getTitleText(ArchiveModelActivity activity) {
		return activity.titleText;
	}

	public static ModelInfo getModelInfo(ArchiveModelActivity activity) {
		return activity.modelInfo;
	}

	public static void setTemplatePath(ArchiveModelActivity activity, String templatePath) {
		activity.templatePath = templatePath;
	}

	public static String getTemplatePath(ArchiveModelActivity activity) {
		return activity.templatePath;
	}

	public static void setUploadIds(ArchiveModelActivity activity, String[] uploadIds) {
		activity.uploadIds = uploadIds;
	}

	public static String[] getUploadIds(ArchiveModelActivity activity) {
		return activity.uploadIds;
	}

	public static File getTemplateDir() {
		return templateDir;
	}

	public static ImageButton getVoiceButton(ArchiveModelActivity activity) {
		return activity.voiceButton;
	}

	public static List<Picture> getPictureList(ArchiveModelActivity activity) {
		return activity.pictureList;
	}

	public static int getRecordState(ArchiveModelActivity activity) {
		return activity.recordState;
	}

	public static void setRecordState(ArchiveModelActivity activity, int recordState) {
		activity.recordState = recordState;
	}

	public static PopupWindow getPopupWindow(ArchiveModelActivity activity) {
		return activity.popupWindow;
	}

	public static void clearPopupWindow(ArchiveModelActivity activity) {
		activity.popupWindow = null;
	}

	public static TextView getTimeView(ArchiveModelActivity activity) {
		return activity.timeView;
	}

	public static AudioRecorder getAudioRecorder(ArchiveModelActivity activity) {
		return activity.audioRecorder;
	}

	public static void setRecordSeconds(ArchiveModelActivity activity, int recordSeconds) {
		activity.recordSeconds = recordSeconds;
	}

	public static int getRecordSeconds(ArchiveModelActivity activity) {
		return activity.recordSeconds;
	}

	public static CustomDialog getLoadingDialog(ArchiveModelActivity activity) {
		return activity.loadingDialog;
	}

	public static TextView getMessageView(ArchiveModelActivity activity) {
		return activity.messageView;
	}

	public static void setSentCount(ArchiveModelActivity activity, int sentCount) {
		activity.sentCount = sentCount;
	}

	public static void setTotalCount(ArchiveModelActivity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	public static int getTotalCount(ArchiveModelActivity activity) {
		return activity.totalCount;
	}

	public static int getSentCount(ArchiveModelActivity activity) {
		return activity.sentCount;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen size is read once and used for every size and margin computed below, for example
		// a field title height of 1920 / 16 = 120 pixels on a 1920-pixel-high screen.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Window features must be requested before content is added, so this call has to stay
		// ahead of setContentView or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.templateinfo);

		// 设置activity的堆栈处理类
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		// The dialog and its message text are prepared here but only shown by submitReport.
		this.loadingDialog = new CustomDialog(this);
		this.messageView = (TextView) loadingDialog.findViewById(R.id.message);// 加载提示语
		this.messageView.setText("正在上传数据...");

		// 获取自身传递过来的参数对象
		modelInfo = this.getIntent().getParcelableExtra("model");
		// The launching intent must carry a ModelInfo under the "model" key; getTitle throws if it
		// is absent.
		this.titleText = modelInfo.getTitle();
		// 获取相关模板信息
		sessionHelper = new AppDatabaseHelper(this);
		// Replaces the initial empty list with the template fields stored for this model id.
		this.templateList = sessionHelper.getTemplateInfos(modelInfo.getId());
		
			// The database call may return null, in which case a new empty list is used so that
			// later adds and size checks work.
			this.pictureList = sessionHelper.getReportPictures(modelInfo.getId());
		if (pictureList == null) {
			pictureList = new ArrayList<Picture>();
		} else {
			System.out.println("message.size()=" + pictureList.size());
		}

		// 定义标题栏控件
		titleBarView = this.findViewById(R.id.title_view);
		titleBarText = (TextView) titleBarView.findViewById(R.id.title_text);
		nextButton = (Button) titleBarView.findViewById(R.id.btn_next);
		backButton = (Button) titleBarView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CloseClickListener7(this)); // 返回事件处理

		// The next button is not used on this screen.
		nextButton.setVisibility(View.GONE);

		// 定义滚动条
		this.scrollView = (ScrollView) this.findViewById(R.id.ScrollView);

		// 给handler赋值
		handler = new UploadHandler2(this);

		// 步骤1.定义工作写实按钮
		picButton = (ImageButton) this.findViewById(R.id.picbtn);
		videoButton = (ImageButton) this.findViewById(R.id.videobtn);
		voiceButton = (ImageButton) this.findViewById(R.id.voicebtn);
		scanButton = (ImageButton) this.findViewById(R.id.scanbtn);
		scanButton.setOnClickListener(new ScanClickListener2(this));

		// 步骤2.动态生成表单信息
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(matchParams);

		// 首先添加工作名称字段
		LinearLayout dynamicTextLayout = new LinearLayout(this);// 首先定义submit的外层布局，主要是为了处理margin
		// These margins land on the shared fullWidthParams object and so also affect every later
		// view given that object.
		fullWidthParams.setMargins(0, 20, 0, -5);
		dynamicTextLayout.setLayoutParams(fullWidthParams);
		dynamicTextLayout.setOrientation(LinearLayout.VERTICAL);
		dynamicTextLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView titleView = new TextView(this);// 定义字段标题
		titleView.setWidth(wrapParams.width);
		titleView.setHeight(screenHeight / 16);
		titleView.setText("  工作名称");
		titleView.setGravity(Gravity.LEFT);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTextColor(0xFF495B76);
		titleView.setBackgroundResource(R.drawable.item_title_gray);
		titleView.setTextSize(18);
		dynamicTextLayout.addView(titleView);
		titleEdit = new EditText(this);
		titleEdit.setPadding(20, 5, 20, 5);
		titleEdit.setWidth(screenWidth);
		titleEdit.setHeight(screenHeight / 14);
		titleEdit.setMaxLines(10);
		titleEdit.setText(titleText);
		titleEdit.setHint("请输入工作名称");
		titleEdit.setGravity(Gravity.LEFT);
		titleEdit.setBackgroundResource(R.drawable.item_bg);
		titleEdit.setOnFocusChangeListener(new EditTextFocusListener4(this));
		// Only state "0" leaves the title editable; the same check disables every field control,
		// hides the delete buttons and hides the submit area.
		if (!modelInfo.getState().equals("0")) {
			titleEdit.setEnabled(false);
		}
		// Set before buildFormFields reads it at its end, so the scan button is shown. The field
		// initializer to false has already run at construction and does not overwrite this.
		showScan = true;
		backButton.setText("工作日志");
		dynamicTextLayout.addView(titleEdit);
		rootLayout.addView(dynamicTextLayout);

		// Must run after the title bar, buttons and scroll view are looked up above, because it
		// wires listeners to them and adds rootLayout to the scroll view.
		buildFormFields();// 构建表单项

	}
	
	/**
	 * Builds one row per template field, then the hidden attachment block, then the edit and
	 * submit buttons, and finally attaches the whole tree to the scroll view and wires the
	 * attachment buttons and adapters.
	 */
	private void buildFormFields(){
		// 向rootLayout添加表单信息
		formLayout = new LinearLayout(this);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setLayoutParams(fullWidthParams);
		// Row i always belongs to templateList entry i; the tags and child indexes below depend on
		// that.
		for (int i = 0; i < templateList.size(); i++) {
			LinearLayout dynamicLayout = new LinearLayout(this);// 首先定义submit的外层布局，主要是为了处理margin
			dynamicLayout.setLayoutParams(fullWidthParams);
			dynamicLayout.setOrientation(LinearLayout.VERTICAL);
			dynamicLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			dynamicLayout.requestFocus();
			dynamicLayout.requestFocusFromTouch();

			fieldTitleText = new TextView(this);// 定义字段标题
			fieldTitleText.setText("  " + templateList.get(i).getFieldName());
			fieldTitleText.setGravity(Gravity.LEFT);
			fieldTitleText.setGravity(Gravity.CENTER_VERTICAL);
			fieldTitleText.setTextColor(0xFF495B76);
			fieldTitleText.setBackgroundResource(R.drawable.item_title_gray);
			fieldTitleText.setTextSize(18);
			dynamicLayout.addView(fieldTitleText, fullWidthParams);

			// 处理文本输入框的场景
			if ("input".equals(templateList.get(i).getFieldType())) {
				// The field keeps only the most recently built input box; each box carries its
				// template index as a tag for TemplateFocusListener.
				inputEdit = new EditText(this);
				inputEdit.setTag(i);
				inputEdit.setPadding(20, 5, 20, 5);
				inputEdit.setMinHeight(screenHeight / 8);
				if (templateList.get(i).getValue() != null) {
					// Web links are turned on only for fields that already have a stored value.
					inputEdit.setAutoLinkMask(Linkify.WEB_URLS);
				}
				// Stored values carry line breaks as the two characters backslash and n; they are
				// turned into real newlines, so "a\nb" shows on two lines. A null value shows as
				// an empty box.
				String val = templateList.get(i).getValue() == null ? "" : templateList.get(i).getValue().replace("\\n", "\n");
				inputEdit.setText(val);
				inputEdit.setHint("请输入...");
				inputEdit.setGravity(Gravity.LEFT);
				inputEdit.setBackgroundResource(R.drawable.item_bg);
				inputEdit.setOnFocusChangeListener(new TemplateFocusListener(this));
				if (!modelInfo.getState().equals("0")) {
					inputEdit.setEnabled(false);
				}
				dynamicLayout.addView(inputEdit, fullWidthParams);
			} else if ("radio".equals(templateList.get(i).getFieldType())) {

				// 处理单选按钮的显示
				String[] optionName = templateList.get(i).getOptionName().split(";");
				int count = optionName.length;
				String[] optionOrder = templateList.get(i).getOptionOrder().split(";");

				radioGroup = new RadioGroup(this);
				LinearLayout.LayoutParams rad_Params = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				radioGroup.setLayoutParams(rad_Params);
				radioGroup.setTag(i);
				radioGroup.setPadding(25, 0, 0, 0);
				
				for (int j = 0; j < count; j++) {
					RadioButton radio = new RadioButton(this);
					radio.setHeight( screenHeight / 13);
					radio.setText(optionName[j]);
					radio.setId(Integer.parseInt(optionOrder[j]));
					radio.setPadding(65, 20, 20, 20);
					radio.setLayoutParams(rad_Params);
					radio.setGravity(Gravity.LEFT);
					radio.setGravity(Gravity.CENTER_VERTICAL);
					radio.setTag(j);
					radio.setTextColor(0xFF495B76);
					radio.setButtonDrawable(R.drawable.icon_single_selector);
					
					// The option whose name equals the stored value starts checked; if no name
					// matches, nothing is checked.
					if (optionName[j].equals(templateList.get(i).getValue())) {
						radio.setChecked(true);
					}
					if (!modelInfo.getState().equals("0")) {
						radio.setEnabled(false);
					}
					radioGroup.addView(radio, j);
				}
				// The listener receives the option count and both arrays so it can map a checked
				// id back to its option.
				radioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener4(this,count,optionOrder,optionName));

				dynamicLayout.addView(radioGroup);
			} else if ("checkbox".equals(templateList.get(i).getFieldType())) {
				// 处理复选框的场景
				String[] optionName = templateList.get(i).getOptionName().split(";");
				String[] optionOrder = templateList.get(i).getOptionOrder().split(";");
				String[] saveArray = null;
				// saveArray stays null when the stored value is null or empty, and then no
				// checkbox starts checked.
				if (templateList.get(i).getSaveValue() != null && !"".equals(templateList.get(i).getSaveValue())) {
					saveArray = templateList.get(i).getSaveValue().split(";");
				}
				LinearLayout linear;
				LinearLayout.LayoutParams check_Params;
				// Here the count comes from optionOrder, so optionName must have at least as many
				// entries.
				int count = optionOrder.length;
				CheckBox checkBox;
				String[] tempArray = new String[count];
				for (int j = 0; j < count; j++) {
					linear = new LinearLayout(this);
					linear.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					linear.setOrientation(LinearLayout.HORIZONTAL);
					linear.setBackgroundResource(R.drawable.item_bg);
					checkBox = new CheckBox(this);
					check_Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					check_Params.leftMargin = 25;
					check_Params.topMargin = 10;
					check_Params.bottomMargin = 10;
					checkBox.setLayoutParams(check_Params);
					checkBox.setText(optionName[j]);
					checkBox.setPadding(65, 20, 20, 20);
					checkBox.setWidth(screenWidth);
					checkBox.setGravity(Gravity.LEFT);
					checkBox.setGravity(Gravity.CENTER_VERTICAL);
					checkBox.setId(Integer.parseInt(optionOrder[j]));
					checkBox.setTag(j);
					checkBox.setTextColor(0xFF495B76);
					checkBox.setButtonDrawable(R.drawable.icon_multiple_selector);
					
					// tempArray keeps, at each option's index, the saved name it matched and null
					// elsewhere. With options "A;B;C" and a saved value of "A;C", it ends up as
					// [A, null, C].
					if (saveArray != null) {
						for (int k = 0; k < saveArray.length; k++) {
							if (optionName[j].equals(saveArray[k])) {
								checkBox.setChecked(true);
								tempArray[j] = saveArray[k];
							}
						}
					}
					// Each checkbox listener gets the template index i rather than the option
					// index, which is on the box's tag.
					checkBox.setOnCheckedChangeListener(new CheckBoxCheckListener3(this, i, optionName));
					if (!modelInfo.getState().equals("0")) {
						checkBox.setEnabled(false);
					}
					linear.addView(checkBox);
					dynamicLayout.addView(linear);
				}
				// The initial selection is stored on the template entry, for the checkbox
				// listeners to work with.
				templateList.get(i).setTempValue(tempArray);// 将选中数据保存至临时变量中
			}
			// Adding at index i keeps formLayout child i equal to template i; the result-filling
			// branch of onActivityResult looks rows up this way.
			formLayout.addView(dynamicLayout, i);
		}
		
		// 构建附件布局
		attachLayout = new LinearLayout(this);
		attachLayout.setOrientation(LinearLayout.VERTICAL);
		attachLayout.setLayoutParams(fullWidthParams);
		attachLayout.setVisibility(View.GONE);
		
		//照片
		picLayout = new LinearLayout(this);
		picLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams gallery_Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/5);
		// A negative left margin of three tenths of the screen width, with integer division: on a
		// 1080-pixel-wide screen, 1080 / 10 * 3 = 324, so the row starts 324 pixels to the left.
		gallery_Params.setMargins(-screenWidth / 10 * 3, -5, 0, 0);
		picLayout.setLayoutParams(gallery_Params);
		picLayout.setVisibility(View.GONE);
		// The gallery and its row layout share one LayoutParams object, so a change to one changes
		// the other.
		picGallery = new MyGalley(this);
		picGallery.setLayoutParams(gallery_Params);
		attachLayout.addView(picLayout);
		
		//视频
		videoLayout = new LinearLayout(this);
		videoLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams gallery_video = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/5);
		gallery_video.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
		videoLayout.setLayoutParams(gallery_video);
		videoLayout.setVisibility(View.GONE);
		videoGallery = new MyGalley(this);
		videoGallery.setLayoutParams(gallery_video);
		attachLayout.addView(videoLayout);
		
		//录音
		voiceLayout = new LinearLayout(this);
		voiceLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams gallery_voice = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenHeight/5);
		gallery_voice.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
		voiceLayout.setLayoutParams(gallery_voice);
		voiceLayout.setVisibility(View.GONE);
		voiceGallery = new MyGalley(this);
		voiceGallery.setLayoutParams(gallery_voice);
		attachLayout.addView(voiceLayout);
				
		// 附件布局最后放进表单中
		formLayout.addView(attachLayout);

		LinearLayout btn1 = new LinearLayout(this);// 首先定义submit的外层布局，主要是为了处理margin
		btn1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btnLayout.topMargin = screenHeight / 40;
		btn1.setLayoutParams(btnLayout);

		editButton = new Button(this);
		LinearLayout.LayoutParams saveBtn_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 12);
		saveBtn_params.setMargins(20, 0, 20, 0);
		editButton.setLayoutParams(saveBtn_params);
		editButton.setText("修  改");
		editButton.setGravity(Gravity.CENTER);
		editButton.setTextColor(0xFFFFFFFF);
		editButton.setTextSize(18);
		editButton.setBackgroundResource(R.drawable.afterwork_btn);
		btn1.addView(editButton);
		editButton.setOnClickListener(new SaveClickListener3(this));

		// 构建提交按钮
		submitButton = new Button(this);
		LinearLayout.LayoutParams submitBtn_params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 12);
		submitBtn_params.setMargins(20, 30, 20, 10);
		submitButton.setLayoutParams(submitBtn_params);
		submitButton.setText("上  报");
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setTextColor(0xFFFFFFFF);
		submitButton.setTextSize(18);
		submitButton.setBackgroundResource(R.drawable.btn_green_selector);
		submitButton.setOnClickListener(new ArchiveSubmitListener(this));
		btn1.addView(submitButton);
		// Editable models get the edit and submit buttons in the form; any other state drops them,
		// hides the bottom bar and disables the three attachment buttons.
		if (modelInfo.getState().equals("0")) {
			formLayout.addView(btn1);
		} else {
			LinearLayout bottomlayout = (LinearLayout) this.findViewById(R.id.bottomlayout);
			bottomlayout.setVisibility(View.GONE);
			picButton.setEnabled(false);
			videoButton.setEnabled(false);
			voiceButton.setEnabled(false);
		}
		rootLayout.addView(formLayout);

		// A ScrollView accepts only one direct child, so buildFormFields can run only once per
		// activity instance.
		this.scrollView.addView(rootLayout);// 把rootLayout添加到滚动条里面

		// 步骤3.设置附件按钮的监听事件
		if (pictureList != null && !pictureList.isEmpty()) {
			attachLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < pictureList.size(); i++) {
				if ("3gp".equals(pictureList.get(i).getExt())) {
					this.videoLayout.setVisibility(View.VISIBLE);
				}
				if ("amr".equals(pictureList.get(i).getExt())) {
					this.voiceLayout.setVisibility(View.VISIBLE);
				}
				if ("png".equals(pictureList.get(i).getExt())) {
					this.picLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		
		picButton.setOnClickListener(new ResetClickListener2(this));
		videoButton.setOnClickListener(new SubmitClickListener6(this));

		// The decor view is handed to the voice listener; initLayout takes such a view as the
		// anchor for the recording popup.
		View myView = this.getWindow().getDecorView();
		long mFileSize = maxFileSize;
		// maxRecordDuration already holds its declared value here, because field initializers run
		// when the activity is constructed, before onCreate.
		int maxDurationMs = this.maxRecordDuration;
		String baseDirectory = templateDir.getAbsolutePath();
		this.audioRecorder = new AudioRecorder(maxDurationMs, baseDirectory);
		// Registers this activity as the VoiceRecordListener, whose onRecordFinished adds the new
		// file to pictureList.
		this.audioRecorder.listener = this;
		voiceButton.setOnClickListener(new ModelRefreshClickListener(this, myView));//录音动作
		
		// The adapters hold no copy of the data; every getCount filters pictureList again, so
		// notifyDataSetChanged after changing the list is enough to refresh them.
		imageAdapter = new GalleryImageAdapter(this);// 照片展示
		picGallery.setAdapter(imageAdapter);
		picLayout.addView(picGallery);
		
		videoAdapter = new GalleryVideoAdapter(this);//视频展示
		videoGallery.setAdapter(videoAdapter);
		videoLayout.addView(videoGallery);
		
		voiceAdapter = new GalleryVoiceAdapter(this);//录音展示
		voiceGallery.setAdapter(voiceAdapter);
		voiceLayout.addView(voiceGallery);
		
		//扫描按钮布局
		if(!showScan){
			scanButton.setVisibility(View.GONE);
		}else{
			scanButton.setVisibility(View.VISIBLE);
		}
	}

	boolean showScan = false;
	/**
	 * Filled through setUploadIds; uploadChunk reads element 0, so it must be set before any chunk
	 * upload starts.
	 */
	private String[] uploadIds;
	
	/**
	 * Offers two choices: the negative button gets PickAlbumListener and the positive button gets
	 * PhotoCaptureListener.
	 */
	public static void showPickDialog(final ArchiveModelActivity sctx) {
		  new AlertDialog.Builder(sctx).setTitle("上传图片...").setNegativeButton("相册",new PickAlbumListener(sctx)).setPositiveButton("拍照", new PhotoCaptureListener(sctx)).show();
	}
	
	/**
	 * Builds the report as a map, converts it with JsonTool, shows the loading dialog and starts
	 * ReportInfoThread3 with the JSON text. The field ids and values come from the caller already
	 * joined.
	 */
	public final void submitReport(String field_ids,String field_value){
		// 组装提交按钮中的参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_employee_id", sessionHelper.getUserInfo().getUserId());
		map.put("in_model_id", modelInfo.getModel_id());// 模板id
		map.put("title", titleText);// 工作名称

		// 变量值
		if (locationInfo != null) {
			map.put("LONGITTUDE", locationInfo.getLongittude());// 经度
			map.put("LATITUDE", locationInfo.getLatitude());// 纬度
			map.put("CORLONGITUDE", locationInfo.getCorLongitude());// 纠偏经度
			map.put("CORLATITUDE", locationInfo.getCorLatitude());// 纠偏纬度
			map.put("LOCDESC", locationInfo.getLocDesc());// 地址
		} else {
			// Stored coordinates count only when the latitude is non-null and is none of "0.0", ""
			// or "null"; only the latitude is checked, and the other four values are taken as they
			// are.
			if (modelInfo.getLatitude() != null&& !modelInfo.getLatitude().equals("0.0")&&!"".equals(modelInfo.getLatitude())&&!"null".equals(modelInfo.getLatitude())) {
				map.put("LONGITTUDE", modelInfo.getLongititude());// 经度
				map.put("LATITUDE", modelInfo.getLatitude());// 纬度
				map.put("CORLONGITUDE", modelInfo.getCorlongititude());// 纠偏经度
				map.put("CORLATITUDE", modelInfo.getCorlatitude());// 纠偏纬度
				map.put("LOCDESC", modelInfo.getLocDesc());// 地址
			} else {
				map.put("LONGITTUDE", "''");// 经度
				map.put("LATITUDE", "''");// 纬度
				map.put("CORLONGITUDE", "''");// 纠偏经度
				map.put("CORLATITUDE", "''");// 纠偏纬度
				map.put("LOCDESC", "''");// 地址
			}
		}

		// A missing task result id is sent as the text '' rather than left out.
		map.put("in_task_id",modelInfo.getTask_result_id() == null ? "''" : modelInfo.getTask_result_id());// 任务id
		map.put("optType", modelInfo.getOptType());// 任务结果操作类型
		map.put("in_compId", sessionHelper.getUserInfo().getCompId());
		map.put("field_ids", field_ids);
		map.put("field_value", field_value);
		map.put("sqlType", "proc");
		map.put("sqlKey", "sql_model_data_upload_client");

		System.out.println(modelInfo.getTask_result_id()+"-"+modelInfo.getOptType()+"-"+field_ids+"-"+field_value);
		// The map is cleared once serialized, because only the JSON string goes to the thread.
		String sb = JsonTool.maptojson(map);
		map.clear();
		// The dialog is shown before the thread starts, so it is already visible while the work
		// runs.
		loadingDialog.show();
		new ReportInfoThread3(this, sb).start();// 提交数据到服务器
	}
	
	/**
	 * Back finishes the activity at once and reports the key as handled, skipping the default back
	 * handling; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键直接关闭页面
			finish();
			isBack = true;
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}
	
	/**
	 * Toggles the recording popup. The view is inflated on the first call and reused afterwards,
	 * but its buttons and the "00:00" label are rebound on every call. With no popup one is
	 * created and shown; a showing popup is dismissed and dropped; a hidden one is replaced by a
	 * new one.
	 */
	public void initLayout(View myView) {
		
		if(recordView == null)
			this.recordView = getLayoutInflater().inflate(R.layout.report_record, null);
		this.timeView = (TextView)recordView.findViewById(R.id.time);
		this.recordButton = (Button)recordView.findViewById(R.id.recordbtn);
		this.recordDeleteButton=(ImageButton)recordView.findViewById(R.id.recorddelete);
		this.timeView.setText("00:00");
		this.recordButton.setOnClickListener(new DialogDismissListener3(this));
		this.recordDeleteButton.setOnClickListener(new ExitClickListener5(this));
		
		View myLayout = recordView;
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		
		if(this.popupWindow == null) {
			this.popupWindow = new PopupWindow(myLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			this.popupWindow.setOutsideTouchable(false);
			// Offsets are a twentieth of each screen dimension, for example 54 and 96 pixels on a
			// 1080 by 1920 screen.
			this.popupWindow.showAtLocation(myView, Gravity.CENTER, screenWidth / 20, screenHeight / 20);
	        // The background is set after showing, so update() is called to apply it to the
	        // visible popup.
	        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	        this.popupWindow.update();
		} else {
			// A second call while the popup is up only closes it and clears the field, so the next
			// call builds a new popup.
			if(this.popupWindow.isShowing()) {
				this.popupWindow.dismiss();
				this.popupWindow = null;
			} else {
				this.popupWindow = null;
		        this.popupWindow =  new PopupWindow(myLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		        this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
		        this.popupWindow.setOutsideTouchable(false);
		        this.popupWindow.showAtLocation(myView, Gravity.CENTER, screenWidth / 20, screenHeight / 20);
		        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		        this.popupWindow.update();
			}
		}
	}
	
	// 获取结果回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores every result that is not RESULT_OK. Request codes 0 and 2 add a watermarked
		// photo, 3 adds a captured video, 5 and 6 delete the file at the returned path, and 7
		// appends returned text to the field chosen by selectedIndex.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:// 拍照返回
				// The helper returns the path of the processed photo; a null result adds nothing
				// and leaves the layout unchanged.
				String path = ImageUtils2.watermarkPicture(
						sessionHelper, templateDir, templatePath, "05", this);
				if(path!=null){
					// Photos get a random name ending in .png, type "0" and size "0"; addPictures
					// may add several chunk entries for the one file.
					addPictures(path, UUID.randomUUID().toString()+".png", "png", "0", "0");
					imageAdapter.notifyDataSetChanged();
					// The attachment block, photo row and gallery are each revealed only if
					// hidden, since any of them may have been hidden by an adapter's getCount when
					// its list was empty.
					if(this.attachLayout.getVisibility() == View.GONE){
						this.attachLayout.setVisibility(View.VISIBLE);
					}
					if(this.picLayout.getVisibility() == View.GONE){
						this.picLayout.setVisibility(View.VISIBLE);
					}
					if(this.picGallery.getVisibility() == View.GONE){
						this.picGallery.setVisibility(View.VISIBLE);
					}
					hasPic = true;
				}
				
				break;
			case 2:// 相册返回
				
				// Same as the camera branch, but the source image comes from the returned content
				// Uri.
				path = ImageUtils2.watermarkUri(data.getData(), sessionHelper, templateDir, this);
				if(path!=null){
					addPictures(path, UUID.randomUUID().toString()+".png", "png", "0", "0");
					imageAdapter.notifyDataSetChanged();
					if(this.attachLayout.getVisibility() == View.GONE){
						this.attachLayout.setVisibility(View.VISIBLE);
					}
					if(this.picLayout.getVisibility() == View.GONE){
						this.picLayout.setVisibility(View.VISIBLE);
					}
					if(this.picGallery.getVisibility() == View.GONE){
						this.picGallery.setVisibility(View.VISIBLE);
					}
					hasPic = true;
				}
				
				break;
			case 3:// 摄像返回
				 if (resultCode == RESULT_OK) {  
			            Uri uri = data.getData();
			            // The file path of the video is read from the MediaStore DATA column of
			            // the first row; an empty cursor adds nothing, and the cursor is closed
			            // either way.
			            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);  
			            if (cursor.moveToNext()) {  
			                String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
			                // Videos use type "2" and size "0".
			                addPictures(videoPath, UUID.randomUUID().toString()+".3gp", "3gp", "2", "0");
			                if(this.attachLayout.getVisibility() == View.GONE){
			                	this.attachLayout.setVisibility(View.VISIBLE);
			                }
			                if(this.videoLayout.getVisibility() == View.GONE){
			                	this.videoLayout.setVisibility(View.VISIBLE);
			                }
			                videoAdapter.notifyDataSetChanged();
			                hasVideo = true;
			            }  
			            cursor.close();
			            
			         }  
				
				break;
			case 5:// 录音返回
				// Removes the file named in the "path" extra along with all its chunk entries,
				// then refreshes the voice gallery; a null or empty path does nothing.
				String ttt = data.getStringExtra("path");
				System.out.println("tttt="+ttt);
				if(ttt!=null&&!"".equals(ttt)){
					removePicture(ttt);
		            voiceAdapter.notifyDataSetChanged();
				}
				
				break;
				
			case 6:// 播放返回
				// Same as case 5 for a video path, refreshing the video gallery instead.
				String vvv = data.getStringExtra("path");
				System.out.println("tttt="+vvv);
				if(vvv!=null&&!"".equals(vvv)){
					removePicture(vvv);
					videoAdapter.notifyDataSetChanged();
				}
			
				break;
				
			case 7:// 执行录入跟输入结果的回调
				// The returned text in "str" is appended, not substituted. selectedIndex -2 means
				// no target, -1 the title box, and 0 or more a form row.
				Bundle bundle = data.getExtras();
				String result = bundle.getString("str");
				if (selectedIndex > -2) {
					if (selectedIndex == -1) {
						titleEdit.setText(titleEdit.getText().toString() + result);
					} else {
						LinearLayout dynamicLayout = (LinearLayout) formLayout
								.getChildAt(selectedIndex);
						EditText editText = (EditText) dynamicLayout
								.getChildAt(1);
						editText.setText(editText.getText().toString() + result);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Starts a new TimerThread2 on each call, with no check for one already running.
	 */
	public final void startTimer() {
		new TimerThread2(this).start();

	}
	
	
	/**
	 * Sends the part of the file at path that starts at byte offset count. Nothing happens when
	 * count is at or beyond the file length. OPTTYPE "0" reads one chunk and any other value reads
	 * to the end. Failures are passed to ExceptionReporter and not rethrown.
	 */
	public final void uploadChunk(String ext, String path, String fileName, int isLast, long count, String OPTTYPE, String times){
		try {
			FileChunkReader fr = new FileChunkReader(path);
			Long _len = fr.getLength();

			if (count < _len) {// 临时文件是否已经上传完毕
				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				FileChunkReader.Chunk chunk;
				long length;
				if ("0".equals(OPTTYPE)) {
					chunk = fr.readChunk(count);
					length = chunk.count;
				} else {
					chunk = fr.readToEnd(count);
					length = chunk.count;
				}

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("FileName", fileName);
				// NO_WRAP keeps the Base64 text on a single line, so it sits in one JSON string
				// without embedded line breaks.
				map.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				map.put("start", count);
				map.put("ext",ext);

				// The chunk is last when it reaches the file end. For a 250000-byte file read from
				// 204800 with 45200 bytes returned, 204800 + 45200 = 250000, so islast is "1" and
				// the MD5 of the whole file is attached.
				if ((length + count) >= _len) {// 是否传输完毕
					map.put("islast", "1");
					System.out.println("1  "+OPTTYPE);
					File file = new File(path);
					map.put("MD5Str", Md5Util.getFileMd5(file));
				} else {
					map.put("islast", "0");
					System.out.println("0  "+OPTTYPE);
					map.put("MD5Str", null);
				}
				map.put("TIMES", times);
				// The OPTTYPE sent to the server is always "A"; the argument of the same name only
				// selects the read mode above.
				map.put("OPTTYPE", "A");
				// The folder path is built from the current Calendar YEAR, MONTH and DAY_OF_MONTH
				// field values of a China-locale calendar.
				map.put("path", "/images/attachment/" + year + "/" + month + "/" + day+ "");
				map.put("UPLOADID", uploadIds[0]);
				map.put("IN_EMPLOYEEID", sessionHelper.getUserInfo().getUserId());
				map.put("sqlType", "proc");
				map.put("sqlKey", "sql_model_image_upload_new");
				String sb = JsonTool.maptojson(map);
				// The isLast argument goes to the thread unchanged and does not depend on the
				// islast value computed above.
				new UpdateAttachmentThread3(this, sb, isLast).start();
			}
		} catch (Exception ex){
			new ExceptionReporter(this).reportException(ex);
	    }
	}
	
	// 附件大小上限及录音时长上限
	long maxFileSize = 10240000L;
	/**
	 * Both limits are instance field initializers, so they are already set when buildFormFields
	 * reads them.
	 */
	int maxRecordDuration = 216000000;
	
	/**
	 * Adds the finished recording to pictureList unless recordState is 2, then reveals the voice
	 * rows, resets the state and counter, and refreshes the voice gallery.
	 */
	@Override
	public final void onRecordFinished(final String audioFilePath) {
		if (recordState != 2) {// 录音状态不为2时将音频文件加入列表
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// recordSeconds is stored as the entry's size before it is reset below; the voice
			// gallery shows it as the clip length.
			addPictures(audioFilePath, UUID.randomUUID().toString() + ".amr", "amr","1", String.valueOf(recordSeconds));
			hasVoice = true;
		}
		// The rows are revealed even when the file was not added; if no voice entry exists, the
		// next getCount of the voice adapter hides them again.
		if(this.attachLayout.getVisibility() == View.GONE){
            this.attachLayout.setVisibility(View.VISIBLE);
        }
		if(this.voiceLayout.getVisibility() == View.GONE){
            this.voiceLayout.setVisibility(View.VISIBLE);
        }
		recordState = 0;
		recordSeconds = 0;
		// 刷新音频列表
		voiceAdapter.notifyDataSetChanged();
		
		if(recordState==2){
				List<Picture> list = getPicturesByType("1");
				if(list == null || list.isEmpty()){
					this.voiceLayout.setVisibility(View.GONE);
					hasVoice=false;
				}
				if(this.pictureList==null||this.pictureList.isEmpty()){
					this.attachLayout.setVisibility(View.GONE);
				}
		}
		
	}
	
	/**
	 * 获取相应类型的附件列表
	 * type: 0代表照片，1代表音频,2代表视频
	 * @return
	 */
	public final List<Picture> getPicturesByType(String type){
		List<Picture> pictures = new ArrayList<Picture>();
		for (int k = 0; k < this.pictureList.size(); k++) {
			String ext = this.pictureList.get(k).getType();
			// Only entries flagged as the last chunk count, so a file split into three chunks
			// still shows up once.
			if (type.equals(ext) && "1".equals(pictureList.get(k).getIslast())) {
			   pictures.add(this.pictureList.get(k));
			}
		}
		return pictures;
	}
	
	/**
	 * Request code 3 routes the result to the video branch of onActivityResult.
	 */
	public static void startVideoCapture(final ArchiveModelActivity sctx){
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //指定视频质量,0为低质量，1为高质量  
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        sctx.startActivityForResult(intent, 3);  
	}
	
	/**
	 * Gives each attachment row whose flag is set the item_bg background. With all three flags
	 * false nothing changes, and this method never removes a background it has set.
	 */
	public final void updateAttachmentVisibility() {
		if (hasPic && !hasVideo && !hasVoice) {
			this.picLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (hasPic && hasVideo && !hasVoice) {
			this.picLayout.setBackgroundResource(R.drawable.item_bg);
			this.videoLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (hasPic && hasVideo && hasVoice) {
			this.picLayout.setBackgroundResource(R.drawable.item_bg);
			this.videoLayout.setBackgroundResource(R.drawable.item_bg);
			this.voiceLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasPic && hasVideo && hasVoice) {
			this.videoLayout.setBackgroundResource(R.drawable.item_bg);
			this.voiceLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasPic && !hasVideo && hasVoice) {
			this.voiceLayout.setBackgroundResource(R.drawable.item_bg);
		}else if (!hasPic && hasVideo && !hasVoice) {
			this.videoLayout.setBackgroundResource(R.drawable.item_bg);
		} else if(hasPic && !hasVideo && hasVoice){
			this.picLayout.setBackgroundResource(R.drawable.item_bg);
			this.voiceLayout.setBackgroundResource(R.drawable.item_bg);
		}
	}
	
	
	/**
	 * Returns the start offset of every chunk readChunk yields for the file, or null if the file
	 * cannot be opened. The array is sized as if every chunk were 102400 bytes. For example, a
	 * 250000-byte file gets (250000-1)/102400+1 = 3 slots, which hold 0, 102400 and 204800 when
	 * readChunk returns full 102400-byte chunks.
	 */
	private long[] getChunkOffsets(String path){
		long[] offset = null;
		try {
			FileChunkReader fr = new FileChunkReader(path);
			long start_pos = 0;
			FileChunkReader.Chunk chunk;
			Long _len = fr.getLength();
			
			// Rounds up, so a trailing partial chunk gets a slot and an exact multiple gets no extra one.
			int length=(int)((_len-1)/102400)+1;
			offset = new long[length];
			
			int index = 0;
			// 如果开始位置小于整个文件的长度，则执行
			while ((start_pos < _len)) {
				offset[index] = start_pos;
				chunk = fr.readChunk(start_pos);
				start_pos += chunk.count;
				index++;
			}
		} catch (Exception ex){
			new ExceptionReporter(this).reportException(ex);
	    }
		return offset;
	}

	/**
	 * Adds one Picture per chunk offset of the file, all with the same path, name, type, extension
	 * and size; only the final one gets islast "1". A 250000-byte file yields three entries with
	 * start positions 0, 102400 and 204800.
	 */
	private void addPictures(String path,String pictureName,String ext,String type,String size){
		long [] offset = this.getChunkOffsets(path);
		// A null offsets array means the file could not be read, and then nothing is added.
		if(offset!=null&&offset.length>0){
			int length = offset.length;
			for(int k=0;k<length;k++){
				Picture picture = new Picture();
				if(k==length-1){// 最后一个分块，文件的剩余部分
					picture.setPicturePath(path); // 图片路径
					picture.setState("0");// 是否上传成功
					picture.setType(type);// 文件类型(图片或音频或视频)
					picture.setExt(ext);
					picture.setStartPos(offset[k]);// 片段起始位置
					picture.setIslast("1");// 是否是最后一段
					picture.setSize(size);
					if("3gp".equals(ext)){
					}
					
				}else{
					picture.setPicturePath(path); // 图片路径
					picture.setState("0");// 是否上传成功
					picture.setType(type);// 文件类型(图片或音频或视频)
					picture.setExt(ext);
					picture.setStartPos(offset[k]);// 片段起始位置
					picture.setIslast("0");// 是否是最后一段
					picture.setSize(size);
					
					if("3gp".equals(ext)){
					}
				}
				// All chunk entries of a file share one generated name, which ties them to the
				// same file.
				picture.setPicturename(pictureName);
				pictureList.add(picture);
			}
		}
	}
	
	/**
	 * Deletes the file on disk, then drops every entry with that path, which removes all of the
	 * file's chunk entries together.
	 */
	private void removePicture(String path){
		AppUtils.deleteFileTree(new File(path));
		List<Picture> NewImageList = new ArrayList<Picture>();
		for (int k = 0; k < this.pictureList.size(); k++) {
			String imagePath = pictureList.get(k).getPicturePath();
			if (!path.equals(imagePath)) {
				NewImageList.add(pictureList.get(k));
			}
		}
		// The surviving entries are copied back into the existing list instead of assigning a new
		// one, so the adapters and any caller holding the list from getPictureList still see the
		// change.
		this.pictureList.clear();
		for (int k = 0; k < NewImageList.size(); k++) {
			this.pictureList.add(NewImageList.get(k));
		}
	}
	
	/**
	 * Handles dialog callbacks by title text. For the three exit-style titles, a type other than 0
	 * deletes the file of every attachment (one delete per file, via its last-chunk entry) and
	 * finishes, and "传输失败提示" also sets RESULT_OK. For "删除提示", type 0 removes the chosen file.
	 */
	@Override
	public void recClick(String title,int type, Map<String, Object> pic) {
		
		if("退出提示".equals(title)){
			if (type != 0) {
			    for(int i=0;i<this.pictureList.size();i++){
			    	if("1".equals(pictureList.get(i).getIslast())){
			    		AppUtils.deleteFileTree(new File(pictureList.get(i).getPicturePath()));
			    	}
			    }
				finish();
			}
		}else if("删除提示".equals(title)){
			if (type == 0) {
				// The position is parsed from the map but not used; removal goes by the path
				// stored under "pic".
				int position = Integer.parseInt(pic.get("position").toString());
				removePicture(pic.get("pic").toString());
				imageAdapter.notifyDataSetChanged();
			}
		}else if("失败提示".equals(title)){
			if (type != 0) {
				for(int i=0;i<this.pictureList.size();i++){
					if("1".equals(pictureList.get(i).getIslast())){
						AppUtils.deleteFileTree(new File(pictureList.get(i).getPicturePath()));
					}
				}
				finish();
			}
		}else if("传输失败提示".equals(title)){
			if (type != 0) {
				for(int i=0;i<this.pictureList.size();i++){
					if("1".equals(pictureList.get(i).getIslast())){
						AppUtils.deleteFileTree(new File(pictureList.get(i).getPicturePath()));
					}
				}
				this.setResult(RESULT_OK);
				finish();
			}
		}
		
	}
	
	/**
	 * Packs the list position and the file path of the chosen entry into the map that recClick
	 * reads under the "删除提示" title.
	 */
	public final void confirmDelete(int position,final List<Picture> pic) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("position", position);
		map.put("pic", pic.get(position).getPicturePath());
		MyDialog myDialog = new MyDialog(this, R.style.Theme_dialog, "删除提示",
				"确认删除吗？", "确认", "取消", map);
		myDialog.setCallfuc(this);
		myDialog.show();
	}
	
	// ------------------------------------------------------------------------
	// 并定义附件gallery的adapter
	public class GalleryImageAdapter extends BaseAdapter {
		/**
		 * Gives the listener classes, which receive the adapter, a way back to the enclosing
		 * activity.
		 */
		public final ArchiveModelActivity activity = ArchiveModelActivity.this;
		private Context mContext;
		/**
		 * Rebuilt on every getCount call; getView reads it, so getView depends on getCount having
		 * run first, as list hosts do.
		 */
		public List<Picture> pic = null;

		public GalleryImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Besides counting photos, sets hasPic, refreshes the row backgrounds and, when no photo
		 * is left, hides the photo row and also the whole block if the video and voice rows are
		 * hidden.
		 */
		@Override
		public int getCount() {
			int count = 0;
			pic = getPicturesByType("0");
			if (pic != null && !pic.isEmpty()) {
				count = pic.size();
				hasPic = true;
				updateAttachmentVisibility();
			} else {
				hasPic = false;
				updateAttachmentVisibility();
				picLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& voiceLayout.getVisibility() == View.GONE) {
					attachLayout.setVisibility(View.GONE);
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Items are identified only by position; listeners read the data through pic using the
			// position kept on each view's tag.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 创建view
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A new item view is inflated on every call, and convertView is never reused.
			View view = LayoutInflater.from(mContext).inflate(R.layout.report_image_item_new, null);
			ImageButton imageButton = (ImageButton) view.findViewById(R.id.ItemImage);
			ImageButton deleteButton = (ImageButton) view.findViewById(R.id.deletebtn);
			// The delete button is hidden for read-only models, so only state "0" allows removing
			// photos here.
			if (!modelInfo.getState().equals("0")) {
				deleteButton.setVisibility(View.GONE);
			}
			String imagePath = pic.get(position).getPicturePath();
			System.out.println("imagePath================" + imagePath);
			if (imagePath != null && !"".equals(imagePath)) {
				// Paths that are null or empty leave the button without a thumbnail image.
				Bitmap bitmap = ImageUtils.loadThumbnail(ArchiveModelActivity.this,imagePath);
				Drawable d = new BitmapDrawable(ImageUtils.roundCorners(bitmap));
				imageButton.setBackgroundDrawable(d);
			}
			// Both buttons carry the position so their listeners can find the entry in pic.
			deleteButton.setTag(position);
			deleteButton.setOnClickListener(new GalleryImageClickListener6(this));

			imageButton.setTag(position);
			imageButton.setOnTouchListener(new GalleryImageTouchListener8(this));
			System.out.println("jjjj");
			return view;
		}
	}
	
	/**
	 * Lists voice recordings (type "1") with their length in seconds; it follows the same getCount
	 * and position rules as the photo adapter.
	 */
	public class GalleryVoiceAdapter extends BaseAdapter {
		public final ArchiveModelActivity activity = ArchiveModelActivity.this;
		private Context mContext;
		public List<Picture> pic = null;

		public GalleryVoiceAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			int count = 0;
			// Updates hasVoice and the voice row visibility in the same way the photo adapter does
			// for photos.
			pic = getPicturesByType("1");
			if (pic != null && !pic.isEmpty()) {
				count = pic.size();
				hasVoice = true;
				updateAttachmentVisibility();
			} else {
				hasVoice = false;
				updateAttachmentVisibility();
				voiceLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& voiceLayout.getVisibility() == View.GONE) {
					attachLayout.setVisibility(View.GONE);
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 创建view
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(mContext).inflate(
					R.layout.report_record_item, null);
			ImageButton imageButton = (ImageButton) view.findViewById(R.id.ItemImage);
			ImageButton deleteButton = (ImageButton) view.findViewById(R.id.ItemImage1);
			TextView timeView = (TextView) view.findViewById(R.id.time);
			// The item's delete button is always hidden for recordings; the touch listener on the
			// play button is the only handler here.
			deleteButton.setVisibility(View.GONE);
			// Size holds the recorded seconds set in onRecordFinished, so a 12-second clip shows
			// as 12″.
			timeView.setText(pic.get(position).getSize() + "″");

			imageButton.setTag(position);
			imageButton.setOnTouchListener(new GalleryVoiceTouchListener8(this));
			return view;
		}
	}
	
	/**
	 * Lists videos (type "2"), following the same getCount and position rules as the photo
	 * adapter.
	 */
	public class GalleryVideoAdapter extends BaseAdapter {
		public final ArchiveModelActivity activity = ArchiveModelActivity.this;
		private Context mContext;
		public List<Picture> pic = null;

		public GalleryVideoAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			int count = 0;
			// Updates hasVideo and the video row visibility in the same way the photo adapter does
			// for photos.
			pic = getPicturesByType("2");
			if (pic != null && !pic.isEmpty()) {
				count = pic.size();
				hasVideo = true;
				updateAttachmentVisibility();
			} else {
				hasVideo = false;
				updateAttachmentVisibility();
				videoLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& voiceLayout.getVisibility() == View.GONE) {
					attachLayout.setVisibility(View.GONE);
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 创建view
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(mContext).inflate(
					R.layout.report_record_item, null);
			ImageButton imageButton = (ImageButton) view.findViewById(R.id.ItemImage);
			ImageButton deleteButton = (ImageButton) view.findViewById(R.id.ItemImage1);
			TextView timeView=(TextView)view.findViewById(R.id.time);
			
			// The shared item layout is reused here: the time label and first button are hidden,
			// and the second button gets the video icon and a touch listener that finds the clip
			// by its position tag.
			timeView.setVisibility(View.GONE);
			imageButton.setVisibility(View.GONE);
			deleteButton.setTag(position);
			deleteButton.setImageResource(R.drawable.btn_icon_video_new);
			deleteButton.setOnTouchListener(new GalleryVideoTouchListener7(this));
			return view;
		}
	}
}
