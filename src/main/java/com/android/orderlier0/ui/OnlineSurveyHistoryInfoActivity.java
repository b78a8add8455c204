/*
 * Shows one submitted survey record as a read-only form. onCreate reads the screen size and the
 * view, data and model ids from the Intent, shows a progress dialog, and starts a
 * PubDataLoadThread with a JSON query built from those ids and the signed-in user. The field,
 * option and template lists, the dialog and the Handler are reachable through static accessors.
 * buildFormLayout turns templateFields into one labelled, disabled widget group per field inside
 * the ScrollView. It therefore needs templateFields filled first and can run only once per
 * activity, because a ScrollView holds a single child and rootLayout cannot be added twice.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.FinishOnClickListener;
import unnamed.PubDataLoadThread;
import unnamed.SurveyDataHandler;

public class OnlineSurveyHistoryInfoActivity extends Activity {
	/**
	 * Opened in onCreate; its getUserInfo result supplies the userId sent in the query.
	 */
	private AppDatabaseHelper session;
	private UserInfo userInfo;
	private View titleView;
	private TextView titleText;
	private Button nextButton, backButton;
	private String viewId;
	private String dataId;
	private String modelId;
	private LinearLayout rootLayout;
	private ScrollView scrollView;
	/**
	 * Pixel size of the default display, read in onCreate; input and date boxes take one eighth of
	 * the height and each gallery row one fifth.
	 */
	private int screenWidth, screenHeight;
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	/**
	 * Full width and content height; shared by rootLayout, fieldContainer and galleryContainer.
	 */
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams wrapParams2 = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams wrapParams3 = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	// 所有字段名、类型、值对象
	private List<Map<String, Object>> fieldRows = new ArrayList<Map<String, Object>>();
	// 所有可选网内项对象
	private List<Map<String, Object>> optionRows = new ArrayList<Map<String, Object>>();
	/**
	 * Drives buildFormLayout, which builds one widget group per entry, in list order, chosen by
	 * getFieldType. There is no setter, so the list is filled in place through getTemplateFields.
	 */
	private List<TemplateInfo> templateFields = new ArrayList<TemplateInfo>();// 模板字段集合
	private LinearLayout fieldContainer, galleryContainer, galleryTopLayout,
			galleryMiddleLayout, galleryBottomLayout;
	/**
	 * These widget fields are reassigned on every loop pass, so after buildFormLayout each holds
	 * the widget of the last field of its type.
	 */
	private TextView fieldLabel;// 字段名
	private EditText inputEdit, inputsEdit, dateEdit;// 问答题，问答题(输入)的值,和日期
	private ImageButton voiceButton;// 复合控件（语音录入）的按钮
	private RadioGroup radioGroup;// 单选
	private MyGalley galleryTop, galleryMiddle, galleryBottom;// 图片字段
	private CustomProgressDialog progressDialog = null;

	/**
	 * Resolves "/wqsa/template" under external storage; templatePath holds the same relative path
	 * as a plain string.
	 */
	private static final File TEMPLATE_DIR = new File(
			android.os.Environment.getExternalStorageDirectory()
					+ "/wqsa/template");// 默认模板存放目录
	private String templatePath = "/wqsa/template"; // 默认模板存放目录

	long maxUploadSize = 10240000;
	/**
	 * 9 * 24000000 = 216000000, well inside int range.
	 */
	int sizeLimit = 9 * 24000000;

	int wrapSize = LayoutParams.WRAP_CONTENT;
	/**
	 * Set to true when an input, inputs or date field is built; radio and checkbox fields leave it
	 * as it was.
	 */
	boolean hasEditableField = false;

	/**
	 * Created as the activity object is built and handed out through getHandler.
	 */
	private Handler handler = new SurveyDataHandler(this);

	public static CustomProgressDialog getProgressDialog(OnlineSurveyHistoryInfoActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Returns the live list rather than a copy, so a caller's changes show up here; setFieldRows
	 * replaces the reference instead.
	 */
	public static List getFieldRows(OnlineSurveyHistoryInfoActivity activity) {
		return activity.fieldRows;
	}

	public static void setFieldRows(OnlineSurveyHistoryInfoActivity activity, List rows) {
		activity.fieldRows = rows;
	}

	public static List getOptionRows(OnlineSurveyHistoryInfoActivity activity) {
		return activity.optionRows;
	}

	public static void setOptionRows(OnlineSurveyHistoryInfoActivity activity, List rows) {
		activity.optionRows = rows;
	}

	/**
	 * Returns the live list that buildFormLayout reads, so callers must fill it before that method
	 * runs.
	 */
	public static List getTemplateFields(OnlineSurveyHistoryInfoActivity activity) {
		return activity.templateFields;
	}

	public static Handler getHandler(OnlineSurveyHistoryInfoActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The metrics are captured here and stored as screenWidth and screenHeight once the layout
		// is set.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// requestWindowFeature must come before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportfrominfo);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Intent intent = getIntent();
		// The data id arrives under "dataId", unlike "view_id" and "model_id"; each is null if the
		// sender left it out.
		viewId = intent.getStringExtra("view_id");
		dataId = intent.getStringExtra("dataId");
		modelId = intent.getStringExtra("model_id");
		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FinishOnClickListener(
				OnlineSurveyHistoryInfoActivity.this));

		// Only the back button stays active in the title bar; the next button and the bottom bar
		// are hidden, matching the read-only form.
		nextButton.setVisibility(LinearLayout.GONE);
		LinearLayout bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
		bottomlayout.setVisibility(LinearLayout.GONE);
		scrollView = (ScrollView) findViewById(R.id.ScrollView);
		session = new AppDatabaseHelper(this);
		userInfo = session.getUserInfo();

		// rootLayout is created here but filled and attached to the ScrollView only in
		// buildFormLayout.
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(wrapParams);
		// The back button carries the page title text; titleText keeps whatever the layout sets.
		backButton.setText("调查任务详情");

		// 开启进度条
		progressDialog = CustomProgressDialog.createDialog(this);
		// Shown before the load thread starts, so it covers the whole request; this class never
		// dismisses it, and it stays reachable through getProgressDialog.
		progressDialog.show();

		// 请求参数：获取所有字段名、值、选项
		Map<String, Object> parmap = new HashMap<String, Object>();
		// dataId is not among the keys, so the record is selected by model, user and view.
		parmap.put("model_id", modelId);
		parmap.put("userId", session.getUserInfo().getUserId());
		parmap.put("view_id", viewId);
		parmap.put("appscope", "DEV_EDIT");
		parmap.put("sqlType", "proc");
		parmap.put("sqlKey", "proc_getsurvey_uploadinfo_client");
		// 将查询参数转换为JSON
		String sql = JsonTool.maptojson(parmap);
		// Clearing the map does not affect sql, which already holds the serialized string.
		parmap.clear();
		// 发起请求获取该条调查记录所有字段名、选项设置、和字段值
		new PubDataLoadThread(this, sql).start();
	}

	// 动态布局构建
	public final void buildFormLayout() {
		// 新建当前显示的字段容器
		fieldContainer = new LinearLayout(this);
		// fieldContainer receives one vertical group per template field in list order, then the
		// gallery block last.
		fieldContainer.setOrientation(LinearLayout.VERTICAL);
		fieldContainer.setLayoutParams(wrapParams);

		// 遍历模板字段名定义集合
		for (int i = 0; i < templateFields.size(); i++) {
			// 每个字段名定义控件的容器
			LinearLayout llItem = new LinearLayout(this);
			// Each group has its own params object, which is also reused for its label, so the
			// label spans the full width.
			LinearLayout.LayoutParams rowsParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			rowsParams.setMargins(0, 0, 0, 0);
			llItem.setLayoutParams(rowsParams);
			llItem.setOrientation(LinearLayout.VERTICAL);
			llItem.setGravity(Gravity.CENTER_HORIZONTAL);
			// 设置字段名显示
			fieldLabel = new TextView(this);// 所有字段名定义
			fieldLabel.setPadding(0, 0, 0, 0);
			// Two leading spaces indent the name inside the pressed-style background.
			fieldLabel
					.setText("  " + templateFields.get(i).getFieldName());
			fieldLabel.setGravity(Gravity.LEFT);
			fieldLabel.setGravity(Gravity.CENTER_VERTICAL);
			fieldLabel.setTextColor(Color.parseColor("#495B76"));
			fieldLabel.setBackgroundResource(R.drawable.list_bg_press);
			fieldLabel.setTextSize(18);
			llItem.addView(fieldLabel, rowsParams);

			// Types are matched exactly and case-sensitively; any other type, including null, gets
			// only the label.
			if ("input".equals(templateFields.get(i).getFieldType())) {
				hasEditableField = true;
				inputEdit = new EditText(this);
				// The tag holds the field index i, so the view can be traced back to
				// templateFields.get(i).
				inputEdit.setTag(i);
				inputEdit.setPadding(20, 10, 20, 5);
				inputEdit.setWidth(screenWidth);
				inputEdit.setLines(2);
				inputEdit.setMinLines(2);
				// Height is one eighth of the screen; for example, 1920 px tall gives 240 px.
				inputEdit.setHeight(screenHeight / 8);
				inputEdit.setGravity(Gravity.LEFT);
				inputEdit.setTextColor(Color.GRAY);
				inputEdit.setBackgroundResource(R.drawable.list_bg);

				inputEdit.setText(templateFields.get(i).getValue());
				// Disabled so the stored answer is shown but cannot be edited.
				inputEdit.setEnabled(false);
				// 添加到显示容器
				llItem.addView(inputEdit);

			} else if ("inputs".equals(templateFields.get(i).getFieldType())) {
				// 加载复合控件问答题语音录入
				View view = LayoutInflater.from(this).inflate(
						R.layout.edit_with_button, null);
				// The layout was inflated without a parent, so its root's XML layout params are
				// dropped and the group's default params apply when it is added.
				voiceButton = (ImageButton) view
						.findViewById(R.id.voice_xfbtn);
				inputsEdit = (EditText) view.findViewById(R.id.reporttitle);
				hasEditableField = true;
				inputsEdit.setTag(i);
				// 给录音按钮进行编号
				voiceButton.setTag(i);
				inputsEdit.setTextColor(Color.GRAY);
				inputsEdit.setText(templateFields.get(i).getValue());
				inputsEdit.setEnabled(false);
				// 添加到显示容器
				llItem.addView(view);
			} else if ("date".equals(templateFields.get(i).getFieldType())) {
				hasEditableField = true;
				dateEdit = new EditText(this);
				dateEdit.setTag(i);
				dateEdit.setPadding(20, 10, 20, 5);
				dateEdit.setWidth(screenWidth);
				dateEdit.setLines(2);
				dateEdit.setMinLines(2);
				dateEdit.setHeight(screenHeight / 8);
				dateEdit.setGravity(Gravity.LEFT);
				dateEdit.setTextColor(Color.GRAY);
				dateEdit.setBackgroundResource(R.drawable.list_bg);
				dateEdit.setText(templateFields.get(i).getValue());
				dateEdit.setEnabled(false);
				// 添加到显示容器
				llItem.addView(dateEdit);
			} else if ("radio".equals(templateFields.get(i).getFieldType())) {
				// Names and orders are parallel ";"-separated lists: entry j of each belongs to
				// the same option. optionOrder needs at least as many entries as optionName, and
				// each entry must parse as an int.
				final String[] optionName = templateFields.get(i)
						.getOptionName().split(";");
				final int length = optionName.length;
				final String[] optionOrder = templateFields.get(i)
						.getOptionOrder().split(";");
				radioGroup = new RadioGroup(this);
				LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				radioGroup.setLayoutParams(radioParams);
				// The group tag is the field index. Each button's tag is its position j, and its
				// view id is the parsed order value; for example, order "3" gives id 3.
				radioGroup.setTag(i);
				radioGroup.setPadding(0, 0, 0, 0);
				for (int j = 0; j < length; j++) {
					RadioButton radioBtn = new RadioButton(this);
					radioBtn.setText(optionName[j]);
					radioBtn.setBackgroundResource(R.drawable.list_bg);
					radioBtn.setId(Integer.parseInt(optionOrder[j]));
					radioBtn.setPadding(100, 20, 20, 20);
					radioBtn.setLayoutParams(radioParams);
					radioBtn.setGravity(Gravity.LEFT);
					radioBtn.setGravity(Gravity.CENTER_VERTICAL);
					radioBtn.setTag(j);
					radioBtn.setTextColor(Color.parseColor("#495B76"));
					radioBtn
							.setButtonDrawable(R.drawable.icon_single_margin_selector);
					// getValue must not be null here. Matching is on the whole value: names
					// "Yes;No" with value "No" checks only the second button.
					if (templateFields.get(i).getValue()
							.equals(optionName[j])) {
						radioBtn.setChecked(true);
					} else {
						radioBtn.setChecked(false);
					}
					radioBtn.setEnabled(false);
					// Buttons are inserted at index j, so they keep option order.
					radioGroup.addView(radioBtn, j);
				}
				// 添加到显示容器
				llItem.addView(radioGroup);
			} else if ("checkbox".equals(templateFields.get(i).getFieldType())) {
				// Unlike the radio branch, the loop bound is optionOrder.length, so optionName
				// must have at least that many entries.
				final String[] optionName = templateFields.get(i)
						.getOptionName().split(";");
				final String[] optionOrder = templateFields.get(i)
						.getOptionOrder().split(";");
				// One slot per option, left empty here, and stored on the field after the loop.
				final String[] tempvalue = new String[optionOrder.length];
				for (int l = 0, m = optionOrder.length; l < m; l++) {
					// Each checkbox sits in its own full-width horizontal row with the list
					// background.
					LinearLayout ll = new LinearLayout(this);
					ll.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					ll.setOrientation(LinearLayout.HORIZONTAL);
					ll.setBackgroundResource(R.drawable.list_bg);

					CheckBox checkBox = new CheckBox(this);

					LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
					buttonParams.leftMargin = 25;
					buttonParams.topMargin = 5;
					buttonParams.bottomMargin = 5;
					checkBox.setLayoutParams(buttonParams);
					checkBox.setText(optionName[l]);
					checkBox.setPadding(70, 20, 20, 20);
					checkBox.setGravity(Gravity.LEFT);
					checkBox.setGravity(Gravity.CENTER_VERTICAL);
					checkBox.setId(Integer.parseInt(optionOrder[l]));
					checkBox.setTag(l);
					checkBox.setTextColor(Color.parseColor("#495B76"));
					// This matches whole ";"-separated entries. With value "red;green", both
					// options are checked, and an option "re" is not.
					if ((";" + templateFields.get(i).getValue() + ";")
							.indexOf(";" + optionName[l] + ";") >= 0) {
						// A null value is concatenated as "null", so nothing is checked unless an
						// option is literally named "null".
						checkBox.setChecked(true);
					} else {
						checkBox.setChecked(false);
					}
					checkBox.setEnabled(false);
					checkBox.setButtonDrawable(R.drawable.icon_multiple_selector);
					ll.addView(checkBox);
					llItem.addView(ll);
				}
				templateFields.get(i).setTempValue(tempvalue);
			}
			fieldContainer.addView(llItem);
		}
		// 构建图片展示区
		galleryContainer = new LinearLayout(this);
		// The gallery block and its three rows start GONE, so they take no space until made
		// visible.
		galleryContainer.setOrientation(LinearLayout.VERTICAL);
		galleryContainer.setLayoutParams(wrapParams);
		galleryContainer.setVisibility(LinearLayout.GONE);
		galleryTopLayout = new LinearLayout(this);
		galleryTopLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 5);
		// The negative left margin pulls the row left by three tenths of the screen width: for
		// 1080 px, -1080/10*3 = -324 px. The top row also moves up 5 px.
		imageParams.setMargins(-screenWidth / 10 * 3, -5, 0, 0);
		galleryTopLayout.setLayoutParams(imageParams);
		galleryTopLayout.setVisibility(LinearLayout.GONE);
		galleryTop = new MyGalley(OnlineSurveyHistoryInfoActivity.this);// 所有图片字段
		galleryTop.setLayoutParams(imageParams);
		galleryContainer.addView(galleryTopLayout);
		galleryMiddleLayout = new LinearLayout(this);
		galleryMiddleLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams imageParams2 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 5);
		imageParams2.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
		galleryMiddleLayout.setLayoutParams(imageParams2);
		galleryMiddleLayout.setVisibility(LinearLayout.GONE);
		galleryMiddle = new MyGalley(OnlineSurveyHistoryInfoActivity.this);// 所有图片字段
		galleryMiddle.setLayoutParams(imageParams2);
		galleryContainer.addView(galleryMiddleLayout);
		galleryBottomLayout = new LinearLayout(this);
		galleryBottomLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams imageParams3 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, screenHeight / 5);
		imageParams3.setMargins(-screenWidth / 10 * 3, 0, 0, 0);
		galleryBottomLayout.setLayoutParams(imageParams3);
		galleryBottomLayout.setVisibility(LinearLayout.GONE);
		galleryBottom = new MyGalley(OnlineSurveyHistoryInfoActivity.this);// 所有图片字段
		galleryBottom.setLayoutParams(imageParams3);
		galleryContainer.addView(galleryBottomLayout);
		// The gallery block goes at the end of fieldContainer, after all field groups.
		fieldContainer.addView(galleryContainer);
		rootLayout.addView(fieldContainer);
		// A ScrollView accepts only one child and rootLayout cannot take a second parent, so a
		// second call throws IllegalStateException.
		scrollView.addView(rootLayout);
	}
}
