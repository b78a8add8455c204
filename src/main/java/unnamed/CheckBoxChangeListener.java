/*
 * Keeps a checkbox field's array of per-option answers in step with its on-screen boxes. Each
 * toggle writes or clears one slot of the temp value of the TemplateInfo at the given position.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class CheckBoxChangeListener
        implements CompoundButton.OnCheckedChangeListener
{
  /**
   * Index into the activity's template list of the field whose options these boxes show.
   */
  private final int position;
  /**
   * Option values in box order. A checked box copies the entry picked by its tag from here.
   */
  private final String[] optionValues;
  final OnlineSurveyReportActivity activity;
  
  public CheckBoxChangeListener(OnlineSurveyReportActivity activity, int position, String[] optionValues)
  {
    this.activity = activity;
    this.position = position;
    this.optionValues = optionValues;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // The box's tag holds its option index as text. It must parse as an int that is valid for both
    // optionValues and the temp-value array, or this throws.
    int index = Integer.parseInt(button.getTag().toString());
    if (isChecked)
    {
      // The array from getTempValue is changed in place and then set back. With options {"A","B"},
      // checking box 1 sets slot 1 to "B", and unchecking it sets slot 1 to an empty string, which
      // SaveReportClickListener skips when it joins the values.
      String[] checkedValues = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(this.position)).getTempValue();
      checkedValues[index] = this.optionValues[index];
      ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(this.position)).setTempValue(checkedValues);
    }
    else
    {
      String[] uncheckedValues = ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(this.position)).getTempValue();
      uncheckedValues[index] = "";
      ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(this.position)).setTempValue(uncheckedValues);
    }
  }
}
