/*
 * Validates the exam report form and uploads its answers in one call to activity.uploadAnswers.
 * Each template is checked and, for radio and checkbox fields, scored against its correct answer.
 * Fields with a value are then joined into three parallel "#"-separated strings of ids, values and
 * actual scores. The first required field left empty shows a toast and stops the submit with
 * nothing uploaded.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class ReportSubmitClickListener implements View.OnClickListener{
		
		final ShareExamReportActivity_New activity;
		
		public ReportSubmitClickListener(ShareExamReportActivity_New seran){
			this.activity = seran;
		}
		
		@Override
		public void onClick(View v) {
			 
			// Moving focus to the submit button makes a focused edit box lose focus first, which
			// is when ReportFocusChangeListener writes its text into the template read below.
			ShareExamReportActivity_New.getSubmitButton(activity).requestFocus();
			ShareExamReportActivity_New.getSubmitButton(activity).requestFocusFromTouch();
			String id = null;
			String value = null;
			String score_actual = null;
			int totalsize = ShareExamReportActivity_New.getTemplates(activity).size();
			for (int i = 0; i < totalsize; i++) {
				String fieldtype = ShareExamReportActivity_New.getTemplates(activity).get(i)
						.getFieldType();//字段类型
				String required = (ShareExamReportActivity_New.getTemplates(activity).get(i)
						.getRequired() == null ? "" : ShareExamReportActivity_New.getTemplates(
						activity).get(i).getRequired());// 是否必填
				String currentvalue = (ShareExamReportActivity_New.getTemplates(activity).get(i)
						.getValue() == null ? "" : ShareExamReportActivity_New.getTemplates(
						activity).get(i).getValue());// 字段值
				String fieldid = ShareExamReportActivity_New.getTemplates(activity).get(i)
						.getFieldId();// 字段id
				String fieldname = ShareExamReportActivity_New.getTemplates(activity).get(i)
						.getFieldName();// 字段name
				
				 
				// Checkbox selections come from tempValue, or else from saveValue split on ";";
				// blank entries are skipped, so ["A", "", "C"] joins to "A;C".
				if ("checkbox".equals(fieldtype)) {
					// selected options of this field, joined with ";"
					String checkvalue = null;
					String[] temp_values = ShareExamReportActivity_New.getTemplates(activity).get(
							i).getTempValue();
					if (temp_values == null || temp_values.length == 0) {
						if (ShareExamReportActivity_New.getTemplates(activity).get(i)
								.getSaveValue() != null
								&& !"".equals(ShareExamReportActivity_New.getTemplates(activity)
										.get(i).getSaveValue())) {
							temp_values = ShareExamReportActivity_New.getTemplates(activity)
									.get(i).getSaveValue().split(";");
						}
					}
					if (temp_values != null && temp_values.length > 0) {
						boolean started = false;
						for (int j = 0; j < temp_values.length; j++) {
							if (temp_values[j] != null && !"".equals(temp_values[j])) {
								if (!started) {
									checkvalue = temp_values[j];
									started = true;
								} else {
									checkvalue = checkvalue + ";" + temp_values[j];
								}
							}
						}
						// Scoring is all or nothing and order-sensitive: the joined string must
						// equal the correct answer exactly to earn the full field score, otherwise
						// 0. With no selections the score is left unchanged.
						if (checkvalue != null && checkvalue.equals(ShareExamReportActivity_New.getTemplates(activity).get(i).getFiledcorrect())) {
							ShareExamReportActivity_New.getTemplates(activity).get(i)
									.setFiledscore_actual(
											ShareExamReportActivity_New.getTemplates(activity)
													.get(i).getFieldscore());
						} else {
							ShareExamReportActivity_New.getTemplates(activity).get(i).setFiledscore_actual(0);
						}
					}
					if ("1".equals(required)
							&& checkvalue == null) {
						Toast toast = Toast.makeText(activity, "请选择"+fieldname,Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
					// The joined selection replaces the value; null means no selection and removes
					// the field from the upload below.
					ShareExamReportActivity_New.getTemplates(activity).get(i).setValue(checkvalue);
				} else if ("radio".equals(fieldtype) || "input".equals(fieldtype)) {
					if ("radio".equals(fieldtype)) {
						// currentvalue was defaulted to "" above, so an unanswered radio scores 0
						// unless the correct answer is itself empty.
						if (currentvalue.equals(ShareExamReportActivity_New.getTemplates(activity).get(i).getFiledcorrect())) {
							ShareExamReportActivity_New.getTemplates(activity).get(i).setFiledscore_actual(ShareExamReportActivity_New.getTemplates(activity).get(i).getFieldscore());
						}else{
							ShareExamReportActivity_New.getTemplates(activity).get(i).setFiledscore_actual(0);
						}				
					}
					// Since currentvalue is never null here, only the empty check decides; radio
					// fields ask the user to choose and input fields ask for text.
					if ("1".equals(required)
							&& (currentvalue == null || "".equals(currentvalue))) {
						if ("radio".equals(fieldtype)) {
							Toast toast = Toast.makeText(activity, "请选择"+fieldname,Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							return;
						}else {
							Toast toast = Toast.makeText(activity, "请输入"+fieldname,Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							return;
						}
					}				
				}
				// The !"".endsWith(x) test is true only when x is non-empty, and id == null marks
				// the first kept field. Skipped fields keep the three strings aligned: radio f1
				// "A" scoring 5 and input f2 "hi" give ids "f1#f2", values "A#hi" and scores
				// "5#0".
				if (id == null
						&& ShareExamReportActivity_New.getTemplates(activity).get(i).getValue() != null
						&& !"".endsWith(ShareExamReportActivity_New.getTemplates(activity).get(i)
								.getValue())) {
					id = ShareExamReportActivity_New.getTemplates(activity).get(i).getFieldId();
					value = ShareExamReportActivity_New.getTemplates(activity).get(i).getValue();
					score_actual = ("radio".equals(ShareExamReportActivity_New.getTemplates(activity).get(i).getFieldType()) || "checkbox".equals(ShareExamReportActivity_New.getTemplates(activity).get(i).getFieldType()))?String.valueOf(ShareExamReportActivity_New.getTemplates(activity).get(i).getFiledscore_actual()):"0";
				} else if (ShareExamReportActivity_New.getTemplates(activity).get(i).getValue() != null
						&& !"".endsWith(ShareExamReportActivity_New.getTemplates(activity).get(i).getValue())) {
					id = id
							+ "#"
							+ ShareExamReportActivity_New.getTemplates(activity).get(i)
									.getFieldId();
					value = value
							+ "#"
							+ ShareExamReportActivity_New.getTemplates(activity).get(i).getValue();
					score_actual = score_actual + "#"+ (("radio".equals(ShareExamReportActivity_New.getTemplates(activity).get(i).getFieldType()) || "checkbox".equals(ShareExamReportActivity_New.getTemplates(activity).get(i).getFieldType()))?ShareExamReportActivity_New.getTemplates(activity).get(i).getFiledscore_actual():"0");
				}
			}
			// value stays null when no field had a value, so nothing is uploaded and the user is
			// told that no information was selected.
			if (value != null) {
				this.activity.uploadAnswers(id, value, score_actual,ShareExamReportActivity_New.getModelId(activity));
			} else {
				Toast toast = Toast.makeText(activity, "未选择信息",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// Focus goes back to the scroll view whether or not the upload was started.
			ShareExamReportActivity_New.getScrollView(activity).requestFocus();
			ShareExamReportActivity_New.getScrollView(activity).requestFocusFromTouch();
		}
	}
