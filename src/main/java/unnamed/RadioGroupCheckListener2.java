/*
 * Saves the value of the chosen radio option into the TemplateInfo of the field whose index is the
 * group's tag. It finds the option by matching the checked view id against the option ids.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class RadioGroupCheckListener2 implements RadioGroup.OnCheckedChangeListener
{

  /**
   * Number of options to scan, so optionIds and optionValues must each hold at least this many
   * entries.
   */
  private final int optionCount;
  
  /**
   * Option ids as decimal strings, in the same order as optionValues. Each must parse as the view
   * id of its radio button.
   */
  private final String[] optionIds;
  
  private final String[] optionValues;

  final OnlineSurveyReportActivity activity;
  
  public RadioGroupCheckListener2(OnlineSurveyReportActivity activity, int optionCount, String[] optionIds, String[] optionValues)
  {
    this.activity = activity;
    this.optionCount = optionCount;
    this.optionIds = optionIds;
    this.optionValues = optionValues;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    int index = Integer.parseInt(group.getTag().toString());
    System.out.println("checkedId=" + checkedId);
    System.out.println("num=" + this.optionCount);
    System.out.println("pos=" + index);
    // Linear scan: for ids {"101","102"} and checkedId 102, j=1 matches and optionValues[1] is
    // saved. If no id matches, for example when the check is cleared and checkedId is -1, the
    // stored value stays as it was.
    for (int j = 0; j < this.optionCount; j++)
    {
      System.out.println("k=" + j);
      int k = Integer.parseInt(this.optionIds[j]);
      System.out.println("id=" + k);
      if (checkedId == k)
        ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(index)).setValue(this.optionValues[j]);
    }
  }
}
