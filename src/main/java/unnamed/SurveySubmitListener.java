/*
 * Click handler that validates the survey form and submits it. It walks the activity's template
 * list in order and turns each checkbox field's selected items into one ';'-joined value. It stops
 * with a centered toast at the first required field left empty. Every non-empty field id and value
 * is joined with '#'. If at least one value was collected it calls submitSurvey with the model id;
 * otherwise it shows a toast. Focus moves to the submit button first and to the scroll view at the
 * end.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class SurveySubmitListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;
	public SurveySubmitListener(OnMeetingSurveyStatisticActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
      String values = null;
      OnMeetingSurveyStatisticActivity.getSubmitButton(this.activity).requestFocus();
      OnMeetingSurveyStatisticActivity.getSubmitButton(this.activity).requestFocusFromTouch();
      int size = OnMeetingSurveyStatisticActivity.getTemplates(this.activity).size();
      String fieldIds = null;
      String checkedValue = null;
      for (int i = 0; i < size; i++) {
        String fieldType =OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getFieldType();
        String required =OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getRequired();
        String value =OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue();
        OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getFieldId();
        String fieldName =OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getFieldName();
        if ("checkbox".equals(fieldType)) {
          // checkedValue is reset for each checkbox field so that one field's selection does not
          // carry into the next.
          checkedValue = null;
          String[] tempValues = OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getTempValue();
          // When tempValues is null or empty, the required check is skipped and the field's value
          // is set to null below.
          if ((tempValues != null) && (tempValues.length > 0)) {
            int k = 0;
            for (int m = 0; m < tempValues.length; m++)
              if ((tempValues[m] != null) && (!"".equals(tempValues[m]))) {
                String currentValue = OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue();
                // The item is appended after a ";" when an earlier item of this field was already
                // taken. Otherwise this item starts the list. Example: a checkbox field with
                // tempValues {"A", "", "B"} gives "A;B".
                if (((currentValue != null) && (!"".equals(currentValue)) && (checkedValue != null)) || (k != 0))
                  checkedValue = new StringBuilder(String.valueOf(checkedValue)).append(";").append(tempValues[m]).toString();
                else {
                  // k records that this field has taken its first item, so later items are
                  // appended even when the stored value is empty.
                  checkedValue = tempValues[m];
                  k = 1;
                }
              }
            // A required checkbox with no non-empty item stops the whole submit with a prompt that
            // names the field.
            if (("1".equals(required)) && (checkedValue == null)) {
              Toast toast = Toast.makeText(this.activity, new StringBuilder("请选择").append(fieldName).toString(), Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.CENTER, 0, 0);
              toast.show();
              return;
            }
          }
          // The joined selection replaces the stored value, and the '#' join below reads that
          // value.
          OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).setValue(checkedValue);
        } else if ((("radio".equals(fieldType)) || ("input".equals(fieldType))) && ("1".equals(required)) && ((value == null) || ("".equals(value)))) {
          // Radio fields get the "choose" prompt and input fields the "enter" prompt; both end the
          // submit.
          if ("radio".equals(fieldType)) {
            Toast toast = Toast.makeText(this.activity, new StringBuilder("请选择").append(fieldName).toString(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
          }
          Toast toast = Toast.makeText(this.activity, new StringBuilder("请输入").append(fieldName).toString(), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }
        // !"".endsWith(v) is true exactly when v is non-empty. The first non-empty value starts
        // both strings and later ones are appended with '#', so ids and values stay aligned.
        // Example: f1="a", f2 empty, f3="x;y" give ids "f1#f3" and values "a#x;y".
        if ((fieldIds == null) && (OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue() != null) && (!"".endsWith(OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue()))) {
          fieldIds = OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getFieldId();
          values = OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue();
        }
        else if ((OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue() != null) && (!"".endsWith(OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue()))) {
          fieldIds = new StringBuilder(String.valueOf(fieldIds)).append("#").append(OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getFieldId()).toString();
          values = new StringBuilder(String.valueOf(values)).append("#").append(OnMeetingSurveyStatisticActivity.getTemplates(this.activity).get(i).getValue()).toString();
        }
      }
      // values is null only if no field had a non-empty value.
      if (values != null)
        this.activity.submitSurvey(fieldIds, values, OnMeetingSurveyStatisticActivity.getModelId(this.activity));
      else {
        Toast toast = Toast.makeText(this.activity, "未选择信息", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
      // This point is reached only when no validation toast returned early.
      OnMeetingSurveyStatisticActivity.getScrollView(this.activity).requestFocus();
      OnMeetingSurveyStatisticActivity.getScrollView(this.activity).requestFocusFromTouch();
    }
}
