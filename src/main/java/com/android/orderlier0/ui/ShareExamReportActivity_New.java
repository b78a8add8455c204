/*
 * Presents a shared exam one question at a time and collects the answers for upload. onCreate
 * fills the templates list, one entry per question: if the local database already holds a report
 * form for the model id, the list comes from there; otherwise a background thread receives a JSON
 * request for the field list while a progress dialog is shown. renderField rebuilds the content
 * area for the 1-based currentIndex, choosing a widget by the template's field type and
 * pre-filling any stored answer. Navigation, save and submit are handled by listener objects that
 * are given the activity and reach its private state through the static accessors. uploadAnswers
 * serialises one submission for a load thread, and showOptionsWindow overlays a grid of question
 * numbers marked by whether each has an answer.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.ReportForm;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.CheckBoxCheckListener2;
import unnamed.DateTimeTouchListener2;
import unnamed.FinishClickListener2;
import unnamed.FocusClickListener;
import unnamed.NextQuestionClickListener;
import unnamed.PreviousQuestionClickListener;
import unnamed.QuestionFocusListener;
import unnamed.QuestionItemClickListener;
import unnamed.RadioGroupCheckListener3;
import unnamed.RemoveViewClickListener;
import unnamed.ReportDataLoadThread2;
import unnamed.ReportFocusChangeListener;
import unnamed.ReportInfoLoadThread;
import unnamed.ReportMessageHandler3;
import unnamed.ReportSubmitClickListener;
import unnamed.SaveClickListener;
import unnamed.VoiceInputClickListener;
import unnamed.VoiceSendReceiver;

public class ShareExamReportActivity_New extends Activity{
	private View titleView;
	private TextView titleText;
	private LinearLayout.LayoutParams matchWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private Button submitButton;
	private Button backButton;
	private Button saveButton;
	private AppDatabaseHelper dataHelper;
	private String modelId;
	private String shareId;
	/**
	 * Field and value rows; the static setters replace the whole list reference, so a list
	 * obtained earlier through a getter keeps pointing at the old list.
	 */
	private List<Map<String, Object>> fieldMaps = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> valueMaps = new ArrayList<Map<String, Object>>();
	/**
	 * One TemplateInfo per question, in display order; renderField reads entry currentIndex - 1
	 * and writes checkbox selections back into it as tempValue.
	 */
	private List<TemplateInfo> templates = new ArrayList<TemplateInfo>();
	private CustomProgressDialog progressDialog;
	private TextView titleContent;
	private TextView pageNumText;
	private TextView pageNumEdit;
	/**
	 * 1-based question number; it must stay within 1..templates.size() or renderField's
	 * templates.get(currentIndex - 1) throws IndexOutOfBoundsException.
	 */
	private int currentIndex = 1;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private EditText inputEdit;
	private String viewId;
	private EditText dateEdit;
	private RadioGroup radioGroup;
	private Button lastButton;
	private Button nextButton;
	private CustomDialog uploadDialog;
	private TextView messageText;
	private EditText multiInputEdit;
	private Intent intent;
	private String modelName;
	private ImageButton voiceButton;
	private WindowManager windowManager;
	private View optionsView;
	private String[] pendingValues;
	private int screenWidth;
	private int screenHeight;
	private List<Picture> pictures = new ArrayList<Picture>();
	long maxPictureSize = 10240000;
	int maxTotalSize = 216000000;
	public int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
	/**
	 * renderField sets this to true when it draws an input, inputs or date field; nothing in this
	 * class sets it back to false.
	 */
	boolean hasFields = false;
	/**
	 * Created during field initialisation with a reference to this activity, so the handler exists
	 * before onCreate runs.
	 */
	private Handler handler = new ReportMessageHandler3(this);
	/**
	 * Registered in onCreate for the "action.voicesend" broadcast and unregistered in onDestroy;
	 * the two calls must stay paired.
	 */
	private BroadcastReceiver voiceReceiver = new VoiceSendReceiver(this);
	
	/**
	 * The static accessors below let helper objects that hold this activity read and replace its
	 * private fields without any synchronisation; none of them redraw the screen.
	 */
	public static WindowManager getOverlayManager(ShareExamReportActivity_New sare){
		return sare.windowManager;
	}
	
	public static View getOptionsView(ShareExamReportActivity_New sare){
		return sare.optionsView;
	}
	
	public static TextView getPageNumEdit(ShareExamReportActivity_New sare){
		return sare.pageNumEdit;
	}
	
	public static EditText getDateEdit(ShareExamReportActivity_New sare){
		return sare.dateEdit;
	}
	
	/**
	 * Returns null when onCreate found a stored report form, because the progress dialog is
	 * created only on the remote-load path.
	 */
	public static CustomProgressDialog getProgressDialog(ShareExamReportActivity_New sare){
		return sare.progressDialog;
	}
	
	public static LinearLayout getContentLayout(ShareExamReportActivity_New sare){
		return sare.contentLayout;
	}
	
	public static List<Map<String, Object>> getFieldMaps(ShareExamReportActivity_New sare){
		return sare.fieldMaps;
	}
	
	/**
	 * The raw List is assigned unchecked; its elements are expected to be Map<String, Object>
	 * rows, and a wrong element type only fails later, when a row is read.
	 */
	public static void setFieldMaps(ShareExamReportActivity_New sare,List fieldList){
		sare.fieldMaps = fieldList;
	}
	
	public static List<Map<String, Object>> getValueMaps(ShareExamReportActivity_New sare){
		return sare.valueMaps;
	}
	
	public static void setValueMaps(ShareExamReportActivity_New sare,List valueList){
		sare.valueMaps = valueList;
	}
	
	public static List<TemplateInfo> getTemplates(ShareExamReportActivity_New sare){
		return sare.templates;
	}
	
	public static ScrollView getScrollView(ShareExamReportActivity_New sare){
		return sare.scrollView;
	}
	
	/**
	 * Only stores the number; the screen changes after renderField runs, which reads this value.
	 */
	public static void setCurrentIndex(ShareExamReportActivity_New sare,int index){
		sare.currentIndex = index;
	}
	
	public static int getCurrentIndex(ShareExamReportActivity_New sare){
		return sare.currentIndex;
	}
	
	public static AppDatabaseHelper getDataHelper(ShareExamReportActivity_New sare){
		return sare.dataHelper;
	}
	
	public static String getViewId(ShareExamReportActivity_New sare){
		return sare.viewId;
	}
	
	public static String getModelId(ShareExamReportActivity_New sare){
		return sare.modelId;
	}
	
	public static String getModelName(ShareExamReportActivity_New sare){
		return sare.modelName;
	}
	
	public static void setPendingValues(ShareExamReportActivity_New sare,String[] saveValues){
		sare.pendingValues = saveValues;
	}
	
	public static String[] getPendingValues(ShareExamReportActivity_New sare){
		return sare.pendingValues;
	}
	
	public static Button getLastButton(ShareExamReportActivity_New sare){
		return sare.lastButton;
	}
	
	public static Button getNextButton(ShareExamReportActivity_New sare){
		return sare.nextButton;
	}
	
	public static Button getSaveButton(ShareExamReportActivity_New sare){
		return sare.saveButton;
	}
	
	public static Button getSubmitButton(ShareExamReportActivity_New sare){
		return sare.submitButton;
	}
	
	public static List<Picture> getPictures(ShareExamReportActivity_New sare){
		return sare.pictures;
	}
	
	public static CustomDialog getUploadDialog(ShareExamReportActivity_New sare){
		return sare.uploadDialog;
	}
	
	public static Handler getHandler(ShareExamReportActivity_New sare){
		return sare.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The display size is read once here; later layout code derives its sizes from screenWidth
		// and screenHeight, so a later rotation does not update them.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Window features must be requested before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reportshareexam);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.voicesend");
		registerReceiver(voiceReceiver, intentFilter);
		// The service is started by action name here and stopped with the same action in
		// onDestroy.
		Intent intent = new Intent("getItaService");
		startService(intent);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The upload dialog is built up front so uploadAnswers can show it immediately; its
		// message view is set to an upload-in-progress text.
		uploadDialog = new CustomDialog(this);
		messageText = (TextView) uploadDialog.findViewById(R.id.message);
		messageText.setText("正在上传数据...");
		// Each extra is read as a String; a missing extra leaves the matching field null, and that
		// null then goes into the database query and the request maps.
		this.intent = getIntent();
	    modelId = this.intent.getStringExtra("model_id");
		viewId = this.intent.getStringExtra("view_id");
		modelName = this.intent.getStringExtra("modelname");
		shareId = this.intent.getStringExtra("shareId");
		dataHelper = new AppDatabaseHelper(this);
		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
	    submitButton = (Button) titleView.findViewById(R.id.btn_next);
		saveButton = (Button) titleView.findViewById(R.id.btn_search);
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FinishClickListener2(this));
	    backButton.setText(modelName);
	    scrollView = (ScrollView) findViewById(R.id.ScrollView);
	    titleContent = (TextView) findViewById(R.id.title_content);
	    pageNumText = (TextView) findViewById(R.id.title_num_text);
	    pageNumEdit = (TextView) findViewById(R.id.title_num_eidt);
	    contentLayout = (LinearLayout) findViewById(R.id.layoutcontent);
	    lastButton = (Button) findViewById(R.id.last_btn);
	    nextButton = (Button) findViewById(R.id.next_btn);
	    // When at least one form matches, only the first form's id is used for both its templates
	    // and its pictures.
	    List<ReportForm> reportFormList = dataHelper.getReportForms(modelId, "4");
	    if (reportFormList != null && reportFormList.size() != 0) {
	      templates = dataHelper.getTemplateInfos(reportFormList.get(0).getId());
	      pictures = dataHelper.getReportPictures(reportFormList.get(0).getId());
	      // templates.get(0) throws IndexOutOfBoundsException if the stored form has no templates,
	      // so at least one template is required here.
	      TemplateInfo templateInfo = templates.get(0);
	      // Draws question 1, since currentIndex is still at its initial value.
	      renderField();
	    } else {
	      // No locally stored report: load the field list from the server
	      progressDialog = CustomProgressDialog.createDialog(this);
	      progressDialog.show();
	      // Request parameters for the field-list call; data_id is sent empty.
	      Map dataMap = new HashMap();
	      dataMap.put("view_id", viewId);
	      dataMap.put("data_id", "");
	      dataMap.put("appscope", "DEV_EDIT");
	      dataMap.put("sqlType", "proc");
	      dataMap.put("sqlKey", "get_shareexam_fieldlist_client");
	      String dataString = JsonTool.maptojson(dataMap);
	      // Clearing is harmless because the JSON string has already been built from the map.
	      dataMap.clear();
	      new ReportDataLoadThread2(this, dataString).start();
	    }
	    // Listeners are attached on both paths, after the data source has been chosen.
	    pageNumEdit.setOnClickListener(new FocusClickListener(this));
	    lastButton.setOnClickListener(new PreviousQuestionClickListener(this));
	    nextButton.setOnClickListener(new NextQuestionClickListener(this));
	    saveButton.setOnClickListener(new SaveClickListener(this));
	    submitButton.setOnClickListener(new ReportSubmitClickListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Any result other than RESULT_OK, including a cancel, is ignored.
	    if (resultCode != RESULT_OK) {
	      return;
	    }
	    switch (requestCode)
	    {
	    // A result of this request code is passed back to this activity's caller as RESULT_OK with
	    // the view id, and the activity then finishes.
	    case 8:
	      Intent localIntent = new Intent();
	      localIntent.putExtra("view_id", viewId);
	      setResult(RESULT_OK, localIntent);
	      finish();
	      break;
	    default:
	      break;
	    }
	}
	
	public final void renderField() {
	    // The title and page counter use the 1-based number; with currentIndex 3 and ten templates
	    // the counter reads "3/10" and the edit box shows "3".
	    titleContent.setText(" " + templates.get(currentIndex - 1).getFieldName());
	    pageNumText.setText(currentIndex + "/" + templates.size());
	    pageNumEdit.setText(String.valueOf(currentIndex));
	    // Removing all views first keeps exactly one question on screen.
	    contentLayout.removeAllViews();
	    int index = currentIndex - 1;
	    LinearLayout verticalLayout = new LinearLayout(this);
	    LinearLayout.LayoutParams verticalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    verticalParams.setMargins(0, 0, 0, 0);
	    verticalLayout.setLayoutParams(verticalParams);
	    verticalLayout.setOrientation(LinearLayout.VERTICAL);
	    verticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	    // Field types other than input, inputs, date, radio and checkbox fall through every
	    // branch, leaving an empty container on the page.
	    if ("input".equals(templates.get(index).getFieldType())) {
	      hasFields = true;
	      inputEdit = new EditText(this);
	      // Each widget's tag carries the 0-based template index, so a view can be matched back to
	      // its entry in templates.
	      inputEdit.setTag(Integer.valueOf(index));
	      inputEdit.setPadding(20, 10, 20, 5);
	      inputEdit.setWidth(screenWidth);
	      inputEdit.setMinLines(2);
	      // Minimum height is one eighth of the screen; on a 1920-pixel-high display that is 240
	      // pixels.
	      inputEdit.setMinHeight(screenHeight / 8);
	      inputEdit.setHint("请输入答案");
	      if (templates.get(index).getValue() != null) {
	        // Stored answers keep line breaks as the two characters backslash and n; replacing
	        // them turns "a\nb" into two lines of text.
	        inputEdit.setText(templates.get(index).getValue().replace("\\n", "\n"));
	      }
	      inputEdit.setGravity(Gravity.LEFT);
	      inputEdit.setTextColor(-7829368);
	      inputEdit.setBackgroundResource(R.drawable.list_bg);
	      inputEdit.setOnFocusChangeListener(new ReportFocusChangeListener(this));
	      LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	      inputParams.setMargins(0, 10, 0, 0);
	      verticalLayout.addView(inputEdit, inputParams);
	    }else if ("inputs".equals(templates.get(index).getFieldType())) {
	      // The inflated layout supplies both the text box and the voice button; both get the same
	      // index tag so either can be traced to this question.
	      final View inputView = LayoutInflater.from(this).inflate(R.layout.edit_with_button, null);
	      voiceButton = (ImageButton) inputView.findViewById(R.id.voice_xfbtn);
	      multiInputEdit = (EditText) inputView.findViewById(R.id.reporttitle);
	      hasFields = true;
	      multiInputEdit.setTag(Integer.valueOf(index));
	      voiceButton.setTag(Integer.valueOf(index));
	      multiInputEdit.setHint("请输入答案");
	      if (templates.get(index).getValue() != null) {
	        multiInputEdit.setText(templates.get(index).getValue().replace("\\n", "\n"));
	      }
	      multiInputEdit.setTextColor(-7829368);
	      multiInputEdit.setOnFocusChangeListener(new QuestionFocusListener(this));
	      voiceButton.setOnClickListener(new VoiceInputClickListener(this));
	      verticalLayout.addView(inputView);
	    }else if ("date".equals(templates.get(index).getFieldType())) {
	      hasFields = true;
	      dateEdit = new EditText(this);
	      dateEdit.setTag(Integer.valueOf(index));
	      dateEdit.setPadding(20, 10, 20, 5);
	      dateEdit.setWidth(screenWidth);
	      dateEdit.setLines(2);
	      dateEdit.setMinLines(2);
	      dateEdit.setHeight(screenHeight / 8);
	      dateEdit.setHint("请选择时间");
	      if (templates.get(index).getValue() != null) {
	        dateEdit.setText(templates.get(index).getValue().replace("\\n", "\n"));
	      }
	      dateEdit.setGravity(Gravity.LEFT);
	      dateEdit.setTextColor(-7829368);
	      dateEdit.setBackgroundResource(R.drawable.list_bg);
	      dateEdit.setOnTouchListener(new DateTimeTouchListener2(this));
	      verticalLayout.addView(dateEdit);
	    }else if ("radio".equals(templates.get(index).getFieldType())) {
	      // Option labels and option ids are parallel ";"-separated lists: optionName "Yes;No"
	      // with optionOrder "1;2" gives a button "Yes" with id 1 and "No" with id 2.
	      String[] optionNames = templates.get(index).getOptionName().split(";");
	      int optionCount = optionNames.length;
	      String[] optionValues = templates.get(index).getOptionOrder().split(";");
	      radioGroup = new RadioGroup(this);
	      LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	      radioGroup.setLayoutParams(radioParams);
	      radioGroup.setPadding(0, 0, 0, 0);
	      radioGroup.setTag(Integer.valueOf(index));
	      for (int i = 0; i < optionCount; i++) {
	        RadioButton radioButton = new RadioButton(this);
	        radioButton.setBackgroundResource(R.drawable.list_bg);
	        radioButton.setButtonDrawable(R.drawable.icon_single_margin_selector);
	        radioButton.setText(optionNames[i]);
	        // Each optionOrder entry must parse as an int, and the list needs at least as many
	        // entries as optionName, or this line throws.
	        radioButton.setId(Integer.parseInt(optionValues[i]));
	        radioButton.setPadding(85, 20, 20, 20);
	        radioButton.setLayoutParams(radioParams);
	        radioButton.setGravity(Gravity.LEFT);
	        radioButton.setGravity(Gravity.CENTER_VERTICAL);
	        radioButton.setTag(Integer.valueOf(i));
	        radioButton.setTextColor(-11969674);
	        // The saved answer is matched by option label, not by id.
	        if (optionNames[i].equals(templates.get(index).getValue())) {
	          radioButton.setChecked(true);
	        }
	        radioGroup.addView(radioButton, i);
	      }
	      // The listener is attached after the loop, so pre-checking a button at setChecked does
	      // not fire it.
	      radioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener3(this, optionCount, optionValues, optionNames));
	      verticalLayout.addView(radioGroup);
	    }else if ("checkbox".equals(templates.get(index).getFieldType())) {
	      // Here the option count comes from optionOrder, so optionName must have at least that
	      // many entries.
	      String[] optionNames = templates.get(index).getOptionName().split(";");
	      String[] optionValues = templates.get(index).getOptionOrder().split(";");
	      // A non-empty saveValue takes priority, split on ";"; otherwise the array kept from an
	      // earlier render (tempValue, possibly null) is used.
	      String[] selectedValues = templates.get(index).getSaveValue() != null && !"".equals(templates.get(index).getSaveValue()) ? templates.get(index).getSaveValue().split(";") : templates.get(index).getTempValue();
	      int optionCount = optionValues.length;
	      // Slot i holds option i's label when selected and null otherwise; with options A;B;C and
	      // saveValue "A;C" the array becomes [A, null, C].
	      String[] resultValues = new String[optionCount];
	      for (int i = 0; i < optionCount; i++) {
	        LinearLayout itemLayout = new LinearLayout(this);
	        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
	        itemLayout.setBackgroundResource(R.drawable.list_bg);
	        CheckBox checkBox = new CheckBox(this);
	        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        checkParams.leftMargin = 20;
	        checkBox.setLayoutParams(checkParams);
	        checkBox.setText(optionNames[i]);
	        checkBox.setPadding(65, 20, 20, 20);
	        checkBox.setButtonDrawable(R.drawable.icon_multiple_selector);
	        checkBox.setGravity(Gravity.LEFT);
	        checkBox.setGravity(Gravity.CENTER_VERTICAL);
	        checkBox.setId(Integer.parseInt(optionValues[i]));
	        checkBox.setTag(Integer.valueOf(i));
	        checkBox.setTextColor(-11969674);
	        if (selectedValues != null) {
	          for (int j = 0; j < selectedValues.length; j++) {
	            if (optionNames[i].equals(selectedValues[j])) {
	              checkBox.setChecked(true);
	              resultValues[i] = selectedValues[j];
	            }
	          }
	        }
	        // Attached after setChecked, so restoring the saved state does not trigger the
	        // listener.
	        checkBox.setOnCheckedChangeListener(new CheckBoxCheckListener2(this, index, optionNames));
	        itemLayout.addView(checkBox);
	        verticalLayout.addView(itemLayout);
	      }
	      // The rebuilt selection array replaces the template's tempValue, which the overview grid
	      // reads.
	      templates.get(index).setTempValue(resultValues);
	    }
	    contentLayout.addView(verticalLayout);
	}
	
	/**
	 * The three field strings arrive already joined by the caller and are sent as they are; the
	 * employee and company ids come from the stored user info.
	 */
	public final void uploadAnswers(String fieldIds, String fieldValues, String fieldScores, String modelIdValue) {
	    Map dataMap = new HashMap();
	    System.out.println("model" + modelIdValue);
	    dataMap.put("in_employee_id", dataHelper.getUserInfo().getUserId());
	    dataMap.put("in_model_id", modelIdValue);
	    dataMap.put("in_view_id", viewId);
	    dataMap.put("shareId", shareId);
	    // The location keys are sent as a literal string of two single quotes rather than being
	    // omitted.
	    dataMap.put("LONGITTUDE", "''");
	    dataMap.put("LATITUDE", "''");
	    dataMap.put("CORLONGITUDE", "''");
	    dataMap.put("CORLATITUDE", "''");
	    dataMap.put("LOCDESC", "''");
	    dataMap.put("in_compId", dataHelper.getUserInfo().getCompId());
	    dataMap.put("field_ids", fieldIds);
	    dataMap.put("field_value", fieldValues);
	    dataMap.put("field_score", fieldScores);
	    dataMap.put("sqlType", "proc");
	    dataMap.put("sqlKey", "proc_shareexam_upload_client");
	    String dataKey = JsonTool.maptojson(dataMap);
	    // Safe to clear because dataKey already holds the serialised request.
	    dataMap.clear();
	    // The dialog is shown before the thread starts, so it is already visible however quickly
	    // the thread finishes.
	    uploadDialog.show();
	    new ReportInfoLoadThread(this, dataKey).start();
	}
	
	// Shows the question overview grid as an overlay at the bottom of the screen
	public static void showOptionsWindow(ShareExamReportActivity_New sare){
		// The window manager and inflated view are stored in fields so getOverlayManager and
		// getOptionsView can hand them out later to remove the overlay.
		sare.windowManager = (WindowManager) sare.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// FLAG_DIM_BEHIND makes dimAmount take effect.
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		// The panel covers the lower half of the screen; with a 1920-pixel-high display it is 960
		// pixels tall.
		params.height = sare.screenHeight/2;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.5f;
		params.gravity = Gravity.BOTTOM;
		params.windowAnimations = android.R.style.Animation_Toast;
		sare.optionsView = LayoutInflater.from(sare).inflate(R.layout.exam_options, null);
		GridView gridView = (GridView) sare.optionsView.findViewById(R.id.gridview);
		ImageButton closeButton = (ImageButton) sare.optionsView.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new RemoveViewClickListener(sare));
		// The adapter is an inner class, so it is created through the activity instance and reads
		// that activity's templates list directly.
		ShareExamOptionAdapter optionAdapter = sare.new ShareExamOptionAdapter(sare);
		gridView.setAdapter(optionAdapter);
		gridView.setOnItemClickListener(new QuestionItemClickListener(sare));
		// Each call adds a new overlay view and overwrites optionsView, so only the newest view
		// stays reachable through getOptionsView.
		sare.windowManager.addView(sare.optionsView, params);
	}
	
	/**
	 * Grid adapter with one cell per template; a cell shows the 1-based question number, and its
	 * background marks whether the question has an answer.
	 */
	final class ShareExamOptionAdapter extends BaseAdapter{
		Context context;
		
		public ShareExamOptionAdapter(Context context){
			this.context = context;
		}

		@Override
		public final int getCount() {
			return getTemplates(ShareExamReportActivity_New.this).size();
		}

		@Override
		public final Object getItem(int position) {
			// Items are identified by position alone; the boxed position is returned instead of a
			// template.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A fresh item view is inflated on every call and convertView is not reused.
			convertView = getLayoutInflater().inflate(R.layout.exam_options_item, null);
			TextView itemText = (TextView) convertView.findViewById(R.id.ItemText);
			itemText.setText(String.valueOf(position + 1));
			boolean hasValue = false;
			// For input and radio questions any non-null value counts as answered, including an
			// empty string.
			if ("input".equals(templates.get(position).getFieldType()) || "radio".equals(templates.get(position).getFieldType())) {
				if (templates.get(position).getValue() != null) {
					itemText.setBackgroundResource(R.drawable.choose);
				} else {
					itemText.setBackgroundResource(R.drawable.unchoose);
				}
			} else if ("checkbox".equals(templates.get(position).getFieldType())) {
				// For checkboxes the array from the last render takes priority; one non-empty slot
				// marks the question, so [null, "B", null] shows as answered.
				String[] tempValues = templates.get(position).getTempValue();
				if (tempValues != null) {
					for (String value : tempValues) {
						if (value != null && value.length() > 0) {
							hasValue = true;
							break;
						}
					}
					if (hasValue) {
						itemText.setBackgroundResource(R.drawable.choose);
					} else {
						itemText.setBackgroundResource(R.drawable.unchoose);
					}
				} else {
					// Without a tempValue array, the saved ";"-separated value is checked the same
					// way, and an empty or null saveValue counts as unanswered.
					if (templates.get(position).getSaveValue() != null && !"".equals(templates.get(position).getSaveValue())) {
						String[] saveValues = templates.get(position).getSaveValue().split(";");
						for (String value : saveValues) {
							if (value != null && value.length() > 0) {
								hasValue = true;
								break;
							}
						}
						if (hasValue) {
							itemText.setBackgroundResource(R.drawable.choose);
						} else {
							itemText.setBackgroundResource(R.drawable.unchoose);
						}
					} else {
						itemText.setBackgroundResource(R.drawable.unchoose);
					}
				}
			}
			return convertView;
		}
		
	}
	
	@Override
	protected void onDestroy(){
		// Mirrors onCreate: the service started there is stopped and the voice receiver is
		// unregistered before the superclass tears down.
		Intent intent = new Intent("getItaService");
		stopService(intent);
		this.unregisterReceiver(voiceReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result;
		// Back finishes without calling setResult, so the caller receives RESULT_CANCELED, unlike
		// the RESULT_OK path in onActivityResult.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			result = true;
		} else {
			// Every other key is passed to the default Activity handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
