/*
 * Shows per-option answer statistics for one survey. onCreate reads view, data and model ids from
 * the Intent and wires the back button and a "我的答卷" next button. It then shows a progress dialog
 * and starts a SurveyDataLoader with a JSON query keyed on user, data and view ids. Results reach
 * the instance through setStatisticRows and setOptionRows. buildStatisticLayout then pairs each
 * radio or checkbox question with its options by FIELD_ID and draws a text, percentage, count and
 * coloured progress bar for each option. That method needs both lists filled and may run only
 * once, because the ScrollView takes a single child.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.SurveyCloseListener;
import unnamed.SurveyDataLoader;
import unnamed.SurveyHistoryClickListener;
import unnamed.SurveyStatisticHandler;

public class OnlineSurveyStatisticActivity extends Activity {
	private View titleView;
	private TextView titleText;
	private Button nextButton, backButton;
	private String dataId, viewId, modelId;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private CustomProgressDialog progressDialog = null;
	private LinearLayout optionGroupLayout;// 选项组容器
	private TextView fieldLabel;
	private AppDatabaseHelper session;
	private UserInfo userInfo;
	private LinearLayout.LayoutParams wrapParams2 = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	/**
	 * Holds one map per question; buildStatisticLayout reads FIELDTYPE, FIELDNAME and FIELD_ID
	 * from each.
	 */
	private List<Map<String, Object>> statisticRows = new ArrayList<Map<String, Object>>();// 所有字段名、字段关联选项集合
	/**
	 * Holds one map per option across all questions, matched to a question by FIELD_ID and read
	 * for OPTIONNAME, SURVEYRATE and VALUECOUNT.
	 */
	private List<Map<String, Object>> optionRows = new ArrayList<Map<String, Object>>();
	private List<TemplateInfo> templateFields = new ArrayList<TemplateInfo>();// 模板字段集合

	private Handler handler = new SurveyStatisticHandler(this);

	public static CustomProgressDialog getProgressDialog(OnlineSurveyStatisticActivity activity) {
		return activity.progressDialog;
	}

	public static List getStatisticRows(OnlineSurveyStatisticActivity activity) {
		return activity.statisticRows;
	}

	public static void setStatisticRows(OnlineSurveyStatisticActivity activity, List rows) {
		activity.statisticRows = rows;
	}

	public static void setOptionRows(OnlineSurveyStatisticActivity activity, List rows) {
		activity.optionRows = rows;
	}

	public static Handler getHandler(OnlineSurveyStatisticActivity activity) {
		return activity.handler;
	}

	/**
	 * Exposes the ids read in onCreate to other classes.
	 */
	public static String getViewId(OnlineSurveyStatisticActivity activity) {
		return activity.viewId;
	}

	public static String getDataId(OnlineSurveyStatisticActivity activity) {
		return activity.dataId;
	}

	public static String getModelId(OnlineSurveyStatisticActivity activity) {
		return activity.modelId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surveystatistic);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		Intent intent = getIntent();
		viewId = intent.getStringExtra("view_id");
		// Here the data id key is "data_id". modelId is read but is not part of the query built
		// below; it is only exposed through getModelId.
		dataId = intent.getStringExtra("data_id");
		modelId = intent.getStringExtra("model_id");

		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton
				.setOnClickListener(new SurveyCloseListener(
						OnlineSurveyStatisticActivity.this));

		// The next button is relabelled and given a SurveyHistoryClickListener; its action lives
		// in that class.
		nextButton.setText("我的答卷");
		nextButton.setOnClickListener(new SurveyHistoryClickListener(OnlineSurveyStatisticActivity.this));
		scrollView = (ScrollView) findViewById(R.id.ScrollView);

		session = new AppDatabaseHelper(OnlineSurveyStatisticActivity.this);
		userInfo = session.getUserInfo();
		backButton.setText("调查结果统计");
		// 打开进度条
		progressDialog = CustomProgressDialog
				.createDialog(OnlineSurveyStatisticActivity.this);
		progressDialog.show();
		// 查询参数
		Map<String, Object> parmap = new HashMap<String, Object>();
		// userInfo must be non-null here, since getUserId is called on it directly.
		parmap.put("EMPLOYEEID", userInfo.getUserId());
		parmap.put("DATAID", dataId);
		parmap.put("VIEWID", viewId);
		parmap.put("sqlType", "proc");
		parmap.put("sqlKey", "query_model_info");
		// 将查询参数转换为JSON
		String sql = JsonTool.maptojson(parmap);
		// Clearing the map does not affect sql, which already holds the serialized string.
		parmap.clear();
		new SurveyDataLoader(OnlineSurveyStatisticActivity.this, sql).start();
	}

	/**
	 * Builds one group per question whose FIELDTYPE is exactly "checkbox" or "radio" and skips
	 * other types. Each question scans all of optionRows, so work grows with questions times
	 * options, and options appear in optionRows order.
	 */
	public final void buildStatisticLayout() {
		contentLayout = new LinearLayout(OnlineSurveyStatisticActivity.this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(wrapParams2);
		// 遍历模板字段名定义集合
		for (int i = 0; i < statisticRows.size(); i++) {
			// 多选
			if ("checkbox".equals((String) statisticRows.get(i).get(
					"FIELDTYPE"))) {
				// optionGroupLayout is replaced for each question; the field ends up holding only
				// the last group.
				optionGroupLayout = new LinearLayout(
						OnlineSurveyStatisticActivity.this);
				LinearLayout.LayoutParams rowsParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				optionGroupLayout.setLayoutParams(rowsParams);
				optionGroupLayout.setOrientation(LinearLayout.VERTICAL);
				optionGroupLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				// 添加题目
				fieldLabel = new TextView(OnlineSurveyStatisticActivity.this);// 所有字段名定义
				fieldLabel.setPadding(0, 0, 0, 0);
				// Question title with a "(多选)" suffix marking multiple choice.
				fieldLabel.setText("  "
						+ (String) statisticRows.get(i).get("FIELDNAME") + "(多选)");
				fieldLabel.setGravity(Gravity.LEFT);
				fieldLabel.setGravity(Gravity.CENTER_VERTICAL);
				fieldLabel.setTextColor(Color.parseColor("#495B76"));
				fieldLabel.setBackgroundResource(R.drawable.list_bg_press);
				fieldLabel.setTextSize(18);
				optionGroupLayout.addView(fieldLabel, rowsParams);
				// gradId counts the options so far in this question whose rate is at least 1 and
				// picks the bar colour; it restarts at 0 for each question.
				int gradId = 0;
				int gradCount = 0;
				String strPercent = "";
				// 添加该问题的选项
				for (int j = 0; j < optionRows.size(); j++) {
					// The question's FIELD_ID must be a non-null String; an option with a null
					// FIELD_ID never matches.
					if (((String) statisticRows.get(i).get("FIELD_ID"))
							.equals((String) optionRows.get(j).get("FIELD_ID"))) {
						// 选项view
						View view = LayoutInflater.from(
								OnlineSurveyStatisticActivity.this).inflate(
								R.layout.surveystatistic_checkbox, null);
						// 选项text
						TextView textView = (TextView) view
								.findViewById(R.id.check_text);
						// 选项百分率
						TextView percentView = (TextView) view
								.findViewById(R.id.check_percent);
						// 选项选中人数
						TextView countView = (TextView) view
								.findViewById(R.id.check_count);
						// 百分率显示进度条
						ProgressBar progressBar = (ProgressBar) view
								.findViewById(R.id.progressbar_check);

						// 问题选项
						String strText = optionRows.get(j).get("OPTIONNAME") == null ? ""
								: (String) optionRows.get(j).get("OPTIONNAME");
						// 百分率
						strPercent = optionRows.get(j).get("SURVEYRATE") == null ? ""
								: (String) optionRows.get(j).get("SURVEYRATE");
						// 选中人数
						gradCount = optionRows.get(j).get("VALUECOUNT") == null ? 0
								: ((Double) optionRows.get(j).get("VALUECOUNT"))
										.intValue();
						// 没有百分率时按0处理
						Double dblPercent = strPercent.length() == 0 ? Double.valueOf(0.0)
								: Double.valueOf(strPercent.replaceAll("%", ""));
						// 将问题选项赋值给textView
						textView.setText(strText);
						// A present VALUECOUNT must be a Double, or the cast throws. SURVEYRATE
						// loses its "%" and is parsed, so "37.5%" gives 37.5 and a bar value of
						// 37, while non-numeric text throws NumberFormatException. Missing values
						// show as an empty rate and "(0)".
						percentView.setText(strPercent);
						countView.setText("(" + gradCount + ")");
						// 将百分率的值传给progressBar属性
						progressBar.setProgress(dblPercent.intValue());

						// Only a rate of at least 1 advances gradId; 0.6% truncates to 0 and does
						// not.
						if (dblPercent.intValue() > 0) {
							gradId++;
						}
						// Colours cycle by gradId % 4. Rates 20%, 0%, 50% give gradId 1, 1, 2 and
						// so selector2, selector2, selector3. An option before any nonzero rate
						// uses progressbar_selector, and a fourth nonzero option wraps back to it.
						if (gradId % 4 == 0) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.progressbar_selector);
							progressBar.setProgressDrawable(drawable);
						} else if (gradId % 4 == 1) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.progressbar_selector2);
							progressBar.setProgressDrawable(drawable);
						} else if (gradId % 4 == 2) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.progressbar_selector3);
							progressBar.setProgressDrawable(drawable);
						} else if (gradId % 4 == 3) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.progressbar_selector4);
							progressBar.setProgressDrawable(drawable);
						}

						optionGroupLayout.addView(view);
					}
				}
				// The group is added even when no option matched, leaving only the title.
				contentLayout.addView(optionGroupLayout);
			} else if ("radio".equals((String) statisticRows.get(i).get(
					"FIELDTYPE"))) {
				// 单选
				optionGroupLayout = new LinearLayout(
						OnlineSurveyStatisticActivity.this);
				// Same steps as the checkbox branch, but with the radio layout and view ids and a
				// "(单选)" suffix marking single choice.
				LinearLayout.LayoutParams rowsParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				optionGroupLayout.setLayoutParams(rowsParams);
				optionGroupLayout.setOrientation(LinearLayout.VERTICAL);
				optionGroupLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				// 添加题目
				fieldLabel = new TextView(OnlineSurveyStatisticActivity.this);// 所有字段名定义
				fieldLabel.setPadding(0, 0, 0, 0);
				fieldLabel.setText("  "
						+ (String) statisticRows.get(i).get("FIELDNAME") + "(单选)");
				fieldLabel.setGravity(Gravity.LEFT);
				fieldLabel.setGravity(Gravity.CENTER_VERTICAL);
				fieldLabel.setTextColor(Color.parseColor("#495B76"));
				fieldLabel.setBackgroundResource(R.drawable.list_bg_press);
				fieldLabel.setTextSize(18);
				optionGroupLayout.addView(fieldLabel, rowsParams);
				// gradId again restarts at 0 for each question.
				int gradId = 0;
				int gradCount = 0;
				String strPercent = "";
				// 添加该问题的选项
				for (int j = 0; j < optionRows.size(); j++) {
					if (((String) statisticRows.get(i).get("FIELD_ID"))
							.equals((String) optionRows.get(j).get("FIELD_ID"))) {
						// 选项view
						View view = LayoutInflater.from(
								OnlineSurveyStatisticActivity.this).inflate(
								R.layout.surveystatistic_radiobutton, null);
						// 选项text
						TextView textView = (TextView) view
								.findViewById(R.id.radio_text);
						// 选项百分率
						TextView percentView = (TextView) view
								.findViewById(R.id.radio_percent);
						// 选项选中人数
						TextView countView = (TextView) view
								.findViewById(R.id.radio_count);
						// 百分率显示进度条
						ProgressBar progressBar = (ProgressBar) view
								.findViewById(R.id.progressbar_radio);

						// 问题选项
						String strText = optionRows.get(j).get("OPTIONNAME") == null ? ""
								: (String) optionRows.get(j).get("OPTIONNAME");
						// 百分率
						strPercent = optionRows.get(j).get("SURVEYRATE") == null ? ""
								: (String) optionRows.get(j).get("SURVEYRATE");
						// 选中人数
						gradCount = optionRows.get(j).get("VALUECOUNT") == null ? 0
								: ((Double) optionRows.get(j).get("VALUECOUNT"))
										.intValue();
						// 没有百分率时按0处理
						Double dblPercent = strPercent.length() == 0 ? Double.valueOf(0.0)
								: Double.valueOf(strPercent.replaceAll("%", ""));
						// 将问题选项赋值给textView
						textView.setText(strText);
						percentView.setText(strPercent);
						countView.setText("(" + gradCount + ")");
						// 将百分率的值传给progressBar属性
						progressBar.setProgress(dblPercent.intValue());

						if (dblPercent.intValue() > 0) {
							gradId++;
						}
						// Same four-colour cycle as the checkbox branch.
						if (gradId % 4 == 0) {
							Drawable drawable = getResources()
									.getDrawable(
											R.drawable.progressbar_selector);
							progressBar
									.setProgressDrawable(drawable);
						} else if (gradId % 4 == 1) {
							Drawable drawable = getResources().getDrawable(
									R.drawable.progressbar_selector2);
							progressBar
									.setProgressDrawable(drawable);
						} else if (gradId % 4 == 2) {
							Drawable drawable = getResources().getDrawable(
									R.drawable.progressbar_selector3);
							progressBar
									.setProgressDrawable(drawable);
						} else if (gradId % 4 == 3) {
							Drawable drawable = getResources().getDrawable(
									R.drawable.progressbar_selector4);
							progressBar
									.setProgressDrawable(drawable);
						}

						optionGroupLayout.addView(view);

					}
				}
				contentLayout.addView(optionGroupLayout);
			}
		}

		// A ScrollView accepts only one child, so a second call throws IllegalStateException.
		scrollView.addView(contentLayout);
	}

}
