/*
 * Submit handler for the survey form that walks the activity's TemplateInfo list in order. It
 * validates required radio and input fields and folds checkbox selections into one value; other
 * field types are not checked. It joins the id and value of every field with a non-empty value
 * into two "#"-separated strings and passes them, with the model id, to submitSurveyData. A failed
 * check shows a centred toast naming the field and returns at once without submitting. If no field
 * has a value, a toast is shown instead.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class SurveySubmitListener2 implements View.OnClickListener {
    final OnlineSurveyReportActivity activity;

    public SurveySubmitListener2(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Toast toast = null;
        String values = null;
        // Focus moves to the submit button first, taking it from any field being edited before
        // values are read.
        OnlineSurveyReportActivity.getSubmitButton(activity).requestFocus();
        OnlineSurveyReportActivity.getSubmitButton(activity).requestFocusFromTouch();
        int fieldCount = OnlineSurveyReportActivity.getTemplateInfos(activity).size();
        String fieldIds = null;
        // Joined checkbox selections; carried over between fields
        String checkedValues = null;
        int i = 0;
        while (i < fieldCount)
        {
            String fieldType = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldType();
            String fieldRequired = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getRequired();
            String fieldValue = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue();
            ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldId();
            String fieldName = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldName();
            // For checkboxes the stored value is rebuilt from getTempValue, the per-option
            // selections, and replaces whatever getValue held.
            if ("checkbox".equals(fieldType)) {
                // Reset for each checkbox field, so one field's selections do not leak into the
                // next.
                checkedValues = null;
                String selections[] = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getTempValue();
                if (selections != null && selections.length > 0) {
                    int started = 0;
                    for (int j1 = 0; j1 < selections.length; j1++) {
                        if (selections[j1] != null && !"".equals(selections[j1])) {
                            String currentValue = ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue();
                            // checkedValues is null at the first non-empty selection, so that one
                            // always starts the string and later ones are appended after ";".
                            // Example: selections {"a", "", "b"} give "a;b".
                            if ((currentValue == null || "".equals(currentValue) || checkedValues == null) && started == 0) {
                                checkedValues = selections[j1];
                                started = 1;
                            } else {
                                checkedValues = (new StringBuilder(String.valueOf(checkedValues))).append(";").append(selections[j1]).toString();
                            }
                        }
                    }

                    // The required check runs only when getTempValue returned a non-empty array; a
                    // null or empty array leaves the value null without a toast.
                    if ("1".equals(fieldRequired) && checkedValues == null) {
                        toast = Toast.makeText(activity, (new StringBuilder("请选择")).append(fieldName).toString(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                }
                ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).setValue(checkedValues);
            } else if (("radio".equals(fieldType) || "input".equals(fieldType)) && "1".equals(fieldRequired) && (fieldValue == null || "".equals(fieldValue))) {
                // A required radio with no value gets the choose prompt, and a required input gets
                // the enter prompt; each names the field.
                if ("radio".equals(fieldType)) {
                    toast = Toast.makeText(activity, (new StringBuilder("请选择")).append(fieldName).toString(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                toast = Toast.makeText(activity, (new StringBuilder("请输入")).append(fieldName).toString(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // "".endsWith(v) is true only when v is empty, so this tests for a non-empty value.
            // The first such field starts both strings, and fieldIds being null marks that nothing
            // has been collected yet.
            if (fieldIds == null && ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue() != null && !"".endsWith(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue())) {
                fieldIds = ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldId();
                values = ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue();
            } else if (((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue() != null && !"".endsWith(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue())) {
                // Later fields are appended after "#". Example: values x, empty and y on fields
                // f1, f2 and f3 give fieldIds "f1#f3" and values "x#y".
                fieldIds = (new StringBuilder(String.valueOf(fieldIds))).append("#").append(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldId()).toString();
                values = (new StringBuilder(String.valueOf(values))).append("#").append(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue()).toString();
            }
            i++;
        }
        // values stays null only when no field had a non-empty value.
        if (values != null) {
            activity.submitSurveyData(fieldIds, values, OnlineSurveyReportActivity.getModelId(activity));
        } else {
            toast = Toast.makeText(activity, "未选择信息", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Focus moves to the scroll view only on this path; early returns leave it on the submit
        // button.
        OnlineSurveyReportActivity.getScrollView(activity).requestFocus();
        OnlineSurveyReportActivity.getScrollView(activity).requestFocusFromTouch();
    }
}
