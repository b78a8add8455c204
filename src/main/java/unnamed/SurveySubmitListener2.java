package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

/**
 * Click handler for the survey submit button: checks required fields, then submits every non-empty
 * field as one id string and one value string.
 */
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
        String s = null;
        // Pulling focus onto the button first takes it off any field still being edited, before
        // values are read.
        OnlineSurveyReportActivity.getSubmitButton(activity).requestFocus();
        OnlineSurveyReportActivity.getSubmitButton(activity).requestFocusFromTouch();
        int k = OnlineSurveyReportActivity.getTemplateInfos(activity).size();
        String s1 = null;
        // Joined checkbox selections; carried over between fields
        String s2 = null;
        int i = 0;
        while (i < k)
        {
            String fieldType = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldType();
            String fieldRequired = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getRequired();
            String fieldValue = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue();
            ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldId();
            String fieldName = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldName();
            // Checkbox selections are joined with ";" and written back as the field value, e.g.
            // ["a", "", "c"] with an empty value gives "a;c".
            if ("checkbox".equals(fieldType)) {
                s2 = null;
                String as[] = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getTempValue();
                if (as != null && as.length > 0) {
                    int i1 = 0;
                    for (int j1 = 0; j1 < as.length; j1++) {
                        if (as[j1] != null && !"".equals(as[j1])) {
                            String s3 = ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue();
                            if ((s3 == null || "".equals(s3) || s2 == null) && i1 == 0) {
                                s2 = as[j1];
                                i1 = 1;
                            } else {
                                s2 = (new StringBuilder(String.valueOf(s2))).append(";").append(as[j1]).toString();
                            }
                        }
                    }

                    // A required checkbox with nothing picked stops the submit with a centered
                    // short toast, and nothing is sent.
                    if ("1".equals(fieldRequired) && s2 == null) {
                        toast = Toast.makeText(activity, (new StringBuilder("请选择")).append(fieldName).toString(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                }
                ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).setValue(s2);
            } else if (("radio".equals(fieldType) || "input".equals(fieldType)) && "1".equals(fieldRequired) && (fieldValue == null || "".equals(fieldValue))) {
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
            // Only non-empty values are added, so ids and values stay aligned: fields A="x", B=""
            // and C="y" give "A#C" and "x#y".
            if (s1 == null && ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue() != null && !"".endsWith(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue())) {
                s1 = ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldId();
                s = ((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue();
            } else if (((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue() != null && !"".endsWith(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue())) {
                s1 = (new StringBuilder(String.valueOf(s1))).append("#").append(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getFieldId()).toString();
                s = (new StringBuilder(String.valueOf(s))).append("#").append(((TemplateInfo) OnlineSurveyReportActivity.getTemplateInfos(activity).get(i)).getValue()).toString();
            }
            i++;
        }
        // If no field had a value, nothing is submitted and a toast is shown instead.
        if (s != null) {
            activity.submitSurveyData(s1, s, OnlineSurveyReportActivity.getModelId(activity));
        } else {
            toast = Toast.makeText(activity, "未选择信息", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // This is reached only when no required field failed, since those paths return early.
        OnlineSurveyReportActivity.getScrollView(activity).requestFocus();
        OnlineSurveyReportActivity.getScrollView(activity).requestFocusFromTouch();
    }
}
