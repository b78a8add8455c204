/*
 * Shows a read-only view of a shared exam record. onCreate serializes a request naming a stored
 * procedure to JSON, shows a progress dialog and hands the request to HistoryInfoLoadThread.
 * Results reach the activity through the static setters and the live lists returned by the
 * getters, and the ExamHistoryHandler is bound to this instance. buildContent then renders one
 * block per TemplateInfo as disabled text fields, radio buttons or checkboxes preset from the
 * stored value, followed by hidden gallery rows. It needs templateInfos, score and totalScore
 * filled in first, and it can run only once, because it adds into a ScrollView.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier.view.ObliqueLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ExamHistoryHandler;
import unnamed.HistoryInfoLoadThread;
import unnamed.ShareResultClickListener;

/**
 * 考试详情
 */
public class ShareExamHistoryInfoActivity extends Activity {

	private TextView fieldNameView;//字段名文本控件
	private TextView scoreView;//跳转后考试得分
	private TextView totalScoreView;//跳转后试卷总分
	private EditText inputEdit;
	private EditText dateEdit;//日期输入文本
	private EditText inputsEdit;
	private ImageButton voiceButton;//语音录入按钮
	private Button nextButton;
	private Button backButton;//返回按钮
	private TextView titleText;//标题文本
	private RadioGroup radioGroup;//单项选择题控件
	private CustomProgressDialog progressDialog;
	private LinearLayout itemContainer;//维护所有模板项的容器
	/**
	 * Defaults to "0", so the score line reads that value when setScore is never called.
	 */
	private String score = "0";
	private String totalScore = "0";
	private String viewId;
	private String modelId;
	private String dataId;
	/**
	 * Replaced wholesale by setDataMaps; getDataMaps returns the current list itself, not a copy.
	 */
	private List<Map<String, Object>> dataMaps = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> extraMaps = new ArrayList<Map<String, Object>>();
	/**
	 * There is no setter, so the loader must add entries into the list returned by
	 * getTemplateInfos.
	 */
	private List<TemplateInfo> templateInfos = new ArrayList<TemplateInfo>();//模板详细信息
	private int screenHeight;
	private int screenWidth;
	/**
	 * Created during field initialisation, so it exists before onCreate runs and is bound to this
	 * instance.
	 */
	private Handler handler = new ExamHistoryHandler(this);
	private LinearLayout rootLayout;
	private ScrollView scrollView;//滚动控件
	private UserInfo userInfo;
	private AppDatabaseHelper userManager;
	private View titleView;//标题控件
	private static final File templateDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/template");
	private ObliqueLinearLayout scoreLayout;
	private MyGalley topGallery;
	private LinearLayout bottomGalleryLayout;//相册显示控件
	private LinearLayout middleGalleryLayout;//相册显示控件
	private LinearLayout topGalleryLayout;//相册显示控件
	private MyGalley middleGallery;
	private MyGalley bottomGallery;
	private LinearLayout galleryContainer;//相册最外层容器
	private LinearLayout.LayoutParams fullSizeParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);//通用的参数设置
	
	private LinearLayout.LayoutParams matchWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);//通用的参数设置
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);//通用的参数设置
	private LinearLayout.LayoutParams wrapMatchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.FILL_PARENT);//通用的参数设置

	/**
	 * When this is "1", the back key returns view_id to the caller along with RESULT_OK.
	 */
	private String flag="0";
	private String templatePath = "/wqsa/template";
	long sizeLimit = 10240000L;
	int durationLimit = 216000000;
	int defaultSize = -2;
	/**
	 * Set to true once any input, inputs or date field is built.
	 */
	boolean hasEditField = false;//是否已添加文本类字段
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportfrominfo);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		Intent intent = getIntent();
		viewId = intent.getStringExtra("view_id");
		dataId = intent.getStringExtra("dataId");
		modelId = intent.getStringExtra("model_id");
		// A missing "flag" extra becomes "0", so the back key then finishes without returning
		// data.
		flag = intent.getStringExtra("flag")==null?"0":intent.getStringExtra("flag");
		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ShareResultClickListener(this));
		nextButton.setVisibility(View.GONE);
		LinearLayout bottomlayout = (LinearLayout)this.findViewById(R.id.bottomlayout);
		bottomlayout.setVisibility(View.GONE);
		scrollView = (ScrollView)this.findViewById(R.id.ScrollView);
		userManager = new AppDatabaseHelper(this);
		userInfo = userManager.getUserInfo();
		scoreLayout = (ObliqueLinearLayout)this.findViewById(R.id.score_layout);
		scoreView = (TextView)findViewById(R.id.score);
		totalScoreView = (TextView)findViewById(R.id.total_score);
		scoreLayout.setVisibility(View.VISIBLE);
		// rootLayout is created here but is attached to scrollView only at the end of
		// buildContent.
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(matchWrapParams);
		backButton.setText("考试详情");
		progressDialog = CustomProgressDialog.createDialog(this);
		// The dialog is shown before the load thread starts, and it is reachable by others through
		// getProgressDialog.
		progressDialog.show();
		// The request carries the model and view ids, the user id, a scope, and sqlType "proc"
		// with sqlKey naming the procedure. JsonTool turns it into the string the thread receives,
		// and the map is cleared afterwards.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("model_id", modelId);
		params.put("userId", userManager.getUserInfo().getUserId());
		params.put("view_id",viewId);
		params.put("appscope", "DEV_EDIT");
		params.put("sqlType", "proc");//因为调用存储过程，此处为proc
		params.put("sqlKey", "proc_getshareexam_uploadinfo_client");// 存储过程的id
		String proc_getExamInfoSql = JsonTool.maptojson(params);
		params.clear();
		// The thread is started last, so every view and field it can reach through the accessors
		// already exists.
		new HistoryInfoLoadThread(this,proc_getExamInfoSql).start();
	}
	
	
	@SuppressLint("NewApi")
	public final void buildContent(){
		scoreView.setText("考试得分："+score);
		totalScoreView.setText("试卷总分："+totalScore);
		itemContainer = new LinearLayout(this);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		itemContainer.setLayoutParams(matchWrapParams);
		for (int j = 0; j < templateInfos.size(); j++) {
			LinearLayout ll_item = new LinearLayout(this);
			LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_params.setMargins(0, 0, 0, 0);
			ll_item.setLayoutParams(ll_params);
			ll_item.setOrientation(LinearLayout.VERTICAL);
			ll_item.setGravity(Gravity.CENTER_HORIZONTAL);
			ll_item.setBackgroundResource(R.drawable.item_title_gray);
			fieldNameView = new TextView(this);
			// Labels are screenHeight/16 tall and text editors screenHeight/8. For example, a
			// 1280-pixel screen gives 80 and 160 pixels.
			fieldNameView.setHeight(screenHeight / 16);
			fieldNameView.setText(templateInfos.get(j).getFieldName());
			fieldNameView.setGravity(Gravity.LEFT);
			fieldNameView.setGravity(Gravity.CENTER_VERTICAL);
			fieldNameView.setTextColor(0xff495b76);
			fieldNameView.setTextSize(18);
			fieldNameView.setPadding(15, 5, 0, 5);
			ll_item.addView(fieldNameView, ll_params);
			// Tag j ties each editor to its index in templateInfos. The fields are disabled, so
			// the stored values are display-only.
			if ("input".equals(templateInfos.get(j).getFieldType())) {
				hasEditField = true;
				inputEdit = new EditText(this);
				inputEdit.setTag(j);
				inputEdit.setPadding(20, 10, 20, 5);
				inputEdit.setWidth(screenWidth);
				inputEdit.setLines(2);
				inputEdit.setMinLines(2);
				inputEdit.setHeight(screenHeight / 8);
				inputEdit.setGravity(Gravity.LEFT);
				inputEdit.setTextColor(Color.GRAY);
				inputEdit.setBackgroundResource(R.drawable.item_bg);
				inputEdit.setText(templateInfos.get(j).getValue());
				inputEdit.setEnabled(false);
				ll_item.addView(inputEdit);
			} else if ("inputs".equals(templateInfos.get(j).getFieldType())) {
				// The inputs type inflates a layout that pairs the editor with a voice button, and
				// both carry the same index tag.
				View inputsLayout = LayoutInflater.from(
						ShareExamHistoryInfoActivity.this).inflate(
								R.layout.edit_with_button, null);
				voiceButton = (ImageButton)inputsLayout.findViewById(R.id.voice_xfbtn);
				inputsEdit = (EditText)inputsLayout.findViewById(R.id.reporttitle);
				hasEditField = true;
				inputsEdit.setTag(j);
				voiceButton.setTag(j);
				inputsEdit.setTextColor(Color.GRAY);
				inputsEdit.setText(templateInfos.get(j).getValue());
				inputsEdit.setEnabled(false);
				ll_item.addView(inputsLayout);
			} else if ("date".equals(templateInfos.get(j).getFieldType())) {
				hasEditField = true;
				dateEdit = new EditText(this);
				dateEdit.setTag(j);
				dateEdit.setPadding(20, 10, 20, 5);
				dateEdit.setWidth(screenWidth);
				dateEdit.setLines(2);
				dateEdit.setMinLines(2);
				dateEdit.setHeight(screenHeight / 8);
				dateEdit.setGravity(Gravity.LEFT);
				dateEdit.setTextColor(Color.GRAY);
				dateEdit.setBackgroundResource(R.drawable.item_bg);
				dateEdit.setText(templateInfos.get(j).getValue());
				dateEdit.setEnabled(false);
				ll_item.addView(dateEdit);
			} else if ("radio".equals(templateInfos.get(j).getFieldType())) {
				// Names and orders are split on ";" and paired by position. Each button's id is
				// the parsed order number, so optionOrder needs at least as many integer entries
				// as optionName, or indexing or parseInt throws. For example, "Yes;No" with "1;2"
				// gives ids 1 and 2.
				String[] options = templateInfos.get(j).getOptionName()
						.split(";");
				int optionLength = options.length;
				String[] optionOrders = templateInfos.get(j).getOptionOrder()
						.split(";");
				radioGroup = new RadioGroup(this);
				LinearLayout.LayoutParams paramsIn4 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				radioGroup.setLayoutParams(paramsIn4);
				radioGroup.setTag(j);
				for (int i = 0; i < optionLength; i++) {
					LinearLayout.LayoutParams ll4item_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout ll4item = new LinearLayout(this);
					ll4item.setLayoutParams(ll4item_params);
					ll4item.setBackgroundResource(R.drawable.item_bg);
					RadioButton rb = new RadioButton(this);
					LinearLayout.LayoutParams paramsVerticalMargann = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramsVerticalMargann.bottomMargin = 5;
					paramsVerticalMargann.topMargin = 5;
					paramsVerticalMargann.leftMargin = 20;
					rb.setText(options[i]);
					rb.setButtonDrawable(R.drawable.icon_single_selector);
					rb.setId(Integer.parseInt(optionOrders[i]));
					rb.setLayoutParams(paramsVerticalMargann);
					rb.setPadding(65, 10, 20, 10);
					rb.setTextSize(16);
					rb.setGravity(Gravity.LEFT);
					rb.setGravity(Gravity.CENTER_VERTICAL);
					rb.setTag(i);
					rb.setTextColor(0xff495b76);
					// The option is checked only on an exact text match with the stored value,
					// which must be non-null.
					if (templateInfos.get(j).getValue().equals(options[i])) {
						rb.setChecked(true);
					} else {
						rb.setChecked(false);
					}
					rb.setEnabled(false);
					ll4item.addView(rb);
					// Each RadioButton is wrapped in its own LinearLayout and inserted at position
					// i of the group.
					radioGroup.addView(ll4item, i);
				}

				ll_item.addView(radioGroup);
			} else if ("checkbox".equals(templateInfos.get(j).getFieldType())) {
				// Here the loop length comes from optionOrders, so allOptionName must have at
				// least that many entries.
				String[] allOptionName = templateInfos.get(j).getOptionName().split(";");
				String[] optionOrders = templateInfos.get(j).getOptionOrder()
						.split(";");
				int optionLength = optionOrders.length;
				// Allocated with one slot per option and stored through setTempValue after the
				// loop.
				String[] optionValues = new String[optionLength];
				for (int k = 0; k < optionLength; k++) {
					LinearLayout ll4item = new LinearLayout(this);
					LinearLayout.LayoutParams paramsVerticalMargann = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					ll4item.setLayoutParams(paramsVerticalMargann);
					ll4item.setOrientation(LinearLayout.HORIZONTAL);
					ll4item.setBackgroundResource(R.drawable.item_bg);
					CheckBox checkbox = new CheckBox(this);
					LinearLayout.LayoutParams paramslListItem = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					paramslListItem.leftMargin = 20;
					paramslListItem.topMargin = 5;
					paramslListItem.bottomMargin = 5;
					checkbox.setLayoutParams(paramslListItem);
					checkbox.setText(allOptionName[k]);
					checkbox.setPadding(65, 5, 20, 5);
					checkbox.setTextSize(16);
					checkbox.setGravity(Gravity.LEFT);
					checkbox.setGravity(Gravity.CENTER_VERTICAL);
					checkbox.setId(Integer.parseInt(optionOrders[k]));
					checkbox.setTag(k);
					checkbox.setTextColor(0xff495b76);
					// A checkbox is checked when its text equals one of the ";"-separated entries
					// of the stored value. A value "AB;C" checks options "AB" and "C".
					if ((";" + templateInfos.get(j).getValue() + ";").indexOf(";" + allOptionName[k] + ";") >= 0) {
						checkbox.setChecked(true);
					} else {
						checkbox.setChecked(false);
					}
					checkbox.setEnabled(false);
					checkbox.setButtonDrawable(R.drawable.icon_multiple_selector);
					ll4item.addView(checkbox);
					// Checkbox rows are added straight into ll_item rather than into a group
					// container.
					ll_item.addView(ll4item);
				}
				templateInfos.get(j).setTempValue(optionValues);

			}
			itemContainer.addView(ll_item);
		}
		/** 动态添加相册控件 */
		galleryContainer = new LinearLayout(this);
		galleryContainer.setOrientation(LinearLayout.VERTICAL);
		galleryContainer.setLayoutParams(matchWrapParams);
		galleryContainer.setVisibility(View.GONE);
		// 第一行相册添加
		topGalleryLayout = new LinearLayout(this);
		topGalleryLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams topGalleyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,screenHeight/5);
		// Only the top row also gets a -5 top margin.
		topGalleyParams.setMargins(-screenWidth/10*3, -5, 0, 0);
		topGalleryLayout.setLayoutParams(topGalleyParams);
		topGalleryLayout.setVisibility(View.GONE);
		topGallery = new MyGalley(this);
		topGallery.setLayoutParams(topGalleyParams);
		galleryContainer.addView(topGalleryLayout);
		// 第二行相册添加
		middleGalleryLayout = new LinearLayout(this);
		middleGalleryLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams middleGalleyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,screenHeight/5);
		middleGalleyParams.setMargins(-screenWidth/10*3, 0, 0, 0);
		middleGalleryLayout.setLayoutParams(middleGalleyParams);
		middleGalleryLayout.setVisibility(View.GONE);
		middleGallery = new MyGalley(this);
		middleGallery.setLayoutParams(middleGalleyParams);
		galleryContainer.addView(middleGalleryLayout);
		// 第三行相册添加
		bottomGalleryLayout = new LinearLayout(this);
		bottomGalleryLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams bottomGalleyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,screenHeight/5);
		bottomGalleyParams.setMargins(-screenWidth/10*3, 0, 0, 0);
		bottomGalleryLayout.setLayoutParams(bottomGalleyParams);
		bottomGalleryLayout.setVisibility(View.GONE);
		bottomGallery = new MyGalley(this);
		bottomGallery.setLayoutParams(bottomGalleyParams);
		galleryContainer.addView(bottomGalleryLayout);
		// 最外层添加最外层容器添加
		itemContainer.addView(galleryContainer);

		rootLayout.addView(itemContainer);
		// A ScrollView accepts only one direct child, so a second call to buildContent would throw
		// here.
		scrollView.addView(rootLayout);
	}

	/**
	 * With flag "1", back returns view_id with RESULT_OK. Otherwise it finishes without setting a
	 * result, and other keys use the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if("1".equals(flag)){
				Intent intent = new Intent();  
				intent.putExtra("view_id", viewId);  
				this.setResult(RESULT_OK, intent);  
			}
			this.finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Static setters take the instance explicitly, so the loading code can write its private
	 * fields.
	 */
	public static void setScore(ShareExamHistoryInfoActivity start,String score) {
		start.score = score;
	}
	
	public static void setTotalScore(ShareExamHistoryInfoActivity start,String totalScore) {
		start.totalScore = totalScore;
	}
	
	public static String getViewId(ShareExamHistoryInfoActivity start) {
		return start.viewId;
	}
	
	public static CustomProgressDialog getProgressDialog(ShareExamHistoryInfoActivity start) {
		return start.progressDialog;
	}
	public static List<Map<String, Object>> getDataMaps(ShareExamHistoryInfoActivity start) {
		return start.dataMaps;
	}
	
	/**
	 * Accepts a raw List and replaces the reference, so element types are not checked here.
	 */
	public static void setDataMaps(ShareExamHistoryInfoActivity start,List dataMaps) {
		start.dataMaps = dataMaps;
	}
	public static List<Map<String, Object>> getExtraMaps(ShareExamHistoryInfoActivity start) {
		return start.extraMaps;
	}
	
	public static void setExtraMaps(ShareExamHistoryInfoActivity start,List extraMaps) {
		start.extraMaps = extraMaps;
	}
	
	public static List<TemplateInfo> getTemplateInfos(ShareExamHistoryInfoActivity start) {
		return start.templateInfos;
	}
	
	public static String getFlag(ShareExamHistoryInfoActivity start) {
		return start.flag;
	}
	
	public static Handler getHandler(ShareExamHistoryInfoActivity start) {
		return start.handler;
	}
}
